/*
 * Binds the guide list screen's views into fields of a MedicalGuideActivity and wires each
 * clickable view to that activity's single onClick. The constructor looks up each id in a source
 * view and stores the typed view on the target. It also keeps its own reference to every view that
 * gets a click listener, so unbind can later remove those listeners. A missing id or a view of the
 * wrong type throws an exception naming the field, so the layout and the activity's fields must
 * stay in step. unbind clears both sets of references and may run only once.
 */
package com.gartero.chat.activity.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class MedicalGuideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; while it is non-null the bindings are live.
   */
  public MedicalGuideActivity target;

  /**
   * These View fields each keep a view that got a click listener, so unbind can detach it; some of
   * them belong to views the activity has no field for.
   */
  public View tvRightView;

  public View ivBackView;

  public View tvMajorGuideNewView;

  public View tvDiseaseView;

  public View tvSortView;

  public View tvSearchView;

  public View llMajorView;

  public View llSortView;

  public View llDiseaseView;

  @UiThread
  public MedicalGuideActivity_ViewBinding(MedicalGuideActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalGuideActivity_ViewBinding(final MedicalGuideActivity target, View source) {
    this.target = target;

    target.ctrlTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvGuide = Utils.findRequiredViewAsType(source, R.id.rv_guide, "field 'rvGuide'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description string is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    // castView checks the type against TextView; a mismatch throws an exception that names
    // tvRight.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
    // processed, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this one method, and the activity tells them apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivRight gets a field but no listener, so unbind keeps no separate reference for it.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_major_guide_new, "field 'tvMajor' and method 'onClick'");
    target.tvMajor = Utils.castView(view, R.id.tv_major_guide_new, "field 'tvMajor'", TextView.class);
    tvMajorGuideNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disease, "field 'tvDisease' and method 'onClick'");
    target.tvDisease = Utils.castView(view, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    tvDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type check applies.
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.v_title_bottom_divider, "field 'titleBottomDivider'");
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvDefaultDesc = Utils.findRequiredViewAsType(source, R.id.tv_default_desc, "field 'tvDefaultDesc'", TextView.class);
    // tv_search, ll_major, ll_sort and ll_disease get only a click listener and no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_major, "method 'onClick'");
    llMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disease, "method 'onClick'");
    llDiseaseView = view;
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
    MedicalGuideActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call trips the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads them after
    // unbind gets null.
    target.ctrlTitle = null;
    target.swipeRefreshLayout = null;
    target.rvGuide = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tvMajor = null;
    target.tvDisease = null;
    target.tvSort = null;
    target.titleBottomDivider = null;
    target.vLine = null;
    target.tvDefaultDesc = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMajorGuideNewView.setOnClickListener(null);
    tvMajorGuideNewView = null;
    tvDiseaseView.setOnClickListener(null);
    tvDiseaseView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llMajorView.setOnClickListener(null);
    llMajorView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llDiseaseView.setOnClickListener(null);
    llDiseaseView = null;
  }
}
