package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

/**
 * Binding for header_patient_hospitalization, with two texts and a divider.
 */
public abstract class HeaderPatientHospitalizationBinding extends ViewDataBinding {
  @d.o0_2
  public final TextView titleText;

  @d.o0_2
  public final TextView valueText;

  @d.o0_2
  public final View dividerView;

  /**
   * titleText and valueText are both TextView, so swapping their order compiles but binds the
   * wrong views.
   */
  public HeaderPatientHospitalizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are dropped.
   */
  @d.o0_2
  public static HeaderPatientHospitalizationBinding inflate(@d.o0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Giving root keeps the XML layout params; attachToRoot true also adds the view to root.
   */
  @d.o0_2
  public static HeaderPatientHospitalizationBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @d.o0_2
  @Deprecated
  public static HeaderPatientHospitalizationBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot, @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.header_patient_hospitalization, root, attachToRoot, component);
  }

  @d.o0_2
  @Deprecated
  public static HeaderPatientHospitalizationBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.header_patient_hospitalization, null, false, component);
  }

  /**
   * view must be the root of header_patient_hospitalization, because the result is cast to this
   * type.
   */
  public static HeaderPatientHospitalizationBinding bind(@d.o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderPatientHospitalizationBinding bind(@d.o0_2 View view, @d.q0_2 Object component) {
    return (HeaderPatientHospitalizationBinding)ViewDataBinding.bind(component, view, R.layout.header_patient_hospitalization);
  }
}
