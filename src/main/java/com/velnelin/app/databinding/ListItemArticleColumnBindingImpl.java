/*
 * Binds one Article to a column-style list row, filling the title, source and comment-count texts
 * and switching the cover, a view group and a poster image between VISIBLE and GONE. setArticle or
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads the article once into locals, derives every
 * value, then writes all the views together. Bit 0x1 marks a new article and 0x2 a full refresh.
 * Either bit makes every step run, so each pass recomputes all six bound values.
 */
package com.velnelin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.BR;
import com.velnelin.app.R;

public class ListItemArticleColumnBindingImpl extends ListItemArticleColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_or_title, 7);
        sViewsWithIds.put(R.id.image_first, 8);
        sViewsWithIds.put(R.id.image_second, 9);
        sViewsWithIds.put(R.id.image_third, 10);
        sViewsWithIds.put(R.id.share, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ListItemArticleColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 12-slot array in one pass over the hierarchy, then hands it to
        // the private constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemArticleColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are tracked, which is why onFieldChange always returns
        // false. Slot 7 is passed as a Barrier for the cover_or_title parameter, and slots 8 to 11
        // fill the three image views and the share view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings read, and setRootTag then
        // ties this binding to the root view.
        this.cover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first binding pass so the row shows values even if setArticle is never called;
        // the all-ones initial flag value is replaced here by 0x2.
        invalidateAll();
    }

    /**
     * Replaces, rather than adds to, the pending bits with 0x2; because every step in
     * executeBindings tests 0x3, this alone triggers a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true after any setter or invalidateAll call, until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the article variable id and returns false for any other id; a value of another
     * type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((com.velnelin.app.vo.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the article before setting bit 0x1 so the next pass reads the new value. A null
     * article is allowed: the title and source are set from null, the comment count shows 0, and
     * the cover, group and poster all become GONE.
     */
    public void setArticle(@Nullable com.velnelin.app.vo.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Integer articleCommentNumber = null;
        java.lang.String javaLangStringValueOfArticleCommentNumber = null;
        int articleImagesSize = 0;
        java.lang.String articleSource = null;
        int androidxDatabindingViewDataBindingSafeUnboxArticleCommentNumber = 0;
        java.lang.String articleTitle = null;
        java.lang.String articleCover = null;
        boolean articleCoverNotNull = false;
        boolean articleImagesSizeGt1 = false;
        int articleCoverNotNullViewVISIBLEViewGONE = 0;
        com.velnelin.app.vo.Article article = mArticle;
        java.util.List<java.lang.String> articleImages = null;
        boolean articleImagesSizeEq1 = false;
        int articleImagesSizeGt1ViewVISIBLEViewGONE = 0;
        int articleImagesSizeEq1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // All reads go into locals. A null article therefore leaves every local at its
                // default: null strings, an image count of 0 and no cover.
                if (article != null) {
                    // read article.commentNumber
                    articleCommentNumber = article.getCommentNumber();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.images
                    articleImages = article.getImages();
                    // read article.source
                    articleSource = article.getSource();
                    // read article.cover
                    articleCover = article.getCover();
                }


                // A null image list counts as zero images, which hides both the group and the
                // poster further down.
                if (articleImages != null) {
                    // read article.images.size()
                    articleImagesSize = articleImages.size();
                }

                // read articleCover != null
                articleCoverNotNull = (articleCover) != (null);

                // read safeUnbox(article.commentNumber)
                androidxDatabindingViewDataBindingSafeUnboxArticleCommentNumber = androidx.databinding.ViewDataBinding.safeUnbox(articleCommentNumber);

            // These branch bits only mark the chosen side in the local copy of the flags; the view
            // updates below depend only on the bits in 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(articleCoverNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Example: three images give size 3, so the group is VISIBLE and the poster GONE. One
        // image shows only the poster, and zero images hide both. A null comment count is unboxed
        // to 0 and shown as the text 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // read articleCoverNotNull ? View.VISIBLE : View.GONE
                articleCoverNotNullViewVISIBLEViewGONE = ((articleCoverNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read java.lang.String.valueOf(safeUnbox(article.commentNumber))
                javaLangStringValueOfArticleCommentNumber = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxArticleCommentNumber);

                // read articleImagesSize > 1
                articleImagesSizeGt1 = (articleImagesSize) > (1);

            if((dirtyFlags & 0x3L) != 0) {
                if(articleImagesSizeGt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read articleImagesSize == 1
                articleImagesSizeEq1 = (articleImagesSize) == (1);

            if((dirtyFlags & 0x3L) != 0) {
                if(articleImagesSizeEq1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read articleImagesSizeGt1 ? View.VISIBLE : View.GONE
                articleImagesSizeGt1ViewVISIBLEViewGONE = ((articleImagesSizeGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read articleImagesSizeEq1 ? View.VISIBLE : View.GONE
                articleImagesSizeEq1ViewVISIBLEViewGONE = ((articleImagesSizeEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        }

        // Writes all six bound values in one block. Cover visibility depends only on whether the
        // cover string is non-null, so an empty string still shows the cover.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cover.setVisibility(articleCoverNotNullViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(articleImagesSizeGt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, articleSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringValueOfArticleCommentNumber);
            this.poster.setVisibility(articleImagesSizeEq1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
        flag 2 (0x4L): articleImagesSize > 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): articleImagesSize > 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): articleImagesSize == 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): articleImagesSize == 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): articleCoverNotNull ? View.VISIBLE : View.GONE
        flag 7 (0x80L): articleCoverNotNull ? View.VISIBLE : View.GONE
    flag mapping end*/
}
