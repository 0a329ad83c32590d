/*
 * Fills ChangePhoneActivity's annotated view fields and routes clicks on tv_send, btn_submit,
 * tv_two and iv_back to its onViewClicked(View). Plain fields are found and cast in one call. A
 * view that is both a field and a click target is found once, cast into the activity field, and
 * also kept here so unbind can detach its listener. unbind clears target, then the six activity
 * fields, then the four listeners, and throws if it is called again.
 */
package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
	
	public ChangePhoneActivity target;
	
	public View viewTvSend;
	
	public View viewBtnSubmit;
	
	public View viewTvTwo;
	
	public View view2131363377;
	
	@UiThread
	public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, final View view) {
		this.target = target;
		// findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
		// not of the given class; for example, et_sms_code must really be a ClearEditText.
		target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etSmsCode = Utils.findRequiredViewAsType(view, R.id.et_sms_code, "field 'etSmsCode'", ClearEditText.class);
		final int sendId = com.gartero.chat.R.id.tv_send;
		// The description names both the field and the method, so the error for a missing tv_send
		// reports every binding that depends on it.
		final View sendView = Utils.findRequiredView(view, sendId, "field 'tvSend' and method 'onViewClicked'");
		target.tvSend = Utils.castView(sendView, sendId, "field 'tvSend'", TextView.class);
		this.viewTvSend = sendView;
		sendView.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
		final int submitId = com.gartero.chat.R.id.btn_submit;
		final View submitView = Utils.findRequiredView(view, submitId, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(submitView, submitId, "field 'btnSubmit'", Button.class);
		this.viewBtnSubmit = submitView;
		submitView.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
		final int twoId = R.id.tv_two;
		final View twoView = Utils.findRequiredView(view, twoId, "field 'tv_two' and method 'onViewClicked'");
		target.tv_two = Utils.castView(twoView, twoId, "field 'tv_two'", TextView.class);
		this.viewTvTwo = twoView;
		twoView.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
		// The activity has no field for iv_back, so this binding keeps the reference needed to
		// detach its listener.
		final View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
		this.view2131363377 = backView;
		backView.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
	}
	
	@CallSuper
	@Override
	public void unbind() {
		final ChangePhoneActivity target = this.target;
		
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		// Code in the activity that touches these views after unbind sees null.
		target.tvTitle = null;
		target.etPhone = null;
		target.etSmsCode = null;
		target.tvSend = null;
		target.btnSubmit = null;
		target.tv_two = null;
		this.viewTvSend.setOnClickListener(null);
		this.viewTvSend = null;
		this.viewBtnSubmit.setOnClickListener(null);
		this.viewBtnSubmit = null;
		this.viewTvTwo.setOnClickListener(null);
		this.viewTvTwo = null;
		this.view2131363377.setOnClickListener(null);
		this.view2131363377 = null;
	}
}
