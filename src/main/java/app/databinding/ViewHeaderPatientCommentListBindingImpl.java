/*
 * Binding of the patient comment list header, built by mapBindings over two view slots. Slot 0 is
 * the root LinearLayout and slot 1 is the RecyclerView with id comment_list, which goes to the
 * parent class. Dirty flags drive the rebind cycle and are read and written under the instance
 * lock. invalidateAll marks everything and requests a rebind, and executeBindings clears the flags
 * without setting any values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gartero.chat.R;

public class ViewHeaderPatientCommentListBindingImpl extends ViewHeaderPatientCommentListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ViewHeaderPatientCommentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the slot count: the root plus the one id listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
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
        // Puts comment_list in slot 1, which the constructor reads back as bindings[1].
        sViewsWithIds.put(R.id.comment_list, 1);
    }

    public ViewHeaderPatientCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // The flags start at -1, and invalidateAll below replaces them with 1 and requests the
        // first rebind. Either way, hasPendingBindings reports true until executeBindings clears
        // them.
        this.dirtyFlags = -1;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
