/*
 * Binds four clickable views of MyMascotAdoptedActivity with ButterKnife. Each view is looked up
 * by id in the activity's view tree, kept in a field, and given a debounced listener that forwards
 * the tapped view to the activity's single onClick(View), which must tell them apart by id. unbind
 * reverses this and may be called only once.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class MyMascotAdoptedActivity_ViewBinding implements Unbinder {
  public MyMascotAdoptedActivity target;

  public View ivBackView;

  public View tvRightView;

  public View ivMonkeyView;

  public View btnLoginView;

  @UiThread
  public MyMascotAdoptedActivity_ViewBinding(MyMascotAdoptedActivity target) {
    // With only the activity given, the window's decor view is the root searched, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMascotAdoptedActivity_ViewBinding(final MyMascotAdoptedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the method in the message, so a
    // renamed or removed view fails at bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debounce state is shared by all such listeners, so a second tap on any bound view before
    // the next frame is dropped, not only a tap on this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_monkey, "method 'onClick'");
    ivMonkeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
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
    MyMascotAdoptedActivity target = this.target;
    // Guards against a second unbind. The listeners captured the activity, so clearing them and
    // the fields below lets the activity be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivMonkeyView.setOnClickListener(null);
    ivMonkeyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
