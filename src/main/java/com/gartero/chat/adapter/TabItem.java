/*
 * Lists the drugs of a prescription, one row each with name, specification, quantity and usage.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.clinic.DrugItem;

/**
 * 处方消息里的药品行：药名、规格、数量、用法
 */
public class TabItem extends BaseQuickAdapter<DrugItem, BaseViewHolder> {

    public Context context;

    public TabItem(Context context, @Nullable List<DrugItem> data) {
        super(R.layout.item_rx_drug, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DrugItem item) {
        // The goods name is preferred; when it is null or empty, the general name is shown
        // instead.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getGoodsName()) ? item.getGeneralName() : item.getGoodsName());
        helper.setText(R.id.tv_specs, item.getSpecs());
        // The quantity gets an x prefix, so a number of 3 reads x3.
        helper.setText(R.id.tv_num, "x" + item.getNumber());
        helper.setText(R.id.tv_usage, item.getUseMethod());
    }
}
