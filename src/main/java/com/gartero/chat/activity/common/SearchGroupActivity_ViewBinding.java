/*
 * Copies SearchGroupActivity's back button, search box and fragment container from its layout into
 * the activity's fields and sends taps on the back button to onBack. unbind clears them again.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchGroupActivity_ViewBinding implements Unbinder {
  private SearchGroupActivity target;

  private View backView;

  @UiThread
  public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGroupActivity_ViewBinding(final SearchGroupActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and kept in backView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters out rapid repeated taps, so onBack is not run twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.flFrg = Utils.findRequiredViewAsType(source, R.id.fl_frg, "field 'flFrg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping these views after unbind.
    target.ivBack = null;
    target.etSearch = null;
    target.flFrg = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
