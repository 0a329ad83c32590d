/*
 * Binds the view_work_note_header layout. Fourteen view ids map to slots 1 to 14, the inherited
 * mapBindings fills a 15-entry array from the root, and the constructor casts each slot to the
 * type of its superclass parameter. The binding state is one dirty-flag word held under a lock on
 * the binding. invalidateAll sets the flag and schedules a rebind, hasPendingBindings reports it,
 * and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewWorkNoteHeaderBindingImpl extends ViewWorkNoteHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot from 1 to 14 is used once, and slot 0 is the root. For example, ib_more takes
        // slot 4, and bindings[4] is cast to ImageView and passed first, into ibMore.
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_label, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.ib_more, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.rv_like, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.text_c, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_title, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_content, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.rv, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.lv_label, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_time, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.text_n, 12);
        sViewsWithIds.put(com.gartero.chat.R.id.text_d, 13);
        sViewsWithIds.put(com.gartero.chat.R.id.match_layout, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewWorkNoteHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 is slot 0 plus the 14 id slots, so a new id needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ViewWorkNoteHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. A view of the wrong class fails its cast
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.gartero.chat.common.widget.CircleImageView) bindings[1]
            , (com.donkingliang.labels.LabelsView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.gartero.chat.widget.AutoPollRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.gartero.chat.widget.centertext.SignTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[14]
            );
        // The root is held here because the superclass has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind outside the lock, and the base class schedules executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears only the flag, so values set directly on the views are never overwritten.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
