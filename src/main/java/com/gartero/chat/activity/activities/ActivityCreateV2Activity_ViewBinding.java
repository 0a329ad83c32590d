/*
 * Binds an ActivityCreateV2Activity to its layout. Required views are found by id under a root
 * view and cast into the activity's typed fields. The clickable ones get debouncing listeners that
 * pass the clicked view to the activity's single onClick. Views with a listener are also kept in
 * this class's fields so unbind can detach them. unbind nulls the activity's fields, then removes
 * and drops the listeners, and throws if it is called a second time.
 */
package com.gartero.chat.activity.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * The class is left non-final with a CallSuper unbind, so a subclass that overrides unbind must
 * call it.
 */
public class ActivityCreateV2Activity_ViewBinding implements Unbinder {
  public ActivityCreateV2Activity target;

  public View ivBackView;

  public View btnCloseView;

  public View btnPauseView;

  public View btnDeleteView;

  public View tvDraftView;

  public View btnPreviewView;

  @UiThread
  public ActivityCreateV2Activity_ViewBinding(ActivityCreateV2Activity target) {
    // The decor view is the lookup root, and it holds these views only once the content layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCreateV2Activity_ViewBinding(final ActivityCreateV2Activity target, View source) {
    this.target = target;

    View view;
    // A missing id, or on the next line a view that is not an ImageView, fails the bind with a
    // message naming the field.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looks up the id R.id.titleBottomDivider, written in camel case, and binds it as a plain View
    // with no type check.
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.titleBottomDivider, "field 'titleBottomDivider'");
    target.rvForm = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_form, "field 'rvForm'", RecyclerView.class);
    // btnSubmit resolves from com.gartero.chat.R and is bound as a field only, with no
    // click listener.
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, com.gartero.chat.R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // Like every listener here, it forwards to the activity's onClick, which can tell sources
    // apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_pause, "field 'btnPause' and method 'onClick'");
    target.btnPause = Utils.castView(view, com.gartero.chat.R.id.btn_pause, "field 'btnPause'", Button.class);
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ll_bottom, "field 'llBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    // btnDelete is typed TextView, so a Button at that id also passes the cast.
    target.btnDelete = Utils.castView(view, com.gartero.chat.R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_draft, "field 'tv_draft' and method 'onClick'");
    target.tv_draft = Utils.castView(view, com.gartero.chat.R.id.tv_draft, "field 'tv_draft'", TextView.class);
    tvDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_preview, "field 'btn_preview' and method 'onClick'");
    target.btn_preview = Utils.castView(view, com.gartero.chat.R.id.btn_preview, "field 'btn_preview'", Button.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnSubmitTop is bound as a field only, with no listener, so this class keeps no reference to
    // it.
    target.btnSubmitTop = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.btn_submit_top, "field 'btnSubmitTop'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target usable for clearing its fields after the guard nulls
    // this.target.
    ActivityCreateV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.rvForm = null;
    target.btnSubmit = null;
    target.btnClose = null;
    target.btnPause = null;
    target.llBottom = null;
    target.btnDelete = null;
    target.tv_draft = null;
    target.btn_preview = null;
    target.btnSubmitTop = null;

    // Removing each listener before dropping its reference keeps the views from holding on to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvDraftView.setOnClickListener(null);
    tvDraftView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
  }
}
