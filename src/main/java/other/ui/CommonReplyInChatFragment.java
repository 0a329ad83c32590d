/*
 * Fetches a list of text entries from a server and shows them in a RecyclerView; tapping an entry
 * sends its text as a chat text message and hides the keyboard. onCreateView binds rv_recycle and
 * registers the fragment on the default EventBus. onActivityCreated then reads the token and
 * starts the first fetch, and each RefreshEvent fetches again. getReplyData fills mData and hands
 * it to setAdapter, which builds the adapter once and afterwards only replaces its list.
 */
package other.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import androidx.annotation.Nullable;

import com.gartero.chat.event.RefreshEvent;
import com.tencent.qcloud.tuikit.tuichat.interfaces.InputMoreCallback;

import com.gartero.chat.adapter.CommonReplyAdapter;

import api.ApiUrls;

import app.clinic.Note;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面常用回复语
 * A simple {@link Fragment} subclass.
 * Use the {@link CommonReplyInChatFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommonReplyInChatFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView rv_recycle;
    /**
     * Created on the first successful fetch and cleared on later ones, so the same list object is
     * kept across refreshes.
     */
    private List<Note> mData;
    private CommonReplyAdapter mAdapter;
    private String mParam1;
    private String mParam2;

    private SharedPreferences sp;
    /**
     * Stays null until onActivityCreated reads it from preferences; getReplyData builds the Bearer
     * header from whatever value it holds at call time.
     */
    private String token = null;
    private InputMoreCallback callback;
    private InputView.MessageHandler mMessageHandler;

    private void getReplyData(){
        // Tagged with this fragment and posted with an empty JSON object as the body.
        PostRequest<String> request = OkGo.<String>post(ApiUrls.speakCommonListUrl).tag(this)
                .headers("token", "Bearer " + token);
        JSONObject object = new JSONObject(new HashMap());
        request.upJson(object).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // An empty body shows a toast; a body whose code is not 200 is dropped without any
                // message.
                if(TextUtils.isEmpty(response.body())){
                    ToastUtil.toastShortMessage("系统出小差了");
                }else {
                    try {
                        // Each entry must have id, content and uuid as strings and addTime as an
                        // int; a missing or mistyped key throws JSONException, which is only
                        // printed, leaving mData partly filled and setAdapter not called.
                        JSONObject object1 = new JSONObject(response.body());
                        //200-成功
                        if (200 == object1.getInt("code")) {
                            if(mData == null){
                                mData = new ArrayList<>();
                            }else {
                                mData.clear();
                            }
                            JSONObject object2 = object1.getJSONObject("data");
                            JSONArray jsonArray = object2.getJSONArray("list");
                            // Entries are copied in server order, so a list of three objects gives
                            // mData three Notes in that order.
                            for(int i = 0; i< jsonArray.length(); i++){
                                JSONObject object3 = jsonArray.getJSONObject(i);
                                Note commonReply = new Note();
                                commonReply.setId(object3.getString("id"));
                                commonReply.setContent(object3.getString("content"));
                                commonReply.setUuid(object3.getString("uuid"));
                                commonReply.setAddTime(object3.getInt("addTime"));
                                mData.add(commonReply);
                            }
                            setAdapter();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommonReplyInChatFragment.
     */
    public static CommonReplyInChatFragment newInstance(String param1, String param2, InputMoreCallback callback) {
        CommonReplyInChatFragment fragment = new CommonReplyInChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setCallback(callback);
        fragment.setArguments(args);
        return fragment;
    }

    public CommonReplyInChatFragment() {
        // Required empty public constructor
    }

    private void setAdapter(){
        // Only the first call builds the adapter, layout manager and footer; later calls just hand
        // mData to setList.
        if(mAdapter == null){
            // With no activity attached, nothing is built and mAdapter stays null, so the next
            // successful fetch tries again.
            if(getActivity() == null){
                return;
            }
            mAdapter = new CommonReplyAdapter(getActivity(), mData);
            rv_recycle.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
            // Inflated with no parent and attached as the adapter's footer, so it follows the last
            // entry.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_common_reply, null);
            mAdapter.addFooterView(view);
            rv_recycle.setAdapter(mAdapter);
            // The tapped position's Note supplies the text; the message is sent only when a
            // handler has been set, while the keyboard is hidden whenever a callback exists.
            mAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if(mMessageHandler != null){
                    mMessageHandler.sendMessage(ChatMessageBuilder.buildTextMessage(mAdapter.getItem(position).getContent()));
                }
                if(callback != null){
                    callback.onHideKeyboard();
                }
            });
            // The footer does nothing unless a callback was given; with one, it reports the footer
            // tap and then hides the keyboard.
            view.setOnClickListener(view1 -> {
                if(callback != null){
                    callback.onCommonReplyClick();
                    callback.onHideKeyboard();
                }
            });
        }else {
            // Later fetches reuse the existing adapter, listeners and footer, and only pass the
            // refreshed list.
            mAdapter.setList(mData);
        }
    }

    /**
     * Delivered on the main thread, so the fetch and the UI update it leads to start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCrEvent(RefreshEvent event){
        // A null event is ignored; any other RefreshEvent, whatever it holds, triggers a new
        // fetch.
        if(event == null){
            return;
        }
        getReplyData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before getReplyData, because the request header is built from token.
        sp = getActivity().getSharedPreferences("ilinkchat", Context.MODE_PRIVATE);
        token = sp.getString("API_TOKEN", "");
        getReplyData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater. inflate(R.layout.fragment_common_reply_in_chat, container, false);
        rv_recycle = (RecyclerView) view.findViewById(R.id.rv_recycle);
        // The check prevents a second registration when the view is created again for the same
        // fragment, since unregistering happens only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so no refresh events reach the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also called by newInstance; the callback is kept as a field, not in the arguments bundle.
     */
    public void setCallback(InputMoreCallback callback) {
        this.callback = callback;
    }

    /**
     * Without a handler, tapping an entry only hides the keyboard and sends nothing.
     */
    public void setMessageHandler(InputView.MessageHandler mMessageHandler) {
        this.mMessageHandler = mMessageHandler;
    }
}
