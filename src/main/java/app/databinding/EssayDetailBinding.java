/*
 * Turns a laid-out root view into a binding whose widget fields live in the parent class
 * DynamicDetailHeadBinding, with no data variables or observed fields. The static block gives each
 * view id a slot from 1 to 33. mapBindings fills a 34-slot array, and the three-argument
 * constructor casts each slot and passes it on in the parent's parameter order, keeping slot 0 as
 * rootLayout. A single long dirty flag under the instance lock is the only mutable state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class EssayDetailBinding extends DynamicDetailHeadBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public EssayDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 must be one more than the highest slot in sViewsWithIds: slot 0 holds the root and
        // slots 1 to 33 the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, includes, sViewsWithIds));
    }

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
            // Sets just bit 0; nothing in this class tests individual bits, only zero versus
            // nonzero.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag: with no variables, there is nothing to copy into the views.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so there is no observable whose change
        // could mark it dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored or checked; the result is true for any variableId.
        return true;
    }

    static {
        includes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indices the constructor reads: slot 1, iv_avatar, is cast to
        // CircleImageView, so moving an id changes which field receives it or fails the cast.
        sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 1);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_tag, 2);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 3);
        sViewsWithIds.put(com.gartero.chat.R.id.text_e, 4);
        sViewsWithIds.put(com.gartero.chat.R.id.v_author_info, 5);
        sViewsWithIds.put(com.gartero.chat.R.id.action_button, 6);
        sViewsWithIds.put(com.gartero.chat.R.id.text_n, 7);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_time, 8);
        sViewsWithIds.put(com.gartero.chat.R.id.layout, 9);
        sViewsWithIds.put(com.gartero.chat.R.id.text_b, 10);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_right, 11);
        sViewsWithIds.put(com.gartero.chat.R.id.image_view, 12);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_parise_msg, 13);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_dynamic_title, 14);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_content, 15);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_container, 16);
        sViewsWithIds.put(com.gartero.chat.R.id.card_video, 17);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_one_img, 18);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_play, 19);
        sViewsWithIds.put(com.gartero.chat.R.id.rv, 20);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_link, 21);
        sViewsWithIds.put(com.gartero.chat.R.id.card_one, 22);
        sViewsWithIds.put(com.gartero.chat.R.id.iv_link_thumb, 23);
        sViewsWithIds.put(com.gartero.chat.R.id.item_active_img, 24);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_share_title, 25);
        sViewsWithIds.put(com.gartero.chat.R.id.id_11a8, 26);
        sViewsWithIds.put(com.gartero.chat.R.id.ll_topic, 27);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_circle_name, 28);
        sViewsWithIds.put(com.gartero.chat.R.id.view_cicle_attent, 29);
        sViewsWithIds.put(com.gartero.chat.R.id.tv_cicle_attent, 30);
        sViewsWithIds.put(com.gartero.chat.R.id.cb_banner, 31);
        sViewsWithIds.put(com.gartero.chat.R.id.text_d, 32);
        sViewsWithIds.put(com.gartero.chat.R.id.text_l, 33);
    }

    public EssayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The casts follow the parent constructor's parameter
        // order rather than slot order: slot 22 is the first argument and slot 1 the seventh.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[22]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[31]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[24]
                , (com.gartero.chat.common.widget.CircleImageView) bindings[1]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.TextView) bindings[10]
                , (android.widget.Button) bindings[6]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[29]
        );
        // -1 sets every bit; invalidateAll below overwrites it with 1 once all fields are assigned.
        this.dirtyFlags = -1;
        // Slot 0 is not in sViewsWithIds; it is read here as the root ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried during mapping; setRootTag then links this binding to
        // root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every final field is assigned, so the rebind it requests sees a
        // complete object.
        invalidateAll();
    }
}
