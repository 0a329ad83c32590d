/*
 * Wires the allow and refuse buttons to the fragment's onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores a click that comes too soon after another. It keeps
 * both button views so that unbind can detach their listeners. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.gartero.chat.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ArticleAuditFragment_ViewBinding implements Unbinder {
  public ArticleAuditFragment target;

  /**
   * Held only so that unbind can remove this button's listener.
   */
  public View btnAllowView;

  public View btnRefuseView;

  @UiThread
  public ArticleAuditFragment_ViewBinding(final ArticleAuditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_allow, "method 'onClick'");
    btnAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null first, so a repeated unbind fails here before it touches the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops a late click from reaching a fragment that has already been
    // unbound.
    btnAllowView.setOnClickListener(null);
    btnAllowView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
