/*
 * Settings screen for one friend, opened with the friend's uuid and an isStar flag. The switch
 * writes a custom friend field through setFriendInfo and posts IMUpdateUserInfoEvent, while three
 * rows open the remark, permission and report screens with the same uuid. Deleting goes through a
 * confirmation popup to deleteFromFriendList. Its FriendSettingDeleteCallback calls back through
 * removeConversation into deleteConversation4 and closes the screen. A removed conversation is
 * announced with a ConversationEvent of flag 4.
 */
package com.gartero.chat.activity.friend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.event.ConversationEvent;
import com.gartero.chat.event.IMUpdateUserInfoEvent;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartero.chat.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendSettingActivity extends BaseCommonActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.switchOne)
    SwitchCompat switchOne;
    @BindView(com.gartero.chat.R.id.btnLeft)
    Button btnLeft;


    /**
     * Created on the first delete tap and reused after that.
     */
    public PopPublicCheck deletePopup;


    public String uuid;

    public static String getUuid(FriendSettingActivity input) {
        return input.uuid;
    }

    /**
     * Initial switch state from the intent; it is not updated when the switch changes.
     */
    public boolean isStar;

    /**
     * Static bridge so FriendSettingDeleteCallback can remove the conversation.
     */
    public static void removeConversation(FriendSettingActivity input, String id) {
        input.deleteConversation4(id);
    }

    /**
     * isPressed filters out changes not made by touching the switch, such as setChecked calls, so
     * only a user toggle writes to the server.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        updateFriendFlag(isChecked);
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_friend_setting;
    }

    @Override
    public boolean isBackEnabled() {

        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        uuid = getIntent().getStringExtra("uuid");
        isStar = getIntent().getBooleanExtra("isStar", false);

        tvTitle.setText("资料设置");
        // Set before the listener is attached, so the initial state triggers no update.
        switchOne.setChecked(isStar);
        switchOne.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));


    }





    @Override
    public void onSuccess2(int requestCode, JSONObject body, String msg, String... params) throws JSONException {

    }



    @Override
    public void handleMessage2(int code, String... param) {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({com.gartero.chat.R.id.tvBack, com.gartero.chat.R.id.tv_set_remark, com.gartero.chat.R.id.tv_set_permission, com.gartero.chat.R.id.tv_report, com.gartero.chat.R.id.btnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.tvBack:
                finish();
                break;

            // Started with startActivity, so the result that FriendRemarkSetActivity sets is not
            // received here.
            case com.gartero.chat.R.id.tv_set_remark:
                Intent userIntent = new Intent(this, FriendRemarkSetActivity.class);
                userIntent.putExtra("uuid", uuid);
                startActivity(userIntent);
                break;
            case com.gartero.chat.R.id.tv_set_permission:
                Intent userIntent2 = new Intent(this, FriendPermissionSetActivity.class);
                userIntent2.putExtra("uuid", uuid);
                startActivity(userIntent2);

                break;

            case com.gartero.chat.R.id.tv_report:
                Intent userIntent3 = new Intent(this, FriendReportActivity.class);
                userIntent3.putExtra("uuid", uuid);
                startActivity(userIntent3);

                break;
            case com.gartero.chat.R.id.btnLeft:
                showDeletePopup();
                break;

        }
    }

    /**
     * The popup's position, data and params are not used; the delete always targets this screen's
     * uuid as a single-direction friend. Loading stays visible until FriendSettingDeleteCallback
     * dismisses it.
     */
    private void deleteFriend(int pos, Object data, String[] params) {
        showLoading();
        ArrayList<String> deleteList = new ArrayList<>();
        deleteList.add(uuid);
        V2TIMManager.getFriendshipManager().deleteFromFriendList(deleteList, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE,
                new FriendSettingDeleteCallback(this));
    }

    /**
     * Deletes the conversation with the given ID. Only success posts a ConversationEvent with flag
     * 4; an error produces no event or message.
     */
    public final void deleteConversation4(String conversationId) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ConversationEvent conversationEvent = new ConversationEvent();
                conversationEvent.setFlag(4);
                EventBus.getDefault().post(conversationEvent);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Stores the switch state under custom key "LA", as the bytes of "1" when checked and "0"
     * otherwise. Success hides loading and posts IMUpdateUserInfoEvent. On error only loading is
     * hidden, and the switch keeps its new position.
     */
    public final void updateFriendFlag(boolean isChecked) {
        showLoading();
        //初始化自定义存储数据的Map
        HashMap<String, byte[]> customInfo = new HashMap<> ();
        if(isChecked){
            customInfo.put("LA", "1".getBytes());
        }else{
            customInfo.put("LA",                   "0".getBytes());

        }

        V2TIMFriendInfo friendInfo = new V2TIMFriendInfo();
        friendInfo.setUserID(uuid);
        friendInfo.setFriendCustomInfo(customInfo);
        V2TIMManager.getFriendshipManager().setFriendInfo(friendInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                EventBus.getDefault().post(new IMUpdateUserInfoEvent());

            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    public final void showDeletePopup() {

        if (deletePopup == null) {
            deletePopup = new PopPublicCheck(this, (pos, data, params) -> {
                deleteFriend(pos, data, params);
            });


            deletePopup.setTitle("是否要删除此好友");
        }
        deletePopup.show();


    }

}
