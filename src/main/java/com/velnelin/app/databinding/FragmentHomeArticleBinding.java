/*
 * Exposes the views of the fragment_home_article layout as typed public fields: a tab layout with
 * two tab items, a swipe-refresh container, a view switcher and a recycler view. It holds no
 * bindable variable. Every static inflate and bind overload resolves to
 * R.layout.fragment_home_article. Those without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated overload that takes
 * one.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.velnelin.app.R;

public abstract class FragmentHomeArticleBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout detectionTab;

  @NonNull
  public final TabItem detectionTypeConsumer;

  @NonNull
  public final TabItem detectionTypeProvider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * The subclass supplies these values after looking up each view in the mapped layout. The
   * parameter order here differs from the slot order used there, so callers must match arguments
   * by type and name, not by position.
   */
  protected FragmentHomeArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout detectionTab, TabItem detectionTypeConsumer, TabItem detectionTypeProvider,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ViewSwitcher viewSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detectionTab = detectionTab;
    this.detectionTypeConsumer = detectionTypeConsumer;
    this.detectionTypeProvider = detectionTypeProvider;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  public static FragmentHomeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root. When it is false, root serves
    // only to produce layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is the one the data binding library registers for
    // fragment_home_article.
    return ViewDataBinding.<FragmentHomeArticleBinding>inflateInternal(inflater, R.layout.fragment_home_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller decides where the tree goes.
    return ViewDataBinding.<FragmentHomeArticleBinding>inflateInternal(inflater, R.layout.fragment_home_article, null, false, component);
  }

  public static FragmentHomeArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from fragment_home_article, and the cast narrows the
    // generic result to this binding type.
    return (FragmentHomeArticleBinding)bind(component, view, R.layout.fragment_home_article);
  }
}
