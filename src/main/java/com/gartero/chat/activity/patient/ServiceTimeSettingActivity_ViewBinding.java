/*
 * Attaches ServiceTimeSettingActivity's back view and btn_submit view to the activity's
 * onClick(View) through debouncing listeners, and detaches both in unbind. Both ids must be
 * present under the root, or construction throws IllegalStateException.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ServiceTimeSettingActivity_ViewBinding implements Unbinder {
	/**
	 * The root is the window decor view, so both ids are searched across the whole window.
	 */
	@UiThread
	public ServiceTimeSettingActivity_ViewBinding(final ServiceTimeSettingActivity paramActivity) {
		this(paramActivity, paramActivity.getWindow().getDecorView());
	}
	
	/**
	 * Valid once: on a second call the null target makes it throw before any field is touched.
	 */
	@Override
	public void unbind() {
		ServiceTimeSettingActivity paramActivity = this.target;
		if (paramActivity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.btnSubmit.setOnClickListener(null);
		this.btnSubmit = null;
	}
	
	@UiThread
	public ServiceTimeSettingActivity_ViewBinding(final ServiceTimeSettingActivity _activity, View paramView) {
		this.target = _activity;
		View localView1 = Utils.findRequiredView(paramView, R.id.iv_back, "method 'onClick'");
		this.titleBackView = localView1;
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView2 = Utils.findRequiredView(paramView, R.id.btn_submit, "method 'onClick'");
		this.btnSubmit = localView2;
		// The debounce flag is shared, so a submit tap is dropped if it comes before the UI thread
		// runs the reset posted by a back tap.
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
	}
	
	public ServiceTimeSettingActivity target;
	
	public View titleBackView;
	
	public View btnSubmit;
}
