/*
 * Binds a DynamicDetailActivity layout in two ways. It fills six of the activity's view fields
 * (title, more, raply, praise, share and collect) and routes clicks on seven views to
 * onViewClicked. Five of the clickable views are also stored in activity fields, so one lookup
 * serves both the field and the listener. unbind reverses both steps, nulling the activity fields
 * and this object's listener references, and it may run only once.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  public DynamicDetailActivity target;

  public View view2131363565;

  public View view2131366539;

  public View view2131366477;

  public View view2131366684;

  public View view2131365490;

  public View view2131363377;

  public View viewTvToReply;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // The root is the window's decor view, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // A display-only field: it is found and cast to TextView, with no listener. A view of the
    // wrong type raises IllegalStateException naming field tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same view is stored as ivMore and also given the listener. The id R.id.iv_more must stay
    // the same in both calls.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131363565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so that argument is
        // the only thing that tells the controls apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_raply, "field 'tvRaply' and method 'onViewClicked'");
    target.tvRaply = Utils.castView(view, R.id.tv_raply, "field 'tvRaply'", TextView.class);
    view2131366539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view2131366477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    // tv_share is cast to ImageView, not TextView, so the layout must declare it as an ImageView
    // or a subclass of it.
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", ImageView.class);
    view2131366684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131365490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back gets a listener but no activity field, so it is kept only in view2131363377, where
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_to_reply id and tv_title both come from com.gartero.chat's R.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_to_reply, "method 'onViewClicked'");
    viewTvToReply = view;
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
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared so the activity stops holding these views; code that reads
    // them after unbind gets null.
    target.tvTitle = null;
    target.ivMore = null;
    target.tvRaply = null;
    target.tvPraise = null;
    target.tvShare = null;
    target.tvCollect = null;

    // Removing each listener drops the captured target from the view, so views that are retained
    // no longer reach the activity.
    view2131363565.setOnClickListener(null);
    view2131363565 = null;
    view2131366539.setOnClickListener(null);
    view2131366539 = null;
    view2131366477.setOnClickListener(null);
    view2131366477 = null;
    view2131366684.setOnClickListener(null);
    view2131366684 = null;
    view2131365490.setOnClickListener(null);
    view2131365490 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    viewTvToReply.setOnClickListener(null);
    viewTvToReply = null;
  }
}
