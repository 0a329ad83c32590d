/*
 * Binds the views of the profile editing screen to fields of a PersonalEditActivity through
 * ButterKnife, and routes every click on them to the activity's single onViewClicked method. The
 * constructor looks up each view by id under a root view and, where the target has a field for it,
 * casts the view into that field. It then attaches a debouncing click listener. Views that are
 * clickable but not stored on the target are kept only in the viewN fields. unbind reverses all of
 * this once, clearing the target's fields and every listener, so it must be called no more than
 * once after the constructor.
 */
package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

public class PersonalEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects a second
   * call.
   */
  public PersonalEditActivity target;

  /**
   * view3 to view16 keep the fourteen views that got click listeners, so unbind can detach them.
   * view3 to view11 are also stored on the target; view12 to view16 exist only here.
   */
  public View view3;

  public View view4;

  public View view5;

  public View view6;

  public View view7;

  public View view8;

  public View view9;

  public View view10;

  public View view11;

  public View view12;

  public View view13;

  public View view14;

  public View view15;

  public View view16;

  /**
   * Uses the activity window's decor view as the root, so each id is searched in the whole
   * window's view hierarchy.
   */
  @UiThread
  public PersonalEditActivity_ViewBinding(PersonalEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent, or when the view has the wrong class for a
   * typed lookup. The description string names the field or method in that exception, so a layout
   * missing any of these ids cannot be bound.
   */
  @UiThread
  public PersonalEditActivity_ViewBinding(final PersonalEditActivity target, View source) {
    this.target = target;

    // Reused slot for views that both fill a target field and get a listener. Each one is copied
    // into its own viewN field before the next lookup overwrites this slot.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Stored as a plain View, so no cast or type check is done for the divider.
    target.title_bottom_divider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'title_bottom_divider'");
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view3 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been reset on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method and passes the clicked view, so the target must
        // tell the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, com.gartero.chat.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gender group only fills a field and gets no listener here, so gender changes are not
    // routed to onViewClicked.
    target.rgGender = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, com.gartero.chat.R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, com.gartero.chat.R.id.tv_address, "field 'tvAddress'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_hometown, "field 'tvHometown' and method 'onViewClicked'");
    target.tvHometown = Utils.castView(view, com.gartero.chat.R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_self_cg, "field 'tvSelfCg' and method 'onViewClicked'");
    target.tvSelfCg = Utils.castView(view, com.gartero.chat.R.id.tv_self_cg, "field 'tvSelfCg'", TextView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_calling_card, "field 'tvCallingCard' and method 'onViewClicked'");
    target.tvCallingCard = Utils.castView(view, com.gartero.chat.R.id.tv_calling_card, "field 'tvCallingCard'", TextView.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_adept, "field 'tvAdept' and method 'onViewClicked'");
    target.tvAdept = Utils.castView(view, com.gartero.chat.R.id.tv_adept, "field 'tvAdept'", TextView.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound like the other click targets above; its field lets the activity
    // change the button itself, not just react to clicks.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get listeners but no target field, so they are reachable only through
    // view12 to view16.
    view12 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view13 = Utils.findRequiredView(source, com.gartero.chat.R.id.v_avatar, "method 'onViewClicked'");
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view14 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_name_hint, "method 'onViewClicked'");
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view15 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_profile_more, "method 'onViewClicked'");
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view16 = Utils.findRequiredView(source, com.gartero.chat.R.id.v_check_auth, "method 'onViewClicked'");
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.title_bottom_divider = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.rgGender = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.tvHometown = null;
    target.tvSelfCg = null;
    target.tvCallingCard = null;
    target.tvAdept = null;
    target.btnSave = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer keep it reachable.
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
  }
}
