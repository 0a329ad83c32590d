package com.gartero.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DictionaryEntity;

import java.util.List;

import xq.d_2;
import xq.e_2;

public class CircleTypeRankAdapter extends s7.f_2<DictionaryEntity, BaseViewHolder> {

    public Context context;


    public CircleTypeRankAdapter(Context context, @e_2 List<DictionaryEntity> data) {
        super(R.layout.item_circle_type_rank, data);
        this.context = context;
    }

    @Override
    public void G(@d_2 BaseViewHolder helper, DictionaryEntity item) {
        TextView tvTitle = helper.getView(com.tencent.qcloud.tuicore.R.id.tv_title);
        tvTitle.setText(item.getDictLabel());
        // Text color and background are both set in each branch, so a recycled row never keeps the
        // selected look.
        if (item.isChecked()) {
            tvTitle.setTextColor(c1.d_2.f(context, R.color.colorAccent));
            tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            tvTitle.setTextColor(c1.d_2.f(context, R.color.gray_8));
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
