/*
 * Binds only the iv_left view of ShieldedPatientActivity to the activity's onClick(View), through
 * a debouncing listener. unbind, allowed once, removes that listener and the references.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ShieldedPatientActivity_ViewBinding implements Unbinder {
	/**
	 * Uses the window decor view as root; iv_left must already be in it, or IllegalStateException
	 * is thrown.
	 */
	@UiThread
	public ShieldedPatientActivity_ViewBinding(final ShieldedPatientActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	/**
	 * Throws on a repeated call, when target is already null.
	 */
	@Override
	public void unbind() {
		ShieldedPatientActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
	}
	
	@UiThread
	public ShieldedPatientActivity_ViewBinding(final ShieldedPatientActivity activity, View view) {
		this.target = activity;
		View localView = Utils.findRequiredView(view, com.gartero.chat.R.id.iv_left, "method 'onClick'");
		this.titleBackView = localView;
		localView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
	}
	
	public ShieldedPatientActivity target;
	
	public View titleBackView;
}
