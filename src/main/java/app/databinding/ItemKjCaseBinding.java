/*
 * Declares the typed holder for the item_kj_case layout: the root ConstraintLayout, one ImageView
 * and three TextViews, all stored by the constructor from views the concrete subclass chooses. The
 * bind and inflate factories hand R.layout.item_kj_case to ViewDataBinding, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class ItemKjCaseBinding extends ViewDataBinding {
  /**
   * Unlike the footer and patient-manage bindings, the root layout is a field of this base class,
   * so the subclass passes bindings[0] straight into this constructor.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvDetail;

  public ItemKjCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivCover, TextView tvTitle, TextView tvSubtitle,
      TextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDetail = tvDetail;
  }

  public static ItemKjCaseBinding bind(@NonNull View view) {
    // Delegates with the default component; view should be the root of an item_kj_case tree.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKjCaseBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemKjCaseBinding)bind(bindingComponent, view, R.layout.item_kj_case);
  }

  @NonNull
  public static ItemKjCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemKjCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Layout parameters come from root when it is non-null; attachToRoot decides whether the row
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKjCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemKjCaseBinding)inflateInternal(inflater, R.layout.item_kj_case, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemKjCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching.
    return (ItemKjCaseBinding)inflateInternal(inflater, R.layout.item_kj_case, null, false, bindingComponent);
  }
}
