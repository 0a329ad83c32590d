/*
 * Connects PersonalNickNameActivity's title, editor, save button, counter and star note views to
 * their layout ids through ButterKnife. Clicks on the save button and the back icon go to the
 * activity's onViewClicked. view7 holds the save button and view8 the back icon, so that unbind
 * can detach their listeners. unbind nulls the six bound fields and throws if it is called again.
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

public class PersonalNickNameActivity_ViewBinding implements Unbinder {
  public PersonalNickNameActivity target;

  public View view7;

  public View view8;

  @UiThread
  public PersonalNickNameActivity_ViewBinding(PersonalNickNameActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalNickNameActivity_ViewBinding(final PersonalNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    view7 = view;
    // The debouncing listener drops a click that follows another before it is reset, so a quick
    // double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_num, "field 'tvNum'", TextView.class);
    // The star views are required lookups even though the activity may leave them hidden, so the
    // layout must always contain them.
    target.tvStar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvStarText = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_text, "field 'tvStarText'", TextView.class);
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
    PersonalNickNameActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNickname = null;
    target.btnSave = null;
    target.tvNum = null;
    target.tvStar = null;
    target.tvStarText = null;

    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
