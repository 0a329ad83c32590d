/*
 * Declares the typed holder for the views of the view_footer_test_patient_detail layout, with
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding.bind or inflateInternal with that one layout id. The data
 * binding runtime then builds the concrete subclass, which fills the thirteen final view fields
 * through the constructor. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;

public abstract class FooterPatientDetailBinding extends ViewDataBinding {
  @NonNull
  public final Barrier brRemark;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etApply;

  @NonNull
  public final Group groupApply;

  @NonNull
  public final LinearLayout llAddRemark;

  @NonNull
  public final LabelsView lvApply;

  @NonNull
  public final RecyclerView rvApplyList;

  @NonNull
  public final RecyclerView rvRemark;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagOne;

  @NonNull
  public final View vTopDivider;

  /**
   * Only copies the given views into fields; the subclass decides which inflated view becomes
   * which parameter, and _localFieldCount tells the base class how many observable fields it must
   * track.
   */
  public FooterPatientDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier brRemark, Button btnSubmit, EditText etApply, Group groupApply,
      LinearLayout llAddRemark, LabelsView lvApply, RecyclerView rvApplyList,
      RecyclerView rvRemark, TextView tvFirst, TextView tvSecond, TextView tvTag,
      TextView tvTagOne, View vTopDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brRemark = brRemark;
    this.btnSubmit = btnSubmit;
    this.etApply = etApply;
    this.groupApply = groupApply;
    this.llAddRemark = llAddRemark;
    this.lvApply = lvApply;
    this.rvApplyList = rvApplyList;
    this.rvRemark = rvRemark;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvTag = tvTag;
    this.tvTagOne = tvTagOne;
    this.vTopDivider = vTopDivider;
  }

  public static FooterPatientDetailBinding bind(@NonNull View view) {
    // Uses the default component; view should come from this layout, because the layout id passed
    // on below is what selects the binding class.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterPatientDetailBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the runtime picks the binding class from the layout id passed here.
    return (FooterPatientDetailBinding)bind(bindingComponent, view, com.gartero.chat.R.layout.view_footer_test_patient_detail);
  }

  @NonNull
  public static FooterPatientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterPatientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends the inflater its layout parameters, and attachToRoot decides whether
    // the new tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterPatientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FooterPatientDetailBinding)inflateInternal(inflater, com.gartero.chat.R.layout.view_footer_test_patient_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FooterPatientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null root and attachToRoot false, so the returned tree
    // has no parent.
    return (FooterPatientDetailBinding)inflateInternal(inflater, com.gartero.chat.R.layout.view_footer_test_patient_detail, null, false, bindingComponent);
  }
}
