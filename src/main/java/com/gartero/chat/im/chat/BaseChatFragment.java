package com.gartero.chat.im.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.gartero.chat.entity.ConsultEntity;
import com.gartero.chat.utils.DialogUtils;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.fragments.BaseFragment;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

/**
 * 聊天 Fragment 基类：标题栏在上、聊天视图在下；子类在 onCreateView 中读参数后调用 initView。
 * chatView 与 chatLayout 是同一个聊天视图。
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
        layout.addView(chatView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        chatLayout = chatView;
        baseView = layout;
        return baseView;
    }

    /** 标题栏：返回键关闭页面，标题为会话名称 */
    public void initView() {
        titleBar.setOnLeftClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        ChatInfo chatInfo = getChatInfo();
        if (chatInfo != null) {
            titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        }
    }

    public void loading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
