/*
 * Binds five clickable views of a TjExpertActivity layout (the left image button and the tv_area,
 * tv_subject, tv_zh and tv_filter views) to fields, and forwards each debounced click to the
 * activity's onClick. In that handler, the clicked view is the only thing that tells the five
 * apart. unbind detaches every listener and reference, and throws if the bindings were already
 * cleared.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TjExpertActivity_ViewBinding implements Unbinder {
  public TjExpertActivity target;

  public View backView;

  public View tvExpert;

  public View tvList;

  public View tvMore;

  public View tvAction;

  @UiThread
  public TjExpertActivity_ViewBinding(TjExpertActivity target) {
    // Searches the decor view of the activity's window, which contains these IDs only once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjExpertActivity_ViewBinding(final TjExpertActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_imgButton, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field names differ from the IDs here: tv_area goes to tvExpert, tv_subject to tvList, tv_zh
    // to tvMore and tv_filter to tvAction, and unbind clears them under those field names.
    view = Utils.findRequiredView(source, R.id.tv_area, "method 'onClick'");
    tvExpert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "method 'onClick'");
    tvList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zh, "method 'onClick'");
    tvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    tvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any repeat unbind fail fast at the null check.
    target = null;


    // Removing each listener releases the activity it captured when it was bound.
    backView.setOnClickListener(null);
    backView = null;

    tvExpert.setOnClickListener(null);
    tvExpert = null;

    tvList.setOnClickListener(null);
    tvList = null;

    tvMore.setOnClickListener(null);
    tvMore = null;

    tvAction.setOnClickListener(null);
    tvAction = null;
  }
}
