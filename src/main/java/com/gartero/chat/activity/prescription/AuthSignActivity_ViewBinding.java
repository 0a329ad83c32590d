/*
 * Connects the iv_back, btn_submit and btn_reset views of AuthSignActivity to its onClick(View)
 * method, then undoes that wiring in unbind. Every listener forwards the same clicked view, so
 * onClick distinguishes the three views by id.
 */
package com.gartero.chat.activity.prescription;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthSignActivity_ViewBinding implements Unbinder {
	
	public AuthSignActivity target;
	
	public View view2131363377;
	
	public View viewBtnSubmit;
	
	public View viewBtnReset;
	
	@UiThread
	public AuthSignActivity_ViewBinding(final AuthSignActivity activity) {
		// Binds against the decor view, so call it after the activity's layout is inflated; any
		// missing id throws IllegalStateException.
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public AuthSignActivity_ViewBinding(final AuthSignActivity target, final View view) {
		this.target = target;
		
		view2131363377 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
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
		
		viewBtnReset = Utils.findRequiredView(view, com.gartero.chat.R.id.btn_reset, "method 'onClick'");
		// Butter Knife's debounce flag is shared by its listeners, so a reset tap landing in the
		// same frame as a submit tap is ignored.
		viewBtnReset.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		final AuthSignActivity target = this.target;
		
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		// Removing each listener drops the anonymous class's reference to target, so the activity
		// can be collected while the views live on.
		this.target = null;
		
		view2131363377.setOnClickListener(null);
		
		view2131363377 = null;
		
		viewBtnSubmit.setOnClickListener(null);
		
		viewBtnSubmit = null;
		
		viewBtnReset.setOnClickListener(null);
		
		viewBtnReset = null;
	}
}
