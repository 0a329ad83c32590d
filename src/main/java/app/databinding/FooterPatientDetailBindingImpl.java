/*
 * Concrete footer binding that holds no variables or expressions. The first constructor walks the
 * inflated tree once with mapBindings, using the static id-to-slot table to drop each identified
 * view into an array. The second constructor passes those slots to the base class and keeps slot 0
 * as the root ConstraintLayout. Binding state is only mDirtyFlags, read and written under the
 * instance lock: all bits set by its initializer, 0x1 after the constructor's invalidateAll, and 0
 * once executeBindings runs, which hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FooterPatientDetailBindingImpl extends FooterPatientDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each identified view id to its slot in the array that mapBindings fills; slot 0 is left
     * out because it holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.gartero.chat.R.id.v_top_divider, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_first, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_add_remark, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_second, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.rv_remark, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.br_remark, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_1, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.lv_apply, 9);
        // The view with id rv_chat_member takes slot 10, which the second constructor passes on as
        // rvApplyList.
        sViewsWithIds.put(com.gartero.chat.R.id.rv_chat_member, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.et_apply, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.btn_submit, 12);
        sViewsWithIds.put(com.gartero.chat.R.id.group_apply, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FooterPatientDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the thirteen mapped slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Example: R.id.btn_submit maps to 12, so the Button arrives as bindings[12] and fills the
     * btnSubmit parameter; the 0 means no observable fields.
     */
    public FooterPatientDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (com.donkingliang.labels.LabelsView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then tags the root with this binding,
        // which is how DataBindingUtil.getBinding finds it from the view.
        this.rootLayout.setTag(null);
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
            // Nothing is bound from data, so executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
