package com.gartero.chat.activity.guide;

import android.view.View;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

/**
 * Binds only the back button to onClick(View), and unbind may run just once.
 */
public final class ClinicalNewsActivity_ViewBinding implements Unbinder {
    public ClinicalNewsActivity target;

    public View firstView;

    @j1_2
    public ClinicalNewsActivity_ViewBinding(ClinicalNewsActivity target) {
        // Looks up views under the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public ClinicalNewsActivity_ViewBinding(final ClinicalNewsActivity target, View source) {
        this.target = target;

        firstView = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
        firstView.setOnClickListener(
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
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
    }
}
