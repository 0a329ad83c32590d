package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

import d.o0_2;
import d.q0_2;

/**
 * Unlike the other bindings here, the root ConstraintLayout is a field of this abstract class,
 * reachable without the concrete subclass.
 */
public abstract class HomeKjCaseItemBinding extends ViewDataBinding {
  @o0_2
  public final ConstraintLayout rootLayout;

  @o0_2
  public final ImageView imageView;

  /**
   * Matched by position: the subclass passes slot 0 as rootLayout and slot 1 as imageView.
   */
  public HomeKjCaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  public static HomeKjCaseItemBinding bind(@o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeKjCaseItemBinding bind(@o0_2 View view, @q0_2 Object _bindingComponent) {
    // The cast assumes the view was inflated from item_home_kj_case.
    return (HomeKjCaseItemBinding)bind(_bindingComponent, view, R.layout.item_home_kj_case);
  }

  @o0_2
  public static HomeKjCaseItemBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @o0_2
  public static HomeKjCaseItemBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @o0_2
  public static HomeKjCaseItemBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object _bindingComponent) {
    return (HomeKjCaseItemBinding)inflateInternal(inflater, R.layout.item_home_kj_case, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @o0_2
  public static HomeKjCaseItemBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object _bindingComponent) {
    // With no parent, the root's layout_ attributes are not applied and the view comes back
    // unattached.
    return (HomeKjCaseItemBinding)inflateInternal(inflater, R.layout.item_home_kj_case, null, false, _bindingComponent);
  }
}
