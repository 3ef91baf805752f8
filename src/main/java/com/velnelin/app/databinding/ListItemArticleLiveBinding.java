/*
 * Declares the typed binding for the live list row. It exposes the poster image and the praise and
 * title texts, holds the bound Article and offers static factories. All inflate overloads reach
 * ViewDataBinding.inflateInternal with list_item_article_live and differ only in parent, attach
 * flag and component. bind wraps an existing view, and ListItemArticleLiveBindingImpl implements
 * setArticle and the view updates.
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

public abstract class ListItemArticleLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView praise;

  @NonNull
  public final TextView title;

  @Bindable
  protected Article mArticle;

  /**
   * Views come in already cast from the bindings array, so the three fields are set once and stay
   * final.
   */
  protected ListItemArticleLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView poster, TextView praise, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
    this.praise = praise;
    this.title = title;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * Takes the default component from DataBindingUtil; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ListItemArticleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemArticleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleLiveBinding>inflateInternal(inflater, R.layout.list_item_article_live, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ListItemArticleLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemArticleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleLiveBinding>inflateInternal(inflater, R.layout.list_item_article_live, null, false, component);
  }

  /**
   * Wraps a row view inflated elsewhere and casts the result of ViewDataBinding.bind to this type.
   */
  public static ListItemArticleLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ListItemArticleLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemArticleLiveBinding)bind(component, view, R.layout.list_item_article_live);
  }
}
