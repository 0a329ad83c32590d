package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.tencent.qcloud.tuicore.R;

import annotations.CallSuper;
import annotations.UiThread;

import binding.ClickListener;
import binding.ViewFinder;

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
		// Every lookup here is required, so binding fails at once if the layout lacks any of these
		// ids.
		target.tvTitle = ViewFinder.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.etPhone = ViewFinder.findRequiredViewAsType(view, 2131362729, "field 'etPhone'", EditText.class);
		target.etSmsCode = ViewFinder.findRequiredViewAsType(view, 2131362743, "field 'etSmsCode'", ClearEditText.class);
		final int sendId = com.tencent.liteav.showlive.R.id.tv_send;
		// One lookup serves both the field and the click listener. castView then checks that the
		// view has the declared type.
		final View sendView = ViewFinder.findRequiredView(view, sendId, "field 'tvSend' and method 'onViewClicked'");
		target.tvSend = ViewFinder.castView(sendView, sendId, "field 'tvSend'", TextView.class);
		this.viewTvSend = sendView;
		sendView.setOnClickListener(new ClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
		final int submitId = com.tencent.liteav.showlive.R.id.btn_submit;
		final View submitView = ViewFinder.findRequiredView(view, submitId, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = ViewFinder.castView(submitView, submitId, "field 'btnSubmit'", Button.class);
		this.viewBtnSubmit = submitView;
		submitView.setOnClickListener(new ClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
		final int twoId = 2131366997;
		final View twoView = ViewFinder.findRequiredView(view, twoId, "field 'tv_two' and method 'onViewClicked'");
		target.tv_two = ViewFinder.castView(twoView, twoId, "field 'tv_two'", TextView.class);
		this.viewTvTwo = twoView;
		twoView.setOnClickListener(new ClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
		final View backView = ViewFinder.findRequiredView(view, 2131363377, "method 'onViewClicked'");
		this.view2131363377 = backView;
		backView.setOnClickListener(new ClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onViewClicked(v);
			}
		});
	}
	
	@CallSuper
	@Override
	public void unbind() {
		// A second call throws. The activity fields are nulled too, so it keeps no view references
		// after unbind.
		final ChangePhoneActivity target = this.target;
		
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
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
