/*
 * Connects FriendVerifyDetailActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each required view, assigns the typed ones to the activity, and gives
 * the six clickable views a debouncing listener that forwards to onViewClicked. Those clickable
 * views are also kept in fields here so unbind can detach their listeners later. unbind clears the
 * activity's fields and these references, and a second call throws.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendVerifyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public FriendVerifyDetailActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; iv_back, ib_more,
   * tv_set_remark and tv_homepage have no matching activity field.
   */
  public View viewBtnSubmit;

  public View viewBtnRefuse;

  public View viewIvBack;

  public View viewIbMore;

  public View viewTvSetRemark;

  @UiThread
  public FriendVerifyDetailActivity_ViewBinding(FriendVerifyDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendVerifyDetailActivity_ViewBinding(final FriendVerifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type, rather than leaving the field null.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvYxh = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_yxh, "field 'tvYxh'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_source, "field 'tvSource'", TextView.class);
    // A view that is both a field and a click target is found once, then cast and stored, so the
    // field and the listener share one view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener ignores clicks that follow too closely after an accepted one, so
    // rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, com.gartero.chat.R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ib_more, "method 'onViewClicked'");
    viewIbMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_set_remark, "method 'onViewClicked'");
    viewTvSetRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_homepage, "method 'onViewClicked'");
    viewTvHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  public View viewTvHomepage;

  @Override
  @CallSuper
  public void unbind() {
    FriendVerifyDetailActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvYxh = null;
    target.tvMsg = null;
    target.tvSource = null;
    target.btnSubmit = null;
    target.btnRefuse = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIbMore.setOnClickListener(null);
    viewIbMore = null;
    viewTvSetRemark.setOnClickListener(null);
    viewTvSetRemark = null;
    viewTvHomepage.setOnClickListener(null);
    viewTvHomepage = null;
  }
}
