package com.gartero.chat.activity.guide.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Only wires clicks. tv_more and iv_back both call target.onClick, and no field of the fragment is
 * assigned.
 */
public final class ClinicalGuideFragment_ViewBinding implements Unbinder {
  public ClinicalGuideFragment target;

  public View tvMoreView;

  public View ivBackView;

  @j1_2
  public ClinicalGuideFragment_ViewBinding(ClinicalGuideFragment target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
