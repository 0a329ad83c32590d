/*
 * Renders an MdtStatusMessage as a white bubble card with the title, an optional version name and
 * a subtitle. When tapped, it opens DiscussDetailActivity through TUICore, passing index 2 and the
 * message's order id. The title and subtitle views are looked up from the stored item view on
 * every bind.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MdtStatusMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtSumupBean;

public class MdtSumupHolder extends MessageContentHolder {
    private View itemView;

    public MdtSumupHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_mdt_sumup;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        if (!(message instanceof MdtSumupBean)) return;
        MdtStatusMessage mdtStatusMessage = ((MdtSumupBean) message).getMsg();

        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvSubTitle = itemView.findViewById(R.id.tv_sub_title);

        tvTitle.setText(mdtStatusMessage.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so only a real version name is appended,
        // after two spaces. For example, title "Review" with version "B" shows "Review  B".
        if (!TextUtils.isEmpty(mdtStatusMessage.getVersionName())) {
            tvTitle.append("  " + mdtStatusMessage.getVersionName());
        }

        tvSubTitle.setText(mdtStatusMessage.getSubTitle());

        msgContentFrame.setClickable(true);
        // The listener captures this bind's message and reads getOrderId only at tap time.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                bundle.putString("orderId", mdtStatusMessage.getOrderId());
                TUICore.startActivity("DiscussDetailActivity", bundle);

            }
        });

    }
}
