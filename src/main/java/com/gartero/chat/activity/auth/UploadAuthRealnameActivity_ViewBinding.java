/*
 * Connects an UploadAuthRealnameActivity to its inflated layout. The constructor finds nine
 * required views and writes each one into a field of the activity. Four of them (iv_back,
 * iv_id_zheng, btn_submit, tv_skip) get debounced click listeners that all call the activity's
 * single onClick(View). Those four views are also kept here so unbind can later detach their
 * listeners. unbind may run only once, and it empties both the activity's view fields and this
 * object's own.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadAuthRealnameActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null here means the bindings were
   * already cleared.
   */
  public UploadAuthRealnameActivity target;

  /**
   * Kept only so unbind can remove the listener from iv_back; idZhengView, submitView and skipView
   * play the same role for their views.
   */
  public View backView;

  public View idZhengView;

  public View submitView;

  public View skipView;

  @UiThread
  public UploadAuthRealnameActivity_ViewBinding(UploadAuthRealnameActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAuthRealnameActivity_ViewBinding(final UploadAuthRealnameActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, if source holds no view with
    // this id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick, so the activity must branch on v's id to
        // tell the four views apart.
        target.onClick(v);
      }
    });
    // Views that only need a field, with no click handler, are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_id_zheng, "field 'ivIdZheng' and method 'onClick'");
    target.ivIdZheng = Utils.castView(view, com.gartero.chat.R.id.iv_id_zheng, "field 'ivIdZheng'", ImageView.class);
    idZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, com.gartero.chat.R.id.tv_skip, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTagId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_id, "field 'tvTagId'", TextView.class);
    target.tvTagIdSub = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_id_sub, "field 'tvTagIdSub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAuthRealnameActivity target = this.target;
    // A repeated unbind fails here instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvId = null;
    target.ivIdZheng = null;
    target.btnSubmit = null;
    target.tvSkip = null;
    target.nestedScrollView = null;
    target.tvTagId = null;
    target.tvTagIdSub = null;

    // Clearing the listeners drops each view's reference to an anonymous listener that captures
    // target.
    backView.setOnClickListener(null);
    backView = null;
    idZhengView.setOnClickListener(null);
    idZhengView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
