/*
 * Binds SetPatientToGroupActivity's iv_left and tv_right views to the activity's onClick(View),
 * storing them as titleBackView and actionView, and undoes both bindings in unbind. The ids come
 * from com.gartero.chat.R, written out in full because this file does not import R.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the back view and an action view of SetPatientToGroupActivity to onClick.
 */
public final class SetPatientToGroupActivity_ViewBinding implements Unbinder {
	/**
	 * The decor view root means the activity's content must be set first.
	 */
	@UiThread
	public SetPatientToGroupActivity_ViewBinding(final SetPatientToGroupActivity _activity) {
		this(_activity, _activity.getWindow().getDecorView());
	}
	
	/**
	 * Throws IllegalStateException if already unbound, which it detects from the null target.
	 */
	@Override
	public void unbind() {
		SetPatientToGroupActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.actionView.setOnClickListener(null);
		this.actionView = null;
	}
	
	@UiThread
	public SetPatientToGroupActivity_ViewBinding(final SetPatientToGroupActivity _activity, View paramView) {
		this.target = _activity;
		View localView1 = Utils.findRequiredView(paramView, com.gartero.chat.R.id.iv_left, "method 'onClick'");
		this.titleBackView = localView1;
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		// tv_right is kept in actionView. The activity receives this view object and must tell it
		// apart from iv_left itself.
		View localView2 = Utils.findRequiredView(paramView, com.gartero.chat.R.id.tv_right, "method 'onClick'");
		this.actionView = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
	}
	
	public SetPatientToGroupActivity target;
	
	public View titleBackView;
	
	public View actionView;
}
