/*
 * Gives typed access to the activity_column layout, exposing its toolbar and recyclerView. Every
 * inflate overload ends in inflateInternal with R.layout.activity_column. Each bind overload
 * attaches to a view already inflated from that layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated ones, which do the work.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnelin.app.R;

public abstract class ActivityColumnBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both views are handed over already found in the inflated layout; this class only keeps them in
   * final fields, so they never change after creation.
   */
  protected ActivityColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views join root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityColumnBinding>inflateInternal(inflater, R.layout.activity_column, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<ActivityColumnBinding>inflateInternal(inflater, R.layout.activity_column, null, false, component);
  }

  public static ActivityColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_column layout.
    return (ActivityColumnBinding)bind(component, view, R.layout.activity_column);
  }
}
