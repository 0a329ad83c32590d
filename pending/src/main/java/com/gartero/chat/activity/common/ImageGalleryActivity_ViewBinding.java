package com.gartero.chat.activity.common;

import android.view.View;

import butterknife.Unbinder;

import d.i_2;
import d.j1_2;

/**
 * Injects only convenientBanner and sets no listeners, so unbind only has to clear that field.
 */
public class ImageGalleryActivity_ViewBinding implements Unbinder {
  public ImageGalleryActivity target;

  @j1_2
  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target, View source) {
    this.target = target;

    target.convenientBanner = o3.g_2.f(source, 2131362376, "field 'convenientBanner'", com.bigkoo.convenientbanner.ConvenientBanner.class);
  }

  @Override
  @i_2
  public void unbind() {
    ImageGalleryActivity target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.convenientBanner = null;
  }
}
