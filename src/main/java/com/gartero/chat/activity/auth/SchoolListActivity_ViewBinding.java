/*
 * Connects a SchoolListActivity to its views: each bound field is looked up under a root view and
 * cast to its type, and the back and add-school views get debounced click listeners that call
 * onClick and addSchool. The one-argument constructor uses the activity window's decor view as
 * that root, so the content view must already be set. unbind clears the fields and listeners, and
 * may run only once per binding.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SchoolListActivity_ViewBinding implements Unbinder {
  public SchoolListActivity target;

  public View backView;

  public View addSchoolView;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(final SchoolListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time with the quoted description when the id is absent, so
    // each id here must exist in the activity's layout.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener set below.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // tv_title comes from the app's R class, matching the @BindView in the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvSchool = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_school, "field 'rvSchool'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_add_school, "field 'ctrlAddSchool' and method 'addSchool'");
    target.ctrlAddSchool = Utils.castView(view, com.gartero.chat.R.id.ctrl_add_school, "field 'ctrlAddSchool'", ConstraintLayout.class);
    addSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSchool();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.etSearch = null;
    target.rvSchool = null;
    target.ctrlAddSchool = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    addSchoolView.setOnClickListener(null);
    addSchoolView = null;
  }
}
