/*
 * Base type for the settings screen's binding: it holds the views with ids as public fields, keeps
 * the user and version values, and offers static ways to inflate or attach the layout. The setters
 * are abstract, so the concrete subclass stores each value and schedules the refresh. The getters
 * only read back what the setter last stored.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;
import com.velnelin.app.vo.User;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final Button logout;

  @NonNull
  public final CompoundButton qq;

  @NonNull
  public final LinearLayout setMobile;

  @NonNull
  public final LinearLayout setNickname;

  @NonNull
  public final LinearLayout setPortrait;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userPortrait;

  @NonNull
  public final ImageView userPortraitLite;

  @NonNull
  public final CompoundButton wechat;

  @NonNull
  public final CompoundButton weibo;

  /**
   * Read by getUser and written by the subclass setter; null until a user is set.
   */
  @Bindable
  protected User mUser;

  @Bindable
  protected String mVersion;

  /**
   * Every view is assigned once here, so callers can reach the views as soon as the binding
   * exists.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkUpdate, Button logout, CompoundButton qq, LinearLayout setMobile,
      LinearLayout setNickname, LinearLayout setPortrait, Toolbar toolbar, ImageView userPortrait,
      ImageView userPortraitLite, CompoundButton wechat, CompoundButton weibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUpdate = checkUpdate;
    this.logout = logout;
    this.qq = qq;
    this.setMobile = setMobile;
    this.setNickname = setNickname;
    this.setPortrait = setPortrait;
    this.toolbar = toolbar;
    this.userPortrait = userPortrait;
    this.userPortraitLite = userPortraitLite;
    this.wechat = wechat;
    this.weibo = weibo;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  /**
   * Uses the app's default binding component. With attachToRoot true, the layout is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate variants end here with the settings layout id, so the binding created is the one
    // registered for that layout.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from the settings layout.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
