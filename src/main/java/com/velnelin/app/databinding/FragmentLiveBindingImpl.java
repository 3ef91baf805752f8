/*
 * Fills the fragment_live views from an Article. setArticle stores the article, sets dirty bit 1
 * and requests a rebind, and executeBindings later reads the article and its User to set the
 * counts, title, author name, follow label and selected states. All dirty bits share one long: 1
 * means the article changed and 2 means everything is invalid, while bits 4 to 32 are set during a
 * pass to record which branch the name and follow label took. Views without ids, such as the
 * author-name and title text views, are held in private fields taken from their slots.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velnelin.app.BR;
import com.velnelin.app.R;
import com.velnelin.app.vo.Article;
import com.velnelin.app.vo.User;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views that receive no bound value get ids here. Slots 1 to 6 go to views that are
        // filled by executeBindings, and slot 0 is the root.
        sViewsWithIds.put(R.id.player_view, 7);
        sViewsWithIds.put(R.id.share, 8);
        sViewsWithIds.put(R.id.add_comment, 9);
        sViewsWithIds.put(R.id.user, 10);
        sViewsWithIds.put(R.id.user_portrait, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    private long mDirtyFlags = -1L;

    public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, the six bound views and the five views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((TextView) bindings[9]), ((TextView) bindings[1]), ((Button) bindings[5]), ((PlayerView) bindings[7]), ((TextView) bindings[2]), ((TextView) bindings[3]), ((TextView) bindings[8]), ((LinearLayout) bindings[10]), ((ImageView) bindings[11]));
        this.comment.setTag(null);
        this.follow.setTag(null);
        mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView4 = ((TextView) bindings[4]);
        mboundView4.setTag(null);
        mboundView6 = ((TextView) bindings[6]);
        mboundView6.setTag(null);
        this.praise.setTag(null);
        this.publish.setTag(null);
        setRootTag(root);
        // Starts with bit 2 set, which passes the 3L mask, so the first executeBindings fills
        // every view even before an article is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1 so a full invalidation can be told apart from an article
            // change. The 3L mask in executeBindings treats both the same.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.article is recognised, and any other id returns false so the caller knows the
        // value was not applied.
        if (BR.article == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            // OR-ing keeps a pending full invalidation (bit 2) in place.
            mDirtyFlags |= 1L;
        }
        // Notifies the property-change callbacks registered on this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dataBindingDirtyFlags;
        synchronized (this) {
            dataBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        boolean nicknameMissing = false;
        User user = null;
        String title = null;
        String nickname = null;
        String commentText = null;
        String praiseText = null;
        String followText = null;
        boolean praised = false;
        // Runs on an article change (bit 1) or a full invalidation (bit 2). For example, a dirty
        // value of 2 gives 2 & 3 = 2, which is non-zero.
        if ((dataBindingDirtyFlags & 3L) != 0) {
            Integer commentNumber = null;
            Integer praiseNumber = null;
            if (article != null) {
                user = article.getUser();
                title = article.getTitle();
                praised = article.getPraised();
                commentNumber = article.getCommentNumber();
                praiseNumber = article.getPraiseNumber();
            }
            boolean followed = false;
            if (user != null) {
                followed = user.getFollowed();
                nickname = user.getNickname();
            }
            dataBindingDirtyFlags |= followed ? 32L : 16L;
            // Picks one of two fixed labels from the author's followed state. With no article or
            // no user, followed stays false.
            followText = followed ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8";
            nicknameMissing = nickname == null;
            // safeUnbox turns a null count into 0, so a missing article or count shows "0", and a
            // count of 12 shows "12".
            commentText = String.valueOf(ViewDataBinding.safeUnbox(commentNumber));
            praiseText = String.valueOf(ViewDataBinding.safeUnbox(praiseNumber));
            // Bit 8 marks a missing nickname and bit 4 a present one. The mobile lookup below
            // reads bit 8.
            dataBindingDirtyFlags |= nicknameMissing ? 8L : 4L;
        }
        // Fetches the mobile number only when the nickname is missing and a user exists. Bit 8 is
        // set only inside the block above, so in any other case mobile stays null.
        String mobile = (dataBindingDirtyFlags & 8L) != 0 && user != null ? user.getMobile() : null;
        if ((dataBindingDirtyFlags & 3L) != 0) {
            // Show the mobile number when the user has no nickname
            String displayName = nicknameMissing ? mobile : nickname;
            TextViewBindingAdapter.setText(this.comment, commentText);
            TextViewBindingAdapter.setText(this.follow, followText);
            TextViewBindingAdapter.setText(this.mboundView4, displayName);
            TextViewBindingAdapter.setText(this.mboundView6, title);
            TextViewBindingAdapter.setText(this.praise, praiseText);
            // Praise and publish share the praised flag, so their selected states always change
            // together.
            this.praise.setSelected(praised);
            this.publish.setSelected(praised);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }



}
