/*
 * Fills the picture-item views from an Article: a title, an image-count label, an author label
 * that shows the user's nickname or falls back to the mobile number, and a comment-count label.
 * setArticle and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and writes all four text views when bit 0x1 or 0x2 is present.
 * Views are located once in the constructor through mapBindings, and every method reads or writes
 * the shared flag field inside a synchronized(this) block.
 */
package com.velnelin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelin.app.BR;
import com.velnelin.app.R;

public class ListItemArticlePictureBindingImpl extends ListItemArticlePictureBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The non-text views take fixed slots 5 to 7 of the array built by mapBindings. Slots 0 to 4
    // hold the root, the title and the three labels.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.poster, 5);
    sViewsWithIds.put(R.id.portrait, 6);
    sViewsWithIds.put(R.id.share, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public ListItemArticlePictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an 8-slot array, one slot per view numbered in this class, which the
    // private constructor then distributes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ListItemArticlePictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order: portrait is slot 6, poster slot 5, share
    // slot 7 and title slot 1, matching sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags on the root and each text view are reset to null once the view has been cast into its
    // field.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Queues the first bind so the row shows the current article right after construction. It also
    // replaces the all-ones initial value of mDirtyFlags with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR, so any earlier pending bits are dropped in favour of the bit
        // that forces a full rebind.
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
    // Only the article variable is recognised; any other id changes nothing and returns false. A
    // non-null value that is not an Article throws ClassCastException at the cast.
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
      // OR keeps bits still waiting from an earlier change until executeBindings consumes them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.article);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observed fields exist whose changes could be
    // reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing together under the lock means a setArticle call made while binding
      // runs leaves fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.velnelin.app.vo.Article article = mArticle;
    java.lang.String articleUserNickname = null;
    java.lang.String articleUserMobile = null;
    com.velnelin.app.vo.User articleUser = null;
    java.lang.Integer articleCommentNumber = null;
    int articleImagesSizeInt0 = 0;
    java.lang.String articleImagesSizeText = null;
    java.util.List<java.lang.String> articleImages = null;
    java.lang.String articleTitle = null;
    boolean articleUserNicknameIsNull = false;
    java.lang.String articleCommentNumberText = null;

    // Bit 0x1 (article changed) or 0x2 (full invalidate) both cause every value to be re-read.
    // With a null article, all reads stay null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (article != null) {
              // read article
              articleUser = article.getUser();
              articleTitle = article.getTitle();
              articleImages = article.getImages();
              articleCommentNumber = article.getCommentNumber();
        }
        if (articleUser != null) {
            // read article.user.nickname
            articleUserNickname = articleUser.getNickname();
        }
        // read article.images == null ? 0 : article.images.size()
        articleImagesSizeInt0 = ((articleImages != null) ? (articleImages.size()) : (0));
        articleUserNicknameIsNull = (articleUserNickname) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (articleUserNicknameIsNull) {
                    // Records which side of the nickname-or-mobile choice is needed. 0x8 means the
                    // nickname is null, so the mobile number is read further down; 0x4 means the
                    // nickname is used.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        // read article.images.size() + "图"
        articleImagesSizeText = articleImagesSizeInt0 + "图";
        // read article.commentNumber.int + ""
        articleCommentNumberText = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(articleCommentNumber));
    }
    java.lang.String articleUserMobileArticleUserNickname = null;
    if ((dirtyFlags & 0x8L) != 0) {
        // The mobile number is fetched only on the 0x8 path. With a null article or user it stays
        // null, and the author label receives null text.
        if (articleUser != null) {
                // read article.user.mobile
                articleUserMobile = articleUser.getMobile();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // read article.user.nickname == null ? article.user.mobile : article.user.nickname
        articleUserMobileArticleUserNickname = ((articleUserNicknameIsNull) ? (articleUserMobile) : (articleUserNickname));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The image count falls back to 0 for a null list. Example: a list of three entries yields
        // the label "3图", and a null list yields "0图".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, articleImagesSizeText);
        // Shows the nickname when present, otherwise the mobile number chosen through the 0x8 bit.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, articleUserMobileArticleUserNickname);
        // safeUnbox turns a null comment count into 0, so a missing number displays as "0" rather
        // than failing.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, articleCommentNumberText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): article
      flag 1 (0x2L): null
      flag 2 (0x4L): article.user.nickname == null ? article.user.mobile : article.user.nickname (false)
      flag 3 (0x8L): article.user.nickname == null ? article.user.mobile : article.user.nickname (true)
    flag mapping end
    */
}
