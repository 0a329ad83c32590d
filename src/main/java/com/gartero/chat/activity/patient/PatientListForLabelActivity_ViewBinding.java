/*
 * Connects eleven views of PatientListForLabelActivity to the activity's single onClick: the left
 * and right title controls, search, date and calendar, the type tabs, the sort options and
 * set-read. The constructor finds the ids in order and gives each a debouncing listener. unbind
 * nulls target, then strips every listener and drops every view. The field set mirrors
 * PatientListByGroupActivity_ViewBinding, but several fields hold views under different ids, so
 * each field's meaning comes from its lookup line here.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientListForLabelActivity_ViewBinding implements Unbinder {
    public PatientListForLabelActivity target;
    /**
     * Holds R.id.tv_left here.
     */
    public View view2131363377;
    public View view2131366601;
    public View view2131362742;
    public View view2131365578;
    /**
     * Looked up through R.id.iv_calendar. It and the other ten ids must be in the current layout.
     */
    public View ivCalendarView;
    /**
     * Holds R.id.iv_right, found by its own lookup below.
     */
    public View view2131365752;
    /**
     * Holds R.id.tv_type_left, and view2131367011 holds R.id.tv_type_right; this pairing is the
     * reverse of the one in PatientListByGroupActivity_ViewBinding.
     */
    public View view2131367006;
    public View view2131367011;
    public View view2131366713;
    public View view2131366714;
    public View view2131366674;

    @UiThread
    public PatientListForLabelActivity_ViewBinding(PatientListForLabelActivity activity) {
        // The decor view must already contain the layout, or the first lookup, tv_left, throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // A binding can be unbound once; the second call lands here because the first call nulled
        // target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target goes first. Then each view has its listener set to null before its reference
            // is dropped, so no listener is left pointing at the activity.
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
            this.view2131366601.setOnClickListener(null);
            this.view2131366601 = null;
            this.view2131362742.setOnClickListener(null);
            this.view2131362742 = null;
            this.view2131365578.setOnClickListener(null);
            this.view2131365578 = null;
            this.ivCalendarView.setOnClickListener(null);
            this.ivCalendarView = null;
            this.view2131365752.setOnClickListener(null);
            this.view2131365752 = null;
            this.view2131367006.setOnClickListener(null);
            this.view2131367006 = null;
            this.view2131367011.setOnClickListener(null);
            this.view2131367011 = null;
            this.view2131366713.setOnClickListener(null);
            this.view2131366713 = null;
            this.view2131366714.setOnClickListener(null);
            this.view2131366714 = null;
            this.view2131366674.setOnClickListener(null);
            this.view2131366674 = null;
        }
    }

    @UiThread
    public PatientListForLabelActivity_ViewBinding(final PatientListForLabelActivity activity, View source) {
        this.target = activity;
        // If any of the eleven ids is absent, findRequiredView throws IllegalStateException
        // quoting "method 'onClick'", after the views found so far have already been given
        // listeners.
        View view2131363377 = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onClick, passing the clicked view so
                // the activity can branch on its id.
                activity.onClick(v);
            }
        });
        View view2131366601 = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        this.view2131366601 = view2131366601;
        view2131366601.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131362742 = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        this.view2131362742 = view2131362742;
        view2131362742.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131365578 = Utils.findRequiredView(source, R.id.tv_date, "method 'onClick'");
        this.view2131365578 = view2131365578;
        view2131365578.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View ivCalendarView = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
        this.ivCalendarView = ivCalendarView;
        ivCalendarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // R.id.iv_right sits between iv_calendar and tv_type_left in the lookup order, which
        // unbind follows.
        View view2131365752 = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        this.view2131365752 = view2131365752;
        view2131365752.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131367006 = Utils.findRequiredView(source, R.id.tv_type_left, "method 'onClick'");
        this.view2131367006 = view2131367006;
        view2131367006.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131367011 = Utils.findRequiredView(source, R.id.tv_type_right, "method 'onClick'");
        this.view2131367011 = view2131367011;
        view2131367011.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131366713 = Utils.findRequiredView(source, R.id.tv_sort_bed, "method 'onClick'");
        this.view2131366713 = view2131366713;
        view2131366713.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131366714 = Utils.findRequiredView(source, R.id.tv_sort_filter, "method 'onClick'");
        this.view2131366714 = view2131366714;
        // Because DebouncingOnClickListener shares one enabled flag across instances, a tap on
        // tv_sort_filter right after an accepted tap on tv_sort_bed is ignored until the re-enable
        // posted to the main thread runs.
        view2131366714.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // This is the last lookup, so a missing tv_set_read only fails after all ten earlier
        // listeners are in place.
        View view2131366674 = Utils.findRequiredView(source, R.id.tv_set_read, "method 'onClick'");
        this.view2131366674 = view2131366674;
        view2131366674.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
