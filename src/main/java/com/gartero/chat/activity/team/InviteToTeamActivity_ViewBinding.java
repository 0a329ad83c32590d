/*
 * Wires five views of the invite screen to the activity's onClick method and undoes that wiring on
 * unbind. The constructor resolves each id under the source view, stores the view in its own field
 * and attaches a DebouncingOnClickListener that forwards the tapped view. onClick receives that
 * view and must branch on it to act. The fields exist only so unbind can reach the same views
 * again, which is why the two methods list the same five fields.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InviteToTeamActivity_ViewBinding implements Unbinder {
  public InviteToTeamActivity target;

  public View view2131363377;

  public View view2131366139;

  public View view2131366155;

  public View view2131366117;

  public View view2131366147;

  @UiThread
  public InviteToTeamActivity_ViewBinding(InviteToTeamActivity target) {
    // The decor view covers the whole window, so the ids are found wherever they sit in the
    // inflated layout, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteToTeamActivity_ViewBinding(final InviteToTeamActivity target, View source) {
    this.target = target;

    View view;
    // Lookup order matters only for failures: the first id missing from the layout throws, and the
    // views after it are not bound.
    view = Utils.findRequiredView(source, R.id.id_0e01, "method 'onClick'");
    view2131363377 = view;
    // The debouncing wrapper lets a fast double tap reach onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131366139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    view2131366155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view2131366117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'onClick'");
    view2131366147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding as used, so a repeated unbind fails fast instead of
    // working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view loses its listener and then its field, leaving the views without references back
    // to the activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366139.setOnClickListener(null);
    view2131366139 = null;
    view2131366155.setOnClickListener(null);
    view2131366155 = null;
    view2131366117.setOnClickListener(null);
    view2131366117 = null;
    view2131366147.setOnClickListener(null);
    view2131366147 = null;
  }
}
