/*
 * Holds typed references to the seven views of the item_case_progress_detail_three layout: a card,
 * a list and five text views. It also offers static factories that create or attach a binding. The
 * three-argument inflate and one-argument bind add DataBindingUtil's default component and
 * delegate to the component-taking overloads. Those overloads call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

public abstract class ItemCaseProgressDetailThreeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * Subclasses pass the views positionally. Since five parameters share the TextView type,
   * swapping their order still compiles but binds the wrong views.
   */
  public ItemCaseProgressDetailThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, RecyclerView recyclerView, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, TextView textFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @NonNull
  public static ItemCaseProgressDetailThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with no parent and attachToRoot false, so the returned
    // root is not yet in any view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCaseProgressDetailThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only provides layout params for the
    // new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_case_progress_detail_three, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCaseProgressDetailThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCaseProgressDetailThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_case_progress_detail_three, null, false, component);
  }

  public static ItemCaseProgressDetailThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCaseProgressDetailThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_case_progress_detail_three.
    return (ItemCaseProgressDetailThreeBinding) ViewDataBinding.bind(component, view, R.layout.item_case_progress_detail_three);
  }
}
