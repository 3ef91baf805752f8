/*
 * Writes the user's nickname and mobile number and a version label into the settings screen. The
 * bit layout is 0x1 for the user, 0x2 for the version and 0x4 for a full refresh. Each setter sets
 * its bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * writes only the text views whose input changed.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnelin.app.BR;
import com.velnelin.app.R;
import com.velnelin.app.vo.User;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 14 hold the views with ids; slots 0 to 3 are the root and the three text
        // views found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.user_portrait_lite, 5);
        sViewsWithIds.put(R.id.set_portrait, 6);
        sViewsWithIds.put(R.id.user_portrait, 7);
        sViewsWithIds.put(R.id.set_nickname, 8);
        sViewsWithIds.put(R.id.set_mobile, 9);
        sViewsWithIds.put(R.id.check_update, 10);
        sViewsWithIds.put(R.id.qq, 11);
        sViewsWithIds.put(R.id.wechat, 12);
        sViewsWithIds.put(R.id.weibo, 13);
        sViewsWithIds.put(R.id.logout, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, three tagged text views and eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by index to match the superclass's parameter order; 0 local fields
        // means no observable is watched.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (Button) bindings[14]
            , (CompoundButton) bindings[11]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (Toolbar) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (CompoundButton) bindings[12]
            , (CompoundButton) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tags once the views are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value from the field initializer with the full-refresh
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than user or version is ignored and reported as false.
        if (BR.user == variableId) {
            setUser((User) variable);
        }
        else if (BR.version == variableId) {
            setVersion((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // The OR keeps a pending version change. The bit is set even for the same user, so an
            // object edited in place is shown again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.version);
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
            // Bits set by a setter during the pass stay for the next pass, because they are read
            // and cleared in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        String version = mVersion;
        String userNickname = null;
        String userMobile = null;
        String versionText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null user leaves both texts null, which clears the two views.
            if (user != null) {
                userNickname = user.getNickname();
                userMobile = user.getMobile();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: version "1.2" gives "V1.2"; a null version stays null rather than becoming
            // "Vnull".
            versionText = version == null ? null : "V" + version;
        }
        // The user views are written only on a user change or a full refresh; a version change
        // alone (0x2) skips them.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userNickname);
            TextViewBindingAdapter.setText(this.mboundView2, userMobile);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, versionText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
