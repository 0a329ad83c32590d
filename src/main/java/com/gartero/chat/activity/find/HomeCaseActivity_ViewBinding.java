/*
 * Fills HomeCaseActivity.et_search with the ClearEditText from the layout and routes iv_title_left
 * clicks to the activity's onClick, which finishes it. unbind clears the field and the listener,
 * once only.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeCaseActivity_ViewBinding implements Unbinder {
  public HomeCaseActivity target;

  public View viewTitleLeft;

  @UiThread
  public HomeCaseActivity_ViewBinding(HomeCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCaseActivity_ViewBinding(final HomeCaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if et_search is missing or is not a ClearEditText, so a
    // successful bind never leaves the field null.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the activity's et_search can still be
    // cleared below.
    HomeCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
