/*
 * Gives typed access to nine views of view_header_qa_detail: a CircleImageView avatar, a
 * LinearLayout, a title, five numbered text views and a divider. An instance comes from inflating
 * the layout through an inflate overload or from wrapping an already inflated view through bind.
 * The shorter overloads fill in the default binding component and reach
 * ViewDataBinding.inflateInternal or bind with this layout id. The constructor sets each final
 * field once from views passed by position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

public abstract class QaDetailHeaderBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * By position the divider comes last, after textView1 to textView5, although its field is
   * declared fourth. Swapping two TextView arguments still compiles but relabels the views.
   */
  public QaDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, LinearLayout contentLayout, TextView titleText,
      TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public static QaDetailHeaderBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>bind(android.view.View)</code> version instead.
   */
  @Deprecated
  public static QaDetailHeaderBinding bind(@NonNull android.view.View view,
      @Nullable Object bindingComponent) {
    // The layout id decides which binding class is built, so the cast holds only for a view
    // inflated from view_header_qa_detail.
    return (QaDetailHeaderBinding) bind(bindingComponent, view, R.layout.view_header_qa_detail);
  }

  @NonNull
  public static QaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params, and the
    // tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>inflate(LayoutInflater, ViewGroup, boolean)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static QaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (QaDetailHeaderBinding) inflateInternal(inflater, R.layout.view_header_qa_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Use the <code>inflate(LayoutInflater)</code> version instead.
   */
  @Deprecated
  @NonNull
  public static QaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the tree detached, without the XML root's
    // layout params applied.
    return (QaDetailHeaderBinding) inflateInternal(inflater, R.layout.view_header_qa_detail, null, false, bindingComponent);
  }
}
