/*
 * Exposes the views of view_header_patient_side_home_page_v2 as twenty-nine final fields: four
 * images including a CircleImageView avatar, two spaces, twenty text views and three dividers. An
 * instance comes from inflating that layout through an inflate overload or from wrapping an
 * already inflated view through bind. The shorter overloads fill in the default binding component
 * and reach ViewDataBinding.inflateInternal or bind with this layout id.
 * PatientSideHomePageBindingImpl looks the views up and passes them to the constructor by
 * position.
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
import androidx.legacy.widget.Space;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

public abstract class PatientSideHomePageHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView averageTimeText;

  @NonNull
  public final TextView checkAllCommentText;

  @NonNull
  public final Space commBottomSpace;

  @NonNull
  public final TextView commentTagText;

  /**
   * Declared as the app's CircleImageView, so callers can reach its own methods without a cast.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView dText1;

  @NonNull
  public final TextView dText2;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView consultServeTagImage;

  @NonNull
  public final TextView goodText;

  /**
   * Filled from the view with id action_button, cast to TextView.
   */
  @NonNull
  public final TextView headerLabel;

  /**
   * Filled from the view with id text_d.
   */
  @NonNull
  public final TextView headerText;

  /**
   * Filled from v_main_top_bg, while divider2 and divider3 come from v_2 and v_3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView jobTitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Space mainBottomSpace;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView orgText;

  @NonNull
  public final TextView orgLevelText;

  @NonNull
  public final TextView toConsultText;

  @NonNull
  public final TextView serveNumText;

  @NonNull
  public final TextView serveTagText;

  @NonNull
  public final ImageView topBackgroundImage;

  @NonNull
  public final TextView tagText1;

  @NonNull
  public final TextView tagText2;

  /**
   * Parameters are grouped by type rather than following the field order: images, then spaces,
   * then the twenty text views, and the dividers last as divider2, divider3, divider1. Callers
   * must pass views in exactly this order. Same-typed slots accept each other's views, so a
   * misordered call still compiles but puts views under the wrong fields.
   */
  public PatientSideHomePageHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView topImage, CircleImageView avatarImage,
      ImageView consultServeTagImage, ImageView topBackgroundImage, Space commBottomSpace,
      Space mainBottomSpace, TextView headerLabel, TextView averageTimeText,
      TextView checkAllCommentText, TextView headerText, TextView commentTagText, TextView dText1,
      TextView dText2, TextView descText, TextView goodText, TextView indexText,
      TextView jobTitleText, TextView nameText, TextView noticeText, TextView orgText,
      TextView orgLevelText, TextView serveNumText, TextView serveTagText, TextView tagText1,
      TextView tagText2, TextView toConsultText, View divider2, View divider3, View divider1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.averageTimeText = averageTimeText;
    this.checkAllCommentText = checkAllCommentText;
    this.commBottomSpace = commBottomSpace;
    this.commentTagText = commentTagText;
    this.avatarImage = avatarImage;
    this.descText = descText;
    this.dText1 = dText1;
    this.dText2 = dText2;
    this.consultServeTagImage = consultServeTagImage;
    this.goodText = goodText;
    this.headerLabel = headerLabel;
    this.headerText = headerText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.indexText = indexText;
    this.jobTitleText = jobTitleText;
    this.nameText = nameText;
    this.mainBottomSpace = mainBottomSpace;
    this.noticeText = noticeText;
    this.orgText = orgText;
    this.orgLevelText = orgLevelText;
    this.toConsultText = toConsultText;
    this.serveNumText = serveNumText;
    this.serveTagText = serveTagText;
    this.topBackgroundImage = topBackgroundImage;
    this.tagText1 = tagText1;
    this.tagText2 = tagText2;
  }

  public static PatientSideHomePageHeaderBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>bind(android.view.View)</code> version instead.
   */
  @Deprecated
  public static PatientSideHomePageHeaderBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from view_header_patient_side_home_page_v2, since
    // that id decides which binding class is built.
    return (PatientSideHomePageHeaderBinding) bind(bindingComponent, view, R.layout.view_header_patient_side_home_page_v2);
  }

  @NonNull
  public static PatientSideHomePageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PatientSideHomePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params, and the
    // tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>inflate(LayoutInflater, ViewGroup, boolean)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static PatientSideHomePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PatientSideHomePageHeaderBinding) inflateInternal(inflater, R.layout.view_header_patient_side_home_page_v2, root, attachToRoot, bindingComponent);
  }

  /**
   * Use the <code>inflate(LayoutInflater)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static PatientSideHomePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the tree detached, without the XML root's
    // layout params applied.
    return (PatientSideHomePageHeaderBinding) inflateInternal(inflater, R.layout.view_header_patient_side_home_page_v2, null, false, bindingComponent);
  }
}
