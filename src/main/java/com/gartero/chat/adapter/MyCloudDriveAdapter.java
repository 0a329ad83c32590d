/*
 * Lists cloud-drive entries by title with a "last updated" time converted from seconds. In mode 6
 * it also shows the hospital name. The mode is read on every bind, and setMode changes it and
 * redraws the whole list, so rows switch layout without the data changing.
 */
package com.gartero.chat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.MyCloudDrive;
import com.gartero.chat.utils.DateUtils2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyCloudDriveAdapter extends BaseQuickAdapter<MyCloudDrive, BaseViewHolder> {
    public int mode;
    public Activity activity;

    public MyCloudDriveAdapter(Activity activity, @Nullable List<MyCloudDrive> datas, int mode) {
        super(R.layout.item_my_cloud_drive, datas);
        this.activity = activity;
        this.mode=mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyCloudDrive drive) {
     // A null item skips all binding, so its row keeps whatever a recycled view last showed.
     if (drive != null){
         helper.setText(R.id.tv_org, drive.getTitle());
         helper.setText(R.id.tv_time, "最后更新："+ DateUtils2.formatChineseMonthDayTime(drive.getLastTime() * 1000L));

         // 模式 6 时显示医院名称
         if (mode == 6){
             helper.setText(R.id.tv_hosp, drive.getHospName());
             helper.setVisible(R.id.tv_hosp, true);
         } else {
             // Every mode other than 6 removes tv_hosp from the layout. Both branches set its
             // visibility, so recycled rows stay consistent.
             helper.setGone(R.id.tv_hosp, true);
         }
     }
    }

    public void setMode(int mode) {
        // Redraws every row even when the mode is unchanged.
        this.mode = mode;
        notifyDataSetChanged();
    }
}
