/*
 * Gives typed access to the root ConstraintLayout and the image view of the item_home_kj_case
 * layout, with static bind and inflate factories for it. Overloads without a binding component
 * pass DataBindingUtil's default to the deprecated ones. Those call into ViewDataBinding with this
 * layout id and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class HomeKjCaseItemBinding extends ViewDataBinding {
  /**
   * Unlike the footer and header bindings, this one declares the root view in the abstract type,
   * so code that only holds this type can reach it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  public HomeKjCaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  public static HomeKjCaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeKjCaseItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (HomeKjCaseItemBinding)bind(_bindingComponent, view, R.layout.item_home_kj_case);
  }

  @NonNull
  public static HomeKjCaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeKjCaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeKjCaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (HomeKjCaseItemBinding)inflateInternal(inflater, R.layout.item_home_kj_case, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomeKjCaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so the caller must add the returned root view to a hierarchy.
    return (HomeKjCaseItemBinding)inflateInternal(inflater, R.layout.item_home_kj_case, null, false, _bindingComponent);
  }
}
