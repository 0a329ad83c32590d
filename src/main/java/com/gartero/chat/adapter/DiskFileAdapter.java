/*
 * Renders file-store records as list rows: the name, the formatted add time followed by the
 * uploader's nick name in blue, and an icon picked by file type. Directories get a folder icon.
 * Images and videos load a thumbnail from their full download URL, and other files map to a
 * document icon by the code ChatUiUtils returns for the name. The mode given at construction
 * decides whether the right-hand slot shows a selection box or a more button. Binding also writes
 * a type tag onto image and video records.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clinic.FileRecord;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DiskFileAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FileRecord, BaseViewHolder> {

    public Context mContext;
    /**
     * Mode 1 turns the rows into a picker: files show a check box image and directories show
     * nothing on the right. Every other value shows the more icon.
     */
    public int mMode;

    public DiskFileAdapter(@androidx.annotation.Nullable List<FileRecord> data, Context context, int mode) {
        super(R.layout.item_disk_file, data);
        mContext = context;
        mMode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FileRecord item) {
        helper.setText(R.id.tv_name, item.getOrgialName());
        TextView tvTime = helper.getView(R.id.tv_time);
        // setText replaces the whole text on each bind, and the later append calls rely on this so
        // the nick name and size never pile up on a recycled row.
        tvTime.setText(StringUtils.formatTime(item.getAddTime()));
        //模式1：文件显示勾选状态
        if (1 == mMode) {
            if (item.isChecked() && 1 != item.getIsDirectory()) {
                helper.setImageResource(R.id.iv_right, R.drawable.check_box_selected);
            } else if (1 != item.getIsDirectory()) {
                helper.setImageResource(R.id.iv_right, R.drawable.check_box_unselected);
            } else {
                // Resource id 0 clears the image, so directories show no box in pick mode.
                helper.setImageResource(R.id.iv_right, 0);
            }
        } else {
            helper.setImageResource(R.id.iv_right, R.drawable.ic_bar_more);
        }

        if (!TextUtils.isEmpty(item.getNickName())) {
            tvTime.append("  ");
            SpannableString spannableString = new SpannableString(item.getNickName());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2c74fe"));
            // The span covers only the nick name, so the time before it keeps its normal color.
            spannableString.setSpan(colorSpan, 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTime.append(spannableString);
        }
        //默认隐藏播放图标
        helper.getView(R.id.iv_play).setVisibility(View.GONE);
        if (item.getIsDirectory() == 1) {
            //文件夹
            Glide.with(mContext).load(R.drawable.ic_doc_folder).into((ImageView) helper.getView(R.id.iv_photo));
        } else {
            int fileTypeCode = ChatUiUtils.getFileTypeCode(item.getOrgialName());
            switch (fileTypeCode) {
                case 67://图片
                    Glide.with(mContext).load(AppUtils.getFullUrl(item.getDownUrl())).into((ImageView) helper.getView(R.id.iv_photo));
                    // Tags the record as img as a side effect of binding. A record whose row has
                    // not been bound yet keeps whatever tag it had.
                    item.setMyType("img");
                    break;
                case 68://视频
                    Glide.with(mContext).load(AppUtils.getFullUrl(item.getDownUrl())).into((ImageView) helper.getView(R.id.iv_photo));
                    helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    item.setMyType("video");
                    break;
                case 62://word文档
                    Glide.with(mContext).load(R.drawable.ic_doc_doc).into((ImageView) helper.getView(R.id.iv_photo));
                    break;
                case 63://excel文档
                    Glide.with(mContext).load(R.drawable.ic_doc_xls).into((ImageView) helper.getView(R.id.iv_photo));
                    break;
                case 64://ppt文档
                    Glide.with(mContext).load(R.drawable.ic_doc_ppt).into((ImageView) helper.getView(R.id.iv_photo));
                    break;
                case 65://pdf文档
                    Glide.with(mContext).load(R.drawable.ic_doc_pdf).into((ImageView) helper.getView(R.id.iv_photo));
                    break;
                case 66://TXT文档
                    Glide.with(mContext).load(R.drawable.ic_doc_txt).into((ImageView) helper.getView(R.id.iv_photo));
                    break;
                case 61://压缩包
                    Glide.with(mContext).load(R.drawable.ic_doc_zip).into((ImageView) helper.getView(R.id.iv_photo));
                    break;
                default://其他
                    Glide.with(mContext).load(R.drawable.ic_doc_fill_add).into((ImageView) helper.getView(R.id.iv_photo));
                    break;
            }

            // The formatted size is added after the colored name, and only when a nick name is
            // present.
            if (!TextUtils.isEmpty(item.getNickName())) {
                tvTime.append("  " + AppUtils.formatFileSize(item.getSize()));
            }

        }

    }
}
