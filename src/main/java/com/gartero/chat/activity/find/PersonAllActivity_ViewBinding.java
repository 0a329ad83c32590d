/*
 * Fills the title and three filter TextView fields of a PersonAllActivity and sends clicks on
 * those filter views and on the back button to the activity's onClick through debouncing
 * listeners. Each view is looked up with findRequiredView, so a missing id fails right away.
 * unbind clears the fields and detaches the listeners; it can succeed only once, since a second
 * call finds target null and throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class PersonAllActivity_ViewBinding implements Unbinder {
  private PersonAllActivity target;

  /**
   * The views are kept here so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View leftView, centerView, rightView, backView;

  @UiThread
  public PersonAllActivity_ViewBinding(PersonAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAllActivity_ViewBinding(final PersonAllActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup provides both the field value and the click target; castView then checks that the
    // view is a TextView.
    View leftText = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(leftText, R.id.tv_left, "field 'tv_left'", TextView.class);
    leftView = leftText;
    leftText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    View centerTextView =
        Utils.findRequiredView(source, com.gartero.chat.R.id.tv_center, "field 'tv_center' and method 'onClick'");
    target.tv_center = Utils.castView(centerTextView, com.gartero.chat.R.id.tv_center, "field 'tv_center'", TextView.class);
    centerView = centerTextView;
    centerTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // The field tv_right is bound to the view whose id is tv_right1.
    View rightView1 =
        Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right1, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(rightView1, com.gartero.chat.R.id.tv_right1, "field 'tv_right'", TextView.class);
    rightView = rightView1;
    rightView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // The back button is bound only for clicks, not to a field.
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    PersonAllActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The activity's fields become null, so code that uses them after unbind will find null.
    target.tvTitle = null;
    target.tv_left = null;
    target.tv_center = null;
    target.tv_right = null;

    leftView.setOnClickListener(null);
    leftView = null;
    centerView.setOnClickListener(null);
    centerView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
