/*
 * Binds AddFenraLiaActivity's pager and submit button into its public fields, and sends iv_back
 * and image_view clicks to its onClick through ButterKnife's debouncing listener; unbind reverses
 * both. The class is not final and unbind is marked CallSuper, so a subclass that overrides unbind
 * must call it.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.widget.NoScrollViewPager;
import com.gartero.chat.R;

public class AddFenraLiaActivity_ViewBinding implements Unbinder {
  public AddFenraLiaActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public AddFenraLiaActivity_ViewBinding(AddFenraLiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFenraLiaActivity_ViewBinding(final AddFenraLiaActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw if the id is missing or the view is not of the given class, so the
    // layout must hold a NoScrollViewPager and a Button under these ids.
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", NoScrollViewPager.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view, "method 'onClick'");
    actionView = view;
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
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared.
    AddFenraLiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_pager = null;
    target.btnSubmit = null;

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
