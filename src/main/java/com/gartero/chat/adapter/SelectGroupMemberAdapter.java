/*
 * Lists group members with a name and an avatar, plus a check box that mirrors each member's
 * checked flag unless the adapter was built to hide it.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.CustomGroupMemBean;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import api.ApiUrls;

public class SelectGroupMemberAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CustomGroupMemBean, BaseViewHolder> {

    public Context mContext;
    /**
     * Read on every bind, so a later change only shows once the rows are bound again.
     */
    public boolean mHideCheckBox = false;

    public SelectGroupMemberAdapter(Context context, @Nullable List<CustomGroupMemBean> data, boolean hideCheckBox) {
        super(R.layout.item_select_group_member, data);
        mContext = context;
        mHideCheckBox = hideCheckBox;
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, CustomGroupMemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        Glide.with(mContext)
                .load(ApiUrls.getFullUrl(item.getImg_url()))
                .apply(ImageOptions.defaultOptions())
                .into((CircleImageView) helper.getView(R.id.iv_avatar));
        if (mHideCheckBox) {//隐藏复选框
            // Gone rather than invisible, so the hidden box takes up no space.
            helper.setGone(R.id.cb_select,true);
        } else {
            // Shown explicitly in case the flag changed after this view was hidden.
            helper.setVisible(R.id.cb_select, true);
            CheckBox checkBox = helper.getView(R.id.cb_select);
            checkBox.setChecked(item.isChecked());
        }

    }
}
