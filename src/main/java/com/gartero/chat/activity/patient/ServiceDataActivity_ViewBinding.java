/*
 * Connects fourteen clickable views of ServiceDataActivity to that activity's single onClick(View)
 * handler, and later disconnects them. The two-argument constructor looks up each view by id under
 * a root view and stores it in a public field. It then attaches a ButterKnife
 * DebouncingOnClickListener that forwards the clicked view to the activity, so the activity tells
 * the views apart only by the view object it receives. unbind must run at most once, after
 * construction; it detaches every listener and drops the references to the views and the activity.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ServiceDataActivity_ViewBinding implements Unbinder {
	/**
	 * Uses the activity's window decor view as the search root, so the whole window is searched.
	 * The activity's content must already be set, or the first lookup throws
	 * IllegalStateException.
	 */
	@UiThread
	public ServiceDataActivity_ViewBinding(final ServiceDataActivity _activity) {
		this(_activity, _activity.getWindow().getDecorView());
	}
	
	/**
	 * Throws IllegalStateException on a second call, because the first call sets target to null.
	 * Clearing each listener removes the view's reference to the anonymous listener, which
	 * captures the activity, so a view that outlives this binding does not keep the activity
	 * reachable through it.
	 */
	@Override
	public void unbind() {
		ServiceDataActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.viewClinicNum.setOnClickListener(null);
		this.viewClinicNum = null;
		this.viewGiftOrder.setOnClickListener(null);
		this.viewGiftOrder = null;
		this.btnIncome.setOnClickListener(null);
		this.btnIncome = null;
		this.viewPlusWard.setOnClickListener(null);
		this.viewPlusWard = null;
		this.viewPhysician.setOnClickListener(null);
		this.viewPhysician = null;
		this.viewPatient.setOnClickListener(null);
		this.viewPatient = null;
		this.viewHospital.setOnClickListener(null);
		this.viewHospital = null;
		this.viewComment.setOnClickListener(null);
		this.viewComment = null;
		this.viewGreenAccessWard.setOnClickListener(null);
		this.viewGreenAccessWard = null;
		this.vPreRecord.setOnClickListener(null);
		this.vPreRecord = null;
		this.viewLandeMex.setOnClickListener(null);
		this.viewLandeMex = null;
		this.viewPatientsWard.setOnClickListener(null);
		this.viewPatientsWard = null;
		this.viewDayHospital.setOnClickListener(null);
		this.viewDayHospital = null;
	}
	
	/**
	 * Binds views in the order written below. Each findRequiredView throws IllegalStateException
	 * if its id is absent, so all fourteen ids must be in the hierarchy under paramView. If, say,
	 * the fifth lookup fails, the first four views already carry listeners.
	 */
	@UiThread
	public ServiceDataActivity_ViewBinding(final ServiceDataActivity _activity, View paramView) {
		this.target = _activity;
		// The same id is used for the back view in the other bindings of this package.
		View localView1 = Utils.findRequiredView(paramView, R.id.iv_back, "method 'onClick'");
		this.titleBackView = localView1;
		// DebouncingOnClickListener forwards a click only while its shared static enabled flag is
		// set. It then clears the flag and posts a reset to the view's queue, so a second tap on
		// any debounced view before that reset runs is dropped.
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView2 = Utils.findRequiredView(paramView, R.id.view_clinic_num, "method 'onClick'");
		this.viewClinicNum = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView3 = Utils.findRequiredView(paramView, R.id.view_gift_order, "method 'onClick'");
		this.viewGiftOrder = localView3;
		localView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView4 = Utils.findRequiredView(paramView, R.id.btn_income, "method 'onClick'");
		this.btnIncome = localView4;
		localView4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView5 = Utils.findRequiredView(paramView, R.id.view_plus_ward, "method 'onClick'");
		this.viewPlusWard = localView5;
		localView5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView6 = Utils.findRequiredView(paramView, R.id.view_physician, "method 'onClick'");
		this.viewPhysician = localView6;
		localView6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView7 = Utils.findRequiredView(paramView, R.id.view_patient, "method 'onClick'");
		this.viewPatient = localView7;
		localView7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView8 = Utils.findRequiredView(paramView, R.id.view_hospital, "method 'onClick'");
		this.viewHospital = localView8;
		localView8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView9 = Utils.findRequiredView(paramView, R.id.view_comment, "method 'onClick'");
		this.viewComment = localView9;
		localView9.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView10 = Utils.findRequiredView(paramView, R.id.view_green_access_ward, "method 'onClick'");
		this.viewGreenAccessWard = localView10;
		localView10.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView11 = Utils.findRequiredView(paramView, R.id.v_pre_record, "method 'onClick'");
		this.vPreRecord = localView11;
		localView11.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		// The id view_cloud_ward is paired with the field viewLandeMex, both here and in unbind;
		// keep the two in step if either is renamed.
		View localView12 = Utils.findRequiredView(paramView, R.id.view_cloud_ward, "method 'onClick'");
		this.viewLandeMex = localView12;
		localView12.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView13 = Utils.findRequiredView(paramView, R.id.view_patients_ward, "method 'onClick'");
		this.viewPatientsWard = localView13;
		localView13.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView14 = Utils.findRequiredView(paramView, R.id.view_day_hospital, "method 'onClick'");
		this.viewDayHospital = localView14;
		localView14.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
	}
	
	/**
	 * Non-null from construction until unbind, which uses null here as its already-cleared marker.
	 */
	public ServiceDataActivity target;
	
	/**
	 * Each view field holds its looked-up view from construction until unbind sets it to null, so
	 * reading one after unbind yields null.
	 */
	public View titleBackView;
	public View viewClinicNum;
	public View viewGiftOrder;
	public View btnIncome;
	public View viewPlusWard;
	public View viewPhysician;
	public View viewPatient;
	public View viewHospital;
	public View viewComment;
	public View viewGreenAccessWard;
	public View vPreRecord;
	public View viewLandeMex;
	public View viewPatientsWard;
	public View viewDayHospital;
}
