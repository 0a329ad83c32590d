/*
 * Shows one card layout for six consult order kinds: picture-and-text, booked call, direct call,
 * green pass, LandeMexRound and ConsultVideoForTuijian beans. layoutVariableViews first applies a
 * light white bubble background. It then takes the branch matching the bean's runtime type and
 * copies the payload's name, price and remark into the tag, price and info text views. Every
 * branch hides the top background view and the time description. A bean of any other type receives
 * only the background change.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultBookCallMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultLandeMexRoundMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultDirectCallMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultGreenPassMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultPictureAndTextMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultVideoForTuijianMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultBookCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultLandeMexRoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultDirectCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultGreenPassMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultPictureAndTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultVideoForTuijianBean;

public class ConsultBookCallMessageHolder extends MessageContentHolder {

    /**
     * Top background strip; every branch below sets it to GONE.
     */
    private View v_top_bg;
    private TextView tv_tag_1;
    private TextView tv_price;
    private TextView tv_base_info;
    /**
     * Time description view; every branch hides it, including the direct-call branch that also
     * writes text into it.
     */
    private TextView tv_time_desc;

    /**
     * The five views are looked up once per holder, and the ids must exist in the item view or
     * findViewById returns null.
     */
    public ConsultBookCallMessageHolder(View itemView) {
        super(itemView);
        v_top_bg = itemView.findViewById(R.id.v_top_bg);
        tv_tag_1 = itemView.findViewById(R.id.tv_tag_1);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_base_info = itemView.findViewById(R.id.tv_base_info);
        tv_time_desc = itemView.findViewById(R.id.tv_time_desc);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_consult_type_picture_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // This runs before the type dispatch, so it applies to every bean passed in, whether
        // matched or not.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof ConsultPictureAndTextMessageBean) {
            ConsultPictureAndTextMessage pictureAndTextMessage = ((ConsultPictureAndTextMessageBean) msg).getMsg();
            // The visibility check only avoids a redundant setVisibility call when the view is
            // already gone; either way the view ends up GONE.
            if (v_top_bg.getVisibility() != View.GONE) {
                v_top_bg.setVisibility(View.GONE);
            }
            if (tv_time_desc.getVisibility() != View.GONE) {
                tv_time_desc.setVisibility(View.GONE);
            }
            tv_tag_1.setText(pictureAndTextMessage.name);
            tv_price.setText(pictureAndTextMessage.price);
            tv_base_info.setText(pictureAndTextMessage.remark);
        } else if (msg instanceof ConsultBookCallMessageBean) {
            ConsultBookCallMessage callMessage = ((ConsultBookCallMessageBean) msg).getMsg();
            if (v_top_bg.getVisibility() != View.GONE) {
                v_top_bg.setVisibility(View.GONE);
            }
            if (tv_time_desc.getVisibility() != View.GONE) {
                tv_time_desc.setVisibility(View.GONE);
            }
            tv_tag_1.setText(callMessage.name);
            tv_price.setText(callMessage.price);
            tv_base_info.setText(callMessage.remark);
        } else if (msg instanceof ConsultDirectCallMessageBean){
            ConsultDirectCallMessage callMessage = ((ConsultDirectCallMessageBean) msg).getMsg();
            if (v_top_bg.getVisibility() != View.GONE) {
                v_top_bg.setVisibility(View.GONE);
            }
            if (tv_time_desc.getVisibility() != View.GONE) {
                tv_time_desc.setVisibility(View.GONE);
            }
            tv_time_desc.setText(callMessage.serveTime);
            tv_tag_1.setText(callMessage.name);
            tv_price.setText(callMessage.price);
            tv_base_info.setText(callMessage.remark);
        } else if (msg instanceof ConsultGreenPassMessageBean) {
            ConsultGreenPassMessage greenPassMessage = ((ConsultGreenPassMessageBean) msg).getMsg();
            if (v_top_bg.getVisibility() != View.GONE) {
                v_top_bg.setVisibility(View.GONE);
            }
            if (tv_time_desc.getVisibility() != View.GONE) {
                tv_time_desc.setVisibility(View.GONE);
            }
            tv_tag_1.setText(greenPassMessage.name);
            tv_price.setText(greenPassMessage.price);
            tv_base_info.setText(greenPassMessage.remark);
        } else if (msg instanceof ConsultLandeMexRoundMessageBean) {
            ConsultLandeMexRoundMessage wardRoundMessage = ((ConsultLandeMexRoundMessageBean) msg).getMsg();
            if (v_top_bg.getVisibility() != View.GONE) {
                v_top_bg.setVisibility(View.GONE);
            }
            if (tv_time_desc.getVisibility() != View.GONE) {
                tv_time_desc.setVisibility(View.GONE);
            }
            tv_tag_1.setText(wardRoundMessage.name);
            tv_price.setText(wardRoundMessage.price);
            tv_base_info.setText(wardRoundMessage.remark);
        } else if (msg instanceof ConsultVideoForTuijianBean) {
            ConsultVideoForTuijianMessage wardRoundMessage = ((ConsultVideoForTuijianBean) msg).getMsg();
            if (v_top_bg.getVisibility() != View.GONE) {
                v_top_bg.setVisibility(View.GONE);
            }
            if (tv_time_desc.getVisibility() != View.GONE) {
                tv_time_desc.setVisibility(View.GONE);
            }
            tv_tag_1.setText(wardRoundMessage.name);
            tv_price.setText(wardRoundMessage.price);
            tv_base_info.setText(wardRoundMessage.remark);
        }
    }

}
