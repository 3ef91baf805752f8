/*
 * Holds the views and the Article variable for the list_item_article_question layout, which has
 * three image views, a share image and a title. It also provides static factories that create an
 * instance by inflating that layout or by binding an existing view. The non-deprecated inflate and
 * bind overloads pass DataBindingUtil's default component to the deprecated ones, which hand the
 * layout id to ViewDataBinding. The concrete subclass supplies the views through the constructor
 * and implements setArticle.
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

public abstract class ListItemArticleQuestionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  /**
   * Item last handed to setArticle, possibly null. getArticle returns it unchanged, and the
   * subclass reads it when refreshing the title and count label.
   */
  @Bindable
  protected Article mArticle;

  /**
   * The subclass passes mapped slots 3, 4, 5, 6 and 1 in this parameter order, so changing the
   * order requires changing those casts too.
   */
  protected ListItemArticleQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      ImageView share, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.share = share;
    this.title = title;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  @NonNull
  public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleQuestionBinding>inflateInternal(inflater, R.layout.list_item_article_question, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and unattached; the caller adds the returned root to its
    // hierarchy.
    return ViewDataBinding.<ListItemArticleQuestionBinding>inflateInternal(inflater, R.layout.list_item_article_question, null, false, component);
  }

  @NonNull
  public static ListItemArticleQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArticleQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for list_item_article_question to this type.
    return (ListItemArticleQuestionBinding)bind(component, view, R.layout.list_item_article_question);
  }
}
