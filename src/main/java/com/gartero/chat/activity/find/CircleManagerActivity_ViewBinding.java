/*
 * Extends the base settings binding. The superclass constructor binds its own views first. This
 * class then attaches debounced listeners to the submit, label, save and member views, and every
 * one of them calls CircleManagerActivity.myClick with the tapped view. unbind detaches these four
 * listeners and then delegates to the superclass.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.app.partial.BaseSettingsActivity_ViewBinding;
import com.gartero.chat.R;

public final class CircleManagerActivity_ViewBinding extends BaseSettingsActivity_ViewBinding {
  /**
   * This layer's own reference to the activity, kept apart from anything the superclass stores; it
   * also serves as this layer's bound flag.
   */
  public CircleManagerActivity target;

  public View viewBtnSubmit;

  public View viewTvLabel;

  /**
   * viewTvThird holds the tv_save view and viewTvRight holds tv_member.
   */
  public View viewTvThird;

  public View viewTvRight;

  @UiThread
  public CircleManagerActivity_ViewBinding(CircleManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleManagerActivity_ViewBinding(final CircleManagerActivity target, View source) {
    // super must run first in Java, and it binds the base layout's views, so a missing base id
    // fails before any of the lookups below.
    super(target, source);

    this.target = target;

    View view;
    // All four views are click sources only, so no activity fields are set here and none are
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'myClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_label, "method 'myClick'");
    viewTvLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_save, "method 'myClick'");
    viewTvThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_member, "method 'myClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before super.unbind, so a repeated call fails at this layer first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvLabel.setOnClickListener(null);
    viewTvLabel = null;
    viewTvThird.setOnClickListener(null);
    viewTvThird = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    // The base binding is released last, after this layer's listeners are gone.
    super.unbind();
  }
}
