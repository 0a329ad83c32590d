/*
 * Binds iv_back in ZzSearchV2Activity's layout to the activity's no-argument onClick through a
 * debouncing listener. The constructor throws if the id is missing, and unbind clears the listener
 * and refuses a second call.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class ZzSearchV2Activity_ViewBinding implements Unbinder {
	public ZzSearchV2Activity target;

	public View cancelView;

	@UiThread
	public ZzSearchV2Activity_ViewBinding(ZzSearchV2Activity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZzSearchV2Activity_ViewBinding(final ZzSearchV2Activity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// The clicked view is not passed on; onClick needs none, because iv_back is the
				// only view wired here.
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		ZzSearchV2Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
	}
}
