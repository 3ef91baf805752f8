/*
 * Binds a Column object to a list row whose LinearLayout root holds one CheckBox, and writes the
 * box's checked state back into that column. setColumn stores the object, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * flags under the lock and pushes the favorite state, the name and the enabled state into the box.
 * The inverse listener is attached on a full pass and copies isChecked into column.setFavorite
 * whenever the user toggles the box.
 */
package com.velnelin.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.BR;

public class ListItemColumnBindingImpl extends ListItemColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.CheckBox favoriteBox;
    // Inverse Binding Event Handlers
    private InverseBindingListener favoriteChangedListener = new InverseBindingListener() {
        // Runs after the user toggles the box; mColumn is read once into a local so the null check
        // and the write see the same object, and with no column bound the new checked state is
        // simply dropped.
        @Override
        public void onChange() {
            // Inverse of column.favorite
            //         is column.setFavorite((boolean) callbackArg_0)
            boolean callbackArg_0 = favoriteBox.isChecked();
            // column != null
            boolean columnJavaLangObjectNull = false;
            // column
            com.velnelin.app.vo.Column column = mColumn;
            // column != null
            columnJavaLangObjectNull = (column) != (null);
            if (columnJavaLangObjectNull) {
                column.setFavorite(((boolean) (callbackArg_0)));
            }
        }
    };

    /**
     * Starts at -1 (all bits set), so a binding reports pending work even before invalidateAll
     * runs; bit 0x1 marks a new column and bit 0x2 a full pass that also attaches the listener.
     */
    private long mDirtyFlags = -1L;

    public ListItemColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of view slots: index 0 is the root layout and index 1 the check box;
        // sViewsWithIds is null, so no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers from the views once they have been
        // captured in fields.
        this.rootLayout.setTag(null);
        this.favoriteBox = (android.widget.CheckBox) bindings[1];
        this.favoriteBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is lost; that costs nothing because
                // 0x2 alone passes the 0x3 test in executeBindings and rebinds everything.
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
        // Only BR.column is accepted; any other id returns false and changes nothing, and a
        // non-Column value under that id fails the cast with ClassCastException.
        if (BR.column == variableId) {
            setColumn((com.velnelin.app.vo.Column) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColumn(@Nullable com.velnelin.app.vo.Column Column) {
        this.mColumn = Column;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.column);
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
            // Copying and zeroing under the lock means a setColumn that runs while the views are
            // updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean columnIdNotNull = false;
        com.velnelin.app.vo.Column column = mColumn;
        java.lang.Long columnId = null;
        boolean columnFavorite = false;
        java.lang.String columnName = null;

        // 0x3 matches a new column or a full invalidation; with column null the defaults stand, so
        // the box is unchecked, its text is null and it is disabled because the id stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (column != null) {
                    // read column.id
                    columnId = column.getId();
                    // read column.favorite
                    columnFavorite = column.isFavorite();
                    // read column.name
                    columnName = column.getName();
                }

                // read column.id != null
                columnIdNotNull = (columnId) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favoriteBox, columnFavorite);
            // The box can be toggled only once the column has an id; a column whose getId()
            // returns null gives columnIdNotNull false and a disabled box.
            this.favoriteBox.setEnabled(columnIdNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteBox, columnName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is set only on a 0x2 pass, which the constructor triggers; a later
            // setColumn (0x1) keeps the same listener, which reads mColumn at change time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.favoriteBox, (null), favoriteChangedListener);
        }
    }
}
