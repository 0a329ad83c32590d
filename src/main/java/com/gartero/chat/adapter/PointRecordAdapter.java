/*
 * Lists point records, one row each with title, time and point change, read straight from
 * PointEntity.
 */
package com.gartero.chat.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.PointEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 积分明细：事项、时间（addTime 为秒）、积分变化
 */
public class PointRecordAdapter extends BaseQuickAdapter<PointEntity, BaseViewHolder> {

    public Context context;

    public PointRecordAdapter(Context context, @Nullable List<PointEntity> data) {
        super(R.layout.item_point_record, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PointEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Seconds are scaled to milliseconds for Date and shown as year-month-day hour:minute in
        // the device's default locale and time zone.
        helper.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getAddTime() * 1000)));
        helper.setText(R.id.tv_points, item.getPoints());
    }
}
