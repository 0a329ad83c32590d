/*
 * Gives typed access to the single title TextView of the view_footer_test_manage layout and
 * supplies static bind and inflate factories for it. Each overload without a component argument
 * fills in DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload calls into ViewDataBinding with this layout id and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FooterTestManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Stores a view that a subclass has already looked up; the field count goes straight to the base
   * class.
   */
  public FooterTestManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public static FooterTestManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterTestManageBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id chooses which binding class is created for the view, and the cast expects it
    // to be this one.
    return (FooterTestManageBinding)bind(_bindingComponent, view, R.layout.view_footer_test_manage);
  }

  @NonNull
  public static FooterTestManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterTestManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterTestManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (FooterTestManageBinding)inflateInternal(inflater, R.layout.view_footer_test_manage, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FooterTestManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return (FooterTestManageBinding)inflateInternal(inflater, R.layout.view_footer_test_manage, null, false, _bindingComponent);
  }
}
