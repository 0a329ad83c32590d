/*
 * Gives typed access to the single TextView in the view_footer_plus_patient layout and creates
 * bindings for it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. Overloads without a component pass DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class ViewFooterPlusPatientBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  public ViewFooterPlusPatientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText) {
    // _localFieldCount is the number of observable fields the concrete subclass tracks; it is
    // passed straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
  }

  @NonNull
  public static ViewFooterPlusPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFooterPlusPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_plus_patient, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFooterPlusPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFooterPlusPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_plus_patient, null, false, component);
  }

  public static ViewFooterPlusPatientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFooterPlusPatientBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_footer_plus_patient.
    return (ViewFooterPlusPatientBinding) ViewDataBinding.bind(component, view, R.layout.view_footer_plus_patient);
  }
}
