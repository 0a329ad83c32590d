/*
 * Abstract base that keeps the detail layout's two frames, text and divider as public final
 * fields. A subclass only finds these views and passes them to this constructor, together with the
 * binding component, the root and its observed field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two fragment frames of the detail layout, its text and its divider line.
 */
public abstract class FrameDetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flDetail;

  @NonNull
  public final FrameLayout flVerdict;

  @NonNull
  public final TextView textD;

  @NonNull
  public final View viewLine1;

  protected FrameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDetail, FrameLayout flVerdict, TextView textD, View viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDetail = flDetail;
    this.flVerdict = flVerdict;
    this.textD = textD;
    this.viewLine1 = viewLine1;
  }
}
