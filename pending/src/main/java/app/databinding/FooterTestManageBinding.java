package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

import d.o0_2;
import d.q0_2;

/**
 * Typed access to the views of view_footer_test_manage; the concrete subclass supplies each view
 * from its mapped bindings array.
 */
public abstract class FooterTestManageBinding extends ViewDataBinding {
  @o0_2
  public final TextView titleText;

  /**
   * titleText is matched by argument position, so a subclass must pass views in parameter order.
   */
  public FooterTestManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public static FooterTestManageBinding bind(@o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterTestManageBinding bind(@o0_2 View view,
      @q0_2 Object _bindingComponent) {
    // The cast assumes the view was inflated from view_footer_test_manage.
    return (FooterTestManageBinding)bind(_bindingComponent, view, R.layout.view_footer_test_manage);
  }

  @o0_2
  public static FooterTestManageBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @o0_2
  public static FooterTestManageBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @o0_2
  public static FooterTestManageBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object _bindingComponent) {
    return (FooterTestManageBinding)inflateInternal(inflater, R.layout.view_footer_test_manage, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @o0_2
  public static FooterTestManageBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object _bindingComponent) {
    // With no parent, the root's layout_ attributes are not applied and the view comes back
    // unattached.
    return (FooterTestManageBinding)inflateInternal(inflater, R.layout.view_footer_test_manage, null, false, _bindingComponent);
  }
}
