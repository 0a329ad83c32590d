/*
 * Lets the user edit the remark for one friend and view that friend's labels, using the Tencent IM
 * friendship manager. initView2 reads the uuid, the remark and a type flag from the launching
 * intent and prefills the remark field. loadFriendInfo then fetches the friend's current remark,
 * nickname and groups, and redraws the field and the label list. A text watcher enables the save
 * button only while the text differs from the intent's remark. Saving passes isBackEnabled's
 * 10-character check, then saveRemark writes the remark, posts IMUpdateUserInfoEvent and returns
 * uuid and remark; the label editor comes back through onActivityResult, which reloads.
 */
package com.gartero.chat.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.FriendApplyInfoEntity;
import com.gartero.chat.event.IMUpdateUserInfoEvent;
import com.gartero.chat.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendRemarkSetActivity extends BaseCommonActivity {
    /**
     * Request code for both ways of opening LabelAFriendActivity, so onActivityResult reloads the
     * friend after either one returns RESULT_OK.
     */
    public static final int LABEL_A_FRIEND_REQUEST_CODE = 4166;

    @BindView(R.id.tv_none_label)
    TextView tvNoneLabel;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.lv_layout)
    LabelsView lvLayout;


    /**
     * Used as the length check before saving: the trimmed remark may hold at most 10 chars,
     * counted as String length. For example, 11 characters shows a toast and returns false, so the
     * save click skips saveRemark.
     */
    @Override
    public boolean isBackEnabled() {
        if (etRemark.getText().toString().trim().length() > 10) {


            ToastUtil.toastShortMessage("备注最多10个字");
            return false;

        }

        return true;
    }


    /**
     * Friend's user ID from the intent; it is used in every SDK call and put into each result
     * intent.
     */
    public String uuid;
    /**
     * Remark passed in by the caller. For type 1 it is a JSON string parsed as
     * FriendApplyInfoEntity; otherwise it is plain remark text. It is never reassigned after
     * initView2 and is the baseline the save button compares against.
     */
    public String friendRemark;
    public int type;
    /**
     * Friend groups from the last successful loadFriendInfo; null until then, or whatever the SDK
     * returned.
     */
    public List<String> labels;

    /**
     * Static accessors used from the anonymous callbacks below; setLabels returns the list it
     * stores.
     */
    public static String getUuid(FriendRemarkSetActivity input) {
        return input.uuid;
    }

    public static String getFriendRemark2(FriendRemarkSetActivity input) {
        return input.friendRemark;
    }

    public static List getLabels(FriendRemarkSetActivity input) {
        return input.labels;
    }

    public static List setLabels(FriendRemarkSetActivity input, List labels) {
        return input.labels = labels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_remark_set;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("设置备注与标签");
        uuid = getIntent().getStringExtra("uuid");
        friendRemark = getIntent().getStringExtra("friendRemark");
        type = getIntent().getIntExtra("type", 0);

        // Type 1 means the remark extra is JSON, and only its r value is shown, with the save
        // button enabled at once. A parse failure is only logged and leaves the field empty. The
        // literal string "null" is treated like no data.
        if (type == 1) {
            if (!TextUtils.isEmpty(friendRemark) && !TextUtils.equals("null", friendRemark)) {
                try {
                    FriendApplyInfoEntity friendApplyInfoEntity = JsonUtils.fromJson(friendRemark, FriendApplyInfoEntity.class);
                    etRemark.setText(friendApplyInfoEntity.getR());
                    btnSave.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            etRemark.setText(friendRemark);

        }
        // Whatever loadFriendInfo writes into the field later replaces the prefill above. When
        // that happens after the watcher below is attached, the watcher re-evaluates the save
        // button.
        loadFriendInfo();

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the raw, untrimmed text to the intent remark. With remark "Alice",
                // typing "Alice " enables the button because the strings differ, but the save
                // click trims it back to "Alice" and finishes without saving.
                if (TextUtils.equals(etRemark.getText().toString(), getFriendRemark2(FriendRemarkSetActivity.this))) {
                    btnSave.setEnabled(false);
                } else {
                    btnSave.setEnabled(true);
                }
            }
        });

        // The tapped label, data and position are handed on, but openLabelEditor uses only uuid
        // and labels.
        lvLayout.setOnLabelClickListener((label, data, position) -> {
            openLabelEditor(label, data, position);
        });


    }

    /**
     * Opens LabelAFriendActivity with the current labels copied into a new ArrayList extra. The
     * label view only receives taps once it has been filled and made visible, which happens only
     * after a non-empty list was stored in labels.
     */
    private void openLabelEditor(TextView label, Object data, int position) {

        Intent userIntent = new Intent(this, LabelAFriendActivity.class);
        userIntent.putExtra("uuid", uuid);
        userIntent.putStringArrayListExtra("labels",new ArrayList<>(labels));

        startActivityForResult(userIntent, LABEL_A_FRIEND_REQUEST_CODE);
    }


    @Override
    public void onSuccess2(int requestCode, JSONObject body, String msg, String... params) throws JSONException {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the label request code triggers a reload. The reload may also
        // overwrite the remark field with the server's value, replacing unsaved edits.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LABEL_A_FRIEND_REQUEST_CODE:
                    loadFriendInfo();
                    break;


            }
        }
    }


    @Override
    public void handleMessage2(int code, String... param) {

    }


    @OnClick({R.id.tv_none_label, R.id.tvBack, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;

            case R.id.btn_save:
                // An unchanged remark (after trimming) finishes with RESULT_OK and only the uuid,
                // with no "remark" extra and no SDK call. Otherwise, a remark within 10 characters
                // is saved, and a longer one only shows isBackEnabled's toast.
                if (TextUtils.equals(etRemark.getText().toString().trim(), friendRemark)) {
                    Intent userIntent = new Intent();
                    userIntent.putExtra("uuid", uuid);
                    setResult(Activity.RESULT_OK, userIntent);
                    finish();

                } else if (isBackEnabled()) {
                    saveRemark();

                }
                break;
            case R.id.tv_none_label:
                // Opens the label editor without a labels extra, unlike openLabelEditor; this
                // entry is the one shown when the friend has no labels.
                Intent userIntent = new Intent(this, LabelAFriendActivity.class);
                userIntent.putExtra("uuid", uuid);
                startActivityForResult(userIntent, LABEL_A_FRIEND_REQUEST_CODE);
                break;

        }
    }

    /**
     * Fetches one friend's info and uses only the first result. A null or empty list just hides
     * the loading. Errors show a toast and leave the screen as it was.
     */
    public final void loadFriendInfo() {
        showLoading();
        List<String> userIDs = new ArrayList<>();
        userIDs.add(uuid);
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIDs,
                new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                        dismissLoading();
                        if (v2TIMFriendInfoResults != null && !v2TIMFriendInfoResults.isEmpty()) {
                            V2TIMFriendInfoResult result = v2TIMFriendInfoResults.get(0);

                            String friendRemark = result.getFriendInfo().getFriendRemark();
                            String nickName = result.getFriendInfo().getUserProfile().getNickName();

                            // Fallback order is server remark, then nickname, then the intent
                            // remark. For example, with no server remark and nickname "Bob", the
                            // field shows "Bob" even if the intent carried "B.".
                            if (!TextUtils.isEmpty(friendRemark)) {
                                etRemark.setText(friendRemark);
                            } else if (!TextUtils.isEmpty(nickName)) {
                                etRemark.setText(nickName);
                            } else if (!TextUtils.isEmpty(getFriendRemark2(FriendRemarkSetActivity.this))){
                                etRemark.setText(getFriendRemark2(FriendRemarkSetActivity.this));
                            }

                            setLabels(FriendRemarkSetActivity.this, result.getFriendInfo().getFriendGroups());
                            // With no groups, the empty-state text shows and the label view turns
                            // INVISIBLE, keeping its space. Otherwise the label view is filled and
                            // shown.
                            if (getLabels(FriendRemarkSetActivity.this) == null || getLabels(FriendRemarkSetActivity.this).isEmpty()) {
                                tvNoneLabel.setVisibility(View.VISIBLE);
                                lvLayout.setVisibility(View.INVISIBLE);
                            } else {
                                tvNoneLabel.setVisibility(View.GONE);
                                lvLayout.setLabels(getLabels(FriendRemarkSetActivity.this));
                                lvLayout.setVisibility(View.VISIBLE);

                            }

                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        dismissLoading();
                        ToastUtils.show(FriendRemarkSetActivity.this, "出现错误，请稍候再试");
                    }
                });
    }

    public final void initData() {
    }


    /**
     * Sends the untrimmed field text as the new remark. On success it posts IMUpdateUserInfoEvent
     * for other screens, returns uuid and remark, and finishes. On error the screen stays open
     * with a toast and the text unchanged.
     */
    public final void saveRemark() {
        showLoading();
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(uuid);
        info.setFriendRemark(etRemark.getText().toString());
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new IMUpdateUserInfoEvent());

                dismissLoading();

                ToastUtil.toastShortMessage("已设置");
                Intent userIntent = new Intent();
                userIntent.putExtra("uuid", getUuid(FriendRemarkSetActivity.this));

                userIntent.putExtra("remark", etRemark.getText().toString());
                setResult(Activity.RESULT_OK, userIntent);
                FriendRemarkSetActivity.this.finish();

            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                ToastUtils.show(FriendRemarkSetActivity.this, "出现错误，请稍候再试");
            }
        });

    }

}
