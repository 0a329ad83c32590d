/*
 * Concrete binding for the home tab header. It maps nine view slots from the inflated tree once,
 * hands eight of them to the base constructor in that constructor's parameter order and keeps the
 * root itself. There are no variables or observables, so a binding pass only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.widget.centertext.DrawableEndCenterTextView;

public class HomeTabRwHeaderBindingImpl extends HomeTabRwHeaderBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 8 are keyed by view id and slot 0 is the root, so mapBindings allocates 9
        // slots.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.tv_rank, 2);
        sViewsWithIds.put(R.id.rv_right_rank, 3);
        sViewsWithIds.put(R.id.tv_footer, 4);
        sViewsWithIds.put(R.id.rv_hot_subject, 5);
        sViewsWithIds.put(R.id.tv_tj, 6);
        sViewsWithIds.put(R.id.tab_action_text, 7);
        sViewsWithIds.put(R.id.tv_dq, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public HomeTabRwHeaderBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public HomeTabRwHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapping is out of index order: firstList gets slot 5 (rv_hot_subject), secondList
        // gets 3 (rv_right_rank), leftActionText gets 8 (tv_dq), rightActionText gets 7
        // (tab_action_text), titleText gets 1, subtitleText gets 2 (tv_rank), tabActionText gets 6
        // (tv_tj) and footerText gets 4. Changing the slot map means updating these indexes too.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[3]
            , (DrawableEndCenterTextView) bindings[8]
            , (DrawableEndCenterTextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (DrawableEndCenterTextView) bindings[6]
            , (TextView) bindings[4]
            );
        // The root is held here because the base class has no field for it; its tag is cleared so
        // setRootTag can store this binding on it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * A rebind is pending while dirtyFlags is nonzero; it is read under the same lock that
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
     * Sets the single dirty bit, then asks the base class to schedule a rebind.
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

    @Override
    public void executeBindings() {
        // Nothing is applied to the views, so a pass only resets the flag to 0.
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
