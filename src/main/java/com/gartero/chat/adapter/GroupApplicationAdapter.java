/*
 * Lists requests to join a group, taken from the Tencent IM SDK, with the requester's name,
 * request message, avatar and one action button. Pending requests get an enabled 同意 button that
 * reports the row position to the OnHandleListener supplied at construction. Handled requests show
 * a disabled button whose label comes from the handle result.
 */
package com.gartero.chat.adapter;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class GroupApplicationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<V2TIMGroupApplication, BaseViewHolder> {

    public Activity mActivity;

    public OnHandleListener mHandleListener;

    public GroupApplicationAdapter(Activity activity, @Nullable List<V2TIMGroupApplication> data, OnHandleListener handleListener) {
        super(R.layout.item_group_notification, data);
        mActivity = activity;
        mHandleListener = handleListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMGroupApplication item) {
        helper.setText(R.id.tv_name, item.getFromUserNickName());
        helper.setText(R.id.tv_tip, "申请加入：" + item.getRequestMsg());

        Glide.with(mActivity)
                .load(ApiUrls.getFullUrl(item.getFromUserFaceUrl()))
                .apply(ImageOptions.defaultOptions())
                .into((CircleImageView) helper.getView(R.id.iv_avatar));

        int handleResult = item.getHandleResult();
        // Status 0 is the only state that attaches a click handler; the handler is set again on
        // each bind.
        if (item.getHandleStatus() == 0) {//未处理
            helper.setText(R.id.btn_opt, "同意");
            helper.setEnabled(R.id.btn_opt, true);
            helper.getView(R.id.btn_opt).setOnClickListener(v -> onOptClick(helper, v));
        } else {
            // Disabling the button stops clicks on handled rows, even if a recycled view still
            // carries an earlier listener.
            helper.setEnabled(R.id.btn_opt, false);
            if (handleResult == 1) {
                helper.setText(R.id.btn_opt, "已同意");
            } else if (handleResult == 0) {
                helper.setText(R.id.btn_opt, "已拒绝");
            } else {
                helper.setText(R.id.btn_opt, "已处理");
            }
        }
    }

    private void onOptClick(BaseViewHolder helper, View v) {
        // The position is read when the button is tapped, not when the row was bound, so it stays
        // correct after rows above it are added or removed.
        mHandleListener.onHandle(helper.getLayoutPosition());
    }

    /**
     * Receives the layout position of a tapped pending request. That position also counts any
     * header rows the base adapter places before the data.
     */
    public interface OnHandleListener {
        void onHandle(int position);
    }

}
