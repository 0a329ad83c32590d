/*
 * Wires five views of ZzMemberActivity's layout, found by id under a root view, to the activity's
 * onClick. onClick receives the clicked view and must tell the five apart. None of these views is
 * stored on the activity. Each one is kept in a field here only so that unbind can remove its
 * listener, and unbind may be called only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class ZzMemberActivity_ViewBinding implements Unbinder {
	public ZzMemberActivity target;

	public View backView;

	public View secondClickView;

	public View thirdClickView;

	public View submitView;

	public View fifthClickView;

	@UiThread
	public ZzMemberActivity_ViewBinding(ZzMemberActivity target) {
		// The window's decor view is the search root, so the content view must be set before this
		// runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZzMemberActivity_ViewBinding(final ZzMemberActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing under source, and the quoted text only feeds
		// that error message. Clicks pass through ButterKnife's debouncing listener, which drops
		// repeat clicks until its posted re-enable runs.
		view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_apply_label, "method 'onClick'");
		secondClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
		thirdClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
		fifthClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	/**
	 * Throws on a second call because target has been nulled. Each listener is then removed, so
	 * the views no longer reach the activity through the captured target.
	 */
	@Override
	public void unbind() {
		ZzMemberActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		backView.setOnClickListener(null);
		backView = null;
		secondClickView.setOnClickListener(null);
		secondClickView = null;
		thirdClickView.setOnClickListener(null);
		thirdClickView = null;
		submitView.setOnClickListener(null);
		submitView = null;
		fifthClickView.setOnClickListener(null);
		fifthClickView = null;
	}
}
