/*
 * Connects the iv_back and tv_right views of a MascotUnclaimedActivity window to the target's
 * onClick(View) through debouncing listeners. Both views are kept so unbind can detach them.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class MascotUnclaimedActivity_ViewBinding implements Unbinder {
    public MascotUnclaimedActivity target;

    public View viewBack;

    public View viewTvGotoBind;

    @UiThread
    public MascotUnclaimedActivity_ViewBinding(MascotUnclaimedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MascotUnclaimedActivity_ViewBinding(final MascotUnclaimedActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // viewTvGotoBind holds the view with id tv_right; the target receives the clicked view and
        // can tell it from iv_back only by id.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewTvGotoBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call; otherwise removes both listeners and clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvGotoBind.setOnClickListener(null);
        viewTvGotoBind = null;
    }
}
