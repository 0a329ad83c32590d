/*
 * Shows FenraLiaLabel items in the item_medical_case_label layout. It holds no state beyond the
 * base adapter's data list.
 */
package com.gartero.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.FenraLiaLabel;

import java.util.List;

/**
 * Each label row shows only getName(), in the tv_name id from com.gartero.chat.R.
 */
public class FenraLiaLabelAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FenraLiaLabel, BaseViewHolder> {


    /**
     * The nullable data list is passed unchanged to the base adapter along with the fixed layout.
     */
    public FenraLiaLabelAdapter(@androidx.annotation.Nullable List<FenraLiaLabel> data) {
        super(R.layout.item_medical_case_label, data);
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, FenraLiaLabel item) {
        helper.setText(com.gartero.chat.R.id.tv_name, item.getName());
    }
}
