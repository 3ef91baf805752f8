/*
 * Holds the views and the Article variable for the list_item_article_picture layout, and provides
 * static factories that build an instance either by inflating that layout or by binding an
 * existing view. The non-deprecated inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated ones. Those overloads hand this layout id to ViewDataBinding. The
 * concrete subclass fills the view fields through the constructor and implements setArticle.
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

public abstract class ListItemArticlePictureBinding extends ViewDataBinding {

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  /**
   * Last value passed to setArticle, possibly null. getArticle returns it unchanged, and the
   * subclass reads it when it refreshes the text views.
   */
  @Bindable
  protected Article mArticle;

  /**
   * The subclass passes its mapped views in exactly this parameter order, so reordering these
   * parameters means reordering the casts in its constructor as well.
   */
  protected ListItemArticlePictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView portrait, ImageView poster, ImageView share, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.portrait = portrait;
    this.poster = poster;
    this.share = share;
    this.title = title;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  @NonNull
  public static ListItemArticlePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with whichever component DataBindingUtil currently
    // reports as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticlePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArticlePictureBinding>inflateInternal(inflater, R.layout.list_item_article_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemArticlePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticlePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // into a view hierarchy itself.
    return ViewDataBinding.<ListItemArticlePictureBinding>inflateInternal(inflater, R.layout.list_item_article_picture, null, false, component);
  }

  @NonNull
  public static ListItemArticlePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArticlePictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id to this type.
    return (ListItemArticlePictureBinding)bind(component, view, R.layout.list_item_article_picture);
  }
}
