/*
 * Fills the picture screen's views from an Article and a content string. Each setter stores its
 * value, sets its dirty bit and asks for a rebind. executeBindings later takes and clears the bits
 * under the lock and writes only the views whose inputs changed. Bit 0x1 stands for the article,
 * 0x2 for the content and 0x4 for a full refresh, so each check masks with 0x5 or 0x6 to also pass
 * on a full refresh.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velnelin.app.BR;
import com.velnelin.app.R;
import com.velnelin.app.vo.Article;
import com.velnelin.app.vo.User;

public class ActivityPictureBindingImpl extends ActivityPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 12 of the bindings array; slots 0 to 5 are the root and the
     * views that carry bound expressions, which are found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.user_portrait, 8);
        sViewsWithIds.put(R.id.action_bar, 9);
        sViewsWithIds.put(R.id.add_comment, 10);
        sViewsWithIds.put(R.id.comment, 11);
        sViewsWithIds.put(R.id.share, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ActivityPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root, five tagged views and seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, so each cast picks its slot
        // by index rather than in sequence. The 0 means no observable fields are tracked, which is
        // why onFieldChange always answers false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (Button) bindings[2]
            , (ImageView) bindings[12]
            , (Toolbar) bindings[7]
            , (ImageView) bindings[8]
            , (ViewPager) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, once the views are held.
        this.favorite.setTag(null);
        this.follow.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the full-refresh bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 alone makes both the 0x5 and the 0x6 checks pass, so
            // every bound view is rewritten on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that the setters and executeBindings use, so a bit set on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the article and content variables belong to this layout; any other id is ignored
        // and reported as false, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((Article) variable);
        }
        else if (BR.content == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            // The bit is set even when the same article is passed again, so an article changed in
            // place and set again still refreshes the views.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding itself about the change, separately from the view
        // refresh.
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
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
            // Reading and clearing the bits in one locked step means a setter that runs during
            // this pass keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String content = mContent;
        User articleUser = null;
        String articleUserNickname = null;
        String articleUserMobile = null;
        boolean articleUserNicknameIsNull = false;
        boolean articleUserFollowed = false;
        String followText = null;
        boolean articleFavorite = false;
        Integer articleCommentNumber = null;
        String articleCommentNumberText = null;

        // Example: after setContent alone the bits are 0x2, and 0x2 & 0x5 is 0, so no article
        // field is read and only the content view is written below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (article != null) {
                articleUser = article.getUser();
                articleFavorite = article.getFavorite();
                articleCommentNumber = article.getCommentNumber();
            }
            if (articleUser != null) {
                articleUserNickname = articleUser.getNickname();
                articleUserFollowed = articleUser.getFollowed();
            }
            articleUserNicknameIsNull = articleUserNickname == null;
            // 0x10 / 0x8: nickname null or not; 0x40 / 0x20: followed or not
            dirtyFlags |= articleUserNicknameIsNull ? 0x10L : 0x8L;
            dirtyFlags |= articleUserFollowed ? 0x40L : 0x20L;
            // The label is one of two fixed strings, picked by the followed state; with no article
            // or no user, followed stays false.
            followText = articleUserFollowed ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8";
            // safeUnbox turns a missing count into 0, so the view shows "0" rather than "null".
            articleCommentNumberText = String.valueOf(ViewDataBinding.safeUnbox(articleCommentNumber));
        }
        // The mobile number is read only when the nickname is null. Example: invalidateAll leaves
        // 0x4, so the article block runs; a null nickname adds 0x10, giving 0x14, and 0x14 & 0x10
        // passes.
        if ((dirtyFlags & 0x10L) != 0) {
            if (articleUser != null) {
                articleUserMobile = articleUser.getMobile();
            }
        }
        String authorName = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // The author falls back to the mobile number when there is no nickname; with no
            // article both are null and the view gets null.
            authorName = articleUserNicknameIsNull ? articleUserMobile : articleUserNickname;
            this.favorite.setSelected(articleFavorite);
            TextViewBindingAdapter.setText(this.follow, followText);
            TextViewBindingAdapter.setText(this.mboundView1, authorName);
            TextViewBindingAdapter.setText(this.mboundView4, articleCommentNumberText);
        }
        // Content is written on its own bit or on a full refresh, independently of the article.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, content);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
