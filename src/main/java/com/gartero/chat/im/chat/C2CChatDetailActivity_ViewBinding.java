/*
 * Wires the C2C chat detail screen's views into C2CChatDetailActivity with Butter Knife, and
 * undoes that wiring in unbind. The constructor looks up each view id under a root view and casts
 * the view into the activity's field. For eight clickable views it also attaches a debounced
 * listener that forwards to the activity's single onClick(View). Each clickable view is also kept
 * in a viewXxx field of this binding so that unbind can detach its listener later. Binding has to
 * happen after the activity's layout is set, and unbind can run only once.
 */
package com.gartero.chat.im.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class C2CChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind. A null value marks the binding as already released,
   * which makes a second unbind throw.
   */
  public C2CChatDetailActivity target;

  /**
   * Each viewXxx field keeps a clicked view only so that unbind can remove its listener. The
   * listener captures the activity, so while it stays attached the view keeps a reference to the
   * activity.
   */
  public View viewIvBack;

  public View viewIvRight;

  public View viewIvToChat;

  public View viewTvToChat;

  public View viewIvCreateGroupChat;

  public View viewTvFindChatRecord;

  public View viewTvClearChatHistory;

  public View viewTvComplaint;

  /**
   * Uses the window's decor view as the lookup root. Every id below must therefore be present in
   * content the activity has already set, or the first required lookup fails.
   */
  @UiThread
  public C2CChatDetailActivity_ViewBinding(C2CChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous listener captures it. findRequiredView
   * throws IllegalStateException with the quoted description when an id is absent. castView throws
   * when the found view is not of the requested class. A layout change that drops or retypes one
   * of these views therefore fails here, at bind time.
   */
  @UiThread
  public C2CChatDetailActivity_ViewBinding(final C2CChatDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset is posted back,
    // so a fast double tap calls onClick once. All eight listeners call the same target.onClick,
    // which has to tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the app's R class. The layout must still contain a view
    // with it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_to_chat, "field 'ivToChat' and method 'onClick'");
    target.ivToChat = Utils.castView(view, com.gartero.chat.R.id.iv_to_chat, "field 'ivToChat'", CircleImageView.class);
    viewIvToChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_to_chat, "field 'tvToChat' and method 'onClick'");
    target.tvToChat = Utils.castView(view, com.gartero.chat.R.id.tv_to_chat, "field 'tvToChat'", TextView.class);
    viewTvToChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_create_group_chat, "field 'ivCreateGroupChat' and method 'onClick'");
    target.ivCreateGroupChat = Utils.castView(view, com.gartero.chat.R.id.iv_create_group_chat, "field 'ivCreateGroupChat'", CircleImageView.class);
    viewIvCreateGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only, with no listener, so taps on this label do not reach onClick through
    // this binding.
    target.tvCreateGroupChat = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_create_group_chat, "field 'tvCreateGroupChat'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_find_chat_record, "field 'tvFindChatRecord' and method 'onClick'");
    target.tvFindChatRecord = Utils.castView(view, com.gartero.chat.R.id.tv_find_chat_record, "field 'tvFindChatRecord'", TextView.class);
    viewTvFindChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both switches are bound as fields with no listener; this binding attaches nothing that
    // reacts to toggling them.
    target.swNotDisturb = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_not_disturb, "field 'swNotDisturb'", SwitchCompat.class);
    target.swPlaceTop = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_place_top, "field 'swPlaceTop'", SwitchCompat.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_clear_chat_history, "field 'tvClearChatHistory' and method 'onClick'");
    target.tvClearChatHistory = Utils.castView(view, com.gartero.chat.R.id.tv_clear_chat_history, "field 'tvClearChatHistory'", TextView.class);
    viewTvClearChatHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_complaint, "field 'tvComplaint' and method 'onClick'");
    target.tvComplaint = Utils.castView(view, com.gartero.chat.R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
    viewTvComplaint = view;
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
    // Copies the target into a local before nulling the field, so its view fields can still be
    // cleared below. A second call sees null and throws IllegalStateException.
    C2CChatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, twelve in all, so the activity stops holding
    // these views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivToChat = null;
    target.tvToChat = null;
    target.ivCreateGroupChat = null;
    target.tvCreateGroupChat = null;
    target.tvFindChatRecord = null;
    target.swNotDisturb = null;
    target.swPlaceTop = null;
    target.tvClearChatHistory = null;
    target.tvComplaint = null;

    // Each listener is detached before its reference is dropped, which removes the link from the
    // view back to the activity that the anonymous listeners created.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvToChat.setOnClickListener(null);
    viewIvToChat = null;
    viewTvToChat.setOnClickListener(null);
    viewTvToChat = null;
    viewIvCreateGroupChat.setOnClickListener(null);
    viewIvCreateGroupChat = null;
    viewTvFindChatRecord.setOnClickListener(null);
    viewTvFindChatRecord = null;
    viewTvClearChatHistory.setOnClickListener(null);
    viewTvClearChatHistory = null;
    viewTvComplaint.setOnClickListener(null);
    viewTvComplaint = null;
  }
}
