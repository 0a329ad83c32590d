/*
 * Binds the views of AuthDetailForAssociationActivity. The constructor finds each required ID
 * under a root view, casts it and assigns the activity's 17 view fields. The four views named in
 * the activity's @OnClick list (iv_back, btn_reedit, tv_opt, iv_right) get debounced listeners
 * that call target.onClick. unbind nulls every field and listener, and throws if the bindings were
 * already cleared.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthDetailForAssociationActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, which is how a repeated unbind is detected.
	 */
	public AuthDetailForAssociationActivity target;

	/**
	 * Kept only so unbind can detach the listeners from exactly the views that received them.
	 */
	public View ivBackView;
	public View btnReeditView;
	public View tvOptView;
	public View ivRightView;

	/**
	 * Searches the whole window from the decor view, so the content view must be set before this
	 * runs.
	 */
	@UiThread
	public AuthDetailForAssociationActivity_ViewBinding(AuthDetailForAssociationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuthDetailForAssociationActivity_ViewBinding(final AuthDetailForAssociationActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		// The debounced listener drops repeat clicks until its reset runs, so the re-edit and
		// delete paths are not triggered twice by one double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// tvTitle, tvName and tvJobTitle resolve through the app's R class, so the layout
		// must contain those IDs.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
		target.tvHosp = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_hosp, "field 'tvHosp'", TextView.class);
		target.tvJobTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
		target.gridMedia = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.grid_media, "field 'gridMedia'", com.gartero.chat.widget.NoScrollGridView.class);
		target.tvSubmitTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
		target.tvAuditTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
		target.tvAuditOpinion = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_audit_opinion, "field 'tvAuditOpinion'", TextView.class);
		// Required lookups throw if an ID is absent, naming the field from the description string,
		// so the layout must define every ID listed here.
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit' and method 'onClick'");
		target.btnReedit = Utils.castView(view, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit'", Button.class);
		btnReeditView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_opt, "field 'tvOpt' and method 'onClick'");
		target.tvOpt = Utils.castView(view, com.gartero.chat.R.id.tv_opt, "field 'tvOpt'", TextView.class);
		tvOptView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The field name differs from the ID: tvht is bound to tv_hosp_tag, which the activity
		// relabels for type "6".
		target.tvht = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_hosp_tag, "field 'tvht'", TextView.class);
		target.tv_title_tag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title_tag, "field 'tv_title_tag'", TextView.class);
		view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
		target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
		ivRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.img_status = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.img_status, "field 'img_status'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy keeps the activity reachable for clearing its fields after this.target is
		// nulled.
		AuthDetailForAssociationActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.ivBack = null;
		target.tvTitle = null;
		target.tvAuthStatus = null;
		target.tvName = null;
		target.tvId = null;
		target.tvHosp = null;
		target.tvJobTitle = null;
		target.gridMedia = null;
		target.tvSubmitTime = null;
		target.tvAuditTime = null;
		target.tvAuditOpinion = null;
		target.btnReedit = null;
		target.tvOpt = null;
		target.tvht = null;
		target.tv_title_tag = null;
		target.iv_right = null;
		target.img_status = null;

		// The listeners are removed before the references are dropped, so the views no longer hold
		// callbacks into the activity.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		btnReeditView.setOnClickListener(null);
		btnReeditView = null;
		tvOptView.setOnClickListener(null);
		tvOptView = null;
		ivRightView.setOnClickListener(null);
		ivRightView = null;
	}
}
