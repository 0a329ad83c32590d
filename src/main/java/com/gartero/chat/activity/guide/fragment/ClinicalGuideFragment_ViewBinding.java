/*
 * Hooks two views of ClinicalGuideFragment, the more link and the back icon, to its onClick
 * through debouncing listeners. It keeps the views so unbind can detach them, and assigns no
 * fields of the fragment.
 */
package com.gartero.chat.activity.guide.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ClinicalGuideFragment_ViewBinding implements Unbinder {
  public ClinicalGuideFragment target;

  public View tvMoreView;

  public View ivBackView;

  @UiThread
  public ClinicalGuideFragment_ViewBinding(ClinicalGuideFragment target, View source) {
    this.target = target;

    View view;
    // Only a click listener is bound here; the lookup throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes any repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
