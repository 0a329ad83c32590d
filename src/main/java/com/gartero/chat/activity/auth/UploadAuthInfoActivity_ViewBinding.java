/*
 * Connects the upload activity to its layout: it finds each view by id under a root view, stores
 * it in the activity's field, and unbind undoes all of it. The single-argument constructor uses
 * the activity window's decor view as that root. Five clickable views, namely back, ID image, work
 * image, submit and skip, get a debouncing listener that forwards to the activity's onClick, so
 * all five share one switch over view ids. Every other view is only found and cast. unbind clears
 * every bound field and listener, and a second call throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class UploadAuthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. unbind also uses it as the marker that the bindings are still in place.
   */
  public UploadAuthInfoActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are set to null.
   */
  public View viewIvBack;

  public View viewIvIdZheng;

  public View viewIvWork;

  public View viewBtnSubmit;

  public View viewTvSkip;

  @UiThread
  public UploadAuthInfoActivity_ViewBinding(UploadAuthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAuthInfoActivity_ViewBinding(final UploadAuthInfoActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing, the lookup throws, and the text names the field and method it was
    // needed for. castView likewise throws when the view is not of the stated type.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.viewIvBack = view;
    // A debounced click drops a repeat that arrives before the previous click is handled. A quick
    // double tap therefore neither opens the picker twice nor sends two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_idZheng, "field 'ivIdZheng' and method 'onClick'");
    target.ivIdZheng = Utils.castView(view, com.gartero.chat.R.id.iv_idZheng, "field 'ivIdZheng'", ImageView.class);
    this.viewIvIdZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_work, "field 'ivWork' and method 'onClick'");
    target.ivWork = Utils.castView(view, com.gartero.chat.R.id.iv_work, "field 'ivWork'", ImageView.class);
    this.viewIvWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the tv_tag id come from the app's R class. They must stay the same ids
    // the activity binds.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // The activity's onUploadDone clicks submit again by passing this field to onClick, so it must
    // be bound before any upload answers.
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    this.viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, com.gartero.chat.R.id.tv_skip, "field 'tvSkip'", TextView.class);
    this.viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler and are only found, cast and assigned.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTagId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_id, "field 'tvTagId'", TextView.class);
    target.tvTagIdSub = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_id_sub, "field 'tvTagIdSub'", TextView.class);
    target.tvTagWork = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_work, "field 'tvTagWork'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tvTagWorkSub = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tag_work_sub, "field 'tvTagWorkSub'", TextView.class);
    target.groupOne = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.group_one, "field 'groupOne'", Group.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_card, "field 'etCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAuthInfoActivity target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvId = null;
    target.ivIdZheng = null;
    target.ivWork = null;
    target.btnSubmit = null;
    target.tvSkip = null;
    target.nestedScrollView = null;
    target.tvTagId = null;
    target.tvTagIdSub = null;
    target.tvTagWork = null;
    target.tv_tag = null;
    target.tvTagWorkSub = null;
    target.groupOne = null;
    target.tvIntro = null;
    target.etName = null;
    target.etCard = null;

    // Listeners are removed from the stored views, so a click after unbind no longer reaches the
    // activity.
    this.viewIvBack.setOnClickListener(null);
    this.viewIvBack = null;
    this.viewIvIdZheng.setOnClickListener(null);
    this.viewIvIdZheng = null;
    this.viewIvWork.setOnClickListener(null);
    this.viewIvWork = null;
    this.viewBtnSubmit.setOnClickListener(null);
    this.viewBtnSubmit = null;
    this.viewTvSkip.setOnClickListener(null);
    this.viewTvSkip = null;
  }
}
