/*
 * Typed view binding for view_header_medical, exposing a spacer and four text views as final
 * fields. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an existing tree. Overloads given no component fill in DataBindingUtil's
 * default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.gartero.chat.R;

public abstract class HeaderMedicalBinding extends ViewDataBinding {
  /**
   * Typed as the androidx.legacy Space rather than the platform one, so the view in the layout
   * must be of that class.
   */
  @androidx.annotation.NonNull
  public final Space spacer;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final TextView valueText;

  @androidx.annotation.NonNull
  public final TextView remarkText;

  /**
   * Stores the views in the order given; the implementing class must pass the spacer first, then
   * the title, content, value and remark texts.
   */
  public HeaderMedicalBinding(Object _bindingComponent, View _root, int _localFieldCount, Space spacer,
      TextView titleText, TextView contentText, TextView valueText, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.titleText = titleText;
    this.contentText = contentText;
    this.valueText = valueText;
    this.remarkText = remarkText;
  }

  @androidx.annotation.NonNull
  public static HeaderMedicalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static HeaderMedicalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HeaderMedicalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; a null root leaves it
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_medical, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HeaderMedicalBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form, called with a null root and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_medical, null, false, component);
  }

  public static HeaderMedicalBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderMedicalBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // Looks the binding up under view_header_medical and casts the result to this type.
    return (HeaderMedicalBinding)ViewDataBinding.bind(component, view, R.layout.view_header_medical);
  }
}
