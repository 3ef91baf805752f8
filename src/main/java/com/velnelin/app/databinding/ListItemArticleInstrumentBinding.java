/*
 * Declares the typed binding for the instrument list row. It exposes the cover image and title
 * text, holds the bound Article and offers static factories. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with list_item_article_instrument and differ only in parent,
 * attach flag and component. bind wraps a view that is already inflated, and
 * ListItemArticleInstrumentBindingImpl supplies setArticle and the view updates.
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

public abstract class ListItemArticleInstrumentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  @Bindable
  protected Article mArticle;

  /**
   * Views arrive already cast from the bindings array, so both fields stay fixed for the life of
   * the binding.
   */
  protected ListItemArticleInstrumentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.title = title;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * Fetches the default component from DataBindingUtil on each call and passes it to the
   * four-argument form.
   */
  @NonNull
  public static ListItemArticleInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemArticleInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleInstrumentBinding>inflateInternal(inflater, R.layout.list_item_article_instrument, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the returned root carries no layout
   * parameters from a container.
   */
  @NonNull
  public static ListItemArticleInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemArticleInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleInstrumentBinding>inflateInternal(inflater, R.layout.list_item_article_instrument, null, false, component);
  }

  /**
   * For a row view inflated elsewhere; the result of ViewDataBinding.bind is cast to this type.
   */
  public static ListItemArticleInstrumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ListItemArticleInstrumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemArticleInstrumentBinding)bind(component, view, R.layout.list_item_article_instrument);
  }
}
