/*
 * Concrete binding for the comment footer. It finds the layout's views once, stores the text view
 * in the base class and keeps the root itself. A binding pass is guarded by a dirty flag, and
 * because the layout declares no variables or observables, the pass only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class FooterCourseDescCommentBindingImpl extends FooterCourseDescCommentBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 of the bindings array receives the view with id tv_check_all; slot 0 is reserved
        // for the root.
        sViewsWithIds.put(R.id.tv_check_all, 1);
    }
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public FooterCourseDescCommentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root once and returns 2 slots, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FooterCourseDescCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can store this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * A rebind is pending while dirtyFlags is nonzero; the flag is read under the same lock that
     * invalidateAll and executeBindings use to write it.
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

    /**
     * Sets the single dirty bit, then asks the base class to schedule a rebind, which later runs
     * executeBindings.
     */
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

    /**
     * There are no expressions to apply, so a pass only resets dirtyFlags to 0, leaving
     * hasPendingBindings false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
