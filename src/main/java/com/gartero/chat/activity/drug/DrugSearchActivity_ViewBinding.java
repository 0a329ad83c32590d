/*
 * Wires DrugSearchActivity's tv_back and tv_clear views to its onClick(View). It binds no fields,
 * only click listeners, and unbind removes them again.
 */
package com.gartero.chat.activity.drug;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class DrugSearchActivity_ViewBinding implements Unbinder {
    public DrugSearchActivity target;

    public View ivBackView;

    public View ivClearView;

    @UiThread
    public DrugSearchActivity_ViewBinding(DrugSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrugSearchActivity_ViewBinding(final DrugSearchActivity target, View source) {
        this.target = target;

        View view;
        // Both views share one handler and pass the clicked view along, so the activity's
        // onClick(View) receives whichever of the two was tapped.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // This touches no target fields. It only clears target, which makes a repeat call throw,
        // and detaches both listeners.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
