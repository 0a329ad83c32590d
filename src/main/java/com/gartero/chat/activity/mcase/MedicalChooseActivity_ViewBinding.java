/*
 * Finds the choose screen's list, text, submit button and right icon in a source view and stores
 * them in the activity's fields. It then sends clicks on the submit button and the back view to
 * the activity's onClick. unbind, allowed once, nulls those fields, removes both listeners and
 * drops its references; a second call throws.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class MedicalChooseActivity_ViewBinding implements Unbinder {
  public MedicalChooseActivity target;

  public View submitView;

  public View backView;

  @UiThread
  public MedicalChooseActivity_ViewBinding(MedicalChooseActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalChooseActivity_ViewBinding(final MedicalChooseActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tx_choose = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tx_choose, "field 'tx_choose'", TextView.class);
    View view;
    // This id is from the app's R class. The switch in onClick must see the same value for the
    // submit branch to run.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    // The back view has no field in the activity. backView is its only reference, kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ivBack, "method 'onClick'");
    backView = view;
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
    MedicalChooseActivity target = this.target;
    // target doubles as the released flag: once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tx_choose = null;
    target.btn_submit = null;
    target.iv_right = null;

    // Listeners are cleared through the stored views because the activity's fields were nulled
    // just above.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
