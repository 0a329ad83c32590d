/*
 * Connects AuthSelectIdentityActivity to its layout. The constructor finds each required id under
 * the given root and assigns the six view fields the activity declares. Every clickable view gets
 * a debouncing listener that passes the clicked view to the activity's onClick. Views that only
 * take clicks, such as the ctrl_* ids, are held here so unbind can detach their listeners later.
 * unbind clears the activity's fields and every listener, and may run only once.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthSelectIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public AuthSelectIdentityActivity target;

  public View ivBackView;

  public View tvRightView;

  public View tvTipTextView;

  public View ivRightView;

  public View ctrlMedicalWorkerView;

  public View ctrlAssociationView;

  /**
   * Holds the id_02a0 view so unbind can detach its listener.
   */
  public View extraClickView;

  public View ctrlCommonView;

  @UiThread
  public AuthSelectIdentityActivity_ViewBinding(AuthSelectIdentityActivity target) {
    // The decor view is the root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSelectIdentityActivity_ViewBinding(final AuthSelectIdentityActivity target, View source) {
    this.target = target;

    View view;
    // Ids are qualified with the app's R in full; the imported R, the same class, is used here only
    // for tv_title.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws with the field name in its message if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_title resolves through the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_tip_text, "field 'tvTipText' and method 'onClick'");
    target.tvTipText = Utils.castView(view, com.gartero.chat.R.id.tv_tip_text, "field 'tvTipText'", TextView.class);
    tvTipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_item_parent has no click handler; it only holds the rows the activity inflates.
    target.llItemParent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ll_item_parent, "field 'llItemParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views must still exist in the layout even though onClick does nothing for them,
    // because findRequiredView throws when an id is missing.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_medical_worker, "method 'onClick'");
    ctrlMedicalWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_association, "method 'onClick'");
    ctrlAssociationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id must stay equal to the matching entry in the activity's @OnClick list.
    view = Utils.findRequiredView(source, R.id.id_02a0, "method 'onClick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_common, "method 'onClick'");
    ctrlCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSelectIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call throws at the check above.
    this.target = null;

    // After these fields are cleared, any later access from the activity to these views finds
    // null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTipText = null;
    target.llItemParent = null;
    target.iv_right = null;

    // Each listener captured the activity, and removing it lets the views drop that reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTipTextView.setOnClickListener(null);
    tvTipTextView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ctrlMedicalWorkerView.setOnClickListener(null);
    ctrlMedicalWorkerView = null;
    ctrlAssociationView.setOnClickListener(null);
    ctrlAssociationView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
    ctrlCommonView.setOnClickListener(null);
    ctrlCommonView = null;
  }
}
