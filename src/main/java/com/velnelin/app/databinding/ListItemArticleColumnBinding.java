/*
 * Gives typed access to the list_item_article_column views (a cover, a poster, three images, a
 * share icon, the title text and a Barrier named coverOrTitle) plus the Article bound to the row.
 * setArticle is left to subclasses, and getArticle returns the stored mArticle. Every static
 * inflate and bind overload resolves to R.layout.list_item_article_column, and the ones without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;
import com.velnelin.app.vo.Article;

public abstract class ListItemArticleColumnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  /**
   * A ConstraintLayout Barrier is a layout helper, not a visible view: it lines other views up
   * against the farthest edge among the views it references.
   */
  @NonNull
  public final Barrier coverOrTitle;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  /**
   * Null until setArticle is called. Marking it Bindable lets its changes be announced under a BR
   * id.
   */
  @Bindable
  protected Article mArticle;

  /**
   * Receives the views found by the implementing class, and _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ListItemArticleColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, Barrier coverOrTitle, ImageView imageFirst, ImageView imageSecond,
      ImageView imageThird, ImageView poster, ImageView share, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.coverOrTitle = coverOrTitle;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.poster = poster;
    this.share = share;
    this.title = title;
  }

  /**
   * Implementations store the value so that getArticle returns it, and the annotation allows null.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    // Returns whatever was last stored, which is null before the first setArticle.
    return mArticle;
  }

  @NonNull
  public static ListItemArticleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the item's root view, and
    // the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleColumnBinding>inflateInternal(inflater, R.layout.list_item_article_column, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemArticleColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, because there is
    // no container to interpret them.
    return ViewDataBinding.<ListItemArticleColumnBinding>inflateInternal(inflater, R.layout.list_item_article_column, null, false, component);
  }

  public static ListItemArticleColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArticleColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from list_item_article_column for this cast to be valid.
    return (ListItemArticleColumnBinding)bind(component, view, R.layout.list_item_article_column);
  }
}
