/*
 * Base binding for the list_item_live_list_item layout, exposing its poster ImageView and title
 * TextView and holding the bound Article in mArticle for getArticle. setArticle is abstract, so
 * the concrete binding decides how storing an article schedules a rebind. The static inflate and
 * bind factories fill in DataBindingUtil.getDefaultComponent() when no component is given and
 * delegate to the overloads that take one.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;
import com.velnelin.app.vo.Article;

public abstract class ListItemLiveListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView title;

  @Bindable
  protected Article mArticle;

  protected ListItemLiveListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView poster, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
    this.title = title;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    // Returns the last value passed to setArticle, or null before any article is set.
    return mArticle;
  }

  @NonNull
  public static ListItemLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemLiveListItemBinding>inflateInternal(inflater, R.layout.list_item_live_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no container layout parameters yet.
    return ViewDataBinding.<ListItemLiveListItemBinding>inflateInternal(inflater, R.layout.list_item_live_list_item, null, false, component);
  }

  public static ListItemLiveListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLiveListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_live_list_item.
    return (ListItemLiveListItemBinding)bind(component, view, R.layout.list_item_live_list_item);
  }
}
