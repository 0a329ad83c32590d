/*
 * Routes taps on the tv_cancel view to SearchDiseaseActivity.onClick(View) through a debouncing
 * listener; unbind removes that listener and both stored references.
 */
package com.gartero.chat.activity.prescription;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds only the cancel view of SearchDiseaseActivity. Its id comes from com.gartero.chat.R.
 */
public final class SearchDiseaseActivity_ViewBinding implements Unbinder {
	
	public SearchDiseaseActivity target;
	
	public View viewTvCancel;
	
	@UiThread
	public SearchDiseaseActivity_ViewBinding(final SearchDiseaseActivity activity) {
		// Looks up tv_cancel under the window's decor view, which throws if the activity has not
		// yet set a layout that contains that id.
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public SearchDiseaseActivity_ViewBinding(final SearchDiseaseActivity target, final View view) {
		this.target = target;
		
		viewTvCancel = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
		viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		final SearchDiseaseActivity target = this.target;
		
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		// Nulling target before the view means a second unbind throws rather than dereferencing
		// the already cleared viewTvCancel.
		this.target = null;
		
		viewTvCancel.setOnClickListener(null);
		
		viewTvCancel = null;
	}
}
