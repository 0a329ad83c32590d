/*
 * Renders a call-booking notice as a full-width, centered row with no avatars, name or bubble
 * background. layoutVariableViews takes the BookCallMsg from a BookCallMsgBean and shows its text,
 * or a built-in default sentence, with the last "虚拟号" tinted orange. It also wires the check
 * button to post the message object to the default EventBus, where a subscriber elsewhere handles
 * it.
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
import com.tencent.qcloud.tuikit.tuichat.bean.BookCallMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.BookCallMsgBean;

import org.greenrobot.eventbus.EventBus;

public class BookCallMsgHolder extends MessageContentHolder {

    /**
     * Description text view that receives either plain text or the orange-span builder.
     */
    private TextView tv_desc;
    private TextView tv_check_health;

    public BookCallMsgHolder(View itemView) {
        super(itemView);
        tv_desc = itemView.findViewById(R.id.tv_desc);
        tv_check_health = itemView.findViewById(R.id.tv_check_health);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_consult_direct_call;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Any other bean type returns before the layout changes below, leaving the row as the base
        // holder set it.
        if (!(msg instanceof BookCallMsgBean)) {
            return;
        }

        final BookCallMsg data = ((BookCallMsgBean) msg).getMsg();
        // Fallback used when the payload text is null or empty, as TextUtils.isEmpty treats both
        // alike.
        String content = "患者购买了您的15分钟电话咨询，请在24小时内拨打电话，本电话为虚拟号";
        if (!TextUtils.isEmpty(data.text)) {
            content = data.text;
        }
        // Highlight the last occurrence of the virtual number notice
        if (!TextUtils.isEmpty(content) && content.contains("虚拟号")) {
            // The three-character marker makes index + 3 the exclusive end, so exactly those
            // characters are colored. INCLUSIVE_EXCLUSIVE means text inserted at the start would
            // take the color while text inserted at the end would not.
            int index = content.lastIndexOf("虚拟号");
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            int color = Color.parseColor("#FFA408");
            builder.setSpan(new ForegroundColorSpan(color), index, (index + 3), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_desc.setText(builder);
        } else {
            tv_desc.setText(content);
        }

        // Holders are recycled, so each bind replaces the listener; a click then posts the payload
        // currently shown rather than one from an earlier bind.
        tv_check_health.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(data);
            }
        });

        // Hiding the sender chrome and setting both the content column and frame to MATCH_PARENT
        // lets the centered notice span the whole row width.
        msgArea.setBackgroundColor(Color.TRANSPARENT);
        msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
        msgContentFrame.setBackgroundResource(R.color.transparent);
        ViewGroup.LayoutParams contentParams = msgContentLinear.getLayoutParams();
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        msgContentLinear.setLayoutParams(contentParams);
        ViewGroup.LayoutParams frameParams = msgContentFrame.getLayoutParams();
        frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        msgContentFrame.setLayoutParams(frameParams);
    }

}
