/*
 * Lays out group messages whose MdtStatusMessage type string picks one of two looks. The types
 * msg_mdt_start, msg_mdt_end, msg_mdt_finish and msg_mdt_invite become a centered system-style
 * line that holds only the title, with both avatars and the name hidden. The types
 * msg_mdt_to_leader, msg_mdt_clone and msg_mdt_detail keep the white bubble and open
 * DiscussDetailActivity on tap. Child views are looked up from the stored item view during each
 * bind rather than cached, because which ones are used depends on the branch taken.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MdtStatusMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtLeaderTipBean;

import json.AppUtils;

public class MdtLeaderTipHolder extends MessageContentHolder {
    /**
     * Kept so layoutVariableViews can find branch-specific child views by id at bind time.
     */
    private View itemView;

    public MdtLeaderTipHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_mdt_to_leader;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        if (!(message instanceof MdtLeaderTipBean)) return;
        MdtStatusMessage mdtStatusMessage = ((MdtLeaderTipBean) message).getMsg();

        String type = mdtStatusMessage.getType();
        // TextUtils.equals accepts a null type without throwing. A null or unknown type matches
        // none of the checks here or below, so the method ends with the views left as they were.
        if (TextUtils.equals("msg_mdt_start", type)
                || TextUtils.equals("msg_mdt_end", type)
                || TextUtils.equals("msg_mdt_finish", type)
                || TextUtils.equals("msg_mdt_invite", type)) {//群聊聊天项，采用系统底色和局中的布局风格

            TextView time = itemView.findViewById(R.id.chat_time_tv);
            time.setText(mdtStatusMessage.getTitle());

            msgArea.setBackgroundColor(Color.TRANSPARENT);//头像被设置为gone，背景被设为透明，内容会局中显示
            msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);//方便内部布局变化

            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);

            usernameText.setVisibility(View.GONE);
            msgContentFrame.setBackgroundResource(R.color.transparent);

            // Both the linear container and the frame are stretched to the full row width so the
            // horizontal centering applies across the row. Each change is written back with
            // setLayoutParams so the view is laid out again.
            ViewGroup.LayoutParams params = msgContentLinear.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            msgContentLinear.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = msgContentFrame.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            msgContentFrame.setLayoutParams(params2);
            // This ends the bind for the four tip types; none of the bubble branches below could
            // match them anyway.
            return;
        }

        if (TextUtils.equals("msg_mdt_to_leader", type)) {

            msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

            // Unlike the other two bubble branches, setClickable is not called here, because
            // View.setOnClickListener itself makes the frame clickable.
            msgContentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    // All three bubble branches send the same extras: index 2 and the message's
                    // order id, which is read when the card is tapped.
                    bundle.putInt("index", 2);
                    bundle.putString("orderId", mdtStatusMessage.getOrderId());
                    TUICore.startActivity("DiscussDetailActivity", bundle);

                }
            });

        } else if (TextUtils.equals("msg_mdt_clone", type)) {

            msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvSubTitle = itemView.findViewById(R.id.tv_sub_title);

            tvTitle.setText(mdtStatusMessage.getTitle());
            // The version name is appended after two spaces only when it is non-empty. For title
            // "Plan" and version "V2" the title reads "Plan  V2", while an empty or null version
            // leaves just "Plan".
            if (!TextUtils.isEmpty(mdtStatusMessage.getVersionName())) {
                tvTitle.append("  " + mdtStatusMessage.getVersionName());
            }

            tvSubTitle.setText(mdtStatusMessage.getSubTitle());

            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 2);
                    bundle.putString("orderId", mdtStatusMessage.getOrderId());
                    TUICore.startActivity("DiscussDetailActivity", bundle);
                }
            });


        } else if (TextUtils.equals("msg_mdt_detail", type)) {
            msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            ImageView ivContent = itemView.findViewById(R.id.iv_content);

            tvTitle.setText(mdtStatusMessage.getTitle());
            tvSubTitle.setText(mdtStatusMessage.getSubTitle());

            // Only this branch loads an image. The public imgUrl field is turned into the load
            // address by AppUtils.getFullUrl.
            Glide.with(ServiceInitializer.getAppContext())
                    .load(AppUtils.getFullUrl(mdtStatusMessage.imgUrl))
                    .into(ivContent);

            msgContentFrame.setClickable(true);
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
}
