/*
 * Lets a tap on any of thirty views in an activity's layout reach one handler, and later detaches
 * them. Construction looks up each id in a view tree, stores the view in a field and installs a
 * debouncing listener that passes the clicked view to target.onClick. unbind walks the same fields
 * in the same order, removes each listener and nulls the field. The target field links the two
 * phases: it is set once by the constructor and cleared by the first unbind, which is how a
 * repeated unbind is detected.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects FenraLiaActivity's click handling to thirty views of its layout. Each view gets a
 * listener that forwards to target.onClick, and unbind removes every listener again. A view kept
 * here must be both found in the constructor and released in unbind. Otherwise unbind either fails
 * on a null field or leaves a listener attached.
 */
public final class FenraLiaActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives every click. It is non-null from construction until the first unbind,
   * which nulls it and then relies on that null to reject later calls.
   */
  public FenraLiaActivity target;

  /**
   * Each View field holds one looked-up view so that unbind can reach it again; within this class
   * no field is read anywhere else.
   */
  public View clickableView1;

  public View tvHealth;

  public View clickableView2;

  public View clickableView3;

  public View clickableView4;

  public View imgCall;

  public View clickableView5;

  public View linNote;

  public View clickableView6;

  public View clickableView7;

  public View clickableView8;

  public View linSendMessage;

  public View linCallPhone;

  public View ivAvatar;

  public View tvReferral;

  public View llReferral;

  public View llPhone;

  public View clickableView9;

  public View clickableView10;

  public View clickableView11;

  public View linRecord;

  public View clickableView12;

  public View clickableView13;

  public View clickableView14;

  public View view2;

  public View view3;

  public View view4;

  public View clickableView15;

  public View tvReferral2;

  public View clickableView16;

  /**
   * Searches the activity's whole window through its decor view, so the layout must already be
   * set; otherwise the first required lookup throws.
   */
  @UiThread
  public FenraLiaActivity_ViewBinding(FenraLiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that holds these ids. Lookups run in field order and stop at the
   * first missing id, because findRequiredView throws IllegalStateException naming the id and the
   * text "method 'onClick'". Views found before the failure keep their listeners, and no binding
   * object is returned.
   */
  @UiThread
  public FenraLiaActivity_ViewBinding(final FenraLiaActivity target, View source) {
    this.target = target;

    // Reused for each lookup; after the constructor returns, only the fields keep references to
    // the views.
    View view;
    // The literal integer is matched the same way as an R.id constant: it must equal the id of a
    // view under source at run time. Unlike an R.id reference, it does not follow resource
    // changes, so after the layout or resources change it must be checked by hand.
    view = Utils.findRequiredView(source, 2131363377, "method 'onClick'");
    clickableView1 = view;
    // ButterKnife's DebouncingOnClickListener lets one click through, then ignores further clicks
    // on any view it guards until it re-enables itself on the main thread. A fast double tap
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler forwards the same way, so the clicked View v is the only argument that
        // tells the thirty cases apart.
        target.onClick(v);
      }
    });
    // Named R.id constants resolve through the imported R class at compile time, so a renamed or
    // removed id fails the build rather than failing at run time as a wrong literal would.
    view = Utils.findRequiredView(source, R.id.tv_health, "method 'onClick'");
    tvHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362338, "method 'onClick'");
    clickableView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365893, "method 'onClick'");
    clickableView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366031, "method 'onClick'");
    clickableView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call, "method 'onClick'");
    imgCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363788, "method 'onClick'");
    clickableView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_note, "method 'onClick'");
    linNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363866, "method 'onClick'");
    clickableView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363867, "method 'onClick'");
    clickableView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363868, "method 'onClick'");
    clickableView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_send_message, "method 'onClick'");
    linSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_call_phone, "method 'onClick'");
    linCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the app's resources, so the
    // layout must use that iv_avatar.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "method 'onClick'");
    ivAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_referral, ll_referral and the later tv_referral2 are three distinct ids, and each needs
    // its own view in the layout; one present does not stand in for another.
    view = Utils.findRequiredView(source, R.id.tv_referral, "method 'onClick'");
    tvReferral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_referral, "method 'onClick'");
    llReferral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This lookup and the next two use literal ids, so the same hand check against the layout
    // applies to them.
    view = Utils.findRequiredView(source, 2131366316, "method 'onClick'");
    clickableView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366569, "method 'onClick'");
    clickableView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365514, "method 'onClick'");
    clickableView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_record, "method 'onClick'");
    linRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366030, "method 'onClick'");
    clickableView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363637, "method 'onClick'");
    clickableView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131367453, "method 'onClick'");
    clickableView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view2, view3 and view4 use the same names for field and id, unlike the numbered
    // clickableView fields, whose names say nothing about their ids.
    view = Utils.findRequiredView(source, R.id.view2, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131367022, "method 'onClick'");
    clickableView15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_referral2, "method 'onClick'");
    tvReferral2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup. A view added after it also needs a field here and a matching pair in unbind.
    view = Utils.findRequiredView(source, 2131366205, "method 'onClick'");
    clickableView16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor. Each view's listener captured target, so removing it means a view that
   * outlives this binding no longer reaches the activity through it.
   */
  @Override
  public void unbind() {
    FenraLiaActivity target = this.target;
    // A repeated call ends here because the first call nulled target. The check runs before any
    // listener is touched, so the repeated call changes nothing before it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the binding stops holding the activity even before the listeners
    // below are removed.
    this.target = null;

    // Each pair removes the listener and then drops the field's reference. The pairs follow
    // constructor order, but each view is cleared on its own, so their order carries no
    // dependency.
    clickableView1.setOnClickListener(null);
    clickableView1 = null;
    tvHealth.setOnClickListener(null);
    tvHealth = null;
    clickableView2.setOnClickListener(null);
    clickableView2 = null;
    clickableView3.setOnClickListener(null);
    clickableView3 = null;
    clickableView4.setOnClickListener(null);
    clickableView4 = null;
    imgCall.setOnClickListener(null);
    imgCall = null;
    clickableView5.setOnClickListener(null);
    clickableView5 = null;
    linNote.setOnClickListener(null);
    linNote = null;
    clickableView6.setOnClickListener(null);
    clickableView6 = null;
    clickableView7.setOnClickListener(null);
    clickableView7 = null;
    clickableView8.setOnClickListener(null);
    clickableView8 = null;
    linSendMessage.setOnClickListener(null);
    linSendMessage = null;
    linCallPhone.setOnClickListener(null);
    linCallPhone = null;
    ivAvatar.setOnClickListener(null);
    ivAvatar = null;
    tvReferral.setOnClickListener(null);
    tvReferral = null;
    llReferral.setOnClickListener(null);
    llReferral = null;
    llPhone.setOnClickListener(null);
    llPhone = null;
    clickableView9.setOnClickListener(null);
    clickableView9 = null;
    clickableView10.setOnClickListener(null);
    clickableView10 = null;
    clickableView11.setOnClickListener(null);
    clickableView11 = null;
    linRecord.setOnClickListener(null);
    linRecord = null;
    clickableView12.setOnClickListener(null);
    clickableView12 = null;
    clickableView13.setOnClickListener(null);
    clickableView13 = null;
    clickableView14.setOnClickListener(null);
    clickableView14 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    clickableView15.setOnClickListener(null);
    clickableView15 = null;
    tvReferral2.setOnClickListener(null);
    tvReferral2 = null;
    // Final pair; after it, every view bound in the constructor has had its listener set to null.
    clickableView16.setOnClickListener(null);
    clickableView16 = null;
  }
}
