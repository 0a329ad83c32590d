/*
 * Builds a vertical layout in code and leaves chat setup to subclasses, which supply the ChatInfo,
 * the presenter and the opening of the patient record. initView uses titleBar, so it works only
 * after onCreateView. loading and hideLoading share one dialog that is created on first use and
 * reused afterwards.
 */
package com.gartero.chat.im.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity;
import com.gartero.chat.entity.ConsultEntity;
import com.gartero.chat.entity.QrNoEntity;
import com.gartero.chat.event.InviteQrJoinOrgEvent;
import com.gartero.chat.event.RrseEvent;
import com.gartero.chat.event.ShareArticleEvent;
import com.gartero.chat.utils.DialogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.fragments.BaseFragment;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;
import app.main.ScanResultHandler;
import network.HttpClient;

/**
 * 聊天 Fragment 基类：标题栏在上、聊天视图在下；子类在 onCreateView 中读参数后调用 initView。
 * chatView 与 chatLayout 是同一个聊天视图。
 * 子类注册 EventBus 后，这里接收聊天中卡片的点击：分享的文章、转诊患者、组织邀请。
 */
public abstract class BaseChatFragment extends BaseFragment {

    public View baseView;
    public View rootView;
    public TitleBarLayout titleBar;
    public ChatView chatView;
    public ChatView chatLayout;
    public Dialog loadingDialog;

    public ConsultEntity consultEntity;
    public String orderId;
    public String mdtOrderId;
    public String teamId;
    public String patNo;
    public String patientNo;
    public boolean isGroup;
    public boolean isGraGroup;
    public boolean isMdtGroup;
    public boolean isConsultChat;
    public boolean isHelpChat;
    public boolean hasPatient;
    public boolean isReceiver;
    public boolean isVisitor;
    public boolean isOwner;
    public boolean fromMdtDiscuss;
    /** 为 true 时点击消息头像不做处理 */
    public boolean userIconLocked;

    public abstract ChatInfo getChatInfo();

    public abstract ChatPresenter getPresenter();

    /** 打开患者病历 */
    public abstract void openFenraLia();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarLayout(inflater.getContext());
        layout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chatView = new ChatView(inflater.getContext());
        // A height of 0 with a weight of 1 lets the chat view take all the height left under the
        // title bar.
        layout.addView(chatView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        chatLayout = chatView;
        baseView = layout;
        return baseView;
    }

    /** 标题栏：返回键关闭页面，标题为会话名称 */
    public void initView() {
        titleBar.setOnLeftClickListener(v -> {
            // getActivity returns null once the fragment is detached, so a late back click then
            // does nothing.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        ChatInfo chatInfo = getChatInfo();
        // Without a ChatInfo, the title keeps whatever the title bar already shows.
        if (chatInfo != null) {
            titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        }
    }

    public void loading() {
        // Skipping a missing or finishing activity avoids showing a dialog over a window that is
        // going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is built once with the current activity and then reused, and a loading call
        // while it is already showing does not stack a second one.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // With no dialog, or one that is already hidden, this does nothing, so it may follow any
        // request whether loading was shown or not.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** 分享的文章卡片：按文章 id 打开文章 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareArticle(ShareArticleEvent event) {
        startActivity(new Intent(getActivity(), NewsDetailActivity.class).putExtra("newsId", event.getLinkId()));
    }

    /** 本群的转诊患者卡片：如转诊群的病历入口，查到患者后打开其病历 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReferralPatient(RrseEvent event) {
        // Cards from another group are ignored, so only the open chat reacts even when several
        // chat fragments are registered. Neither the event's group id nor getChatInfo is checked
        // for null here.
        if (!event.getGroupId().equals(getChatInfo().getId())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("patNo", event.getPatNo());
        // The case lookup sends the patient number from the card. On success, the patNo passed to
        // FenraLiaV2Activity comes from the response's data object, not from the event.
        HttpClient.post(this, ApiUrls.patientCaseUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                // A failure only shows the server's message, and nothing opens.
                ToastUtils.show(getActivity(), msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> map) throws org.json.JSONException {
                // getJSONObject and getString throw JSONException when data or patNo is missing,
                // and the activity is then not started.
                startActivity(new Intent(getActivity(), FenraLiaV2Activity.class).putExtra("patNo", response.getJSONObject("data").getString("patNo")));
            }
        });
    }

    /** 组织邀请卡片：如扫到的邀请码，按邀请打开组织或其认证页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteOrg(InviteQrJoinOrgEvent event) {
        // Copies the card's fields into a QrNoEntity so that ScanResultHandler.openCycleByInvite
        // can handle it. Three fields are renamed: businessType goes into type, and orgId and
        // orgName go into compId and compName.
        QrNoEntity qrNo = new QrNoEntity();
        qrNo.setNo(event.getNo());
        qrNo.setType(event.getBusinessType());
        qrNo.setMark(event.getMark());
        qrNo.setCycleId(event.getCycleId());
        qrNo.setHospId(event.getHospId());
        qrNo.setHospName(event.getHospName());
        qrNo.setCompId(event.getOrgId());
        qrNo.setCompName(event.getOrgName());
        ScanResultHandler.openCycleByInvite(getActivity(), qrNo);
    }
}
