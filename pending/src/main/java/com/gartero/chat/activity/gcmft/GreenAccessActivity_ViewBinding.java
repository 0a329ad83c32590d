package com.gartero.chat.activity.gcmft;

import android.view.View;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

/**
 * Wires the back button and the select view to the activity's onClick(View), which gets the tapped
 * view to tell them apart.
 */
public final class GreenAccessActivity_ViewBinding implements Unbinder {
    public GreenAccessActivity target;

    public View firstView;

    public View secondView;

    @j1_2
    public GreenAccessActivity_ViewBinding(GreenAccessActivity target) {
        // Views are looked up under the window's decor view, so the activity's layout must be in
        // place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public GreenAccessActivity_ViewBinding(final GreenAccessActivity target, View source) {
        this.target = target;

        firstView = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
        firstView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = ViewFinder.findView(source, R.id.tv_select_greenaccess, "method 'onClick'");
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
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
