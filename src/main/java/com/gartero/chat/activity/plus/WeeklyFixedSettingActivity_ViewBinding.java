/*
 * Wires seven clickable views of WeeklyFixedSettingActivity to its single onClick(View) method and
 * detaches them again in unbind. The constructor looks each id up in the given root view, stores
 * the view in a field and installs a debouncing listener that forwards the clicked view unchanged.
 * unbind clears target and then every listener and field in turn. Because all seven views share
 * one handler, the activity must tell them apart by id inside onClick, and each binding instance
 * can be unbound only once.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WeeklyFixedSettingActivity_ViewBinding implements Unbinder {
	
	public WeeklyFixedSettingActivity target;
	
	public View view2131363377;
	
	public View viewBtnSubmit;
	
	public View view2131367001;
	
	public View view2131366097;
	
	public View view2131365743;
	
	public View view2131365715;
	
	public View view2131365730;
	
	@UiThread
	public WeeklyFixedSettingActivity_ViewBinding(final WeeklyFixedSettingActivity activity) {
		// Searches the whole window's decor view, so this works only after the activity's content
		// view is set; findRequiredView throws IllegalStateException for any id that is not yet in
		// the tree.
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public WeeklyFixedSettingActivity_ViewBinding(final WeeklyFixedSettingActivity target, final View view) {
		this.target = target;
		
		view2131363377 = Utils.findRequiredView(view, R.id.title_left_img, "method 'onClick'");
		// The listener captures target, so the activity stays reachable from this view until
		// unbind removes the listener. Butter Knife's debouncing drops further clicks until the
		// main thread re-enables them, so a double tap within one frame calls onClick once.
		view2131363377.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		viewBtnSubmit = Utils.findRequiredView(view, R.id.btn_submit, "method 'onClick'");
		viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		view2131367001 = Utils.findRequiredView(view, R.id.tv_location, "method 'onClick'");
		view2131367001.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		view2131366097 = Utils.findRequiredView(view, R.id.tv_temporary, "method 'onClick'");
		view2131366097.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		view2131365743 = Utils.findRequiredView(view, R.id.tv_fee, "method 'onClick'");
		view2131365743.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		view2131365715 = Utils.findRequiredView(view, R.id.tv_effective, "method 'onClick'");
		view2131365715.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		view2131365730 = Utils.findRequiredView(view, R.id.tv_expiration, "method 'onClick'");
		view2131365730.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		final WeeklyFixedSettingActivity target = this.target;
		
		// A second unbind finds target already null and throws here, because the field is cleared
		// before any view is touched.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		view2131363377.setOnClickListener(null);
		
		view2131363377 = null;
		
		viewBtnSubmit.setOnClickListener(null);
		
		viewBtnSubmit = null;
		
		view2131367001.setOnClickListener(null);
		
		view2131367001 = null;
		
		view2131366097.setOnClickListener(null);
		
		view2131366097 = null;
		
		view2131365743.setOnClickListener(null);
		
		view2131365743 = null;
		
		view2131365715.setOnClickListener(null);
		
		view2131365715 = null;
		
		view2131365730.setOnClickListener(null);
		
		view2131365730 = null;
	}
}
