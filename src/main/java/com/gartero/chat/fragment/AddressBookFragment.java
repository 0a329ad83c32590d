/*
 * Shows the address book: a scrolling contact list with an alphabet index bar, six fixed shortcut
 * entries on top, then joined groups, followed doctors and IM friends. A refresh runs as a
 * callback chain: loadFriendList fetches friends, buildFriendList converts them and calls
 * loadGroupList, and loadGroupList calls refreshContactList, which merges every list into allItems
 * and pushes it to the adapter and index bar. The chain starts on resume, when the fragment is
 * shown again, and on each ApplyChangeEvent. The plus icon opens a popup menu for creating groups,
 * adding friends or scanning.
 */
package com.gartero.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.contact.AddFriendManageActivity;
import com.gartero.chat.activity.contact.CreateGroupChatActivity;
import com.gartero.chat.activity.contact.CreateGroupChatByTypeActivity;
import com.gartero.chat.activity.contact.GroupNotificationActivity;
import com.gartero.chat.activity.contact.GroupPrivateListActivity;
import com.gartero.chat.activity.contact.LabelListActivity;
import com.gartero.chat.activity.contact.MedicalExpansionActivity;
import com.gartero.chat.activity.contact.MyFollowersInAddressBookActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.ContactListAdapter;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.event.ApplyChangeEvent;
import com.gartero.chat.event.ConversationEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMainActivity;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.PermissionHelper2;
import app.main.ScanResultHandler;

import network.HttpClient;

import org.jetbrains.annotations.NotNull;

