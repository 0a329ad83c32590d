/*
 * Hooks the iv_back view to the activity's onClick and unhooks it on unbind. The one-argument
 * constructor searches the window's decor view, and the other constructor searches the supplied
 * root. unbind may be called only once.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectAddressBookForReferralActivity_ViewBinding implements Unbinder {
  public SelectAddressBookForReferralActivity target;

  public View backView;

  @UiThread
  public SelectAddressBookForReferralActivity_ViewBinding(
      SelectAddressBookForReferralActivity target) {
    // Needs setContentView done first, since iv_back is looked up inside the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressBookForReferralActivity_ViewBinding(
      final SelectAddressBookForReferralActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted text in its message if iv_back is not under
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressBookForReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous object that captures target, so the view stops
    // keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
