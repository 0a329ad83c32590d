/*
 * Looks up six clickable views in an InviteExpertV2Activity layout by resource ID, stores each one
 * in a field, and sends every click on them to the activity's single onClick method. The
 * constructor does all the binding, and it has to run after the layout is in place. unbind later
 * detaches the listeners and drops the references, and it may be called only once. All six
 * listeners share one handler, so the view passed in is the only thing that tells the back button,
 * the two record links and the three share icons apart.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InviteExpertV2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind treats a null here as its sign that the
     * bindings were already cleared.
     */
    public InviteExpertV2Activity target;

    public View backView;

    public View tvCheckIlinkRecord;

    public View tvCheckIncomeRecord;

    public View ivWechat;

    public View ivWechatMoments;

    public View ivQq;

    @UiThread
    public InviteExpertV2Activity_ViewBinding(InviteExpertV2Activity target) {
        // Searches the whole decor view of the window, so the activity's content view must be set
        // before this runs, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteExpertV2Activity_ViewBinding(final InviteExpertV2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws rather than returning null when the ID is not under source, and
        // the quoted text names the missing binding in that error.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops a click that arrives before the re-enable step posted by
        // the previous click has run, so a fast double tap reaches onClick once. It captures the
        // constructor's target parameter, not the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_ilink_record, "method 'onClick'");
        tvCheckIlinkRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_income_record, "method 'onClick'");
        tvCheckIncomeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
        ivWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_moments, "method 'onClick'");
        ivWechatMoments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        ivQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // Removing the listener matters because each anonymous listener holds its own reference to
        // the activity, and nulling the target field above does not release it.
        backView.setOnClickListener(null);
        backView = null;

        tvCheckIlinkRecord.setOnClickListener(null);
        tvCheckIlinkRecord = null;

        tvCheckIncomeRecord.setOnClickListener(null);
        tvCheckIncomeRecord = null;

        ivWechat.setOnClickListener(null);
        ivWechat = null;

        ivWechatMoments.setOnClickListener(null);
        ivWechatMoments = null;

        ivQq.setOnClickListener(null);
        ivQq = null;
    }
}
