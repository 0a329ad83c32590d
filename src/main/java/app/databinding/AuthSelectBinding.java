/*
 * Gives typed access to the four views of view_auth_select: an icon, two text views and a divider.
 * An instance comes from inflating that layout through an inflate overload or from wrapping an
 * already inflated view through bind. The shorter overloads fill in the default binding component,
 * and all of them end in ViewDataBinding.inflateInternal or bind with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class AuthSelectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final View divider;

  /**
   * Views are taken by position: the image, then titleText1, then titleText2, then the divider.
   * Swapping the two TextView arguments would still compile but would swap which view each field
   * names.
   */
  public AuthSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authIcon, TextView titleText1, TextView titleText2,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authIcon = authIcon;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.divider = divider;
  }

  public static AuthSelectBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>bind(android.view.View)</code> version instead.
   */
  @Deprecated
  public static AuthSelectBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // The layout id decides which binding class is created, so the cast holds only for a view
    // inflated from view_auth_select.
    return (AuthSelectBinding) bind(bindingComponent, view, R.layout.view_auth_select);
  }

  @NonNull
  public static AuthSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>inflate(LayoutInflater, ViewGroup, boolean)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static AuthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AuthSelectBinding) inflateInternal(inflater, R.layout.view_auth_select, root, attachToRoot, bindingComponent);
  }

  /**
   * Use the <code>inflate(LayoutInflater)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static AuthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree, and layout params from the
    // XML root are not applied.
    return (AuthSelectBinding) inflateInternal(inflater, R.layout.view_auth_select, null, false, bindingComponent);
  }
}
