/*
 * Wraps the view_header_jkh_new layout as a typed binding holding a RecyclerView and two
 * TextViews. Static inflate and bind factories resolve that layout through ViewDataBinding. The
 * shorter overloads insert DataBindingUtil's default component and delegate. JkhHeaderBindingImpl
 * locates the actual views and passes them to this constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

public abstract class JkhHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  /**
   * The argument order matters: the two TextView parameters share a type, so swapped arguments
   * compile but bind the wrong views.
   */
  public JkhHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textViewFirst, TextView textViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
  }

  @NonNull
  public static JkhHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToParent false. The caller attaches the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JkhHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JkhHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the root joins parent. A non-null parent also supplies layout
    // params when it is false.
    return ViewDataBinding.<JkhHeaderBinding>inflateInternal(inflater, R.layout.view_header_jkh_new, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static JkhHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    return ViewDataBinding.<JkhHeaderBinding>inflateInternal(inflater, R.layout.view_header_jkh_new, null, false, component);
  }

  public static JkhHeaderBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from view_header_jkh_new. This overload is not marked
    // @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JkhHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a JkhHeaderBinding subtype.
    return (JkhHeaderBinding) ViewDataBinding.bind(component, view, R.layout.view_header_jkh_new);
  }
}
