/*
 * Connects VisitInstructionsActivity's iv_back, btn_submit and rl_item2 views to the activity's
 * onClick(View), storing them as titleBackView, btnSubmit and actionView. The constructor must be
 * given a root that contains all three ids. unbind, callable once, clears the three listeners and
 * fields in that order.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds three views of VisitInstructionsActivity to onClick: the back view, an action view and
 * btn_submit.
 */
public final class VisitInstructionsActivity_ViewBinding implements Unbinder {
	/**
	 * Uses the window decor view, so it must run after the activity has set its content.
	 */
	@UiThread
	public VisitInstructionsActivity_ViewBinding(final VisitInstructionsActivity _activity) {
		this(_activity, _activity.getWindow().getDecorView());
	}
	
	/**
	 * A repeated call throws because target is already null. The listeners are cleared because
	 * each one captures the activity.
	 */
	@Override
	public void unbind() {
		VisitInstructionsActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.btnSubmit.setOnClickListener(null);
		this.btnSubmit = null;
		this.actionView.setOnClickListener(null);
		this.actionView = null;
	}
	
	@UiThread
	public VisitInstructionsActivity_ViewBinding(final VisitInstructionsActivity _activity, View paramView) {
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
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		// rl_item2 is stored as actionView; its listener, like the others, forwards the tapped
		// view unchanged.
		View localView3 = Utils.findRequiredView(paramView, R.id.rl_item2, "method 'onClick'");
		this.actionView = localView3;
		localView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
	}
	
	public VisitInstructionsActivity target;
	
	public View titleBackView;
	
	public View btnSubmit;
	
	public View actionView;
}
