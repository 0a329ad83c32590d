/*
 * Routes clicks on three views of a MyPartTimeAuthActivity, iv_title_back,
 * tv_customer_online_right and tv_add_auth, to its onClick. Each view is found by id, stored and
 * given a debouncing listener that forwards the view itself, so onClick branches on its id. unbind
 * clears the listeners and the fields so the activity and its views are no longer held here.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class MyPartTimeAuthActivity_ViewBinding implements Unbinder {
  public MyPartTimeAuthActivity target;

  public View ivTitleBackView;

  public View tvCustomerOnlineRightView;

  public View tvAddAuthView;

  @UiThread
  public MyPartTimeAuthActivity_ViewBinding(MyPartTimeAuthActivity target) {
    // Uses the decor view as the lookup root, which covers the whole window layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPartTimeAuthActivity_ViewBinding(final MyPartTimeAuthActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here rather than leaving a null field that unbind would later
    // dereference.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_online_right, "method 'onClick'");
    tvCustomerOnlineRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_auth, "method 'onClick'");
    tvAddAuthView = view;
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
    MyPartTimeAuthActivity target = this.target;
    // Guards against a double unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvCustomerOnlineRightView.setOnClickListener(null);
    tvCustomerOnlineRightView = null;
    tvAddAuthView.setOnClickListener(null);
    tvAddAuthView = null;
  }
}
