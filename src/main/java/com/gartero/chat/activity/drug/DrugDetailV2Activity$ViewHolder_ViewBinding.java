/*
 * Looks up each view of the drug detail header by resource id and stores it in the matching field
 * of a DrugDetailV2Activity.ViewHolder. The constructor fills the fields and unbind clears them
 * again. The constructor needs a view tree that contains every listed id. unbind works once per
 * binding; after that call, every view field of the holder is null.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;

public class DrugDetailV2Activity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It is kept only so unbind can reach it, and it is set to
     * null once unbind has run.
     */
    public DrugDetailV2Activity.ViewHolder target;

    @UiThread
    public DrugDetailV2Activity$ViewHolder_ViewBinding(DrugDetailV2Activity.ViewHolder target, View source) {
        this.target = target;

        // Each field gets its view cast to the type declared in ViewHolder, so a layout change
        // that swaps a widget type fails here at bind time rather than later at use.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
        target.tvSourceby = Utils.findRequiredViewAsType(source, R.id.tv_sourceby, "field 'tvSourceby'", TextView.class);
        target.lvDrugLabel = Utils.findRequiredViewAsType(source, R.id.lv_drug_label, "field 'lvDrugLabel'", LabelsView.class);
        target.ctrlTopTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_top_title, "field 'ctrlTopTitle'", ConstraintLayout.class);
        target.tvIndexTag = Utils.findRequiredViewAsType(source, R.id.tv_index_tag, "field 'tvIndexTag'", TextView.class);
        target.tvIndexContent = Utils.findRequiredViewAsType(source, R.id.tv_index_content, "field 'tvIndexContent'", TextView.class);
        target.tvAmountTag = Utils.findRequiredViewAsType(source, R.id.tv_amount_tag, "field 'tvAmountTag'", TextView.class);
        target.tvAmountContent = Utils.findRequiredViewAsType(source, R.id.tv_amount_content, "field 'tvAmountContent'", TextView.class);
        // The two dividers use the plain lookup with no cast, because their fields are typed only
        // as View.
        target.vManualDivider = Utils.findRequiredView(source, R.id.v_manual_divider, "field 'vManualDivider'");
        target.tvToManual = Utils.findRequiredViewAsType(source, R.id.tv_to_manual, "field 'tvToManual'", TextView.class);
        target.ctrlManual = Utils.findRequiredViewAsType(source, R.id.ctrl_manual, "field 'ctrlManual'", ConstraintLayout.class);
        target.tvProdTag = Utils.findRequiredViewAsType(source, R.id.tv_prod_tag, "field 'tvProdTag'", TextView.class);
        target.tvProdFactory = Utils.findRequiredViewAsType(source, R.id.tv_prod_factory, "field 'tvProdFactory'", TextView.class);
        target.tvBusinessTag = Utils.findRequiredViewAsType(source, R.id.tv_business_tag, "field 'tvBusinessTag'", TextView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ctrlFactory = Utils.findRequiredViewAsType(source, R.id.ctrl_factory, "field 'ctrlFactory'", ConstraintLayout.class);
        target.tvNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_note_num, "field 'tvNoteNum'", TextView.class);
        target.tvCheckAllNote = Utils.findRequiredViewAsType(source, R.id.tv_check_all_note, "field 'tvCheckAllNote'", TextView.class);
        target.ctrlNoteTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_note_title, "field 'ctrlNoteTitle'", ConstraintLayout.class);
        target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", LinearLayout.class);
        target.v_banner_divider = Utils.findRequiredView(source, R.id.v_banner_divider, "field 'v_banner_divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before the field is cleared, so the remaining steps can
        // still reach the holder. A second call finds the field already null and throws instead of
        // doing nothing.
        DrugDetailV2Activity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view reference the constructor set is dropped here, so the holder no longer keeps
        // the header views reachable.
        target.convenientBanner = null;
        target.tvDrugName = null;
        target.tvSourceby = null;
        target.lvDrugLabel = null;
        target.ctrlTopTitle = null;
        target.tvIndexTag = null;
        target.tvIndexContent = null;
        target.tvAmountTag = null;
        target.tvAmountContent = null;
        target.vManualDivider = null;
        target.tvToManual = null;
        target.ctrlManual = null;
        target.tvProdTag = null;
        target.tvProdFactory = null;
        target.tvBusinessTag = null;
        target.tvBusinessName = null;
        target.ivPhone = null;
        target.ctrlFactory = null;
        target.tvNoteNum = null;
        target.tvCheckAllNote = null;
        target.ctrlNoteTitle = null;
        target.llScroll = null;
        target.v_banner_divider = null;
    }
}
