/*
 * Renders a video-consultation message as a full-width, centered card with no avatars, user name
 * or bubble background. The constructor looks up the description and button views once, and
 * layoutVariableViews binds each message to them. If the text contains the keyword 虚拟号, its last
 * occurrence is colored. Tapping the button posts the message's payload to the default EventBus,
 * so handling the tap is left to subscribers. Messages of any other type are left untouched.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultVideoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultVideoMsgBean;

import org.greenrobot.eventbus.EventBus;

/**
 *  视频问诊消息
 */
public class ConsultVideoMsgHolder extends MessageContentHolder {

    private TextView tv_desc;
    private TextView tv_check_health;

    public ConsultVideoMsgHolder(View itemView) {
        super(itemView);
        tv_desc = itemView.findViewById(R.id.tv_desc);
        tv_check_health = itemView.findViewById(R.id.tv_check_health);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_consult_video;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (msg instanceof ConsultVideoMsgBean) {
            final ConsultVideoMessage data = ((ConsultVideoMsgBean) msg).getMsg();

            // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
            // built-in default text.
            String text = TextUtils.isEmpty(data.text) ? "患者购买了您的10分钟视频通话，服务\n期内医患双方在交流中确定同时\n在线视频时间" : data.text;
            if (!TextUtils.isEmpty(text) && text.contains("虚拟号")) {
                // lastIndexOf means only the final occurrence is highlighted. For example, in
                // "A虚拟号B虚拟号" only the second keyword is colored.
                int startIndex = text.lastIndexOf("虚拟号");
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFA408"));
                // The end index is start + 3 because the keyword is three characters long.
                // INCLUSIVE_EXCLUSIVE means text inserted at the start of the span would also take
                // the color.
                builder.setSpan(foregroundColorSpan, startIndex, startIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_desc.setText(builder);
            } else {
                tv_desc.setText(text);
            }

            // The listener is replaced on every bind, so a recycled holder posts the payload of
            // the message it currently shows.
            tv_check_health.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ConsultVideoMessage object itself is posted, so subscribers match it by
                    // its type.
                    EventBus.getDefault().post(data);
                }
            });

            // Clears the inherited chat chrome (bubble color, both avatars and the name) so the
            // card reads as a centered row.
            msgArea.setBackgroundColor(Color.TRANSPARENT);
            msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);

            usernameText.setVisibility(View.GONE);

            msgContentFrame.setBackgroundResource(R.color.transparent);

            // Both the content linear layout and the frame are widened to MATCH_PARENT.
            // setLayoutParams is called again so the new width triggers a relayout.
            ViewGroup.LayoutParams params = msgContentLinear.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            msgContentLinear.setLayoutParams(params);

            ViewGroup.LayoutParams frameLayoutParams = msgContentFrame.getLayoutParams();
            frameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            msgContentFrame.setLayoutParams(frameLayoutParams);
        }

    }
}
