/*
 * Holds typed references to the fragment_live views (the player, the comment, praise, publish,
 * share and follow controls, and the author row and portrait) together with the Article bound to
 * them. Subclasses implement setArticle, which stores into mArticle, and getArticle reads it back.
 * Every static inflate and bind overload targets R.layout.fragment_live, and when no component is
 * passed they use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velnelin.app.R;
import com.velnelin.app.vo.Article;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView addComment;

  @NonNull
  public final TextView comment;

  @NonNull
  public final Button follow;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praise;

  @NonNull
  public final TextView publish;

  @NonNull
  public final TextView share;

  @NonNull
  public final LinearLayout user;

  @NonNull
  public final ImageView userPortrait;

  /**
   * Null until setArticle runs. Marking it Bindable lets its changes be announced under
   * BR.article.
   */
  @Bindable
  protected Article mArticle;

  /**
   * Receives the views found by the implementing class, in the order of the parameter list;
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addComment, TextView comment, Button follow, PlayerView playerView, TextView praise,
      TextView publish, TextView share, LinearLayout user, ImageView userPortrait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addComment = addComment;
    this.comment = comment;
    this.follow = follow;
    this.playerView = playerView;
    this.praise = praise;
    this.publish = publish;
    this.share = share;
    this.user = user;
    this.userPortrait = userPortrait;
  }

  /**
   * Implementations store the value in mArticle so that getArticle returns it, and the annotation
   * allows null.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    // Returns the field as it was last stored, so it is null before any setArticle call.
    return mArticle;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned tree itself.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_live layout for the cast to this type to hold.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
