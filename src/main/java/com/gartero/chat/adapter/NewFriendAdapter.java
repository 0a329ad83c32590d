/*
 * Binds IM friend applications to item_new_friend rows. Each row shows the applicant's nickname,
 * or "未命名" when it is empty, the face image loaded by Glide into a CircleImageView, and a work
 * line taken from the add wording. bindAddWording accepts that wording either as plain text or as
 * JSON holding apply info.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.FriendApplyInfoEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.JsonCheckUtils;
import com.tencent.imsdk.v2.V2TIMFriendApplication;

import java.util.List;

import json.JsonUtils;
import org.jetbrains.annotations.NotNull;

public class NewFriendAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<V2TIMFriendApplication, BaseViewHolder> {

    public Context context;

    public NewFriendAdapter(List<V2TIMFriendApplication> data, Context context) {
        super(R.layout.item_new_friend, data);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2TIMFriendApplication item) {
        helper.setText(com.gartero.chat.R.id.tv_name,!TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : "未命名");

        // The face URL is passed to Glide as it is, without ApiUrls.getFullUrl.
        Glide.with(context).load(item.getFaceUrl()).apply(ImageOptions.defaultOptions()).into((CircleImageView) helper.getView(com.gartero.chat.R.id.iv_avatar));

        bindAddWording(helper,item);
    }

    /**
     * Fills tv_work from the add wording. With no usable wording the method clears tv_work and
     * returns.
     */
    public final void bindAddWording(BaseViewHolder helper, V2TIMFriendApplication item) {
        String wording = item.getAddWording();
        // The literal string "null" counts as no wording, just like null or an empty string.
        if(TextUtils.isEmpty(wording) || TextUtils.equals("null",wording)){
            helper.setText(R.id.tv_work,"");
            return;
        }
        // The wording is either plain text or a JSON-encoded apply info
        if(JsonCheckUtils.isNotJson(wording)){
            helper.setText(R.id.tv_work,wording);
        }else{
            // A parsed entity contributes only its getA() value; if parsing throws, the raw
            // wording is shown instead.
            try {
                FriendApplyInfoEntity friendApplyInfoEntity = json.JsonUtils.fromJson(wording,FriendApplyInfoEntity.class);
                if(friendApplyInfoEntity != null) {
                    helper.setText(R.id.tv_work,friendApplyInfoEntity.getA());
                }
            } catch (Exception e) {
                helper.setText(R.id.tv_work,wording);
            }
        }
    }

}
