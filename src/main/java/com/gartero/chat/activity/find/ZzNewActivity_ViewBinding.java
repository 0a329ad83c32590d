/*
 * Wires four views of ZzNewActivity's layout, found by id under a root view, to the activity's
 * onClick, which receives the clicked view. The views are not stored on the activity. This binding
 * keeps them only so that unbind can detach their listeners, and unbind may be called only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class ZzNewActivity_ViewBinding implements Unbinder {
	public ZzNewActivity target;

	public View backView;

	public View secondClickView;

	public View thirdClickView;

	public View fourthClickView;

	@UiThread
	public ZzNewActivity_ViewBinding(ZzNewActivity target) {
		// Searches from the window's decor view, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZzNewActivity_ViewBinding(final ZzNewActivity target, View source) {
		this.target = target;

		View view;
		// Throws if fl_back is absent under source, as do the three later lookups; the quoted text
		// is used only in that error.
		view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_right, "method 'onClick'");
		secondClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onClick'");
		thirdClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_recommended, "method 'onClick'");
		fourthClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	/**
	 * Nulls target first, so a repeat call throws. Removing the listeners then ends the views'
	 * references to the activity.
	 */
	@Override
	public void unbind() {
		ZzNewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		backView.setOnClickListener(null);
		backView = null;
		secondClickView.setOnClickListener(null);
		secondClickView = null;
		thirdClickView.setOnClickListener(null);
		thirdClickView = null;
		fourthClickView.setOnClickListener(null);
		fourthClickView = null;
	}
}
