/*
 * Connects the upload activity's annotated fields to views in its layout and routes clicks on the
 * introduction, image, submit and back views to its onClick. Each clickable view is kept in a
 * field so that unbind can remove its listener. unbind clears the activity's view fields and may
 * be called only once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadTeamGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  public UploadTeamGroupInfoActivity target;

  /**
   * This and the three view fields below exist only so unbind can detach their listeners.
   */
  public View introductionView;

  public View workView;

  public View submitView;

  public View backView;

  @UiThread
  public UploadTeamGroupInfoActivity_ViewBinding(UploadTeamGroupInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadTeamGroupInfoActivity_ViewBinding(final UploadTeamGroupInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout. tv_title and btn_submit come
    // from the app's R class and must still exist in this layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.divider_title_bottom, "field 'titleBottomDivider'");
    target.etOrgName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_org_name, "field 'etOrgName'", AppCompatEditText.class);
    // One lookup serves both the field and the click binding; the cast is checked separately, so a
    // wrong view type gets its own error message.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_introduction, "field 'tvIntroduction' and method 'onClick'");
    target.tvIntroduction = Utils.castView(view, com.gartero.chat.R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    introductionView = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_work, "field 'ivWork' and method 'onClick'");
    target.ivWork = Utils.castView(view, com.gartero.chat.R.id.iv_work, "field 'ivWork'", ImageView.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll view is bound as a field only and gets no click listener.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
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
    UploadTeamGroupInfoActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.etOrgName = null;
    target.tvIntroduction = null;
    target.ivWork = null;
    target.btnSubmit = null;
    target.nestedScrollView = null;
    target.ivBack = null;

    // Listeners are removed so the views no longer reach the activity through them.
    introductionView.setOnClickListener(null);
    introductionView = null;
    workView.setOnClickListener(null);
    workView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
