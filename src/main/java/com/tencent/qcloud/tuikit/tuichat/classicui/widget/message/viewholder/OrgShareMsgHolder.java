/*
 * Shows a shared organization item as a white chat bubble with a title, a subtitle and an image,
 * and a tap on it opens a detail screen through TUICore. The constructor reads the image scale
 * type and the title's minimum line count from the inflated layout. Each bind restores those two
 * values before the type switch applies its own changes, so a magazine or topic message does not
 * pass its settings on to the next message bound to the same holder. The type string decides which
 * screen opens and which extras it gets.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OrgShareMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrgShareMsgBean;

import json.AppUtils;

public class OrgShareMsgHolder extends MessageContentHolder {
    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_content;
    /**
     * Scale type as the layout sets it. It is restored on every bind because the magazine case
     * changes it.
     */
    private ImageView.ScaleType defaultScaleType;
    /**
     * Title minimum line count as the layout sets it. It is restored on every bind because the
     * topic case raises it to 2.
     */
    private int defaultTitleMinLines;

    public OrgShareMsgHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        iv_content = itemView.findViewById(R.id.iv_content);
        defaultScaleType = iv_content.getScaleType();
        defaultTitleMinLines = tv_title.getMinLines();
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_org;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof OrgShareMsgBean) {
            final OrgShareMsg data = ((OrgShareMsgBean) msg).getMsg();

            msgContentFrame.setClickable(true);
            iv_content.setScaleType(defaultScaleType);
            tv_title.setMinLines(defaultTitleMinLines);

            // Only the five listed type strings set the text, the image and the click listener.
            // For any other type these keep whatever the previous bind left.
            switch (data.getType()) {
                case "msg_share_magazine": {
                    tv_title.setText(data.getTitle());
                    tv_content.setText(data.getSubTitle());
                    // CENTER_INSIDE shows the whole image without cropping. Only the magazine case
                    // uses it.
                    iv_content.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    // The stored image path is expanded by AppUtils.getFullUrl before Glide loads
                    // it, using the application context.
                    Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.getImgUrl())).into(iv_content);
                    msgContentFrame.setOnClickListener(v -> {
                        if (data == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("cycleId", data.linkId);
                        bundle.putString("mark", data.markType);
                        TUICore.startActivity("ZzDetailV2Activity", bundle);
                    });
                }
                break;
                // Topic shares open a different screen, which gets only the link id under cycleId
                // and no mark.
                case "msg_share_topic": {
                    // A minimum of two lines keeps the topic title area the same height even when
                    // the title is short.
                    tv_title.setMinLines(2);
                    tv_title.setText(data.getTitle());
                    tv_content.setText(data.getSubTitle());

                    Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.getImgUrl())).into(iv_content);
                    msgContentFrame.setOnClickListener(v -> {
                        if (data == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("cycleId", data.linkId);
                        TUICore.startActivity("CircleDetailActivity", bundle);
                    });
                }
                break;
                // These three types fall through to one shared body. It matches the magazine case
                // except that it keeps the default image scale type.
                case "msg_share_department":
                case "msg_share_cooperation":
                case "msg_share_association": {
                    tv_title.setText(data.getTitle());
                    tv_content.setText(data.getSubTitle());
                    Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.getImgUrl())).into(iv_content);
                    msgContentFrame.setOnClickListener(v -> {
                        if (data == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("cycleId", data.linkId);
                        bundle.putString("mark", data.markType);
                        TUICore.startActivity("ZzDetailV2Activity", bundle);
                    });
                }
                break;
            }
        }
    }
}
