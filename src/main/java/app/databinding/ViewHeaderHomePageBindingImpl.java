/*
 * Binds the view_header_home_page layout. A static table maps 32 view ids to array slots, the
 * inherited mapBindings walks the root into an array of those views, and the constructor casts
 * each slot to the type its superclass field expects. With no variables or observable fields, the
 * binding state is a single dirty-flag word, guarded by synchronizing on the binding.
 * invalidateAll sets the flag and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewHeaderHomePageBindingImpl extends ViewHeaderHomePageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 32 are each used once and slot 0 is kept for the root, so the array that
        // mapBindings builds needs 33 entries. A new id here needs a larger count below and a
        // matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.banner takes slot 1. bindings[1] is cast to the banner type and passed
        // as the first view argument, which the superclass stores in banner.
        sViewsWithIds.put(com.gartero.chat.R.id.banner, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_indicator, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.v_center, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.fl_avatar, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_tag, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.action_button, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_edit_profile, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_txl, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.action_layout, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_sex, 12);
        sViewsWithIds.put(com.gartero.chat.R.id.label_e, 13);
        sViewsWithIds.put(com.gartero.chat.R.id.section_layout, 14);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_auth, 15);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_auth, 16);
        sViewsWithIds.put(com.gartero.chat.R.id.top_image, 17);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_not_auth, 18);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_hosp, 19);
        sViewsWithIds.put(com.gartero.chat.R.id.text_j, 20);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_star_num, 21);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_two, 22);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_att_num, 23);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_three, 24);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_fans_num, 25);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_good_at, 26);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_good_at, 27);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_intro, 28);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_intro, 29);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_rank, 30);
        sViewsWithIds.put(com.gartero.chat.R.id.sp_bottom, 31);
        sViewsWithIds.put(com.gartero.chat.R.id.v_divider, 32);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewHeaderHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 33 covers slot 0 plus the 32 id slots. sIncludes is null, so no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ViewHeaderHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observables are tracked. A view whose class
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (com.gartero.chat.common.widget.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.legacy.widget.Space) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[32]
            );
        // The superclass has no field for the root, so slot 0 is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, so the binding can be looked up from the
        // view later.
        setRootTag(root);
        // Starts with one pending rebind: the all-ones value from the field initializer is
        // replaced by 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, and the base class decides when
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, which is 1 after invalidateAll, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id, known or not, yields true.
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
            // Only the flag is cleared and no view is written, so values set directly on the view
            // fields survive every rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
