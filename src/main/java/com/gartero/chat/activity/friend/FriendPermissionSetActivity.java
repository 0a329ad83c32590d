/*
 * Screen that shows and edits one friend permission role for the user whose id arrives in the
 * "uuid" intent extra. On start it posts a query and turns the returned role string into a radio
 * choice plus two switches. Each user change maps the controls back to a role string from "1" to
 * "5" and posts an update at once. handleMessage2 is the single network entry point for both
 * actions, and onSuccess2 consumes only the query reply. The role field is shared state, written
 * by the query reply and by submitPermission and read by updateRoleView and the update request.
 */
package com.gartero.chat.activity.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;

import api.ApiUrls;
import network.HttpClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendPermissionSetActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rg_group)
    RadioGroup rgGroup;

    @BindView(R.id.switch_one)
    SwitchCompat switchOne;

    @BindView(R.id.switch_two)
    SwitchCompat switchTwo;

    @BindView(com.gartero.chat.R.id.v_divider)
    View vDivider;

    @BindView(R.id.ctrl_detail)
    ConstraintLayout ctrlDetail;

    /**
     * Request codes passed as "what" to handleMessage2 and echoed back to onSuccess2 to tell the
     * two replies apart.
     */
    public int actionQuery = 1;
    public int actionUpdate = 2;
    public String targetUuid;
    /**
     * Holds "2" (by time, both switches off) until the query reply or a user change overwrites it.
     */
    public String role="2";

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_permission_set;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("朋友权限");

        // Stays null if the extra is missing, and is then sent as touuid in both requests.
        targetUuid = getIntent().getStringExtra("uuid");

        rgGroup.setOnCheckedChangeListener(this::onRoleGroupChanged);
        switchOne.setOnCheckedChangeListener(this::onSwitchOneChanged);
        switchTwo.setOnCheckedChangeListener(this::onSwitchTwoChanged);

        // The listeners are attached first, so the views that the query reply sets later go
        // through them.
        handleMessage2(actionQuery);

    }

    private void onRoleGroupChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_by_time) {
            setDetailVisible(true);
        } else if (checkedId == R.id.rb_by_name) {
            setDetailVisible(false);
        }
        submitPermission();
    }

    private void onSwitchOneChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed() is true only during the user's touch, so setChecked calls from
        // updateRoleView return here without posting an update.
        if (!buttonView.isPressed()){
            return;
        }
        submitPermission();
    }

    private void onSwitchTwoChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()){
            return;
        }
        submitPermission();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * The divider and the detail block with the two switches always share one visibility.
     */
    public final void setDetailVisible(boolean flag) {
        if (flag) {
            vDivider.setVisibility(View.VISIBLE);
            ctrlDetail.setVisibility(View.VISIBLE);
        } else {
            vDivider.setVisibility(View.GONE);
            ctrlDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the controls to a role code. Example: rb_by_time with switchOne on and switchTwo off
     * gives "3"; both on gives "5"; both off gives "2". With rb_by_name the code is "1" whatever
     * the switches show. If neither radio button is checked, role keeps its previous value. The
     * update is then sent in every case.
     */
    public final void submitPermission() {

        if (rgGroup.getCheckedRadioButtonId()==R.id.rb_by_time){
            if (switchOne.isChecked() && switchTwo.isChecked()){
                role = "5";
            }else if (switchOne.isChecked() && !switchTwo.isChecked()){
                role = "3";
            }else if (!switchOne.isChecked() && switchTwo.isChecked()){
                role = "4";
            }else {
                role = "2";
            }
        }else if (rgGroup.getCheckedRadioButtonId()==R.id.rb_by_name){
            role = "1";
        }

        handleMessage2(actionUpdate);
    }

    /**
     * Inverse of the mapping in submitPermission. A role outside "1" to "5" matches no case and
     * leaves the controls as they are. Case "1" leaves the switches in their last state and only
     * hides them.
     */
    public final void updateRoleView() {
        switch (role){
            case "1":
                rgGroup.check(R.id.rb_by_name);
                setDetailVisible(false);
                break;
            case "2":
                rgGroup.check(R.id.rb_by_time);
                switchOne.setChecked(false);
                switchTwo.setChecked(false);
                setDetailVisible(true);
                break;
            case "3":
                rgGroup.check(R.id.rb_by_time);
                switchOne.setChecked(true);
                switchTwo.setChecked(false);
                setDetailVisible(true);
                break;
            case "4":
                rgGroup.check(R.id.rb_by_time);
                switchOne.setChecked(false);
                switchTwo.setChecked(true);
                setDetailVisible(true);
                break;
            case "5":
                rgGroup.check(R.id.rb_by_time);
                switchOne.setChecked(true);
                switchTwo.setChecked(true);
                setDetailVisible(true);
                break;
        }
    }

    @Override
    public void handleMessage2(int what, String... strings) {

        // A fresh map is made on each call, so a query never carries the role field left from an
        // earlier update.
        dataMap = new HashMap<>();

        if (what==actionQuery){
            // Only the query shows the loading indicator; the update posts silently.
            showLoading();
            cachedString = ApiUrls.listRoleUrl;
            dataMap.put("touuid", targetUuid);
        }else if (what==actionUpdate){
            cachedString = ApiUrls.addRoleUrl;
            dataMap.put("touuid", targetUuid);
            dataMap.put("role", role);
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Both actions dismiss the indicator on success, and the request code is forwarded
                // so the reply parser can route back to onSuccess2 by action.
                handleResponseString(what, response.body(), strings);
            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String message, String... strings) throws JSONException {
        if (what==actionQuery){
            // Expects the shape data → friendRole → role. A missing key throws JSONException, role
            // is left unchanged, and the views are not updated. Update replies get no handling
            // here.
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject friendRole = data.getJSONObject("friendRole");
            role = friendRole.getString("role");
            updateRoleView();
        }

    }
}
