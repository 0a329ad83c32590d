/*
 * Binds tvContent of a JournalSubmissionsActivity and routes clicks on the back and submit views
 * to onViewClicked, passing the clicked view. unbind clears the field and both listeners, and
 * throws if it runs twice.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JournalSubmissionsActivity_ViewBinding implements Unbinder {
  public JournalSubmissionsActivity target;

  public View view2131363377;

  public View view2131364653;

  @UiThread
  public JournalSubmissionsActivity_ViewBinding(JournalSubmissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalSubmissionsActivity_ViewBinding(final JournalSubmissionsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if tv_content is missing or is not a TextView, so a layout
    // mismatch surfaces during binding.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners hand over the clicked view, and onViewClicked compares its id with
        // R.id.iv_back to decide what to do.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onViewClicked'");
    view2131364653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method null this.target first, so any later unbind throws, while
    // tvContent on the activity can still be cleared.
    JournalSubmissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
  }
}
