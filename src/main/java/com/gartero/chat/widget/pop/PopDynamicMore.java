/*
 * A three-row "more" menu shown near the bottom of the screen. Its width is 90% of the display
 * width. A click dismisses the popup and reports the row as action 0, 1 or 2. Before show, callers
 * may hide the first row along with its divider, or the third row.
 */
package com.gartero.chat.widget.pop;

import android.graphics.Point;
import android.view.Display;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

/**
 * @description :更多
 */
public class PopDynamicMore extends BasePopWindow implements View.OnClickListener {

    private ConstraintLayout cl_one;
    private ConstraintLayout cl_two;
    private ConstraintLayout clThree;
    private View divider_1;
    private View divider_2;

    public PopDynamicMore(FragmentActivity context, PopCallBack callBack) {
        super(context, callBack);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.pop_dynamic_more;
    }

    @Override
    public void initUI(View view) {
        // The first two rows are wired through separate lookups of the same ids that are stored
        // below.
        view.findViewById(R.id.cl_one).setOnClickListener(this);
        view.findViewById(R.id.cl_two).setOnClickListener(this);
        clThree = view.findViewById(R.id.cl_three);
        clThree.setOnClickListener(this);
        cl_one = view.findViewById(R.id.cl_one);
        cl_two = view.findViewById(R.id.cl_two);
        divider_1 = view.findViewById(R.id.divider_1);
        divider_2 = view.findViewById(R.id.divider_2);
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Overrides the MATCH_PARENT width that the base constructor set just before initUI. For
        // example, a 1080 px wide display gives 972.
        setWidth(point.x * 9 / 10);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first restores the window alpha even when there is no callback.
        dismiss();
        if (mCallBack == null) return;
        int id = view.getId();
        if (id == R.id.cl_one) {
            mCallBack.onConfirm(0, null);
        } else if (id == R.id.cl_two) {
            mCallBack.onConfirm(1, null);
        } else if (id == R.id.cl_three) {
            mCallBack.onConfirm(2, null);
        }
    }

    /**
     * 隐藏不感兴趣
     */
    public void disableNotIntereste(){
        cl_one.setVisibility(View.GONE);
        divider_1.setVisibility(View.GONE);
    }

    /**
     * 隐藏投诉
     */
    public void hideReport(){
        clThree.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // With the default bottom gravity, a y offset of 100 lifts the popup 100 px above the
        // bottom edge.
        showAtLocation(mActivity.getWindow().getDecorView(), getLocation(), 0, 100);
        setScreenAlpha(mActivity, 0.3f);
    }
}
