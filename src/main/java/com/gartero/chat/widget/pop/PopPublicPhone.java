/*
 * Two-button popup on pop_bind_set with the same title and label setters as the other confirm
 * popups. Here the tv_cancle button is the one that sends code 1 to mCallBack, while tv_confirm
 * only dismisses. setTextAndCallBack needs initUI to have bound the views first.
 */
package com.gartero.chat.widget.pop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;

public class PopPublicPhone extends BasePopWindow implements View.OnClickListener {

    private TextView tv_title;
    private Button tv_cancle;
    private Button tv_confirm;

    public PopPublicPhone(FragmentActivity mActivity, PopCallBack mCallBack) {
        super(mActivity, mCallBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_bind_set;
    }

    @Override
    public void initUI(View v) {
        tv_title = v.findViewById(com.gartero.chat.R.id.tv_title);
        tv_cancle = v.findViewById(R.id.tv_cancle);
        tv_confirm = v.findViewById(R.id.tv_confirm);
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void setTextAndCallBack(String title, String cancle, String confirm, PopCallBack mCallBack) {
        tv_title.setText(title);
        // Null or empty labels keep the layout's text, so a caller can change just the title.
        if (!TextUtils.isEmpty(cancle)) {
            tv_cancle.setText(cancle);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        this.mCallBack = mCallBack;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Only a tap on tv_cancle sends 1 with a null payload. A tap on tv_confirm gives no
        // callback at all.
        if (v.getId() == R.id.tv_cancle) {
            if (mCallBack != null) {
                mCallBack.onConfirm(1, null);
            }
        }
    }

}
