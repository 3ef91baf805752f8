/*
 * Binds fragment_home_article. mapBindings walks the root once into a seven-slot array, the
 * private constructor casts each slot into the parent's fields, and the binding then tracks a
 * single dirty bit. There are no variables, so setVariable accepts any id without effect and
 * executeBindings only clears the flag.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.velnelin.app.R;

public class FragmentHomeArticleBindingImpl extends FragmentHomeArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root LinearLayout, so the six views with ids use slots 1 to 6 and
        // the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detection_tab, 1);
        sViewsWithIds.put(R.id.detection_type_consumer, 2);
        sViewsWithIds.put(R.id.detection_type_provider, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.view_switcher, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentHomeArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHomeArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by number, not in field order: recyclerView is slot 6, while swipeRefresh
        // and viewSwitcher are 4 and 5. Any reordering here must follow the table above.
        super(bindingComponent, root, 0, ((TabLayout) bindings[1]), ((TabItem) bindings[2]), ((TabItem) bindings[3]), ((RecyclerView) bindings[6]), ((SwipeRefreshLayout) bindings[4]), ((ViewSwitcher) bindings[5]));
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a binding is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a rebind was requested and executeBindings has not yet run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dataBindingDirtyFlags;
        synchronized (this) {
            dataBindingDirtyFlags = mDirtyFlags;
            // Reading and resetting under the same lock keeps a concurrent invalidateAll from
            // being lost in between.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked here, so this never asks for a rebind.
        return false;
    }



}
