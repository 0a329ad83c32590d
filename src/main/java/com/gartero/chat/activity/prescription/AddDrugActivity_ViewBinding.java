/*
 * Binds the iv_back, tv_amount, btn_submit and v_bg views of AddDrugActivity to its one
 * onClick(View) handler and detaches them in unbind. Each view is found in the supplied root, kept
 * in a field for later cleanup, and given a debouncing listener that passes the clicked view
 * through unchanged.
 */
package com.gartero.chat.activity.prescription;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddDrugActivity_ViewBinding implements Unbinder {
	
	public AddDrugActivity target;
	
	public View view2131363377;
	
	public View view2131367268;
	
	public View viewBtnSubmit;
	
	public View viewVBg;
	
	@UiThread
	public AddDrugActivity_ViewBinding(final AddDrugActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public AddDrugActivity_ViewBinding(final AddDrugActivity target, final View view) {
		this.target = target;
		
		view2131363377 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
		view2131363377.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		view2131367268 = Utils.findRequiredView(view, R.id.tv_amount, "method 'onClick'");
		view2131367268.setOnClickListener(new DebouncingOnClickListener() {
			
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
		
		// The v_bg view must exist in the layout as well; findRequiredView throws rather than
		// leaving the field null, so removing it from the layout makes construction fail.
		viewVBg = Utils.findRequiredView(view, com.gartero.chat.R.id.v_bg, "method 'onClick'");
		viewVBg.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		final AddDrugActivity target = this.target;
		
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		// target is cleared first, so a repeated unbind throws at the check above instead of
		// calling setOnClickListener on fields that are already null.
		this.target = null;
		
		view2131363377.setOnClickListener(null);
		
		view2131363377 = null;
		
		view2131367268.setOnClickListener(null);
		
		view2131367268 = null;
		
		viewBtnSubmit.setOnClickListener(null);
		
		viewBtnSubmit = null;
		
		viewVBg.setOnClickListener(null);
		
		viewVBg = null;
	}
}
