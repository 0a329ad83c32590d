/*
 * Connects LabelListActivity's annotated fields and its click handler to the views in its layout,
 * and undoes that on unbind. The one-argument constructor looks views up from the window's decor
 * view. Each required view is found by ID and cast to its field type. The back and add-label views
 * get debounced click listeners that forward to target.onClick. unbind clears the fields and
 * listeners and can succeed only once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LabelListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null by the first unbind, which
   * is how a second call is detected.
   */
  public LabelListActivity target;

  /**
   * Kept apart from target.ivBack so the click listener can still be removed after that field is
   * nulled.
   */
  public View ivBackView;

  public View tvAddLabelView;

  @UiThread
  public LabelListActivity_ViewBinding(LabelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelListActivity_ViewBinding(final LabelListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this ID, so a layout
    // change surfaces at bind time.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_add_label, "field 'tvAddLabel' and method 'onClick'");
    target.tvAddLabel = Utils.castView(view, com.gartero.chat.R.id.tv_add_label, "field 'tvAddLabel'", TextView.class);
    tvAddLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLabel = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelListActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, because target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAddLabel = null;
    target.rvLabel = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddLabelView.setOnClickListener(null);
    tvAddLabelView = null;
  }
}
