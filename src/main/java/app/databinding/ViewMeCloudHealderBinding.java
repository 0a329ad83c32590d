/*
 * Declares typed handles for the 23 views of the view_me_cloud__healder layout. These are a
 * Barrier, two ConstraintLayouts, a Group, an avatar, three LinearLayouts, five RecyclerViews,
 * nine text views and a plain View. Inflate overloads reach ViewDataBinding.inflateInternal and
 * bind overloads reach ViewDataBinding.bind with that layout id. Overloads without a component
 * fill in DataBindingUtil's default one, and a subclass constructor supplies the concrete views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

public abstract class ViewMeCloudHealderBinding extends ViewDataBinding {
  /**
   * A constraint Barrier is a virtual helper that positions views by the outer edge of the views
   * it references; it is held here like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * A Group applies its visibility to every view it references, so hiding it hides all of them
   * together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final RecyclerView listFour;

  @NonNull
  public final RecyclerView listFive;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View divider;

  /**
   * All 23 views arrive positionally. The five RecyclerViews and the run of TextView parameters
   * share types, so a reordered argument list in a subclass compiles but binds the wrong views.
   * titleText, labelTwo and labelThree are AppCompatTextView, so a plain TextView cannot be passed
   * for them.
   */
  public ViewMeCloudHealderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentLayout, ConstraintLayout headerLayout, Group group,
      CircleImageView avatarImage, LinearLayout leftPanel, LinearLayout centerPanel,
      LinearLayout rightPanel, RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree,
      RecyclerView listFour, RecyclerView listFive, AppCompatTextView titleText,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
      AppCompatTextView labelTwo, TextView textFive, AppCompatTextView labelThree, TextView tipText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.group = group;
    this.avatarImage = avatarImage;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.listFour = listFour;
    this.listFive = listFive;
    this.titleText = titleText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.labelTwo = labelTwo;
    this.textFive = textFive;
    this.labelThree = labelThree;
    this.tipText = tipText;
    this.divider = divider;
  }

  @NonNull
  public static ViewMeCloudHealderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMeCloudHealderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only gives the new view its layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_me_cloud__healder, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMeCloudHealderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMeCloudHealderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_me_cloud__healder, null, false, component);
  }

  public static ViewMeCloudHealderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMeCloudHealderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_me_cloud__healder.
    return (ViewMeCloudHealderBinding) ViewDataBinding.bind(component, view, R.layout.view_me_cloud__healder);
  }
}
