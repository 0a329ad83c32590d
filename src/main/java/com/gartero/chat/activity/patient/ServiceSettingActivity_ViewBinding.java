/*
 * Wires ServiceSettingActivity's clickable views to its one onClick(View) handler. The constructor
 * finds each view by id under a root, keeps it in a public field and attaches a debouncing
 * listener that hands the clicked view to the activity, which must branch on that view. unbind
 * reverses this once, in the same field order, and throws if called again.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ten views of ServiceSettingActivity to onClick. All ten must exist in the layout.
 */
public final class ServiceSettingActivity_ViewBinding implements Unbinder {
	/**
	 * Uses the window decor view as root, so the activity's content view must already be set when
	 * this is called.
	 */
	@UiThread
	public ServiceSettingActivity_ViewBinding(final ServiceSettingActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	/**
	 * The target check comes before any clearing, so a repeated call throws IllegalStateException.
	 * Without the check it would reach the already-null fields and throw NullPointerException.
	 */
	@Override
	public void unbind() {
		ServiceSettingActivity activity = this.target;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		this.titleBackView.setOnClickListener(null);
		this.titleBackView = null;
		this.settingEntryView.setOnClickListener(null);
		this.settingEntryView = null;
		this.v2View.setOnClickListener(null);
		this.v2View = null;
		this.v5View.setOnClickListener(null);
		this.v5View = null;
		this.v6View.setOnClickListener(null);
		this.v6View = null;
		this.tvMdtSetting.setOnClickListener(null);
		this.tvMdtSetting = null;
		this.v4View.setOnClickListener(null);
		this.v4View = null;
		this.v22View.setOnClickListener(null);
		this.v22View = null;
		this.v3View.setOnClickListener(null);
		this.v3View = null;
		this.v12View.setOnClickListener(null);
		this.v12View = null;
	}
	
	/**
	 * The tenth lookup, v12, runs only if the nine before it succeed. Any absent id throws
	 * IllegalStateException, with a message that includes the description "method 'onClick'".
	 */
	@UiThread
	public ServiceSettingActivity_ViewBinding(final ServiceSettingActivity activity, View view) {
		this.target = activity;
		View localView1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
		this.titleBackView = localView1;
		// Each debounced click is forwarded to activity.onClick, with the tapped view as the
		// argument.
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		// The view with id view_counsel_setting is stored as settingEntryView, the name unbind
		// uses to clear it.
		View localView2 = Utils.findRequiredView(view, R.id.view_counsel_setting, "method 'onClick'");
		this.settingEntryView = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		View localView3 = Utils.findRequiredView(view, R.id.v2, "method 'onClick'");
		this.v2View = localView3;
		localView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		View localView4 = Utils.findRequiredView(view, R.id.v5, "method 'onClick'");
		this.v5View = localView4;
		localView4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		View localView5 = Utils.findRequiredView(view, R.id.v6, "method 'onClick'");
		this.v6View = localView5;
		localView5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		// tv_mdt_setting is held as a plain View like the others; only click handling is attached
		// to it.
		View localView6 = Utils.findRequiredView(view, R.id.tv_mdt_setting, "method 'onClick'");
		this.tvMdtSetting = localView6;
		localView6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramView) {
				activity.onClick(paramView);
			}
		});
		View localView7 = Utils.findRequiredView(view, R.id.v4, "method 'onClick'");
		this.v4View = localView7;
		localView7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				activity.onClick(param1View);
			}
		});
		View localView8 = Utils.findRequiredView(view, R.id.v22, "method 'onClick'");
		this.v22View = localView8;
		localView8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				activity.onClick(param1View);
			}
		});
		View localView9 = Utils.findRequiredView(view, R.id.v3, "method 'onClick'");
		this.v3View = localView9;
		localView9.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				activity.onClick(param1View);
			}
		});
		View localView10 = Utils.findRequiredView(view, R.id.v12, "method 'onClick'");
		this.v12View = localView10;
		localView10.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View param1View) {
				activity.onClick(param1View);
			}
		});
	}
	
	/**
	 * Set in the constructor before any lookup, so it is non-null even if a later lookup throws.
	 */
	public ServiceSettingActivity target;
	
	/**
	 * These fields are public and typed only as View; each is non-null between construction and
	 * unbind.
	 */
	public View titleBackView;
	
	public View settingEntryView;
	
	public View v2View;
	
	public View v5View;
	
	public View v6View;
	
	public View tvMdtSetting;
	
	public View v4View;
	
	public View v22View;
	
	public View v3View;
	
	public View v12View;
}
