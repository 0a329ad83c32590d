/*
 * Connects the conversation screen's title-bar left icon and right icon to the activity's onClick
 * handler, and removes that connection on request. The one-argument constructor searches the
 * activity's window decor view. The two-argument constructor looks up both views by id, keeps them
 * in fields and wraps each click in a debouncing listener. unbind() clears the target and both
 * listeners, so the views stop calling into the activity.
 */
package com.gartero.chat.im.conversation;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  public ConversationActivity target;

  public View ivTitleLeftIconView;

  public View ivRightView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // binding in that error, so a layout that lacks either icon breaks at construction rather than
    // on a click.
    view = Utils.findRequiredView(source, R.id.iv_title_left_icon, "method 'onClick'");
    ivTitleLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind() throws and callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivTitleLeftIconView.setOnClickListener(null);
    ivTitleLeftIconView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
