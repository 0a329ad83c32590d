/*
 * Exposes the six TextViews of view_header_patient_filter_by_level as public final fields and
 * supplies static bind and inflate factories for that layout. The constructor only stores views
 * that a subclass has already found. Overloads without a binding component fill in
 * DataBindingUtil's default and forward to deprecated overloads. Those call into ViewDataBinding
 * with this layout id and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 患者分级筛选条件布局
 */
public abstract class HeaderPatientFilterByLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView levelOne;

  @NonNull
  public final TextView levelTwo;

  @NonNull
  public final TextView levelThree;

  @NonNull
  public final TextView levelFour;

  @NonNull
  public final TextView levelFive;

  @NonNull
  public final TextView levelSix;

  /**
   * Views are taken by position only. All six share the TextView type, so a subclass that passes
   * two of them in the wrong order still compiles and simply swaps those fields.
   */
  public HeaderPatientFilterByLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView levelOne, TextView levelTwo, TextView levelThree,
      TextView levelFour, TextView levelFive, TextView levelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelOne = levelOne;
    this.levelTwo = levelTwo;
    this.levelThree = levelThree;
    this.levelFour = levelFour;
    this.levelFive = levelFive;
    this.levelSix = levelSix;
  }

  public static HeaderPatientFilterByLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderPatientFilterByLevelBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast expects the binding created for this layout id to be of this type.
    return (HeaderPatientFilterByLevelBinding)bind(_bindingComponent, view, R.layout.view_header_patient_filter_by_level);
  }

  @NonNull
  public static HeaderPatientFilterByLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderPatientFilterByLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated
    // layout is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderPatientFilterByLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (HeaderPatientFilterByLevelBinding)inflateInternal(inflater, R.layout.view_header_patient_filter_by_level, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HeaderPatientFilterByLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so the returned root view has no parent layout parameters until the
    // caller adds it somewhere.
    return (HeaderPatientFilterByLevelBinding)inflateInternal(inflater, R.layout.view_header_patient_filter_by_level, null, false, _bindingComponent);
  }
}
