/*
 * Wraps the view_footer_activity_form layout as a typed binding that exposes one TextView field.
 * Static factories either inflate that layout or attach to a view already inflated from it. Each
 * short overload fills in DataBindingUtil's default component and delegates to a full overload,
 * which passes the layout id to ViewDataBinding's inflateInternal or bind.
 * ActivityFormFooterBindingImpl supplies the concrete view lookup and the rebinding cycle.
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

import com.gartero.chat.R;

public abstract class ActivityFormFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Takes the TextView already found by the subclass. The local field count goes to
   * ViewDataBinding unchanged, and the Impl passes 0 because nothing is observed.
   */
  public ActivityFormFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ActivityFormFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is inflated detached (parent null, attachToParent
    // false) and the caller must add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFormFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFormFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the new root is added to parent. A non-null parent still
    // supplies layout params when it is false.
    return ViewDataBinding.<ActivityFormFooterBinding>inflateInternal(inflater, R.layout.view_footer_activity_form, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFormFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFormFooterBinding>inflateInternal(inflater, R.layout.view_footer_activity_form, null, false, component);
  }

  public static ActivityFormFooterBinding bind(@NonNull View view) {
    // Binds a view that was inflated from this layout. Unlike inflate, this overload carries no
    // @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFormFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to an ActivityFormFooterBinding
    // subtype.
    return (ActivityFormFooterBinding) ViewDataBinding.bind(component, view, R.layout.view_footer_activity_form);
  }
}
