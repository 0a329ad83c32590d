/*
 * Connects btn_back, tv_save and btn_add of a PatientSetTeamLabelActivity to a single onClick.
 * Each view is found by id, stored and given a debouncing listener that passes the clicked view
 * on, so onClick must branch on the id. unbind detaches all three listeners and clears the stored
 * views and activity.
 */
package com.gartero.chat.activity.before;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PatientSetTeamLabelActivity_ViewBinding implements Unbinder {
  public PatientSetTeamLabelActivity target;

  public View btnBackView;

  public View tvSaveView;

  public View btnAddView;

  @UiThread
  public PatientSetTeamLabelActivity_ViewBinding(PatientSetTeamLabelActivity target) {
    // Uses the decor view, so the activity layout must be in place before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientSetTeamLabelActivity_ViewBinding(final PatientSetTeamLabelActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, naming the onClick binding in its message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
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
    PatientSetTeamLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind is allowed; the next one finds target null and throws.
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
