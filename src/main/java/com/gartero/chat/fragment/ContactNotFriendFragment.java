/*
 * Shows the phone's address book split into two lists: people who already have an account and can
 * be added as friends, and people who can only be invited. On the first resume it reads the device
 * contacts and posts them through onExtraData(REQUEST_QUERY_USERS). onResponseSuccess, keyed by
 * the same request code, sorts the returned entries by type into sysUserList and contactList and
 * shows or hides each section. The add button sends one batch friend request covering every entry
 * in sysUserList. Row buttons either open an add-friend screen or a share sheet offering WeChat or
 * SMS. Click handlers read the shared list fields by adapter position, so they depend on the lists
 * last loaded by the query.
 */
package com.gartero.chat.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.adapter.ContactAdapter2;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.ContactEntity;
import com.gartero.chat.entity.FriendApplyInfoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.widget.RecycleViewDivider;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import api.ApiUrls;
import network.HttpClient;

public class ContactNotFriendFragment extends BaseFragment2 {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.rv_sys_user)
    RecyclerView rvSysUser;
    @BindView(R.id.tv_tag_2)
    TextView tvTag2;
    @BindView(R.id.tv_tag_1)
    TextView tvTag1;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Both adapters are created on the first result that fills their list and are reused
     * afterwards through setList.
     */
    public ContactAdapter2 contactAdapter;
    public ContactAdapter2 sysUserAdapter;

    /**
     * contactList holds type "3" entries (invitable) and sysUserList holds type "2" entries
     * (addable). Both are replaced with new lists on each non-empty query result. phoneContacts is
     * the raw device list read in onResume.
     */
    public List<ContactEntity> contactList;
    public List<ContactEntity> sysUserList;
    public List<ContactEntity> phoneContacts;
    /**
     * Request codes passed to onExtraData and used again in onResponseSuccess to tell the two
     * calls apart.
     */
    public int REQUEST_QUERY_USERS = 6;
    public int REQUEST_ADD_FRIEND = 7;
    /**
     * Makes onResume run the contact query once; it is cleared before loading, so later resumes do
     * not query again.
     */
    public boolean needLoad = true;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ContactNotFriendFragment.
     */
    public static ContactNotFriendFragment newInstance(String param1, String param2) {
        ContactNotFriendFragment fragment = new ContactNotFriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_not_friend;
    }

    /**
     * Returns false; this fragment starts its own load from onResume instead.
     */
    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onExtraData(int requestCode, String... extFlags) {
        // params and requestTag are inherited fields that are rebuilt on every call, so one
        // request's values never carry into the next.
        params = new HashMap<>();
        if (requestCode == REQUEST_QUERY_USERS) {
            requestTag = ApiUrls.imUsersUrl;
            // Each phone contact becomes a one-entry map of name to phone, so phoneList is an
            // array of single-key objects such as [{"Ann":"5550100"}]. Two contacts with the same
            // name still produce two elements, because each gets its own map.
            List list = new ArrayList();
            for (ContactEntity entity : phoneContacts) {
                Map map = new HashMap();
                map.put(entity.getName(), entity.getPhone());
                list.add(map);
            }
            params.put("phoneList", list);
        } else if (requestCode == REQUEST_ADD_FRIEND) {
            // The query path's loading indicator is already shown by onResume, so only the add
            // path starts one here.
            loading();
            requestTag = ApiUrls.addFriendUrl;
            List list = new ArrayList();
            // Sends the uuid of every addable user, not just a chosen one; a null or empty
            // sysUserList yields an empty accountList.
            if (sysUserList != null && sysUserList.size() > 0) {
                for (ContactEntity entity : sysUserList) {
                    list.add(entity.getUuid());
                }
            }
            params.put("accountList", list);
            params.put("AddType", "Add_Type_Both");

            String wording = "";
            if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                wording = UserInfo.getInstance().getRealname();
            } else if (!TextUtils.isEmpty(UserInfo.getInstance().getNickName())) {
                wording = UserInfo.getInstance().getNickName();
            } else if (!TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
                wording = UserInfo.getInstance().getPhone();
            }
            FriendApplyInfoEntity friendApplyInfoEntity = new FriendApplyInfoEntity();
            friendApplyInfoEntity.setA("我是" + wording);
            friendApplyInfoEntity.setR(wording);
            // The apply info is serialized to a JSON string and sent as the value of AddWording.
            params.put("AddWording", JsonUtils.toJson(friendApplyInfoEntity));
            params.put("AddSource", "AddSource_Type_Android");
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                LogUtils.log(className, "onSuccess:" + response.body());
                // The body goes to handleJsonResponse with the original request code, and the
                // loading indicator is hidden only after that handling.
                handleJsonResponse(requestCode, response.body());
                hideLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
            }
        });
    }

    /**
     * Called from onActivityCreated; both lists scroll vertically and get a divider of size 1 in
     * gray_f5.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        rvSysUser.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSysUser.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(),
                R.color.gray_f5)));
        rvContact.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContact.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(),
                R.color.gray_f5)));
    }

    @Override
    public void onResponseSuccess(int requestCode, JSONObject jsonObject, String dataStr,
                                  String... extra) throws JSONException {

        if (requestCode == REQUEST_QUERY_USERS) {
            // Parses data.imUserList from the reply into ContactEntity objects.
            List<ContactEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                    .getJSONArray("imUserList").
                            toString(), ContactEntity.class);
            if (list != null && list.size() > 0) {
                // Fresh lists on each result. The adapters either take them at creation or receive
                // them through setList, so old rows are dropped.
                sysUserList = new ArrayList<>();
                contactList = new ArrayList<>();
                // "2": registered users who can be added, "3": contacts who can be invited
                for (ContactEntity entity : list) {
                    // Entries whose type is neither "2" nor "3" are ignored. For example, types
                    // "2","3","3" give one addable user and two invitable contacts.
                    if (entity.getType().equals("2")) {
                        sysUserList.add(entity);
                    } else if (entity.getType().equals("3")) {
                        contactList.add(entity);
                    }
                }
                if (sysUserList.size() > 0) {
                    // The label shows the count plus "位联系人待加" ("contacts to add"), e.g. "1位联系人待加".
                    // The adapter is set up before the section is made visible.
                    tvTag1.setText(sysUserList.size() + "位联系人待加");
                    initSysUserList();
                    tvTag1.setVisibility(View.VISIBLE);
                    rvSysUser.setVisibility(View.VISIBLE);
                    btnAdd.setVisibility(View.VISIBLE);
                } else {
                    tvTag1.setVisibility(View.GONE);
                    rvSysUser.setVisibility(View.GONE);
                    btnAdd.setVisibility(View.GONE);
                }
                if (contactList.size() > 0) {
                    // Same pattern for the invite section, e.g. "2位联系人可邀请" ("contacts you can
                    // invite").
                    tvTag2.setText(contactList.size() + "位联系人可邀请");
                    initContactList();
                    tvTag2.setVisibility(View.VISIBLE);
                    rvContact.setVisibility(View.VISIBLE);
                } else {
                    tvTag2.setVisibility(View.GONE);
                    rvContact.setVisibility(View.GONE);
                }
            } else {
                // An empty or missing list hides both sections and the add button.
                tvTag1.setVisibility(View.GONE);
                rvSysUser.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                rvContact.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_ADD_FRIEND) {
            // Shows "请求已发送" ("request sent") and hides the add button. sysUserList itself is left
            // unchanged.
            ToastUtil.toastShortMessage("请求已发送");
            btnAdd.setVisibility(View.GONE);
        }
    }

    /**
     * The first call creates the adapter and wires its listeners; later calls only swap in the new
     * contactList.
     */
    public final void initContactList() {
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter2(contactList, mActivity);
            rvContact.setAdapter(contactAdapter);
            // Row taps go to the static onItemClick, whose body is empty, so only the invite
            // button reacts.
            contactAdapter.setOnItemClickListener((adapter, view, position) -> {
                ContactNotFriendFragment.onItemClick(adapter, view, position);

            });
            // Only taps on tv_add_invite are reported to the child-click listener, which opens the
            // share sheet for that row.
            contactAdapter.addChildClickViewIds(R.id.tv_add_invite);
            contactAdapter.setOnItemChildClickListener(this::onContactInviteClick);
        } else {
            contactAdapter.setList(contactList);
        }
    }

    public static void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @OnClick(R.id.btn_add)
    public void addEvent() {
        // The batch request is sent only when there is at least one addable user.
        if (sysUserList != null && !sysUserList.isEmpty()) {
            onExtraData(REQUEST_ADD_FRIEND);
        }
    }

    /**
     * Same create-or-refresh pattern as initContactList. Here tv_add_invite opens the add-friend
     * flow instead of sharing.
     */
    public final void initSysUserList() {
        if (sysUserAdapter == null) {
            sysUserAdapter = new ContactAdapter2(sysUserList, mActivity);
            rvSysUser.setAdapter(sysUserAdapter);
            sysUserAdapter.addChildClickViewIds(R.id.tv_add_invite);
            sysUserAdapter.setOnItemChildClickListener(this::openAddFriend);
        } else {
            sysUserAdapter.setList(sysUserList);
        }
    }

    private void onContactInviteClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_add_invite) {
            showShareDialog(position);
        }
    }

    /**
     * If the current user's cardid is empty, MyAuthActivity is opened instead of the add screen.
     * Otherwise the tapped row's uuid is passed to AddFriendActivity; position indexes sysUserList
     * because that adapter displays it.
     */
    private void openAddFriend(BaseQuickAdapter adapter, View view,
                               int position) {
        if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            startActivity(new Intent(getActivity(), MyAuthActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), AddFriendActivity.class);
            intent.putExtra("uuid", sysUserList.get(position).getUuid());
            startActivity(intent);
        }
    }

    /**
     * Holds the dialog most recently built by showShareDialog; the three button handlers dismiss
     * this instance.
     */
    public BottomSheetDialog shareDialog;

    private void shareToWechat(int position, View view) {
        shareLink(SHARE_MEDIA.WEIXIN, contactList.get(position));
        shareDialog.dismiss();
    }

    private void shareBySms(int position, View view) {
        // The SMS body is the row's smsdesc followed by its url, with "?uuid=" plus the current
        // user's uuid appended.
        StringUtils.sendSms(getActivity(), contactList.get(position).getPhone(), contactList.get(position).getSmsdesc() + contactList.get(position).getUrl() + "?uuid=" + UserInfo.getInstance().getUuid());
        shareDialog.dismiss();
    }

    private void dismissShareDialog(View view) {
        shareDialog.dismiss();
    }

    public static void onShareResult(boolean result, String msg) {
        // Shows msg as a toast through the application context.
        com.gartero.chat.utils.ToastUtils.show(BaseApplication.getInstance(), msg);
    }

    public final void shareLink(SHARE_MEDIA type, ContactEntity contactEntity) {
        // The result listener is set on the shared helper before each share, so results reach
        // onShareResult.
        UmengShareHelper.INSTANCE.setListener((isSuccess, msg) -> onShareResult(
                isSuccess, msg));
        // The thumbnail is the launcher icon passed through changeColor before wrapping in
        // UMImage.
        Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        UMImage thumb = new UMImage(getActivity(), UmengShareHelper.changeColor(logoBitmap));
        UmengShareHelper.INSTANCE.shareLink(contactEntity.getUrl(), contactEntity.getTitle(), contactEntity.getDesc(), thumb, type, getActivity());
    }


    /**
     * Builds a new bottom sheet on every call. The row position is captured by the WeChat and SMS
     * lambdas, which index contactList.
     */
    public final void showShareDialog(int position) {
        shareDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogTransparentBG);
        View shareDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_address_book_share, null);
        //view添加布局
        shareDialog.setContentView(shareDialogView);
        shareDialogView.findViewById(R.id.tv_wechat).setOnClickListener(view -> shareToWechat(position, view));
        shareDialogView.findViewById(R.id.tv_sms).setOnClickListener(view -> shareBySms(position, view));
        shareDialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissShareDialog(view));
        shareDialog.show();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs after super.onActivityCreated, so list setup happens at this lifecycle
        // point.
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(className, "onActivityResult");

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLoad) {
            needLoad = false;
            loading();
            // Contacts are read synchronously. When none are found, no request is sent and the
            // indicator is hidden right away.
            phoneContacts = ChatUiUtils.loadContacts(mActivity);
            if (phoneContacts.size() > 0) {
                onExtraData(REQUEST_QUERY_USERS);
            } else {
                hideLoading();
            }
        }
    }


}
