/*
 * Concrete binding for an essay header layout. Its constructor gathers the root, fifteen id'd
 * views and one extra tagged view into a slot array, casts each slot into the parent class's
 * constructor parameters, and registers itself on the root. With no variables or observed fields,
 * the dirty flags only record whether a rebind is pending, from invalidateAll until
 * executeBindings clears them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class ViewEssayHeaderBindingImpl extends ViewEssayHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to a slot in the mapBindings array. Both com.gartero.chat.R and the imported R
     * name the same class, so the two spellings are equivalent. Slot 0 is the root, and slot 16 is
     * not listed here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 2);
        sViewsWithIds.put(R.id.rb_essay, 3);
        sViewsWithIds.put(R.id.rv_header, 4);
        sViewsWithIds.put(R.id.ib_more, 5);
        sViewsWithIds.put(R.id.group_invitation, 6);
        sViewsWithIds.put(R.id.tv_id, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_content, 8);
        sViewsWithIds.put(R.id.group_accept, 9);
        sViewsWithIds.put(R.id.group_invite, 10);
        sViewsWithIds.put(R.id.tv_zn_title, 11);
        sViewsWithIds.put(R.id.tv_accept, 12);
        sViewsWithIds.put(R.id.tv_reject, 13);
        sViewsWithIds.put(R.id.tv_desc, 14);
        sViewsWithIds.put(R.id.tv_view_count, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;

    public ViewEssayHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot, the 15 ids above and the view tagged binding_16. It must stay larger
        // than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are passed by position, so their order must match the parent constructor's
     * parameter list. For example, slot 5 (ib_more) is the first view argument and slot 1
     * (iv_avatar) the second. Each cast must match the real view type, as with slot 4 (rv_header),
     * which must be a SignTextView, and slot 9 (group_accept), which must be a RecyclerView.
     */
    public ViewEssayHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.gartero.chat.common.widget.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.gartero.chat.widget.AutoPollRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.gartero.chat.widget.centertext.SignTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
        );
        // Both the root and the slot 16 view carry tags that mapBindings used to find them.
        // Clearing them keeps those views from being matched again, and setRootTag then stores
        // this binding on the root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((View) bindings[16]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is ignored for every id and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so the only effect is clearing the flags, which ends
            // the pending state.
            mDirtyFlags = 0;
        }
    }
}
