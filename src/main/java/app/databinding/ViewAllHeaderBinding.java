/*
 * Binds a root view with two mapped children to the widget fields of the parent class
 * XhMyHeaderBinding. It has no variables, and its only state is a dirty flag under the instance
 * lock: construction and invalidateAll set it, executeBindings clears it and hasPendingBindings
 * reads it.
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

public class ViewAllHeaderBinding extends XhMyHeaderBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ViewAllHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array length: slot 0 for the root plus slots 1 and 2 from
        // sViewsWithIds.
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
        // Nothing is stored or checked; true is returned for any variableId.
        return true;
    }

    static {
        includes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rank_list lands in slot 1 and is cast to RecyclerView; tv_to_all lands in slot 2 and is
        // cast to DrawableEndCenterTextView.
        sViewsWithIds.put(R.id.rank_list, 1);
        sViewsWithIds.put(R.id.tv_to_all, 2);
    }

    public ViewAllHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.gartero.chat.widget.centertext.DrawableEndCenterTextView) bindings[2]
        );
        // -1 sets every flag bit; invalidateAll at the end replaces it with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once rootLayout is assigned, so the requested rebind sees a complete
        // object.
        invalidateAll();
    }
}
