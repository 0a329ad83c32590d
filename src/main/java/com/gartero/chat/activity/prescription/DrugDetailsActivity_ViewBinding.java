/*
 * Attaches DrugDetailsActivity's onClick(View) to the iv_back and iv_right views and removes it in
 * unbind. The constructor stores each found view so unbind can clear its listener. unbind nulls
 * target first, so it succeeds once and throws on a second call.
 */
package com.gartero.chat.activity.prescription;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class DrugDetailsActivity_ViewBinding implements Unbinder {
	
	public DrugDetailsActivity target;
	
	public View view2131363377;
	
	public View view2131363637;
	
	@UiThread
	public DrugDetailsActivity_ViewBinding(final DrugDetailsActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}
	
	@UiThread
	public DrugDetailsActivity_ViewBinding(final DrugDetailsActivity target, final View view) {
		this.target = target;
		
		view2131363377 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
		view2131363377.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
		
		// iv_right is required too: if a layout omits it, construction fails with an
		// IllegalStateException that names the 'method onClick' binding.
		view2131363637 = Utils.findRequiredView(view, R.id.iv_right, "method 'onClick'");
		view2131363637.setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(final View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		final DrugDetailsActivity target = this.target;
		
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		view2131363377.setOnClickListener(null);
		
		view2131363377 = null;
		
		view2131363637.setOnClickListener(null);
		
		view2131363637 = null;
	}
}
