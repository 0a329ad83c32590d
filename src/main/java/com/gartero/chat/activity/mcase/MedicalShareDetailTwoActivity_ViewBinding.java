/*
 * Wires sixteen clickable views of MedicalShareDetailTwoActivity so that each tap reaches the
 * activity's onClick(View), which receives the tapped view and must branch on its id. The
 * two-argument constructor resolves every id against one root view and installs one debouncing
 * listener per view. The one-argument form uses the window's decor view as that root. unbind()
 * reverses this once, and a second call throws.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds sixteen clickable views, all routed to the activity's onClick. Adding one means a field
 * here, a listener in the constructor and a reset in unbind().
 */
public final class MedicalShareDetailTwoActivity_ViewBinding implements Unbinder {
  public MedicalShareDetailTwoActivity target;

  public View viewIvBack;

  public View viewTvToReply;

  /**
   * Fields with numeric names are named after the id values they hold.
   */
  public View view2131366539;

  /**
   * Like the other numeric fields, this one only holds a view for unbind(); the constructor shows
   * the id it gets, here R.id.tv_praise.
   */
  public View view2131366477;

  public View view2131366684;

  public View view2131363565;

  public View view2131363548;

  public View view2131365764;

  public View view2131365797;

  public View view2131365301;

  public View view2131365042;

  public View view2131363762;

  public View viewIvAvatar;

  /**
   * Holds the view found under R.id.id_0b5d.
   */
  public View viewRvMedicalText;

  public View view2131365413;

  public View view2131365490;

  /**
   * Searches the whole window's decor view; call it only after the layout is set, since every id
   * below is required.
   */
  @UiThread
  public MedicalShareDetailTwoActivity_ViewBinding(MedicalShareDetailTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and the first missing id throws, leaving the later views
   * without listeners and this object only partly filled.
   */
  @UiThread
  public MedicalShareDetailTwoActivity_ViewBinding(final MedicalShareDetailTwoActivity target,
      View source) {
    // This field only tells unbind() whether it has already run. The listeners below capture the
    // parameter, not this field.
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, with a message built from the description
    // string, when the id is not under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Each anonymous listener captures the final target parameter and forwards the clicked view
    // itself, so onClick sees p0.getId() equal to the id looked up here; a repeat click that comes
    // before the listener re-enables itself on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_reply, "method 'onClick'");
    viewTvToReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_raply and tv_to_reply are separate ids, each with its own listener, so onClick has to
    // handle both.
    view = Utils.findRequiredView(source, R.id.tv_raply, "method 'onClick'");
    view2131366539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "method 'onClick'");
    view2131366477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view2131366684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view2131363565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_send_gift, "method 'onClick'");
    view2131363548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_float_praise, "method 'onClick'");
    view2131365764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // R.id.id_0fa5 is used as it stands; onClick needs a case for this same id for the tap to do
    // anything.
    view = Utils.findRequiredView(source, R.id.id_0fa5, "method 'onClick'");
    view2131365797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button, "method 'onClick'");
    view2131365301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_a, "method 'onClick'");
    view2131365042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'onClick'");
    view2131363762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fully qualified R here is the same class as the imported R, so this lookup behaves like
    // the others.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "method 'onClick'");
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0b5d, "method 'onClick'");
    viewRvMedicalText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_c, "method 'onClick'");
    view2131365413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    view2131365490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind() already ran, and the call throws
    // instead of touching view fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Each listener is cleared before its field is nulled; the reverse order would call
    // setOnClickListener on null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvToReply.setOnClickListener(null);
    viewTvToReply = null;
    view2131366539.setOnClickListener(null);
    view2131366539 = null;
    view2131366477.setOnClickListener(null);
    view2131366477 = null;
    view2131366684.setOnClickListener(null);
    view2131366684 = null;
    view2131363565.setOnClickListener(null);
    view2131363565 = null;
    view2131363548.setOnClickListener(null);
    view2131363548 = null;
    view2131365764.setOnClickListener(null);
    view2131365764 = null;
    view2131365797.setOnClickListener(null);
    view2131365797 = null;
    view2131365301.setOnClickListener(null);
    view2131365301 = null;
    view2131365042.setOnClickListener(null);
    view2131365042 = null;
    view2131363762.setOnClickListener(null);
    view2131363762 = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRvMedicalText.setOnClickListener(null);
    viewRvMedicalText = null;
    view2131365413.setOnClickListener(null);
    view2131365413 = null;
    view2131365490.setOnClickListener(null);
    view2131365490 = null;
  }
}
