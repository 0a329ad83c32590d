/*
 * Fills AddFriendActivity's five annotated view fields from the layout and routes taps on btn_save
 * and title_back to its onClick method. unbind nulls the fields, clears both listeners and may run
 * only once. The class is not final and unbind is marked @CallSuper, so a subclass that overrides
 * unbind must call this version.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  public AddFriendActivity target;

  public View btnSaveView;

  public View backView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Binds against the decor view, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // Refuses a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so the activity no longer points at its views after
    // unbinding.
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.btnSave = null;
    target.etReason = null;
    target.etRemark = null;

    // Clearing the listeners releases the callbacks that capture the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // tv_title comes from the app's R class, matching the activity's @BindView.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    // btn_save is looked up once and serves as both the field and the click source. castView
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Debounced, so a double tap on save reaches onClick, and therefore the request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each findRequiredViewAsType throws if the id is missing or the view has another type.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // title_back is only a click source, with no field, so just the listener is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
