/*
 * Shows the authentication-rights page and decides where its auth button leads. initView2 reads
 * the isBack flag and the serialized AuthInfoEntity from the launching intent. onClick can close
 * the page, open customer service from either tag, or pick a verification form by the entity's
 * auth type. The chosen form gets the entity under the same "entity" key. The message and success
 * hooks have no body here.
 */
package com.gartero.chat.activity.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRightsNewActivity extends BaseCommonActivity {
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    
    public boolean isBack;
    public AuthInfoEntity authInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_rights_new;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Defaults to false when the extra is absent, so a plain launch takes the form-routing
        // path.
        isBack = getIntent().getBooleanExtra("isBack", false);
        // May be null, and the routing in onClick treats a null entity like an unknown type.
        authInfo = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void handleMessage2(int what, String... actions) {
        
    }

    @Override
    public void onSuccess2(int what, JSONObject obj, String msg, String... args) throws JSONException {
        
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores both arguments and always asks for a light status-bar font.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @OnClick({R.id.iv_back, R.id.tv_tag_1, R.id.tv_tag_2, R.id.btn_to_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_to_auth:
                // AuthSelectIdentityActivity opens this page with isBack true from its tip text,
                // and then the button only closes this page to return there.
                if (isBack) {
                    finish();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", authInfo);

                // Example: auth type "2" opens AuthHealthUserActivity, while a null entity or any
                // value other than "1", "2" or "3" falls back to MyAuthActivity.
                if (authInfo != null && TextUtils.equals("1", authInfo.getAuthType())) {
                    openActivity(AuthMedicalUserActivity.class, bundle);
                } else if (authInfo != null && TextUtils.equals("2", authInfo.getAuthType())) {
                    openActivity(AuthHealthUserActivity.class, bundle);
                } else if (authInfo != null && TextUtils.equals("3", authInfo.getAuthType())) {
                    openActivity(AuthCommonUserActivity.class, bundle);
                } else {
                    openActivity(MyAuthActivity.class, bundle);
                }
                // Finishing after the launch replaces this page with the chosen form, so Back from
                // the form skips it.
                finish();
                break;
            case R.id.tv_tag_1:
            case R.id.tv_tag_2:
                ViewUtils.openCustomerService(this);
                break;
            default:
                break;
        }
    }
}
