/*
 * Finds the seven views PicturePreviewV2Activity declares with @BindView, searching the window's
 * decor view by default, and casts and stores each one on the activity; a missing id or a view of
 * another type throws at bind time. No listeners are attached here, so unbind only nulls the
 * activity's fields after clearing its own target, and a second call throws IllegalStateException.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.gartero.chat.widget.MTouchViewPager;
import com.gartero.chat.widget.ViewPagerIndicator;

public class PicturePreviewV2Activity_ViewBinding implements Unbinder {
    public PicturePreviewV2Activity target;

    @UiThread
    public PicturePreviewV2Activity_ViewBinding(PicturePreviewV2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicturePreviewV2Activity_ViewBinding(PicturePreviewV2Activity target, View source) {
        this.target = target;

        // The pager is cast to MTouchViewPager, so the layout must declare that class for
        // view_pager1, not a plain ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager1, "field 'viewPager'", MTouchViewPager.class);
        target.ivImgDownload = Utils.findRequiredViewAsType(source, R.id.iv_img_download, "field 'ivImgDownload'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ctrlParent = Utils.findRequiredViewAsType(source, R.id.ctrl_parent, "field 'ctrlParent'", ConstraintLayout.class);
        // initPager calls setViewPager on this indicator with viewPager, so both fields must be
        // bound before it runs.
        target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vpIndicator, "field 'vpIndicator'", ViewPagerIndicator.class);
        target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicturePreviewV2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.viewPager = null;
            target.ivImgDownload = null;
            target.share = null;
            target.ivBack = null;
            target.ctrlParent = null;
            target.vpIndicator = null;
            target.tv_indicator = null;
        }
    }
}
