/*
 * Connects an ActivityCreateActivity to its layout. It finds every required view by id under a
 * root view, stores typed references in the activity's fields, and attaches debouncing click
 * listeners that all forward to the activity's one onClick. Some views are bound only as fields,
 * some only for clicks, and many for both; each view that gets a listener is also kept in a field
 * of this class. unbind undoes the work in two passes, first nulling the activity's view fields
 * and then detaching and dropping every stored listener view, and it can succeed only once per
 * binding.
 */
package com.gartero.chat.activity.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * The class is not final and unbind is marked CallSuper, so a subclass that overrides unbind must
 * call this one to clear these bindings.
 */
public class ActivityCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onClick receives every click. It is null after
   * unbind.
   */
  public ActivityCreateActivity target;

  /**
   * Each View field below holds a view that received a click listener. It is kept only so unbind
   * can remove that listener.
   */
  public View ivBackView;

  public View tvTimeStartView;

  public View tvTimeEndView;

  public View etContentView;

  public View btnCloseView;

  public View btnPauseView;

  public View btnDocDelView;

  public View btnDeleteView;

  public View tvAddDocView;

  public View ctrlAddDocView;

  public View tvDraftView;

  public View btnPreviewView;

  public View tvToFormItemView;

  public View tvDragTagView;

  public View ivFormTagView;

  @UiThread
  public ActivityCreateActivity_ViewBinding(ActivityCreateActivity target) {
    // Looks views up under the window's decor view, so the activity's content layout must already
    // be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCreateActivity_ViewBinding(final ActivityCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and this description string names the field
    // and method in the failure message.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and fails on a mismatch, so the field never
    // holds a view of the wrong type.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures the constructor's final target parameter, so it keeps the activity
    // reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title id and the other ids all come from the app's R class; the others are written
    // fully qualified.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_time_start, "field 'tvTimeStart' and method 'onClick'");
    target.tvTimeStart = Utils.castView(view, com.gartero.chat.R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    tvTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_time_end, "field 'tvTimeEnd' and method 'onClick'");
    target.tvTimeEnd = Utils.castView(view, com.gartero.chat.R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    tvTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPeople = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_people, "field 'etPeople'", EditText.class);
    // The etContent field is filled from the tv_content id and typed as TextView. Tapping it goes
    // to onClick just like the buttons.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_content, "field 'etContent' and method 'onClick'");
    target.etContent = Utils.castView(view, com.gartero.chat.R.id.tv_content, "field 'etContent'", TextView.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType, like this one, get an activity field but no
    // listener, so this class keeps no reference to them.
    target.rvForm = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_form, "field 'rvForm'", RecyclerView.class);
    // The submit id resolves through com.gartero.chat.R. This button is bound as a
    // field only and gets no click listener here.
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, com.gartero.chat.R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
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
    // llBottom is typed as ConstraintLayout, so a layout with another view type at ll_bottom fails
    // the bind here.
    target.llBottom = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ll_bottom, "field 'llBottom'", ConstraintLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocSize = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_doc_size, "field 'tvDocSize'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_doc_del, "field 'btnDocDel' and method 'onClick'");
    target.btnDocDel = Utils.castView(view, com.gartero.chat.R.id.btn_doc_del, "field 'btnDocDel'", Button.class);
    btnDocDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    // btnDelete is checked as TextView rather than Button, so any TextView subclass at btn_delete,
    // Button included, is accepted.
    target.btnDelete = Utils.castView(view, com.gartero.chat.R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_add_doc, "field 'tvAddDoc' and method 'onClick'");
    target.tvAddDoc = Utils.castView(view, com.gartero.chat.R.id.tv_add_doc, "field 'tvAddDoc'", TextView.class);
    tvAddDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This ConstraintLayout container is itself clickable and forwards its clicks to onClick.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_add_doc, "field 'ctrlAddDoc' and method 'onClick'");
    target.ctrlAddDoc = Utils.castView(view, com.gartero.chat.R.id.ctrl_add_doc, "field 'ctrlAddDoc'", ConstraintLayout.class);
    ctrlAddDocView = view;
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
    target.btnSubmitTop = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.btn_submit_top, "field 'btnSubmitTop'", Button.class);
    // This view and the two after it are bound for clicks only. The activity gets no field for
    // them; only this class holds them, for unbind.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_to_form_item, "method 'onClick'");
    tvToFormItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_drag_tag, "method 'onClick'");
    tvDragTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_form_tag, "method 'onClick'");
    ivFormTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The CallSuper annotation makes overriding subclasses keep this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before the field is nulled, so the activity's view fields can still be
    // cleared after the guard marks the binding as spent.
    ActivityCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's own references to its views, so they are released even if the activity
    // outlives the binding.
    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.etName = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.etPeople = null;
    target.etContent = null;
    target.rvForm = null;
    target.btnSubmit = null;
    target.btnClose = null;
    target.btnPause = null;
    target.llBottom = null;
    target.rvImage = null;
    target.tvDocName = null;
    target.tvDocSize = null;
    target.btnDocDel = null;
    target.btnDelete = null;
    target.tvAddDoc = null;
    target.ctrlAddDoc = null;
    target.tv_draft = null;
    target.btn_preview = null;
    target.btnSubmitTop = null;

    // Each listener is detached before its reference is dropped. Without this, every view would
    // keep a listener that still holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTimeStartView.setOnClickListener(null);
    tvTimeStartView = null;
    tvTimeEndView.setOnClickListener(null);
    tvTimeEndView = null;
    etContentView.setOnClickListener(null);
    etContentView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnDocDelView.setOnClickListener(null);
    btnDocDelView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvAddDocView.setOnClickListener(null);
    tvAddDocView = null;
    ctrlAddDocView.setOnClickListener(null);
    ctrlAddDocView = null;
    tvDraftView.setOnClickListener(null);
    tvDraftView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    tvToFormItemView.setOnClickListener(null);
    tvToFormItemView = null;
    tvDragTagView.setOnClickListener(null);
    tvDragTagView = null;
    ivFormTagView.setOnClickListener(null);
    ivFormTagView = null;
  }
}
