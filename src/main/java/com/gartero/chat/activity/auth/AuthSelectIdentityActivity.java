/*
 * Lets the user pick an identity type to verify and routes each choice to a form or a detail page.
 * initView2 reads the saved workType, sets up round icon options and requests the auth_type
 * dictionary. handleMessage2 posts each request with its what code, and onSuccess2 turns the reply
 * into one inflated row per type in llItemParent. Every form and detail page opens for result with
 * code 0x1006, and a RESULT_OK from one of them closes this screen with RESULT_OK too. Rows built
 * from the auth list reuse the cached authTypes and add each type's status.
 */
package com.gartero.chat.activity.auth;

import json.AppUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import api.ApiUrls;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthTypeEntity;
import json.JsonUtils;
import network.HttpClient;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ViewUtils;
import com.gartero.chat.widget.CustomDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AuthSelectIdentityActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tip_text)
    TextView tvTipText;
    @BindView(R.id.ll_item_parent)
    LinearLayout llItemParent;
    /**
     * initView2 shows it with the team-helper image, and a tap opens customer service.
     */
    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Filled by the auth_type reply and reused by the auth-list branch, which draws nothing until
     * this list is non-empty.
     */
    public List<AuthTypeEntity> authTypes;
    /**
     * Status records, each matched to a type by comparing its auth type with the type's dict
     * value.
     */
    public List<AuthInfoEntity> authInfos;
    /**
     * Request codes passed as what to handleMessage2, where onSuccess2 branches on the same
     * values; they only need to differ from each other.
     */
    public int requestDictType = 6;
    public int requestAuthType = 7;
    public int requestAuthList = 8;
    /**
     * Set in initView2 before the first request is sent, so rows built from a reply find it
     * already set.
     */
    public RequestOptions imageOptions;
    /**
     * Identity code read from preferences; null means none is stored.
     */
    public String workType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_select_identity;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * 点击认证未提交认证信息的用户类型
     */
    private void onAuthTypeClick(String dictValue, Bundle bundle, AuthTypeEntity authTypeEntity, View view) {
        // With a stored workType, tapping the same type reopens its form (type "3" only shows a
        // toast), while a different type first asks for confirmation. Example: workType "1" and a
        // tap on type "2" show the switch dialog.
        if (workType != null) {
            // 有认证信息
            if (workType.equals(dictValue)) {
                if (dictValue.equals("1")) {
                    // 认证医务人员
                    openActivityForResult(AuthMedicalUserActivity.class, bundle, 0x1006);
                } else if (dictValue.equals("2")) {
                    // 认证卫生用户
                    openActivityForResult(AuthHealthUserActivity.class, bundle, 0x1006);
                } else if (dictValue.equals("3")) {
                    // 认证普通用户
                    ToastUtils.show(getApplicationContext(), "当前已是实名用户");
                }
            } else {
                // 二次弹窗确认
                confirmIdentitySwitch(authTypeEntity);
            }
        } else {
            // Without a stored workType the form opens directly; any dict value other than "1",
            // "2" or "3" does nothing on either path.
            if (dictValue.equals("1")) {
                // 认证医务人员
                openActivityForResult(AuthMedicalUserActivity.class, bundle, 0x1006);
            } else if (dictValue.equals("2")) {
                // 认证卫生用户
                openActivityForResult(AuthHealthUserActivity.class, bundle, 0x1006);
            } else if (dictValue.equals("3")) {
                // 认证普通用户
                openActivityForResult(AuthCommonUserActivity.class, bundle, 0x1006);
            }
        }
    }

    /**
     * 切换身份前的二次确认
     */
    public final void confirmIdentitySwitch(AuthTypeEntity authTypeEntity) {
        // Declared final so the anonymous listener can dismiss it.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("切换身份后需要重新提交认证，且之前角色所产生的业务数据都将清空不可恢复，请谨慎操作！")
                .setTitle("")
                .setPositive("继续切换")
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Builds a new bundle with the same authType and authTypeEntity keys as
                        // the row's own bundle, so the form gets the same extras whichever path
                        // opened it.
                        Bundle bundle = new Bundle();
                        bundle.putString("authType", authTypeEntity.getDictValue());
                        bundle.putSerializable("authTypeEntity", authTypeEntity);
                        if (authTypeEntity.getDictValue().equals("1")) {
                            // 认证医务人员
                            openActivityForResult(AuthMedicalUserActivity.class, bundle, 0x1006);
                        } else if (authTypeEntity.getDictValue().equals("2")) {
                            // 认证卫生用户
                            openActivityForResult(AuthHealthUserActivity.class, bundle, 0x1006);
                        } else if (authTypeEntity.getDictValue().equals("3")) {
                            // 认证普通用户
                            openActivityForResult(AuthCommonUserActivity.class, bundle, 0x1006);
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        // Cancel only closes the dialog and opens no form.
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void handleMessage2(int what, String... actions) {
        // dataMap and cachedString are shared activity fields, so each call starts a new map and
        // overwrites the previous request's URL.
        dataMap = new HashMap<>();
        // The what code picks URL and body: requestAuthType posts dictType=auth_type,
        // requestAuthList posts an empty body, and only the first two show the loading indicator.
        if (what == requestDictType) {
            showLoading();
            cachedString = ApiUrls.authListUrl;
            dataMap.put("dictType", "dictType");
        } else if (what == requestAuthType) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "auth_type");
        } else if (what == requestAuthList) {
            cachedString = ApiUrls.authVerifyListUrl;
        }

        // what is handed to handleResponseString unchanged, so the reply can be matched to the
        // request that sent it.
        HttpClient.postRaw(AuthSelectIdentityActivity.this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On error the body is logged and a network error is shown, and the rows are not
                // rebuilt.
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();

                handleResponseString(what, response.body());
            }
        });

    }

    @Override
    public void onSuccess2(int what, JSONObject obj, String msg, String... args) throws JSONException {
        // requestDictType replies are accepted but leave the screen unchanged.
        if (what == requestDictType) {
        } else if (what == requestAuthType) {
            // Parses data.auth_type into authTypes so that a later auth-list reply can redraw the
            // same rows.
            authTypes = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("auth_type").toString(), AuthTypeEntity.class);
            // A null or empty list leaves the rows already on screen untouched.
            if (authTypes != null && authTypes.size() > 0) {
                // Clearing first keeps a repeated reply from adding a second set of rows.
                llItemParent.removeAllViews();
                for (AuthTypeEntity authTypeEntity : authTypes) {
                    // Inflated without a parent, so the item root's own layout params are not
                    // applied.
                    View parent = LayoutInflater.from(activity).inflate(R.layout.item_auth_type, null);
                    TextView tvState = parent.findViewById(R.id.tv_auth_status);
                    TextView tvTag1 = parent.findViewById(R.id.tv_tag_1);
                    tvTag1.setText(authTypeEntity.getDictLabel());
                    TextView tvSubTitle = parent.findViewById(com.gartero.chat.R.id.tv_sub_title);
                    tvSubTitle.setText(authTypeEntity.getRemark());

                    CircleImageView ivIcon = parent.findViewById(R.id.iv_icon);
                    // The icon address comes from the type's cssClass value passed through
                    // AppUtils.getFullUrl.
                    Glide.with(activity)
                            .load(AppUtils.getFullUrl(authTypeEntity.getCssClass()))
                            .apply(imageOptions)
                            .into(ivIcon);
                    String authType = authTypeEntity.getDictValue();

                    // Example: workType "2" gives the green 当前 badge only to the row whose dict
                    // value is "2"; other rows keep the status view as inflated.
                    if (workType != null && workType.equals(authType)) {
                        //authType 与workType 相同
                        tvState.setText("当前");
                        tvState.setBackgroundResource(R.drawable.shape_green_round_corner);
                        tvState.setVisibility(View.VISIBLE);
                    }

                    // Each row gets its own bundle, captured by its click lambda, so a tap carries
                    // that row's type.
                    Bundle bundle = new Bundle();
                    bundle.putString("authType", authType);
                    bundle.putSerializable("authTypeEntity", authTypeEntity);
                    parent.setOnClickListener(v -> {
                        onAuthTypeClick(authType, bundle, authTypeEntity, v);
                    });
                    llItemParent.addView(parent);
                }
            }
        } else if (what == requestAuthList) {
            // Parses data.authList, but the rows are rebuilt from the cached authTypes, not from
            // this reply.
            authInfos = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("authList").toString(), AuthInfoEntity.class);
            if (authTypes != null && authTypes.size() > 0) {
                llItemParent.removeAllViews();
                for (AuthTypeEntity authTypeEntity : authTypes) {
                    View parent = LayoutInflater.from(activity).inflate(R.layout.item_auth_type, null);
                    TextView tvState = parent.findViewById(R.id.tv_auth_status);
                    TextView tvTag1 = parent.findViewById(R.id.tv_tag_1);
                    tvTag1.setText(authTypeEntity.getDictLabel());
                    TextView tvSubTitle = parent.findViewById(com.gartero.chat.R.id.tv_sub_title);
                    tvSubTitle.setText(authTypeEntity.getRemark());

                    CircleImageView ivIcon = parent.findViewById(R.id.iv_icon);
                    Glide.with(activity)
                            .load(AppUtils.getFullUrl(authTypeEntity.getCssClass()))
                            .apply(imageOptions)
                            .into(ivIcon);
                    String authType = authTypeEntity.getDictValue();
                    // The one-element array lets the anonymous listener read a status set later in
                    // the loop, because captured locals must be effectively final.
                    final String[] authStatus = new String[1];

                    Bundle bundle = new Bundle();
                    bundle.putString("authType", authType);
                    bundle.putSerializable("authTypeEntity", authTypeEntity);

                    // Default action for a type with no status record; it is replaced below when a
                    // record matches.
                    parent.setOnClickListener(v -> {
                        openAuthPage(authTypeEntity, bundle, v);
                    });

                    if (authInfos != null && authInfos.size() > 0) {
                        // If several records share this type, the last one wins: its status, id
                        // and listener overwrite earlier ones in the same bundle.
                        for (AuthInfoEntity authInfo : authInfos) {
                            if (authTypeEntity.getDictValue().equals(authInfo.getAuthType())) {
                                tvState.setVisibility(View.VISIBLE);
                                authStatus[0] = authInfo.getAuthStatus();
                                tvState.setText(authInfo.getAuthStatusName());
                                // authId and authStatus go into the bundle the listener sends, so
                                // the opened page knows which record it concerns.
                                bundle.putInt("authId", authInfo.getAuthId());
                                bundle.putString("authStatus", authStatus[0]);
                                // Badge colour by status: "0" yellow, "1" green, "2" red, "3"
                                // accent. Other values keep the inflated background.
                                if (authStatus[0].equals("0")) {
                                    tvState.setBackgroundResource(R.drawable.shape_yellow_round_corner);
                                } else if (authStatus[0].equals("1")) {
                                    tvState.setBackgroundResource(R.drawable.shape_green_round_corner);
                                } else if (authStatus[0].equals("2")) {
                                    tvState.setBackgroundResource(R.drawable.shape_red_round_corner);
                                } else if (authStatus[0].equals("3")) {
                                    tvState.setBackgroundResource(R.drawable.shape_accent_round_corner);
                                }

                                parent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Statuses "0", "1" and "2" open a detail page, and "3"
                                        // reopens the form for that type. Example: a type "1"
                                        // record with status "3" opens AuthMedicalUserActivity.
                                        // Type "3" records in the detail states use the
                                        // health-user detail page.
                                        if (authTypeEntity.getDictValue().equals("1")) {
                                            // 认证医务人员
                                            if (authStatus[0].equals("0") || authStatus[0].equals("1") || authStatus[0].equals("2")) {
                                                openActivityForResult(AuthDetailForMedicalActivity.class, bundle, 0x1006);
                                            } else if (authStatus[0].equals("3")) {
                                                openActivityForResult(AuthMedicalUserActivity.class, bundle, 0x1006);
                                            }
                                        } else if (authTypeEntity.getDictValue().equals("2")) {
                                            // 认证卫生用户
                                            if (authStatus[0].equals("0") || authStatus[0].equals("1") || authStatus[0].equals("2")) {
                                                openActivityForResult(AuthDetailForHealthUserActivity.class, bundle, 0x1006);
                                            } else if (authStatus[0].equals("3")) {
                                                openActivityForResult(AuthHealthUserActivity.class, bundle, 0x1006);
                                            }
                                        } else if (authTypeEntity.getDictValue().equals("3")) {
                                            // 认证普通用户
                                            if (authStatus[0].equals("0") || authStatus[0].equals("1") || authStatus[0].equals("2")) {
                                                openActivityForResult(AuthDetailForHealthUserActivity.class, bundle, 0x1006);
                                            } else if (authStatus[0].equals("3")) {
                                                openActivityForResult(AuthCommonUserActivity.class, bundle, 0x1006);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Rows are added in authTypes order, whether or not they have a status.
                    llItemParent.addView(parent);
                }
            }
        }

    }

    /**
     * Opens the form that matches the type's dict value, with the row bundle and request code
     * 0x1006; any other value opens nothing.
     */
    private void openAuthPage(AuthTypeEntity authTypeEntity, Bundle bundle, View v) {
        if (authTypeEntity.getDictValue().equals("1")) {
            // 认证医务人员
            openActivityForResult(AuthMedicalUserActivity.class, bundle, 0x1006);
        } else if (authTypeEntity.getDictValue().equals("2")) {
            // 认证卫生用户
            openActivityForResult(AuthHealthUserActivity.class, bundle, 0x1006);
        } else if (authTypeEntity.getDictValue().equals("3")) {
            // 认证普通用户
            openActivityForResult(AuthCommonUserActivity.class, bundle, 0x1006);
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("身份认证");
        // Read before the first request so the rows built from its reply can mark the current
        // type.
        workType = PrefUtils.getString2("workType", null);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);

        // 图标加载配置
        imageOptions = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Starts with the auth_type dictionary request, with no actions passed.
        handleMessage2(requestAuthType);
    }

    @Override
    public void onSuccessObject(int what, Object object, String responseString, String... actions) {

    }

    /**
     * Only ids that the switch handles do anything. The ctrl_* ids and id_02a0 fall through
     * to default.
     */
    @OnClick({R.id.ctrl_medical_worker, R.id.ctrl_association, R.id.id_02a0, R.id.ctrl_common, R.id.iv_back, R.id.tv_right, R.id.tv_tip_text, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the record list with no extras.
                openActivity(AuthRecordActivity.class, null);
                break;
            case R.id.tv_tip_text:
                Bundle bundle = new Bundle();
                // isBack true makes AuthRightsNewActivity's auth button just close that page and
                // come back here.
                bundle.putBoolean("isBack", true);
                openActivity(AuthRightsNewActivity.class, bundle);
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
            default:
                break;
        }
    }


    /**
     * 认证页面返回结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only 0x1006, the code used for every form and detail page opened here. A success
        // is passed up with RESULT_OK and this screen closes; other results leave it open.
        if (resultCode == RESULT_OK && requestCode == 0x1006) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
