/*
 * Shows a summary card for a group-sent notice and opens its detail preview on tap.
 * layoutVariableViews picks the title, falling back to a fixed literal, and shows the content. It
 * derives a count for each attachment kind from JSON array strings on the message, hiding a row
 * when its field is empty or parses to no entries. It then packs the raw message fields into one
 * ConsultRecord, which both the detail link and the whole content frame pass to the same preview
 * activity.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupMsgToPatMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GroupMsgToPatMsgBean;

import app.clinic.ConsultRecord;
import app.clinic.FavoriteItem;
import app.clinic.FileEntity;
import app.clinic.VoiceEntity;

import java.util.List;

import json.AppUtils;
import json.JsonUtils;

public class GroupMsgToPatMsgHolder extends MessageContentHolder {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_audio;
    private TextView tv_video;
    private TextView tv_files;
    private TextView tv_txwj;
    private TextView tv_images;
    private TextView tv_check_detail;

    /**
     * Each view is found once here, so the group-message layout must contain all eight ids.
     */
    public GroupMsgToPatMsgHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_audio = itemView.findViewById(R.id.tv_audio);
        tv_video = itemView.findViewById(R.id.tv_video);
        tv_images = itemView.findViewById(R.id.tv_images);
        tv_files = itemView.findViewById(R.id.tv_files);
        tv_txwj = itemView.findViewById(R.id.tv_txwj);
        tv_check_detail = itemView.findViewById(R.id.tv_check_detail);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_group_msg;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The background is set before the type check, so any bean gets it.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        if( msg instanceof GroupMsgToPatMsgBean){
            GroupMsgToPatMsg msgData = ((GroupMsgToPatMsgBean) msg).getMsg();
            // The literal stays when msgData.title is null or empty.
            String title = "群发医信";
            if(!TextUtils.isEmpty(msgData.title)){
                title = msgData.title;
            }
            tv_title.setText(title);
            if(!TextUtils.isEmpty(msgData.content)){
                tv_content.setVisibility(View.VISIBLE);
                // The content goes through AppUtils.getColoredText with #1D1D1D rather than being
                // set as plain text.
                tv_content.setText(AppUtils.getColoredText(msgData.content,Color.parseColor("#1D1D1D")));
            } else {
                tv_content.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(msgData.voice)){
                // voice holds a JSON array. Its entry count is shown in #FD3739, followed by the
                // unit "条" in #1D1D1D, so three entries read "3条".
                List<VoiceEntity> voiceEntities = JsonUtils.fromJsonList(msgData.voice,VoiceEntity.class);
                if(voiceEntities.isEmpty()){
                    tv_audio.setVisibility(View.GONE);
                } else {
                    tv_audio.setVisibility(View.VISIBLE);
                    tv_audio.setText(AppUtils.getColoredText(voiceEntities.size()+"",Color.parseColor("#FD3739")));
                    tv_audio.append(AppUtils.getColoredText("条",Color.parseColor("#1D1D1D")));
                }
            } else {
                tv_audio.setVisibility(View.GONE);
            }
            // video is not parsed. Any non-empty value shows a fixed count of "1" followed by "个".
            if(!TextUtils.isEmpty(msgData.video)){
                tv_video.setVisibility(View.VISIBLE);
                tv_video.setText(AppUtils.getColoredText("1",Color.parseColor("#FD3739")));
                tv_video.append(AppUtils.getColoredText("个",Color.parseColor("#1D1D1D")));
            } else {
                tv_video.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(msgData.picture)){
                // picture is a JSON array of strings, counted the same way with the unit "张"; two
                // strings read "2张".
                List<String> picEntities = JsonUtils.fromJsonList(msgData.picture,String.class);
                if(picEntities.isEmpty()){
                    tv_images.setVisibility(View.GONE);
                } else {
                    tv_images.setVisibility(View.VISIBLE);
                    tv_images.setText(AppUtils.getColoredText(picEntities.size()+"",Color.parseColor("#FD3739")));
                    tv_images.append(AppUtils.getColoredText("张",Color.parseColor("#1D1D1D")));
                }
            } else {
                tv_images.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(msgData.file)){
                List<FileEntity> fileEntities = JsonUtils.fromJsonList(msgData.file,FileEntity.class);
                // A null or empty parse hides the row. Otherwise the file count is shown with the
                // unit "个".
                if(fileEntities != null && fileEntities.size() > 0){
                    tv_files.setVisibility(View.VISIBLE);
                    tv_files.setText(AppUtils.getColoredText(fileEntities.size()+"",Color.parseColor("#FD3739")));
                    tv_files.append(AppUtils.getColoredText("个",Color.parseColor("#1D1D1D")));
                } else {
                    tv_files.setVisibility(View.GONE);
                }
            } else {
                tv_files.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(msgData.txwj)){
                List<FavoriteItem> txwjEntities = JsonUtils.fromJsonList(msgData.txwj,FavoriteItem.class);
                if(txwjEntities != null && txwjEntities.size() > 0){
                    tv_txwj.setVisibility(View.VISIBLE);
                    // Only the first entry's title is shown, however many entries the array holds.
                    tv_txwj.setText(AppUtils.getColoredText(txwjEntities.get(0).getTitle()+"",Color.parseColor("#1D1D1D")));
                } else {
                    tv_txwj.setVisibility(View.GONE);
                }
            } else {
                tv_txwj.setVisibility(View.GONE);
            }
            // The record carries the raw strings, not the parsed lists. It is built on each bind,
            // so the listeners below capture this row's data.
            ConsultRecord consultRecord = new ConsultRecord();
            consultRecord.setTitle(msgData.title);
            consultRecord.setContent(msgData.content);
            consultRecord.setVoice(msgData.voice);
            consultRecord.setVideo(msgData.video);
            consultRecord.setPicture(msgData.picture);
            consultRecord.setFile(msgData.file);
            consultRecord.setUuid(msgData.uuid);
            consultRecord.setTxwj(msgData.txwj);

            // Both listeners start the same activity with identical extras: businessType "1",
            // IS_PREVIEW and fromIM true, and the record under "entity". putSerializable accepts
            // the record only because ConsultRecord is Serializable.
            tv_check_detail.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("businessType", "1");
                bundle.putBoolean("IS_PREVIEW", true);
                bundle.putBoolean("fromIM",true);
                bundle.putSerializable("entity", consultRecord);
                TUICore.startActivity("PostNoticeDetailActivity",
                        bundle);
            });
            msgContentFrame.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("businessType", "1");
                bundle.putBoolean("IS_PREVIEW", true);
                bundle.putBoolean("fromIM",true);
                bundle.putSerializable("entity", consultRecord);
                TUICore.startActivity("PostNoticeDetailActivity",
                        bundle);
            });
        }


    }
}
