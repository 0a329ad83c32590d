/*
 * Binds the iv_back view of ZzSearchActivity's layout to the activity's no-argument onClick
 * through a debouncing click listener. unbind removes that listener and may run only once, since
 * target is nulled first.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class ZzSearchActivity_ViewBinding implements Unbinder {
	public ZzSearchActivity target;

	public View cancelView;

	@UiThread
	public ZzSearchActivity_ViewBinding(ZzSearchActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ZzSearchActivity_ViewBinding(final ZzSearchActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// onClick takes no argument, so the clicked view is dropped. That is enough
				// because this binding attaches only this one view.
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		ZzSearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
	}
}
