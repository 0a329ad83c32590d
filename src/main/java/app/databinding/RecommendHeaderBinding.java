/*
 * Wraps the view_zz_tj_header layout as a typed binding with nine view fields: a ConvenientBanner,
 * a CardView, three ImageViews, a LinearLayout, a RecyclerView and two TextViews. Static inflate
 * and bind factories resolve the layout through ViewDataBinding, and the shorter overloads add
 * DataBindingUtil's default component before delegating. RecommendHeaderBindingImpl supplies the
 * views, already cast, in this constructor's parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.R;

public abstract class RecommendHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  /**
   * Assigns fields strictly by position. The three ImageViews and the two TextViews share types,
   * so swapping arguments within a group compiles but binds the wrong views.
   */
  public RecommendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner, CardView cardView, ImageView imageViewFirst,
      ImageView imageViewSecond, ImageView imageViewThird, LinearLayout indicatorLayout,
      RecyclerView recyclerView, TextView textViewFirst, TextView textViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    // ConvenientBanner comes from the convenientbanner library and CardView from
    // androidx.cardview. Both must be present at runtime for inflation to succeed.
    this.banner = banner;
    this.cardView = cardView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.indicatorLayout = indicatorLayout;
    this.recyclerView = recyclerView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
  }

  @NonNull
  public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which is the same as parent null and attachToParent false. The
    // returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent. A non-null parent also provides
    // layout params when it is false.
    return ViewDataBinding.<RecommendHeaderBinding>inflateInternal(inflater, R.layout.view_zz_tj_header, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecommendHeaderBinding>inflateInternal(inflater, R.layout.view_zz_tj_header, null, false, component);
  }

  public static RecommendHeaderBinding bind(@NonNull View view) {
    // Attaches to a view previously inflated from view_zz_tj_header. Unlike inflate, the result is
    // not annotated @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library maps view_zz_tj_header to a RecommendHeaderBinding
    // subtype.
    return (RecommendHeaderBinding) ViewDataBinding.bind(component, view, R.layout.view_zz_tj_header);
  }
}
