/*
 * Binds the views of a CancelAccountActivity into its fields and routes clicks on the back icon
 * and the submit button to its onClick; unbind reverses both. Views that are also clickable are
 * found once, cast to the field type and kept in a field so their listeners can be removed later.
 * The rest are looked up and cast in one step. unbind clears the target, every bound field and
 * both listeners, and throws if it is called again.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  public CancelAccountActivity target;

  public View view2131363377;

  public View view2131362137;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Searches the window decor view, so the activity layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, and the error reports the quoted
    // field name.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // titleBottomDivider is declared as a plain View, so no cast is needed.
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.webView, "field 'webView'", WebView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131362137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so this.target can be nulled first while the activity's fields are
    // still reachable.
    CancelAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity holds no view references, and any later use of these fields
    // finds null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.titleBottomDivider = null;
    target.ctrlTitle = null;
    target.tvTip = null;
    target.webView = null;
    target.tvProtocol = null;
    target.btnSubmit = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362137.setOnClickListener(null);
    view2131362137 = null;
  }
}
