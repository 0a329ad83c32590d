/*
 * Connects seven clickable views of a HealthNewRecordsFragment's layout to the fragment's
 * onClick(View) through ButterKnife. The constructor searches the root view the caller supplies
 * and fails on the first missing id. It wraps each view in a DebouncingOnClickListener that
 * forwards the tapped view, so the fragment picks its action from the view's id. unbind reverses
 * this once: it clears target, then each listener and field, in the order they were bound.
 */
package com.gartero.chat.activity.patient.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class HealthNewRecordsFragment_ViewBinding implements Unbinder {
    public HealthNewRecordsFragment target;
    public View button1;
    public View button2;
    public View button3;
    public View button4;
    public View button5;
    public View button6;
    public View button7;

    /**
     * No constructor takes only the fragment. The caller supplies the inflated root, so binding
     * can happen only once that view exists.
     */
    @UiThread
    public HealthNewRecordsFragment_ViewBinding(final HealthNewRecordsFragment healthNewRecordsFragment, View view) {
        this.target = healthNewRecordsFragment;
        // id_056d and id_0218 are looked up the same way as the named ids, and all seven must
        // exist in the root.
        this.button1 = Utils.findRequiredView(view, R.id.id_056d, "method 'onClick'");
        this.button1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewRecordsFragment.onClick(view2);
            }
        });
        this.button2 = Utils.findRequiredView(view, R.id.view_action_history, "method 'onClick'");
        this.button2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewRecordsFragment.onClick(view2);
            }
        });
        // For example, a tap on view_allergic_history runs this listener, which calls onClick with
        // that view, whose id is R.id.view_allergic_history.
        this.button3 = Utils.findRequiredView(view, R.id.view_allergic_history, "method 'onClick'");
        this.button3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewRecordsFragment.onClick(view2);
            }
        });
        this.button4 = Utils.findRequiredView(view, R.id.view_previous_history, "method 'onClick'");
        this.button4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewRecordsFragment.onClick(view2);
            }
        });
        this.button5 = Utils.findRequiredView(view, R.id.view_disease_history, "method 'onClick'");
        this.button5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewRecordsFragment.onClick(view2);
            }
        });
        this.button6 = Utils.findRequiredView(view, R.id.view_disease_record, "method 'onClick'");
        this.button6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewRecordsFragment.onClick(view2);
            }
        });
        // This is the last lookup. If it throws, the six views above already carry listeners and
        // no binding object is returned to unbind them.
        this.button7 = Utils.findRequiredView(view, R.id.id_0218, "method 'onClick'");
        this.button7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewRecordsFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks an unbound instance. The first unbind sets it to null, so calling
        // unbind twice throws IllegalStateException.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing each listener drops the view's reference to the fragment captured by the
        // anonymous class.
        this.button1.setOnClickListener(null);
        this.button1 = null;
        this.button2.setOnClickListener(null);
        this.button2 = null;
        this.button3.setOnClickListener(null);
        this.button3 = null;
        this.button4.setOnClickListener(null);
        this.button4 = null;
        this.button5.setOnClickListener(null);
        this.button5 = null;
        this.button6.setOnClickListener(null);
        this.button6 = null;
        this.button7.setOnClickListener(null);
        this.button7 = null;
    }
}
