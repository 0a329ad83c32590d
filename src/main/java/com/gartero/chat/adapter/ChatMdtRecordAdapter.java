/*
 * Shows chat record entries in two row layouts chosen by each entity's item type. Type 1 is a
 * member row with the name, the avatar and the first message's text. Type 2 is a tip row whose
 * text comes from a JSON payload in the first message. Any other type matches no layout registered
 * here, and convert sets nothing for it.
 */
package com.gartero.chat.adapter;

import json.AppUtils;
import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.entity.ChatMdtRecordEntity;
import com.gartero.chat.entity.ChatMdtRecordMsgEntity;
import com.gartero.chat.entity.MsgContentEntity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMdtRecordAdapter extends BaseMultiItemQuickAdapter<ChatMdtRecordEntity, BaseViewHolder> {

    public Activity activity;

    public ChatMdtRecordAdapter(Activity activity, @Nullable List<ChatMdtRecordEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.item_chat_mdt_record);
        addItemType(2, R.layout.item_chat_mdt_record_tip);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChatMdtRecordEntity item) {
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_name, item.getRealName());
            List<ChatMdtRecordMsgEntity> msgs = item.getMsgJsonArr();
            // Only the first message in the list is shown, and a null or empty list gives empty
            // text.
            helper.setText(R.id.tv_msg_content, msgs != null && !msgs.isEmpty() ? msgs.get(0).getMsgContent().getText() : "");

            Glide.with(activity)
                    .load(AppUtils.getFullUrl(item.getImgUrl()))
                    .apply(ImageOptions.avatarOptions())
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        } else if (helper.getItemViewType() == 2) {
            List<ChatMdtRecordMsgEntity> msgJsonArr = item.getMsgJsonArr();
            if (msgJsonArr != null && msgJsonArr.size() > 0) {
                ChatMdtRecordMsgEntity msgEntity = msgJsonArr.get(0);
                MsgContentEntity msgContentEntity = msgEntity.getMsgContent();
                try {
                    // The content's data string is parsed as JSON and its "title" field becomes
                    // the tip. If parsing fails or the field is missing, the stack trace is
                    // printed and tv_tip keeps its earlier text.
                    JSONObject jsonObject = new JSONObject(msgContentEntity.getData());
                    helper.setText(R.id.tv_tip, jsonObject.getString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
