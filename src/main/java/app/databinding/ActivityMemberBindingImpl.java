/*
 * Maps the member row's views into ItemActivityMemberBinding. mapBindings walks the inflated tree
 * into a 13-slot array using the id table. The constructor casts twelve of those slots into the
 * superclass, and slot 0 becomes the root mboundView0. With no variables, the only state is
 * mDirtyFlags: invalidateAll sets it to 1 and executeBindings clears it without touching any view.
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

public class ActivityMemberBindingImpl extends ItemActivityMemberBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar_item, 1);
        sViewsWithIds.put(R.id.tv_name_item, 2);
        sViewsWithIds.put(R.id.tv_duty_item, 3);
        sViewsWithIds.put(R.id.tv_auth_item, 4);
        sViewsWithIds.put(R.id.tv_hosp_item, 5);
        sViewsWithIds.put(R.id.iv_star, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.view_line, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.cl_status, 9);
        sViewsWithIds.put(R.id.iv_status, 10);
        sViewsWithIds.put(R.id.tv_status, 11);
        sViewsWithIds.put(R.id.tv_rejected_info, 12);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: the root at 0 plus the twelve ids above, numbered 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, slot 9
        // (cl_status) becomes rootLayout rather than the true root, and slot 11 (tv_status)
        // becomes extraText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.gartero.chat.common.widget.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[7]
            );

        this.mboundView0 = ((ConstraintLayout) bindings[0] );
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // No variables are declared, so every id is reported as set and nothing is stored.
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
