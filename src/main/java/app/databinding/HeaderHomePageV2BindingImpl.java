/*
 * Supplies the concrete HeaderHomePageV2Binding: it maps 37 view ids inside a ConstraintLayout
 * root to slots, resolves them once at construction and passes them to the parent in its parameter
 * order. The layout has no variables or observed fields, so the dirty flag only records whether a
 * binding pass is still owed; executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

public class HeaderHomePageV2BindingImpl extends HeaderHomePageV2Binding {

    /**
     * Null because no sub-layouts are included.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Root takes slot 0, so these 37 ids use slots 1 to 37 and mapBindings is asked for 38
        // entries.
        sViewsWithIds.put(com.gartero.chat.R.id.constraint, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.top_image, 3);
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.tv_home_page, 5);
        sViewsWithIds.put(R.id.tv_heartwarming, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_job_title, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_org_level, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_org, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_good, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_desc, 12);
        sViewsWithIds.put(R.id.text_j, 13);
        sViewsWithIds.put(R.id.tv_service_num, 14);
        sViewsWithIds.put(R.id.tv1, 15);
        sViewsWithIds.put(R.id.tv_two, 16);
        sViewsWithIds.put(R.id.tv_favorable_rate, 17);
        sViewsWithIds.put(R.id.id_0d23, 18);
        sViewsWithIds.put(R.id.tv_three, 19);
        sViewsWithIds.put(R.id.tv_favorable_num, 20);
        sViewsWithIds.put(R.id.tv_outpatient_quota, 21);
        sViewsWithIds.put(R.id.tv_four, 22);
        sViewsWithIds.put(R.id.tv_benefit_num, 23);
        sViewsWithIds.put(com.gartero.chat.R.id.sp_bottom, 24);
        sViewsWithIds.put(R.id.layout_patient, 25);
        sViewsWithIds.put(R.id.tv_instructions, 26);
        sViewsWithIds.put(R.id.sp_bottom2, 27);
        sViewsWithIds.put(R.id.constraint_team, 28);
        sViewsWithIds.put(R.id.ic_team, 29);
        sViewsWithIds.put(R.id.banner_mask, 30);
        sViewsWithIds.put(R.id.recycler_team, 31);
        sViewsWithIds.put(com.gartero.chat.R.id.recycler, 32);
        sViewsWithIds.put(R.id.constraint4, 33);
        sViewsWithIds.put(R.id.text_a, 34);
        sViewsWithIds.put(R.id.tv_comment_all, 35);
        sViewsWithIds.put(R.id.re_comment, 36);
        sViewsWithIds.put(R.id.sp_bottom3, 37);
    }

    public long mDirtyFlags;
    @androidx.annotation.NonNull
    public final ConstraintLayout mRootLayout;

    public HeaderHomePageV2BindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    public HeaderHomePageV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in parameter order, not slot order: layoutHeader gets slot 1
        // (constraint), layoutPatient slot 25, imageFirst slot 29 (ic_team), textLabelA slot 34
        // and dividerView slot 30 (banner_mask). Renumbering the id table therefore needs the
        // matching index changed here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[28], (ImageView) bindings[29], (ImageView) bindings[3], (CircleImageView) bindings[2], (RecyclerView) bindings[36], (RecyclerView) bindings[32], (RecyclerView) bindings[31], (Space) bindings[24], (Space) bindings[27], (Space) bindings[37], (TextView) bindings[34], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[21], (TextView) bindings[4], (TextView) bindings[23], (TextView) bindings[35], (TextView) bindings[12], (TextView) bindings[20], (TextView) bindings[17], (TextView) bindings[22], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[26], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[19], (TextView) bindings[16], (View) bindings[30]);
        // -1 marks every bit dirty until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag on the root, and setRootTag then attaches this binding to the root
        // view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a later executeBindings pass, which resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction or invalidateAll until executeBindings clears
            // the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flags only; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
