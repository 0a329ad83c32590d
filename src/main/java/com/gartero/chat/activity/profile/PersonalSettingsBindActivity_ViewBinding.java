/*
 * Binds the views of a PersonalSettingsBindActivity and routes its clicks, using ButterKnife's
 * helpers. The two-argument constructor finds the title text, the three icon images and the three
 * status texts by id, stores them in the activity's fields, and attaches click listeners to the
 * status texts and the back icon. Each listener forwards to the activity's onViewClicked. A view
 * that is missing or has the wrong type makes the lookup throw, so binding must happen after the
 * activity's layout is in place. unbind undoes this once; a second call throws.
 */
package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalSettingsBindActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public PersonalSettingsBindActivity target;

  /**
   * Kept only so unbind can detach the listener; the other three View fields serve the same
   * purpose.
   */
  public View viewWxStatus;

  public View viewQqStatus;

  public View viewWbStatus;

  public View viewBack;

  @UiThread
  public PersonalSettingsBindActivity_ViewBinding(PersonalSettingsBindActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingsBindActivity_ViewBinding(final PersonalSettingsBindActivity target,
      View source) {
    this.target = target;

    View view;
    // Unqualified R here is the app's resource class, so tv_title comes from its ids.
    // Every other id names com.gartero.chat.R explicitly.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_wx, "field 'ivWx'", ImageView.class);
    // The status view is fetched untyped first, because the same instance is both cast into the
    // field and used as the click source.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_wx_status,
        "field 'tvWxStatus' and method 'onViewClicked'");
    target.tvWxStatus = Utils.castView(view, com.gartero.chat.R.id.tv_wx_status, "field 'tvWxStatus'",
        TextView.class);
    viewWxStatus = view;
    // The debouncing listener ignores clicks that follow another too closely, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.ivQq = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_qq_status,
        "field 'tvQqStatus' and method 'onViewClicked'");
    target.tvQqStatus = Utils.castView(view, com.gartero.chat.R.id.tv_qq_status, "field 'tvQqStatus'",
        TextView.class);
    viewQqStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWb = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_wb, "field 'ivWb'", ImageView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_wb_status,
        "field 'tvWbStatus' and method 'onViewClicked'");
    target.tvWbStatus = Utils.castView(view, com.gartero.chat.R.id.tv_wb_status, "field 'tvWbStatus'",
        TextView.class);
    viewWbStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    PersonalSettingsBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the guard above.
    this.target = null;

    target.tvTitle = null;
    target.ivWx = null;
    target.tvWxStatus = null;
    target.ivQq = null;
    target.tvQqStatus = null;
    target.ivWb = null;
    target.tvWbStatus = null;

    // Each anonymous DebouncingOnClickListener captures the target activity; removing them drops that
    // reference from the views.
    viewWxStatus.setOnClickListener(null);
    viewWxStatus = null;
    viewQqStatus.setOnClickListener(null);
    viewQqStatus = null;
    viewWbStatus.setOnClickListener(null);
    viewWbStatus = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
