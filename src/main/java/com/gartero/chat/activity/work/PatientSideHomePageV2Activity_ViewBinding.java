/*
 * Looks up five clickable views in a PatientSideHomePageV2Activity layout, keeps them in fields,
 * and sends each debounced click to the activity's onClick. Two of them, tv_to_consult and
 * tv_to_consult_bottom, are separate IDs, each with its own field and listener. unbind removes all
 * five listeners and references, and throws if the bindings were already cleared.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientSideHomePageV2Activity_ViewBinding implements Unbinder {
  public PatientSideHomePageV2Activity target;

  public View backView;

  public View ivSendLove;

  public View tvToConsult;

  public View tvToConsultBottom;

  public View tvContent;

  @UiThread
  public PatientSideHomePageV2Activity_ViewBinding(PatientSideHomePageV2Activity target) {
    // Binds against the decor view of the activity's window, and the lookups below fail unless the
    // content view was set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientSideHomePageV2Activity_ViewBinding(
      final PatientSideHomePageV2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that comes before the re-enable posted by the
    // previous click has run, so rapid taps on these views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_love, "method 'onClick'");
    ivSendLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_consult, "method 'onClick'");
    tvToConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_consult_bottom, "method 'onClick'");
    tvToConsultBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view under iv_chat is stored as tvContent, and unbind clears it by that name.
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onClick'");
    tvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With target null, a repeat call throws at the check before it touches the view fields that
    // were already cleared.
    target = null;


    backView.setOnClickListener(null);
    backView = null;

    ivSendLove.setOnClickListener(null);
    ivSendLove = null;

    tvToConsult.setOnClickListener(null);
    tvToConsult = null;

    tvToConsultBottom.setOnClickListener(null);
    tvToConsultBottom = null;

    tvContent.setOnClickListener(null);
    tvContent = null;
  }
}
