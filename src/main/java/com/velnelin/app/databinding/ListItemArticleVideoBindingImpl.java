/*
 * Writes an Article's title, duration, source, view count and comment count into the video-item
 * text views. The player, poster, play, progress, barrier and share views are only located.
 * setArticle and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and, when 0x1 or 0x2 is set, reads the article once
 * and writes all five text views.
 */
package com.velnelin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelin.app.BR;
import com.velnelin.app.R;

public class ListItemArticleVideoBindingImpl extends ListItemArticleVideoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Non-text views fill slots 6 to 11. Slots 0 to 5 hold the root and the five text views.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.player_view, 6);
    sViewsWithIds.put(R.id.poster, 7);
    sViewsWithIds.put(R.id.play, 8);
    sViewsWithIds.put(R.id.progress, 9);
    sViewsWithIds.put(R.id.barrier, 10);
    sViewsWithIds.put(R.id.share, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;

  public ListItemArticleVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 12 covers slots 0 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ListItemArticleVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // duration, title and viewNumber are superclass fields, so their tags are cleared alongside
    // those of the private text views.
    this.duration.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.title.setTag(null);
    this.viewNumber.setTag(null);
    setRootTag(root);
    // Triggers the first bind right after the views are mapped, narrowing the all-ones initial
    // flag value to 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2 so the next pass rebinds every text view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false and changes nothing.
    if (BR.article == variableId) {
      setArticle((com.velnelin.app.vo.Article) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setArticle(@Nullable com.velnelin.app.vo.Article Article) {
    this.mArticle = Article;
    synchronized(this) {
      // OR keeps bits that a pending pass has not yet taken.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.article);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock lets a change made during binding set new bits for another pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.velnelin.app.vo.Article article = mArticle;
    java.lang.String articleViewNumberText = null;
    java.lang.String articleTitle = null;
    java.lang.String articleSource = null;
    java.lang.String articleDuration = null;
    java.lang.Integer articleCommentNumber = null;
    java.lang.Integer articleViewNumber = null;
    int articleCommentNumberInt = 0;
    java.lang.String articleCommentNumberText = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (article != null) {
              // read article
              articleTitle = article.getTitle();
              articleCommentNumber = article.getCommentNumber();
              articleSource = article.getSource();
              articleDuration = article.getDuration();
              articleViewNumber = article.getViewNumber();
        }
        // read article.commentNumber.int
        articleCommentNumberInt = androidx.databinding.ViewDataBinding.safeUnbox(articleCommentNumber);

        // read indented article.title
        articleTitle = articleTitle == null ? null : "\u3000\u00a0\u00a0" + articleTitle;
        // read article.viewNumber + "次播放"
        articleViewNumberText = articleViewNumber + "次播放";

        // read article.commentNumber.int + ""
        articleCommentNumberText = java.lang.String.valueOf(articleCommentNumberInt);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Duration and source are shown exactly as the article returns them, with no formatting.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, articleDuration);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, articleSource);
        // safeUnbox turns a null comment count, including the case of a null article, into 0, so
        // the label reads "0".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, articleCommentNumberText);
        // A null title stays null. Otherwise a fixed three-character prefix is put in front of it,
        // so "Hello" is shown after that prefix.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        // Example: a view count of 250 is shown as "250次播放".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewNumber, articleViewNumberText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): article
      flag 1 (0x2L): null
    flag mapping end
    */
}
