/*
 * Switches the question header between a user view and a tip: with a User bound, the question,
 * answer, user row and both divider views show and the tip is hidden, and with a null user it is
 * the reverse. The name text shows the nickname, falling back to the mobile number when the
 * nickname is null. setUser stores the user, sets bit 0x1, notifies BR.user and requests a rebind;
 * invalidateAll sets bit 0x2, and executeBindings consumes both.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.BR;
import com.velnelin.app.R;

public class ListItemQuestionHeaderBindingImpl extends ListItemQuestionHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the portrait (slot 8) and my_answer (slot 9) are found by id; slots 1 to 7 are
        // found by binding tags and slot 0 is the root, giving 10 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.portrait, 8);
        sViewsWithIds.put(R.id.my_answer, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView nameView;

    private long mDirtyFlags = -1L;

    public ListItemQuestionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemQuestionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the base constructor order: answer 6, hLine 4, myAnswer 9,
        // portrait 8, question 7, questionHead 0 (the root), tip 1, userView 2, vLine 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.answer.setTag(null);
        this.hLine.setTag(null);
        // Slot 3 has no field in the base class, so the name view is kept here, where it gets the
        // display name.
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.question.setTag(null);
        this.questionHead.setTag(null);
        this.tip.setTag(null);
        this.userView.setTag(null);
        this.vLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone passes the 0x3 test, so a dropped 0x1 loses
                // nothing.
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
        // Only BR.user is accepted; other ids return false, and a non-User value under that id
        // fails the cast.
        if (BR.user == variableId) {
            setUser((com.velnelin.app.vo.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.velnelin.app.vo.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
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
            // Copying and zeroing under the lock lets a setUser made during this pass trigger
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnelin.app.vo.User user = mUser;
        java.lang.String userNickname = null;
        java.lang.String userMobile = null;
        java.lang.String displayName = null;
        int userInfoVisibility = 0;
        int tipVisibility = 0;

        // Example: a user with nickname null and mobile "555" shows "555", with the user views
        // visible and the tip gone; a null user leaves both strings null, so the name is empty,
        // the tip is visible and the user views are gone.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                }

            // read (user == null) ? View.GONE : View.VISIBLE
            userInfoVisibility = ((user == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read (user == null) ? View.VISIBLE : View.GONE
            tipVisibility = ((user == null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // without a nickname the mobile number is shown instead
            if (userNickname == null && user != null) {
                // The mobile number is read only when there is a user and no nickname, since a
                // nickname always wins.
                userMobile = user.getMobile();
            }
            // When both nickname and mobile are null, displayName is null and the name view shows
            // nothing.
            displayName = ((userNickname == null) ? (userMobile) : (userNickname));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One visibility value drives the answer, both dividers, question and user row so they
            // show or hide together, while the tip gets the opposite value.
            this.answer.setVisibility(userInfoVisibility);
            this.hLine.setVisibility(userInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, displayName);
            this.question.setVisibility(userInfoVisibility);
            this.tip.setVisibility(tipVisibility);
            this.userView.setVisibility(userInfoVisibility);
            this.vLine.setVisibility(userInfoVisibility);
        }
    }
}
