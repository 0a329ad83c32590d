/*
 * Binds an ActivityDescActivity's divider, Save button and text field into the activity's fields.
 * Clicks on Save and on the back icon go through debouncing listeners to the activity's onClick,
 * where the view id decides between saving and closing. unbind clears those fields, then detaches
 * and drops both listeners, and it can be called only once.
 */
package com.gartero.chat.activity.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class ActivityDescActivity_ViewBinding implements Unbinder {
  public ActivityDescActivity target;

  public View btnSaveView;

  public View ivBackView;

  @UiThread
  public ActivityDescActivity_ViewBinding(ActivityDescActivity target) {
    // Lookups run under the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDescActivity_ViewBinding(final ActivityDescActivity target, View source) {
    this.target = target;

    View view;
    // The divider is found as a plain View with no type check, and a missing id fails the bind.
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // iv_back has no activity field, so this class keeps the only reference, which unbind uses to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // The target is read before the guard nulls it, so the fields below can still be cleared.
    ActivityDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBottomDivider = null;
    target.btnSave = null;
    target.etContent = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
