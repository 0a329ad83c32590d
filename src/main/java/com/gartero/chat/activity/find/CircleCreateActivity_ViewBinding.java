/*
 * Binds CircleCreateActivity's title, title input, label, intro and submit views to its fields,
 * and sends taps on the label, intro, submit and back views to its single onViewClicked handler
 * through ButterKnife's debouncing listener. The two-argument constructor looks everything up
 * under a given root view. The one-argument form uses the activity window's decor view as that
 * root. unbind later drops the field references and listeners, and it may run only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

public class CircleCreateActivity_ViewBinding implements Unbinder {
  public CircleCreateActivity target;

  /**
   * Each view* field keeps a clicked view so unbind can remove its listener; the back view has no
   * activity field and is held only here.
   */
  public View viewTvLabel;

  public View viewTvIntro;

  public View viewBtnSubmit;

  public View viewIvBack;

  @UiThread
  public CircleCreateActivity_ViewBinding(CircleCreateActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleCreateActivity_ViewBinding(final CircleCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_title, "field 'etTitle'", ClearEditText.class);
    // tvLabel is both a field and a click source, so the view is looked up once untyped, then
    // cast, and that same instance gets the listener.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_label, "field 'tvLabel' and method 'onViewClicked'");
    target.tvLabel = Utils.castView(view, com.gartero.chat.R.id.tv_label, "field 'tvLabel'", TextView.class);
    viewTvLabel = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, com.gartero.chat.R.id.tv_intro, "field 'tvIntro'", TextView.class);
    viewTvIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit,
        "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back is bound only for clicks, so no activity field is set for it.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCreateActivity target = this.target;
    // target doubles as the bound flag: it is cleared on the first call, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTitle = null;
    target.tvLabel = null;
    target.tvIntro = null;
    target.btnSubmit = null;

    // Listeners are removed because each anonymous listener captures the activity, which would
    // otherwise stay reachable through these views.
    viewTvLabel.setOnClickListener(null);
    viewTvLabel = null;
    viewTvIntro.setOnClickListener(null);
    viewTvIntro = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
