/*
 * Binds only the ConvenientBanner field of ImageGalleryActivity and nulls it again in unbind; no
 * click listeners are set, so unbind has none to remove.
 */
package com.gartero.chat.activity.common;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.gartero.chat.R;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
  public ImageGalleryActivity target;

  @UiThread
  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target, View source) {
    this.target = target;

    // Throws if convenient_banner is missing or is not a ConvenientBanner.
    target.convenientBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", com.bigkoo.convenientbanner.ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGalleryActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.convenientBanner = null;
  }
}
