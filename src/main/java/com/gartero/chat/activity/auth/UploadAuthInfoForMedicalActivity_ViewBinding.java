/*
 * Wires the activity's views and click handling. The constructor finds each required view by id
 * and casts it into the activity's fields. The seven clickable views each get a
 * DebouncingOnClickListener that forwards to the activity's onClick, and they are also kept here
 * so unbind can detach them. unbind clears all of this and can run only once.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class UploadAuthInfoForMedicalActivity_ViewBinding implements Unbinder {
  public UploadAuthInfoForMedicalActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  public View ivBackView;

  public View ivIdZhengView;

  public View ivWorkView;

  public View ivJobView;

  public View ivTitleView;

  public View btnSubmitView;

  public View tvSkipView;

  @UiThread
  public UploadAuthInfoForMedicalActivity_ViewBinding(
      UploadAuthInfoForMedicalActivity target) {
    // Searches from the window's decor view, so the layout must already be in the window when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAuthInfoForMedicalActivity_ViewBinding(
      final UploadAuthInfoForMedicalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // is used in that error message.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that follow too quickly after one just handled, so a
    // double tap on submit or a picture does not run onClick twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // Views without click handlers are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_id_zheng, "field 'ivIdZheng' and method 'onClick'");
    target.ivIdZheng = Utils.castView(view, com.gartero.chat.R.id.iv_id_zheng, "field 'ivIdZheng'", ImageView.class);
    ivIdZhengView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_work, "field 'ivWork' and method 'onClick'");
    target.ivWork = Utils.castView(view, com.gartero.chat.R.id.iv_work, "field 'ivWork'", ImageView.class);
    ivWorkView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_job, "field 'ivJob' and method 'onClick'");
    target.ivJob = Utils.castView(view, com.gartero.chat.R.id.iv_job, "field 'ivJob'", ImageView.class);
    ivJobView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = Utils.castView(view, com.gartero.chat.R.id.iv_title, "field 'ivTitle'", ImageView.class);
    ivTitleView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, com.gartero.chat.R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTagId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_id, "field 'tvTagId'", TextView.class);
    target.tvTagIdSub = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_id_sub, "field 'tvTagIdSub'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAuthInfoForMedicalActivity target = this.target;
    // A second unbind throws here rather than acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvId = null;
    target.ivIdZheng = null;
    target.ivWork = null;
    target.ivJob = null;
    target.ivTitle = null;
    target.btnSubmit = null;
    target.tvSkip = null;
    target.nestedScrollView = null;
    target.tvTagId = null;
    target.tvTagIdSub = null;
    target.tvIntro = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivIdZhengView.setOnClickListener(null);
    ivIdZhengView = null;
    ivWorkView.setOnClickListener(null);
    ivWorkView = null;
    ivJobView.setOnClickListener(null);
    ivJobView = null;
    ivTitleView.setOnClickListener(null);
    ivTitleView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
