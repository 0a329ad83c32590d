/*
 * Binds four views of ToChoosePatientActivity (btn_head_back, ll_filter, btn_submit and
 * btn_referral) to the activity's onClick(View) through debouncing listeners. It stores them as
 * titleBackView, llFilter, btnSubmit and actionView. unbind clears the listeners and fields once
 * and throws if called again.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ToChoosePatientActivity_ViewBinding implements Unbinder {
	/**
	 * Searches the whole window through its decor view; all four ids must be present.
	 */
	@UiThread
	public ToChoosePatientActivity_ViewBinding(final ToChoosePatientActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	/**
	 * target doubles as the bound or unbound marker; setting it to null first makes any later call
	 * throw IllegalStateException.
	 */
	@Override
	public void unbind() {
		ToChoosePatientActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.llFilter.setOnClickListener(null);
		this.llFilter = null;
		this.btnSubmit.setOnClickListener(null);
		this.btnSubmit = null;
		this.actionView.setOnClickListener(null);
		this.actionView = null;
	}
	
	@UiThread
	public ToChoosePatientActivity_ViewBinding(final ToChoosePatientActivity activity, View view) {
		this.target = activity;
		View localView1 = Utils.findRequiredView(view, R.id.btn_head_back, "method 'onClick'");
		this.titleBackView = localView1;
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		View localView2 = Utils.findRequiredView(view, R.id.ll_filter, "method 'onClick'");
		this.llFilter = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		// localView2 is reused for the next two lookups. Each view is copied into its field before
		// the variable is reassigned, so every field keeps its own view. com.gartero.chat.R is the
		// same class as the imported R.
		localView2 = Utils.findRequiredView(view, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
		btnSubmit = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		localView2 = Utils.findRequiredView(view, R.id.btn_referral, "method 'onClick'");
		actionView = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
	}
	
	public ToChoosePatientActivity target;
	
	public View titleBackView;
	
	public View llFilter;
	
	public View btnSubmit;
	
	public View actionView;
}
