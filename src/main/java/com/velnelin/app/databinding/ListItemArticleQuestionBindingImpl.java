/*
 * Shows an Article's title and its comment count with a fixed suffix in the question-item layout.
 * setArticle and invalidateAll record bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock, reads the article once, and sets both text
 * views when bit 0x1 or 0x2 is present. The three image views and the share view are only located;
 * this class never writes to them.
 */
package com.velnelin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelin.app.BR;
import com.velnelin.app.R;

public class ListItemArticleQuestionBindingImpl extends ListItemArticleQuestionBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The image and share views take slots 3 to 6. Slots 0 to 2 are the root, the title and the
    // count label.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.image_first, 3);
    sViewsWithIds.put(R.id.image_second, 4);
    sViewsWithIds.put(R.id.image_third, 5);
    sViewsWithIds.put(R.id.share, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ListItemArticleQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 7-slot array, which the private constructor casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListItemArticleQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Queues the first bind so a freshly created row shows the current article. It also narrows
    // the all-ones initial flag value to 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: any pending bit is replaced by 0x2, which still passes the 0x3 check
        // in executeBindings.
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
    // Any other variable id returns false without changing state.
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
      // OR preserves bits that a pending executeBindings has not yet consumed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.article);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so there are no observed fields to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the same lock means a change arriving during binding sets new bits for the
      // next pass.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.velnelin.app.vo.Article article = mArticle;
    java.lang.String articleCommentNumberText = null;
    java.lang.String articleTitle = null;
    java.lang.Integer articleCommentNumber = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (article != null) {
              // read article
              articleTitle = article.getTitle();
              articleCommentNumber = article.getCommentNumber();
        }
        // read article.commentNumber + "回答"
        articleCommentNumberText = articleCommentNumber + "回答";
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The Integer count is concatenated without unboxing. Example: a count of 12 produces
        // "12回答".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, articleCommentNumberText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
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
