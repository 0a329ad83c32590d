/*
 * Holds the edit field and three text views of the view_set_note_label_name layout and supplies
 * static inflate and bind factories returning this type. The public factories add
 * DataBindingUtil's default component and forward to deprecated overloads that pass the layout id
 * to ViewDataBinding and cast the result. All four view fields are final and set once by the
 * constructor, in the order etLabelName, tvCancel, tvDialogTitle, tvExtra.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class SetNoteLabelNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etLabelName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvExtra;

  public SetNoteLabelNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etLabelName, TextView tvCancel, TextView tvDialogTitle, TextView tvExtra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLabelName = etLabelName;
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvExtra = tvExtra;
  }

  @NonNull
  public static SetNoteLabelNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the result has no parent and is not attached
    // anywhere.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetNoteLabelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetNoteLabelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SetNoteLabelNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_set_note_label_name, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SetNoteLabelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SetNoteLabelNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_set_note_label_name, null, false, component);
  }

  public static SetNoteLabelNameBinding bind(@NonNull View view) {
    // The cast to this type fails with ClassCastException when ViewDataBinding returns a binding
    // of another class for view.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetNoteLabelNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SetNoteLabelNameBinding)ViewDataBinding.bind(component, view, R.layout.view_set_note_label_name);
  }
}
