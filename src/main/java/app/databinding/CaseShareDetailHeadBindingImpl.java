/*
 * Supplies the concrete binding for the view_case_share_detail_head layout. The first constructor
 * asks ViewDataBinding.mapBindings to walk the inflated tree and fill an Object array, putting
 * each view whose id is in sViewsWithIds into its listed slot and the root into slot 0. The second
 * constructor casts those slots and hands them to CaseShareDetailHeadBinding in that class's
 * parameter order. No variables are declared, so mDirtyFlags only records whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.AutoPollRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CaseShareDetailHeadBindingImpl extends CaseShareDetailHeadBinding {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices run from 1 to 76 with no gaps, and index 0 is the root. mapBindings therefore
        // needs 77 slots.
        sViewsWithIds.put(com.gartero.chat.R.id.text_f, 1);
        // Slot 2 is later cast to CircleImageView for the avatar field.
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_tag, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.text_e, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.action_button, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.bottom_bar, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.poll_list_b, 8);
        // Slot 9 is cast to TextView and becomes medicalText.
        sViewsWithIds.put(com.gartero.chat.R.id.rv_medical_text, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.text_a, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.header_layout, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.text_b, 12);
        // Slot 13 is passed to the base as textK.
        sViewsWithIds.put(com.gartero.chat.R.id.tv_right, 13);
        sViewsWithIds.put(com.gartero.chat.R.id.image_view, 14);
        sViewsWithIds.put(com.gartero.chat.R.id.poll_list_a, 15);
        sViewsWithIds.put(com.gartero.chat.R.id.text_c, 16);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_case_rank_bg, 17);
        sViewsWithIds.put(com.gartero.chat.R.id.text_g, 18);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_n_t_one, 19);
        sViewsWithIds.put(com.gartero.chat.R.id.text_i, 20);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_n_t_two, 21);
        sViewsWithIds.put(com.gartero.chat.R.id.text_h, 22);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_n_t_three, 23);
        sViewsWithIds.put(com.gartero.chat.R.id.group_a, 24);
        sViewsWithIds.put(com.gartero.chat.R.id.divider_view, 25);
        sViewsWithIds.put(com.gartero.chat.R.id.medical_list, 26);
        sViewsWithIds.put(com.gartero.chat.R.id.option_list, 27);
        sViewsWithIds.put(com.gartero.chat.R.id.text_n, 28);
        // Slot 29 is passed to the base as textM.
        sViewsWithIds.put(com.gartero.chat.R.id.tv_time, 29);
        sViewsWithIds.put(com.gartero.chat.R.id.cl_ques, 30);
        sViewsWithIds.put(com.gartero.chat.R.id.cv_ques, 31);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_ques_title, 32);
        sViewsWithIds.put(com.gartero.chat.R.id.cl_mcase, 33);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_mcase_praise, 34);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_mcase_praise, 35);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_mcase_praise, 36);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_mcase_trample, 37);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_mcase_trample, 38);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_mcase_trample, 39);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_mcase_ticket_hint, 40);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_zz, 41);
        sViewsWithIds.put(com.gartero.chat.R.id.rv_active, 42);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_groups_hint, 43);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_zz, 44);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_xh, 45);
        sViewsWithIds.put(com.gartero.chat.R.id.text_o, 46);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_zz_val, 47);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_zz_attent, 48);
        sViewsWithIds.put(com.gartero.chat.R.id.cb_banner, 49);
        sViewsWithIds.put(com.gartero.chat.R.id.text_j, 50);
        sViewsWithIds.put(com.gartero.chat.R.id.tag_list, 51);
        sViewsWithIds.put(com.gartero.chat.R.id.view_line, 52);
        sViewsWithIds.put(com.gartero.chat.R.id.group_b, 53);
        sViewsWithIds.put(com.gartero.chat.R.id.text_d, 54);
        sViewsWithIds.put(com.gartero.chat.R.id.text_l, 55);
        sViewsWithIds.put(com.gartero.chat.R.id.attention_count_view, 56);
        sViewsWithIds.put(com.gartero.chat.R.id.auth_text, 57);
        sViewsWithIds.put(com.gartero.chat.R.id.beat_goal_text, 58);
        sViewsWithIds.put(com.gartero.chat.R.id.case_top_title, 59);
        sViewsWithIds.put(com.gartero.chat.R.id.comment_count, 60);
        sViewsWithIds.put(com.gartero.chat.R.id.cycle_name_view, 61);
        sViewsWithIds.put(com.gartero.chat.R.id.goal_text, 62);
        sViewsWithIds.put(com.gartero.chat.R.id.like_text, 63);
        sViewsWithIds.put(com.gartero.chat.R.id.order_text, 64);
        sViewsWithIds.put(com.gartero.chat.R.id.read_view, 65);
        sViewsWithIds.put(com.gartero.chat.R.id.step_count, 66);
        sViewsWithIds.put(com.gartero.chat.R.id.title_view, 67);
        sViewsWithIds.put(com.gartero.chat.R.id.star_like_names, 68);
        sViewsWithIds.put(com.gartero.chat.R.id.case_detail_list, 69);
        sViewsWithIds.put(com.gartero.chat.R.id.case_top_list, 70);
        sViewsWithIds.put(com.gartero.chat.R.id.recommend_list, 71);
        sViewsWithIds.put(com.gartero.chat.R.id.match_loop_list, 72);
        sViewsWithIds.put(com.gartero.chat.R.id.medical_loop_list, 73);
        sViewsWithIds.put(com.gartero.chat.R.id.goal_layout, 74);
        sViewsWithIds.put(com.gartero.chat.R.id.recommend_layout, 75);
        // The last entry, slot 76, is passed as the final constructor argument, starCaseLayout.
        sViewsWithIds.put(com.gartero.chat.R.id.star_case_layout, 76);
    }

    /**
     * Non-zero from creation. The constructor's invalidateAll call sets it to 1, and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    /**
     * Expects root to be the top view inflated from this layout, because mapBindings looks up the
     * ids from sViewsWithIds beneath it.
     */
    public CaseShareDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 77 is 76 mapped ids plus the root. A new entry at index 77 would need this count raised
        // to 78.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }

    public CaseShareDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConvenientBanner) bindings[49], (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[30], (CardView) bindings[31], (Group) bindings[24], (Group) bindings[53],
                (ImageView) bindings[14], (CircleImageView) bindings[2], (ImageView) bindings[17],
                (ImageView) bindings[35], (ImageView) bindings[40], (ImageView) bindings[38], (ImageView) bindings[3],
                (ImageView) bindings[45], (ImageView) bindings[44], (ImageView) bindings[48],
                (ConstraintLayout) bindings[11], (LinearLayout) bindings[34], (LinearLayout) bindings[37],
                (LinearLayout) bindings[41], (RelativeLayout) bindings[7], (AutoPollRecyclerView) bindings[42],
                (RecyclerView) bindings[51], (RecyclerView) bindings[27], (AutoPollRecyclerView) bindings[15],
                (AutoPollRecyclerView) bindings[8], (TextView) bindings[9], (RecyclerView) bindings[26],
                (TextView) bindings[10], (TextView) bindings[12], (Button) bindings[6], (TextView) bindings[16],
                (TextView) bindings[54], (TextView) bindings[5], (TextView) bindings[43], (TextView) bindings[36],
                (TextView) bindings[39], (TextView) bindings[19], (TextView) bindings[23], (TextView) bindings[21],
                (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[18], (TextView) bindings[22],
                (TextView) bindings[20], (TextView) bindings[50], (TextView) bindings[32], (TextView) bindings[13],
                (TextView) bindings[55], (TextView) bindings[29], (TextView) bindings[28], (TextView) bindings[46],
                (TextView) bindings[47], (View) bindings[52], (View) bindings[25],
                (TextView) bindings[56], (TextView) bindings[57], (TextView) bindings[58], (TextView) bindings[59], (TextView) bindings[60], (TextView) bindings[61], (TextView) bindings[62], (TextView) bindings[63], (TextView) bindings[64], (TextView) bindings[65], (TextView) bindings[66], (TextView) bindings[67], (TextView) bindings[68], (RecyclerView) bindings[69], (RecyclerView) bindings[70], (RecyclerView) bindings[71], (AutoPollRecyclerView) bindings[72], (AutoPollRecyclerView) bindings[73], (LinearLayout) bindings[74], (LinearLayout) bindings[75], (LinearLayout) bindings[76]);
        // Slot 0 is the root. The cast requires the layout's top view to be a ConstraintLayout, or
        // construction throws ClassCastException.
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's plain view tag. setRootTag on the next line then attaches this binding
        // to the root so it can later be looked up from that view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // The first rebind therefore runs executeBindings, which only clears the flag; this class
        // writes no view content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the instance lock, the same one that hasPendingBindings and executeBindings take.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind is scheduled without holding this
        // instance's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, or from any later invalidateAll, until executeBindings
            // runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // Stores nothing and reports every id and value as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, which matches the local field count of 0 passed to the
        // base.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag. With no variables, there is nothing to compute or write to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
