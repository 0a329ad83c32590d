/*
 * Links seven clickable views of the essay detail screen to the activity's onClick method and
 * removes those links on unbind. Construction looks up each view by id beneath a root view, saves
 * it in a field and sets a debounced listener that calls onClick with the clicked view. Views must
 * exist when bound, and unbind must be called at most once.
 */
package com.gartero.chat.activity.guide;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MedicalEssayDetailActivity_ViewBinding implements Unbinder {
  public MedicalEssayDetailActivity target;

  public View view2131363377;

  public View view2131365702;

  public View view2131363421;

  public View viewTvToReply;

  public View view2131366539;

  public View view2131366477;

  public View view2131366684;

  @UiThread
  public MedicalEssayDetailActivity_ViewBinding(MedicalEssayDetailActivity target) {
    // The decor view serves as the lookup root, so the content view has to be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalEssayDetailActivity_ViewBinding(final MedicalEssayDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source, so binding stops at the first missing view and
    // leaves later views unbound.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131363377 = view;
    // These listeners share a debounce flag, so a rapid second tap anywhere among them before it
    // resets is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all seven views, which it separates by the id of the passed view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view2131365702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    view2131363421 = view;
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
    view = Utils.findRequiredView(source, R.id.rl_all_comment, "method 'onClick'");
    view2131366539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_praise, "method 'onClick'");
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
  }

  @Override
  public void unbind() {
    MedicalEssayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views, so the null check above rejects any later unbind call.
    this.target = null;

    // The anonymous listeners hold target, so removing them ends the views' hold on the activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365702.setOnClickListener(null);
    view2131365702 = null;
    view2131363421.setOnClickListener(null);
    view2131363421 = null;
    viewTvToReply.setOnClickListener(null);
    viewTvToReply = null;
    view2131366539.setOnClickListener(null);
    view2131366539 = null;
    view2131366477.setOnClickListener(null);
    view2131366477 = null;
    view2131366684.setOnClickListener(null);
    view2131366684 = null;
  }
}
