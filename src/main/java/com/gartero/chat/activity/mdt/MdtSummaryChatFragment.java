/*
 * Shows a list of meeting-summary chat messages in a RecyclerView, with a timestamp label only
 * where enough time has passed since the last label. Callers hand the list in through setMessages.
 * initData then sets the layout manager and calls refreshMessages. That method writes formatted
 * times into the message objects and either creates the adapter or gives it the list again.
 * Arguments saved by newInstance are read back in onCreate. Audio playback stops when the fragment
 * pauses.
 */
package com.gartero.chat.activity.mdt;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartero.chat.R;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.MdtSummaryChatMsgEntity;
import com.gartero.chat.utils.DateUtils2;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;

import java.util.List;

import app.chat.summary.ChatSummaryAdapter;

/**
 * 会议纪要发言列表
 */
public class MdtSummaryChatFragment extends BaseFragment2 {

    /**
     * Filled in by the view binding from R.id.rv_chat; it must be bound before initView or
     * refreshMessages touches it.
     */
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    /**
     * Created lazily by the first refreshMessages call, and reused afterwards.
     */
    public ChatSummaryAdapter adapter;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String param1;
    public String param2;

    /**
     * Shared with the adapter and changed in place by refreshMessages, which writes timeFormat
     * into these entities.
     */
    public List<MdtSummaryChatMsgEntity> messages;

    public MdtSummaryChatFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MdtSummaryChatFragment.
     */
    public static MdtSummaryChatFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they survive the fragment being recreated; onCreate
        // reads them back under the same keys.
        MdtSummaryChatFragment fragment = new MdtSummaryChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mdt_summary_chat;
    }

    @Override
    public void initData() {
        // The layout manager must be set before refreshMessages attaches the adapter, so the order
        // of these two calls matters.
        initView();
        refreshMessages();
    }


    /**
     * Only stores the list. Nothing is redrawn until refreshMessages runs, either from initData or
     * when called directly.
     */
    public void setMessages(List<MdtSummaryChatMsgEntity> messages) {
        this.messages = messages;
    }

    public final void refreshMessages() {
        // Holds the timestamp, in seconds, of the last message that got a label. Zero means no
        // label has been given yet, so the first message is always labelled.
        long timestamp = 0;
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                //不显示5分钟内的时间
                if (timestamp == 0 || messages.get(i).getTimestamp() - timestamp >= 5 * 60) {
                    String date = DateUtils2.formatShortDateTimeFromSeconds(messages.get(i).getTimestamp());
                    messages.get(i).setTimeFormat(date);
                    timestamp = messages.get(i).getTimestamp();
                }
            }
        }
        // The first call builds the adapter, possibly around a null list. Later calls hand over
        // the current list through setNewData instead of creating another adapter.
        if (adapter == null) {
            adapter = new ChatSummaryAdapter(messages, getActivity());
            rvChat.setAdapter(adapter);
        } else {
            adapter.setNewData(messages);
        }
    }

    public void initView() {
        rvChat.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is not created through newInstance, there are no arguments and both
        // params stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared AudioPlayer whenever the fragment leaves the foreground, so audio
        // started from this list does not keep playing.
        AudioPlayer.getInstance().stopPlay();
    }
}
