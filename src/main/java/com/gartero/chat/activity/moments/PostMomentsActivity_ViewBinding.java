/*
 * Binds a PostMomentsActivity's views to its fields and routes taps on the submit button, the link
 * card and the back icon to the activity's onClick through debouncing listeners. The three
 * clickable views are kept in fields here so that unbind can remove their listeners. unbind clears
 * the activity's view fields and may run only once.
 */
package com.gartero.chat.activity.moments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostMomentsActivity_ViewBinding implements Unbinder {
  public PostMomentsActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  public View btnSubmitView;

  public View ctrlLinkView;

  public View ivBackView;

  @UiThread
  public PostMomentsActivity_ViewBinding(PostMomentsActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostMomentsActivity_ViewBinding(final PostMomentsActivity target, View source) {
    this.target = target;

    View view;
    // Unqualified R here is the app's class, so this id and the bare R ids in the activity
    // resolve through it and must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a tap that comes right after an accepted one, so one press
    // cannot call submitPost twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMoments = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_moments, "field 'etMoments'", EditText.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_link, "field 'ctrlLink' and method 'onClick'");
    target.ctrlLink = Utils.castView(view, com.gartero.chat.R.id.ctrl_link, "field 'ctrlLink'", ConstraintLayout.class);
    ctrlLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLinkImg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_link_img, "field 'ivLinkImg'", ImageView.class);
    target.tvLinkTitleMain = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_link_title_main, "field 'tvLinkTitleMain'", TextView.class);
    target.tvLinkSubtitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_link_subtitle, "field 'tvLinkSubtitle'", TextView.class);
    target.ivSharePlay = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_share_play, "field 'ivSharePlay'", ImageView.class);
    // The back icon is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMomentsActivity target = this.target;
    // Calling unbind again throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.etMoments = null;
    target.rvRecycle = null;
    target.ctrlLink = null;
    target.ivLinkImg = null;
    target.tvLinkTitleMain = null;
    target.tvLinkSubtitle = null;
    target.ivSharePlay = null;

    // Detaching the listeners lets the views stop holding the activity through the anonymous
    // listeners.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ctrlLinkView.setOnClickListener(null);
    ctrlLinkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
