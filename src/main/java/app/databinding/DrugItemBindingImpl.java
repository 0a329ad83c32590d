/*
 * Binds an item layout of eleven identified views to the fields it inherits from
 * ViewDrugManualHeaderBinding, with no layout variables and no observed fields. The static id
 * table gives each view a slot, the constructor resolves the slots once and hands the views to the
 * parent, and the dirty-flag methods keep the rebind cycle turning even though executeBindings
 * writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class DrugItemBindingImpl extends ViewDrugManualHeaderBinding {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root view, so ids start at 1; the highest slot, 11, is why the
        // first constructor asks mapBindings for 12 entries.
        sViewsWithIds.put(R.id.tv_drug_name, 1);
        sViewsWithIds.put(R.id.tv_drug_text, 2);
        sViewsWithIds.put(R.id.view_line_one, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_price, 5);
        sViewsWithIds.put(R.id.view_gray_bg, 6);
        sViewsWithIds.put(R.id.text_j, 7);
        sViewsWithIds.put(R.id.view_line_two, 8);
        sViewsWithIds.put(R.id.ll_one, 9);
        sViewsWithIds.put(R.id.tv_title_one, 10);
        sViewsWithIds.put(R.id.tv_title_two, 11);
    }

    public long mDirtyFlags;
    @androidx.annotation.NonNull
    public final ConstraintLayout mRootLayout;

    public DrugItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public DrugItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 (ll_one) is the one view cast to ConstraintLayout; slots 1, 2, 4, 5, 7, 10 and 11
        // become TextViews and 3, 6 and 8 plain Views. The 0 passed as the field count matches
        // onFieldChange never observing anything.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[11], (View) bindings[6], (View) bindings[3], (View) bindings[8]);
        // -1 sets every flag bit until invalidateAll below narrows it to the single bit 1.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a binding pass that later runs executeBindings, which clears the flag set just
        // above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any id and value without storing either.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view is written here.
            this.mDirtyFlags = 0;
        }
    }
}
