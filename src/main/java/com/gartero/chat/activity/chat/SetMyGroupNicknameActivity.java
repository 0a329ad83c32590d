/*
 * Edits a group member's name card through the IM SDK's group manager and returns the new name to
 * the caller. The intent supplies groupId, the current nickname and the member uuid, and a text
 * watcher enables the save button only while the box holds text. Save closes the screen at once if
 * the trimmed text equals the starting value; otherwise it validates with isBackEnabled and calls
 * saveNickname, whose success callback sets RESULT_OK with the name.
 */
package com.gartero.chat.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.ClearEditText;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartero.chat.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SetMyGroupNicknameActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_nickname)
    ClearEditText etNickname;

    public String originalNickname; // 原昵称
    public String groupId;
    public String memberUuid;

    @Override
    public boolean isBackEnabled() {
        // Returns false with a toast when the trimmed text is empty, e.g. "   "; onClick uses this
        // as the check before saving.
        if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入昵称");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_set_my_group_nickname;
    }

    @Override
    public void handleMessage2(int requestCode, String ... params) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        originalNickname = getIntent().getStringExtra("nickname");
        memberUuid = getIntent().getStringExtra("uuid");
        // The text is set before the watcher is added, so this first fill does not run
        // afterTextChanged and the save button keeps its state from the layout.
        etNickname.setText(originalNickname);
        // The cursor goes to the trimmed length, so for "Ann " it sits at 3, before the trailing
        // space.
        etNickname.setSelection(etNickname.getText().toString().trim().length());
        etNickname.addTextChangedListener(nicknameWatcher);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String hintMessage, String ... params) throws JSONException {

    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // An unchanged name, after trimming, closes the screen without any request and
                // without setting a result.
                if (etNickname.getText().toString().trim().equals(originalNickname)) {
                    finish();
                } else {
                    if (isBackEnabled()) {
                        saveNickname();
                    }
                }
                break;

        }
    }

    public final void saveNickname() {
        showLoading();
        V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = new V2TIMGroupMemberFullInfo();
        v2TIMGroupMemberFullInfo.setUserID(memberUuid);
        v2TIMGroupMemberFullInfo.setNameCard(etNickname.getText().toString().trim());
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupId, v2TIMGroupMemberFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "已修改");
                Intent intent = new Intent();
                // The result carries the trimmed text, read again from the box, under the same
                // "nickname" key the screen was opened with.
                intent.putExtra("nickname", etNickname.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the screen stays open with its text, so the user can try again.
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "修改失败，请稍候再试");
            }
        });
    }

    public TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the raw text, not the trimmed one, so spaces alone enable the button and are
            // then rejected by isBackEnabled on click.
            if (TextUtils.isEmpty(s.toString())) {
                btnSave.setEnabled(false);
            } else {
                btnSave.setEnabled(true);
            }
        }
    };
}
