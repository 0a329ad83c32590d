/*
 * Shows the incoming friend applications held by the IM SDK and lets the user accept, refuse or
 * open each one. initView2 sets up the list and calls loadFriendApplications, which refills the
 * shared friendApplications list with incoming applications only, and refreshList then binds that
 * list to the adapter. AcceptCallback and RefuseCallback read the same list by index and trigger
 * reloads. Results with request codes 4164 (friend home) and 4165 (remark screen) reload the list
 * when OK. The add-contacts row asks for READ_CONTACTS before opening PhoneContactsActivity, and
 * handleMessage2 posts the search text as a phone lookup.
 */
package com.gartero.chat.activity.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.SearchFriendsActivity;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.adapter.NewFriendAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import androidx.annotation.Nullable;

import api.ApiUrls;
import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Lists incoming friend applications and lets the user accept or refuse them.
public class NewFriendsActivity extends BaseCommonActivity {

    /**
     * The msgType that handleMessage2 maps to the phone lookup request.
     */
    public int loadType = 6;
    /**
     * Only READ_CONTACTS is requested, through PermissionX, before the phone contacts screen
     * opens.
     */
    public String[] permissions = new String[] {
        Manifest.permission.READ_CONTACTS,

    };

    @BindView(R.id.iv_back) ImageView ivBack;

