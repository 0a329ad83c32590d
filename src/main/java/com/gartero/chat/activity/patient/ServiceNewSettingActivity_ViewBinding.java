/*
 * Connects eight views of ServiceNewSettingActivity, found by id under a root view, to the
 * activity's onClick(View) handler, each through a ButterKnife DebouncingOnClickListener that
 * passes the clicked view on. The constructor stores each view in a public field before wiring it.
 * unbind, valid once, clears every listener and field.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ServiceNewSettingActivity_ViewBinding implements Unbinder {
	/**
	 * Searches from the activity's window decor view, which holds the layout's views only once the
	 * activity's content is set.
	 */
	@UiThread
	public ServiceNewSettingActivity_ViewBinding(final ServiceNewSettingActivity paramActivity) {
		this(paramActivity, paramActivity.getWindow().getDecorView());
	}
	
	/**
	 * A second call finds target already null and throws IllegalStateException. The listeners are
	 * set to null because each one captures the activity.
	 */
	@Override
	public void unbind() {
		ServiceNewSettingActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.v5View.setOnClickListener(null);
		this.v5View = null;
		this.v6View.setOnClickListener(null);
		this.v6View = null;
		this.v4View.setOnClickListener(null);
		this.v4View = null;
		this.v22View.setOnClickListener(null);
		this.v22View = null;
		this.v12View.setOnClickListener(null);
		this.v12View = null;
		this.v122View.setOnClickListener(null);
		this.v122View = null;
		this.vTwView.setOnClickListener(null);
		this.vTwView = null;
	}
	
	/**
	 * All eight ids must resolve. Lookups run top to bottom and stop at the first missing id.
	 */
	@UiThread
	public ServiceNewSettingActivity_ViewBinding(final ServiceNewSettingActivity _activity, View paramView) {
		this.target = _activity;
		// Uses the same id as the back view in the other bindings. A lookup failure
		// throws IllegalStateException.
		View localView1 = Utils.findRequiredView(paramView, R.id.iv_back, "method 'onClick'");
		this.titleBackView = localView1;
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		// The ids v5, v6, v4, v22 and v12 are also bound by ServiceSettingActivity_ViewBinding,
		// but each binding searches only under the root it is given.
		View localView2 = Utils.findRequiredView(paramView, R.id.v5, "method 'onClick'");
		this.v5View = localView2;
		// Debounced: a tap is forwarded only if no debounced click has been handled since the UI
		// thread last ran the listener's posted reset.
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView3 = Utils.findRequiredView(paramView, R.id.v6, "method 'onClick'");
		this.v6View = localView3;
		localView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				_activity.onClick(paramView);
			}
		});
		View localView4 = Utils.findRequiredView(paramView, R.id.v4, "method 'onClick'");
		this.v4View = localView4;
		localView4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				_activity.onClick(param1View);
			}
		});
		View localView5 = Utils.findRequiredView(paramView, R.id.v22, "method 'onClick'");
		this.v22View = localView5;
		localView5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				_activity.onClick(param1View);
			}
		});
		View localView6 = Utils.findRequiredView(paramView, R.id.v12, "method 'onClick'");
		this.v12View = localView6;
		localView6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				_activity.onClick(param1View);
			}
		});
		View localView7 = Utils.findRequiredView(paramView, R.id.v122, "method 'onClick'");
		this.v122View = localView7;
		localView7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				_activity.onClick(param1View);
			}
		});
		View localView8 = Utils.findRequiredView(paramView, R.id.v_tw, "method 'onClick'");
		this.vTwView = localView8;
		localView8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				_activity.onClick(param1View);
			}
		});
	}
	
	/**
	 * Null after unbind; unbind relies on this to detect a repeated call.
	 */
	public ServiceNewSettingActivity target;
	
	public View titleBackView;
	
	public View v5View;
	
	public View v6View;
	
	public View v4View;
	
	public View v22View;
	
	public View v12View;
	
	public View v122View;
	
	public View vTwView;
}
