/*
 * Shows the settings for a one-to-one conversation. On start it reads the peer id and name from
 * the intent and derives the conversation id. It then loads the pin and do-not-disturb state from
 * the IM SDK, and the peer's avatar and name, falling back from friend data to the plain user
 * profile. Tapping create-group opens a contact picker; a RESULT_OK return posts a create-group
 * request with the peer and the checked contacts, and the reply opens the new group chat. The
 * picker's selection is static state shared with FriendSelectActivity and is cleared after a group
 * is created and when this screen is destroyed.
 */
package com.gartero.chat.im.chat;

import json.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AppDefinedDataEntity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.CreateGroupMemEntity;
import com.gartero.chat.entity.CreateGroupParamsEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMoreMsgListActivity;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单聊信息
 */
public class C2CChatDetailActivity extends BaseCommonActivity {

      @BindView(R.id.iv_back)
      ImageView ivBack;
      @BindView(R.id.iv_right)
      ImageView ivRight;
      @BindView(com.gartero.chat.R.id.tv_title)
      TextView tvTitle;

      @BindView(R.id.iv_to_chat)
      CircleImageView ivToChat;

      @BindView(R.id.iv_create_group_chat)
      CircleImageView ivCreateGroupChat;

      @BindView(R.id.tv_to_chat)
      TextView tvToChat;

      @BindView(R.id.tv_create_group_chat)
      TextView tvCreateGroupChat;

      @BindView(R.id.tv_find_chat_record)
      TextView tvFindChatRecord;

      @BindView(R.id.tv_clear_chat_history)
      TextView tvClearChatHistory;

      @BindView(R.id.sw_place_top)
      SwitchCompat swPlaceTop;

      @BindView(R.id.sw_not_disturb)
      SwitchCompat swNotDisturb;

      @BindView(R.id.tv_complaint)
      TextView tvComplaint;

      /**
       * Built on the first showClearHistoryMenu call and reused afterwards, so its click listeners
       * are attached only once.
       */
      public BottomSheetDialog clearHistoryDialog;
      public FriendProfilePresenter friendProfilePresenter;

      /**
       * Receive option read from the conversation; any value other than V2TIM_RECEIVE_MESSAGE
       * shows the do-not-disturb switch as on.
       */
      public int recvOpt;
      public String userId;
      public String userName;
      /**
       * Set in initView2 as "c2c_" plus the peer id, for example "c2c_u42" for peer u42;
       * loadConversation reads it, so it must be set before that call.
       */
      public String conversationId;

      /**
       * Internal code passed to handleMessage2 and checked in onSuccess2; it is separate from the
       * picker request code 4132.
       */
      public int createGroupRequestCode = 7;

      /**
       * Reused one-element list: loadFriendInfo and loadUserInfo each clear it and put only the
       * peer id in it before their SDK call.
       */
      public List<String> selectedUserIds = new ArrayList<>();

      @Override
      public int getLayoutId() {
            return R.layout.activity_c2c_chat_info;
      }

