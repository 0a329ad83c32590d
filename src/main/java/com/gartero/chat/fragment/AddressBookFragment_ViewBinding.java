/*
 * Binds AddressBookFragment's view fields to views in its inflated layout and sends clicks on the
 * search and plus icons to the fragment's onClick. The constructor does all lookups at once, and
 * each one fails if its view is missing. unbind nulls the fields and detaches the two click
 * listeners, and it may be called only once.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressBookFragment_ViewBinding implements Unbinder {
  public AddressBookFragment target;

  /**
   * Kept so unbind can remove the search icon's click listener.
   */
  public View searchView;

  public View plusView;

  @UiThread
  public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // tv_title comes from the app's R, as do the other ids,
    // matching the @BindView ids in the fragment. Each findRequired call fails if its view is
    // absent from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, com.gartero.chat.R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    // The debouncing listener ignores quick repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_plus, "field 'ivPlus' and method 'onClick'");
    target.ivPlus = Utils.castView(view, com.gartero.chat.R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    // Kept so unbind can remove the plus icon's click listener.
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.rvContact = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_side_bar_hint, "field 'tvSideBarHint'", TextView.class);
    target.view_bar = Utils.findRequiredView(source, com.gartero.chat.R.id.view_bar, "field 'view_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.ivPlus = null;
    target.ctrlTitle = null;
    target.rvContact = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.view_bar = null;

    searchView.setOnClickListener(null);
    searchView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
