package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

/**
 * Binding for view_footer_live_meeting; it exposes no child views, only the root through
 * getRoot().
 */
public abstract class FooterLiveMeetingBinding extends ViewDataBinding {
  public FooterLiveMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied.
   */
  @d.o0_2
  public static FooterLiveMeetingBinding inflate(@d.o0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the parent to keep the layout params; attachToRoot true also adds the view to it.
   */
  @d.o0_2
  public static FooterLiveMeetingBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @d.o0_2
  @Deprecated
  public static FooterLiveMeetingBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot, @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_live_meeting, root, attachToRoot, component);
  }

  @d.o0_2
  @Deprecated
  public static FooterLiveMeetingBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_live_meeting, null, false, component);
  }

  /**
   * The view must be inflated from view_footer_live_meeting, because the result is cast to this
   * type.
   */
  public static FooterLiveMeetingBinding bind(@d.o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterLiveMeetingBinding bind(@d.o0_2 View view, @d.q0_2 Object component) {
    return (FooterLiveMeetingBinding)ViewDataBinding.bind(component, view, R.layout.view_footer_live_meeting);
  }
}
