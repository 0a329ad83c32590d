/*
 * Concrete binding for the hospitalization header. It maps four view slots once from the inflated
 * tree, passes three of them to the base class and keeps the root itself. With no variables to
 * apply, a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class HeaderPatientHospitalizationBindingImpl extends HeaderPatientHospitalizationBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 are keyed by view id and slot 0 is the root, which is why mapBindings gets
        // 4 slots.
        sViewsWithIds.put(R.id.tv_filter_main, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.v_divider, 2);
        sViewsWithIds.put(R.id.tv_filter_default, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public HeaderPatientHospitalizationBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HeaderPatientHospitalizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText takes slot 3 (tv_filter_default) and valueText takes slot 1 (tv_filter_main),
        // so they are out of index order; the divider takes slot 2 (v_divider).
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        // The root is kept in a field of this class because the base class declares none for it,
        // and its tag is cleared before the binding is stored on it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * A rebind is pending while dirtyFlags is nonzero; invalidateAll sets it to 1 and
     * executeBindings sets it back to 0.
     */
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to the views, so the pass only clears the flag.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
