package com.gartero.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ContactItemChildBean;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import org.jetbrains.annotations.NotNull;

public class ContactMemberAdapter extends BaseMultiItemQuickAdapter<ContactItemChildBean, BaseViewHolder> {
    public Context context;

    public ContactMemberAdapter(List<ContactItemChildBean> data,Context context) {
        super(data);
        this.context=context;
        //第一步注册Type
        addItemType(1, R.layout.item_label_member);
        // Both types share one layout. Type 1 shows the remark and type 2 the nickname, and any
        // other type leaves tv_name as it is.
        addItemType(2, R.layout.item_label_member);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ContactItemChildBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(com.gartero.chat.R.id.tv_name, item.getRemark());
                break;
            case 2:
                helper.setText(com.gartero.chat.R.id.tv_name, item.getNickname());
                break;
        }
        // The avatar is loaded for every view type, with headimg passed to placeholder and a circle crop
        // applied.
        Glide.with(context)
                .load(item.getAvatarUrl())
                .placeholder(R.drawable.headimg)
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(com.gartero.chat.R.id.iv_avatar));
    }
}
