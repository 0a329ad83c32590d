/*
 * Binds iv_go_back, btn_del, btn_add and btn_right of OrgPhotosActivity so each click calls the
 * activity's onClick(View) with the clicked view. The four views are stored in fields only so
 * unbind can remove their listeners. The activity field doubles as the bound/unbound flag.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OrgPhotosActivity_ViewBinding implements Unbinder {

    public OrgPhotosActivity activity;
    public View backView;
    /**
     * firstView is btn_del, secondView is btn_add and thirdView is btn_right, matching the lookup
     * order below.
     */
    public View firstView;
    public View secondView;
    public View thirdView;

    @UiThread
    public OrgPhotosActivity_ViewBinding(OrgPhotosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgPhotosActivity_ViewBinding(final OrgPhotosActivity target, View source) {
        activity = target;
        View view;
        // iv_go_back is found under source, which with the one-argument constructor is the window
        // decor view.
        view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btn_del and btn_add go to the same handler and share the debounce flag, so a second tap
        // on either one, arriving before the re-enable post runs, is dropped.
        view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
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
        // Throws on a second call rather than reaching the nulled view fields.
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
