/*
 * Draws a path of folder records as a trail: each entry before the last is blue with an arrow
 * after it, and the last entry is gray with no arrow.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.clinic.FileRecord;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DiskFileNavAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FileRecord, BaseViewHolder> {

    public Context mContext;

    public DiskFileNavAdapter(@androidx.annotation.Nullable List<FileRecord> data, Context context) {
        super(R.layout.item_disk_file_nav, data);
        mContext = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FileRecord item) {
        int position = helper.getLayoutPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getOrgialName());
        // With three entries, positions 0 and 1 take the blue style and position 2 takes the gray
        // one; with a single entry, that entry alone is gray.
        if (position < getData().size()-1) {
            tv_name.setTextColor(Color.parseColor("#2c74fe"));
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.gray_9));
            helper.getView(R.id.iv_right).setVisibility(View.GONE);
        }
    }
}
