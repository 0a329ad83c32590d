/*
 * Binds three icons of ClinicalGuideThreeActivity (iv_collect, iv_more and iv_back) to the
 * activity's single onClick(View), which receives the tapped view as its argument. The decor-view
 * constructor suits binding after the content view is set, while the two-argument form searches
 * any given root. unbind reverses each step, and it can do so only once.
 */
package com.gartero.chat.activity.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

public final class ClinicalGuideThreeActivity_ViewBinding implements Unbinder {
    public ClinicalGuideThreeActivity target;

    public View firstView;

    public View secondView;

    public View thirdView;

    @UiThread
    public ClinicalGuideThreeActivity_ViewBinding(ClinicalGuideThreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClinicalGuideThreeActivity_ViewBinding(final ClinicalGuideThreeActivity target, View source) {
        this.target = target;

        firstView = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
        // The debouncing listener lets one tap through and ignores taps that follow before the
        // main thread runs its posted reset, so a quick double tap on collect reaches onClick
        // once.
        firstView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        secondView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        thirdView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
        // Calling unbind twice throws here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
