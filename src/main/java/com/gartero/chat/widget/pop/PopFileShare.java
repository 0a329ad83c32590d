/*
 * Share-target popup: initUI wires each option row and the cancel text to this one listener.
 * onClick dismisses the window, maps the tapped row to an integer code and passes it to
 * mCallBack.onConfirm with a null payload. Cancel closes the window without a callback. Three rows
 * are kept in fields so callers can hide them with hideYyq, hideFriend and hideGroup, which need
 * initUI to have run first.
 */
package com.gartero.chat.widget.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

public class PopFileShare extends BasePopWindow implements View.OnClickListener {

    private LinearLayout llYyq;
    private LinearLayout ll_group;
    private LinearLayout ll_firend;

    public PopFileShare(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_file_share;
    }

    @Override
    public void initUI(View v) {
        v.findViewById(R.id.tv_cancle).setOnClickListener(this);
        v.findViewById(R.id.ll_wx).setOnClickListener(this);
        v.findViewById(R.id.ll_circle).setOnClickListener(this);
        v.findViewById(R.id.ll_qq).setOnClickListener(this);
        v.findViewById(R.id.ll_wb).setOnClickListener(this);
        v.findViewById(R.id.ll_firend).setOnClickListener(this);
        v.findViewById(R.id.ll_group).setOnClickListener(this);
        // llYyq gets its listener through the field after lookup, unlike the chained calls above.
        // ll_firend and ll_group already got their listeners in those earlier lines.
        llYyq = v.findViewById(R.id.ll_yyq);
        ll_firend = v.findViewById(R.id.ll_firend);
        ll_group = v.findViewById(R.id.ll_group);
        llYyq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs first for every tap, so cancel still closes the window before its early
        // return.
        dismiss();
        if (v.getId() == R.id.tv_cancle) {
            return;
        }
        // Codes are ll_group 1, ll_yyq 2, ll_wx 10, ll_circle 11, ll_qq 12 and ll_wb 13. ll_firend
        // has no case, so a tap on it falls to default and reports 0.
        int type = 0;
        switch (v.getId()) {
            case R.id.ll_group:
                type = 1;
                break;
            case R.id.ll_yyq:
                type = 2;
                break;
            case R.id.ll_wx:
                type = 10;
                break;
            case R.id.ll_circle:
                type = 11;
                break;
            case R.id.ll_qq:
                type = 12;
                break;
            case R.id.ll_wb:
                type = 13;
                break;
            default:
                break;
        }
        if (mCallBack != null) {
            mCallBack.onConfirm(type, null);
        }
    }

    public void hideYyq() {
        llYyq.setVisibility(View.GONE);
    }

    public void hideFriend() {
        ll_firend.setVisibility(View.GONE);
    }

    public void hideGroup() {
        ll_group.setVisibility(View.GONE);
    }
}
