/*
 * Keeps typed, final references to 14 views of the view_work_note_header layout: a
 * CircleImageView, an ImageView, two recycler views, a LabelsView, a SignTextView, seven TextViews
 * and a plain View. The views are set once through the constructor. The inflate and bind overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which hand the layout id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.AutoPollRecyclerView;
import com.gartero.chat.widget.centertext.SignTextView;

public abstract class ViewWorkNoteHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ibMore;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LabelsView lvImage;

  /**
   * rv is a plain RecyclerView while rvLike is an AutoPollRecyclerView; nothing here sets an
   * adapter or a layout manager on either one.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AutoPollRecyclerView rvLike;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final SignTextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so any call specific to a layout class needs a cast.
   */
  @NonNull
  public final View matchLayout;

  /**
   * Seven parameters share the TextView type, so a slip in their order compiles yet stores a view
   * in the wrong field. Keep this order in step with the call that supplies the views.
   */
  public ViewWorkNoteHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ibMore, CircleImageView ivAvatar, LabelsView lvImage, RecyclerView rv,
      AutoPollRecyclerView rvLike, TextView tvAddress, TextView tvDepartment, TextView tvDesc,
      SignTextView tvLabel, TextView tvName, TextView tvPosition, TextView tvSubject,
      TextView tvTime, View matchLayout) {
    // _localFieldCount passes to ViewDataBinding unchanged, and the fields are set after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibMore = ibMore;
    this.ivAvatar = ivAvatar;
    this.lvImage = lvImage;
    this.rv = rv;
    this.rvLike = rvLike;
    this.tvAddress = tvAddress;
    this.tvDepartment = tvDepartment;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.matchLayout = matchLayout;
  }

  @NonNull
  public static ViewWorkNoteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWorkNoteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // When attachToParent is true, the tree is added to root; when it is false, root is used only
    // for layout params.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWorkNoteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewWorkNoteHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        com.gartero.chat.R.layout.view_work_note_header, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewWorkNoteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (ViewWorkNoteHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        com.gartero.chat.R.layout.view_work_note_header, root, attachToParent, component);
  }

  public static ViewWorkNoteHeaderBinding bind(@NonNull View view) {
    // Wraps an existing view_work_note_header tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWorkNoteHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component goes first, then the view and the layout id; the result is cast down to this
    // type.
    return (ViewWorkNoteHeaderBinding)bind(component, view, com.gartero.chat.R.layout.view_work_note_header);
  }
}
