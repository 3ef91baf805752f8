/*
 * Gives typed access to the activity_home layout's views and one bindable User. The constructor
 * stores every view it is given, and each one is final after that. setUser is abstract, while
 * getUser returns the stored mUser. The inflate and bind overloads create or attach a binding for
 * R.layout.activity_home. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnelin.app.R;
import com.velnelin.app.vo.User;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton columnSetting;

  @NonNull
  public final TabLayout columnTab;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final ImageView login;

  @NonNull
  public final TabLayout mainTab;

  @NonNull
  public final TextView messageNumber;

  @NonNull
  public final LinearLayout myAttention;

  @NonNull
  public final TextView myComment;

  @NonNull
  public final TextView myDetection;

  @NonNull
  public final LinearLayout myFans;

  @NonNull
  public final TextView myFavorite;

  @NonNull
  public final TextView myLive;

  @NonNull
  public final RelativeLayout myMessage;

  @NonNull
  public final TextView myPicture;

  @NonNull
  public final LinearLayout myPoint;

  @NonNull
  public final TextView myPraise;

  @NonNull
  public final TextView myQuestion;

  @NonNull
  public final TextView myView;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView shareApp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userPortrait;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  @Bindable
  protected User mUser;

  /**
   * Views arrive in alphabetical order of their field names, from columnSetting through
   * viewSwitcher. Each argument must be the view of the matching type from the inflated layout,
   * because this constructor stores them as given. _localFieldCount goes to the base class
   * unchanged.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton columnSetting, TabLayout columnTab, EditText editText, TextView feedback,
      ImageView login, TabLayout mainTab, TextView messageNumber, LinearLayout myAttention,
      TextView myComment, TextView myDetection, LinearLayout myFans, TextView myFavorite,
      TextView myLive, RelativeLayout myMessage, TextView myPicture, LinearLayout myPoint,
      TextView myPraise, TextView myQuestion, TextView myView, ImageView search, ImageView setting,
      TextView shareApp, Toolbar toolbar, TextView userNickname, ImageView userPortrait,
      ViewPager viewPager, ViewSwitcher viewSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnSetting = columnSetting;
    this.columnTab = columnTab;
    this.editText = editText;
    this.feedback = feedback;
    this.login = login;
    this.mainTab = mainTab;
    this.messageNumber = messageNumber;
    this.myAttention = myAttention;
    this.myComment = myComment;
    this.myDetection = myDetection;
    this.myFans = myFans;
    this.myFavorite = myFavorite;
    this.myLive = myLive;
    this.myMessage = myMessage;
    this.myPicture = myPicture;
    this.myPoint = myPoint;
    this.myPraise = myPraise;
    this.myQuestion = myQuestion;
    this.myView = myView;
    this.search = search;
    this.setting = setting;
    this.shareApp = shareApp;
    this.toolbar = toolbar;
    this.userNickname = userNickname;
    this.userPortrait = userPortrait;
    this.viewPager = viewPager;
    this.viewSwitcher = viewSwitcher;
  }

  /**
   * Abstract so a concrete binding decides how a new User is stored and shown; null is allowed, as
   * the annotation states.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload, which does the inflating with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // For a view already inflated from activity_home, such as a content view set elsewhere, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view belongs to activity_home, so view must be that
    // layout's root.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
