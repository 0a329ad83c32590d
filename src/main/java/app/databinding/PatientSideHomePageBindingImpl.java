/*
 * Looks up the views of its layout once into a thirty-slot array and hands twenty-nine of them to
 * the PatientSideHomePageHeaderBinding constructor, keeping the root ConstraintLayout as
 * container. sViewsWithIds links each view id to an array slot, mapBindings fills the slots, and
 * the constructor reorders them into the parent's parameter order. No variables are bound, so the
 * dirty flag is the only state: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PatientSideHomePageBindingImpl extends PatientSideHomePageHeaderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gartero.chat.R.id.top_background_image, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.v_main_top_bg, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.top_image, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.action_button, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_job_title, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_org_level, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_org, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_good, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_desc, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_index, 12);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_d_1, 13);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_1, 14);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_serve_num, 15);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_d_2, 16);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_tag_2, 17);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_aver_time, 18);
        sViewsWithIds.put(com.gartero.chat.R.id.sp_main_bottom, 19);
        sViewsWithIds.put(com.gartero.chat.R.id.v_2, 20);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_consult_serve_tag, 21);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_serve_tag, 22);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_to_consult, 23);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_notice, 24);
        sViewsWithIds.put(com.gartero.chat.R.id.v_3, 25);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_comment_tag, 26);
        sViewsWithIds.put(com.gartero.chat.R.id.text_d, 27);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_check_all_comment, 28);
        sViewsWithIds.put(com.gartero.chat.R.id.sp_comm_bottom, 29);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public PatientSideHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots: index 0 for the root container, and 1 to 29 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public PatientSideHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, top_image at
        // 4 goes first as topImage, and action_button at 5 is cast to TextView and becomes
        // headerLabel. text_d at 27 becomes headerText. v_main_top_bg at 2 is the last argument
        // and becomes divider1, after v_2 (20) as divider2 and v_3 (25) as divider3. Each cast
        // must match the view's type in the layout, or construction throws ClassCastException. A
        // new id needs both a table entry and an argument at the matching position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.gartero.chat.common.widget.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (androidx.legacy.widget.Space) bindings[29]
            , (androidx.legacy.widget.Space) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag after mapping; setRootTag then stores this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the layout dirty at once, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable is stored, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Locking on this keeps the clear from interleaving with invalidateAll on another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
