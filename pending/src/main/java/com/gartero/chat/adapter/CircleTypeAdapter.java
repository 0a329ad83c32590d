package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.DictionaryEntity;

import java.util.List;

import xq.d_2;
import xq.e_2;

public class CircleTypeAdapter extends s7.f_2<DictionaryEntity, BaseViewHolder> {

    public Context context;


    public CircleTypeAdapter(Context context, @e_2 List<DictionaryEntity> data) {
        super(R.layout.item_circle_type, data);
        this.context = context;
    }

    @Override
    public void G(@d_2 BaseViewHolder helper, DictionaryEntity item) {
        helper.setText(com.tencent.qcloud.tuicore.R.id.tv_title, item.getDictLabel());
        // The indicator is hidden with setVisible(false) rather than setGone, so it keeps its
        // space and the row height does not change.
        if (item.isChecked()) {
            helper.setVisible(R.id.v_bottom, true);
            helper.setTextColor(com.tencent.qcloud.tuicore.R.id.tv_title, c1.d_2.f(context, R.color.text_dark));
        } else {
            helper.setVisible(R.id.v_bottom, false);
            // The unchecked color is a literal opaque ARGB value, not a resource.
            helper.setTextColor(com.tencent.qcloud.tuicore.R.id.tv_title, 0xFF9A9B9F);
        }
    }
}