      /**
       * dataMap is replaced on every call. Only createGroupRequestCode fills the body and URL; any
       * other code posts to whatever cachedString holds, with an empty map. A failure shows the
       * network error, and a success dismisses loading and passes the body with the same request
       * code to handleResponseString.
       */
      @Override
      public void handleMessage2(int requestCode, String... params) {
            dataMap = new HashMap<>();
            if (createGroupRequestCode == requestCode) {
                  showLoading();
                  cachedString = ApiUrls.createGroupUrl;
                  CreateGroupParamsEntity entity = new CreateGroupParamsEntity();
                  List<CreateGroupMemEntity> memberList = new ArrayList<>();
                  // The peer is added first, so it is a member even when the picker selection is
                  // empty.
                  CreateGroupMemEntity peerEntity = new CreateGroupMemEntity();
                  peerEntity.setMember_Account(userId);
                  memberList.add(peerEntity);
                  // Reads the picker's static selection: the current peer plus only checked
                  // contacts become members, and a null or empty selection adds no one else. The
                  // picker checks the peer when it is a friend; it is added once, above.
                  if (FriendSelectActivity.selectedContacts != null && FriendSelectActivity.selectedContacts.size() > 0) {
                        for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
                              if (!bean.isChecked() || TextUtils.equals(userId, bean.getId())) {
                                    continue;
                              }
                              CreateGroupMemEntity memEntity = new CreateGroupMemEntity();
                              memEntity.setMember_Account(bean.getId());
                              memberList.add(memEntity);
                        }
                  }

                  // The app-defined group data carries a single key/value entry, and the same "n"
                  // is also sent as the top-level label.
                  List<AppDefinedDataEntity> customList = new ArrayList<>();
                  AppDefinedDataEntity ademm = new AppDefinedDataEntity();
                  ademm.setKey("group_c1");
                  ademm.setValue("n");
                  customList.add(ademm);

                  entity.setType("Private");
                  // The current user owns the new group.
                  entity.setOwner_Account(UserInfo.getInstance().getUuid());

                  // The name is the own nickname, "、" and the peer name, cut to ten characters.
                  // For example, "Alexander" + "、" + "Bob" is 13 characters and becomes
                  // "Alexander、". A null chatName extra appears as the text "null".
                  String groupName = UserInfo.getInstance().getNickName() +"、"+userName;
                  entity.setName(groupName.length()>10?groupName.substring(0,10):groupName);
                  entity.setMemberList(memberList);
                  entity.setAppDefinedData(customList);
                  // The whole entity travels as one JSON string under "imInfo".
                  dataMap.put("imInfo", JsonUtils.toJson(entity));
                  dataMap.put("label", "n");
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
                        handleResponseString(requestCode, response.body());

                  }
            });
      }

      @Override
    public void initStatusBar(@ColorRes int id, boolean isDarkTxt) {
        // Ignores the passed colour and flag: this screen always uses gray_10 with dark status bar
        // text.
        super.initStatusBar(R.color.gray_10, true);
    }

      @Override
      public void initView2(final Bundle savedInstanceState) {
            tvTitle.setText("聊天信息");
            // The intent must carry chatId; every SDK call, the search and group creation use this
            // id.
            userId = getIntent().getStringExtra("chatId");
            userName = getIntent().getStringExtra("chatName");
            conversationId = "c2c_" + userId;
            friendProfilePresenter = new FriendProfilePresenter();

            // Registered before loadConversation sets the switch; onPlaceTopChanged filters out
            // that programmatic change.
            swPlaceTop.setOnCheckedChangeListener(this::onPlaceTopChanged);
            loadConversation();
            loadFriendInfo();
      }

      @Override
      public boolean isBackEnabled() {
            return false;
      }

      @Override
      public void onSuccess2(int requestCode, JSONObject jsonObject, String title, String... params) throws JSONException {
            // The reply must contain data.groupInfo.groupid, otherwise a JSONException is thrown
            // before the chat opens. Afterwards the picker selection is cleared, so a later pick
            // starts empty.
            if (createGroupRequestCode == requestCode){
                  jsonObject.getJSONObject("data").getJSONObject("groupInfo").getString("name");
                  ChatUiUtils.openGroupChat(jsonObject.getJSONObject("data").getJSONObject("groupInfo").getString("groupid"),this);
                  FriendSelectActivity.clearSelectedContacts();
            }
      }

      @Override
      public void onSuccessObject(int requestCode, Object object, String content, String... params) {

      }

      @Override
      public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                  // 4132 is the code openFriendSelect uses. A cancelled picker creates no group,
                  // and its selection stays until onDestroy.
                  if (requestCode == 4132) {
                        handleMessage2(createGroupRequestCode);
                  }
            }
      }

      @OnClick({R.id.iv_back, R.id.iv_right, R.id.iv_to_chat, R.id.tv_to_chat, R.id.iv_create_group_chat, R.id.tv_find_chat_record, R.id.tv_clear_chat_history, R.id.tv_complaint})
      public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_back) {
                  finish();
            } else if (id == R.id.iv_create_group_chat) {
                  openFriendSelect();
            } else if (id == R.id.tv_clear_chat_history) {
                  showClearHistoryMenu();
            } else if (id == R.id.tv_find_chat_record) {
                  // The search opens with empty keywords, limited to this peer's one-to-one
                  // messages.
                  SearchDataBean searchDataBean = new SearchDataBean();
                  searchDataBean.setUserID(userId);
                  searchDataBean.setGroup(false);
                  Intent intent = new Intent(this, SearchMoreMsgListActivity.class);
                  intent.putExtra("search_key_words", "");
                  intent.putExtra("search_data_bean", searchDataBean);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);
            }
      }

      public final void loadConversation() {
            // On error the switches keep their layout defaults.
            V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                  @Override
                  public void onSuccess(V2TIMConversation v2TIMConversation) {
                        recvOpt = v2TIMConversation.getRecvOpt();
                        swPlaceTop.setChecked(v2TIMConversation.isPinned());
                        // Example: a recvOpt equal to V2TIM_RECEIVE_MESSAGE leaves the switch off;
                        // any other option turns it on.
                        swNotDisturb.setChecked(recvOpt != V2TIMMessage.V2TIM_RECEIVE_MESSAGE);
                  }

                  @Override
                  public void onError(int code, String desc) {

                  }
            });
      }

      public final void loadFriendInfo() {
            selectedUserIds.clear();
            selectedUserIds.add(userId);
            V2TIMManager.getFriendshipManager().getFriendsInfo(selectedUserIds, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                  @Override
                  public void onSuccess(List<V2TIMFriendInfoResult> friendInfoResults) {
                        // A null or empty result list changes nothing and does not fall back to
                        // loadUserInfo; only the other relations and onError do.
                        if (friendInfoResults != null && !friendInfoResults.isEmpty()) {
                              V2TIMFriendInfoResult result = friendInfoResults.get(0);
                              // relation 0 and 2: the user is not in the own friend list
                              if (result.getRelation() != 0 && result.getRelation() != 2) {
                                    String avatar = result.getFriendInfo().getUserProfile().getFaceUrl();
                                    Glide.with(activity).load(AppUtils.getFullUrl(avatar))
                                            .apply(ImageOptions.defaultOptions()).into(ivToChat);
                                    // The friend remark wins over the nickname. This local shadows
                                    // the field, so the group name built in handleMessage2 still
                                    // uses the intent's chatName.
                                    String userName = !TextUtils.isEmpty(result.getFriendInfo().getFriendRemark())
                                            ? result.getFriendInfo().getFriendRemark() : result.getFriendInfo().getUserProfile().getNickName();
                                    tvToChat.setText(userName);
                              } else {
                                    loadUserInfo();
                              }
                        }
                  }

                  @Override
                  public void onError(int code, String desc) {
                        LogUtils.log(simpleName, desc);
                        // A failed friend lookup still tries the plain user profile.
                        loadUserInfo();
                  }
            });
      }

      /**
       * Fallback for peers who are not friends. It shows the first profile's avatar and nickname;
       * errors leave the views unchanged.
       */
      public final void loadUserInfo() {
            selectedUserIds.clear();
            selectedUserIds.add(userId);
            V2TIMManager.getInstance().getUsersInfo(selectedUserIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                  @Override
                  public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        if (v2TIMUserFullInfos != null && !v2TIMUserFullInfos.isEmpty()) {
                              V2TIMUserInfo userInfo = v2TIMUserFullInfos.get(0);
                              String avatar = userInfo.getFaceUrl();
                              Glide.with(activity).load(AppUtils.getFullUrl(avatar))
                                      .apply(ImageOptions.defaultOptions()).into(ivToChat);
                              // Also shadows the field, leaving the intent's name in place for
                              // group naming.
                              String userName = userInfo.getNickName();
                              tvToChat.setText(userName);
                        }
                  }

                  @Override
                  public void onError(int code, String desc) {

                  }
            });
      }

      /**
       * Only the first call inflates the bottom sheet; later calls just show the same dialog
       * again.
       */
      public final void showClearHistoryMenu() {
            if (clearHistoryDialog == null) {
                  clearHistoryDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
                  View contentView = LayoutInflater.from(activity).inflate(R.layout.view_clear_chat_record_bottom_menu, null);
                  clearHistoryDialog.setContentView(contentView);
                  contentView.findViewById(R.id.btn_cancel).setOnClickListener(this::onClearHistoryCancelClick);
                  contentView.findViewById(R.id.btn_submit).setOnClickListener(this::onClearHistoryConfirmClick);
            }
            clearHistoryDialog.show();
      }

      private void onClearHistoryCancelClick(View v) {
            clearHistoryDialog.dismiss();
      }

      private void onClearHistoryConfirmClick(View v) {
            // The dialog closes right after the clear is requested, without waiting for any
            // outcome.
            ChatUiUtils.clearC2CMessages(userId);
            clearHistoryDialog.dismiss();
      }

      private void onPlaceTopChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a user tap marks the switch as pressed, so setChecked from loadConversation
            // does not send the pin state back to the server.
            if (!buttonView.isPressed()) {
                  return;
            }
            friendProfilePresenter.setConversationTop(userId, isChecked);
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            // The selection is static, so clearing it here keeps the next picker from starting
            // with this screen's checks.
            FriendSelectActivity.clearSelectedContacts();
      }

      public final void openFriendSelect() {
            // The peer id is sent under "uuids" with a max of 200; the result returns to
            // onActivityResult with 4132.
            ArrayList<String> disableUuids = new ArrayList<>();
            disableUuids.add(userId);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("uuids", disableUuids);
            bundle.putInt("max", 200);
            openActivityForResult(FriendSelectActivity.class, bundle, 4132);
      }
}
