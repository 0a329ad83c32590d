/*
 * Fills a consult result card from a ConsultSuggestionMsgBean, copying the payload's impression
 * and proposal into two text views found once in the constructor. The bubble, avatars and widths
 * are left as the base holder sets them.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultSuggestionMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultSuggestionMsgBean;

public class ConsultSuggestionMsgHolder extends MessageContentHolder {

    private TextView tv_expression;
    private TextView tv_suggestion;

    public ConsultSuggestionMsgHolder(View itemView) {
        super(itemView);
        tv_expression = itemView.findViewById(R.id.tv_expression);
        tv_suggestion = itemView.findViewById(R.id.tv_suggestion);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_consult_result_suggestion;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Beans of other types leave both views unchanged on this recycled holder.
        if (msg instanceof ConsultSuggestionMsgBean) {
            ConsultSuggestionMsg content = ((ConsultSuggestionMsgBean) msg).getMsg();
            tv_expression.setText(content.impression);
            tv_suggestion.setText(content.proposal);
        }
    }

}
