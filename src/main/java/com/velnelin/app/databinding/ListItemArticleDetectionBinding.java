/*
 * Declares the typed binding for the detection list row. It exposes the call button, the cover and
 * portrait images, and the name and title texts as final fields, holds the bound Article, and
 * supplies static factories. Each inflate overload resolves to ViewDataBinding.inflateInternal
 * with list_item_article_detection, and bind wraps a view that is already inflated.
 * ListItemArticleDetectionBindingImpl implements setArticle and the view updates.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;
import com.velnelin.app.vo.Article;

public abstract class ListItemArticleDetectionBinding extends ViewDataBinding {
  @NonNull
  public final Button call;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView title;

  @Bindable
  protected Article mArticle;

  /**
   * Receives views already cast from the bindings array, so each field is set once here and stays
   * final.
   */
  protected ListItemArticleDetectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button call, ImageView cover, TextView name, ImageView portrait,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.cover = cover;
    this.name = name;
    this.portrait = portrait;
    this.title = title;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the row stays detached from it.
   */
  @NonNull
  public static ListItemArticleDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemArticleDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleDetectionBinding>inflateInternal(inflater, R.layout.list_item_article_detection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ListItemArticleDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemArticleDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleDetectionBinding>inflateInternal(inflater, R.layout.list_item_article_detection, null, false, component);
  }

  /**
   * Binds a view that was inflated elsewhere, using the default component, and returns the result
   * cast to this type.
   */
  public static ListItemArticleDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ListItemArticleDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemArticleDetectionBinding)bind(component, view, R.layout.list_item_article_detection);
  }
}
