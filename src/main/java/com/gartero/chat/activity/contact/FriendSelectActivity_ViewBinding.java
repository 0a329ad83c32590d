/*
 * Connects FriendSelectActivity's annotated view fields to views in its layout through
 * ButterKnife's lookup helpers. It also sends clicks on the save button, the back icon and the
 * tv_lead_in view to onViewClicked through debounced listeners. The two-argument constructor does
 * all the binding, and the one-argument form searches the window's decor view. unbind clears every
 * field, detaches all three listeners and throws if it is called a second time.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null so that a repeated unbind can be detected.
   */
  public FriendSelectActivity target;

  /**
   * Holds the save button so that unbind can remove its listener.
   */
  public View view2131362127;

  /**
   * Holds the back icon so that unbind can remove its listener.
   */
  public View view2131363377;

  /**
   * Holds the tv_lead_in view so that unbind can remove its listener.
   */
  public View view2131366050;

  @UiThread
  public FriendSelectActivity_ViewBinding(FriendSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSelectActivity_ViewBinding(final FriendSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws when the id is missing, and castView checks the type, so a bad
    // layout fails here. The same view also receives the click listener.
    target.btnSave = Utils.castView(view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onViewClicked'"), com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    view2131362127 = view;
    // Each debounced listener filters rapid repeated taps before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvContact = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.index_bar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_side_bar_hint, "field 'tvSideBarHint'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The back icon has no field on the activity, so only its listener is set and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_lead_in is bound only for its click, with no matching field on the activity.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_lead_in, "method 'onViewClicked'");
    view2131366050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of touching fields
    // that are already cleared.
    this.target = null;

    target.tvTitle = null;
    target.btnSave = null;
    target.etSearch = null;
    target.rvContact = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.tvNum = null;
    target.tvHint = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366050.setOnClickListener(null);
    view2131366050 = null;
  }
}
