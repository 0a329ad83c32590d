/*
 * Lists group notices with a circular avatar, author name, smart-formatted time, the notice text,
 * and a status slot whose meaning depends on the mode fixed at construction. In edit mode each row
 * offers delete and edit actions that report the row position to the OnItemActionListener;
 * otherwise the slot shows whether the notice has been read. The listener is set after
 * construction and checked at tap time, so taps made before it is set do nothing.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.JkhNoticeEntity;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import api.ApiUrls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupNoticeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<JkhNoticeEntity, BaseViewHolder> {

    public Context mContext;
    /**
     * Must not be null, because convert unboxes it for the mode check.
     */
    public Boolean mEditMode;
    public OnItemActionListener mListener;
    public GroupNoticeAdapter(@Nullable List<JkhNoticeEntity> data, Context context, Boolean editMode) {
        super(R.layout.item_group_notice, data);
        this.mContext = context;
        this.mEditMode = editMode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JkhNoticeEntity item) {
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.getImgUrl())).apply(ImageOptions.defaultOptions()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into((ImageView) helper.getView(R.id.iv_avatar_item));
        helper.setText(R.id.tv_name_item, item.getNickName());
        // Concatenating with an empty string turns the add time into the string form the formatter
        // takes.
        helper.setText(R.id.tv_time_item, DateUtils2.formatSmartTimestampNoWeek(item.getAddTime() + ""));
        helper.setText(R.id.tv_content_item, item.getInfo());
        TextView del = helper.findView(R.id.del);
        // Both resets run before the mode check, so a row recycled from edit mode loses its delete
        // button and its edit handler in normal mode.
        del.setVisibility(View.GONE);
        helper.getView(R.id.tv_status_item).setOnClickListener(null);
        if (mEditMode) {//编辑模式
            del.setVisibility(View.VISIBLE);
            del.setOnClickListener(new View.OnClickListener() {//删除
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at tap time, so it still matches the row after
                        // earlier rows have been removed.
                        mListener.onDelete(helper.getLayoutPosition());
                    }
                }
            });
            helper.setTextColor(R.id.tv_status_item, Color.parseColor("#818691"));
            helper.setText(R.id.tv_status_item, "编辑");
            helper.getView(R.id.tv_status_item).setOnClickListener(new View.OnClickListener() {//编辑
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onEdit(helper.getLayoutPosition());
                    }
                }
            });
        } else {//普通模式
            helper.setTextColor(R.id.tv_status_item, Color.parseColor("#2c74fe"));
            // Only the value 1 counts as read; every other value, including 0, shows 未读.
            if (item.isRead() == 1) {//已读
                helper.setText(R.id.tv_status_item, "已读");
            } else {
                helper.setText(R.id.tv_status_item, "未读");
            }
        }
    }

    /**
     * Can be called at any time: existing rows pick up the new listener because their click
     * handlers read the field when tapped.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.mListener = listener;
    }

    public interface OnItemActionListener {
        void onDelete(int position);
        void onEdit(int position);
    }
}
