/*
 * Connects PersonalIntroActivity's title, editor, counter and save button to their layout views
 * through ButterKnife. Clicks on the save button and the back icon go to the activity's
 * onViewClicked. view7 and view8 keep those two clickable views so that unbind can remove their
 * listeners. unbind also nulls the activity's four bound fields and may run only once.
 */
package com.gartero.chat.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class PersonalIntroActivity_ViewBinding implements Unbinder {
  public PersonalIntroActivity target;

  public View view7;

  public View view8;

  @UiThread
  public PersonalIntroActivity_ViewBinding(PersonalIntroActivity target) {
    // Binds against the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalIntroActivity_ViewBinding(final PersonalIntroActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The save button is both a field and a click target, so it goes through the shared slot and
    // is also kept in view7.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_num, "field 'tvNum'", TextView.class);
    // The back icon has no field on the activity, so view8 is its only reference here.
    view8 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalIntroActivity target = this.target;
    // A null target means unbind already ran. A second call throws rather than touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNickname = null;
    target.btnSave = null;
    target.tvNum = null;

    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
