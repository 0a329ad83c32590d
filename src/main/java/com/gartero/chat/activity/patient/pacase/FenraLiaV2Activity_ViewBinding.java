/*
 * Lets a tap on any of forty-seven views in an activity's layout reach one handler, and removes
 * those links on unbind. The two-argument constructor finds each id under a root view, keeps the
 * view in a field and attaches a debouncing listener that hands the clicked view to
 * target.onClick. The one-argument form uses the activity's decor view as that root. unbind then
 * clears the same fields in the same order. The target field is the only state shared by both
 * phases, and unbind may run only once per instance.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects FenraLiaV2Activity's click handling to forty-seven views. It binds every id that
 * FenraLiaActivity_ViewBinding binds, plus seventeen more, so both layouts must define the
 * shared ids. A change to a shared id has to be made in both files. A view kept here must
 * be both found in the constructor and released in unbind. Otherwise unbind either fails on a null
 * field or leaves a listener attached.
 */
public final class FenraLiaV2Activity_ViewBinding implements Unbinder {
  /**
   * Receives every click. It is non-null between construction and the first unbind; that unbind
   * nulls it, and a later unbind uses the null to throw.
   */
  public FenraLiaV2Activity target;

  /**
   * Each View field exists only so unbind can remove the listener it was given; within this class
   * the fields are written once and read only by unbind.
   */
  public View clickableView1;

  public View tvHealth;

  public View clickableView2;

  public View viewHealth;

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
   * This field and the fifteen after it, together with viewHealth, are the views the shorter
   * binding has no field for: 16 + 1 = 17, and 30 + 17 = 47 fields in all.
   */
  public View clickableView17;

  public View clickableView18;

  public View tvContactPatient;

  public View clickableView19;

  public View clickableView20;

  public View clickableView21;

  public View clickableView22;

  public View vJbxx;

  public View clickableView23;

  public View clickableView24;

  public View vZs;

  public View vXbs;

  public View vJws;

  public View vGms;

  public View vJcbg;

