/*
 * Declares typed handles for the six views of the view_ilink_combination_top layout, plus static
 * factories that inflate or bind it. Overloads without a component fetch DataBindingUtil's default
 * one and forward to the component-taking overloads. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. TagInfoBindingImpl supplies the
 * concrete views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

public abstract class ViewCombinationTopBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order puts titleText before divider, unlike the field order. TagInfoBindingImpl
   * passes arguments positionally, so both must change together, and swapping the three TextView
   * parameters would still compile.
   */
  public ViewCombinationTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Space space, TextView subtitleText, TextView detailText,
      TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.space = space;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static ViewCombinationTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCombinationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only provides layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_ilink_combination_top, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCombinationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCombinationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_ilink_combination_top, null, false, component);
  }

  public static ViewCombinationTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCombinationTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_ilink_combination_top.
    return (ViewCombinationTopBinding) ViewDataBinding.bind(component, view, R.layout.view_ilink_combination_top);
  }
}
