/*
 * Binds the views of AuthCommonUserActivity. The constructor looks up each required view by ID
 * under a root view, casts it to its widget type and stores it in the activity's fields. Six
 * clickable views get a debounced listener that forwards every click to target.onClick, which
 * tells them apart by view ID. unbind reverses this: it nulls the activity's fields, removes the
 * listeners, and throws if it is called a second time. It must run only after binding succeeded,
 * because it dereferences every holder field without a null check.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthCommonUserActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind. A null value marks the bindings as cleared, and unbind
	 * tests for exactly that to reject a second call.
	 */
	public AuthCommonUserActivity target;

	/**
	 * Raw references kept only so unbind can remove their click listeners; clickView (ll_help) has
	 * no matching field on the activity, so this is its only reference.
	 */
	public View ivBackView;
	public View tvSwitchProfView;
	public View btnNextView;
	public View ctrlLabelView;
	public View ivRightView;
	public View clickView;

	/**
	 * Uses the window's decor view as the search root, so setContentView must already have run or
	 * every required lookup fails.
	 */
	@UiThread
	public AuthCommonUserActivity_ViewBinding(AuthCommonUserActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuthCommonUserActivity_ViewBinding(final AuthCommonUserActivity target, View source) {
		this.target = target;

		// Each findRequiredView throws if the ID is absent under source, using the description
		// string to name the field or method in the error. A layout missing any of these IDs
		// therefore aborts binding.
		View view;
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		// The debouncing listener ignores further clicks until its pending reset runs, so a fast
		// double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_switch_prof, "field 'tvSwitchProf' and method 'onClick'");
		target.tvSwitchProf = Utils.castView(view, com.gartero.chat.R.id.tv_switch_prof, "field 'tvSwitchProf'", TextView.class);
		tvSwitchProfView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// findRequiredViewAsType looks up and casts in one step; a view of another class throws
		// instead of being assigned.
		target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", androidx.appcompat.widget.AppCompatEditText.class);
		target.etId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_id, "field 'etId'", androidx.appcompat.widget.AppCompatEditText.class);
		target.etCompany = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_company, "field 'etCompany'", androidx.appcompat.widget.AppCompatEditText.class);
		target.etDept = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_dept, "field 'etDept'", androidx.appcompat.widget.AppCompatEditText.class);
		target.tvJob = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_job, "field 'tvJob'", androidx.appcompat.widget.AppCompatEditText.class);
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_next, "field 'btnNext' and method 'onClick'");
		target.btnNext = Utils.castView(view, com.gartero.chat.R.id.btn_next, "field 'btnNext'", Button.class);
		btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvNameTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
		target.tvNameTag2 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag_2, "field 'tvNameTag2'", TextView.class);
		// line2 and line3 are kept as plain Views with no cast, so any widget type under those IDs
		// is accepted.
		target.line2 = Utils.findRequiredView(source, com.gartero.chat.R.id.line2, "field 'line2'");
		target.line3 = Utils.findRequiredView(source, com.gartero.chat.R.id.line3, "field 'line3'");
		// tv_tip resolves through the app's R class, so the layout must contain that ID or
		// the lookup fails.
		target.tv_tip = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tip, "field 'tv_tip'", TextView.class);
		target.tv_medical_label = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_medical_label, "field 'tv_medical_label'", TextView.class);
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_label, "field 'ctrl_label' and method 'onClick'");
		target.ctrl_label = Utils.castView(view, com.gartero.chat.R.id.ctrl_label, "field 'ctrl_label'", androidx.constraintlayout.widget.ConstraintLayout.class);
		ctrlLabelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_star_1 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_1, "field 'tv_star_1'", TextView.class);
		target.tv_star_2 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_2, "field 'tv_star_2'", TextView.class);
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
		target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
		ivRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// ll_help is bound only for its click, with no field on the activity; onClick must handle
		// its ID.
		view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
		clickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A local copy lets the fields be cleared through it after this.target has already been
		// nulled.
		AuthCommonUserActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.ivBack = null;
		target.tvTitle = null;
		target.tvSwitchProf = null;
		target.etName = null;
		target.etId = null;
		target.etCompany = null;
		target.etDept = null;
		target.tvJob = null;
		target.btnNext = null;
		target.tvNameTag = null;
		target.tvNameTag2 = null;
		target.line2 = null;
		target.line3 = null;
		target.tv_tip = null;
		target.tv_medical_label = null;
		target.ctrl_label = null;
		target.tv_star_1 = null;
		target.tv_star_2 = null;
		target.iv_right = null;

		// Listeners are detached before the holder references are dropped, so the views no longer
		// point back into the activity through the anonymous listeners.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		tvSwitchProfView.setOnClickListener(null);
		tvSwitchProfView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
		ctrlLabelView.setOnClickListener(null);
		ctrlLabelView = null;
		ivRightView.setOnClickListener(null);
		ivRightView = null;
		clickView.setOnClickListener(null);
		clickView = null;
	}
}
