/*
 * A report-reason chooser with three reason rows and a back button that stays hidden unless
 * setBackShow is called. A click dismisses the popup, maps the view to a code and reports it: ad
 * 0, pornographic 1, illegal 2, back 10. The width is 90% of the display, and it is shown 100 px
 * above the bottom.
 */
package com.gartero.chat.widget.pop;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

/**
 * @description :选择举报类型
 */
public class PopDynamicReport extends BasePopWindow implements View.OnClickListener {

    private ImageButton ib_back;
    public PopDynamicReport(FragmentActivity context,  PopCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_dynamic_report;
    }

    @Override
    public void initUI(View view) {
        ib_back = view.findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);

        view.findViewById(R.id.fl_report_ad).setOnClickListener(this);
        view.findViewById(R.id.fl_report_pornographic).setOnClickListener(this);
        view.findViewById(R.id.fl_report_illegal).setOnClickListener(this);

        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Replaces the MATCH_PARENT width set by the base constructor; for example, 1080 px gives
        // 972.
        setWidth(point.x * 9 / 10);
    }

    /**
     * Safe to call any time after construction, since initUI has already bound ib_back.
     */
    public void setBackShow() {
        ib_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The default of 0 also serves as the code for fl_report_ad, which has no branch of its
        // own.
        int type = 0;
        dismiss();
        if (id == R.id.fl_report_pornographic) {
            type = 1;
        } else if (id == R.id.fl_report_illegal) {
            type = 2;
        } else if (id == R.id.ib_back) {
            type = 10;
        }
        if (mCallBack != null) {
            mCallBack.onConfirm(type, null);
        }
    }

    @Override
    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), getLocation(), 0, 100);
        setScreenAlpha(mActivity, 0.3f);
    }
}
