/*
 * Connects AddClinicalActivity to its layout by filling four view fields and routing clicks on the
 * draft and back views to the activity's onClick. Each route goes through a listener that ignores
 * a click arriving too soon after the previous one. unbind reverses all of this.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.NoScrollViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddClinicalActivity_ViewBinding implements Unbinder {
  public AddClinicalActivity target;

  public View viewDraft;

  public View viewBack;

  @UiThread
  public AddClinicalActivity_ViewBinding(AddClinicalActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClinicalActivity_ViewBinding(final AddClinicalActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or has another type, so a layout change fails
    // at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", NoScrollViewPager.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // tv_draft is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tv_draft' and method 'onClick'");
    target.tv_draft = Utils.castView(view, R.id.tv_draft, "field 'tv_draft'", TextView.class);
    viewDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    AddClinicalActivity target = this.target;
    // A second unbind throws. The target is copied first so its fields can still be cleared after
    // the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.vp_pager = null;
    target.btnSubmit = null;
    target.tv_draft = null;

    viewDraft.setOnClickListener(null);
    viewDraft = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
