/*
 * Declares the typed binding for the activity_login layout, with 23 final view fields and six
 * @Bindable values (agree, code, mobile, mode, password and showMore) for the layout's
 * expressions. Each value has a getter that returns its protected field. Every setter is abstract,
 * so a concrete subclass decides how storing a value marks bindings dirty and refreshes views. The
 * inflate and bind overloads supply DataBindingUtil's default component when none is given and
 * resolve the layout through R.layout.activity_login.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button agreement;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button codeLogin;

  @NonNull
  public final Button enter;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final TextView mobileView;

  @NonNull
  public final Button more;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final Button passwordLogin;

  @NonNull
  public final LinearLayout platform;

  @NonNull
  public final Button privacy;

  @NonNull
  public final ImageView qq;

  @NonNull
  public final Button register;

  @NonNull
  public final Button resetPassword;

  @NonNull
  public final Button send;

  @NonNull
  public final LinearLayout tip;

  @NonNull
  public final LinearLayout toggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView wechat;

  @NonNull
  public final ImageView weibo;

  @Bindable
  protected boolean mAgree;

  @Bindable
  protected String mCode;

  @Bindable
  protected String mMobile;

  /**
   * mMode is a plain int, and no range of allowed values is checked here.
   */
  @Bindable
  protected int mMode;

  @Bindable
  protected String mPassword;

  @Bindable
  protected boolean mShowMore;

  /**
   * Takes the views in alphabetical order of field name. A subclass must pass them in exactly this
   * order: several share a type, so a swap would still compile but wire the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreement, Barrier barrier, CheckBox checkBox, EditText codeInput, Button codeLogin,
      Button enter, ImageView logo, EditText mobileInput, TextView mobileView, Button more,
      EditText passwordInput, Button passwordLogin, LinearLayout platform, Button privacy,
      ImageView qq, Button register, Button resetPassword, Button send, LinearLayout tip,
      LinearLayout toggle, Toolbar toolbar, ImageView wechat, ImageView weibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.codeInput = codeInput;
    this.codeLogin = codeLogin;
    this.enter = enter;
    this.logo = logo;
    this.mobileInput = mobileInput;
    this.mobileView = mobileView;
    this.more = more;
    this.passwordInput = passwordInput;
    this.passwordLogin = passwordLogin;
    this.platform = platform;
    this.privacy = privacy;
    this.qq = qq;
    this.register = register;
    this.resetPassword = resetPassword;
    this.send = send;
    this.tip = tip;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.wechat = wechat;
    this.weibo = weibo;
  }

  /**
   * Each setter is abstract, while the getters beside it only read the stored field and never
   * trigger a rebind.
   */
  public abstract void setAgree(boolean agree);

  /**
   * Before any setter runs, the getters return Java defaults: false for agree and showMore, null
   * for the strings, 0 for mode.
   */
  public boolean getAgree() {
    return mAgree;
  }

  public abstract void setCode(String code);

  public String getCode() {
    return mCode;
  }

  public abstract void setMobile(String mobile);

  public String getMobile() {
    return mMobile;
  }

  public abstract void setMode(int mode);

  public int getMode() {
    return mMode;
  }

  public abstract void setPassword(String password);

  public String getPassword() {
    return mPassword;
  }

  public abstract void setShowMore(boolean showMore);

  public boolean getShowMore() {
    return mShowMore;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and no parent's layout params are
    // applied to it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