public class AddressBookFragment extends BaseFragment2 {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Load type passed to onExtraData and checked again in onResponseSuccess to spot the uuid
     * upload.
     */
    public final int LOAD_TYPE_UUIDS = 6;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tv_side_bar_hint)
    TextView tvSideBarHint;
    public ContactListAdapter adapter;
    //数据
    public List<ContactItemChildBean> allItems = new ArrayList<>();
    public List<ContactItemChildBean> friendList = new ArrayList<>();
    public List<ContactItemChildBean> doctorList = new ArrayList<>();
    public List<ContactItemChildBean> groupList = new ArrayList<>();
    /**
     * Rebuilt on every refreshContactList with the six shortcut rows, which always come first in
     * allItems.
     */
    public List<ContactItemChildBean> topItemList = new ArrayList<>();
    /**
     * Uuids sent by onExtraData; emptied after both success and failure of that request.
     */
    public List<String> uuidList = new ArrayList<>();
    /**
     * Makes onResume show the loading indicator only on the first resume; refreshContactList hides
     * it again.
     */
    public boolean needsInitialLoad = true;
    /**
     * Mirrors the last onHiddenChanged value so onResume skips the refresh while the fragment is
     * hidden.
     */
    public boolean hidden = false;
    public int pageIndex = 0;
    public int loadedCount = 0;
    public int selectedIndex = 0;
    /**
     * Set when the uuid upload fails and reset when it succeeds.
     */
    public boolean hasError = false;
    @BindView(R.id.view_bar)
    View view_bar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    /**
     * Created lazily on the first plus-icon tap and reused after that.
     */
    public PopupWindow popupMenu = null;
    public View placeholderView;
    /**
     * Label inside footerView that shows the friend count.
     */
    public TextView totalCountText;
    public View footerView;


    /**
     * 加号菜单各项的点击监听
     */
    public View.OnClickListener menuClickListener = v -> {
        // Every menu item shares this listener, and the popup is closed after any of them is
        // handled.
        int id = v.getId();
        if (id == R.id.menu_group_private) {
            // The private-group option passes its settings as extras: group_type 1, a title, the
            // label "n" and the tag "Private".
            String groupLabel = "n";
            Bundle bundle = new Bundle();
            bundle.putInt("group_type", 1);
            bundle.putString("titleName", "私聊群");
            bundle.putString("groupLabel", groupLabel);
            bundle.putString("group_tag", "Private");
            Intent intent = new Intent(getActivity(),
                    CreateGroupChatByTypeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.menu_group) {
            //需要认证之后才能创建群聊
            if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                openActivity(getActivity(), CreateGroupChatActivity.class, null);
            }
        } else if (id == R.id.menu_frend) {
            //需要认证之后才能添加好友
            if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                Intent intent = new Intent(BaseApplication.getInstance(), AddFriendManageActivity.class);
                // Opened with request code 4137; the same code is used by the first shortcut row.
                startActivityForResult(intent, 4137);
            }
        } else if (id == R.id.menu_sys) {
            // The scan option only asks for camera and storage permissions here; a scan result
            // comes back through onActivityResult with code 129.
            PermissionHelper2.requestCameraAndStoragePermissions(getActivity());
        }
        // popupMenu is never null here, because this listener is attached only after showPlusMenu
        // has created the popup.
        popupMenu.dismiss();
    };

    public AddressBookFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_book;
    }


    /**
     * The fragment should be created here, because initViews reads ARG_PARAM2 from the arguments;
     * passing true hides the title bar.
     */
    public static AddressBookFragment newInstance(String value1, boolean hideStatusBar) {
        AddressBookFragment fragment = new AddressBookFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, value1);
        args.putBoolean(ARG_PARAM2, hideStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onExtraData(int loadType, String... extraData) {
        // A new map is built on each call, so parameters from an earlier request are not sent
        // again.
        params = new HashMap<>();
        // For LOAD_TYPE_UUIDS the current uuidList is sent under the key "uuids".
        if (loadType == LOAD_TYPE_UUIDS) {
            requestTag = ApiUrls.modifyUserInfoUrl;
            params.put("uuids", uuidList);
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                // The body is passed on with its load type so the response handling can tell which
                // request it answers.
                handleJsonResponse(loadType, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                // On failure the uuid batch is dropped and hasError is set, so a later upload
                // starts from an empty list.
                if (loadType == LOAD_TYPE_UUIDS) {
                    hasError = true;
                    uuidList.clear();
                }
            }
        });
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; onApplyChangeEvent depends on this.
        EventBus.getDefault().register(this);
        // Inflated without a parent; refreshContactList attaches it to the adapter when it first
        // builds the list.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.item_address_book_footer, null);
        totalCountText = footerView.findViewById(R.id.tv_total);
        view_bar = rootView.findViewById(R.id.view_bar);
        ChatUiUtils.setStatusBarPlaceholder(getActivity(), view_bar);
        //param2 为 true 时隐藏标题栏
        boolean hideStatusBar = getArguments().getBoolean(ARG_PARAM2);
        // Only the title bar is hidden; the status-bar placeholder set up above is left as it is.
        if (hideStatusBar)
            ctrlTitle.setVisibility(View.GONE);

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mActivity);
        rvContact.setLayoutManager(linearLayoutManager);
        // The index bar shares the list's layout manager so a tap on a letter can scroll the list,
        // and it shows the pressed letter in tvSideBarHint.
        indexBar
                .setPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setLayoutManager(linearLayoutManager);
    }


    //监听返回数据
    @Override
    public void onResponseSuccess(int loadType, JSONObject jsonObject, String msg, String... extraData) throws JSONException {
        // Counterpart of the error branch in onExtraData: a successful uuid upload clears the
        // error flag and the sent uuids.
        if (loadType == LOAD_TYPE_UUIDS) {
            hasError = false;
            uuidList.clear();
        }
    }

    @Override
    public boolean needLoadData() {
        return true;
    }

    /**
     * Rebuilds friendList from the IM friend list, one row with data type 1 per friend, then
     * continues the refresh chain through loadGroupList. Must run before refreshContactList, which
     * reads friendList for the rows and the footer count.
     */
    public final void buildFriendList(List<V2TIMFriendInfo> friends) {
        friendList.removeAll(friendList); //clear before list

        for (V2TIMFriendInfo friend : friends) {
            ContactItemChildBean friendBean = new ContactItemChildBean();
            friendBean.covertTIMFriend(friend);
            HashMap<String, byte[]> customInfo = friend.getFriendCustomInfo();
            if (customInfo != null)
                if (customInfo.containsKey("LA")) {
                    String LA = new String(customInfo.get("LA"));
                }
            //Lấy thông tin bổ sung
            HashMap<String, byte[]> customInfoDetil = friend.getUserProfile().getCustomInfo();
            if (customInfoDetil != null)
                if (customInfoDetil.containsKey("Authinfo")) {
                    String authInfo = new String(customInfoDetil.get("Authinfo"));
                    friendBean.setAuthInfo(authInfo);
                }

            //build friend
            friendBean = new ContactItemChildBean();
            friendBean.covertTIMFriend(friend);
            // Data type 1 marks a friend row; shortcuts use 0, doctors 2 and groups 3.
            friendBean.setDataType(1);
            //add data
            HashMap<String, byte[]> customInfoInfo = friend.getUserProfile().getCustomInfo();
            if (customInfoInfo != null) {
                if (customInfoInfo.containsKey("Authinfo")) {
                    String authInfo = new String(customInfoInfo.get("Authinfo"));
                    // The auth text is set only when the "Authinfo" profile field exists and is
                    // not empty, so a friend without it keeps the bean's default.
                    if (!TextUtils.isEmpty(authInfo)) {
                        friendBean.setAuthInfo(authInfo);
                    }

                }
            }
            friendList.add(friendBean);
        }
        //请求群聊列表
        loadGroupList();
    }

    /**
     * Fetches followed doctors from the server into doctorList as rows of data type 2, then
     * continues with loadFriendList. The friend load runs whether the request succeeds or fails,
     * so a failure only leaves doctorList as it was.
     */
    public final void loadDoctorList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(this, ApiUrls.followFollowFollowListUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                loadFriendList();
            }

            @Override
            public void onSuccess(@NotNull JSONObject responseObj, @NotNull String msg, Map<String, Object> extra) throws JSONException {
                // A non-empty list is cleared in place; a null or empty one is replaced with a new
                // list.
                if (doctorList != null && !doctorList.isEmpty()) {
                    doctorList.clear();
                } else {
                    doctorList = new ArrayList<>();
                }
                // Rows are read from data.list; a missing key there throws JSONException out of
                // this callback.
                JSONArray dataArray = responseObj.getJSONObject("data").getJSONArray("list");
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Null entries, empty strings and the literal text "null" are skipped
                        // rather than turned into rows.
                        if (dataArray.get(i) == null || TextUtils.isEmpty(dataArray.getString(i)) || TextUtils.equals("null", dataArray.getString(i))) {
                            continue;
                        }
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        ContactItemChildBean bean = new ContactItemChildBean();
                        bean.setDataType(2);
                        // Every doctor row gets the same index tag, so all of them sit under one
                        // header in the index bar.
                        bean.setBaseIndexTag("\u2729");
                        bean.setId(jsonObject.getString("uuid"));
                        bean.setNickname(jsonObject.getString("realName"));
                        bean.setRemark(jsonObject.getString("realName"));
                        bean.setAvatarUrl(jsonObject.getString("imgUrl"));
                        // The subtitle joins up to three optional fields with spaces, skipping
                        // absent, empty and "null" values. For example compName "A", compDeptName
                        // "B" and hospTitleName "C" give "A B C"; without compName the result is "
                        // B C", with a leading space.
                        String compName = "";

                        if (jsonObject.has("compName") && !jsonObject.isNull("compName") && !TextUtils.isEmpty(jsonObject.getString("compName")) && !TextUtils.equals("null", jsonObject.getString("compName"))) {
                            compName = jsonObject.getString("compName") + compName;
                        }
                        if (jsonObject.has("compDeptName") && !jsonObject.isNull("compDeptName") && !TextUtils.isEmpty(jsonObject.getString("compDeptName")) && !TextUtils.equals("null", jsonObject.getString("compDeptName"))) {
                            compName = compName + " " + jsonObject.getString("compDeptName");
                        }
                        if (jsonObject.has("hospTitleName") && !jsonObject.isNull("hospTitleName") && !TextUtils.isEmpty(jsonObject.getString("hospTitleName")) && !TextUtils.equals("null", jsonObject.getString("hospTitleName"))) {
                            compName = compName + " " + jsonObject.getString("hospTitleName");
                        }
                        bean.setAuthInfo(compName);
                        doctorList.add(bean);
                    }
                }
                // loadFriendList is reached only if parsing does not throw.
                loadFriendList();
            }
        });
    }


    //加载好友列表
    public final void loadFriendList() {
        // The first step of every refresh. Its success goes on to buildFriendList, and an error
        // stops the chain with onSystemError, so the list is not rebuilt.
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // A null result is treated as no friends, so the chain still runs and the friend
                // rows are cleared.
                if (v2TIMFriendInfos == null) {
                    v2TIMFriendInfos = new ArrayList<>();
                }
                buildFriendList(v2TIMFriendInfos);
            }

            @Override
            public void onError(int code, String desc) {
                onSystemError();
            }
        });
    }

    //加载群聊列表
    public final void loadGroupList() {
        // Rebuilds groupList from the joined groups and then calls refreshContactList, even when
        // no group passes the filters, so the screen is always redrawn.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groupInfoList) {
                // Emptied before refilling so that repeated refreshes do not pile up rows.
                groupList.removeAll(groupList);
                for (V2TIMGroupInfo groupInfo : groupInfoList) {
                    Map<String, byte[]> customInfo = groupInfo.getCustomInfo();
                    if (customInfo != null) {
                        String group_tag = "group_c1";
                        // A group is listed when its "group_c1" custom value starts with "e"; that
                        // value becomes the row's group type.
                        if (customInfo.containsKey(group_tag)) {
                            String group_c1 = new String(customInfo.get(group_tag));
                            if (!TextUtils.isEmpty(group_c1) && group_c1.startsWith("e")) {
                                ContactItemChildBean contactItemBean = new ContactItemChildBean();
                                contactItemBean.setId(groupInfo.getGroupID());
                                contactItemBean.setRemark(groupInfo.getGroupName());
                                contactItemBean.setAvatarUrl(groupInfo.getFaceUrl());
                                contactItemBean.setGroup(true);
                                contactItemBean.setDataType(3);
                                contactItemBean.setGroupIntroduction(groupInfo.getIntroduction());
                                contactItemBean.setBaseIndexTag("群");
                                contactItemBean.setGroupType(group_c1);
                                groupList.add(contactItemBean);
                            }
                        }
                    }
                    //Community 类型的群
                    if (TextUtils.equals("Community", groupInfo.getGroupType()) && groupInfo.getGroupID().startsWith("@TGS#_PC")) {
                        ContactItemChildBean contactItemBean = new ContactItemChildBean();
                        contactItemBean.setId(groupInfo.getGroupID());
                        contactItemBean.setRemark(groupInfo.getGroupName());
                        contactItemBean.setAvatarUrl(groupInfo.getFaceUrl());
                        contactItemBean.setGroup(true);
                        contactItemBean.setDataType(3);
                        contactItemBean.setGroupIntroduction(groupInfo.getIntroduction());
                        contactItemBean.setBaseIndexTag("群");
                        contactItemBean.setGroupType(groupInfo.getGroupType());
                        groupList.add(contactItemBean);
                    }
                }
                //可能没有群组
                refreshContactList();
            }

            @Override
            public void onError(int code, String desc) {
                onSystemError();
            }
        });
    }

    //加号
    public final void showPlusMenu() {
        // The popup and its four click bindings are created only once, on the first tap.
        if (popupMenu == null) {
            View plusMenuView = getLayoutInflater().inflate(R.layout.menu, null, false);
            // The popup is focusable and sized to its content.
            popupMenu = new PopupWindow(plusMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            plusMenuView.findViewById(R.id.menu_group_private).setOnClickListener(menuClickListener);
            plusMenuView.findViewById(R.id.menu_group).setOnClickListener(menuClickListener);
            plusMenuView.findViewById(R.id.menu_frend).setOnClickListener(menuClickListener);
            plusMenuView.findViewById(R.id.menu_sys).setOnClickListener(menuClickListener);

        }
        // The anchor is looked up through the hosting activity, so iv_plus must be in the
        // activity's view tree.
        popupMenu.showAsDropDown(mActivity.findViewById(R.id.iv_plus), 0, 0);
    }

    //ALL List Contact
    public void refreshContactList() {
        // Stops when the fragment is detached, because getResources below would throw and the
        // views may be gone.
        if (!isAdded()) {
            return;
        }
        // The six shortcut rows are rebuilt on every call, in a fixed order that the click handler
        // below relies on for positions 0 to 5.
        topItemList.removeAll(topItemList);
        ContactItemChildBean newFriendBean = new ContactItemChildBean(getResources().getString(R.string.new_friend), 0);
        newFriendBean.setTop(true);
        newFriendBean.setDataType(0);
        newFriendBean.setBaseIndexTag("↑");
        topItemList.add(newFriendBean);

        ContactItemChildBean followupBean = new ContactItemChildBean("我的关注", 0);
        followupBean.setTop(true);
        followupBean.setDataType(0);
        followupBean.setBaseIndexTag("↑");
        topItemList.add(followupBean);

        ContactItemChildBean groupBean = new ContactItemChildBean(getResources().getString(R.string.group), 0);
        groupBean.setTop(true);
        groupBean.setDataType(0);
        groupBean.setBaseIndexTag("↑");
        topItemList.add(groupBean);

        ContactItemChildBean labelBean = new ContactItemChildBean(getResources().getString(R.string.label), 0);
        labelBean.setTop(true);
        labelBean.setDataType(0);
        labelBean.setBaseIndexTag("↑");
        topItemList.add(labelBean);

        ContactItemChildBean officalAccountBean = new ContactItemChildBean(getResources().getString(R.string.medical_official_account), 0);
        officalAccountBean.setTop(true);
        officalAccountBean.setDataType(0);
        officalAccountBean.setBaseIndexTag("↑");
        topItemList.add(officalAccountBean);

        ContactItemChildBean myShipBean = new ContactItemChildBean(getResources().getString(R.string.medical_ship), 0);
        myShipBean.setTop(true);
        myShipBean.setDataType(0);
        myShipBean.setBaseIndexTag("↑");
        topItemList.add(myShipBean);

        // allItems is emptied and refilled in place rather than replaced, so the list object given
        // to the adapter and decoration on first build is the one that changes. Order: shortcuts,
        // groups, doctors, friends.
        allItems.removeAll(allItems);
        allItems.addAll(topItemList);
        allItems.addAll(groupList);
        allItems.addAll(doctorList);
        allItems.addAll(friendList);
        // The adapter, header and item decoration are set up only on the first build; later calls
        // only swap the data, so the decoration is not added twice.
        if (adapter == null) {
            adapter = new ContactListAdapter(allItems, mActivity);
            adapter.addHeaderView(footerView);
            rvContact.setAdapter(adapter);
            rvContact.addItemDecoration(new SuspensionDecoration(mActivity, allItems)
                    .setColorTitleBg(mActivity.getColor(R.color.gray_f5))
            );

            // Positions 0 to 5 map to the shortcut rows in the order they were added; any higher
            // position opens a group chat or a friend's page, depending on the row.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == 0) {
                    Intent intent = new Intent(BaseApplication.getInstance(), AddFriendManageActivity.class);
                    startActivityForResult(intent, 4137);
                } else if (position == 1) {
                    startActivity(new Intent(mActivity, MyFollowersInAddressBookActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(BaseApplication.getInstance(), GroupPrivateListActivity.class));
                } else if (position == 3) {
                    startActivity(new Intent(BaseApplication.getInstance(), LabelListActivity.class));
                } else if (position == 4) {
                    startActivity(new Intent(getActivity(), GroupNotificationActivity.class));
                } else if (position == 5) {
                    startActivity(new Intent(getActivity(), MedicalExpansionActivity.class));
                } else {
                    if (allItems.get(position).isGroup()) {
                        ChatUiUtils.openGroupChat(allItems.get(position).getId(), mActivity);

                    } else {
                        Intent intent = new Intent(BaseApplication.getInstance(), FriendCircleV2Activity.class);
                        intent.putExtra("uuid", allItems.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            adapter.setList(allItems);
        }
        // The index bar gets the same merged list so its letters match the rows.
        indexBar.setSourceDatas(allItems).invalidate();
        // The footer counts friends only, not doctors or groups.
        totalCountText.setText(friendList.size() + "个医友");
        // The end of a successful refresh chain; this is what hides the indicator shown by
        // onResume.
        hideLoading();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 129:
                if (data != null) {
                    ScanResultHandler scanResultHandler = new ScanResultHandler(getActivity());
                    // For request code 129, the scanned text in "codedContent" is passed to
                    // ScanResultHandler.
                    scanResultHandler.handleScanResult(data.getStringExtra("codedContent"));
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(className, "onResume");
        // The loading indicator is shown only on the first resume.
        if (needsInitialLoad) {
            needsInitialLoad = false;
            loading();
        }
        // A hidden fragment is not refreshed here; onHiddenChanged refreshes it when it becomes
        // visible.
        if (!hidden)
            refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.log(className, "onHiddenChanged，hidden=" + hidden);
        // Saved for onResume, which checks this flag before refreshing.
        this.hidden = hidden;
        if (!hidden) {
            //重新显示时刷新数据
            refreshData();
        }
    }

    /**
     * Restarts the friend, group and list chain and posts a ConversationEvent with flag 4 to other
     * subscribers.
     */
    public final void refreshData() {
        loadFriendList();
        ConversationEvent conversationEvent = new ConversationEvent();
        conversationEvent.setFlag(4);
        EventBus.getDefault().post(conversationEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyChangeEvent(ApplyChangeEvent event) {
        refreshData();
    }

    @OnClick({R.id.iv_search, R.id.iv_plus})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search) {
            startActivity(new Intent(getActivity(), SearchMainActivity.class));
        } else if (id == R.id.iv_plus) {
            showPlusMenu();
        }
    }
}
