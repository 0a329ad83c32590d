/*
 * Connects ChooseDept2Activity's annotated fields to the views with matching ids under a root
 * view, and sends clicks on the back button to its onClick. The constructor fills the fields at
 * once and fails if a required view is missing or has another type. unbind clears those fields and
 * the click listener, and calling it a second time throws IllegalStateException.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseDept2Activity_ViewBinding implements Unbinder {
  public ChooseDept2Activity target;

  public View clickView;

  @UiThread
  public ChooseDept2Activity_ViewBinding(ChooseDept2Activity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDept2Activity_ViewBinding(final ChooseDept2Activity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rv_recycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rv_recycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_back, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    clickView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDept2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.etSearch = null;
    target.rv_recycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
