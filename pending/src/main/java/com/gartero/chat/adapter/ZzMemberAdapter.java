package com.gartero.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ZzMemberEntity;

import java.util.List;

import api.ApiUrls;

public class ZzMemberAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ZzMemberEntity, BaseViewHolder> {

    public Activity activity;

    public ZzMemberAdapter(@androidx.annotation.Nullable List<ZzMemberEntity> data, String circleId, Activity activity) {
        super(R.layout.item_zz_mem, data);
        this.activity = activity;
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, ZzMemberEntity item) {
        helper.setText(com.gartero.chat.R.id.tv_name, item.getNickName());
        // A null or empty title hides the view. Both branches set visibility so a recycled row
        // shows the current state.
        if(TextUtils.isEmpty(item.getHospTitleName())){
            helper.setGone(com.gartero.chat.R.id.tv_title,true);
        }else{
            helper.setVisible(com.gartero.chat.R.id.tv_title,true);
            helper.setText(com.gartero.chat.R.id.tv_title, item.getHospTitleName());
        }

        // The avatar path goes through ApiUrls.getFullUrl, with R.drawable.headimg passed to placeholder.
        Glide.with(activity).load(ApiUrls.getFullUrl(item.getImgUrl()))
                .placeholder(R.drawable.headimg)
                .into((CircleImageView) helper.getView(com.gartero.chat.R.id.iv_avatar));
    }
}
