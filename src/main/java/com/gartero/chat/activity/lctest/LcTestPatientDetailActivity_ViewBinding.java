/*
 * Looks up eight required ids under a root view and stores each found view in a public field. Each
 * view gets a debounced listener that passes the clicked view to
 * LcTestPatientDetailActivity.onClick. unbind nulls the activity, then removes each listener and
 * drops each view in the order the constructor bound them. The one-argument constructor roots the
 * search at the window decor view, while the two-argument one accepts any root that holds all
 * eight ids.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Binds eight clickable views to the activity's onClick(View). Each one needs
 * a field, a listener and a clearing step in unbind.
 */
public final class LcTestPatientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag that unbind checks before releasing anything.
   */
  public LcTestPatientDetailActivity activity;

  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  public View clickView8;

  @UiThread
  public LcTestPatientDetailActivity_ViewBinding(LcTestPatientDetailActivity target) {
    // Delegates with the decor view as root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestPatientDetailActivity_ViewBinding(final LcTestPatientDetailActivity target,
      View source) {
    this.activity = target;

    // A scratch variable reassigned for each id; only the field assignment after each lookup keeps
    // the reference that unbind needs.
    View view;
    // Id R.id.iv_back is bound in every binding class here, and R.id.id_0118 is bound in
    // LcTestKjDetailActivity_ViewBinding as well. Their layouts therefore share those ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    // Debounce state is shared with every other DebouncingOnClickListener, so taps on two bound
    // views before the main thread runs the posted reset produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // Ids R.id.id_0650 through R.id.id_0654 have consecutive values. They are bound one by one, and
    // each must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.id_0650, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0651, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0652, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0653, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0654, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // id_0118 and id_0141 are bound the same way as the earlier ids; if either is absent,
    // findRequiredView throws IllegalStateException naming the onClick method.
    view = Utils.findRequiredView(source, R.id.id_0118, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0141, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null activity means unbind already ran; without this check a second call would hit a
    // NullPointerException on clickView1.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // All eight fields are set here because construction either completes every lookup or throws
    // before returning.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    // Last of the eight releases; after it the binding holds neither views nor the activity and
    // cannot be reused.
    clickView8.setOnClickListener(null);
    clickView8 = null;
  }
}
