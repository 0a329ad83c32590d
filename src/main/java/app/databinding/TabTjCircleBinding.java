/*
 * Gives typed access to eight views of view_tab_tj_circle: two ConstraintLayout Groups, a
 * RecyclerView, four text views and a ViewPager. Each Group sets visibility on the views it
 * references as one. An instance comes from inflating the layout through an inflate overload or
 * from wrapping an already inflated view through bind. The shorter overloads supply the default
 * binding component and reach ViewDataBinding.inflateInternal or bind with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartero.chat.R;

public abstract class TabTjCircleBinding extends ViewDataBinding {

  @NonNull
  public final Group followGroup;

  @NonNull
  public final Group hasGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  @NonNull
  public final TextView titleText4;

  @NonNull
  public final ViewPager viewPager;

  /**
   * hasGroup comes before followGroup here, the reverse of the field order. TabTjCircleBindingImpl
   * passes group_has first and group_tj second, so group_tj ends up as followGroup. The four
   * TextView slots are likewise matched only by position.
   */
  public TabTjCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group hasGroup, Group followGroup, RecyclerView recyclerView, TextView titleText1,
      TextView titleText2, TextView titleText3, TextView titleText4, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followGroup = followGroup;
    this.hasGroup = hasGroup;
    this.recyclerView = recyclerView;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.titleText4 = titleText4;
    this.viewPager = viewPager;
  }

  public static TabTjCircleBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>bind(android.view.View)</code> version instead.
   */
  @Deprecated
  public static TabTjCircleBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // The layout id decides which binding class is built, so the cast holds only for a view
    // inflated from view_tab_tj_circle.
    return (TabTjCircleBinding) bind(bindingComponent, view, R.layout.view_tab_tj_circle);
  }

  @NonNull
  public static TabTjCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTjCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params, and the
    // tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>inflate(LayoutInflater, ViewGroup, boolean)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static TabTjCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TabTjCircleBinding) inflateInternal(inflater, R.layout.view_tab_tj_circle, root, attachToRoot, bindingComponent);
  }

  /**
   * Use the <code>inflate(LayoutInflater)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static TabTjCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the tree detached, without the XML root's
    // layout params applied.
    return (TabTjCircleBinding) inflateInternal(inflater, R.layout.view_tab_tj_circle, null, false, bindingComponent);
  }
}
