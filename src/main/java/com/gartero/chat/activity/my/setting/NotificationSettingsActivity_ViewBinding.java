/*
 * Fills the title and six switch fields of NotificationSettingsActivity from the layout and routes
 * back-button clicks to its no-argument onClick through ButterKnife; unbind reverses both. If any
 * of the eight ids is missing, or a view has the wrong type, the constructor fails rather than
 * leaving a field null.
 */
package com.gartero.chat.activity.my.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  public NotificationSettingsActivity target;

  public View backView;

  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    // The decor view covers the whole window, so ids are looked up in the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSettingsActivity_ViewBinding(final NotificationSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swFocus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_focus, "field 'swFocus'", SwitchCompat.class);
    target.swZan = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_zan, "field 'swZan'", SwitchCompat.class);
    target.swComment = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_comment, "field 'swComment'", SwitchCompat.class);
    target.swDynamic = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_dynamic, "field 'swDynamic'", SwitchCompat.class);
    target.swArticle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_article, "field 'swArticle'", SwitchCompat.class);
    target.swMdt = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_mdt, "field 'swMdt'", SwitchCompat.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's onClick takes no argument and only
        // finishes.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so its fields can still be cleared after this.target is
    // nulled, which makes a second unbind throw.
    NotificationSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swFocus = null;
    target.swZan = null;
    target.swComment = null;
    target.swDynamic = null;
    target.swArticle = null;
    target.swMdt = null;

    // Removing the listener stops the kept back view from calling into the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
