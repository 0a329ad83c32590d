/*
 * Builds the level filter binding from an inflated view tree. mapBindings places the root in slot
 * 0 and the six ids from sViewsWithIds in slots 1 to 6. The three-argument constructor passes
 * those six views to the parent class and keeps the root ConstraintLayout itself. With no
 * variables or observed fields, the remaining methods only keep a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderPatientFilterByLevelBindingImpl extends HeaderPatientFilterByLevelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids tv_num_0 to tv_num_5 take slots 1 to 6 in that order.
        sViewsWithIds.put(R.id.tv_num_0, 1);
        sViewsWithIds.put(R.id.tv_num_1, 2);
        sViewsWithIds.put(R.id.tv_num_2, 3);
        sViewsWithIds.put(R.id.tv_num_3, 4);
        sViewsWithIds.put(R.id.tv_num_4, 5);
        sViewsWithIds.put(R.id.tv_num_5, 6);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs in the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeaderPatientFilterByLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public HeaderPatientFilterByLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are not passed in slot order. levelOne receives slot 6, the view with id
        // tv_num_5, while levelTwo to levelSix receive slots 1 to 5, ids tv_num_0 to tv_num_4.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // Marks the binding dirty under the lock, then calls requestRebind outside it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Stores nothing, and every id yields true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

}
