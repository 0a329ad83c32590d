/*
 * Connects StarIndexIndicatesActivity to its layout. The constructor looks up the content
 * container and the confirm button and stores them in the activity's fields. Confirm clicks go to
 * the activity's no-argument onClick(). unbind() reverses this, and may run only once.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class StarIndexIndicatesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that null to reject a second call.
   */
  public StarIndexIndicatesActivity target;

  /**
   * Kept so unbind() can detach the listener from the button.
   */
  public View viewBtnConfirm;

  @UiThread
  public StarIndexIndicatesActivity_ViewBinding(StarIndexIndicatesActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarIndexIndicatesActivity_ViewBinding(final StarIndexIndicatesActivity target,
      View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarIndexIndicatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
