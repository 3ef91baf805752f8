/*
 * Base binding for the list_item_live_list layout, exposing its title TextView and RecyclerView as
 * final fields and offering static inflate and bind factories. Every factory without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and delegates to the overload that takes
 * one, which goes through ViewDataBinding to create the binding for the layout id. It declares no
 * bindable variables, so its views are reached only through the two fields.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnelin.app.R;

public abstract class ListItemLiveListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  protected ListItemLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static ListItemLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ListItemLiveListBinding>inflateInternal(inflater, R.layout.list_item_live_list, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row gets no layout parameters from a
    // container until it is added to one.
    return ViewDataBinding.<ListItemLiveListBinding>inflateInternal(inflater, R.layout.list_item_live_list, null, false, component);
  }

  public static ListItemLiveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLiveListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from list_item_live_list; a view from another
    // layout gives a different binding type.
    return (ListItemLiveListBinding)bind(component, view, R.layout.list_item_live_list);
  }
}
