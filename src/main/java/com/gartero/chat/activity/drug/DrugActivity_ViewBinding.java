/*
 * Looks up DrugActivity's title bar, tab strip and pager views in a root view and stores them in
 * the activity's @BindView fields. The back, search and mine views also get debounced listeners
 * that call onClick. unbind reverses this by nulling the activity's fields and detaching the three
 * listeners. It is marked @CallSuper because the class is not final and may be extended.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;

public class DrugActivity_ViewBinding implements Unbinder {
  public DrugActivity target;

  /**
   * The three click views are held here, apart from the activity's fields, so unbind can still
   * reach them after target's fields are nulled.
   */
  public View ivBackView;

  public View tvSearchView;

  public View tvMineView;

  @UiThread
  public DrugActivity_ViewBinding(DrugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugActivity_ViewBinding(final DrugActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once as a plain View, then cast; a
    // missing or wrongly typed view throws with the quoted description.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views use the combined find-and-cast lookup and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, com.gartero.chat.R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, com.gartero.chat.R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlTab = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_tab, "field 'ctrlTab'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is cleared right away, and the local is still
    // needed to null the activity's fields below.
    DrugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ctrlTitle = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.tvMine = null;
    target.ctrlTab = null;
    // From here on the activity's view fields are null, so activity code that reads them after
    // unbind gets null.
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
  }
}