  public View clickableView25;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be in place
   * first; otherwise the first lookup throws.
   */
  @UiThread
  public FenraLiaV2Activity_ViewBinding(FenraLiaV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup in this constructor names its id through R, so an id removed from the resources
   * fails the build rather than the lookup. Lookups run top to bottom, and the first view not
   * found under source throws IllegalStateException. Views already bound keep their listeners, and
   * no binding object results.
   */
  @UiThread
  public FenraLiaV2Activity_ViewBinding(final FenraLiaV2Activity target, View source) {
    this.target = target;

    // Temporary holder reused by every lookup; only the fields keep the views once the constructor
    // returns.
    View view;
    // This id must be in the inflated layout, and the same value is bound in the other medical case
    // binding. The text argument names the method this view is bound for.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickableView1 = view;
    // DebouncingOnClickListener passes one click and drops others on any view it guards until it
    // re-enables itself on the main thread. A quick double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All forty-seven handlers forward identically, so the View v passed in is the only thing
        // that separates one case from another.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health, "method 'onClick'");
    tvHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name says nothing about the id; clickableView2 holds layout_patient, so a change
    // to this id needs no rename.
    view = Utils.findRequiredView(source, R.id.layout_patient, "method 'onClick'");
    clickableView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only by this class and absent from FenraLiaActivity_ViewBinding, so only the V2
    // layout needs view_health.
    view = Utils.findRequiredView(source, R.id.view_health, "method 'onClick'");
    viewHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospital_service, "method 'onClick'");
    clickableView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view_case_options and tv_hospital_service go into numbered fields, as do most ids in this
    // class. To map a field to its id, read the lookup that assigns it.
    view = Utils.findRequiredView(source, R.id.view_case_options, "method 'onClick'");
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
    view = Utils.findRequiredView(source, R.id.lin_label, "method 'onClick'");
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
    // ll_0, ll_1 and ll_2 are three separate required views. A layout lacking any one of them
    // makes construction throw at that lookup.
    view = Utils.findRequiredView(source, R.id.ll_0, "method 'onClick'");
    clickableView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    clickableView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClick'");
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
    // id_11ac and id_12a9 are used as they stand; like every id here, they must exist under
    // source.
    view = Utils.findRequiredView(source, R.id.id_11ac, "method 'onClick'");
    clickableView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_12a9, "method 'onClick'");
    clickableView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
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
    view = Utils.findRequiredView(source, R.id.view_set_bed, "method 'onClick'");
    clickableView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    clickableView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_mask, "method 'onClick'");
    clickableView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view2, view3 and view4 keep their id names as field names, unlike the numbered fields around
    // them.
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
    // tv_health2 is stored in clickableView15 and not in tvHealth; the two are different views
    // with separate listeners.
    view = Utils.findRequiredView(source, R.id.tv_health2, "method 'onClick'");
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
    view = Utils.findRequiredView(source, R.id.tv_more_operation, "method 'onClick'");
    clickableView16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the end, the ids are bound only by this class and not by
    // FenraLiaActivity_ViewBinding.
    view = Utils.findRequiredView(source, R.id.tv_add_label, "method 'onClick'");
    clickableView17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the lookup just before it, this one adds a view that the shorter binding never sees, so
    // only the V2 layout must supply tv_add_remark.
    view = Utils.findRequiredView(source, R.id.tv_add_remark, "method 'onClick'");
    clickableView18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_patient, "method 'onClick'");
    tvContactPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tx_all, tx_yh, tx_hz and tx_zy are four sibling required views bound one after another; each
    // gets its own listener and its own numbered field.
    view = Utils.findRequiredView(source, R.id.tx_all, "method 'onClick'");
    clickableView19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_yh, "method 'onClick'");
    clickableView20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_hz, "method 'onClick'");
    clickableView21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_zy, "method 'onClick'");
    clickableView22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v_jbxx is kept under a field named after its id, like v_zs, v_xbs, v_jws, v_gms and v_jcbg
    // below.
    view = Utils.findRequiredView(source, R.id.v_jbxx, "method 'onClick'");
    vJbxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_set_label, "method 'onClick'");
    clickableView23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add_note, "method 'onClick'");
    clickableView24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v_zs through v_jcbg are five consecutive required lookups. Removing one from the layout
    // stops construction at that point, so the views after it get no listener.
    view = Utils.findRequiredView(source, R.id.v_zs, "method 'onClick'");
    vZs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_xbs, "method 'onClick'");
    vXbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_jws, "method 'onClick'");
    vJws = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gms, "method 'onClick'");
    vGms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_jcbg, "method 'onClick'");
    vJcbg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup. A view added after it needs a field above and a matching pair at the end of
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    clickableView25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor. Each listener captured target, so removing it stops the views, which
   * may outlive this binding, from reaching the activity through it.
   */
  @Override
  public void unbind() {
    FenraLiaV2Activity target = this.target;
    // Reached on any call after the first, since the first nulled target. The check comes before
    // any listener is removed, so the extra call changes nothing before it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are cleared, so the binding drops its own reference to the activity
    // first.
    this.target = null;

    // Each pair sets the listener to null and then drops the reference. The pairs follow
    // constructor order, though no pair depends on another.
    clickableView1.setOnClickListener(null);
    clickableView1 = null;
    tvHealth.setOnClickListener(null);
    tvHealth = null;
    clickableView2.setOnClickListener(null);
    clickableView2 = null;
    // Cleared here as well, because viewHealth was bound in the constructor even though the
    // shorter binding has no such field.
    viewHealth.setOnClickListener(null);
    viewHealth = null;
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
    clickableView16.setOnClickListener(null);
    clickableView16 = null;
    // From this pair onward, the clears cover views that only this class binds, matching the
    // lookups from tv_add_label to iv_collect.
    clickableView17.setOnClickListener(null);
    clickableView17 = null;
    clickableView18.setOnClickListener(null);
    clickableView18 = null;
    tvContactPatient.setOnClickListener(null);
    tvContactPatient = null;
    clickableView19.setOnClickListener(null);
    clickableView19 = null;
    clickableView20.setOnClickListener(null);
    clickableView20 = null;
    clickableView21.setOnClickListener(null);
    clickableView21 = null;
    clickableView22.setOnClickListener(null);
    clickableView22 = null;
    vJbxx.setOnClickListener(null);
    vJbxx = null;
    clickableView23.setOnClickListener(null);
    clickableView23 = null;
    clickableView24.setOnClickListener(null);
    clickableView24 = null;
    vZs.setOnClickListener(null);
    vZs = null;
    vXbs.setOnClickListener(null);
    vXbs = null;
    vJws.setOnClickListener(null);
    vJws = null;
    vGms.setOnClickListener(null);
    vGms = null;
    vJcbg.setOnClickListener(null);
    vJcbg = null;
    // Final pair; after it, all forty-seven listeners set in the constructor have been removed.
    clickableView25.setOnClickListener(null);
    clickableView25 = null;
  }
}
