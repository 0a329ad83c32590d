/*
 * Gives typed access to the image and title text of the item_news_advertising layout and offers
 * static factories that inflate that layout or bind an existing view to it. The non-deprecated
 * factories pick DataBindingUtil's default component and forward to the deprecated ones, which
 * take a component argument and call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id before casting the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

/**
 * 广告
 */
public abstract class NewsAdvertisingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdvertising;

  @NonNull
  public final TextView tvTitleGg;

  public NewsAdvertisingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdvertising, TextView tvTitleGg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvertising = ivAdvertising;
    this.tvTitleGg = tvTitleGg;
  }

  @NonNull
  public static NewsAdvertisingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsAdvertisingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsAdvertisingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NewsAdvertisingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_news_advertising, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsAdvertisingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NewsAdvertisingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_news_advertising, null, false, component);
  }

  public static NewsAdvertisingItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsAdvertisingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the cast fails with
    // ClassCastException if the result is of another class.
    return (NewsAdvertisingItemBinding)ViewDataBinding.bind(component, view, R.layout.item_news_advertising);
  }
}
