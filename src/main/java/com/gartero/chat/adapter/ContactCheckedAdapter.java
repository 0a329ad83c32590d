/*
 * Shows contacts as selectable rows with a display name, a round avatar loaded through Glide, a
 * check box that mirrors the contact's checked flag, and a mask over contacts whose select mode is
 * 1. Items of either type bind in exactly the same way.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.utils.ImageOptions;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class ContactCheckedAdapter extends BaseMultiItemQuickAdapter<ContactItemChildBean, BaseViewHolder> {

    public Context mContext;
    public ContactCheckedAdapter(List<ContactItemChildBean> data, Context context) {
        super(data);
        this.mContext = context;
        //两种条目类型使用同一布局
        addItemType(1, R.layout.item_contact_checked);
        addItemType(2, R.layout.item_contact_checked);
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, ContactItemChildBean item) {
        // Uses the remark first, then the nick name, and falls back to 未命名 when both are null or
        // empty.
        helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getRemark()) ? item.getRemark() : !TextUtils.isEmpty(item.getNickName()) ? item.getNickName() : "未命名");
        Glide.with(mContext).load(item.getAvatarUrl()).apply(ImageOptions.defaultOptions()).into((CircleImageView) helper.getView(R.id.iv_avatar));
        CheckBox checkBox = helper.getView(R.id.cb_select);
        checkBox.setChecked(item.isChecked());

        // Select mode 1 lays v_mask over the row. Any other mode hides it, which also clears a
        // mask left on a recycled row.
        if (item.getSelectMode() == 1) {
            helper.getView(R.id.v_mask).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_mask).setVisibility(View.GONE);
        }
    }
}
