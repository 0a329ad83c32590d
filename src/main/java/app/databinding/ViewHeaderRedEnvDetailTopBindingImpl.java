/*
 * Binds the view_header_red_env_detail_top layout. Seven view ids map to slots 1 to 7, the
 * inherited mapBindings fills an 8-entry array from the root, and the constructor casts the slots
 * into the superclass fields. The binding state is one dirty-flag word, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under a lock on the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class ViewHeaderRedEnvDetailTopBindingImpl extends ViewHeaderRedEnvDetailTopBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Entries written with R.id and entries written in the fully qualified form refer to the
        // same imported R class.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_nickname, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tip, 3);
        // For example, tv_amount takes slot 4, and bindings[4] becomes the second view argument,
        // stored in tvAmount.
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_unit, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_my_grap, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_grab_status, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewHeaderRedEnvDetailTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 is the root slot plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ViewHeaderRedEnvDetailTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass parameters, not in slot order: 1, 4, 7,
        // 6, 2, 3, 5.
        super(bindingComponent, root, 0
            , (com.gartero.chat.common.widget.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first rebind.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
