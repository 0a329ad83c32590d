/*
 * Connects AddIdeaLabelActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks on the back, save and clear views to the
 * activity's onClick. It keeps its own references to those three clickable views so that unbind
 * can detach their listeners and clear every field it set. unbind must be called at most once
 * after construction.
 */
package com.gartero.chat.activity.idea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddIdeaLabelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  public AddIdeaLabelActivity target;

  /**
   * Kept separately from target.ivBack so unbind can still remove the listener after the activity
   * field has been set to null.
   */
  public View ivBackView;

  public View tvSaveView;

  public View ivClearView;

  @UiThread
  public AddIdeaLabelActivity_ViewBinding(AddIdeaLabelActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIdeaLabelActivity_ViewBinding(final AddIdeaLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is missing from
    // the layout, so a renamed or removed view breaks binding at once rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap on back does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvIdeaLabel = Utils.findRequiredViewAsType(source, R.id.lv_idea_label, "field 'lvIdeaLabel'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ctrlLabels = Utils.findRequiredViewAsType(source, R.id.ctrl_labels, "field 'ctrlLabels'", ConstraintLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_none_selected = Utils.findRequiredViewAsType(source, R.id.tv_none_selected, "field 'tv_none_selected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIdeaLabelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleBottomDivider = null;
    target.tvSave = null;
    target.lvIdeaLabel = null;
    target.ivClear = null;
    target.ctrlLabels = null;
    target.rvLabel = null;
    target.tvTitle = null;
    target.tv_none_selected = null;

    // Removing the listeners drops the anonymous listeners that still hold the activity, so the
    // views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
