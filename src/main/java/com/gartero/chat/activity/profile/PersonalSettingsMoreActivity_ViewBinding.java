/*
 * Binds the views of a PersonalSettingsMoreActivity and routes its clicks, using ButterKnife's
 * helpers. The two-argument constructor looks up the back icon, title, gender radio group and its
 * two buttons, and the three tappable rows (live, hometown, signature) with their value texts. It
 * writes each view into the activity's matching field. The back icon and the three rows get
 * listeners that call the activity's onClick. A missing or mistyped view throws during
 * construction. unbind clears the fields and listeners and may run only once.
 */
package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalSettingsMoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a repeated call.
   */
  public PersonalSettingsMoreActivity target;

  /**
   * References kept only so unbind can remove the click listeners from these four views.
   */
  public View viewBack;

  public View viewLive;

  public View viewHometown;

  public View viewSignature;

  @UiThread
  public PersonalSettingsMoreActivity_ViewBinding(PersonalSettingsMoreActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingsMoreActivity_ViewBinding(final PersonalSettingsMoreActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, which is how onClick tells the back icon
        // from the three rows.
        target.onClick(v);
      }
    });
    // Unqualified R is the app's resource class here, the same com.gartero.chat.R named
    // in full for the other ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views bound without a listener only fill a field and need no entry in unbind's listener
    // cleanup.
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvLive = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_live, "field 'tvLive'",
        TextView.class);
    // Each clickable row follows the same order: find it, cast it into the field, remember it for
    // unbind, then attach the listener.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_live,
        "field 'ctrlLive' and method 'onClick'");
    target.ctrlLive = Utils.castView(view, com.gartero.chat.R.id.ctrl_live, "field 'ctrlLive'",
        ConstraintLayout.class);
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_hometown,
        "field 'ctrlHometown' and method 'onClick'");
    target.ctrlHometown = Utils.castView(view, com.gartero.chat.R.id.ctrl_hometown, "field 'ctrlHometown'",
        ConstraintLayout.class);
    viewHometown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_signature,
        "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_signature,
        "field 'ctrlSignature' and method 'onClick'");
    target.ctrlSignature = Utils.castView(view, com.gartero.chat.R.id.ctrl_signature, "field 'ctrlSignature'",
        ConstraintLayout.class);
    viewSignature = view;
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
    PersonalSettingsMoreActivity target = this.target;
    // Guard against double unbinding; the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views from a layout it no longer uses.
    target.ivBack = null;
    target.tvTitle = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.radioGroup = null;
    target.tvLive = null;
    target.ctrlLive = null;
    target.tvHometown = null;
    target.ctrlHometown = null;
    target.tvSignature = null;
    target.ctrlSignature = null;

    // Clearing each listener drops the anonymous class's captured reference to the activity from
    // the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewHometown.setOnClickListener(null);
    viewHometown = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
  }
}
