/*
 * Looks up the four views PicturePreviewActivity declares with @BindView, searching the window's
 * decor view by default, and casts and stores each one on the activity; a missing or mistyped view
 * throws during binding. No listeners are attached, since the activity sets its own in initView2,
 * so unbind only nulls the fields, and calling it twice throws.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
    public PicturePreviewActivity target;

    @UiThread
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
        this.target = target;

        // initBanner calls setPages on this field, so binding has to happen before it runs.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.ivImgDownload = Utils.findRequiredViewAsType(source, R.id.iv_img_download, "field 'ivImgDownload'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ctrlParent = Utils.findRequiredViewAsType(source, R.id.ctrl_parent, "field 'ctrlParent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicturePreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a repeated unbind fail above.
            this.target = null;

            target.convenientBanner = null;
            target.ivImgDownload = null;
            target.ivBack = null;
            target.ctrlParent = null;
        }
    }
}
