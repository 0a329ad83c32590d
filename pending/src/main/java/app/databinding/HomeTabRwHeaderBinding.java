package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.widget.centertext.DrawableEndCenterTextView;

/**
 * Binding for view_home_tab_rw_healder: two lists, three DrawableEndCenterTextView actions and
 * three plain texts.
 */
public abstract class HomeTabRwHeaderBinding extends ViewDataBinding {
  @d.o0_2
  public final RecyclerView firstList;

  @d.o0_2
  public final RecyclerView secondList;

  @d.o0_2
  public final DrawableEndCenterTextView leftActionText;

  @d.o0_2
  public final DrawableEndCenterTextView rightActionText;

  @d.o0_2
  public final TextView titleText;

  @d.o0_2
  public final TextView subtitleText;

  @d.o0_2
  public final DrawableEndCenterTextView tabActionText;

  @d.o0_2
  public final TextView footerText;

  /**
   * The subclass passes views by position. Three parameters share DrawableEndCenterTextView and
   * three share TextView, so reordering any of them swaps views without a compile error.
   */
  public HomeTabRwHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstList, RecyclerView secondList, DrawableEndCenterTextView leftActionText,
      DrawableEndCenterTextView rightActionText, TextView titleText, TextView subtitleText,
      DrawableEndCenterTextView tabActionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstList = firstList;
    this.secondList = secondList;
    this.leftActionText = leftActionText;
    this.rightActionText = rightActionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tabActionText = tabActionText;
    this.footerText = footerText;
  }

  /**
   * No parent is given, so the root's XML layout params are not applied.
   */
  @d.o0_2
  public static HomeTabRwHeaderBinding inflate(@d.o0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the parent here to keep the layout params; attachToRoot true also adds the view to it.
   */
  @d.o0_2
  public static HomeTabRwHeaderBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @d.o0_2
  @Deprecated
  public static HomeTabRwHeaderBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot, @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_home_tab_rw_healder, root, attachToRoot, component);
  }

  @d.o0_2
  @Deprecated
  public static HomeTabRwHeaderBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_home_tab_rw_healder, null, false, component);
  }

  /**
   * Only for views inflated from view_home_tab_rw_healder; the result is cast to this type.
   */
  public static HomeTabRwHeaderBinding bind(@d.o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabRwHeaderBinding bind(@d.o0_2 View view, @d.q0_2 Object component) {
    return (HomeTabRwHeaderBinding)ViewDataBinding.bind(component, view, R.layout.view_home_tab_rw_healder);
  }
}
