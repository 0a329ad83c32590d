/*
 * Connects the fragment's view fields and click handlers to an inflated layout and disconnects
 * them again. The constructor finds each required view, casts it into the matching field, and
 * sends clicks on three views to target.onClick. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class ExpandClassmateFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, which uses it to detect a second
   * unbind.
   */
  public ExpandClassmateFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  public View perfectDataView;

  public View addView;

  public View addEduView;

  @UiThread
  public ExpandClassmateFragment_ViewBinding(final ExpandClassmateFragment target, View view) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // description names the field in the error.
    target.rvContact = Utils.findRequiredViewAsType(view, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.ll_default = Utils.findRequiredViewAsType(view, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_default_desc = Utils.findRequiredViewAsType(view, R.id.tv_default_desc, "field 'tv_default_desc'", TextView.class);
    View clickable = Utils.findRequiredView(view, R.id.tv_perfect_data, "field 'tv_perfect_data' and method 'onClick'");
    target.tv_perfect_data = Utils.castView(clickable, R.id.tv_perfect_data, "field 'tv_perfect_data'", TextView.class);
    perfectDataView = clickable;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the education screen twice.
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickable = Utils.findRequiredView(view, R.id.v_add, "field 'v_add' and method 'onClick'");
    // v_add is declared as a plain View, so no cast is needed.
    target.v_add = clickable;
    addView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    clickable = Utils.findRequiredView(view, R.id.tv_add_edu, "field 'tv_add_edu' and method 'onClick'");
    target.tv_add_edu = Utils.castView(clickable, R.id.tv_add_edu, "field 'tv_add_edu'", TextView.class);
    addEduView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandClassmateFragment target = this.target;
    // Calling unbind a second time fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvContact = null;
    target.ll_default = null;
    target.swipeRefreshLayout = null;
    target.tv_default_desc = null;
    target.tv_perfect_data = null;
    target.v_add = null;
    target.tv_add_edu = null;
    // Clearing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    perfectDataView.setOnClickListener(null);
    perfectDataView = null;
    addView.setOnClickListener(null);
    addView = null;
    addEduView.setOnClickListener(null);
    addEduView = null;
  }
}
