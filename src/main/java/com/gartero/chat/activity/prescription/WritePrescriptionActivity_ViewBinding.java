/*
 * Forwards clicks on the tv_back_home, tv_select_disease, tv_medical_add and btn_submit views to
 * WritePrescriptionActivity.onClick(View), and reverses that in unbind. Each view is looked up
 * under the supplied root, kept in a field, and given a debouncing listener. unbind clears target,
 * then each listener and field in the same order they were bound. All four ids resolve through the
 * app's R class.
 */
package com.gartero.chat.activity.prescription;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds four clickable views of WritePrescriptionActivity to one onClick handler. Ids are mixed
 * from com.gartero.chat.R and raw integers.
 */
public final class WritePrescriptionActivity_ViewBinding implements Unbinder {
	
	public WritePrescriptionActivity target;
	
	public View view2131363377;
	
	public View view2131366638;
	
	public View viewTvMedicalAdd;
	
	public View viewBtnSubmit;
	
	@UiThread
	public WritePrescriptionActivity_ViewBinding(final WritePrescriptionActivity activity) {
		// Uses the window's decor view as the search root, so it must run after setContentView; a
		// missing id throws IllegalStateException during construction.
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public WritePrescriptionActivity_ViewBinding(final WritePrescriptionActivity target, final View view) {
		this.target = target;
		
		view2131363377 = Utils.findRequiredView(view, R.id.tv_back_home, "method 'onClick'");
		view2131363377.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		// Every listener calls the same onClick with the tapped view, so the activity tells
		// tv_select_disease from the other three by its id.
		view2131366638 = Utils.findRequiredView(view, R.id.tv_select_disease, "method 'onClick'");
		view2131366638.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		viewTvMedicalAdd = Utils.findRequiredView(view, R.id.tv_medical_add, "method 'onClick'");
		viewTvMedicalAdd.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		// Fully qualified, though the imported R is com.gartero.chat.R too; this id is taken
		// from the app's R class.
		viewBtnSubmit = Utils.findRequiredView(view, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
		viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		final WritePrescriptionActivity target = this.target;
		
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		// Clearing target first means a repeated unbind fails at the check above instead of on a
		// null view field.
		this.target = null;
		
		view2131363377.setOnClickListener(null);
		
		view2131363377 = null;
		
		view2131366638.setOnClickListener(null);
		
		view2131366638 = null;
		
		viewTvMedicalAdd.setOnClickListener(null);
		
		viewTvMedicalAdd = null;
		
		viewBtnSubmit.setOnClickListener(null);
		
		viewBtnSubmit = null;
	}
}
