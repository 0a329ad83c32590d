/*
 * Wires the header layout's views into HeaderMedicalBinding. The constructor maps the tree into
 * six slots using sViewsWithIds, passes slots 1 to 5 to the superclass in order, and keeps slot 0
 * as the root ConstraintLayout. There are no variables, so binding only tracks mDirtyFlags, which
 * invalidateAll sets to 1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class SpaceTextBindingImpl extends HeaderMedicalBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
     * at 1. The ids come from the app's R class, so the layout must use those
     * same ids.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_top, 1);
        sViewsWithIds.put(R.id.tv_profession, 2);
        sViewsWithIds.put(R.id.tv_hospital, 3);
        sViewsWithIds.put(R.id.tv_brief, 4);
        sViewsWithIds.put(R.id.tv_technical, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public SpaceTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root at 0 plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SpaceTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the casts follow slot order 1 to 5, which matches the superclass parameter order:
        // one Space, then four TextViews.
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );

        this.mboundView0 = ((ConstraintLayout) bindings[0] );
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the scheduled rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; there are no expressions to evaluate, so no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
