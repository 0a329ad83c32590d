/*
 * Attaches click handling for the back, save and add views of SetDiseaseGroupLabelActivity,
 * sending each click to the activity's onClick. The constructor finds the views under the given
 * root and stores them in fields. unbind, allowed once, removes the listeners and nulls those
 * fields along with the target.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetDiseaseGroupLabelActivity_ViewBinding implements Unbinder {
  public SetDiseaseGroupLabelActivity target;

  public View view2131363377;

  public View view2131366618;

  public View view2131362036;

  @UiThread
  public SetDiseaseGroupLabelActivity_ViewBinding(SetDiseaseGroupLabelActivity target) {
    // This uses the decor view, so it has to run after setContentView; otherwise rl_back is not
    // found and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDiseaseGroupLabelActivity_ViewBinding(SetDiseaseGroupLabelActivity target, View source) {
    this.target = target;

    View view;
    // Here view2131366618 holds tv_save and view2131362036 holds rl_add. unbind works by field, so
    // a new view needs a field, a lookup here and a matching pair of lines there.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.rl_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three handlers share one onClick on the activity, which has to tell rl_back, tv_save
        // and rl_add apart by p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_save, "method 'onClick'");
    view2131366618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.rl_add, "method 'onClick'");
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This guard turns a double unbind into an IllegalStateException instead of a
    // NullPointerException on the already-cleared view fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131366618.setOnClickListener(null);
    this.view2131366618 = null;
    this.view2131362036.setOnClickListener(null);
    this.view2131362036 = null;
  }
}
