/*
 * Concrete binding that extends QaDetailHeaderBinding. mapBindings collects nine id-mapped views
 * plus the root into a ten-slot array, and the array constructor casts the slots and passes them
 * to the base. Because no variables are declared, the dirty flag only tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.common.widget.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DiseaseAnswerBinding extends QaDetailHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_content, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_disease, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_disease, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.text_view2, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.v_divider, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_answer_num, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.text_l, 9);
    }

    /**
     * Non-zero from the start. The constructor's invalidateAll call sets it to 1, and only executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public DiseaseAnswerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: nine mapped ids in slots 1 to 9, plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DiseaseAnswerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base constructor's, not the slot order. Slot 1 (iv_avatar) comes
        // first, then slot 4 (ll_disease) and slot 8 (tv_answer_num), and slot 7 (v_divider) comes
        // last as a plain View.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1],
                (LinearLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[9], (View) bindings[7]);
        // The cast requires the layout's top view to be a ConstraintLayout.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the rebind it schedules ends in executeBindings, which
        // only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings take when they write.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
