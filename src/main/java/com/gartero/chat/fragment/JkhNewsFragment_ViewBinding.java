/*
 * Assigns ten view fields of JkhNewsFragment from the inflated layout and routes clicks on tv_all
 * and tv_all_show to the fragment's onClick. Every lookup is required, so a layout missing any of
 * these ids or holding the wrong view type fails during construction. unbind nulls the fragment's
 * fields first and then detaches the two click listeners, and a second call throws.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class JkhNewsFragment_ViewBinding implements Unbinder {
  public JkhNewsFragment target;

  /**
   * Kept separately from fragment.tvAll so unbind can still remove the listener after the fragment
   * field is nulled.
   */
  public View tvAllView;

  public View tvAllShowView;

  @UiThread
  public JkhNewsFragment_ViewBinding(final JkhNewsFragment fragment, View source) {
    this.target = fragment;

    // findRequiredViewAsType both finds the view and checks that it is a RecyclerView, failing
    // with the field description if either step does not hold.
    fragment.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    // A single lookup serves both the tvAll field and the click listener, so the description names
    // both uses.
    View view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    // castView fails if the view at tv_all is not a TextView.
    fragment.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    this.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_show, "field 'tvAllShow' and method 'onClick'");
    fragment.tvAllShow = Utils.castView(view, R.id.tv_all_show, "field 'tvAllShow'", TextView.class);
    this.tvAllShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The remaining fields have no click handler and are only assigned, so unbind just nulls them.
    fragment.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    fragment.groupCommon = Utils.findRequiredViewAsType(source, R.id.group_common, "field 'groupCommon'", Group.class);
    fragment.viewTabOne = Utils.findRequiredView(source, R.id.view_tab_one, "field 'viewTabOne'");
    fragment.viewTabTwo = Utils.findRequiredView(source, R.id.view_tab_two, "field 'viewTabTwo'");
    fragment.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    fragment.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    fragment.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after target is set to null.
    JkhNewsFragment fragment = target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");;
    target = null;

    fragment.rvHot = null;
    fragment.tvAll = null;
    fragment.tvAllShow = null;
    fragment.rvCommon = null;
    fragment.groupCommon = null;
    fragment.viewTabOne = null;
    fragment.viewTabTwo = null;
    fragment.tvTabOne = null;
    fragment.tvTabTwo = null;
    fragment.vpPager = null;

    // The listeners are detached after the fields are cleared, using this class's own view
    // references, which stay set until this point.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvAllShowView.setOnClickListener(null);
    tvAllShowView = null;
  }
}
