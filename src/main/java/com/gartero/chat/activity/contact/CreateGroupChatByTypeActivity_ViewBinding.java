/*
 * Connects CreateGroupChatByTypeActivity's view fields to views in its layout through
 * ButterKnife's lookup helpers, and sends clicks on the back icon and the submit button to the
 * activity's onClick through debounced listeners. The two-argument constructor does all the
 * binding, and the one-argument form simply searches the window's decor view. unbind reverses the
 * work by clearing every field and detaching both listeners. It can run only once, because a
 * second call finds target already null and throws.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateGroupChatByTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public CreateGroupChatByTypeActivity target;

  /**
   * Holds the back icon only so that unbind can remove its click listener.
   */
  public View view2131363377;

  /**
   * Holds the submit button only so that unbind can remove its click listener.
   */
  public View view2131362127;

  @UiThread
  public CreateGroupChatByTypeActivity_ViewBinding(CreateGroupChatByTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupChatByTypeActivity_ViewBinding(final CreateGroupChatByTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without the back icon
    // fails at bind time rather than leaving a null field. castView then checks that the view is
    // an ImageView.
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'"), com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.tvContactsNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_contacts_num, "field 'tvContactsNum'", TextView.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.btnSubmit = Utils.castView(view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'"), com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ctrlBottom = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_bottom, "field 'ctrlBottom'", ConstraintLayout.class);
    // Bound as a plain View with no type check, because only findRequiredView is used here.
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.titleBottomDivider, "field 'titleBottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupChatByTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of touching fields
    // that are already cleared.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvContacts = null;
    target.tvContactsNum = null;
    target.tvMaxNum = null;
    target.btnSubmit = null;
    target.ctrlBottom = null;
    target.titleBottomDivider = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
