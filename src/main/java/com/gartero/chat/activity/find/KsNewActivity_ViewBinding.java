/*
 * Wires four views of KsNewActivity (iv_back, tv_recommended, tv_mine and iv_search) to the
 * activity's single onClick(View), which receives the clicked view and can branch on its id.
 * Binding happens once in the constructor. unbind removes every listener and nulls the references,
 * and a second call throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class KsNewActivity_ViewBinding implements Unbinder {

    public KsNewActivity activity;
    public View backView;
    public View firstView;
    public View secondView;
    public View thirdView;

    @UiThread
    public KsNewActivity_ViewBinding(KsNewActivity target) {
        // Use this path for an activity whose content view is already set; the decor view is the
        // search root for all four ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KsNewActivity_ViewBinding(final KsNewActivity target, View source) {
        activity = target;
        View view;
        // findRequiredView throws when the id is absent from source and uses the description
        // string in its message. A layout without iv_back therefore fails at bind time rather than
        // on click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes clickedView through, so the handler sees the tapped view itself; for this
                // listener clickedView.getId() equals R.id.iv_back.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommended, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        thirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a repeat call, because after the first unbind the view fields are null
        // and clearing them again would throw.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        backView.setOnClickListener(null);
        backView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
