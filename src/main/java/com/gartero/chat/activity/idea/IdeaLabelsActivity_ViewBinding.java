/*
 * Binds the label-list screen's views into fields of the activity and sends clicks on three of
 * them to the activity's onClick. A view that is both stored and clickable is looked up once, cast
 * to the field's type, and also kept here so unbind can remove its listener. unbind clears both
 * the activity's fields and these listener references, and may run only once.
 */
package com.gartero.chat.activity.idea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdeaLabelsActivity_ViewBinding implements Unbinder {
  public IdeaLabelsActivity target;

  public View ivBackView;

  public View tvTitleCreateLabelView;

  public View tvNoneCreateView;

  @UiThread
  public IdeaLabelsActivity_ViewBinding(IdeaLabelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaLabelsActivity_ViewBinding(final IdeaLabelsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against the declared type and throws an IllegalStateException
    // naming the field if the layout holds a different widget class under this id.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType performs the lookup and the type check in one call, for views that
    // need no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // This field is kept as a plain View, so any widget type under this id is accepted.
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    // This id and the two below come from the app's own R, as do iv_back, tv_title and the rest.
    // The one layout must carry all of them.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_title_create_label, "field 'tvTitleCreateLabel' and method 'onClick'");
    target.tvTitleCreateLabel = Utils.castView(view, com.gartero.chat.R.id.tv_title_create_label, "field 'tvTitleCreateLabel'", TextView.class);
    tvTitleCreateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_none_create, "field 'tvNoneCreate' and method 'onClick'");
    target.tvNoneCreate = Utils.castView(view, com.gartero.chat.R.id.tv_none_create, "field 'tvNoneCreate'", TextView.class);
    tvNoneCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoneData = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ll_none_data, "field 'llNoneData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, because the lines that follow
    // still need it to clear the activity's view fields.
    IdeaLabelsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so any later use of them in the activity would
    // throw a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.titleBottomDivider = null;
    target.tvTitleCreateLabel = null;
    target.rvLabel = null;
    target.tvNoneData = null;
    target.tvNoneCreate = null;
    target.llNoneData = null;

    // The three views here match the three listeners set in the constructor; each listener is
    // removed and its reference dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleCreateLabelView.setOnClickListener(null);
    tvTitleCreateLabelView = null;
    tvNoneCreateView.setOnClickListener(null);
    tvNoneCreateView = null;
  }
}
