/*
 * Builds the patient-manage header binding from an inflated tree. mapBindings looks up each id in
 * the static table and drops its view into the matching array slot. The array is then unpacked
 * into the base class's nine view fields, and the root ConstraintLayout is kept in rootLayout.
 * There are no variables or expressions, so binding work is only bookkeeping of mDirtyFlags under
 * the instance lock: all bits set, then 0x1 in the constructor, then 0 on executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HeaderPatientManageBindingImpl extends HeaderPatientManageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 hold the mapped views; slot 0 is reserved for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.gartero.chat.R.id.ll_signed, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_number_signed, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_signed, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_filter_passed, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_filter_passed, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_filter_passed, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_joined, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_joined, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_joined, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeaderPatientManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: nine mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HeaderPatientManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.ll_joined maps to 7, so bindings[7] is cast to LinearLayout and becomes
        // llJoined.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil can return it for that view later.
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
            // Any nonzero flag counts as pending, so this stays true from construction until the
            // first executeBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
