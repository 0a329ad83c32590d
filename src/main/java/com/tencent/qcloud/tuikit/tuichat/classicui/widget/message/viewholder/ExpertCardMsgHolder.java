/*
 * Renders an expert card message inside a chat row whose outer containers come from
 * MessageContentHolder. The constructor caches the card's views once, and getVariableLayout names
 * the card layout. On each bind, layoutVariableViews widens the inherited containers to full width
 * with right gravity, hides the left avatar, and fills the cached views from the bean's content.
 * Hospital grade, specialty and service types are hidden when their text is empty and shown again
 * otherwise, so a reused row does not keep an earlier card's visibility. A tap on the content
 * frame opens an activity by name through TUICore and passes the expert's uuid.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartero.chat.common.widget.CircleImageView;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ExpertCardMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ExpertCardMsgBean;

public class ExpertCardMsgHolder extends MessageContentHolder {

    private TextView tv_name;
    private TextView tv_dept;
    private TextView tv_post_job;
    private TextView tv_org;
    private TextView tv_org_level;
    private TextView tv_good;
    private TextView tv_index;
    private TextView tv_serve_num;
    private TextView tv_aver_time;
    private TextView tv_serve;
    private CircleImageView iv_avatar;

    /**
     * The lookups assume the card layout is already part of itemView when super returns. Any id
     * missing from it leaves its field null, and the first setText on that field in
     * layoutVariableViews throws.
     */
    public ExpertCardMsgHolder(View itemView) {
        super(itemView);

        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_dept = itemView.findViewById(R.id.tv_dept);
        tv_post_job = itemView.findViewById(R.id.tv_post_job);
        tv_org_level = itemView.findViewById(R.id.tv_org_level);
        tv_org = itemView.findViewById(R.id.tv_org);
        tv_good = itemView.findViewById(R.id.tv_good);
        tv_index = itemView.findViewById(R.id.tv_index);
        tv_serve_num = itemView.findViewById(R.id.tv_serve_num);
        tv_aver_time = itemView.findViewById(R.id.tv_aver_time);
        tv_serve = itemView.findViewById(R.id.tv_serve);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_push_expert_card;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Stretch the message containers to full width and align the card to the right
        try {
            msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
            leftUserIcon.setVisibility(View.GONE);
            ViewGroup.LayoutParams msgContentLinearLp = msgContentLinear.getLayoutParams();
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT. The params must be set back
            // on the view for the new width to be laid out.
            msgContentLinearLp.width = -1;
            msgContentLinear.setLayoutParams(msgContentLinearLp);
            msgContentLinear.setGravity(Gravity.RIGHT);
            // The cast assumes msgAreaAndReply sits in a LinearLayout. A ClassCastException here,
            // like any exception in this block, is caught below: the remaining sizing steps are
            // skipped, but data binding still runs.
            LinearLayout.LayoutParams msgAreaAndReplyLp = (LinearLayout.LayoutParams) msgAreaAndReply.getLayoutParams();
            msgAreaAndReplyLp.width = -1;
            msgAreaAndReply.setLayoutParams(msgAreaAndReplyLp);

            msgAreaAndReply.setGravity(Gravity.RIGHT);

            ViewGroup.LayoutParams msgAreaLp = msgArea.getLayoutParams();
            msgAreaLp.width = -1;
            msgArea.setLayoutParams(msgAreaLp);
            msgArea.setGravity(Gravity.RIGHT);


            ViewGroup.LayoutParams msgContentFrameLp = msgContentFrame.getLayoutParams();
            msgContentFrameLp.width = -1;
            msgContentFrame.setLayoutParams(msgContentFrameLp);

            msgContentFrame.setForegroundGravity(Gravity.RIGHT);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Only an ExpertCardMsgBean is bound. For any other bean, the views keep whatever they
        // last held.
        if( msg instanceof ExpertCardMsgBean){
            ExpertCardMsg msgData =  ((ExpertCardMsgBean) msg).getMsg();
            tv_name.setText(msgData.content.getRealName());
            tv_dept.setText(msgData.content.getCompDeptName());
            tv_post_job.setText(msgData.content.getHospTitleName());
            tv_org.setText(msgData.content.getCompName());
            if(TextUtils.isEmpty(msgData.content.getHospGradeStr())){
                tv_org_level.setVisibility(View.GONE);
            } else {
                tv_org_level.setVisibility(View.VISIBLE);
                tv_org_level.setText(msgData.content.getHospGradeStr());
            }
            if(TextUtils.isEmpty(msgData.content.getProfessional())){
                tv_good.setVisibility(View.GONE);
            } else {
                tv_good.setVisibility(View.VISIBLE);
                tv_good.setText("擅长："+msgData.content.getProfessional());
            }
            tv_index.setText(msgData.content.getScore());
            tv_serve_num.setText(msgData.content.getCountPatNumber());
            // A literal unit suffix is appended, so a response count of 2 displays as "2小时".
            tv_aver_time.setText(msgData.content.getRespCount()+"小时");
            // Each status equal to "0" adds its label, and the separator is added only when both
            // apply. Both "0" gives "图文  |  直通"; only the quick-tel status "0" gives "直通"; neither
            // leaves the builder empty, so the row is hidden.
            StringBuilder sbServeTye = new StringBuilder();
            if(TextUtils.equals("0",msgData.content.getTwStatus())){
                sbServeTye.append("图文");
            }
            if(TextUtils.equals("0",msgData.content.getQuickTelStatus())){
                if(sbServeTye.length()>0){
                    sbServeTye.append("  |  ");
                }
                sbServeTye.append("直通");
            }
            // Both conditions hold exactly when the builder is empty, since TextUtils.isEmpty
            // accepts any CharSequence.
            if(TextUtils.isEmpty(sbServeTye) || sbServeTye.length() < 1){
                tv_serve.setVisibility(View.GONE);
            } else {
                tv_serve.setVisibility(View.VISIBLE);
                tv_serve.setText(sbServeTye);
            }
            // Glide is bound to the application context, so the load is not tied to the hosting
            // screen's lifecycle.
            Glide.with(ServiceInitializer.getAppContext()).load(msgData.content.getImgUrl()).into(iv_avatar);
            // A new listener is set on every bind, so it captures this row's current msgData. The
            // uuid reaches the target activity under the key "uuid".
            msgContentFrame.setOnClickListener(v -> {
                if (msgData == null) {
                    return;
                }
                Bundle b = new Bundle();
                b.putString("uuid", msgData.content.getUuid());
                TUICore.startActivity("FriendCircleV2Activity", b);
            });
        }

    }


}
