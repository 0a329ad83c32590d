package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

/**
 * Binding for view_footer_course_desc_comment; commentText is the only child view exposed.
 */
public abstract class FooterCourseDescCommentBinding extends ViewDataBinding {
  @d.o0_2
  public final TextView commentText;

  public FooterCourseDescCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not applied. Use the
   * three-argument form when a parent is at hand.
   */
  @d.o0_2
  public static FooterCourseDescCommentBinding inflate(@d.o0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @d.o0_2
  public static FooterCourseDescCommentBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated root is also added to root.
   */
  @d.o0_2
  @Deprecated
  public static FooterCourseDescCommentBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 ViewGroup root, boolean attachToRoot, @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_course_desc_comment, root, attachToRoot, component);
  }

  @d.o0_2
  @Deprecated
  public static FooterCourseDescCommentBinding inflate(@d.o0_2 LayoutInflater inflater,
      @d.q0_2 Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_footer_course_desc_comment, null, false, component);
  }

  /**
   * The view must come from view_footer_course_desc_comment, because the result is cast to this
   * type.
   */
  public static FooterCourseDescCommentBinding bind(@d.o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterCourseDescCommentBinding bind(@d.o0_2 View view, @d.q0_2 Object component) {
    return (FooterCourseDescCommentBinding)ViewDataBinding.bind(component, view, R.layout.view_footer_course_desc_comment);
  }
}
