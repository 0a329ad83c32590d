/*
 * Typed view binding for the view_footer_course_desc_comment layout, exposing its one text view as
 * commentText. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * while the bind overloads wrap a view tree that already exists. The overloads that take no
 * component fill in DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class FooterCourseDescCommentBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView commentText;

  /**
   * Receives the text view the implementing class looked up and passes the component, root and
   * observable field count on to ViewDataBinding.
   */
  public FooterCourseDescCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
  }

  @androidx.annotation.NonNull
  public static FooterCourseDescCommentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FooterCourseDescCommentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FooterCourseDescCommentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when root is null, the tree
    // is left detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_course_desc_comment, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FooterCourseDescCommentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form, called with a null root and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_course_desc_comment, null, false, component);
  }

  public static FooterCourseDescCommentBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterCourseDescCommentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    return (FooterCourseDescCommentBinding)ViewDataBinding.bind(component, view, R.layout.view_footer_course_desc_comment);
  }
}
