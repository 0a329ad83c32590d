/*
 * Keeps typed, final references to the views of the view_drug_manual_header layout: three
 * dividers, seven tab labels and the root ConstraintLayout. The static factories either inflate
 * that layout or bind a tree of it that already exists. Each overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that
 * takes one. That overload hands the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class ViewDrugManualHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View uiFirstDivider;

  @NonNull
  public final View uiSecondDivider;

  @NonNull
  public final View uiThirdDivider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView uiDosageTabLabel;

  @NonNull
  public final TextView uiEffectTabLabel;

  @NonNull
  public final TextView uiFifthTabLabel;

  @NonNull
  public final TextView uiFirstTabLabel;

  @NonNull
  public final TextView uiFourthTabLabel;

  @NonNull
  public final TextView uiSecondTabLabel;

  @NonNull
  public final TextView uiThirdTabLabel;

  /**
   * The parameters come in a different order from the field declarations, and seven of them share
   * the TextView type. A caller that passes views in the wrong order still compiles but stores a
   * label in the wrong field.
   */
  public ViewDrugManualHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView uiDosageTabLabel, TextView uiEffectTabLabel,
      TextView uiFifthTabLabel, TextView uiFirstTabLabel, TextView uiFourthTabLabel,
      TextView uiSecondTabLabel, TextView uiThirdTabLabel, View uiFirstDivider,
      View uiSecondDivider, View uiThirdDivider) {
    // The fields are assigned only after the base constructor returns, and _localFieldCount is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.uiDosageTabLabel = uiDosageTabLabel;
    this.uiEffectTabLabel = uiEffectTabLabel;
    this.uiFifthTabLabel = uiFifthTabLabel;
    this.uiFirstTabLabel = uiFirstTabLabel;
    this.uiFourthTabLabel = uiFourthTabLabel;
    this.uiSecondTabLabel = uiSecondTabLabel;
    this.uiThirdTabLabel = uiThirdTabLabel;
    this.uiFirstDivider = uiFirstDivider;
    this.uiSecondDivider = uiSecondDivider;
    this.uiThirdDivider = uiThirdDivider;
  }

  @NonNull
  public static ViewDrugManualHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the root comes back detached and
    // without layout params taken from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDrugManualHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // When attachToParent is false, root only supplies layout params; when it is true, the new
    // tree is added to root.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDrugManualHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewDrugManualHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_drug_manual_header, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewDrugManualHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (ViewDrugManualHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_drug_manual_header, root, attachToParent, component);
  }

  public static ViewDrugManualHeaderBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from view_drug_manual_header instead of creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDrugManualHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewDrugManualHeaderBinding)bind(component, view, R.layout.view_drug_manual_header);
  }
}
