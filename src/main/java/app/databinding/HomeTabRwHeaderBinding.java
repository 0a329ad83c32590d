/*
 * Typed view binding for view_home_tab_rw_healder. It holds two recycler views, three
 * DrawableEndCenterTextView actions and three plain text views. The inflate overloads build the
 * layout through ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap
 * an existing view. Overloads given no component use DataBindingUtil's default one.
 */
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

public abstract class HomeTabRwHeaderBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final RecyclerView firstList;

  @androidx.annotation.NonNull
  public final RecyclerView secondList;

  /**
   * Three fields use DrawableEndCenterTextView, so the matching views in the layout must be of
   * that class, or the cast in the implementing class fails.
   */
  @androidx.annotation.NonNull
  public final DrawableEndCenterTextView leftActionText;

  @androidx.annotation.NonNull
  public final DrawableEndCenterTextView rightActionText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final DrawableEndCenterTextView tabActionText;

  @androidx.annotation.NonNull
  public final TextView footerText;

  /**
   * Parameters arrive as the two lists, then the left and right actions, then title and subtitle,
   * then the tab action and the footer; the implementing class must match this order exactly.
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

  @androidx.annotation.NonNull
  public static HomeTabRwHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static HomeTabRwHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HomeTabRwHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; a null root leaves it detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_home_tab_rw_healder, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HomeTabRwHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form, called with a null root and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_home_tab_rw_healder, null, false, component);
  }

  public static HomeTabRwHeaderBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTabRwHeaderBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    return (HomeTabRwHeaderBinding)ViewDataBinding.bind(component, view, R.layout.view_home_tab_rw_healder);
  }
}
