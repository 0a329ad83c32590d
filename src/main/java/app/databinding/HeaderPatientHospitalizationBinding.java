/*
 * Typed view binding for header_patient_hospitalization, holding two text views and a divider. The
 * inflate overloads go through ViewDataBinding.inflateInternal with that layout id, and the bind
 * overloads wrap an existing tree. DataBindingUtil's default component is filled in when none is
 * given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class HeaderPatientHospitalizationBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView valueText;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  @androidx.annotation.NonNull
  public final View dividerView;

  /**
   * The implementing class must supply the views in title, value, divider order.
   */
  public HeaderPatientHospitalizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @androidx.annotation.NonNull
  public static HeaderPatientHospitalizationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static HeaderPatientHospitalizationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HeaderPatientHospitalizationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with a null root, it stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.header_patient_hospitalization, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HeaderPatientHospitalizationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form, called with a null root and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.header_patient_hospitalization, null, false, component);
  }

  public static HeaderPatientHospitalizationBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderPatientHospitalizationBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    return (HeaderPatientHospitalizationBinding)ViewDataBinding.bind(component, view, R.layout.header_patient_hospitalization);
  }
}
