/*
 * Typed view binding for view_footer_live_meeting that keeps no child views and exposes only the
 * root through the base class. Its inflate and bind overloads resolve to ViewDataBinding calls
 * with that layout id, and the shorter ones supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class FooterLiveMeetingBinding extends ViewDataBinding {
  /**
   * No view fields are kept here; only the component, root and observable field count are passed
   * on to ViewDataBinding.
   */
  public FooterLiveMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @androidx.annotation.NonNull
  public static FooterLiveMeetingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FooterLiveMeetingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FooterLiveMeetingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with a null root, it stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_live_meeting, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FooterLiveMeetingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_live_meeting, null, false, component);
  }

  public static FooterLiveMeetingBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps an existing view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterLiveMeetingBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // Looks the binding up under this layout id and casts the result to this type.
    return (FooterLiveMeetingBinding)ViewDataBinding.bind(component, view, R.layout.view_footer_live_meeting);
  }
}
