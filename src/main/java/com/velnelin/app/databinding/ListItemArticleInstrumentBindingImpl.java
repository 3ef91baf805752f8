/*
 * Binds an Article to the instrument row by writing its title and model into two text views.
 * setArticle or invalidateAll set bits in mDirtyFlags and schedule a rebind. executeBindings takes
 * and clears the bits under the lock, reads both strings once, and updates the views together
 * whenever bit 0x1 or 0x2 was pending.
 */
package com.velnelin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.BR;
import com.velnelin.app.R;

public class ListItemArticleInstrumentBindingImpl extends ListItemArticleInstrumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The cover has an id but no expression, so it sits in slot 3 after the three expression
        // slots; mapBindings is sized 4 to match.
        sViewsWithIds.put(R.id.cover, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemArticleInstrumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemArticleInstrumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the cover image and slot 1 the title; slot 2, the model text, is kept
        // privately in mboundView2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs the first pass at construction; the initial all-ones flags are replaced by 0x2.
        invalidateAll();
    }

    /**
     * Setting exactly 0x2 instead of OR-ing it in is enough, because every step checks 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than BR.article and leaves the article untouched.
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
     * A null article sets both texts from null on the next pass, because the reads are skipped and
     * the locals stay null.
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
        // Because the flags are taken under the lock, a setter call during the pass schedules a
        // fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.velnelin.app.vo.Article article = mArticle;
        java.lang.String articleTitle = null;
        java.lang.String articleModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.model
                    articleModel = article.getModel();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, articleModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
