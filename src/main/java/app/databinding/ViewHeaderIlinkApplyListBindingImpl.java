/*
 * Concrete subclass of ViewHeaderIlinkApplyListBinding with no variables: mapBindings fills a
 * 3-slot array from the root, and the constructor passes slots 2 and 1 to the parent's fields and
 * keeps slot 0 as rootLayout. A single dirty flag, set at construction and by invalidateAll and
 * cleared by executeBindings, is all its state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gartero.chat.R;

public class ViewHeaderIlinkApplyListBindingImpl extends ViewHeaderIlinkApplyListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ViewHeaderIlinkApplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is slot 0 for the root plus the two slots numbered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        includes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_desc is slot 1 and et_search slot 2, but the parent takes the edit text first, so the
        // constructor reads bindings[2] before bindings[1].
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.et_search, 2);
    }

    public ViewHeaderIlinkApplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gartero.chat.widget.ClearEditText) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // -1 marks every bit until invalidateAll, at the end, sets it to 1.
        this.dirtyFlags = -1;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
