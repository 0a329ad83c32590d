/*
 * Gives typed access to thirteen views of view_header_eva_filter_by_level: a leading Space, eight
 * text views and four dividers. An instance comes from inflating that layout through an inflate
 * overload or from wrapping an already inflated view through bind. The shorter overloads supply
 * the default binding component and reach ViewDataBinding.inflateInternal or bind with this layout
 * id. Every view field is final and is set once by the constructor.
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

import com.gartero.chat.R;

public abstract class FilterByLevelHeaderBinding extends ViewDataBinding {

  @NonNull
  public final Space headerSpace;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Parameter order differs from field order: the Space first, then textView1 to textView8, then
   * divider1 to divider4. A subclass must pass views in exactly this order. Any TextView fits any
   * of the eight text slots and any View fits the four divider slots, so a mix-up still compiles.
   */
  public FilterByLevelHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space headerSpace, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, View divider1, View divider2,
      View divider3, View divider4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerSpace = headerSpace;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  public static FilterByLevelHeaderBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>bind(android.view.View)</code> version instead.
   */
  @Deprecated
  public static FilterByLevelHeaderBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from view_header_eva_filter_by_level, because that
    // id decides which binding class is built.
    return (FilterByLevelHeaderBinding) bind(bindingComponent, view, R.layout.view_header_eva_filter_by_level);
  }

  @NonNull
  public static FilterByLevelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterByLevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params, and the
    // tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>inflate(LayoutInflater, ViewGroup, boolean)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static FilterByLevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FilterByLevelHeaderBinding) inflateInternal(inflater, R.layout.view_header_eva_filter_by_level, root, attachToRoot, bindingComponent);
  }

  /**
   * Use the <code>inflate(LayoutInflater)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static FilterByLevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree, and layout params from the
    // XML root are not applied.
    return (FilterByLevelHeaderBinding) inflateInternal(inflater, R.layout.view_header_eva_filter_by_level, null, false, bindingComponent);
  }
}
