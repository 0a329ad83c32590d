package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.widget.centertext.DrawableEndCenterTextView;

/**
 * Base binding for view_home_rw_act_healder that exposes a search field, an image and three text
 * views. A subclass supplies all five views.
 */
public abstract class HomeRwActHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final DrawableEndCenterTextView textViewFirst;

  @NonNull
  public final DrawableEndCenterTextView textViewSecond;

  @NonNull
  public final DrawableEndCenterTextView textViewThird;

  public HomeRwActHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText editText, ImageView imageView, DrawableEndCenterTextView textViewFirst,
      DrawableEndCenterTextView textViewSecond, DrawableEndCenterTextView textViewThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
  }

  /**
   * Uses the default component and no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static HomeRwActHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, parent only supplies layout params. With true, the root is also
   * added to it.
   */
  @NonNull
  public static HomeRwActHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRwActHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HomeRwActHeaderBinding>inflateInternal(inflater, R.layout.view_home_rw_act_healder, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static HomeRwActHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRwActHeaderBinding>inflateInternal(inflater, R.layout.view_home_rw_act_healder, null, false, component);
  }

  /**
   * view must be the root of view_home_rw_act_healder. Any other layout cannot be bound here.
   */
  public static HomeRwActHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed here must match the one used by the inflate overloads.
   */
  @Deprecated
  public static HomeRwActHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeRwActHeaderBinding) ViewDataBinding.bind(component, view, R.layout.view_home_rw_act_healder);
  }
}
