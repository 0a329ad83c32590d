/*
 * Links the tv_cancel view of SearchDrugActivity to its onClick(View) handler and unlinks it in
 * unbind, which may be called once per binding.
 */
package com.gartero.chat.activity.prescription;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchDrugActivity_ViewBinding implements Unbinder {
	
	public SearchDrugActivity target;
	
	public View viewTvCancel;
	
	@UiThread
	public SearchDrugActivity_ViewBinding(final SearchDrugActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public SearchDrugActivity_ViewBinding(final SearchDrugActivity target, final View view) {
		this.target = target;
		
		viewTvCancel = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
		// The anonymous listener holds target, so until unbind clears it the view keeps the
		// activity reachable.
		viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		final SearchDrugActivity target = this.target;
		
		// Reaching this line a second time throws, because target was set to null on the first
		// call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		viewTvCancel.setOnClickListener(null);
		
		viewTvCancel = null;
	}
}
