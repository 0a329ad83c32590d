/*
 * Declares typed view handles for the item_activity_member layout, plus the static entry points
 * that create them. Each inflate overload ends at ViewDataBinding.inflateInternal and each bind
 * overload at ViewDataBinding.bind, both with that layout id. Overloads without a component fill
 * in DataBindingUtil's default one. A subclass constructor supplies the twelve views in this
 * constructor's parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

public abstract class ItemActivityMemberBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView authText;

  @NonNull
  public final TextView dutyText;

  @NonNull
  public final TextView hospitalText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rejectedText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View divider;

  /**
   * Parameter order differs from field order, and subclass constructors pass arguments
   * positionally. Reordering these parameters would silently swap views of the same type, such as
   * the TextViews.
   */
  public ItemActivityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group group, ImageView imageView, CircleImageView avatarImage,
      ImageView statusImage, TextView authText, TextView dutyText, TextView hospitalText,
      TextView nameText, TextView rejectedText, TextView extraText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.group = group;
    this.imageView = imageView;
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.authText = authText;
    this.dutyText = dutyText;
    this.hospitalText = hospitalText;
    this.nameText = nameText;
    this.rejectedText = rejectedText;
    this.extraText = extraText;
    this.divider = divider;
  }

  @NonNull
  public static ItemActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params to the inflated view;
    // with true, the view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_member, null, false, component);
  }

  public static ItemActivityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActivityMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_activity_member.
    return (ItemActivityMemberBinding) ViewDataBinding.bind(component, view, R.layout.item_activity_member);
  }
}
