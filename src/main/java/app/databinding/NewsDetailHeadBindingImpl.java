/*
 * Builds the news detail header binding from an inflated view tree. The two-argument constructor
 * runs mapBindings, which walks the tree and puts the root in slot 0. It puts each view whose id
 * is a key of sViewsWithIds in that key's slot. The three-argument constructor then hands slots 1
 * to 54 to the parent class by position and keeps the root ConstraintLayout itself. No variables
 * or observed fields exist, so the remaining methods only keep one dirty flag: invalidateAll sets
 * it and asks for a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.AutoPollRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewsDetailHeadBindingImpl extends NewsDetailHeadBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot numbers. Each id appears once and the slots run from 1 to 54 without
     * gaps, which lets the constructor pick each view by a fixed index.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // A key absent from the inflated layout leaves its slot null.
        sViewsWithIds.put(R.id.text_f, 1);
        // The fully qualified R.id and the imported R.id name the same class, so these keys behave
        // like the rest.
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_tag, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 4);
        sViewsWithIds.put(R.id.text_e, 5);
        sViewsWithIds.put(R.id.v_author_info, 6);
        sViewsWithIds.put(R.id.action_button, 7);
        sViewsWithIds.put(R.id.text_n, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
        sViewsWithIds.put(R.id.poll_list_b, 11);
        sViewsWithIds.put(R.id.rv_medical_text, 12);
        sViewsWithIds.put(R.id.text_a, 13);
        sViewsWithIds.put(R.id.header_layout, 14);
        sViewsWithIds.put(R.id.text_b, 15);
        sViewsWithIds.put(R.id.tv_right, 16);
        sViewsWithIds.put(R.id.image_view, 17);
        sViewsWithIds.put(R.id.poll_list_a, 18);
        sViewsWithIds.put(R.id.text_c, 19);
        sViewsWithIds.put(R.id.iv_case_rank_bg, 20);
        sViewsWithIds.put(R.id.text_g, 21);
        sViewsWithIds.put(R.id.tv_n_t_one, 22);
        sViewsWithIds.put(R.id.text_i, 23);
        sViewsWithIds.put(R.id.tv_n_t_two, 24);
        sViewsWithIds.put(R.id.text_h, 25);
        sViewsWithIds.put(R.id.tv_n_t_three, 26);
        sViewsWithIds.put(R.id.group_a, 27);
        sViewsWithIds.put(R.id.web_content, 28);
        sViewsWithIds.put(R.id.rv_news_accessory, 29);
        sViewsWithIds.put(R.id.tv_reprint_hint, 30);
        sViewsWithIds.put(R.id.cl_mcase, 31);
        sViewsWithIds.put(R.id.ll_mcase_praise, 32);
        sViewsWithIds.put(R.id.iv_mcase_praise, 33);
        sViewsWithIds.put(R.id.tv_mcase_praise, 34);
        sViewsWithIds.put(R.id.ll_mcase_trample, 35);
        sViewsWithIds.put(R.id.iv_mcase_trample, 36);
        sViewsWithIds.put(R.id.tv_mcase_trample, 37);
        sViewsWithIds.put(R.id.iv_mcase_ticket_hint, 38);
        sViewsWithIds.put(R.id.ll_zz, 39);
        sViewsWithIds.put(R.id.rv_active, 40);
        sViewsWithIds.put(R.id.tv_groups_hint, 41);
        sViewsWithIds.put(R.id.iv_zz, 42);
        sViewsWithIds.put(R.id.iv_xh, 43);
        sViewsWithIds.put(R.id.text_o, 44);
        sViewsWithIds.put(R.id.tv_zz_val, 45);
        sViewsWithIds.put(R.id.iv_zz_attent, 46);
        sViewsWithIds.put(R.id.cb_banner, 47);
        sViewsWithIds.put(R.id.text_j, 48);
        sViewsWithIds.put(R.id.tag_list, 49);
        sViewsWithIds.put(com.gartero.chat.R.id.view_line, 50);
        sViewsWithIds.put(R.id.group_b, 51);
        sViewsWithIds.put(R.id.text_d, 52);
        sViewsWithIds.put(R.id.text_l, 53);
        sViewsWithIds.put(R.id.tv_sort, 54);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs in the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NewsDetailHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 mapped ids fill slots 1 to 54 and slot 0 is the root, hence size 55.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    public NewsDetailHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 54 feeds exactly one argument, but neither in id order nor by name.
        // For example, banner takes slot 47 (cb_banner), rootRelative slot 10 (bottom_bar), tvName
        // slot 34 (tv_mcase_praise), tvNtThree slot 4 (tv_name), viewAuthor slot 45 (tv_zz_val)
        // and viewLine slot 6 (v_author_info). Each cast follows the parameter type, so the view
        // in each slot must have that type.
        super(bindingComponent, root, 0
            , (ConvenientBanner) bindings[47]
            , (ConstraintLayout) bindings[31]
            , (Group) bindings[27]
            , (Group) bindings[51]
            , (ImageView) bindings[17]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[20]
            , (ImageView) bindings[33]
            , (ImageView) bindings[38]
            , (ImageView) bindings[36]
            , (ImageView) bindings[3]
            , (ImageView) bindings[43]
            , (ImageView) bindings[42]
            , (ImageView) bindings[46]
            , (ConstraintLayout) bindings[14]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[39]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[29]
            , (AutoPollRecyclerView) bindings[40]
            , (RecyclerView) bindings[49]
            , (AutoPollRecyclerView) bindings[18]
            , (AutoPollRecyclerView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (Button) bindings[7]
            , (TextView) bindings[19]
            , (TextView) bindings[52]
            , (TextView) bindings[5]
            , (TextView) bindings[41]
            , (TextView) bindings[34]
            , (TextView) bindings[37]
            , (TextView) bindings[22]
            , (TextView) bindings[26]
            , (TextView) bindings[24]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[48]
            , (TextView) bindings[30]
            , (TextView) bindings[16]
            , (TextView) bindings[53]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (View) bindings[6]
            , (View) bindings[50]
            , (WebView) bindings[28]
            , (TextView) bindings[54]
            );
        // Slot 0 holds the layout root, so rootLayout and root refer to the same view; cardLayout
        // and mcaseLayout are other ConstraintLayouts inside it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it.
        this.rootLayout.setTag(null);
        // Records this binding on the root view, which is how a later lookup of the binding from
        // that view finds it.
        setRootTag(root);
        // Sets the flag and requests the first rebind pass before the constructor returns.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clears every bit, so hasPendingBindings returns false until invalidateAll sets the flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings and invalidateAll use to write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty under the lock, then calls requestRebind outside it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored, and every id, known or not, yields
        // true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // With zero observed fields nothing can change, so a field change never triggers a rebind.
        return false;
    }

}
