/*
 * Binds TWSettingActivity's iv_back and btn_submit views to the activity's onClick(View) through
 * debouncing listeners. The constructor fills target and both view fields, and unbind empties them
 * once, throwing if called again.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TWSettingActivity_ViewBinding implements Unbinder {
	/**
	 * The root is the window decor view, so both ids must already be inflated into the window.
	 */
	@UiThread
	public TWSettingActivity_ViewBinding(final TWSettingActivity _activity) {
		this(_activity, _activity.getWindow().getDecorView());
	}
	
	@Override
	public void unbind() {
		TWSettingActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.btnSubmit.setOnClickListener(null);
		this.btnSubmit = null;
	}
	
	@UiThread
	public TWSettingActivity_ViewBinding(final TWSettingActivity _activity, View paramView) {
		this.target = _activity;
		View localView1 = Utils.findRequiredView(paramView, R.id.iv_back, "method 'onClick'");
		this.titleBackView = localView1;
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		// Both listeners share ButterKnife's static debounce flag, so a submit tap right after a
		// back tap, before the posted reset runs, is ignored.
		View localView2 = Utils.findRequiredView(paramView, R.id.btn_submit, "method 'onClick'");
		this.btnSubmit = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
	}
	
	public TWSettingActivity target;
	
	public View titleBackView;
	
	public View btnSubmit;
}
