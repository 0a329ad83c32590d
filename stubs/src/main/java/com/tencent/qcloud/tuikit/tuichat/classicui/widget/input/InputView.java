// Stand-in for TUIKit TUIChat: the chat input panel (text box, send, "more" actions); its views are built in code.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.interfaces.InputMoreCallback;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ReferralCallback;
import com.tencent.qcloud.tuikit.tuichat.interfaces.SendFileCallback;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {
    public static final int ACTION_SEND_FILE = 1;
    public static final int ACTION_COMMON_REPLY = 2;
    public static final int ACTION_REFERRAL = 3;
    public static final int ACTION_VOICE_CALL = 4;
    public static final int ACTION_VIDEO_CALL = 5;

    public interface MessageHandler {
        void sendMessage(TUIMessageBean msg);
    }

    private final TIMMentionEditText textInput;
    private final Button sendButton;
    private final Button moreButton;
    private final LinearLayout moreGroup;
    private final android.widget.FrameLayout replyPanel;
    private final TextView llAuthStatus;
    private final TextView llMdtComment;
    private MessageHandler messageHandler;
    private InputMoreCallback inputMoreCallback;
    private SendFileCallback sendFileCallback;
    private ReferralCallback referralCallback;
    private final List<InputMoreActionUnit> moreActions = new ArrayList<>();
    private boolean audioDisabled, emojiDisabled, moreDisabled, sendFileDisabled, commonReplyDisabled = false,
            referralDisabled = true, voiceCallDisabled, videoCallDisabled, videoRecordDisabled;
    private boolean firstReplyToPatient;
    private int callStatus;
    private String mdtOrderId, talkOrderId, teamId;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = ScreenUtil.dip2px(6);
        llAuthStatus = new TextView(context);
        llAuthStatus.setText("完成认证后才可发言");
        llAuthStatus.setPadding(pad, pad, pad, pad);
        llAuthStatus.setVisibility(GONE);
        addView(llAuthStatus);
        llMdtComment = new TextView(context);
        llMdtComment.setText("发表意见");
        llMdtComment.setPadding(pad, pad, pad, pad);
        llMdtComment.setVisibility(GONE);
        addView(llMdtComment);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moreButton = new Button(context);
        moreButton.setText("+");
        row.addView(moreButton);
        textInput = new TIMMentionEditText(context);
        row.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        row.addView(sendButton);
        moreGroup = new LinearLayout(context);
        moreGroup.setOrientation(HORIZONTAL);
        moreGroup.setVisibility(GONE);
        addView(moreGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // the quick replies' panel, where the input shows other.ui.CommonReplyInChatFragment
        replyPanel = new android.widget.FrameLayout(context);
        replyPanel.setId(View.generateViewId());
        replyPanel.setVisibility(GONE);
        addView(replyPanel, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(240)));
        sendButton.setOnClickListener(v -> sendText());
        moreButton.setOnClickListener(v -> {
            hideSoftInput();
            refreshMoreActions();
            moreGroup.setVisibility(moreGroup.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
        refreshMoreActions();
    }

    private void sendText() {
        String text = textInput.getText() == null ? "" : textInput.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || messageHandler == null) return;
        messageHandler.sendMessage(ChatMessageBuilder.buildTextMessage(text));
        if (firstReplyToPatient) org.greenrobot.eventbus.EventBus.getDefault().post(new com.gartero.chat.event.ReplyToPatientEvent(1));
        textInput.setText("");
        textInput.clearMentions();
    }

    private void addAction(int id, String title, View.OnClickListener click) {
        InputMoreActionUnit unit = new InputMoreActionUnit();
        unit.setActionId(id);
        unit.setTitle(title);
        unit.setmCallStatus(callStatus);
        unit.setOnClickListener(click);
        moreActions.add(unit);
    }

    /** Rebuilds the "more" entries from what is enabled. */
    private void refreshMoreActions() {
        moreActions.clear();
        if (!sendFileDisabled) {
            addAction(ACTION_SEND_FILE, "文件", v -> {
                if (sendFileCallback != null) sendFileCallback.onSendFile();
                else startSendFile();
            });
        }
        if (!commonReplyDisabled) {
            addAction(ACTION_COMMON_REPLY, "常用语", v -> showCommonReplies());
        }
        if (!referralDisabled) {
            addAction(ACTION_REFERRAL, "转诊", v -> {
                if (referralCallback != null) referralCallback.onReferralClick();
            });
        }
        if (!voiceCallDisabled) addAction(ACTION_VOICE_CALL, "语音通话", null);
        if (!videoCallDisabled) addAction(ACTION_VIDEO_CALL, "视频通话", null);
        moreGroup.removeAllViews();
        for (InputMoreActionUnit unit : moreActions) {
            Button b = new Button(getContext());
            b.setText(unit.getTitle());
            b.setEnabled(unit.getOnClickListener() != null && callStatus == 0);
            b.setOnClickListener(v -> {
                moreGroup.setVisibility(GONE);
                unit.getOnClickListener().onClick(v);
            });
            moreGroup.addView(b);
        }
        moreButton.setVisibility(moreDisabled || moreActions.isEmpty() ? GONE : VISIBLE);
    }

    /** Shows the quick replies in the input's panel: a tapped one is sent through the handler, the panel's footer opens their manager (the callback's onCommonReplyClick). */
    private void showCommonReplies() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof FragmentActivity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof FragmentActivity)) return;
        if (replyPanel.getChildCount() == 0) {
            other.ui.CommonReplyInChatFragment replies = other.ui.CommonReplyInChatFragment.newInstance("", "", inputMoreCallback);
            replies.setMessageHandler(msg -> { if (messageHandler != null) messageHandler.sendMessage(msg); });
            ((FragmentActivity) c).getSupportFragmentManager().beginTransaction().add(replyPanel.getId(), replies).commitAllowingStateLoss();
        }
        replyPanel.setVisibility(VISIBLE);
    }

    public MessageHandler getMessageHandler() { return messageHandler; }

    public void setMessageHandler(MessageHandler handler) { this.messageHandler = handler; }

    public TIMMentionEditText getInputText() { return textInput; }

    /** Adds "@name " for the user userId. */
    public void addInputText(String name, String userId) {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(userId)) return;
        textInput.addMention(TextUtils.isEmpty(name) ? userId : name, userId);
    }

    public void appendText(String text) {
        if (text != null) textInput.append(text);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        textInput.clearFocus();
        replyPanel.setVisibility(GONE);
    }

    /**
     * This stub only records the flag, which isAudioDisabled reads back; it has no voice button to
     * hide, unlike TUIKit's input view, which hides its voice-input button when audio is disabled.
     */
    public void disableAudioInput(boolean disable) { audioDisabled = disable; }

    /**
     * This stub only records the flag, which isEmojiDisabled reads back; it has no emoji button to
     * hide, unlike TUIKit's input view, which hides its emoji button when emoji input is disabled.
     */
    public void disableEmojiInput(boolean disable) { emojiDisabled = disable; }

    public void disableMoreInput(boolean disable) {
        moreDisabled = disable;
        refreshMoreActions();
    }

    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
        refreshMoreActions();
    }

    public void disableCommonReplyAction(boolean disable) {
        commonReplyDisabled = disable;
        refreshMoreActions();
    }

    public void disableReferralAction(boolean disable) {
        referralDisabled = disable;
        refreshMoreActions();
    }

    public void disableVoiceCallAction(boolean disable) {
        voiceCallDisabled = disable;
        refreshMoreActions();
    }

    public void disableVideoCallAction(boolean disable) {
        videoCallDisabled = disable;
        refreshMoreActions();
    }

    public void disableVideoRecordAction(boolean disable) { videoRecordDisabled = disable; }

    public boolean isAudioDisabled() { return audioDisabled; }

    public boolean isEmojiDisabled() { return emojiDisabled; }

    public boolean isVideoRecordDisabled() { return videoRecordDisabled; }

    public List<InputMoreActionUnit> getExtensionInputMoreList() { return moreActions; }

    public View getLlAuthStatus() { return llAuthStatus; }

    public View getLlMdtComment() { return llMdtComment; }

    /** With the whole group muted, only the owner (or an MDT admin) may type. */
    public void isAllMutedEvent(boolean allMuted, boolean isOwner) {
        boolean canType = !allMuted || isOwner;
        textInput.setEnabled(canType);
        sendButton.setEnabled(canType);
        textInput.setHint(canType ? "" : "全员禁言中");
    }

    /** A user without verified identity sees the notice instead of the text box. */
    public void setAuthView(boolean authed) {
        llAuthStatus.setVisibility(authed ? GONE : VISIBLE);
        textInput.setEnabled(authed);
        sendButton.setEnabled(authed);
    }

    /** A visitor can't type; the MDT comment entry shows instead. */
    public void setVisitorView(boolean visitor) {
        textInput.setEnabled(!visitor);
        sendButton.setEnabled(!visitor);
        moreButton.setEnabled(!visitor);
        llMdtComment.setVisibility(visitor ? VISIBLE : GONE);
    }

    public void setFirstReplyToPatient(boolean first) { this.firstReplyToPatient = first; }

    public boolean isFirstReplyToPatient() { return firstReplyToPatient; }

    public void setInputMoreFuncCallback(InputMoreCallback callback) { this.inputMoreCallback = callback; }

    public void setmInputMoreSendFileCallback(SendFileCallback callback) { this.sendFileCallback = callback; }

    public void setmReferralCallback(ReferralCallback callback) {
        this.referralCallback = callback;
        refreshMoreActions();
    }

    public void setmCallStatus(int callStatus) {
        this.callStatus = callStatus;
        refreshMoreActions();
    }

    public void setMdtOrderId(String mdtOrderId) { this.mdtOrderId = mdtOrderId; }

    public String getMdtOrderId() { return mdtOrderId; }

    public void setTalkOrderId(String talkOrderId) { this.talkOrderId = talkOrderId; }

    public String getTalkOrderId() { return talkOrderId; }

    public void setTeamId(String teamId) { this.teamId = teamId; }

    public String getTeamId() { return teamId; }

    /** Lets the user pick a file, then sends it as a file message through the handler. */
    public void startSendFile() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof FragmentActivity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof FragmentActivity)) return;
        FilePicker picker = new FilePicker();
        picker.inputView = this;
        ((FragmentActivity) c).getSupportFragmentManager().beginTransaction().add(picker, "tuichat_file_picker").commitAllowingStateLoss();
    }

    void onFilePicked(Uri uri) {
        try {
            String name = "file";
            try (Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int i = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (i >= 0) name = cursor.getString(i);
                }
            }
            File dir = new File(getContext().getCacheDir(), "file");
            if (!dir.exists() && !dir.mkdirs()) return;
            File out = new File(dir, name);
            try (InputStream in = getContext().getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            if (messageHandler != null) messageHandler.sendMessage(ChatMessageBuilder.buildFileMessage(out.getAbsolutePath()));
        } catch (Exception e) {
            TUIChatLog.e("InputView", "send file failed: " + e);
        }
    }

    /** A fragment without view that asks the system for a file and hands it back. */
    public static class FilePicker extends Fragment {
        private static final int REQUEST = 4101;
        InputView inputView;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && inputView != null) {
                inputView.onFilePicked(data.getData());
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
