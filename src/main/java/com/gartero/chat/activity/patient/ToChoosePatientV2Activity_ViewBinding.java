/*
 * Binds ToChoosePatientV2Activity's iv_back, ll_filter, btn_submit and btn_referral views to its
 * onClick(View) handler, each through a debouncing listener that forwards the tapped view. It
 * keeps them in titleBackView, llFilter, btnSubmit and actionView. It mirrors
 * ToChoosePatientActivity_ViewBinding, except that the back view uses iv_back instead of
 * btn_head_back.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ToChoosePatientV2Activity_ViewBinding implements Unbinder {
	/**
	 * The decor view root requires the activity's content to be set before binding.
	 */
	@UiThread
	public ToChoosePatientV2Activity_ViewBinding(final ToChoosePatientV2Activity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	/**
	 * Once only: target is null after the first call, so a second call throws
	 * IllegalStateException.
	 */
	@Override
	public void unbind() {
		ToChoosePatientV2Activity activity = this.target;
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
	public ToChoosePatientV2Activity_ViewBinding(final ToChoosePatientV2Activity activity, View view) {
		this.target = activity;
		View localView1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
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
		// The fully qualified R here is the same class as the imported one.
		localView2 = Utils.findRequiredView(view, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
		btnSubmit = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		// Same local variable, new view: btn_referral goes into actionView, the field unbind
		// clears last.
		localView2 = Utils.findRequiredView(view, R.id.btn_referral, "method 'onClick'");
		actionView = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
	}
	
	public ToChoosePatientV2Activity target;
	
	public View titleBackView;
	
	public View llFilter;
	
	public View btnSubmit;
	
	public View actionView;
}
