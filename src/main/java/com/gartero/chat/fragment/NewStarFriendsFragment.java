/*
 * Builds a screen with two sections: pending friend applications from the V2TIM friendship
 * manager, and recommended people fetched over HTTP. On the first resume it loads the
 * applications, marks them read and requests recommendations. Each section's header and list are
 * hidden when it has nothing to show. Accept and refuse buttons on application rows call the SDK
 * and then reload the applications. Tapping a row opens a detail activity, and its result (request
 * codes 4137, 4164, 4165) either triggers a reload or opens a private chat and finishes the host
 * activity. An EventBus subscriber, registered in onCreate and unregistered in onDestroy, flags
 * the selected recommendation as applied.
 */
package com.gartero.chat.fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.SearchFriendsActivity;
import com.gartero.chat.activity.contact.PhoneContactsActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.friend.FriendRemarkSetActivity;
import com.gartero.chat.activity.friend.FriendVerifyDetailActivity;
import com.gartero.chat.adapter.NewFriendAdapter;
import com.gartero.chat.adapter.RecommendPersonAdapter2;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.RecommendPersonEntity;
import com.gartero.chat.event.AddFriendEvent;
import com.gartero.chat.event.ApplyChangeEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.PermissionCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

import app.main.AppJumpHelper;
import app.main.PermissionHelper2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStarFriendsFragment extends BaseFragment2{
    /**
     * Makes onResume start the initial loads on the first resume only. After that, reloads come
     * only from activity results and row actions.
     */
    public boolean isFirst = true;

    @Override
    public boolean needLoadData() {
        return false;
    }

    /**
     * Holds the latest parsed recommendation list, replaced on every successful type-1 response.
     * The adapter is created once and then handed each new list.
     */
    public RecommendPersonAdapter2 suggestionAdapter;
    public List<RecommendPersonEntity> list;

    /**
     * Argument keys written by newInstance and read back into param1 and param2 in onCreate.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String param1;
    public String param2;

    @BindView(R.id.iv_add_tag)
    ImageView ivAddTag;
    @BindView(R.id.tv_tag_1)
    TextView tvTag1;
    @BindView(R.id.rv_newfriends)
    RecyclerView rvNewfriends;
    @BindView(R.id.tv_tag_2)
    TextView tvTag2;
    @BindView(R.id.rv_suggestions)
    RecyclerView rvSuggestions;

    /**
     * Requested before the phone contacts screen is opened from the add control.
     */
    public String[] permissions = {
            Manifest.permission.READ_CONTACTS
    };

    public NewFriendAdapter friendApplyAdapter;
    /**
     * The same list instance is given to NewFriendAdapter, so click positions index into it
     * directly. It holds only applications of type 1, and it is cleared and refilled in place
     * rather than replaced.
     */
    public List<V2TIMFriendApplication> friendApplications = new ArrayList<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewStarFriendsFragment.
     */
    public static NewStarFriendsFragment newInstance(String param1, String param2) {
        NewStarFriendsFragment fragment = new NewStarFriendsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_star_friends;
    }

    @Override
    public void onExtraData(final int type, final String... extras) {
        // A fresh empty map on every call, so the request carries no parameters.
        params = new HashMap<>();
        loading();
        // Only type 1 chooses an endpoint. Any other type reuses whatever requestTag already
        // holds.
        if (type == 1){
            requestTag = ApiUrls.findLikeUserUrl;
        }

        // On error the failure is only logged, and both sections keep their current visibility. On
        // success the body, type and extras are passed to handleJsonResponse.
        HttpClient.postRaw(NewStarFriendsFragment.this, requestTag, params,
                new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        LogUtils.log(
                                className, "onError:" + response.body()
                        );
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.log(className, "onSuccess:" + response.body());
                        hideLoading();
                        handleJsonResponse(type, response.body(), extras);
                    }
                }
        );
    }
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Both lists get vertical layout managers with nested scrolling turned off.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        rvNewfriends.setLayoutManager(linearLayoutManager);
        rvNewfriends.setHasFixedSize(true);
        rvNewfriends.setNestedScrollingEnabled(false);
        // 关注人
        LinearLayoutManager suggestionLayoutManager = new LinearLayoutManager(getActivity());
        suggestionLayoutManager.setSmoothScrollbarEnabled(true);
        rvSuggestions.setLayoutManager(suggestionLayoutManager);
        rvSuggestions.setHasFixedSize(true);
        rvSuggestions.setNestedScrollingEnabled(false);
        // initViews runs from onActivityCreated, and onResume also marks applications read on the
        // first resume, so this call can repeat. Repeating it is harmless because it only sets a
        // read flag.
        markApplicationsRead();
    }

    @Override
    public void onResponseSuccess(int type, JSONObject responseObject, String msg,
                                  String... extraData) throws JSONException {
        // Only type 1 is handled. A response without data.list throws JSONException out of this
        // method.
        if (type == 1) {
            list = JsonUtils.fromJsonList(
                    responseObject.getJSONObject("data").getJSONArray("list").toString(),
                    RecommendPersonEntity.class
            );
            if (list.size() > 0) {
                // Catching here absorbs exceptions such as a NullPointerException when unbind has
                // already cleared the bound views.
                try {
                    tvTag2.setVisibility(View.VISIBLE);
                    rvSuggestions.setVisibility(View.VISIBLE);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                // Called only for a non-empty list. An empty list just hides the header and the
                // list.
                refreshList();
            } else {
                try {
                    tvTag2.setVisibility(View.GONE);
                    rvSuggestions.setVisibility(View.GONE);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches all applications, keeps those of type 1, and shows or hides the section to match. An
     * SDK error only hides the loading indicator.
     */
    public final void loadFriendApplications() {
        loading();
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                hideLoading();
                // When the SDK list is empty, the method returns before clearing, so
                // friendApplications keeps its earlier entries while the section is hidden.
                if (v2TIMFriendApplicationResult.getFriendApplicationList().isEmpty()) {
                    try {
                        tvTag1.setVisibility(View.GONE);
                        rvNewfriends.setVisibility(View.GONE);
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    // The list is cleared in place because the adapter holds this same instance.
                    // Assigning a new list would leave the adapter on the old one.
                    friendApplications.clear();
                    for (V2TIMFriendApplication v2TIMFriendApplication : v2TIMFriendApplicationResult.getFriendApplicationList()) {
                        // Only type 1 is kept. For example, results with types 1, 2, 1 leave two
                        // entries, and results with types 2, 2 leave none, which hides the
                        // section.
                        if (v2TIMFriendApplication.getType() == 1){
                            friendApplications.add(v2TIMFriendApplication);
                        }
                    }
                    if (friendApplications.size() > 0) {
                        try {
                            tvTag1.setVisibility(View.VISIBLE);
                            rvNewfriends.setVisibility(View.VISIBLE);
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                        }
                        refreshFriendList();
                    } else {
                        try {
                            tvTag1.setVisibility(View.GONE);
                            rvNewfriends.setVisibility(View.GONE);
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                hideLoading();
            }
        });
    }

    /**
     * Marks all applications read. On success it posts ApplyChangeEvent on the default bus, and
     * failures are ignored.
     */
    public final void markApplicationsRead() {
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ApplyChangeEvent());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Handles a tap on the agree or refuse view of an application row. The position is looked up
     * in friendApplications, which is the adapter's own list.
     */
    private void onFriendApplyChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_agree){
            // The application is captured before the async call, so the success callback still
            // reads this entry even though the reload later refills the list.
            final V2TIMFriendApplication application = friendApplications.get(position);
            V2TIMManager.getFriendshipManager().acceptFriendApplication(
                    application,
                    1, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                        @Override
                        public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                            try {
                                // A JSONException from the tag update is caught on its own, so the
                                // toast and the remark screen still follow.
                                AppJumpHelper.updateUserTag(mActivity, application.getUserID());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                ToastUtil.toastShortMessage("已添加");
                                Intent remarkIntent=new Intent(getActivity(), FriendRemarkSetActivity.class);
                                remarkIntent.putExtra("friendRemark", application.getAddWording());
                                remarkIntent.putExtra("uuid", application.getUserID());
                                remarkIntent.putExtra("type", 1);
                                // The remark screen's result arrives in onActivityResult under
                                // 4165.
                                startActivityForResult(remarkIntent, 4165);

                            }catch (
                                    Exception e) {
                                e.printStackTrace();
                            }
                            // This runs last because it clears and refills friendApplications.
                            loadFriendApplications();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            hideLoading();
                            ToastUtils.show(getActivity(), "添加失败：" + code + " " + desc);
                        }
                    });

        } else if (id == R.id.iv_refuse) {
            // The application is read at tap time. On success the list is reloaded, which also
            // hides the section if nothing of type 1 remains.
            V2TIMManager.getFriendshipManager().refuseFriendApplication(friendApplications.get(position), new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                @Override
                public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                    ToastUtils.show(getActivity(), "已拒绝");
                    loadFriendApplications();
                }

                @Override
                public void onError(int code, String desc) {
                    hideLoading();
                    ToastUtils.show(getActivity(), "拒绝失败：" + code + " " + desc);
                }
            });
        }
    }

    public final void refreshFriendList() {
        // Returns early when the views are not bound yet or have been cleared by unbind.
        if (rvNewfriends == null) {
            return;
        }
        // The first call builds the adapter on friendApplications and wires its listeners. Later
        // calls re-pass the same list and redraw.
        if (friendApplyAdapter == null) {
            friendApplyAdapter = new NewFriendAdapter(friendApplications, getActivity());
            rvNewfriends.setAdapter(friendApplyAdapter);

            friendApplyAdapter.setOnItemClickListener((adapter, view, position) -> openFriendVerify(adapter, view, position));

            // Child click listeners fire only for the ids registered here, namely refuse and
            // agree.
            friendApplyAdapter.addChildClickViewIds(R.id.iv_refuse, R.id.iv_agree);

            friendApplyAdapter.setOnItemChildClickListener((adapter, view, position) -> onFriendApplyChildClick(adapter, view, position));
        } else {
            friendApplyAdapter.setNewInstance(friendApplications);
            friendApplyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the tapped application's fields and the application object itself. The result comes
     * back under 4164.
     */
    private void openFriendVerify(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent friendVerifyIntent=new Intent(getActivity(), FriendVerifyDetailActivity.class);
        friendVerifyIntent.putExtra("uuid", friendApplications.get(position).getUserID());
        friendVerifyIntent.putExtra("remark", friendApplications.get(position).getAddWording());
        friendVerifyIntent.putExtra("faceUrl", friendApplications.get(position).getFaceUrl());
        friendVerifyIntent.putExtra("nickname", friendApplications.get(position).getNickname());
        friendVerifyIntent.putExtra("entity", friendApplications.get(position));
        friendVerifyIntent.putExtra("type", 1);
        startActivityForResult(friendVerifyIntent, 4164);
    }

    public final void refreshList() {
        // Same early return as refreshFriendList when the suggestions view is not bound.
        if (rvSuggestions == null) {
            return;
        }
        if (suggestionAdapter == null) {
            suggestionAdapter = new RecommendPersonAdapter2(list, mActivity);
            rvSuggestions.setAdapter(suggestionAdapter);
            suggestionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                        int position) {
                    // The tapped entity is remembered so that a later AddFriendEvent can be
                    // matched against it by uuid.
                    selectedPerson = list.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", list.get(position).getUuid());
                    openActivityForResult(getActivity(), FriendCircleV2Activity.class, bundle, 4137);
                }
            });
        } else {
            // Replaces the adapter's data with the newly parsed list.
            suggestionAdapter.setList(list);
        }
    }
    /**
     * The last recommended person tapped, or null if none. It is used only by addFriend.
     */
    public RecommendPersonEntity selectedPerson;
    /**
     * Runs on the main thread so the adapter can redraw here. If the event uuid equals the
     * selected person's uuid (for example both are "a"), that entity is flagged as applied in
     * place and redrawn. A different uuid changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFriend(AddFriendEvent event) {
        if (event == null) {
            return;
        }
        if (selectedPerson == null) {
            return;
        }
        if (TextUtils.equals(event.getUuid(), selectedPerson.getUuid())) {
            selectedPerson.setApply(true);
            if (suggestionAdapter != null) {
                suggestionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binds layout managers and marks applications read once the host activity exists.
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. 4137 re-requests recommendations. Other codes, including
        // 4101 from the contacts screen, do nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 4137){
            onExtraData(1);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4164){
            loadFriendApplications();
            if (data != null){
                ChatUiUtils.openPrivateChat(data.getStringExtra("uuid"), getActivity(), "");
                mActivity.finish();
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 4165){
             loadFriendApplications();
            if (data != null){
                ChatUiUtils.openPrivateChat(data.getStringExtra("uuid"), getActivity(), "");
                mActivity.finish();
            }
        }
    }

    @OnClick({R.id.tv_search, R.id.ctrl_add})
    public void onClick(View view) {
        int id = view.getId();
        // ctrl_add asks for READ_CONTACTS and opens the contacts screen under 4101 once granted. A
        // refusal does nothing, and tv_search opens the friend search.
        if (id != R.id.ctrl_add) {
            if (id == R.id.tv_search) {
                startActivity(new Intent(mActivity, SearchFriendsActivity.class));
            }
        }else {
            PermissionHelper2.requestPermissions(getActivity(), permissions, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    openActivityForResult(
                            getActivity(), PhoneContactsActivity.class, null,
                            4101
                    );
                }

                @Override
                public void onAllRefused() {

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without it, addFriend never receives events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the loads start, so later resumes skip all three calls.
        if (isFirst){
            isFirst = false;
            loadFriendApplications();
            markApplicationsRead();
            onExtraData(1);
        }
    }
}
