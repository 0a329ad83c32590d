/*
 * Shows a recommended-service message and picks its extra decorations from the message's
 * businessID. When the bean is an ExpertPushServeMsgBean with non-null content,
 * layoutVariableViews fills version, unit and wording, then makes tag and price visible before
 * branching. Five businessID values are recognised. One shows the VIP tag, top background and year
 * text. The teamtask value hides tag and price and shows getExtra instead. The remaining three
 * hide the decorations and keep the common text.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ExpertPushServeMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ExpertPushServeMsgBean;

import app.clinic.DeptNode;

public class ExpertPushServeMsgHolder extends MessageContentHolder {

    private TextView tv_tag_1;
    private TextView tv_price;
    private TextView tv_base_info;
    private TextView tv_time_desc;
    private View v_top_bg;
    private ImageView iv_vip_tag;

    /**
     * Views are looked up once here and reused on every bind of this row.
     */
    public ExpertPushServeMsgHolder(View itemView) {
        super(itemView);
        v_top_bg = itemView.findViewById(R.id.v_top_bg);
        tv_tag_1 = itemView.findViewById(R.id.tv_tag_1);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_base_info = itemView.findViewById(R.id.tv_base_info);
        tv_time_desc = itemView.findViewById(R.id.tv_time_desc);
        iv_vip_tag = itemView.findViewById(R.id.iv_vip_tag);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_expert_push_serve;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {


        // The background is applied before the type check, so it is set whatever bean this holder
        // binds.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if( msg instanceof ExpertPushServeMsgBean){
            ExpertPushServeMsg msgData =  ((ExpertPushServeMsgBean) msg).getMsg();
            DeptNode dnInfo = msgData.content;
            // With null content, nothing below runs, and every view keeps the text and visibility
            // of the last bind.
            if(dnInfo != null){
                tv_tag_1.setText(dnInfo.getVersion());
                // msgData.content is the same object as dnInfo, which was already checked for null
                // above.
                tv_price.setText(msgData.content.getUnit());
                tv_base_info.setText(msgData.content.getWording());
                // Tag and price show again here, as a recycled row may come from a teamtask message.
                tv_tag_1.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                // TextUtils.equals is null-safe, so a null businessID matches none of the branches
                // and throws nothing.
                if(TextUtils.equals("wz_doctor_recommend_service_tw",msgData.businessID)){
                    iv_vip_tag.setVisibility(View.GONE);
                    // Checking before setting gives the same result as setting GONE directly. The
                    // tw, yy and video branches apply identical hiding.
                    if(v_top_bg.getVisibility() != View.GONE){
                        v_top_bg.setVisibility(View.GONE);
                    }
                    if(tv_time_desc.getVisibility() != View.GONE){
                        tv_time_desc.setVisibility(View.GONE);
                    }
                } else if(TextUtils.equals("wz_doctor_recommend_service_yy",msgData.businessID)){
                    iv_vip_tag.setVisibility(View.GONE);
                    if(v_top_bg.getVisibility() != View.GONE){
                        v_top_bg.setVisibility(View.GONE);
                    }
                    if(tv_time_desc.getVisibility() != View.GONE){
                        tv_time_desc.setVisibility(View.GONE);
                    }
                } else if(TextUtils.equals("wz_doctor_recommend_service_zt",msgData.businessID)){
                    // Only zt shows the time description, the VIP tag and the top background.
                    iv_vip_tag.setVisibility(View.VISIBLE);
                    v_top_bg.setVisibility(View.VISIBLE);
                    tv_time_desc.setVisibility(View.VISIBLE);
                    // Only this branch writes tv_time_desc text. The other branches hide the view
                    // without clearing its old text.
                    tv_time_desc.setText(msgData.content.getYearText());
                } else if(TextUtils.equals("wz_doctor_recommend_service_video",msgData.businessID)){
                    iv_vip_tag.setVisibility(View.GONE);
                    if(v_top_bg.getVisibility() != View.GONE){
                        v_top_bg.setVisibility(View.GONE);
                    }
                    if(tv_time_desc.getVisibility() != View.GONE){
                        tv_time_desc.setVisibility(View.GONE);
                    }
                } else if(TextUtils.equals("wz_doctor_recommend_service_teamtask",msgData.businessID)){
                    iv_vip_tag.setVisibility(View.GONE);
                    if(v_top_bg.getVisibility() != View.GONE){
                        v_top_bg.setVisibility(View.GONE);
                    }
                    if(tv_time_desc.getVisibility() != View.GONE){
                        tv_time_desc.setVisibility(View.GONE);
                    }
                    // teamtask also hides tag and price, and replaces the getWording text set
                    // above with getExtra. Any unlisted businessID shows version, unit and wording
                    // and leaves the VIP tag, top background and time description as they were.
                    tv_tag_1.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                    tv_base_info.setText(msgData.content.getExtra());
                }
            }

        }
    }
}
