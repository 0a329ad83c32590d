/*
 * Connects four views of AddBankCardActivity to its onViewClicked method rather than onClick: the
 * bank selector text, submit button, back image and right image. Construction finds them in that
 * order under the root and stores each before installing a debouncing listener. unbind clears
 * target, then each listener and field, and throws if target is already null.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  public AddBankCardActivity target;

  public View txSelectBankView;

  public View btnSubmitView;

  public View ivBackView;

  public View ivRightView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The single-argument form suits an activity: it binds against the whole window through the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tx_select_bank, "method 'onViewClicked'");
    txSelectBankView = view;
    // onViewClicked receives the tapped view, so the activity branches on its id, for example
    // R.id.tx_select_bank for the selector text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener releases the activity captured by that anonymous listener.
    txSelectBankView.setOnClickListener(null);
    txSelectBankView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