    @BindView(com.gartero.chat.R.id.tv_title) TextView tvTitle;


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ctrl_add)
    ConstraintLayout ctrlAdd;
    @BindView(R.id.rv_newfriends)
    RecyclerView rvNewfriends;
    @BindView(R.id.rv_suggestions)
    RecyclerView rvSuggestions;

    @BindView(R.id.tv_tag_1)
    TextView tvTag1;
    @BindView(R.id.tv_tag_2)
    TextView tvTag2;

    public NewFriendAdapter friendAdapter;
    /**
     * This list object is shared with the adapter and, through getApplications, with both
     * callbacks. loadFriendApplications clears and refills it in place, so the adapter keeps
     * pointing at the same object.
     */
    public List<V2TIMFriendApplication> friendApplications = new ArrayList<>();

    /**
     * Returns false and shows a toast when the trimmed search text is empty. Any non-blank text
     * returns true.
     */
    @Override
    public boolean isBackEnabled() {
        boolean flag = true;
        String query = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            ToastUtils.show(getApplicationContext(), "请输入查询内容");
            flag = false;
        }
        return flag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friends;
    }

    @Override
    public void handleMessage2(int msgType, String ...mData) {
        // A fresh map is made on each call. For msgType 6 it holds the trimmed search text under
        // "phone", and cachedString becomes the phone lookup URL. Any other msgType posts an empty
        // map to whatever cachedString already holds.
        dataMap = new HashMap<>();
        if (msgType == loadType) {
            showLoading();
            cachedString = ApiUrls.findImUserByPhoneUrl;
            dataMap.put("phone", etSearch.getText().toString().trim());
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The raw body goes to handleResponseString together with the msgType of the
                // request.
                handleResponseString(msgType, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        ivRight.setImageResource(R.drawable.ic_add_friend);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("新的好友");

        // Layout of the friend application list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        rvNewfriends.setLayoutManager(layoutManager);
        rvNewfriends.setHasFixedSize(true);
        rvNewfriends.setNestedScrollingEnabled(false);

        // The two SDK calls start one after the other and neither waits for the other.
        loadFriendApplications();
        markApplicationsRead();
    }

    @Override
    public void onSuccess2(int msgType, JSONObject jsonObject, String retMsg, String ...args) throws JSONException {

    }

    @Override
    public void onSuccessObject(int msgType, Object object, String mRetMsg, String ...mF) {

    }

    // Asks for the contacts permission and opens the phone contacts list once it is granted.
    public final void requestContactsPermission() {
        // Both tint colours are colorAccent. With explainReasonBeforeRequest, the rationale dialog
        // appears before the system prompt. Permanently denied permissions lead to the settings
        // dialog, and the final outcome goes to handlePermissionResult.
        com.permissionx.guolindev.PermissionX.init(this).permissions(permissions)
            .setDialogTintColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent), androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
            .explainReasonBeforeRequest()
            .onExplainRequestReason((scope, deniedList) -> showRationaleDialog(scope, deniedList))
            .onForwardToSettings((scope, deniedList) -> showForwardToSettingsDialog(scope, deniedList))
            .request((allGranted, grantedList, deniedList) ->
                handlePermissionResult(allGranted, grantedList, deniedList)
            );
    }

    public final void loadFriendApplications() {
        showLoading();
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new
            V2TIMValueCallback<V2TIMFriendApplicationResult>() {
                @Override
                public void onSuccess(V2TIMFriendApplicationResult application) {
                    dismissLoading();
                    // An empty SDK result hides the header tag and the list, then returns early
                    // without clearing friendApplications.
                    if (application.getFriendApplicationList().isEmpty()) {
                        tvTag1.setVisibility(View.GONE);
                        rvNewfriends.setVisibility(View.GONE);
                        return;
                    }
                    getApplications(NewFriendsActivity.this).clear();
                    for (V2TIMFriendApplication v2TIMFriendApplication : application.getFriendApplicationList()) {
                        // Only incoming (COME_IN) applications are kept. For example, a result
                        // with 3 applications of which 2 are incoming shows 2 rows. A non-empty
                        // result can still leave the list empty, and the else branch below covers
                        // that case.
                        if (v2TIMFriendApplication.getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                            getApplications(NewFriendsActivity.this).add(v2TIMFriendApplication);
                        }

                    }
                    if (getApplications(NewFriendsActivity.this).size() > 0) {
                        tvTag1.setVisibility(View.VISIBLE);
                        rvNewfriends.setVisibility(View.VISIBLE);
                        refreshListInternal(NewFriendsActivity.this);
                    }   else {
                        tvTag1.setVisibility(View.GONE);
                        rvNewfriends.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(int code, String desc) {
                    // On failure only the loading is dismissed. The list and its visibility stay
                    // as they were.
                    dismissLoading();
                }
            });
    }

    public final void markApplicationsRead() {
        // Both callbacks are empty, so neither success nor failure of marking the applications
        // read changes anything on screen.
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public static void showRationaleDialog(ExplainScope scope, List<String> deniedList) {
        String message = "需要您同意以下权限才能正常使用";
        scope.showRequestReasonDialog(deniedList, message, "允许", "取消");
    }

    public static void showForwardToSettingsDialog(ForwardScope scope, List<String> deniedList) {
        String message = "您需要去设置手动开启权限";
        scope.showForwardToSettingsDialog(deniedList, message, "我已明白", "取消");
    }

    private void handlePermissionResult(boolean allGranted, List<String> grantedList,
                                        List<String> deniedList) {
        if (allGranted) {
            // 所有权限都成功了
            openActivityForResult(PhoneContactsActivity.class, null, 4101);
        } else {
            // On any denial, the current time in milliseconds is stored under this key. Full
            // success instead opens PhoneContactsActivity with request code 4101.
            PrefUtils.putLong2("SP_PERMISSION_APPLY_TIME_READ_CONTACTS", System.currentTimeMillis());
        }
    }

    private void openFriendHome(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(NewFriendsActivity.this, FriendHomeActivity.class);
        // Each extra is read from the same list entry. The whole application is also passed as
        // "entity", and the screen is opened with request code 4164 so that a RESULT_OK reloads
        // the list.
        intent.putExtra("uuid", friendApplications.get(position).getUserID());
        intent.putExtra("remark", friendApplications.get(position).getAddWording());
        intent.putExtra("faceUrl", friendApplications.get(position).getFaceUrl());
        intent.putExtra("nickname", friendApplications.get(position).getNickname());
        intent.putExtra("entity", friendApplications.get(position));
        intent.putExtra("type", 1);

        startActivityForResult(intent, 4164);
    }

    private void handleApplyClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Only the two child ids registered in refreshList arrive here. iv_agree accepts the
        // application at this position with the argument 1 and hands the result to AcceptCallback.
        // iv_refuse refuses it, and RefuseCallback reloads on success.
        switch (view.getId())  {
            case R.id.iv_agree:
                V2TIMManager.getFriendshipManager().
                    acceptFriendApplication(friendApplications.get(position), 1,
                        new AcceptCallback(this, position));
                break;
            case R.id.iv_refuse:
                V2TIMManager.getFriendshipManager().
                    refuseFriendApplication(friendApplications.get(position),
                        new RefuseCallback(this));
                break;
        }

    }

    /**
     * A static entry point that lets code holding only the activity trigger refreshList.
     */
    public static void refreshListInternal(NewFriendsActivity activity) {
        activity.refreshList();
    }

    public final void refreshList() {
        // The adapter is created on the first refresh, and the item and child click listeners are
        // attached only in this branch. Later refreshes hand the same list back to the existing
        // adapter and redraw every row.
        if (friendAdapter == null) {
            friendAdapter = new NewFriendAdapter(friendApplications, activity);
            rvNewfriends.setAdapter(friendAdapter);
            friendAdapter.setOnItemClickListener((adapter, view, position) -> openFriendHome(adapter, view, position));
            friendAdapter.addChildClickViewIds(R.id.iv_refuse, R.id.iv_agree);
            friendAdapter.setOnItemChildClickListener((adapter, view, position) -> handleApplyClick(adapter, view, position));
        } else {
            friendAdapter.setNewData(friendApplications);
            friendAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({
        R.id.iv_back,
        R.id.iv_right,
        R.id.ctrl_add,
        R.id.et_search

    })
    public void onClick(View v) {
        // iv_right is wired to this method but matches no case, so a click on it does nothing;
        // initView2 also hides it.
        switch (v.getId()) {
            case R.id.ctrl_add:
                requestContactsPermission();
                break;
            case R.id.et_search:
                startActivity(new Intent(this, SearchFriendsActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK from the friend home (4164) or remark (4165) screen reloads the list.
            // Request code 4101 from the contacts screen matches neither.
            if (requestCode == 4164 || requestCode == 4165) {
                loadFriendApplications();
            }
        }
    }

    /**
     * Returns a raw List that is the activity's own list, not a copy, so a clear or add through it
     * changes what the adapter shows. AcceptCallback casts its elements back to
     * V2TIMFriendApplication.
     */
    public static List getApplications(NewFriendsActivity activity) {
        return activity.friendApplications;
    }

    /**
     * RefuseCallback calls this to reload the applications after a refusal succeeds.
     */
    public static void reloadApplicationsInternal(NewFriendsActivity activity) {
        activity.loadFriendApplications();
    }
}
