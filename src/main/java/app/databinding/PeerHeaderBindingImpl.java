/*
 * Builds the peer header binding. mapBindings fills an eleven-slot array from the ids in the
 * static table. The second constructor passes slots 1 to 10 to the base class and keeps slot 0,
 * the inflated root, as rootLayout2. Only mDirtyFlags, read and written under the instance lock,
 * carries state: all bits set, then 0x1 in the constructor, then 0 in executeBindings. There are
 * no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PeerHeaderBindingImpl extends PeerHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the nested ConstraintLayout with id view, which the base class exposes as
        // rootLayout.
        sViewsWithIds.put(com.gartero.chat.R.id.view, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.rv_zz, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_xh, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_zz, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_one, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.guideline_bottom, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.gl_2, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_four, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_two, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_three, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public PeerHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PeerHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.tv_four maps to 8, so bindings[8] reaches the base constructor in the
        // tvFour position, after tvThree from slot 10.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root held in rootLayout2 has its tag cleared, before setRootTag tags it with
        // this binding.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules executeBindings, which only clears it again.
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
        // Returns false for every field because none are observed: the constructor passed a local
        // field count of 0.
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
