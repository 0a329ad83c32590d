/*
 * Exposes the twenty-nine views of the view_header_patient_side_home_page layout as final typed
 * fields and provides static factories that inflate that layout or attach to an already inflated
 * copy. The constructor is the only place the fields are set, so a subclass must pass every view
 * in the exact parameter order declared there. Each public factory supplies DataBindingUtil's
 * default component and forwards to a deprecated overload that calls ViewDataBinding and casts its
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.gartero.chat.common.widget.CircleImageView;

/**
 * 患者侧端首页
 */
public abstract class PatientSideHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSettings;

  /**
   * Typed as CircleImageView rather than a plain ImageView, so a subclass must supply that exact
   * widget.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivConsultServeTag;

  @NonNull
  public final ImageView ivCorner;

  /**
   * Both Space fields use the androidx.legacy class; a subclass cast to any other Space type fails
   * with ClassCastException during construction.
   */
  @NonNull
  public final Space spCommBottom;

  @NonNull
  public final Space spMainBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAverTime;

  @NonNull
  public final TextView tvCheckAllComment;

  @NonNull
  public final TextView tvMoreComment;

  @NonNull
  public final TextView tvCommentTag;

  @NonNull
  public final TextView tvD1;

  @NonNull
  public final TextView tvD2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvOrgLevel;

  @NonNull
  public final TextView tvServeNum;

  @NonNull
  public final TextView tvServeTag;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvToConsult;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vMainTopBg;

  /**
   * Parameters are ordered largely by view type, not by position in the layout, so neighbouring
   * TextView arguments can be swapped without any compile error if a caller passes them out of
   * order.
   */
  public PatientSideHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSettings, CircleImageView ivAvatar, ImageView ivConsultServeTag,
      ImageView ivCorner, Space spCommBottom, Space spMainBottom, TextView tvTitle,
      TextView tvAverTime, TextView tvCheckAllComment, TextView tvMoreComment,
      TextView tvCommentTag, TextView tvD1, TextView tvD2, TextView tvDesc, TextView tvGood,
      TextView tvIndex, TextView tvJobTitle, TextView tvName, TextView tvNotice, TextView tvOrg,
      TextView tvOrgLevel, TextView tvServeNum, TextView tvServeTag, TextView tvTag1,
      TextView tvTag2, TextView tvToConsult, View vDivider2, View vDivider3, View vMainTopBg) {
    // _localFieldCount goes straight to ViewDataBinding; every other argument is only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSettings = ivSettings;
    this.ivAvatar = ivAvatar;
    this.ivConsultServeTag = ivConsultServeTag;
    this.ivCorner = ivCorner;
    this.spCommBottom = spCommBottom;
    this.spMainBottom = spMainBottom;
    this.tvTitle = tvTitle;
    this.tvAverTime = tvAverTime;
    this.tvCheckAllComment = tvCheckAllComment;
    this.tvMoreComment = tvMoreComment;
    this.tvCommentTag = tvCommentTag;
    this.tvD1 = tvD1;
    this.tvD2 = tvD2;
    this.tvDesc = tvDesc;
    this.tvGood = tvGood;
    this.tvIndex = tvIndex;
    this.tvJobTitle = tvJobTitle;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvOrg = tvOrg;
    this.tvOrgLevel = tvOrgLevel;
    this.tvServeNum = tvServeNum;
    this.tvServeTag = tvServeTag;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvToConsult = tvToConsult;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vMainTopBg = vMainTopBg;
  }

  @NonNull
  public static PatientSideHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, reached through
    // the two-argument overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PatientSideHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientSideHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast holds only while that
    // layout id yields a binding of this type.
    return (PatientSideHomeHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.gartero.chat.R.layout.view_header_patient_side_home_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PatientSideHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PatientSideHomeHeaderBinding)ViewDataBinding.inflateInternal(inflater, com.gartero.chat.R.layout.view_header_patient_side_home_page, null, false, component);
  }

  public static PatientSideHomeHeaderBinding bind(@NonNull View view) {
    // Use this for a view that already holds this layout, for example one included by a parent
    // layout, rather than inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientSideHomeHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PatientSideHomeHeaderBinding)ViewDataBinding.bind(component, view, com.gartero.chat.R.layout.view_header_patient_side_home_page);
  }
}
