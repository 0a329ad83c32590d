package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.gartero.chat.R;

/**
 * Binding for view_header_medical: a Space and four TextView fields.
 */
public abstract class HeaderMedicalBinding extends ViewDataBinding {
  @d.o0_2
  public final Space spacer;

  @d.o0_2
  public final TextView titleText;

  @d.o0_2
  public final TextView contentText;

  @d.o0_2
  public final TextView valueText;

  @d.o0_2
  public final TextView remarkText;

  /**
   * The four TextView parameters share a type, so reordering them compiles but binds the wrong
   * views.
   */
  public HeaderMedicalBinding(Object _bindingComponent, View _root, int _localFieldCount, Space spacer,
      TextView titleText, TextView contentText, TextView valueText, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.titleText = titleText;
    this.contentText = contentText;
    this.valueText = valueText;
    this.remarkText = remarkText;
  }

  /**
   * No parent is passed, so the root's XML layout params are dropped.
   */
  @d.o0_2
  public static HeaderMedicalBinding inflate(@d.o0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With root given, the XML layout params apply; attachToRoot true also adds the view to root.
   */
  @d.o0_2
  public static HeaderMedicalBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @d.o0_2
  @Deprecated
  public static HeaderMedicalBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot, @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_medical, root, attachToRoot, component);
  }

  @d.o0_2
  @Deprecated
  public static HeaderMedicalBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_medical, null, false, component);
  }

  /**
   * Only for the root of a view_header_medical layout; the result is cast to this type.
   */
  public static HeaderMedicalBinding bind(@d.o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderMedicalBinding bind(@d.o0_2 View view, @d.q0_2 Object component) {
    return (HeaderMedicalBinding)ViewDataBinding.bind(component, view, R.layout.view_header_medical);
  }
}
