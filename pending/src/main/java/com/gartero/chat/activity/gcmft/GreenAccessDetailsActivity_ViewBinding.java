package com.gartero.chat.activity.gcmft;

import android.view.View;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.tencent.liteav.showlive.R;

import d.j1_2;

/**
 * Binds the back button and the submit button to the activity's onClick(View), which receives the
 * clicked view.
 */
public final class GreenAccessDetailsActivity_ViewBinding implements Unbinder {
    public GreenAccessDetailsActivity target;

    public View firstView;

    public View secondView;

    @j1_2
    public GreenAccessDetailsActivity_ViewBinding(GreenAccessDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public GreenAccessDetailsActivity_ViewBinding(final GreenAccessDetailsActivity target, View source) {
        this.target = target;

        // iv_back comes from the chat module's R, while btn_submit below uses the R imported in
        // this file.
        firstView = ViewFinder.findView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        firstView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = ViewFinder.findView(source, R.id.btn_submit, "method 'onClick'");
        secondView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
