/*
 * Lists questionnaires with a title, a formatted add time and a selection box drawn from each
 * entry's selected flag. Tapping tv_remark opens the questionnaire's URL in MyWebViewActivity,
 * titled 调查问卷 and with hasMore off.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.entity.AppTxwj;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SurveyListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AppTxwj, BaseViewHolder> {

    public Activity mActivity;

    public SurveyListAdapter(Activity activity, @Nullable List<AppTxwj> data) {
        super(R.layout.item_sel_txwj, data);
        mActivity = activity;
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, AppTxwj item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_disease, StringUtils.formatTime(item.getAddTime()));
        // The selection is an image swap rather than a check box, so its look follows isSel only
        // when the row is bound again.
        if (item.isSel()) {
            helper.setImageResource(R.id.iv_selected_status, R.drawable.check_box_selected);
        } else {
            helper.setImageResource(R.id.iv_selected_status, R.drawable.check_box_unselected);
        }

        // A new listener is set on each bind so it captures the item now shown in the row, not the
        // one a recycled view held before.
        helper.findView(R.id.tv_remark).setOnClickListener(new View.OnClickListener() {//调查问卷
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MyWebViewActivity.class);
                intent.putExtra("title", "调查问卷");
                intent.putExtra("hasMore", false);
                intent.putExtra("url", item.getUrl());
                mActivity.startActivity(intent);
            }
        });
    }
}
