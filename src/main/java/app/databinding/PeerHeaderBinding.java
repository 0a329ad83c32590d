/*
 * Declares the typed holder for the view_peer_header layout: a ConstraintLayout, two Guidelines,
 * two LinearLayouts, a RecyclerView and four TextViews, each stored once by the constructor. All
 * static factories pass R.layout.view_peer_header to ViewDataBinding's bind or inflateInternal.
 * The overloads without a component use DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

public abstract class PeerHeaderBinding extends ViewDataBinding {
  /**
   * PeerHeaderBindingImpl fills this from the view with id view, a nested ConstraintLayout, not
   * from the inflated root, which it keeps as rootLayout2.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Filled by PeerHeaderBindingImpl from the view with id gl_2.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LinearLayout llXh;

  @NonNull
  public final LinearLayout llZz;

  @NonNull
  public final RecyclerView rvZz;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvFour;

  /**
   * Parameters of one type, such as the four TextViews, are matched only by position, so callers
   * must keep the order tvOne, tvTwo, tvThree, tvFour.
   */
  public PeerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guidelineBottom, Guideline guidelineTop,
      LinearLayout llXh, LinearLayout llZz, RecyclerView rvZz, TextView tvOne, TextView tvTwo,
      TextView tvThree, TextView tvFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.llXh = llXh;
    this.llZz = llZz;
    this.rvZz = rvZz;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.tvFour = tvFour;
  }

  public static PeerHeaderBinding bind(@NonNull View view) {
    // Same as bindWithComponent with the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeerHeaderBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (PeerHeaderBinding)bind(bindingComponent, view, R.layout.view_peer_header);
  }

  @NonNull
  public static PeerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters when non-null; attachToRoot decides whether the header is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PeerHeaderBinding)inflateInternal(inflater, R.layout.view_peer_header, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PeerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is forced to null with no attaching, so the caller adds the returned view to a
    // parent.
    return (PeerHeaderBinding)inflateInternal(inflater, R.layout.view_peer_header, null, false, bindingComponent);
  }
}
