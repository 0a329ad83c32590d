/*
 * Connects SearchCommonActivity to its layout. The constructor looks up each view the activity
 * declares, assigns the activity's fields, and routes clicks on eight views to the activity's
 * onClick through debouncing listeners. The clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners and drop each reference. unbind may run
 * only once, after construction.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

public class SearchCommonActivity_ViewBinding implements Unbinder {
  public SearchCommonActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. The three more views exist
   * only here, because the activity has no fields for them.
   */
  public View submitView;

  public View peopleTypeView;

  public View groupTypeView;

  public View recordTypeView;

  public View poaTypeView;

  public View morePeopleView;

  public View moreGroupView;

  public View morePoaView;

  @UiThread
  public SearchCommonActivity_ViewBinding(SearchCommonActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view, so
    // views are found only once the layout is in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCommonActivity_ViewBinding(SearchCommonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout that lacks any of these ids fails here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The view is fetched once, then both stored in the field and given a listener. The
    // description string names the field and the method for the error text.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTextTag = Utils.findRequiredViewAsType(source, R.id.tv_text_tag, "field 'tvTextTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type_people, "field 'tvTypePeople' and method 'onClick'");
    target.tvTypePeople = Utils.castView(view, R.id.tv_type_people, "field 'tvTypePeople'", TextView.class);
    peopleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_group, "field 'tvTypeGroup' and method 'onClick'");
    target.tvTypeGroup = Utils.castView(view, R.id.tv_type_group, "field 'tvTypeGroup'", TextView.class);
    groupTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_record, "field 'tvTypeRecord' and method 'onClick'");
    target.tvTypeRecord = Utils.castView(view, R.id.tv_type_record, "field 'tvTypeRecord'", TextView.class);
    recordTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_poa, "field 'tvTypePoa' and method 'onClick'");
    target.tvTypePoa = Utils.castView(view, R.id.tv_type_poa, "field 'tvTypePoa'", TextView.class);
    poaTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlEmpty = Utils.findRequiredViewAsType(source, R.id.ctrl_empty, "field 'ctrlEmpty'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ctrlPeople = Utils.findRequiredViewAsType(source, R.id.ctrl_people, "field 'ctrlPeople'", ConstraintLayout.class);
    target.ctrlGroup = Utils.findRequiredViewAsType(source, R.id.ctrl_group, "field 'ctrlGroup'", ConstraintLayout.class);
    target.ctrlJKH = Utils.findRequiredViewAsType(source, R.id.ctrl_jkh, "field 'ctrlJKH'", ConstraintLayout.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rvGroups'", RecyclerView.class);
    target.rvPOA = Utils.findRequiredViewAsType(source, R.id.rv_poa, "field 'rvPOA'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    // The more links are bound for clicks only, so the activity never holds a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_more_people, "method 'onClick'");
    morePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_group, "method 'onClick'");
    moreGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_poa, "method 'onClick'");
    morePoaView = view;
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
    // The target is read and cleared first, so a second call hits the null check and throws
    // instead of touching fields that are already null.
    SearchCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // itself lives on.
    target.etSearch = null;
    target.tvSubmit = null;
    target.tvTextTag = null;
    target.tvTypePeople = null;
    target.tvTypeGroup = null;
    target.tvTypeRecord = null;
    target.tvTypePoa = null;
    target.ctrlEmpty = null;
    target.nestedScrollView = null;
    target.ctrlPeople = null;
    target.ctrlGroup = null;
    target.ctrlJKH = null;
    target.rvGroups = null;
    target.rvPOA = null;
    target.tvEmpty = null;
    target.rvFriends = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity through their listeners.
    submitView.setOnClickListener(null);
    submitView = null;
    peopleTypeView.setOnClickListener(null);
    peopleTypeView = null;
    groupTypeView.setOnClickListener(null);
    groupTypeView = null;
    recordTypeView.setOnClickListener(null);
    recordTypeView = null;
    poaTypeView.setOnClickListener(null);
    poaTypeView = null;
    morePeopleView.setOnClickListener(null);
    morePeopleView = null;
    moreGroupView.setOnClickListener(null);
    moreGroupView = null;
    morePoaView.setOnClickListener(null);
    morePoaView = null;
  }
}
