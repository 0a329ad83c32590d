/*
 * Declares the typed holder for the fifteen views of the view_header_course_comment_top layout.
 * These are a Barrier, a Group, three LinearLayouts, a RecyclerView, a legacy Space and eight
 * TextViews. The constructor only stores views handed in by the concrete subclass that the data
 * binding runtime builds. The static bind and inflate factories pass this layout's id to
 * ViewDataBinding, and the overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderCourseCommentTopBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvEight;

  /**
   * Views are stored strictly by position; swapping two arguments of the same type, such as two of
   * the eight TextViews, still compiles but puts each view in the other's field.
   */
  public HeaderCourseCommentTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, Group group, LinearLayout llTop,
      LinearLayout llMiddle, LinearLayout llBottom, RecyclerView rvComments, Space space,
      TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvFive,
      TextView tvSix, TextView tvSeven, TextView tvEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.group = group;
    this.llTop = llTop;
    this.llMiddle = llMiddle;
    this.llBottom = llBottom;
    this.rvComments = rvComments;
    this.space = space;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.tvFour = tvFour;
    this.tvFive = tvFive;
    this.tvSix = tvSix;
    this.tvSeven = tvSeven;
    this.tvEight = tvEight;
  }

  public static HeaderCourseCommentTopBinding bind(@NonNull View view) {
    // Binds an already inflated tree; the view must come from this layout, since the id passed on
    // below is what the runtime uses to choose the binding class.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderCourseCommentTopBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The component may be null, as the annotation allows; the runtime's result is cast to this
    // type.
    return (HeaderCourseCommentTopBinding)bind(bindingComponent, view, com.gartero.chat.R.layout.view_header_course_comment_top);
  }

  @NonNull
  public static HeaderCourseCommentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderCourseCommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the inflater takes layout parameters from it, and attachToRoot decides
    // whether the new tree is also added as its child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderCourseCommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HeaderCourseCommentTopBinding)inflateInternal(inflater, com.gartero.chat.R.layout.view_header_course_comment_top, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HeaderCourseCommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form called with null and false.
    return (HeaderCourseCommentTopBinding)inflateInternal(inflater, com.gartero.chat.R.layout.view_header_course_comment_top, null, false, bindingComponent);
  }
}
