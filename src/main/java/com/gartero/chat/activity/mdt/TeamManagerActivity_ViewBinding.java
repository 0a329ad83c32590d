/*
 * Connects seven views of TeamManagerActivity to the activity's one onClick via Butter Knife
 * debouncing listeners: ll_back, tv_name, tv_intro, tv_disease, tv_member, btn_submit and v_photo.
 * The constructor must find every view or it throws, and it keeps each found view in a field.
 * unbind then detaches all seven listeners in the same order and drops the references. The
 * activity tells the taps apart only by the View passed to onClick.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamManagerActivity_ViewBinding implements Unbinder {
  public TeamManagerActivity target;

  public View view2131363377;

  public View viewTvName;

  public View view2131365980;

  public View viewTvDisease;

  public View viewTvMember;

  public View viewBtnSubmit;

  public View viewVPhoto;

  @UiThread
  public TeamManagerActivity_ViewBinding(TeamManagerActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamManagerActivity_ViewBinding(final TeamManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException. Views found earlier keep
    // their listeners, since nothing undoes them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131363377 = view;
    // The listener drops clicks that arrive before the main thread re-enables clicking after a
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This R is the app's import. Some ids below are still written fully qualified with the
    // same R.
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onClick'");
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "method 'onClick'");
    view2131365980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disease, "method 'onClick'");
    viewTvDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_member, "method 'onClick'");
    viewTvMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.v_photo, "method 'onClick'");
    viewVPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamManagerActivity target = this.target;
    // Nulling target before the views makes a second unbind throw rather than dereference cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are set here, since the constructor either assigned each one or threw.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    view2131365980.setOnClickListener(null);
    view2131365980 = null;
    viewTvDisease.setOnClickListener(null);
    viewTvDisease = null;
    viewTvMember.setOnClickListener(null);
    viewTvMember = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewVPhoto.setOnClickListener(null);
    viewVPhoto = null;
  }
}
