/*
 * Connects the drug detail layout to DrugDetailActivity: it fills the activity's view fields and
 * sends clicks on chosen views to the activity's single onClick method. The constructor looks up
 * each id under a root view. Views that only show data are fetched with a type check and stored on
 * the target. Views that also take clicks get a debouncing listener that passes the clicked view
 * to target.onClick, and this binder keeps a reference to each of them too. unbind undoes this in
 * two passes: first it clears the activity's fields, then it removes the listeners this binder
 * holds.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;

public class DrugDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind spots a repeated
   * call.
   */
  public DrugDetailActivity target;

  /**
   * Each *View field holds a clickable view only so that unbind can remove its listener. Where the
   * activity has a matching field, it is the same object.
   */
  public View ivBackTopView;

  public View tvToManualView;

  public View ivPhoneView;

  public View vAddView;

  public View btnAddView;

  public View ivCollectView;

  public View ivShareView;

  /**
   * This view and view7f0a0e49 take clicks but have no field on the activity, so these references
   * are the only way to detach their listeners.
   */
  public View view7f0a0e09;

  public View view7f0a0e49;

  @UiThread
  public DrugDetailActivity_ViewBinding(DrugDetailActivity target) {
    // Lookups start from the decor view, so the layout must already be set, and the call must run
    // on the main thread.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugDetailActivity_ViewBinding(final DrugDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception thrown for a missing
    // id says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it and throws
    // otherwise, so the layout element's type must match the field's type.
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_manual, "field 'tvToManual' and method 'onClick'");
    target.tvToManual = Utils.castView(view, R.id.tv_to_manual, "field 'tvToManual'", TextView.class);
    tvToManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields declared as plain View need no cast, so findRequiredView is used directly.
    target.vTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'vTitleBg'");
    // Display-only fields like this one get no listener and no binder field, and unbind clears
    // them only through the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vTitleDivider = Utils.findRequiredView(source, R.id.v_title_divider, "field 'vTitleDivider'");
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBusinessTag = Utils.findRequiredViewAsType(source, R.id.tv_business_tag, "field 'tvBusinessTag'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvProdTag = Utils.findRequiredViewAsType(source, R.id.tv_prod_tag, "field 'tvProdTag'", TextView.class);
    target.tvProdFactory = Utils.findRequiredViewAsType(source, R.id.tv_prod_factory, "field 'tvProdFactory'", TextView.class);
    target.lvDrugLabel = Utils.findRequiredViewAsType(source, R.id.lv_drug_label, "field 'lvDrugLabel'", LabelsView.class);
    target.tvNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_note_num, "field 'tvNoteNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvSourceby = Utils.findRequiredViewAsType(source, R.id.tv_sourceby, "field 'tvSourceby'", TextView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
    target.tvIndexTag = Utils.findRequiredViewAsType(source, R.id.tv_index_tag, "field 'tvIndexTag'", TextView.class);
    target.tvIndexContent = Utils.findRequiredViewAsType(source, R.id.tv_index_content, "field 'tvIndexContent'", TextView.class);
    target.tvAmountTag = Utils.findRequiredViewAsType(source, R.id.tv_amount_tag, "field 'tvAmountTag'", TextView.class);
    target.tvAmountContent = Utils.findRequiredViewAsType(source, R.id.tv_amount_content, "field 'tvAmountContent'", TextView.class);
    target.flNotes = Utils.findRequiredViewAsType(source, R.id.fl_notes, "field 'flNotes'", FrameLayout.class);
    target.ctrlTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.ctrlTopTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_top_title, "field 'ctrlTopTitle'", ConstraintLayout.class);
    target.ctrlParent = Utils.findRequiredViewAsType(source, R.id.ctrl_parent, "field 'ctrlParent'", ConstraintLayout.class);
    target.ctrlNoteTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_note_title, "field 'ctrlNoteTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.v_add, "field 'vAdd' and method 'onClick'");
    // vAdd is declared as a plain View, so the found view is assigned without a type check.
    target.vAdd = view;
    vAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckAllNote = Utils.findRequiredViewAsType(source, R.id.tv_check_all_note, "field 'tvCheckAllNote'", TextView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third-party widgets are checked in the same way, so putting a different class under this id
    // in the layout makes binding throw here.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Clicks here reach the same onClick as every other view, and the activity can tell them apart
    // only by the view passed in.
    view = Utils.findRequiredView(source, R.id.id_0e09, "method 'onClick'");
    view7f0a0e09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0e49, "method 'onClick'");
    view7f0a0e49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugDetailActivity target = this.target;
    // A second call throws. After the first call, the activity's bound fields are null and the
    // binder holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners are removed. The local target keeps the
    // activity reachable for this even though this.target is already null.
    target.ivBackTop = null;
    target.tvToManual = null;
    target.vTitleBg = null;
    target.tvTitle = null;
    target.vTitleDivider = null;
    target.ivPhone = null;
    target.tvBusinessTag = null;
    target.tvBusinessName = null;
    target.tvProdTag = null;
    target.tvProdFactory = null;
    target.lvDrugLabel = null;
    target.tvNoteNum = null;
    target.tvShareNum = null;
    target.tvCollectNum = null;
    target.tvSourceby = null;
    target.tvDrugName = null;
    target.tvIndexTag = null;
    target.tvIndexContent = null;
    target.tvAmountTag = null;
    target.tvAmountContent = null;
    target.flNotes = null;
    target.ctrlTitle = null;
    target.ctrlTopTitle = null;
    target.ctrlParent = null;
    target.ctrlNoteTitle = null;
    target.vAdd = null;
    target.tvCheckAllNote = null;
    target.vBottom = null;
    target.btnAdd = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.convenientBanner = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;

    // Each anonymous listener captures the activity, so removing it stops a view that outlives the
    // activity from keeping the activity reachable.
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    tvToManualView.setOnClickListener(null);
    tvToManualView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    vAddView.setOnClickListener(null);
    vAddView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    view7f0a0e09.setOnClickListener(null);
    view7f0a0e09 = null;
    view7f0a0e49.setOnClickListener(null);
    view7f0a0e49 = null;
  }
}
