/*
 * Hooks five views of a MyIncomeActivity layout, ids linearLayout, tv_problem, ll_0, ll_2 and
 * new_pelvic_btn, to the activity's onClick. The constructor finds each view in that order under
 * the source view, keeps it in a field and sets a debouncing listener that passes the clicked view
 * on. Because every listener calls the same method, the activity must branch on that view. unbind
 * runs once and detaches all five.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyIncomeActivity_ViewBinding implements Unbinder {
    public MyIncomeActivity target;

    public View llBack;

    public View tvProblem;

    public View llTixian;

    public View llTixianV;

    public View tvZhanghu;

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
        // The decor view spans the whole window, so this works only after the activity's content
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
        this.target = target;

        View view;
        // The view with id linearLayout goes into llBack; if it is missing, this throws and none
        // of the five views is wired.
        view = Utils.findRequiredView(source, R.id.linearLayout, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_problem, "method 'onClick'");
        tvProblem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // ll_0 is stored in llTixian and ll_2, below, in llTixianV; both report to the shared
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_0, "method 'onClick'");
        llTixian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClick'");
        llTixianV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // new_pelvic_btn is kept in tvZhanghu; failing here leaves the four earlier views with
        // listeners still attached.
        view = Utils.findRequiredView(source, R.id.new_pelvic_btn, "method 'onClick'");
        tvZhanghu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyIncomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw before any field is read.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvProblem.setOnClickListener(null);
        tvProblem = null;
        llTixian.setOnClickListener(null);
        llTixian = null;
        llTixianV.setOnClickListener(null);
        llTixianV = null;
        tvZhanghu.setOnClickListener(null);
        // Once this line runs, all five listeners and fields have been cleared.
        tvZhanghu = null;
    }
}
