/*
 * Pushes the fields of one User object into the home screen's views: login and settings
 * visibility, nickname or mobile, vip markers, and the point, follow, fan and message counts.
 * setUser stores the user and sets dirty bit 0x1, invalidateAll sets 0x2, and both ask for a
 * rebind. The later executeBindings call takes and clears the flags under the object lock, derives
 * every display value, and writes views only when one of those two bits was set. A null user is an
 * expected state: it shows the login view, hides the signed-in views and shows "0" for each count.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.BR;
import com.velnelin.app.R;
import com.velnelin.app.vo.User;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 12 to 33 of the bindings array; these views get no bound
        // values and are only handed to the superclass, while the remaining slots, 0 to 11, hold
        // the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_switcher, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.edit_text, 14);
        sViewsWithIds.put(R.id.search, 15);
        sViewsWithIds.put(R.id.column_tab, 16);
        sViewsWithIds.put(R.id.column_setting, 17);
        sViewsWithIds.put(R.id.view_pager, 18);
        sViewsWithIds.put(R.id.my_point, 19);
        sViewsWithIds.put(R.id.my_attention, 20);
        sViewsWithIds.put(R.id.my_fans, 21);
        sViewsWithIds.put(R.id.my_message, 22);
        sViewsWithIds.put(R.id.my_favorite, 23);
        sViewsWithIds.put(R.id.my_comment, 24);
        sViewsWithIds.put(R.id.my_praise, 25);
        sViewsWithIds.put(R.id.my_view, 26);
        sViewsWithIds.put(R.id.my_live, 27);
        sViewsWithIds.put(R.id.my_question, 28);
        sViewsWithIds.put(R.id.my_picture, 29);
        sViewsWithIds.put(R.id.my_detection, 30);
        sViewsWithIds.put(R.id.share_app, 31);
        sViewsWithIds.put(R.id.feedback, 32);
        sViewsWithIds.put(R.id.main_tab, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views, named by their slot, receive bound values but have no public field.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the size of the bindings array, one slot for each index 0 to 33; mapBindings walks
        // the view tree from root to fill the slots, and the private constructor reads them back
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the public views in its own parameter order, so each cast's slot
        // index must match the view type held there, or construction fails with
        // ClassCastException; the 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.ViewSwitcher) bindings[12]
            );
        // Once each bound view is held in a field, its tag is cleared.
        this.login.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageNumber.setTag(null);
        this.setting.setTag(null);
        this.userNickname.setTag(null);
        this.userPortrait.setTag(null);
        // Links the root view to this binding so the binding can be found again from the root.
        setRootTag(root);
        // Forces a first pass so the views show the no-user state before any setUser call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough, because executeBindings gates every view write
        // on the 0x3 mask, which 0x2 alone satisfies.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones start value, means a pass is still due;
        // executeBindings resets the flags to 0.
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
        // Only the user variable exists here: any other id returns false and changes nothing, and
        // a non-User value for BR.user throws ClassCastException from the cast.
        if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        // The field is written before the lock is taken; the lock guards only the dirty bits that
        // executeBindings reads and clears.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the user property, then schedules the rebind that applies it.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a setUser call during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean userVip = false;
        java.lang.String userNickname = null;
        boolean userIsNull = false;
        boolean userNotNull = false;
        boolean userNicknameIsNull = false;
        boolean userBooleanUserVip = false;
        int userVipVISIBLEGONE = 0;
        int userVipGONEVISIBLE = 0;
        int userLoginVisibility = 0;
        int userSettingVisibility = 0;
        long userFollowNumber = 0;
        long userNewMessageNumber = 0;
        long userMessageNumber = 0;
        long userFanNumber = 0;
        long userPointNumber = 0;
        boolean userNewMessageNumberLong0 = false;
        boolean userNewMessageNumberLong0boolean = false;
        int userNewMessageNumberLong0VISIBLEGONE = 0;
        java.lang.String userMobile = null;
        java.lang.String stringValueOfFollowNumber = null;
        java.lang.String stringValueOfNewMessageNumber = null;
        java.lang.String stringValueOfMessageNumber = null;
        java.lang.String stringValueOfFanNumber = null;
        java.lang.String stringValueOfPointNumber = null;
        java.lang.String userStringOfNewMessageNumber = null;
        java.lang.String userNicknameOrMobile = null;
        java.lang.String userStringOfPointNumber = null;
        java.lang.String userStringOfFanNumber = null;
        java.lang.String userStringOfFollowNumber = null;
        java.lang.String userStringOfMessageNumber = null;
        // Reading mUser once gives the whole pass one user, even if setUser runs meanwhile.
        com.velnelin.app.vo.User user = mUser;

        // 0x3 is set when the user changed (0x1) or everything was invalidated (0x2); every
        // derived value and every view write depends on it.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.vip
                    userVip = user.getVip();
                    // read user.nickname
                    userNickname = user.getNickname();
                }
                // Records the vip branch as bit 0x80 or 0x40 in the local copy of the flags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userVip) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read user == null
                userIsNull = (user) == (null);
                // read user != null
                userNotNull = (user) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // A non-null user sets seven bits, each of which later gates one User getter, so the
            // counts are read only when a user exists; a null user sets the other branch's bits
            // and the counts keep their 0 defaults.
            if((dirtyFlags & 0x3L) != 0) {
                if(userNotNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
                if(userVip) {
                    // The badge in mboundView4 shows only for a vip user.
                    userVipVISIBLEGONE = View.VISIBLE;
                }
                else {
                    userVipVISIBLEGONE = View.GONE;
                }
                // read user.nickname == null
                userNicknameIsNull = (userNickname) == (null);
                // The login view shows only when there is no user; settings, nickname and portrait
                // share userSettingVisibility, so they show only when a user exists.
                if(userIsNull) {
                    userLoginVisibility = View.VISIBLE;
                }
                else {
                    userLoginVisibility = View.GONE;
                }
                if(userIsNull) {
                    userSettingVisibility = View.GONE;
                }
                else {
                    userSettingVisibility = View.VISIBLE;
                }
                // A null nickname sets 0x200, the bit that makes a later block read the mobile
                // number as a fallback.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userNicknameIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
            // Bit 0x200000 comes only from the non-null user branch, so the follow count is read
            // only for a real user; String.valueOf turns the long into digits, e.g. 42 gives "42".
            if((dirtyFlags & 0x200000L) != 0) {

                    if (user != null) {
                        // read user.followNumber
                        userFollowNumber = user.getFollowNumber();
                    }
                    // read String.valueOf(user.followNumber)
                    stringValueOfFollowNumber = java.lang.String.valueOf(userFollowNumber);
            }
        // userBooleanUserVip is true for no user or for a vip user, so mboundView3 shows only for
        // a signed-in user who is not vip: no user gives GONE, vip true gives GONE, vip false
        // gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read user == null ? true : user.vip
                userBooleanUserVip = ((userIsNull) ? (true) : (userVip));
            if((dirtyFlags & 0x3L) != 0) {
                if(userBooleanUserVip) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                if(userBooleanUserVip) {
                    userVipGONEVISIBLE = View.GONE;
                }
                else {
                    userVipGONEVISIBLE = View.VISIBLE;
                }
        }
            // 0x80008 joins bit 0x80000 (the greater-than-zero test) and bit 0x8 (the text), so
            // the getter runs once when either is needed; the non-null branch sets both together.
            if((dirtyFlags & 0x80008L) != 0) {

                    if (user != null) {
                        // read user.newMessageNumber
                        userNewMessageNumber = user.getNewMessageNumber();
                    }
                    if((dirtyFlags & 0x80000L) != 0) {
                        // read user.newMessageNumber > 0
                        userNewMessageNumberLong0 = (userNewMessageNumber) > (0);
                    }
                    if((dirtyFlags & 0x8L) != 0) {
                        // read String.valueOf(user.newMessageNumber)
                        stringValueOfNewMessageNumber = java.lang.String.valueOf(userNewMessageNumber);
                    }
            }
            if((dirtyFlags & 0x2000000L) != 0) {

                    if (user != null) {
                        // read user.messageNumber
                        userMessageNumber = user.getMessageNumber();
                    }
                    // read String.valueOf(user.messageNumber)
                    stringValueOfMessageNumber = java.lang.String.valueOf(userMessageNumber);
            }
            // Runs only when the nickname was null, so the mobile number is read only as a
            // fallback name; with no user it stays null.
            if((dirtyFlags & 0x200L) != 0) {

                        if (user != null) {
                            // read user.mobile
                            userMobile = user.getMobile();
                        }
            }
            if((dirtyFlags & 0x8000L) != 0) {

                    if (user != null) {
                        // read user.fanNumber
                        userFanNumber = user.getFanNumber();
                    }
                    // read String.valueOf(user.fanNumber)
                    stringValueOfFanNumber = java.lang.String.valueOf(userFanNumber);
            }
            if((dirtyFlags & 0x800L) != 0) {

                    if (user != null) {
                        // read user.pointNumber
                        userPointNumber = user.getPointNumber();
                    }
                    // read String.valueOf(user.pointNumber)
                    stringValueOfPointNumber = java.lang.String.valueOf(userPointNumber);
            }
        // Each count text falls back to "0" when there is no user, because the string values stay
        // null then. The name shows the nickname, or the mobile when the nickname is null; with no
        // user both are null, so the text is null.
        if((dirtyFlags & 0x3L) != 0) {




                // read user != null ? String.valueOf(user.newMessageNumber) : "0"
                userStringOfNewMessageNumber = ((userNotNull) ? (stringValueOfNewMessageNumber) : ("0"));
                // read user.nickname == null ? user.mobile : user.nickname
                userNicknameOrMobile = ((userNicknameIsNull) ? (userMobile) : (userNickname));
                // read user != null ? String.valueOf(user.pointNumber) : "0"
                userStringOfPointNumber = ((userNotNull) ? (stringValueOfPointNumber) : ("0"));
                // read user != null ? String.valueOf(user.fanNumber) : "0"
                userStringOfFanNumber = ((userNotNull) ? (stringValueOfFanNumber) : ("0"));
                // read user != null ? user.newMessageNumber > 0 : false
                userNewMessageNumberLong0boolean = ((userNotNull) ? (userNewMessageNumberLong0) : (false));
                // read user != null ? String.valueOf(user.followNumber) : "0"
                userStringOfFollowNumber = ((userNotNull) ? (stringValueOfFollowNumber) : ("0"));
                // read user != null ? String.valueOf(user.messageNumber) : "0"
                userStringOfMessageNumber = ((userNotNull) ? (stringValueOfMessageNumber) : ("0"));
            if((dirtyFlags & 0x3L) != 0) {
                if(userNewMessageNumberLong0boolean) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // read userNewMessageNumberLong0boolean ? VISIBLE : GONE
                userNewMessageNumberLong0VISIBLEGONE = ((userNewMessageNumberLong0boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only here and only under the 0x3 mask; when neither bit is set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            login.setVisibility(userLoginVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, userStringOfNewMessageNumber);
            this.mboundView11.setVisibility(userNewMessageNumberLong0VISIBLEGONE);
            this.mboundView3.setVisibility(userVipGONEVISIBLE);
            this.mboundView4.setVisibility(userVipVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userStringOfPointNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userStringOfFollowNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, userStringOfFanNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageNumber, userStringOfMessageNumber);
            this.setting.setVisibility(userSettingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNickname, userNicknameOrMobile);
            this.userNickname.setVisibility(userSettingVisibility);
            this.userPortrait.setVisibility(userSettingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
