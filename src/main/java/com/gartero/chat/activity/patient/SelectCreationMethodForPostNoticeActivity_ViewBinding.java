/*
 * Connects eight clickable views of SelectCreationMethodForPostNoticeActivity to its onClick: the
 * back image and the tv_new, tv_template, tv_user, tv_dept, tv_best, tv_ilink and tv_desc texts.
 * Each is looked up as required under the root, saved to a field, and given a debouncing listener
 * that forwards the tapped view, so the activity branches on it. unbind is the inverse and may run
 * once per binding.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class SelectCreationMethodForPostNoticeActivity_ViewBinding implements Unbinder {
  public SelectCreationMethodForPostNoticeActivity target;

  public View ivBackView;

  public View tvNewView;

  public View tvTemplateView;

  public View tvUserView;

  public View tvDeptView;

  public View tvBestView;

  public View tvIlinkView;

  public View tvDescView;

  @UiThread
  public SelectCreationMethodForPostNoticeActivity_ViewBinding(SelectCreationMethodForPostNoticeActivity target) {
    // Passing the decor view means ids are searched across the whole window. The content layout
    // has to be in place by this call, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCreationMethodForPostNoticeActivity_ViewBinding(final SelectCreationMethodForPostNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing; it names
    // the method the view was bound for.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // A double tap is dropped by DebouncingOnClickListener, which stays disabled until the main
    // thread runs its re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "method 'onClick'");
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template, "method 'onClick'");
    tvTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onClick'");
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dept, "method 'onClick'");
    tvDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_best, "method 'onClick'");
    tvBestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ilink, "method 'onClick'");
    tvIlinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "method 'onClick'");
    tvDescView = view;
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
    // Copying target to a local, checking it and then nulling the field makes unbind one-shot. A
    // second call sees null and throws IllegalStateException.
    SelectCreationMethodForPostNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // left to the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvTemplateView.setOnClickListener(null);
    tvTemplateView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvDeptView.setOnClickListener(null);
    tvDeptView = null;
    tvBestView.setOnClickListener(null);
    tvBestView = null;
    tvIlinkView.setOnClickListener(null);
    tvIlinkView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
  }
}
