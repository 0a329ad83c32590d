/*
 * Shows the user's real-name authentication status, name and masked ID number, and opens the edit
 * screen or customer service. initView2 takes an optional entity and authTime from the Intent.
 * With an entity, it shows that record's submit time and status, mapping 0, 1 and 2 to in-review,
 * verified and failed styles, but takes the name and ID from the UserInfo singleton. Without an
 * entity, it shows a verified state only when UserInfo holds an ID number. handleMessage2 posts an
 * empty body to personNormalUrl and hands the response to handleResponseString.
 */
package com.gartero.chat.activity.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ViewUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import api.ApiUrls;

public class AuthDetailForCommonV2Activity extends BaseCommonActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.btn_reedit)
    Button btnReedit;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.img_status)
    ImageView img_status;

    /**
     * Set only when an entity is passed in; otherwise they stay 0 and null and are sent as such to
     * the edit screen.
     */
    public int authId;
    public String authType;
    public AuthInfoEntity authInfoEntity;
    /**
     * Submit time from the Intent, shown only when no entity is passed.
     */
    public String authTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail_for_common_v2;
    }


    @Override
    public void handleMessage2(int requestCode, String... args) {
        // requestCode does not affect the URL or the parameters; it is only passed back with the
        // response body.
        showLoading();
        cachedString = ApiUrls.personNormalUrl;
        dataMap = new HashMap<String, Object>();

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
    public void initStatusBar(int color, boolean darkFont) {
        //这里做一些沉浸式状态栏的处理
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("实名认证");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);
        authInfoEntity = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        authTime = getIntent().getStringExtra("authTime");

        // Name and ID come from UserInfo even when an entity is present; an empty ID number leaves
        // the ID view at its layout text.
        if (authInfoEntity != null) {
            tvName.setText(StringUtils.mask(UserInfo.getInstance().getRealname(), 1, 0));
            //身份证
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                tvId.setText(StringUtils.mask(UserInfo.getInstance().getCardid(), 4,4));
            }
            authId = authInfoEntity.getAuthId();
            // Fixed to "3" whenever an entity is present, whatever type the entity itself holds.
            authType = "3";
            tvSubmitTime.setText(authInfoEntity.getBeginTimeS());
            // Comparing from the literal keeps a null status from throwing; an unknown status
            // leaves the status views at their layout defaults.
            if ("0".equals(authInfoEntity.getAuthStatus())) {
                tvAuthStatus.setText("审核中");
                tvAuthStatus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.dian_qing));
                img_status.setImageResource(R.drawable.ic_auth_img_status);
                tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null,androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.ic_auth_status_ing)
                        ,null,null);
            } else if ("1".equals(authInfoEntity.getAuthStatus())) {
                tvAuthStatus.setText("已认证");
                img_status.setImageResource(R.drawable.ic_auth_img_success);

                tvAuthStatus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.green));
                tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null,androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.ic_auth_status_success)
                        ,null,null);
            } else if ("2".equals(authInfoEntity.getAuthStatus())) {
                tvAuthStatus.setText("未通过");
                img_status.setImageResource(R.drawable.ic_auth_img_failed);
                tvAuthStatus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.red));
                tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null,androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.ic_auth_status_failed)
                        ,null,null);
            }

        } else {
            // Without an entity, a non-empty ID number in UserInfo is shown as a successful
            // authentication; with no ID number, the screen keeps its layout defaults.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                tvAuthStatus.setText("认证成功");
                img_status.setImageResource(R.drawable.ic_auth_img_success);
                tvAuthStatus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.green));
                tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(null,androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.ic_auth_status_success)
                        ,null,null);
                tvName.setText(StringUtils.mask(UserInfo.getInstance().getRealname(), 1, 0));
                tvId.setText(StringUtils.mask(UserInfo.getInstance().getCardid(), 4,4));
                tvSubmitTime.setText(authTime);
            }
        }
    }


    @Override
    public void onSuccess2(int requestCode, JSONObject response, String message, String... args) throws JSONException {
    }

    @OnClick({R.id.iv_back, R.id.btn_reedit,R.id.tv_service,R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reedit:
                // Sends id, type and entity to the edit screen, then closes this screen right
                // after starting it.
                Bundle b = new Bundle();
                b.putInt("authId", authId);
                b.putString("authType", authType);
                b.putSerializable("entity", authInfoEntity);
                openActivityForResult(AuthCommonUserActivity.class, b, 4102);
                finish();
                break;
            // The service text and the right-hand icon both open customer service.
            case R.id.tv_service:
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
        }
    }

}
