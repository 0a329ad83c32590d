/*
 * Typed view binding for view_header_lc_test_list_kj. It holds two constraint layouts, three
 * images, three text views and a divider, so callers can reach them without searching the tree.
 * The constructor takes these views in a fixed order that the implementing class must match. The
 * inflate overloads end in ViewDataBinding.inflateInternal with this layout id, the bind overloads
 * wrap an existing tree, and the shorter overloads pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class HeaderLcTestListBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final TextView actionText;

  @androidx.annotation.NonNull
  public final View dividerView;

  /**
   * The root layout is held in this base class, so the implementing class passes it in instead of
   * declaring its own.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final ImageView imageOne;

  @androidx.annotation.NonNull
  public final ImageView imageTwo;

  @androidx.annotation.NonNull
  public final ImageView imageThree;

  /**
   * The parameter order differs from the field order: the three images come between contentLayout
   * and rootLayout, and the texts and divider follow. Arguments must follow this signature, not
   * the field list.
   */
  public HeaderLcTestListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, TextView actionText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  @androidx.annotation.NonNull
  public static HeaderLcTestListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static HeaderLcTestListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HeaderLcTestListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // attachToRoot adds the inflated tree to root when true; a null root leaves the tree detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_lc_test_list_kj, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HeaderLcTestListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form, called with a null root and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_lc_test_list_kj, null, false, component);
  }

  public static HeaderLcTestListBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLcTestListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    return (HeaderLcTestListBinding)ViewDataBinding.bind(component, view, R.layout.view_header_lc_test_list_kj);
  }
}
