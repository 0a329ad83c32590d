/*
 * Connects tv_collect, iv_share and tv_left in ClinicalGuideThreeV2Activity to the activity's
 * onClick(View), which receives the tapped view. unbind must follow construction exactly once; it
 * clears target, then each listener and each stored view.
 */
package com.gartero.chat.activity.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

public final class ClinicalGuideThreeV2Activity_ViewBinding implements Unbinder {
    public ClinicalGuideThreeV2Activity target;

    public View firstView;

    public View secondView;

    public View thirdView;

    @UiThread
    public ClinicalGuideThreeV2Activity_ViewBinding(ClinicalGuideThreeV2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClinicalGuideThreeV2Activity_ViewBinding(final ClinicalGuideThreeV2Activity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the id and the method 'onClick'
        // when the layout lacks that id, so all three ids must exist in the bound layout.
        firstView = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
        firstView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        secondView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        thirdView = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
        thirdView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed in the order they were set; each one captured target, so leaving
        // any of them set would keep the activity reachable from that view.
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
