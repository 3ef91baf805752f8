/*
 * Holds the views and the Article variable for the list_item_article_video layout: a player view,
 * poster, play button, progress bar, barrier, share image and three text views. Static factories
 * either inflate that layout or bind an existing view. The non-deprecated overloads supply
 * DataBindingUtil's default component to the deprecated ones, which pass the layout id to
 * ViewDataBinding. The concrete subclass passes every view through the constructor and implements
 * setArticle, which is the only way the article variable changes.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velnelin.app.R;
import com.velnelin.app.vo.Article;

public abstract class ListItemArticleVideoBinding extends ViewDataBinding {

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView play;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewNumber;

  /**
   * Item last passed to setArticle, null until set. The subclass reads its title, duration,
   * source, view count and comment count when refreshing the text views.
   */
  @Bindable
  protected Article mArticle;

  /**
   * The subclass passes mapped slots 10, 3, 8, 6, 7, 9, 11, 1 and 2 in this parameter order, so
   * any reordering here must be mirrored in its casts.
   */
  protected ListItemArticleVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, TextView duration, ImageView play,
      PlayerView playerView, ImageView poster, ProgressBar progress, ImageView share,
      TextView title, TextView viewNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.duration = duration;
    this.play = play;
    this.playerView = playerView;
    this.poster = poster;
    this.progress = progress;
    this.share = share;
    this.title = title;
    this.viewNumber = viewNumber;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  @NonNull
  public static ListItemArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemArticleVideoBinding>inflateInternal(inflater, R.layout.list_item_article_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller places the returned root into its own hierarchy.
    return ViewDataBinding.<ListItemArticleVideoBinding>inflateInternal(inflater, R.layout.list_item_article_video, null, false, component);
  }

  @NonNull
  public static ListItemArticleVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArticleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for list_item_article_video to this type.
    return (ListItemArticleVideoBinding)bind(component, view, R.layout.list_item_article_video);
  }
}
