/*
 * Concrete binding for the lc test list header. It maps nine view slots from the inflated tree
 * once and passes them to the base constructor in that constructor's parameter order. There are no
 * variables or observable fields, so a binding pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class HeaderLcTestListBindingImpl extends HeaderLcTestListBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 8 are keyed by view id and slot 0 is the root, which is why mapBindings is
        // asked for 9 slots.
        sViewsWithIds.put(R.id.iv_quick_sign, 1);
        sViewsWithIds.put(R.id.iv_ai_customer_service, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.constraint, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_to_call, 6);
        sViewsWithIds.put(R.id.v_line, 7);
        sViewsWithIds.put(R.id.tv_to_chat, 8);
    }

    public HeaderLcTestListBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public HeaderLcTestListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order: contentLayout gets slot 3 (constraint), imageOne,
        // imageTwo and imageThree get 4, 2 and 1, rootLayout gets 0, the three texts get 5, 6 and
        // 8, and the divider gets 7. Swapping two of these puts the wrong view in a field or fails
        // a cast.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[7]
            );
        // rootLayout is the base class field, already set by the super call, so it can be read
        // here before the binding is stored on the root.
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
        // Nothing is written to the views, so a pass only clears the flag.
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
