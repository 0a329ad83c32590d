// Stand-in for TUIKit TUIChat: the chat screen body (top bars, message list, input panel); its views are built in code.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.interfaces.TypingListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class ChatView extends LinearLayout {
    private ChatInfo chatInfo;
    private ChatPresenter presenter;
    private final MessageAdapter adapter = new MessageAdapter();
    private final TextView typingText;
    private final NoticeLayout mGroupApplyLayout;
    private final LinearLayout chatTopNoticeLayout, ctrl_notice_main_layout, ll_notice_folding_area;
    private final TextView tvNotice, tv_notice_folding, tvChatNotice, tvChatCloudDrive;
    private final LinearLayout chatTopMdtInfo, ctrl_mdt_top_content, ctrlChatTopMdtAvatar, ctrl_top_mdt_users_container;
    private final TextView tvMdtTitle, tvMdtContent, tvMdtContent2, tvMdtCountDown, tv_mdt_folding, tvMdtChatUserNumber;
    private final ImageView iv_mdt_chat_users_arrow, iv_mdt_top_users_handle;
    private final RecyclerView rvUsers;
    private final LinearLayout chat_consult_patient_waiting;
    private final TextView tv_consult_status_text, tv_consult_waiting_desc, tv_consult_tip, tv_consult_over_tips;
    private final ImageView iv_consult_status;
    private final RatingBar rb_consult_rating;
    private final LinearLayout ctrl_consult_bottom;
    private final TextView tv_consult_receive, tv_consult_refuse;
    private final LinearLayout ctrl_referal;
    private final TextView tv_referal_protocol, tv_referal_receive, tv_referal_refuse;
    private final LinearLayout ll_select_mdt_chat_msg;
    private final Button btn_select_mdt_chat_msg;
    private final MessageRecyclerView messageLayout;
    private final HorizontalScrollView bottomHorizontalScrollView, bottomHorizontalScrollViewForConsult;
    private final TextView tv_consult_suggestion, tv_recommend_fee_service, tv_write_prescription;
    private final InputView inputLayout;

    /** Shows "typing" while the peer types. */
    public TypingListener mTypingListener;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        typingText = text(this, "对方正在输入...");
        typingText.setVisibility(GONE);
        mTypingListener = status -> typingText.setVisibility(status == 1 ? VISIBLE : GONE);
        mGroupApplyLayout = new NoticeLayout(context);
        mGroupApplyLayout.setVisibility(GONE);
        addView(mGroupApplyLayout);

        chatTopNoticeLayout = box(this, VERTICAL);
        ctrl_notice_main_layout = box(chatTopNoticeLayout, VERTICAL);
        tvNotice = text(ctrl_notice_main_layout, null);
        ll_notice_folding_area = box(ctrl_notice_main_layout, HORIZONTAL);
        tv_notice_folding = text(ll_notice_folding_area, null);
        tvChatNotice = text(chatTopNoticeLayout, "群公告");
        tvChatCloudDrive = text(chatTopNoticeLayout, "群文件");

        chatTopMdtInfo = box(this, VERTICAL);
        ctrl_mdt_top_content = box(chatTopMdtInfo, VERTICAL);
        tvMdtTitle = text(ctrl_mdt_top_content, null);
        tvMdtContent = text(ctrl_mdt_top_content, null);
        tvMdtContent2 = text(ctrl_mdt_top_content, null);
        tvMdtCountDown = text(ctrl_mdt_top_content, null);
        tv_mdt_folding = text(chatTopMdtInfo, null);
        ctrlChatTopMdtAvatar = box(this, HORIZONTAL); // the members bar, shown without the header above (a discussion's chat, ConsultGroupChatFragment.java:2085-2089)
        tvMdtChatUserNumber = text(ctrlChatTopMdtAvatar, null);
        iv_mdt_chat_users_arrow = image(ctrlChatTopMdtAvatar);
        ctrl_top_mdt_users_container = box(this, VERTICAL); // the members' avatars, opened by the bar's handle
        rvUsers = new RecyclerView(context);
        ctrl_top_mdt_users_container.addView(rvUsers);
        iv_mdt_top_users_handle = image(ctrlChatTopMdtAvatar);
        iv_mdt_top_users_handle.setImageResource(android.R.drawable.arrow_down_float); // the handle drops the avatars down

        chat_consult_patient_waiting = box(this, VERTICAL);
        LinearLayout statusRow = box(chat_consult_patient_waiting, HORIZONTAL);
        statusRow.setVisibility(VISIBLE);
        iv_consult_status = image(statusRow);
        tv_consult_status_text = text(statusRow, null);
        tv_consult_waiting_desc = text(chat_consult_patient_waiting, null);
        rb_consult_rating = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        rb_consult_rating.setVisibility(GONE);
        chat_consult_patient_waiting.addView(rb_consult_rating, wrap());
        tv_consult_tip = text(chat_consult_patient_waiting, null);
        tv_consult_over_tips = text(chat_consult_patient_waiting, "会话已结束");
        tv_consult_over_tips.setVisibility(GONE);

        ctrl_referal = box(this, VERTICAL);
        tv_referal_protocol = text(ctrl_referal, null);
        tv_referal_receive = text(ctrl_referal, "接收");
        tv_referal_refuse = text(ctrl_referal, "拒绝");

        messageLayout = new MessageRecyclerView(context);
        messageLayout.setAdapter(adapter);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        ll_select_mdt_chat_msg = box(this, HORIZONTAL);
        btn_select_mdt_chat_msg = new Button(context);
        ll_select_mdt_chat_msg.addView(btn_select_mdt_chat_msg, wrap());

        ctrl_consult_bottom = box(this, HORIZONTAL);
        tv_consult_refuse = text(ctrl_consult_bottom, "拒绝");
        tv_consult_receive = text(ctrl_consult_bottom, "接诊");

        bottomHorizontalScrollView = new HorizontalScrollView(context);
        bottomHorizontalScrollView.setVisibility(GONE);
        addView(bottomHorizontalScrollView, wrap());
        bottomHorizontalScrollViewForConsult = new HorizontalScrollView(context);
        bottomHorizontalScrollViewForConsult.setVisibility(GONE);
        addView(bottomHorizontalScrollViewForConsult, wrap());
        LinearLayout consultActions = new LinearLayout(context);
        bottomHorizontalScrollViewForConsult.addView(consultActions);
        tv_consult_suggestion = text(consultActions, "诊疗建议");
        tv_recommend_fee_service = text(consultActions, "推荐服务");
        tv_write_prescription = text(consultActions, "开处方");

        inputLayout = new InputView(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    private static LayoutParams wrap() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /** A hidden row or column. */
    private LinearLayout box(ViewGroup parent, int orientation) {
        LinearLayout l = new LinearLayout(getContext());
        l.setOrientation(orientation);
        l.setVisibility(GONE);
        parent.addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return l;
    }

    /** A text; the containers are what start hidden. */
    private TextView text(ViewGroup parent, String text) {
        TextView t = new TextView(getContext());
        int pad = ScreenUtil.dip2px(6);
        t.setPadding(pad, pad, pad, pad);
        t.setText(text);
        parent.addView(t, wrap());
        return t;
    }

    /** An icon, as big as the kit's icons whether or not a picture is set yet. */
    private ImageView image(ViewGroup parent) {
        ImageView v = new ImageView(getContext());
        parent.addView(v, new LayoutParams(ScreenUtil.dip2px(24), ScreenUtil.dip2px(24)));
        return v;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) presenter.setMessageListAdapter(adapter);
    }

    /** Shows the chat: its history loads and new messages come in through the presenter. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (presenter != null) {
            presenter.setMessageListAdapter(adapter);
            presenter.loadMessage();
        }
    }

    public ChatInfo getChatInfo() { return chatInfo; }

    public ChatPresenter getPresenter() { return presenter; }

    /** Sends msg into this chat; retry resends a message that failed. */
    public void sendMessage(TUIMessageBean msg, boolean retry) {
        // retry is never read in this stub, so a resend goes to the presenter exactly like a new
        // message, unlike TUIKit's chat view, which passes retry on to the presenter's send.
        if (presenter == null || msg == null) {
            TUIChatLog.e("ChatView", "send without presenter or message");
            return;
        }
        presenter.sendMessage(msg, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                messageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.e("ChatView", "send failed " + errCode + " " + errMsg);
            }
        });
    }

    public InputView getInputLayout() { return inputLayout; }

    public MessageRecyclerView getMessageLayout() { return messageLayout; }

    public NoticeLayout getmGroupApplyLayout() { return mGroupApplyLayout; }

    public LinearLayout getChatTopNoticeLayout() { return chatTopNoticeLayout; }

    public LinearLayout getCtrl_notice_main_layout() { return ctrl_notice_main_layout; }

    public LinearLayout getLl_notice_folding_area() { return ll_notice_folding_area; }

    public TextView getTvNotice() { return tvNotice; }

    public TextView getTv_notice_folding() { return tv_notice_folding; }

    public TextView getTvChatNotice() { return tvChatNotice; }

    public TextView getTvChatCloudDrive() { return tvChatCloudDrive; }

    public LinearLayout getChatTopMdtInfo() { return chatTopMdtInfo; }

    public LinearLayout getCtrl_mdt_top_content() { return ctrl_mdt_top_content; }

    public LinearLayout getCtrlChatTopMdtAvatar() { return ctrlChatTopMdtAvatar; }

    public LinearLayout getCtrl_top_mdt_users_container() { return ctrl_top_mdt_users_container; }

    public TextView getTvMdtTitle() { return tvMdtTitle; }

    public TextView getTvMdtContent() { return tvMdtContent; }

    public TextView getTvMdtContent2() { return tvMdtContent2; }

    public TextView getTvMdtCountDown() { return tvMdtCountDown; }

    public TextView getTv_mdt_folding() { return tv_mdt_folding; }

    public TextView getTvMdtChatUserNumber() { return tvMdtChatUserNumber; }

    public ImageView getIv_mdt_chat_users_arrow() { return iv_mdt_chat_users_arrow; }

    public ImageView getIv_mdt_top_users_handle() { return iv_mdt_top_users_handle; }

    public RecyclerView getRvUsers() { return rvUsers; }

    public LinearLayout getChat_consult_patient_waiting() { return chat_consult_patient_waiting; }

    public TextView getTv_consult_status_text() { return tv_consult_status_text; }

    public ImageView getIv_consult_status() { return iv_consult_status; }

    public TextView getTv_consult_waiting_desc() { return tv_consult_waiting_desc; }

    public RatingBar getRb_consult_rating() { return rb_consult_rating; }

    public TextView getTv_consult_tip() { return tv_consult_tip; }

    public TextView getTv_consult_over_tips() { return tv_consult_over_tips; }

    public LinearLayout getCtrl_consult_bottom() { return ctrl_consult_bottom; }

    public TextView getTv_consult_receive() { return tv_consult_receive; }

    public TextView getTv_consult_refuse() { return tv_consult_refuse; }

    public LinearLayout getCtrl_referal() { return ctrl_referal; }

    public TextView getTv_referal_protocol() { return tv_referal_protocol; }

    public TextView getTv_referal_receive() { return tv_referal_receive; }

    public TextView getTv_referal_refuse() { return tv_referal_refuse; }

    public LinearLayout getLl_select_mdt_chat_msg() { return ll_select_mdt_chat_msg; }

    public Button getBtn_select_mdt_chat_msg() { return btn_select_mdt_chat_msg; }

    public HorizontalScrollView getBottomHorizontalScrollView() { return bottomHorizontalScrollView; }

    public HorizontalScrollView getBottomHorizontalScrollViewForConsult() { return bottomHorizontalScrollViewForConsult; }

    public TextView getTv_consult_suggestion() { return tv_consult_suggestion; }

    public TextView getTv_recommend_fee_service() { return tv_recommend_fee_service; }

    public TextView getTv_write_prescription() { return tv_write_prescription; }
}
