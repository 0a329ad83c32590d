/*
 * Shows the members of a work group as an indexed list and lets the user open the group chat or
 * invite contacts. initView2 reads the group id and sets up the list and index bar, then
 * handleMessage2 posts the member request. onSuccess2 parses the members, and loadGroupInfo
 * fetches the group from the IM SDK and puts a header row first. refreshMembers then moves owners
 * and admins up behind it and binds the adapter. Invites go through FriendSelectActivity, whose
 * static selectedContacts list is shared state that is read on return and cleared after each send.
 */
package com.gartero.chat.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.BusinessGroupMemberAdapter;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AndroidInfo;
import com.gartero.chat.entity.ApnsInfo;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.CustomGroupMemBean;
import com.gartero.chat.entity.GroupMemberInfoChildBean;
import com.gartero.chat.entity.MsgBody;
import com.gartero.chat.entity.MsgContentCustom;
import com.gartero.chat.entity.MsgContentCustomDataBody;
import com.gartero.chat.entity.MsgContentCustomExtBody;
import com.gartero.chat.entity.OfflinePushInfo;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.event.ConversationEvent;
import com.gartero.chat.im.chat.GroupChatActivity;
import com.gartero.chat.im.chat.GroupChatDetailActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import json.JsonUtils;

import app.main.ShareMessageBuilder;

import network.HttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 功能描述 公务群成员列表
 */

