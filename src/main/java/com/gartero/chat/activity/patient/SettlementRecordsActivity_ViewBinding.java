/*
 * Binds SettlementRecordsActivity's iv_left view and task_detail view to the activity's
 * onClick(View) through debouncing listeners. It keeps them in titleBackView and actionView until
 * unbind clears the listeners and fields, once.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettlementRecordsActivity_ViewBinding implements Unbinder {
	/**
	 * Searches the window decor view, so it must run after the activity's content view is set.
	 */
	@UiThread
	public SettlementRecordsActivity_ViewBinding(final SettlementRecordsActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	/**
	 * A second call throws IllegalStateException because target is already null.
	 */
	@Override
	public void unbind() {
		SettlementRecordsActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.actionView.setOnClickListener(null);
		this.actionView = null;
	}
	
	@UiThread
	public SettlementRecordsActivity_ViewBinding(final SettlementRecordsActivity _activity, View view) {
		this.target = _activity;
		View localView1 = Utils.findRequiredView(view, com.gartero.chat.R.id.iv_left, "method 'onClick'");
		this.titleBackView = localView1;
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		// The task_detail id is stored as actionView, the name unbind uses to clear it.
		View localView2 = Utils.findRequiredView(view, com.gartero.chat.R.id.task_detail, "method 'onClick'");
		this.actionView = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
	}
	
	public SettlementRecordsActivity target;
	
	public View titleBackView;
	
	public View actionView;
}
