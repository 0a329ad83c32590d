/*
 * Connects eleven clickable views of PatientListByGroupActivity to the activity's one onClick
 * method, from the title back button through the date, calendar, type, sort and set-read controls.
 * The two-argument constructor looks up each id in a fixed order and attaches a fresh debouncing
 * listener to each. unbind nulls target, then clears and drops every view in the same order.
 * Adding a click target means adding a field, a lookup with its listener, and a matching pair of
 * lines in unbind; otherwise the view keeps a listener that refers to the activity.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientListByGroupActivity_ViewBinding implements Unbinder {
    public PatientListByGroupActivity target;
    /**
     * Each view field is named by a number, not by its id; the lookup lines below are the only
     * record of which view each one holds.
     */
    public View view2131363377;
    public View view2131366601;
    public View view2131362742;
    public View view2131365578;
    /**
     * Its id must match the inflated layout.
     */
    public View ivCalendarView;
    /**
     * Holds the view found by R.id.tv_in_hosp_empty.
     */
    public View view2131365752;
    /**
     * Holds R.id.tv_type_right, while view2131367011 holds R.id.tv_type_left.
     */
    public View view2131367006;
    public View view2131367011;
    public View view2131366713;
    public View view2131366714;
    public View view2131366674;

    @UiThread
    public PatientListByGroupActivity_ViewBinding(PatientListByGroupActivity activity) {
        // Needs setContentView done first, because all eleven ids are searched under the decor
        // view.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated unbind throws above instead of calling
            // setOnClickListener on nulled fields.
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
    public PatientListByGroupActivity_ViewBinding(final PatientListByGroupActivity activity, View source) {
        this.target = activity;
        // Lookups run one by one. If, say, tv_set_read is missing, the ten earlier views already
        // carry listeners when findRequiredView throws, and the constructor never returns a
        // binding that could unbind them.
        View view2131363377 = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners call this same onClick, so the activity branches on v's id.
                activity.onClick(v);
            }
        });
        View view2131366601 = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        this.view2131366601 = view2131366601;
        // DebouncingOnClickListener keeps one enabled flag shared by all its instances. A click on
        // any of these views is dropped if another bound click was just accepted and the posted
        // re-enable has not yet run on the main thread.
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
        // Same lookup as the others, through the generated id.
        View ivCalendarView = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
        // Stored under a readable name, unlike its neighbours; unbind clears it like any of them.
        this.ivCalendarView = ivCalendarView;
        ivCalendarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // tv_in_hosp_empty is clickable too; a missing id here aborts binding of the six views
        // after it.
        View view2131365752 = Utils.findRequiredView(source, R.id.tv_in_hosp_empty, "method 'onClick'");
        this.view2131365752 = view2131365752;
        view2131365752.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131367006 = Utils.findRequiredView(source, R.id.tv_type_right, "method 'onClick'");
        this.view2131367006 = view2131367006;
        view2131367006.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131367011 = Utils.findRequiredView(source, R.id.tv_type_left, "method 'onClick'");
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
        view2131366714.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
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
