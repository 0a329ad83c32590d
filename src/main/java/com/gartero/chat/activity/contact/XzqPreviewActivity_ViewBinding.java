/*
 * Connects the preview activity's annotated fields to views in its layout and routes back and
 * submit clicks to its onClick. Only those two clickable views are kept in fields, so that unbind
 * can remove their listeners after clearing the activity's view fields.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XzqPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  public XzqPreviewActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public XzqPreviewActivity_ViewBinding(XzqPreviewActivity target) {
    // Uses the window's decor view, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XzqPreviewActivity_ViewBinding(final XzqPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, naming the field in the
    // message.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Debouncing drops a click that comes right after another, so a double tap on back or resubmit
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.divider_title_bottom, "field 'titleBottomDivider'");
    // The status, reason, text and image views get no listeners; the activity only fills them.
    target.tvStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_reason, "field 'tvReason'", TextView.class);
    // tv_org comes from the app's R class but must still exist in this layout.
    target.tvOrg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivCert = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_cert, "field 'ivCert'", ImageView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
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
    XzqPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.tvOrg = null;
    target.tvIntro = null;
    target.ivCert = null;
    target.btnSubmit = null;

    // Detaching the listeners breaks their link to the cleared activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
