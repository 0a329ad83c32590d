/*
 * Wires six views under source to the fragment's single onClick handler without storing any of
 * them in the fragment. Each view is kept in its own field of this binding only so that unbind can
 * detach its listener. unbind can run only once, because the cleared target makes a second call
 * throw.
 */
package com.gartero.chat.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class ExpansionSameVillageFragment_ViewBinding implements Unbinder {
  public ExpansionSameVillageFragment target;

  /**
   * This field and the five below each hold one clicked view, from the constructor until unbind
   * sets it back to null.
   */
  public View view7f0a06ba;

  public View view7f0a126f;

  public View view7f0a0e5d;

  public View view7f0a0da4;

  public View view7f0a0655;

  public View view7f0a0134;

  @UiThread
  public ExpansionSameVillageFragment_ViewBinding(final ExpansionSameVillageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all six
    // views. The message names only the method, because no field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_village_list, "method 'onClick'");
    view7f0a06ba = view;
    // All six listeners call the same onClick, passing the clicked view. That view is the
    // handler's only way to tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expand_collapse, "method 'onClick'");
    view7f0a126f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_city, "method 'onClick'");
    view7f0a0e5d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_area, "method 'onClick'");
    view7f0a0da4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_city, "method 'onClick'");
    view7f0a0655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "method 'onClick'");
    view7f0a0134 = view;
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
    ExpansionSameVillageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw above. Each view is then released only
    // after its listener has been removed.
    this.target = null;

    view7f0a06ba.setOnClickListener(null);
    view7f0a06ba = null;
    view7f0a126f.setOnClickListener(null);
    view7f0a126f = null;
    view7f0a0e5d.setOnClickListener(null);
    view7f0a0e5d = null;
    view7f0a0da4.setOnClickListener(null);
    view7f0a0da4 = null;
    view7f0a0655.setOnClickListener(null);
    view7f0a0655 = null;
    view7f0a0134.setOnClickListener(null);
    view7f0a0134 = null;
  }
}
