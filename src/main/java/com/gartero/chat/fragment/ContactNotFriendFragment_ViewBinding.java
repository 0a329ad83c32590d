/*
 * Butter Knife binding for ContactNotFriendFragment. The constructor looks up both lists, both tag
 * labels and the add button by id and writes them into the fragment's fields. It also routes
 * debounced clicks on the button to addEvent. unbind nulls those fields, removes the listener, and
 * throws if called a second time.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactNotFriendFragment_ViewBinding implements Unbinder {
  public ContactNotFriendFragment target;

  public View viewBtnAdd;

  @UiThread
  public ContactNotFriendFragment_ViewBinding(ContactNotFriendFragment target, View source) {
    this.target = target;

    View view;
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.rvSysUser = Utils.findRequiredViewAsType(source, R.id.rv_sys_user, "field 'rvSysUser'", RecyclerView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
    // The button is fetched as a plain View first because the same view also needs a click
    // listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addEvent'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    // Kept so unbind can remove the listener later.
    viewBtnAdd = view;
    // Butter Knife's debouncing listener drops clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactNotFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.rvContact = null;
    target.rvSysUser = null;
    target.tvTag2 = null;
    target.tvTag1 = null;
    target.btnAdd = null;

    // Removing the listener means the button no longer references the fragment through the
    // anonymous class.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
