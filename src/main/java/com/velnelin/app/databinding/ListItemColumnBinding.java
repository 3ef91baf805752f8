/*
 * Exposes the list_item_column layout through a binding that holds no view fields, only a Column
 * variable. It provides static factories that inflate the layout or bind an existing view. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated ones, which
 * hand the layout id to ViewDataBinding. A concrete subclass must implement setColumn.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;
import com.velnelin.app.vo.Column;

public abstract class ListItemColumnBinding extends ViewDataBinding {

  /**
   * Last value given to setColumn; it is null until then and returned as is by getColumn.
   */
  @Bindable
  protected Column mColumn;

  /**
   * Unlike the article item bindings, no view references are passed up here.
   */
  protected ListItemColumnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColumn(@Nullable Column column);

  @Nullable
  public Column getColumn() {
    return mColumn;
  }

  @NonNull
  public static ListItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemColumnBinding>inflateInternal(inflater, R.layout.list_item_column, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and unattached; the caller adds the returned root itself.
    return ViewDataBinding.<ListItemColumnBinding>inflateInternal(inflater, R.layout.list_item_column, null, false, component);
  }

  @NonNull
  public static ListItemColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for list_item_column to this type.
    return (ListItemColumnBinding)bind(component, view, R.layout.list_item_column);
  }
}
