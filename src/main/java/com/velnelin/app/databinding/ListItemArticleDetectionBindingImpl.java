/*
 * Binds one Article to the detection row. It shows the area, state and title, a display name taken
 * from the user's nickname or else the mobile, and enables the call button only for an article
 * that is neither complete nor expired. Setters and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes those bits under the lock, reads the article into locals
 * and writes all five views. Branch bits 0x8 and 0x20 gate the only lazy reads: the mobile is
 * fetched only when the nickname is null, and the expired flag only when complete is false.
 */
package com.velnelin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.BR;
import com.velnelin.app.R;

public class ListItemArticleDetectionBindingImpl extends ListItemArticleDetectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only cover and portrait have ids but no expressions, so they take slots 6 and 7 of an
        // 8-slot array.
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.portrait, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ListItemArticleDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array to 8 so it holds slots 0 to 5 for the expression views plus the two
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemArticleDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count is zero. Slot 3 becomes the
        // call button and slot 4 the name text.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.call.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.name.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts the first pass so the row is filled even before setArticle is called; the
        // all-ones initial flags are replaced by 0x2.
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x2, which is enough for every step guarded by 0x3 to
     * rerun.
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
     * Handles only BR.article and returns false for any other id, so the caller knows the id was
     * not consumed.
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
     * Sets bit 0x1 after storing the article. notifyPropertyChanged then tells listeners about
     * BR.article, and requestRebind schedules the pass.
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
        // Copying and zeroing the flags in one locked step keeps a concurrent setArticle from
        // being cleared without a pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String articleArea = null;
        com.velnelin.app.vo.User articleUser = null;
        java.lang.Boolean articleExpired = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxArticleExpired = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxArticleComplete = false;
        java.lang.String articleUserMobile = null;
        boolean articleUserNicknameNull = false;
        com.velnelin.app.vo.Article article = mArticle;
        java.lang.String articleTitle = null;
        java.lang.String articleUserNickname = null;
        java.lang.String articleState = null;
        java.lang.String articleUserNicknameNullArticleUserMobileArticleUserNickname = null;
        boolean articleCompleteNotArticleExpiredNotBooleanFalse = false;
        boolean callEnabled = false;
        java.lang.Boolean articleComplete = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null article leaves all reads null. complete then unboxes to false, so the
                // expired branch runs; expired also unboxes to false, and the call button ends up
                // enabled.
                if (article != null) {
                    // read article.area
                    articleArea = article.getArea();
                    // read article.user
                    articleUser = article.getUser();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.complete
                    articleComplete = article.getComplete();
                    // read article.state
                    articleState = article.getState();
                }


                if (articleUser != null) {
                    // read article.user.nickname
                    articleUserNickname = articleUser.getNickname();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(article.complete)
                androidxDatabindingViewDataBindingSafeUnboxArticleComplete = androidx.databinding.ViewDataBinding.safeUnbox(articleComplete);
                // read article.user.nickname == null
                articleUserNicknameNull = (articleUserNickname) == (null);


            // Bit 0x8 means the nickname is null and the mobile must be read; 0x4 records the
            // non-null case, in which the mobile is never fetched.
            if((dirtyFlags & 0x3L) != 0) {
                if(articleUserNicknameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Bit 0x20 marks an incomplete article, the only case where expired matters; a
            // complete article sets 0x10 and skips that read.
            if((dirtyFlags & 0x3L) != 0) {
                if(!androidxDatabindingViewDataBindingSafeUnboxArticleComplete) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reached only when the nickname is null; a null user also leaves the mobile null, so the
        // name is set from null.
        if ((dirtyFlags & 0x8L) != 0) {

                if (articleUser != null) {
                    // read article.user.mobile
                    articleUserMobile = articleUser.getMobile();
                }
        }
        // Example: complete false and expired true give a true !complete and then a false
        // !expired, so the call button is disabled. complete false and expired false enable it.
        if ((dirtyFlags & 0x20L) != 0) {

                if (article != null) {
                    // read article.expired
                    articleExpired = article.getExpired();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(article.expired)
                androidxDatabindingViewDataBindingSafeUnboxArticleExpired = androidx.databinding.ViewDataBinding.safeUnbox(articleExpired);
        }

        // When bit 0x20 was not set, the unboxed expired value stays false, but the conditional
        // takes its false branch anyway because complete was true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read article.user.nickname == null ? article.user.mobile : article.user.nickname
                articleUserNicknameNullArticleUserMobileArticleUserNickname = ((articleUserNicknameNull) ? (articleUserMobile) : (articleUserNickname));
                // read !article.complete ? !article.expired : false
                articleCompleteNotArticleExpiredNotBooleanFalse = ((!androidxDatabindingViewDataBindingSafeUnboxArticleComplete) ? (!androidxDatabindingViewDataBindingSafeUnboxArticleExpired) : (false));
        }
        // Boxing and then unboxing the result yields the same boolean; it only gives callEnabled
        // its primitive form.
        if ((dirtyFlags & 0x3L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(!article.complete ? !article.expired : false)
                callEnabled = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(articleCompleteNotArticleExpiredNotBooleanFalse));
        }

        // All five views are written together whenever bit 0x1 or 0x2 was pending.
        if ((dirtyFlags & 0x3L) != 0) {

            this.call.setEnabled(callEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, articleArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, articleState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, articleUserNicknameNullArticleUserMobileArticleUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
        flag 2 (0x4L): article.user.nickname == null ? article.user.mobile : article.user.nickname
        flag 3 (0x8L): article.user.nickname == null ? article.user.mobile : article.user.nickname
        flag 4 (0x10L): !article.complete ? !article.expired : false
        flag 5 (0x20L): !article.complete ? !article.expired : false
    flag mapping end*/
}
