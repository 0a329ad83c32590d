/*
 * Declares the typed holder for the nine views of the view_header_patient_manage layout: three
 * LinearLayouts and six TextViews. The constructor stores views chosen by the concrete subclass.
 * Every static factory passes R.layout.view_header_patient_manage to ViewDataBinding's bind or
 * inflateInternal, and the short overloads fill in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class HeaderPatientManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFilterPassed;

  @NonNull
  public final LinearLayout llJoined;

  @NonNull
  public final LinearLayout llSigned;

  @NonNull
  public final TextView tvFilterPassed;

  @NonNull
  public final TextView tvJoined;

  @NonNull
  public final TextView tvNumberSigned;

  @NonNull
  public final TextView tvTagFilterPassed;

  @NonNull
  public final TextView tvTagJoined;

  @NonNull
  public final TextView tvTagSigned;

  /**
   * _localFieldCount is forwarded unchanged; HeaderPatientManageBindingImpl passes 0 because it
   * observes no fields.
   */
  public HeaderPatientManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFilterPassed, LinearLayout llJoined, LinearLayout llSigned,
      TextView tvFilterPassed, TextView tvJoined, TextView tvNumberSigned,
      TextView tvTagFilterPassed, TextView tvTagJoined, TextView tvTagSigned) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilterPassed = llFilterPassed;
    this.llJoined = llJoined;
    this.llSigned = llSigned;
    this.tvFilterPassed = tvFilterPassed;
    this.tvJoined = tvJoined;
    this.tvNumberSigned = tvNumberSigned;
    this.tvTagFilterPassed = tvTagFilterPassed;
    this.tvTagJoined = tvTagJoined;
    this.tvTagSigned = tvTagSigned;
  }

  public static HeaderPatientManageBinding bind(@NonNull View view) {
    // Equivalent to bindWithComponent with the default component; view must be the root of a tree
    // inflated from this layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderPatientManageBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (HeaderPatientManageBinding)bind(bindingComponent, view, R.layout.view_header_patient_manage);
  }

  @NonNull
  public static HeaderPatientManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so both share one path with a null parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderPatientManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters when non-null; attachToRoot decides whether the tree is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderPatientManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HeaderPatientManageBinding)inflateInternal(inflater, R.layout.view_header_patient_manage, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HeaderPatientManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is fixed to null and attach to false, so the caller must add the returned view to a
    // parent itself.
    return (HeaderPatientManageBinding)inflateInternal(inflater, R.layout.view_header_patient_manage, null, false, bindingComponent);
  }
}
