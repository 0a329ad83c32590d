/*
 * Attaches click handling to fourteen views of a DynamicIssueActivity screen: ib_cancel,
 * tx_select, btn_save, the five cl_bottom_* entries, ib_audio_close, ib_link_close, ib_clear,
 * tx_select_option, ic_clear and v_empty. Every listener calls the same target.onClick(View), so
 * the activity must branch on the view id. unbind removes all fourteen listeners and references
 * and may run only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DynamicIssueActivity_ViewBinding implements Unbinder {
  public DynamicIssueActivity target;

  public View viewTitleLeft;

  public View view2131367201;

  public View view2131362127;

  public View viewBottomEmoji;

  public View view2131362270;

  public View view2131362273;

  public View viewAudioClose;

  public View view2131362272;

  public View view2131362271;

  public View viewLinkClose;

  public View view2131363145;

  public View view2131364825;

  public View viewClear;

  public View viewEmpty;

  @UiThread
  public DynamicIssueActivity_ViewBinding(DynamicIssueActivity target) {
    // Uses the activity's decor view as the root, so all fourteen ids must be in the inflated
    // layout by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicIssueActivity_ViewBinding(final DynamicIssueActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each result is copied into its own field right away,
    // because unbind needs a handle on each view to clear its listener.
    View view;
    // ib_cancel is stored in viewTitleLeft, so the field name does not match the id. Code that
    // reads these fields must go by the id bound here.
    view = Utils.findRequiredView(source, R.id.ib_cancel, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_select, "method 'onClick'");
    view2131367201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cl_bottom_* entries and the two close buttons follow the same pattern. A missing id
    // throws from findRequiredView and aborts the constructor, leaving every later view unbound.
    view = Utils.findRequiredView(source, R.id.cl_bottom_emoji, "method 'onClick'");
    viewBottomEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_img, "method 'onClick'");
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_video, "method 'onClick'");
    view2131362273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_audio_close, "method 'onClick'");
    viewAudioClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_topic, "method 'onClick'");
    view2131362272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_link, "method 'onClick'");
    view2131362271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_link_close, "method 'onClick'");
    viewLinkClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ib_clear and ic_clear are distinct ids bound to two fields, view2131363145 and viewClear.
    // onClick receives whichever view was tapped, so it can handle them separately.
    view = Utils.findRequiredView(source, R.id.ib_clear, "method 'onClick'");
    view2131363145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_select_option, "method 'onClick'");
    view2131364825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v_empty gets a click listener too, so taps on it also go to onClick.
    view = Utils.findRequiredView(source, R.id.v_empty, "method 'onClick'");
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the views are cleared, so a repeated unbind fails on this check
    // instead of calling setOnClickListener on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    view2131367201.setOnClickListener(null);
    view2131367201 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
    viewBottomEmoji.setOnClickListener(null);
    viewBottomEmoji = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
    view2131362273.setOnClickListener(null);
    view2131362273 = null;
    viewAudioClose.setOnClickListener(null);
    viewAudioClose = null;
    view2131362272.setOnClickListener(null);
    view2131362272 = null;
    view2131362271.setOnClickListener(null);
    view2131362271 = null;
    viewLinkClose.setOnClickListener(null);
    viewLinkClose = null;
    view2131363145.setOnClickListener(null);
    view2131363145 = null;
    view2131364825.setOnClickListener(null);
    view2131364825 = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
  }
}
