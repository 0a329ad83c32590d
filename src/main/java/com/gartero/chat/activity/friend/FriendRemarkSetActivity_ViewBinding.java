/*
 * Connects FriendRemarkSetActivity's annotated fields and click handler to the views in its
 * layout. The one-argument constructor searches the window's decor view. Each required view is
 * looked up by ID and cast to the field type, and tv_none_label, btn_save and tvBack get debounced
 * listeners that all call onViewClicked. unbind reverses this by clearing the activity's fields
 * and detaching the three listeners.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;

public class FriendRemarkSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public FriendRemarkSetActivity target;

  /**
   * Kept only so unbind can detach the listener. tvBack has no activity field, so backView is the
   * only stored reference to that view.
   */
  public View noneLabelView;

  public View saveView;

  public View backView;

  @UiThread
  public FriendRemarkSetActivity_ViewBinding(FriendRemarkSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRemarkSetActivity_ViewBinding(FriendRemarkSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_none_label, "field 'tvNoneLabel' and method 'onViewClicked'");
    target.tvNoneLabel = Utils.castView(view, R.id.tv_none_label, "field 'tvNoneLabel'", TextView.class);
    noneLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title, remark field and label view are bound without listeners; the activity attaches its
    // own text watcher and label click listener in initView2.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.lvLayout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'lvLayout'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    backView = view;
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
    FriendRemarkSetActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoneLabel = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.etRemark = null;
    target.lvLayout = null;

    noneLabelView.setOnClickListener(null);
    noneLabelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
