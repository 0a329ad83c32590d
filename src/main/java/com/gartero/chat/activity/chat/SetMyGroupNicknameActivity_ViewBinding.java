/*
 * Injects SetMyGroupNicknameActivity's five view fields from the layout and routes the back and
 * save buttons to its onClick(View) through debounced listeners. unbind nulls those fields and
 * removes both listeners, and it may run only once per binding.
 */
package com.gartero.chat.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetMyGroupNicknameActivity_ViewBinding implements Unbinder {
  public SetMyGroupNicknameActivity target;

  public View view2131362127;

  public View view2131363377;

  @UiThread
  public SetMyGroupNicknameActivity_ViewBinding(SetMyGroupNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMyGroupNicknameActivity_ViewBinding(final SetMyGroupNicknameActivity target,
      View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so one lookup serves castView and the
    // listener; castView throws if the view is not an ImageView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = butterknife.internal.Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check, throwing if the id is missing
    // or the class does not match.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = butterknife.internal.Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = butterknife.internal.Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131362127 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNickname = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the activity's view fields are still
    // reachable for nulling below.
    SetMyGroupNicknameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.btnSave = null;
    target.etNickname = null;

    // Removing the listeners matters because they hold the constructor's final target, which
    // nulling the field does not release.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
