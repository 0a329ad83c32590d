/*
 * Shows a shared drug card with the drug's title and an image on a white bubble. Tapping the card
 * opens the DrugDetailV2Activity route through TUICore with the drug's linkId.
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
import com.tencent.qcloud.tuikit.tuichat.bean.DrugCustomMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.DrugCustomMessageBean;

import json.AppUtils;

/**
 *  药品信息
 */
public class DrugCustomMessageHolder extends MessageContentHolder {

    private TextView tv_drug_name;
    private ImageView iv;

    public DrugCustomMessageHolder(View itemView) {
        super(itemView);
        tv_drug_name = itemView.findViewById(R.id.tv_drug_name);
        iv = itemView.findViewById(R.id.image);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_drug;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The white bubble is set before the type check, so it applies to any message this holder
        // receives.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof DrugCustomMessageBean) {

            final DrugCustomMessage data = ((DrugCustomMessageBean) msg).getMsg();

            // The name view shows the payload's title field.
            tv_drug_name.setText(data.title);
            // imgUrl is passed through AppUtils.getFullUrl before Glide loads it into the image
            // view.
            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.imgUrl)).into(iv);

            msgContentFrame.setClickable(true);
            // The listener is replaced on each bind, so a recycled view opens the drug it
            // currently shows.
            msgContentFrame.setOnClickListener(v -> {
                if (data == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // linkId is sent under the "drugId" key, which the detail screen reads.
                bundle.putString( "drugId",  data.linkId);
                TUICore.startActivity( "DrugDetailV2Activity",bundle);
            });
        }
    }
}
