/*
 * Finds the activity's five views, stores them in its fields and gives the back button a debounced
 * click listener that calls onClick; unbind reverses both. A missing or wrongly typed view throws
 * during construction, and the quoted field name appears in the message.
 */
package com.gartero.chat.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

public class ChooseCountryActivity_ViewBinding implements Unbinder {
  public ChooseCountryActivity target;

  /**
   * Kept so unbind can detach the back-button listener.
   */
  public View view5;

  @UiThread
  public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCountryActivity_ViewBinding(final ChooseCountryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    view5 = view;
    // The debounced listener suppresses rapid repeat clicks, so a quick double tap finishes the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // This id comes from the app's R class, so the layout must contain that view or binding
    // throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCountry = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_sideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryActivity target = this.target;
    // Clearing target first makes a second unbind throw here; because of @CallSuper, subclasses
    // must call super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvCountry = null;
    target.indexBar = null;
    target.tvSideBarHint = null;

    view5.setOnClickListener(null);
    view5 = null;
  }
}
