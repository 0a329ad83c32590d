/*
 * Binds MomentsActivity's views to its fields. The constructor looks up each required id in the
 * source view and casts it into the activity field of the expected type. For each clickable view
 * it also keeps the raw view in a binding field and attaches a debouncing listener that forwards
 * to the activity's onClick. unbind reverses this: it nulls the activity fields, then detaches the
 * seven listeners it attached, and it may run only once after construction has finished.
 */
package com.gartero.chat.activity.moments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;

public class MomentsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  public MomentsActivity target;

  /**
   * These raw views are kept only so unbind can detach their listeners. backHeaderView has no
   * matching activity field, so this binding is the only place that view is held.
   */
  public View backView;

  public View cameraView;

  public View cameraHeaderView;

  public View sendView;

  public View emojiView;

  public View momentsTipView;

  public View backHeaderView;

  @UiThread
  public MomentsActivity_ViewBinding(MomentsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view has to be set before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsActivity_ViewBinding(final MomentsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted text names the
    // field in that error. A throw leaves the fields set by earlier lines assigned and their
    // listeners attached.
    target.rvMoments = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'rvMoments'", RecyclerView.class);
    target.rflParent = Utils.findRequiredViewAsType(source, R.id.rfl_parent, "field 'rflParent'", SwipeRefreshLayout.class);
    // A clickable view is found as a plain View first, so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind removes the listener. Butter Knife's debouncing base ignores further clicks until its
    // re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_header, "field 'ivCameraHeader' and method 'onClick'");
    target.ivCameraHeader = Utils.castView(view, R.id.iv_camera_header, "field 'ivCameraHeader'", ImageView.class);
    cameraHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlTitleDynamic = Utils.findRequiredViewAsType(source, R.id.ctrl_title_dynamic, "field 'ctrlTitleDynamic'", ConstraintLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", TIMMentionEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji' and method 'onClick'");
    target.btnEmoji = Utils.castView(view, R.id.btn_emoji, "field 'btnEmoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnKeyboard is bound to a field only; it gets no click listener, unlike the emoji and send
    // buttons around it.
    target.btnKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_keyboard, "field 'btnKeyboard'", ImageView.class);
    target.ctrlCommentToolbar = Utils.findRequiredViewAsType(source, R.id.ctrl_comment_toolbar, "field 'ctrlCommentToolbar'", ConstraintLayout.class);
    target.moreGroups = Utils.findRequiredViewAsType(source, R.id.more_groups, "field 'moreGroups'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_moments_tip, "field 'iv_moments_tip' and method 'onClick'");
    target.iv_moments_tip = Utils.castView(view, R.id.iv_moments_tip, "field 'iv_moments_tip'", ImageView.class);
    momentsTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: the view is stored in backHeaderView but is assigned to no
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_back_header, "method 'onClick'");
    backHeaderView = view;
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
    MomentsActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws instead
    // of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these clears, any activity code that still reads these fields gets null.
    target.rvMoments = null;
    target.rflParent = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCamera = null;
    target.ivCameraHeader = null;
    target.ctrlTitleDynamic = null;
    target.etComment = null;
    target.btnSend = null;
    target.btnEmoji = null;
    target.btnKeyboard = null;
    target.ctrlCommentToolbar = null;
    target.moreGroups = null;
    target.iv_moments_tip = null;

    // Removing each listener releases the activity that the listener captured; the stored view
    // reference is dropped right after.
    backView.setOnClickListener(null);
    backView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    cameraHeaderView.setOnClickListener(null);
    cameraHeaderView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    momentsTipView.setOnClickListener(null);
    momentsTipView = null;
    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
  }
}
