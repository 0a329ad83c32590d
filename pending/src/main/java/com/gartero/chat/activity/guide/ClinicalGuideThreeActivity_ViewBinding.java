package com.gartero.chat.activity.guide;

import android.view.View;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

/**
 * Routes cancel, submit and back clicks to one onClick(View), so the passed view is the only way
 * to tell the three apart.
 */
public final class ClinicalGuideThreeActivity_ViewBinding implements Unbinder {
    public ClinicalGuideThreeActivity target;

    public View firstView;

    public View secondView;

    public View thirdView;

    @j1_2
    public ClinicalGuideThreeActivity_ViewBinding(ClinicalGuideThreeActivity target) {
        // Lookup runs under the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public ClinicalGuideThreeActivity_ViewBinding(final ClinicalGuideThreeActivity target, View source) {
        this.target = target;

        firstView = ViewFinder.findView(source, R.id.tv_clinical_info_cancel, "method 'onClick'");
        firstView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = ViewFinder.findView(source, R.id.tv_clinical_info_submit, "method 'onClick'");
        secondView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        thirdView = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
        thirdView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target does not stop clicks, because the listeners captured the constructor
        // parameter; only removing each listener below does.
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
