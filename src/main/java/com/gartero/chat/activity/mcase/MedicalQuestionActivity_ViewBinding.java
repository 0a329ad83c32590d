/*
 * Connects MedicalQuestionActivity's annotated fields to views in its layout and routes clicks on
 * the submit button and the title bar to the activity's onClick. The constructor looks up each
 * required view, casting it where a typed field needs it. It keeps the two clickable views so
 * unbind can detach their listeners. unbind may run only once; it then clears the activity's view
 * fields and the listener references.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalQuestionActivity_ViewBinding implements Unbinder {
  public MedicalQuestionActivity target;

  public View view2131362137;

  public View view2131363770;

  @UiThread
  public MedicalQuestionActivity_ViewBinding(MedicalQuestionActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalQuestionActivity_ViewBinding(final MedicalQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.rv_recycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rv_recycle'", RecyclerView.class);
    target.rv_recycle_answer = Utils.findRequiredViewAsType(source, R.id.rv_recycle_answer, "field 'rv_recycle_answer'", RecyclerView.class);
    // The submit button is both a field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131362137 = view;
    // Clicks pass through a debouncing listener, which filters rapid repeated taps before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_title, "method 'onClick'");
    view2131363770 = view;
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
    MedicalQuestionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rv_recycle = null;
    target.rv_recycle_answer = null;
    target.btn_submit = null;
    target.et_name = null;

    view2131362137.setOnClickListener(null);
    view2131362137 = null;

    view2131363770.setOnClickListener(null);
    view2131363770 = null;
  }
}
