/*
 * Connects MedicalMessageFragment to the views of its inflated layout. The constructor looks up
 * each required id under the source view and stores seven of the views in the fragment's fields.
 * It sends clicks on four of them to the fragment's single onClick. unbind later removes those
 * listeners and clears every reference.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value here means the bindings were
   * already cleared.
   */
  public MedicalMessageFragment target;

  /**
   * Kept so that unbind can remove the listener; it is the same object that castView stores in
   * target.tvTitleMsg.
   */
  public View tvTitleMsgView;

  public View ivSearchView;

  public View ivPlusView;

  public View tvTitleContactsView;

  @UiThread
  public MedicalMessageFragment_ViewBinding(final MedicalMessageFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws an IllegalStateException that carries this description when the id
    // is missing under source, and any fields set before the throw stay set on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_title_msg, "field 'tvTitleMsg' and method 'onClick'");
    target.tvTitleMsg = Utils.castView(view, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    this.tvTitleMsgView = view;
    // Each of the four listeners calls the same target.onClick, so the fragment has to tell the
    // sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    this.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onClick'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    this.ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    target.ctrlFrgTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_frg_title, "field 'ctrlFrgTitle'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    // Only a click handler is bound here and no fragment field is written, so tvTitleContactsView
    // is the only reference unbind has for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_title_contacts, "method 'onClick'");
    this.tvTitleContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalMessageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this.target before the other steps means that a second call to unbind fails the
    // check above.
    this.target = null;
    target.tvTitleMsg = null;
    target.ivSearch = null;
    target.ivPlus = null;
    target.topDivider = null;
    target.ctrlFrgTitle = null;
    target.viewPager = null;
    target.viewBar = null;
    this.tvTitleMsgView.setOnClickListener(null);
    this.tvTitleMsgView = null;
    this.ivSearchView.setOnClickListener(null);
    this.ivSearchView = null;
    this.ivPlusView.setOnClickListener(null);
    this.ivPlusView = null;
    this.tvTitleContactsView.setOnClickListener(null);
    this.tvTitleContactsView = null;
  }
}
