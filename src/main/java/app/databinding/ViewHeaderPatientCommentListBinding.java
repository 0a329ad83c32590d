/*
 * Exposes the one RecyclerView of the view_header_patient_comment_list layout as commentList and
 * provides static factories for it. Inflate overloads reach ViewDataBinding.inflateInternal and
 * bind overloads reach ViewDataBinding.bind, each with this layout id. Overloads without a
 * component argument substitute DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;

public abstract class ViewHeaderPatientCommentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentList;

  public ViewHeaderPatientCommentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView commentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
  }

  @NonNull
  public static ViewHeaderPatientCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHeaderPatientCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params, and a null root supplies none.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_patient_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeaderPatientCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHeaderPatientCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_patient_comment_list, null, false, component);
  }

  public static ViewHeaderPatientCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHeaderPatientCommentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from view_header_patient_comment_list.
    return (ViewHeaderPatientCommentListBinding) ViewDataBinding.bind(component, view, R.layout.view_header_patient_comment_list);
  }
}
