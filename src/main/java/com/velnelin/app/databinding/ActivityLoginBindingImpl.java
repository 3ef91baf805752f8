/*
 * Drives the login screen's widgets from six bound variables (password, agree, mode, code, mobile,
 * showMore) and from the static LoginActivity.count and LoginActivity.mobile. Each setter stores
 * its value, ORs in one dirty bit and asks for a rebind, and executeBindings later reads and
 * clears the bits and rewrites only the widgets whose inputs changed. The mode number alone
 * decides which inputs, buttons and texts are visible. Edits in the checkbox and the three inputs
 * flow back into the variables through inverse listeners, and changes to LoginActivity.count
 * redraw the send button as a countdown.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnelin.app.BR;
import com.velnelin.app.R;
import com.velnelin.app.ui.LoginActivity;

/**
 * Fills in the layout-specific binding logic; the view references and the m-prefixed variable
 * fields it writes come from ActivityLoginBinding.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Stays null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by their id rather than a binding tag, each with the slot it takes in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 22 to 29 follow the tagged views in slots 0 to 21, which is why mapBindings is
        // asked for 30 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.barrier, 23);
        sViewsWithIds.put(R.id.agreement, 24);
        sViewsWithIds.put(R.id.privacy, 25);
        sViewsWithIds.put(R.id.more, 26);
        sViewsWithIds.put(R.id.wechat, 27);
        sViewsWithIds.put(R.id.weibo, 28);
        sViewsWithIds.put(R.id.qq, 29);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final View mboundView19;
    @NonNull
    private final View mboundView20;
    @NonNull
    private final View mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Listener reads isChecked and passes it to setAgree, which marks agree dirty so the next
        // pass reapplies the same state to the checkbox.
        @Override
        public void onChange() {
            // Push the checkbox state back into agree
            boolean checkboxCheckedState = checkBox.isChecked();
            ActivityLoginBindingImpl bindingFinal = ActivityLoginBindingImpl.this;
            if (bindingFinal != null) {
                bindingFinal.setAgree(checkboxCheckedState);
            }
        }
    };

    /**
     * The code, mobile and password listeners all follow one pattern: read the current text and
     * hand it to the matching setter; the write-back that follows goes through
     * TextViewBindingAdapter.setText, which leaves the view alone when its text already matches,
     * so typing does not loop.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the codeInput text back into code
            String codeInputText = TextViewBindingAdapter.getTextString(codeInput);
            ActivityLoginBindingImpl bindingFinal = ActivityLoginBindingImpl.this;
            if (bindingFinal != null) {
                bindingFinal.setCode(codeInputText);
            }
        }
    };
    private InverseBindingListener mobileInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the mobileInput text back into mobile
            String mobileInputText = TextViewBindingAdapter.getTextString(mobileInput);
            ActivityLoginBindingImpl bindingFinal = ActivityLoginBindingImpl.this;
            if (bindingFinal != null) {
                bindingFinal.setMobile(mobileInputText);
            }
        }
    };
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the passwordInput text back into password
            String passwordInputText = TextViewBindingAdapter.getTextString(passwordInput);
            ActivityLoginBindingImpl bindingFinal = ActivityLoginBindingImpl.this;
            if (bindingFinal != null) {
                bindingFinal.setPassword(passwordInputText);
            }
        }
    };

    /**
     * Scans the inflated tree once to fill the 30-slot bindings array, then hands it to the
     * private constructor.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches; slot 0 is
        // LoginActivity.count, registered in executeBindings.
        super(bindingComponent, root, 1
            , (Button) bindings[24]
            , (Barrier) bindings[23]
            , (CheckBox) bindings[11]
            , (EditText) bindings[6]
            , (Button) bindings[16]
            , (Button) bindings[13]
            , (ImageView) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[9]
            , (Button) bindings[26]
            , (EditText) bindings[7]
            , (Button) bindings[15]
            , (LinearLayout) bindings[21]
            , (Button) bindings[25]
            , (ImageView) bindings[29]
            , (Button) bindings[17]
            , (Button) bindings[8]
            , (Button) bindings[4]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (Toolbar) bindings[22]
            , (ImageView) bindings[27]
            , (ImageView) bindings[28]
            );
        // Clearing the layout's binding tags here keeps a later bind of the same views from
        // mapping them again.
        this.checkBox.setTag(null);
        this.codeInput.setTag(null);
        this.codeLogin.setTag(null);
        this.enter.setTag(null);
        this.logo.setTag(null);
        // These seven views have no id, so they are reachable only through the private fields set
        // from their tagged slots.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mobileInput.setTag(null);
        this.mobileView.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLogin.setTag(null);
        this.platform.setTag(null);
        this.register.setTag(null);
        this.resetPassword.setTag(null);
        this.send.setTag(null);
        this.tip.setTag(null);
        this.toggle.setTag(null);
        // Every view field must be assigned before invalidateAll, since the pass it schedules
        // writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit, including the all-ones starting value of mDirtyFlags, with 0x80,
     * and every update mask in executeBindings includes 0x80, so the next pass refreshes every
     * widget and installs the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        if (BR.password == variableId) {
            setPassword((String) variable);
        }
        else if (BR.agree == variableId) {
            setAgree((boolean) variable);
        }
        else if (BR.mode == variableId) {
            setMode((int) variable);
        }
        else if (BR.code == variableId) {
            setCode((String) variable);
        }
        else if (BR.mobile == variableId) {
            setMobile((String) variable);
        }
        else if (BR.showMore == variableId) {
            setShowMore((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits used across the setters: 0x1 count, 0x2 password, 0x4 agree, 0x8 mode, 0x10 code, 0x20
     * mobile, 0x40 showMore, 0x80 full refresh. The field is written before the bit is set, so the
     * pass that sees the bit reads the new value.
     */
    public void setPassword(@Nullable String Password) {
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.password);
        super.requestRebind();
    }
    public void setAgree(boolean Agree) {
        this.mAgree = Agree;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.agree);
        super.requestRebind();
    }
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    public void setCode(@Nullable String Code) {
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.code);
        super.requestRebind();
    }
    public void setMobile(@Nullable String Mobile) {
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mobile);
        super.requestRebind();
    }
    public void setShowMore(boolean ShowMore) {
        this.mShowMore = ShowMore;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showMore);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginActivityCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Returning false for any other fieldId means only a whole-object notification marks the count
     * dirty.
     */
    private boolean onChangeLoginActivityCount(ObservableInt LoginActivityCount, int fieldId) {
        switch (fieldId) {
            // ObservableInt.set notifies with BR._all. Returning true requests a rebind limited
            // to the count-dependent blocks.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String password = mPassword;
        boolean agree = mAgree;
        int mode = mMode;
        java.lang.String code = mCode;
        java.lang.String mobile = mMobile;
        boolean showMore = mShowMore;
        int loginActivityCountGet = 0;
        boolean loginActivityCountGt0 = false;
        boolean loginActivityCountLt1 = false;
        java.lang.String loginActivityMobile = null;
        boolean modeEqual1 = false;
        java.lang.String titleText = null;
        java.lang.String enterText = null;
        java.lang.String passwordHint = null;
        java.lang.String agreementText = null;
        int mobileViewVisibility = 0;
        int notModeEqual5Visibility = 0;
        int passwordLoginVisibility = 0;
        int codeLoginVisibility = 0;
        int tipVisibility = 0;
        int modeGt1Visibility = 0;
        int checkBoxVisibility = 0;
        int mobileInputVisibility = 0;
        int resetPasswordVisibility = 0;
        int showMoreVisibility = 0;
        int registerVisibility = 0;
        int passwordInputVisibility = 0;

        // Runs on a count change or a full refresh. Example: count 42 gives Gt0 true and Lt1
        // false, and the bit 0x200000000 is ORed in so the countdown text below gets built.
        if ((dirtyFlags & 0x81L) != 0) {
            ObservableInt loginActivityCount = LoginActivity.count;
            // Reregistering every pass ties slot 0 to whatever ObservableInt the static field
            // holds now, so replacing LoginActivity.count is picked up.
            updateRegistration(0, loginActivityCount);
            if (loginActivityCount != null) {
                // read LoginActivity.count.get()
                loginActivityCountGet = loginActivityCount.get();
            }
            // read LoginActivity.count > 0
            loginActivityCountGt0 = (loginActivityCountGet) > (0);
            // read LoginActivity.count < 1
            loginActivityCountLt1 = (loginActivityCountGet) < (1);
            if((dirtyFlags & 0x81L) != 0) {
                if(loginActivityCountGt0) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        // LoginActivity.mobile is not observable, so it is only read on a full refresh; later
        // changes to it show only after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
                // read LoginActivity.mobile
                loginActivityMobile = LoginActivity.mobile;
        }
        // Derives every mode-dependent value; the per-widget results below make up the screen's
        // mode table.
        if ((dirtyFlags & 0x88L) != 0) {
            boolean modeEqual3 = mode == 3;
            boolean modeEqual0 = mode == 0;
            // read LoginActivity.titles[mode]
            titleText = getFromArray(LoginActivity.titles, mode);
            boolean modeLt4 = (mode) < (4);
            boolean notModeEqual5 = (mode) != (5);
            boolean notModeEqual1 = (mode) != (1);
            boolean modeGt0 = (mode) > (0);
            boolean notModeEqual2 = (mode) != (2);
            boolean modeGt1 = (mode) > (1);
            modeEqual1 = mode == 1;
            if((dirtyFlags & 0x88L) != 0) {
                if(modeEqual3) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(modeEqual0) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(modeLt4) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(notModeEqual5) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(notModeEqual1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(modeGt0) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(notModeEqual2) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(modeGt1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Of the branch bits set in this block, only 0x4000 and 0x4000000000, both meaning
            // mode is not 1, are read again, by registerShown and passwordShown.
            if((dirtyFlags & 0x88L) != 0) {
                if(modeEqual1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }
            // The mobile text view shows only in mode 0, while mobileInput shows for any mode
            // above 0, so only one of the two is visible at a time.
            mobileViewVisibility = ((modeEqual0) ? (View.VISIBLE) : (View.GONE));
            // The enter button's label has one value for mode 5 and another for every other mode.
            enterText = ((notModeEqual5) ? ("\u8fdb\u5165\u5e73\u53f0") : ("\u786e\u8ba4\u4fee\u6539"));
            notModeEqual5Visibility = ((notModeEqual5) ? (View.VISIBLE) : (View.GONE));
            // passwordLogin is hidden only in mode 1 and codeLogin only in mode 2.
            passwordLoginVisibility = ((notModeEqual1) ? (View.VISIBLE) : (View.GONE));
            codeLoginVisibility = ((notModeEqual2) ? (View.VISIBLE) : (View.GONE));
            // The password hint has one value for mode 1 and another for all other modes.
            passwordHint = ((modeEqual1) ? ("\u767b\u5f55\u5bc6\u7801") : ("\u65b0\u7684\u767b\u5f55\u5bc6\u7801"));
            // tip is visible for modes below 4; codeInput, send and mboundView5 share
            // modeGt1Visibility and appear only from mode 2 up.
            tipVisibility = ((modeLt4) ? (View.VISIBLE) : (View.GONE));
            modeGt1Visibility = ((modeGt1) ? (View.VISIBLE) : (View.GONE));
            // The checkbox and its agreement-text variant both hinge on mode 3.
            checkBoxVisibility = ((modeEqual3) ? (View.VISIBLE) : (View.GONE));
            agreementText = ((modeEqual3) ? ("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f") : ("\u767b\u5f55\u8868\u793a\u540c\u610f"));
            mobileInputVisibility = ((modeGt0) ? (View.VISIBLE) : (View.GONE));
            // resetPassword appears only in mode 1.
            resetPasswordVisibility = ((modeEqual1) ? (View.VISIBLE) : (View.GONE));
        }
        // One boolean toggles the two divider views and the platform row together.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0xc0L) != 0) {
                if(showMore) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            showMoreVisibility = ((showMore) ? (View.VISIBLE) : (View.GONE));
        }
        // countdown text, only computed while the count is positive
        java.lang.String loginActivityCountS = ((dirtyFlags & 0x200000000L) != 0) ? ((loginActivityCountGet) + ("s")) : (null);
        boolean passwordShown = ((dirtyFlags & 0x4000000000L) != 0) && mode == 4;
        // By the same route register is visible in modes 1 and 2 only.
        boolean registerShown = ((dirtyFlags & 0x4000L) != 0) && mode == 2;
        if ((dirtyFlags & 0x88L) != 0) {
            // mode 1 shows both register and password input
            if (modeEqual1) {
                registerShown = true;
            }
            if (modeEqual1) {
                passwordShown = true;
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(registerShown) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(passwordShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // These two visibilities are applied only when the mode block ran, because both writes
            // sit under the 0x88 check below.
            registerVisibility = ((registerShown) ? (View.VISIBLE) : (View.GONE));
            passwordInputVisibility = ((passwordShown) ? (View.VISIBLE) : (View.GONE));
        }
        // sendText stays null when the count did not change, and then the send button is left
        // untouched.
        boolean sendDirty = (dirtyFlags & 0x81L) != 0;
        // Example: count 42 gives the text 42s, and count 0 falls back to the fixed label.
        java.lang.String sendText = ((sendDirty) ? (((loginActivityCountGt0) ? (loginActivityCountS) : ("\u53d1\u9001\u9a8c\u8bc1\u7801"))) : (null));
        // batch finished
        if ((dirtyFlags & 0x88L) != 0) {
            // Widget writes are grouped by the same masks as the computations above, so each value
            // is applied only in a pass that also computed it.
            this.checkBox.setVisibility(checkBoxVisibility);
            this.codeInput.setVisibility(modeGt1Visibility);
            this.codeLogin.setVisibility(codeLoginVisibility);
            TextViewBindingAdapter.setText(this.enter, enterText);
            this.logo.setVisibility(notModeEqual5Visibility);
            TextViewBindingAdapter.setText(this.mboundView1, titleText);
            TextViewBindingAdapter.setText(this.mboundView12, agreementText);
            this.mboundView18.setVisibility(notModeEqual5Visibility);
            this.mboundView5.setVisibility(modeGt1Visibility);
            this.mobileInput.setVisibility(mobileInputVisibility);
            this.mobileView.setVisibility(mobileViewVisibility);
            this.passwordInput.setHint(passwordHint);
            this.passwordInput.setVisibility(passwordInputVisibility);
            this.passwordLogin.setVisibility(passwordLoginVisibility);
            this.register.setVisibility(registerVisibility);
            this.resetPassword.setVisibility(resetPasswordVisibility);
            this.send.setVisibility(modeGt1Visibility);
            this.tip.setVisibility(tipVisibility);
            this.toggle.setVisibility(notModeEqual5Visibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Applies agree to the checkbox on its own bit or on a full refresh.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, agree);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attaches the inverse listeners only on a full refresh, which the constructor
            // triggers, so they are installed once rather than on every pass.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mobileInputandroidTextAttrChanged);
            TextViewBindingAdapter.setText(this.mobileView, loginActivityMobile);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
        // The input texts are applied on their own bit or a full refresh, and the same applies to
        // mobile and password below.
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, code);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView19.setVisibility(showMoreVisibility);
            this.mboundView20.setVisibility(showMoreVisibility);
            this.platform.setVisibility(showMoreVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.mobileInput, mobile);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if (sendDirty) {
            TextViewBindingAdapter.setText(this.send, sendText);
            // Example: while the count is 42 the button shows 42s and stays disabled; it becomes
            // enabled again once the count drops below 1.
            this.send.setEnabled(loginActivityCountLt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
