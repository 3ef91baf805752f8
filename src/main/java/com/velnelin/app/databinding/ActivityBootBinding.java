/*
 * Gives typed access to the activity_boot layout, whose only exposed view is bootImage. Every
 * inflate overload ends in inflateInternal with R.layout.activity_boot. Each bind overload
 * attaches to a view already inflated from that layout. Overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;

public abstract class ActivityBootBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bootImage;

  /**
   * The image arrives already found in the inflated layout; this class only stores it in the final
   * field.
   */
  protected ActivityBootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bootImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bootImage = bootImage;
  }

  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload, which does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBootBinding>inflateInternal(inflater, R.layout.activity_boot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is not attached anywhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityBootBinding>inflateInternal(inflater, R.layout.activity_boot, null, false, component);
  }

  public static ActivityBootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_boot layout.
    return (ActivityBootBinding)bind(component, view, R.layout.activity_boot);
  }
}
