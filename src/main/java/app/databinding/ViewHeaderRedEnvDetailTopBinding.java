/*
 * Keeps typed, final references to the seven views of the view_header_red_env_detail_top layout: a
 * CircleImageView and six TextViews. The views are set once through the constructor. The inflate
 * and bind overloads without a component supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones, which hand the layout id to ViewDataBinding.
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
import com.gartero.chat.common.widget.CircleImageView;

public abstract class ViewHeaderRedEnvDetailTopBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGrabStatus;

  @NonNull
  public final TextView tvMyGrap;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnit;

  /**
   * Six parameters share the TextView type, so passing them in another order compiles but stores,
   * for example, the amount view in tvTip. The order here must match the call that supplies the
   * views.
   */
  public ViewHeaderRedEnvDetailTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivAvatar, TextView tvAmount, TextView tvGrabStatus,
      TextView tvMyGrap, TextView tvNickname, TextView tvTip, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvAmount = tvAmount;
    this.tvGrabStatus = tvGrabStatus;
    this.tvMyGrap = tvMyGrap;
    this.tvNickname = tvNickname;
    this.tvTip = tvTip;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ViewHeaderRedEnvDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeaderRedEnvDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // When attachToParent is true, the tree is added to root; when it is false, root is used only
    // for layout params.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHeaderRedEnvDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewHeaderRedEnvDetailTopBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_header_red_env_detail_top, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewHeaderRedEnvDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (ViewHeaderRedEnvDetailTopBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.view_header_red_env_detail_top, root, attachToParent, component);
  }

  public static ViewHeaderRedEnvDetailTopBinding bind(@NonNull View view) {
    // Wraps an already inflated view_header_red_env_detail_top tree instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHeaderRedEnvDetailTopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component is passed first, then the view and the layout id, and the result is cast down
    // to this type.
    return (ViewHeaderRedEnvDetailTopBinding)bind(component, view, R.layout.view_header_red_env_detail_top);
  }
}
