/*
 * Declares typed references to the four views of the view_header_discuss_finish layout and the
 * static entry points that inflate or attach that layout and return it as this type. Each public
 * inflate and bind overload fills in DataBindingUtil's default component and delegates to a
 * deprecated overload that takes the component explicitly, calls ViewDataBinding and casts the
 * result. A subclass supplies the views through the constructor, which stores them once in final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class DiscussFinishHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFirst;

  @NonNull
  public final FrameLayout flSecond;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final View vDivider;

  public DiscussFinishHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFirst, FrameLayout flSecond, TextView tvFinish, View vDivider) {
    // The local field count goes to ViewDataBinding unchanged, where it sizes the tracking of
    // observable fields; the views are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flFirst = flFirst;
    this.flSecond = flSecond;
    this.tvFinish = tvFinish;
    this.vDivider = vDivider;
  }

  @NonNull
  public static DiscussFinishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscussFinishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscussFinishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DiscussFinishHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_header_discuss_finish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DiscussFinishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view detached, and its root layout
    // parameters are not resolved against any parent.
    return (DiscussFinishHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_header_discuss_finish, null, false, component);
  }

  public static DiscussFinishHeaderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscussFinishHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiscussFinishHeaderBinding)ViewDataBinding.bind(component, view, R.layout.view_header_discuss_finish);
  }
}
