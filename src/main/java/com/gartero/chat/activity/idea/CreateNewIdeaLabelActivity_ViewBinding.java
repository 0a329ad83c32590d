/*
 * Connects CreateNewIdeaLabelActivity to its layout. It finds the edit field and title, and it
 * points the cancel and save views at the activity's onClick. It also keeps those two clickable
 * views so unbind can detach their listeners after clearing the activity's fields. Like the other
 * binding, it may be unbound only once.
 */
package com.gartero.chat.activity.idea;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateNewIdeaLabelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here tells a later unbind call that it has already run.
   */
  public CreateNewIdeaLabelActivity target;

  public View tvCancelView;

  public View tvSaveView;

  @UiThread
  public CreateNewIdeaLabelActivity_ViewBinding(CreateNewIdeaLabelActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewIdeaLabelActivity_ViewBinding(final CreateNewIdeaLabelActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a ClearEditText, so layout
    // mismatches surface at binding time.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Both buttons share the activity's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewIdeaLabelActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.title = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
