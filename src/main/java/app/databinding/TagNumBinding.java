/*
 * Concrete subclass of FilterByLevelHeaderBinding for a layout with one Space and four repeated
 * groups, each made of a View, a number TextView and a tag TextView. The table gives each group
 * three consecutive slots, and the array constructor regroups them by kind when calling the base.
 * No variables are declared, so mDirtyFlags only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TagNumBinding extends FilterByLevelHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the Space. Each group n then takes slots 2+3n (v_n), 3+3n (tv_num_n) and 4+3n
        // (tv_tag_n), so group 2 gets slots 8, 9 and 10.
        sViewsWithIds.put(com.gartero.chat.R.id.sp_top, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.v_0, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_num_0, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_0, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.v_1, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_num_1, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_1, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.v_2, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_num_2, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_2, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.v_3, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_num_3, 12);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_3, 13);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll call then sets it to 1, which leaves it
     * non-zero until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public TagNumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is 13 mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public TagNumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order passed is the Space, then the four number views (slots 3, 6, 9 and 12), the
        // four tag views (4, 7, 10 and 13), and finally the four plain Views (2, 5, 8 and 11).
        // Within each kind, the groups run from 0 to 3.
        super(bindingComponent, root, 0, (Space) bindings[1], (TextView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[13], (View) bindings[2],
                (View) bindings[5], (View) bindings[8], (View) bindings[11]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this instance's lock, so hasPendingBindings sees what invalidateAll or executeBindings
        // last wrote.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Accepts any id and keeps nothing.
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