public class BusinessGroupMemberListActivity extends BaseCommonActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(com.gartero.chat.R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.ctrl_title)
  ConstraintLayout ctrlTitle;
  @BindView(R.id.rv_members)
  RecyclerView rvMembers;
  @BindView(R.id.index_bar)
  IndexBar indexBar;
  @BindView(R.id.tv_side_bar_hint)
  TextView tvSideBarHint;

  /**
   * Filled from the IM group info in loadGroupInfo and passed into the invite message builder.
   */
  public String groupName;
  public String groupId;
  public View footerView;
  public View headerView;
  public long timestamp;

  /**
   * Read from the "content" intent extra.
   */
  public ContactItemChildBean contactItem;
  /**
   * Synthetic header row built by loadGroupInfo; it sits at index 0 of memberList once loaded.
   */
  public CustomGroupMemBean groupInfoBean;
  /**
   * Request code that routes the member request through handleMessage2 and onSuccess2.
   */
  public int memberListType = 6;
  /**
   * Request code that routes the invite send through handleMessage2 and onSuccess2.
   */
  public int inviteType = 10;


  /**
   * Footer text that shows the member count.
   */
  public TextView totalCountView;
  public List<V2TIMGroupMemberFullInfo> fullMemberInfos = new ArrayList<>();
  public List<GroupMemberInfoChildBean> memberInfos = new ArrayList<>();
  /**
   * Null until the member response arrives. After refreshMembers it holds the header row, then
   * owners and admins, then everyone else.
   */
  public List<CustomGroupMemBean> memberList;
  /**
   * Rebuilt on every refresh from the roles found in memberList.
   */
  public List<CustomGroupMemBean> adminList = new ArrayList<>();
  /**
   * Uuids of current members, handed to FriendSelectActivity as "uuids".
   */
  public ArrayList<String> memberUuids = new ArrayList<>();

  /**
   * Created once on the first refresh; later refreshes only swap its list.
   */
  public BusinessGroupMemberAdapter memberAdapter;
  /**
   * Single-element list holding groupId, in the form getGroupsInfo takes.
   */
  public List<String> groupIds;

  /**
   * Picks the invite path in onActivityResult: a direct member add for true, an invite message for
   * false.
   */
  public boolean isPcGroup = false;

  @Override
  public boolean isBackEnabled() {
    return true;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_business_group_member_list;
  }

  @Override
  public void initStatusBar(int color, boolean darkFont) {
    ImmersionBar.with(this)
        .statusBarColor(R.color.gray_10)
        .statusBarDarkFont(true)
        .navigationBarColor(R.color.gray_10)
        .navigationBarDarkIcon(true)
        .init();

  }

  @Override
  public void handleMessage2(int return_code, String... message) {
    // A fresh map on each call keeps parameters from one request out of the next.
    dataMap = new HashMap<>();
    //初始化成员报文
    if (return_code == memberListType) {
      showLoading();
      // The member request sends only GroupId.
      cachedString = ApiUrls.groupMemberInfoUrl;
      dataMap.put("GroupId", groupId);
    } else if (return_code == inviteType) { //邀请
      showLoading();
      cachedString = ApiUrls.batchSendMsgUrl;
      //组装报文
      try {
        dataMap = buildInviteMessage();

        // Here the real name is preferred over the nickname; an empty sender stays "" when both
        // are blank.
        String sender = "";
        if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
          sender = UserInfo.getInstance().getRealname();
        } else if (!TextUtils.isEmpty(UserInfo.getInstance().getNickName())) {
          sender = UserInfo.getInstance().getNickName();
        }
        // The map that is posted is the one ShareMessageBuilder returns for this group name, id
        // and sender.
        dataMap = ShareMessageBuilder.buildGroupInviteMessage(groupName, groupId, sender);
      } catch (JSONException e) {
        // On a JSONException the trace is printed and the post below still goes out with the map
        // last assigned.
        e.printStackTrace();
      }
    }
    HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.log(simpleName, "onError:" + response.body());
        // Failures of either request end in the network error view.
        showNetworkError();
      }

      @Override
      public void onSuccess(Response<String> response) {
        LogUtils.log(simpleName, "onSuccess:" + response.body());
        handleResponseString(return_code, response.body());
        // Only the invite dismisses the loader here; the member load keeps it up until
        // loadGroupInfo finishes.
        if (return_code == inviteType) {
          dismissLoading();
        }
      }
    });
  }

  /**
   * Builds a batch-send payload with the sender, the receiver ids, one custom message element and
   * its offline push settings. groupInfoBean must already be set by loadGroupInfo, otherwise
   * getName throws a NullPointerException.
   */
  public final HashMap<String, Object> buildInviteMessage() throws JSONException {
    HashMap<String, Object> paramMap = new HashMap<>();
    List<String> receivers = new ArrayList<>();
    if (FriendSelectActivity.selectedContacts != null) {
      for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
        // Contacts whose select mode is 1 are left out of the receivers.
        if (bean.getSelectMode() == 1) {
          continue;
        }
        receivers.add(bean.getId());
      }
    }

    MsgContentCustom content = new MsgContentCustom();
    MsgContentCustomDataBody dataBody = new MsgContentCustomDataBody();
    dataBody.setBusinessID(groupId);
    dataBody.setTitle("邀请你加入群聊");
    String sender = "";
    // Here the nickname is preferred over the real name.
    if (!TextUtils.isEmpty(UserInfo.getInstance().getNickName())) {
      sender = UserInfo.getInstance().getNickName();
    } else if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
      sender = UserInfo.getInstance().getRealname();
    }
    dataBody.setSubTitle(
        sender + "邀请你加入群聊" + groupInfoBean.getName() + "，进入可查看详情。");
    dataBody.setType("invite");
    dataBody.setVersion(4);

    MsgContentCustomExtBody extBody = new MsgContentCustomExtBody();
    extBody.setAction(1);
    extBody.setContent("邀请你加入群聊");
    extBody.setVersion(4);
    // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
    extBody.setSendTime(System.currentTimeMillis() / 1000);
    extBody.setSender(UserInfo.getInstance().getUuid());
    content.setDesc("邀请你加入群聊");
    // data and ext are embedded as JSON strings, not nested objects.
    content.setData(JsonUtils.toJson(dataBody));
    content.setExt(JsonUtils.toJson(extBody));

    MsgBody msgBody = new MsgBody<>(
        "TIMCustomElem",
        content
    );

    JSONArray msgBodyArray = new JSONArray();
    // The round trip through JSON turns the bean into an org.json object for the payload.
    msgBodyArray.put(new JSONObject(JsonUtils.toJson(msgBody)));

    OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
    offlinePushInfo.setPushFlag(0);
    offlinePushInfo.setTitle(sender);
    offlinePushInfo.setDesc("邀请你加入群聊");
    offlinePushInfo.setExt(JsonUtils.toJson(extBody));

    AndroidInfo androidInfo = new AndroidInfo();
    androidInfo.setHuaWeiCategory("IM");
    androidInfo.setVIVOCategory("IM");
    androidInfo.setOPPOChannelID("tuikit");
    offlinePushInfo.setAndroidInfo(androidInfo);

    ApnsInfo apnsInfo = new ApnsInfo();
    apnsInfo.setBadgeMode(1);
    apnsInfo.setTitle(sender);
    offlinePushInfo.setApnsInfo(apnsInfo);

    paramMap.put("From_Account", UserInfo.getInstance().getUuid());
    paramMap.put("MsgBody", msgBodyArray);
    paramMap.put("SyncOtherMachine", 1);
    paramMap.put("To_Account", receivers);
    paramMap.put("OfflinePushInfo", new JSONObject(JsonUtils.toJson(offlinePushInfo)));

    return paramMap;
  }

  @Override
  public void initView2(Bundle savedInstanceState) {
    tvTitle.setText("公务群");
    // The settings icon is assigned but stays hidden.
    ivRight.setVisibility(View.GONE);
    ivRight.setImageResource(R.drawable.ic_group_setting);

    contactItem = (ContactItemChildBean) getIntent().getSerializableExtra("content");
    //解析群聊id
    groupId = getIntent().getStringExtra("groupID");

    groupIds = new ArrayList<>();
    groupIds.add(groupId);

    // Group ids with this prefix are added directly in sendGroupInvite instead of receiving an
    // invite message.
    isPcGroup = groupId.startsWith("@TGS#_PC");

    //初始化footer
    footerView = LayoutInflater.from(this).inflate(R.layout.item_address_book_footer, null);
    // Inflated without a parent; refreshMembers attaches it as the adapter's footer.
    totalCountView = footerView.findViewById(R.id.tv_total);

    CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rvMembers.setLayoutManager(layoutManager);
    // The index bar shares the list's layout manager so it can scroll the list to a touched
    // letter.
    indexBar.setPressedShowTextView(tvSideBarHint) //设置HintTextView
        .setNeedRealIndex(true)
        .setLayoutManager(layoutManager);  //设置RecyclerView的LayoutManager

    // Starts the load; the list stays empty until both the member response and the group info have
    // arrived.
    handleMessage2(memberListType);
  }


  @Override
  public void onSuccess2(int return_code, JSONObject response_content, String source_date,
      String... message) throws JSONException {
    if (return_code == memberListType) {
      // Members come from data.imUserList. A missing key throws a JSONException out of this
      // method.
      memberList = JsonUtils.fromJsonList(
          response_content.getJSONObject("data").getJSONArray("imUserList").toString(),
          CustomGroupMemBean.class);
      // The count is taken before the header row is added, so 12 members show "12名成员" even though
      // the list then holds 13 rows.
      totalCountView.setText(memberList.size() + "名成员");
      // Removing the list from itself empties it, so a reload does not append duplicate uuids.
      memberUuids.removeAll(memberUuids);
      for (CustomGroupMemBean member : memberList) {
        memberUuids.add(member.getUuid());
      }
      //添加公务群详情
      loadGroupInfo();
    } else if (return_code == inviteType) {
      ToastUtils.show(getApplicationContext(), "邀请已发送");
      // The static selection is cleared so the next picker session starts empty.
      if (FriendSelectActivity.selectedContacts != null) {
        FriendSelectActivity.selectedContacts.clear();
        FriendSelectActivity.selectedContacts = null;
      }
    }
  }

  @Override
  public void onSuccessObject(int return_code, Object response_content, String source_date,
      String... message) {

  }

  public final void loadGroupInfo() {
    // Asks the IM SDK for the single group in groupIds and reads only the first result. memberList
    // must already be filled, because the header row is inserted into it.
    V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
      @Override
      public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
        groupInfoBean = new CustomGroupMemBean();
        groupName = v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName();
        groupInfoBean.setName(groupName);
        groupInfoBean.setGroupIntroduction(v2TIMGroupInfoResults.get(0).getGroupInfo().getIntroduction());
        String faceUrl = v2TIMGroupInfoResults.get(0).getGroupInfo().getFaceUrl();
        // Relative face paths get the server base URL in front: "/img/a.png" becomes baseUrl +
        // "/img/a.png", while "http…" values stay as they are.
        if (!faceUrl.startsWith("http")) {
          faceUrl = ApiUrls.baseUrl + faceUrl;
        }
        groupInfoBean.setImg_url(faceUrl);
        groupInfoBean.setMemCount(v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount());
        // The arrow tag, top flag and data type 1 mark this row as the header for the index bar
        // and the adapter.
        groupInfoBean.setBaseIndexTag("↑");
        groupInfoBean.setTop(true);
        groupInfoBean.setDataType(1);
        // An empty role keeps the header out of the owner and admin checks in refreshMembers, so
        // it stays at index 0.
        groupInfoBean.setRole("");
        memberList.add(0, groupInfoBean);
        refreshMembers();
        dismissLoading();
      }

      @Override
      public void onError(int code, String desc) {
        // On failure only the loader is dismissed; no adapter is set, so the list stays blank.
        dismissLoading();
      }
    });
  }

  public final void refreshMembers() {
    // Owners go to the front of adminList and admins to the back, then both are reinserted right
    // after the header. For example, [header, A member, B Admin, C Owner] becomes [header, C, B,
    // A]. Every member's role must be non-null for equalsIgnoreCase.
    adminList.clear();
    for (Iterator<CustomGroupMemBean> iterator = memberList.iterator(); iterator.hasNext(); ) {
      CustomGroupMemBean member = iterator.next();
      if (member.getRole().equalsIgnoreCase("Admin")) {
        // Owners and admins share the "管" tag so the index groups them under one letter.
        member.setBaseIndexTag("管");
        adminList.add(member);
        iterator.remove();
      } else if (member.getRole().equalsIgnoreCase("Owner")) {
        member.setBaseIndexTag("管");
        adminList.add(0, member);
        iterator.remove();
      }
    }
    // Index 1 is just after the header row, so the list must already hold that row.
    memberList.addAll(1, adminList);
    // The sticky section headers are drawn from the tags in memberList.
    final SuspensionDecoration mDecoration = new SuspensionDecoration(activity, memberList);
    //如果add两个SuspensionDecoration会重复
    rvMembers.addItemDecoration(mDecoration);
    //indexBar初始化
    indexBar.setSourceDatas(memberList)//设置数据
        .invalidate();

    if (memberAdapter == null) {
      memberAdapter = new BusinessGroupMemberAdapter(activity, memberList);
      memberAdapter.addFooterView(footerView);
      rvMembers.setAdapter(memberAdapter);
    } else {
      memberAdapter.setList(memberList);
    }
    // Row clicks open the member's friend circle; clicks on the three child ids go to
    // onMemberChildClick.
    memberAdapter.setOnItemClickListener((adapter, view, position) -> openFriendCircle(adapter, view, position));
    memberAdapter.addChildClickViewIds(R.id.iv_chat,
        R.id.tv_in_group,
        R.id.tv_invite);
    memberAdapter.setOnItemChildClickListener((adapter, view, position) ->
        onMemberChildClick(adapter, view, position));
  }

  private void openFriendCircle(BaseQuickAdapter adapter, View view, int position) {
    // Row 0 is the group header, not a member.
    if (position == 0) {
      return;
    }
    Intent intent = new Intent(BaseApplication.getInstance(), FriendCircleV2Activity.class);
    // The adapter has no header view, only a footer, so the adapter position indexes memberList
    // directly.
    intent.putExtra("uuid", memberList.get(position).getUuid());
    startActivity(intent);
  }

  private void onMemberChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.tv_in_group) {
      // Code 4185 brings a successful result back to onActivityResult, which then closes this
      // screen as well.
      Intent intent = new Intent(this, GroupChatActivity.class);
      intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
      intent.putExtra("chatId", groupId);
      startActivityForResult(intent, 4185);
    } else if (view.getId() == R.id.tv_invite) {
      // The static selection is reset before the picker opens, so stale choices are not sent.
      if (FriendSelectActivity.selectedContacts != null) {
        FriendSelectActivity.selectedContacts.clear();
        FriendSelectActivity.selectedContacts = null;
      }
      Bundle bundle = new Bundle();
      //组装groupID
      bundle.putString("groupID", groupId);
      // The current members' uuids and a limit of 2000 go to the picker along with the group id.
      bundle.putStringArrayList("uuids", memberUuids);
      bundle.putInt("max", 2000);
      openActivityForResult(FriendSelectActivity.class, bundle, 4132);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results are acted on.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 4185:
          setResult(Activity.RESULT_OK);
          finish();
          break;
        case 4132: //邀请联系人
          // At least one contact must be selected before anything is sent.
          if (FriendSelectActivity.selectedContacts != null && FriendSelectActivity.selectedContacts.size() >= 1) {
            if (isPcGroup) {
              sendGroupInvite();
            } else {
              //邀请
              handleMessage2(inviteType);
            }
          }
          break;
      }
    }
  }

  //群内添加多个人
  public final void sendGroupInvite() {
    // Posts an add-member request with the comma-joined ids of checked contacts, skipping select
    // mode 1. Ids u1 and u2 build "u1,u2," and the trailing comma is removed to give "u1,u2"; with
    // no ids the value is "".
    showLoading();
    Map<String, Object> dataMap = new HashMap<>();
    dataMap.put("GroupId", groupId);
    StringBuilder sb = new StringBuilder();
    if (FriendSelectActivity.selectedContacts != null) {
      for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
        if (bean.isChecked()) {
          if (bean.getSelectMode() == 1) {
            continue;
          }
          sb.append(bean.getId()).append(",");
        }
      }
    }
    if (sb.length() > 0) {
      sb.deleteCharAt(sb.lastIndexOf(","));
    }
    dataMap.put("Member_Account", sb.toString());
    HttpClient.post(this, ApiUrls.addGroupMemberUrl, dataMap, new HttpClient.Listener() {
      @Override
      public void onFailure(String errorMessage) {
        dismissLoading();
        // Failure and success both clear the static selection.
        if (FriendSelectActivity.selectedContacts != null) {
          FriendSelectActivity.selectedContacts.clear();
          FriendSelectActivity.selectedContacts = null;
        }
      }

      @Override public void onSuccess(@NonNull JSONObject baseDataJson, @NonNull String baseInfo, Map<String, Object> source_data) throws JSONException {
        dismissLoading();
        ToastUtils.show(BusinessGroupMemberListActivity.this, "已邀请");
        if (FriendSelectActivity.selectedContacts != null) {
          FriendSelectActivity.selectedContacts.clear();
          FriendSelectActivity.selectedContacts = null;
        }
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.iv_right})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_right:
        //打开群设置
        Intent intent = new Intent(activity, GroupChatDetailActivity.class);
        intent.putExtra("groupId", groupId);
        // Opens the group detail screen for this group id.
        startActivityForResult(intent, 4135);
        break;
    }
  }

  /**
   * Delivered by EventBus on the main thread. Flag 6 closes the screen with RESULT_OK, the same
   * way a return from the group chat does.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onConversationEventReceive(ConversationEvent event) {
    if (event == null) {
      return;
    }
    switch (event.getFlag()) {
      case 6:
        setResult(Activity.RESULT_OK);
        finish();
        break;
    }
  }

  /**
   * Holds the header row's views. ButterKnife.bind fills the fields through the generated
   * HeaderViewHolder_ViewBinding, which throws if the given view lacks any of the ids.
   */
  public class HeaderViewHolder {
    @BindView(R.id.iv_group_avatar)
    CircleImageView ivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_name_sub)
    TextView tvGroupNameSub;
    @BindView(R.id.tv_book_tag)
    TextView tvBookTag;
    @BindView(R.id.tv_in_group)
    TextView tvInGroup;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.ctrl_content)
    ConstraintLayout ctrlContent;

    public HeaderViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
