/*
 * Declares the binding for the picture layout: it keeps references to nine views, holds two
 * bindable values, an Article and a content string, and leaves their setters to a concrete
 * subclass. Instances come from the static inflate and bind factories, which resolve
 * R.layout.activity_picture through ViewDataBinding. The overloads without a component argument
 * use the default component from DataBindingUtil.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velnelin.app.R;
import com.velnelin.app.vo.Article;

/**
 * The final view fields are filled once in the constructor from views already found in the
 * inflated layout.
 */
public abstract class ActivityPictureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView addComment;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final Button follow;

  @NonNull
  public final ImageView share;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userPortrait;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by getArticle and written by the subclass's setArticle; it is null until an article is
   * set.
   */
  @Bindable
  protected Article mArticle;

  @Bindable
  protected String mContent;

  /**
   * The subclass passes how many observable fields it watches on to ViewDataBinding, along with
   * each view it found.
   */
  protected ActivityPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar, TextView addComment, ImageView comment, ImageView favorite,
      Button follow, ImageView share, Toolbar toolbar, ImageView userPortrait,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.addComment = addComment;
    this.comment = comment;
    this.favorite = favorite;
    this.follow = follow;
    this.share = share;
    this.toolbar = toolbar;
    this.userPortrait = userPortrait;
    this.viewPager = viewPager;
  }

  /**
   * The implementing subclass decides how a new article refreshes the views.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, the same one the constructor-free overload below uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityPictureBinding>inflateInternal(inflater, R.layout.activity_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityPictureBinding>inflateInternal(inflater, R.layout.activity_picture, null, false, component);
  }

  public static ActivityPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from R.layout.activity_picture; the cast assumes the
    // view came from that layout.
    return (ActivityPictureBinding)bind(component, view, R.layout.activity_picture);
  }
}
