/*
 * Wires eight views of LandeMexTimeSetActivity, from iv_common_back through tv_price_count, each
 * to its own debounced listener that forwards the clicked view to the activity's onClick. The
 * constructor resolves them one after another in the decor view or the given source, so the layout
 * must contain all eight ids or construction fails at the first absent one. unbind checks and
 * clears target first, then removes listeners and nulls fields in the same order they were bound,
 * leaving no reference from the views back to the activity.
 */
package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LandeMexTimeSetActivity_ViewBinding implements Unbinder {

    public LandeMexTimeSetActivity target;

    public View view2131363377;

    /**
     * Holds the btn_submit view so unbind can detach it.
     */
    public View viewBtnSubmit;

    public View view2131366996;

    public View view2131367117;

    public View view2131367136;

    public View viewText4;

    public View viewText5;

    public View view2131362733;

    @UiThread
    public LandeMexTimeSetActivity_ViewBinding(LandeMexTimeSetActivity target) {
        // Searches from the window's decor view, so all eight ids must already be in the inflated
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandeMexTimeSetActivity_ViewBinding(final LandeMexTimeSetActivity target, View source) {
        this.target = target;

        View view;
        // Resolved first; if it is missing, nothing is bound and no listener is left attached.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btn_submit is resolved through the app's R class.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // llyy, llphone and ztdh are bound the same way and differ only in which id onClick sees.
        view = Utils.findRequiredView(source, R.id.llyy, "method 'onClick'");
        this.view2131366996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llphone, "method 'onClick'");
        this.view2131367117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ztdh, "method 'onClick'");
        this.view2131367136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Written with the fully qualified com.gartero.chat.R, which is the same class the file
        // imports as R, so the id is the same either way.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.text4, "method 'onClick'");
        this.viewText4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.text5, "method 'onClick'");
        this.viewText5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Last lookup: a missing tv_price_count throws after the seven earlier views already have
        // listeners, which stay set since the failed constructor returns no binding to unbind.
        view = Utils.findRequiredView(source, R.id.tv_price_count, "method 'onClick'");
        this.view2131362733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LandeMexTimeSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as spent, so a second call throws before touching
        // any view.
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
        this.view2131366996.setOnClickListener(null);
        this.view2131366996 = null;
        this.view2131367117.setOnClickListener(null);
        this.view2131367117 = null;
        this.view2131367136.setOnClickListener(null);
        this.view2131367136 = null;
        this.viewText4.setOnClickListener(null);
        this.viewText4 = null;
        this.viewText5.setOnClickListener(null);
        this.viewText5 = null;
        this.view2131362733.setOnClickListener(null);
        this.view2131362733 = null;
    }
}
