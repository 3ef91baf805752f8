/*
 * Base type for the share screen's binding, which has no variables. It exposes the cancel button
 * and the four share target text views as public fields. It also offers static inflate and bind
 * helpers tied to the share layout.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView wechatSession;

  @NonNull
  public final TextView wechatTimeline;

  @NonNull
  public final TextView weibo;

  /**
   * Each view is set once here and stays the same for the binding's life.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, TextView qq, TextView wechatSession, TextView wechatTimeline, TextView weibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.qq = qq;
    this.wechatSession = wechatSession;
    this.wechatTimeline = wechatTimeline;
    this.weibo = weibo;
  }

  /**
   * Routes to the four-argument variant with the default component.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the share layout id.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the share layout for the cast to hold.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
