/*
 * Connects nine views of a PostDeptNoticeActivity layout to the activity's one onClick(View)
 * method. The views cover the back, video, voice, article, file, submit and right-hand controls.
 * The constructor finds each view under a root view, stores it in its own field and attaches a
 * debouncing listener that hands the clicked view to the target. unbind undoes all of this once:
 * it clears target first, then removes each listener and nulls each field. Because every listener
 * calls the same method, the activity gets only the clicked view to tell the nine sources apart.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostDeptNoticeActivity_ViewBinding implements Unbinder {
  public PostDeptNoticeActivity target;

  public View firstView;

  public View secondView;

  public View thirdView;

  public View fourthView;

  public View fifthView;

  public View sixthView;

  public View submitView;

  public View seventhView;

  public View eighthView;

  @UiThread
  public PostDeptNoticeActivity_ViewBinding(PostDeptNoticeActivity target) {
    // Delegating with the decor view makes the activity's whole window the search space, which
    // requires its content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDeptNoticeActivity_ViewBinding(final PostDeptNoticeActivity target, View source) {
    this.target = target;

    View view;
    // R.id.iv_back is bound first in each of these binding classes, so every one of these layouts
    // must hold a view with that id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    firstView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // tap on any of these views just after an accepted click on another is therefore ignored until
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup order fixes which field holds which view, and unbind walks the same fields. A
    // view added here needs its own field and a matching clearing step below.
    view = Utils.findRequiredView(source, R.id.iv_video_del, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_voice, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_video, "method 'onClick'");
    fifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_article, "method 'onClick'");
    sixthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_submit is stored in submitView rather than a numbered field, so the numbering of the
    // fields before and after it skips it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_file, "method 'onClick'");
    seventhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If this last lookup or any earlier one throws, the listeners already attached stay in place,
    // because the caller never receives an object to unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    eighthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostDeptNoticeActivity target = this.target;
    // target is the only marker of a live binding, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener matters more than nulling the field, since the anonymous listeners
    // capture the constructor's target parameter and would otherwise still forward clicks.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    fifthView.setOnClickListener(null);
    fifthView = null;
    sixthView.setOnClickListener(null);
    sixthView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    seventhView.setOnClickListener(null);
    seventhView = null;
    eighthView.setOnClickListener(null);
    eighthView = null;
  }
}
