/*
 * Connects the views of ViewCombinationTopBinding's layout to their fields. mapBindings fills
 * seven slots from the id table, the constructor casts slots 1 to 6 into the superclass in its
 * parameter order, and slot 0 becomes the root ConstraintLayout. Binding state is only
 * mDirtyFlags, which the constructor's invalidateAll sets to 1 and executeBindings clears.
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

public class TagInfoBindingImpl extends ViewCombinationTopBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tag_1, 1);
        sViewsWithIds.put(R.id.tv_ilink_title, 2);
        sViewsWithIds.put(R.id.v_add_ilink, 3);
        sViewsWithIds.put(R.id.tv_add_ilink, 4);
        sViewsWithIds.put(R.id.etv_right, 5);
        // This is the same R class as the import, so the qualified name does not change the id.
        sViewsWithIds.put(com.gartero.chat.R.id.sp_bottom, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public TagInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TagInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. Slot 5 (etv_right) is the
        // RecyclerView, slot 4 (tv_add_ilink) becomes subtitleText, slot 2 (tv_ilink_title)
        // becomes detailText and slot 1 (tv_tag_1) becomes titleText.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.legacy.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );

        this.mboundView0 = ((ConstraintLayout) bindings[0] );
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reports every id as set without storing anything, since no variables are declared.
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _mLocalFieldObject, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
