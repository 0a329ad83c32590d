/*
 * Shows a menu of group kinds to create and lets the user open every kind except the private one
 * only when a matching authorization is held. On start it posts a request for the user's
 * authorizations with status 1, and onSuccess2 turns the returned list into four boolean flags.
 * onClick reads those flags and either opens CreateGroupChatByTypeActivity with a Bundle
 * describing the kind or opens AuthDialogActivity. onActivityResult closes this screen with
 * RESULT_OK once a group is created, and repeats the request after the authorization dialog so the
 * flags are refreshed.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.AuthDialogActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import api.ApiUrls;
import json.JsonUtils;

public class CreateGroupChatActivity extends BaseCommonActivity {
    /**
     * Request code that handleMessage2 and onSuccess2 both compare against to recognize the
     * authorization query.
     */
    public int authRequestCode = 6;
    /**
     * These four flags start false and only onSuccess2 changes them; until the first response
     * arrives, every gated button opens AuthDialogActivity.
     */
    public boolean hasOtherAuth = false;
    public boolean hasDeptAuth = false;
    public boolean hasAssAuth = false;
    public boolean hasBianweiAuth = false;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_select_friend)
    TextView tvSelectFriend;

    @BindView(R.id.tv_ass)
    TextView tvAss;

    @BindView(R.id.tv_bianwei)
    TextView tvBianwei;

    @BindView(com.gartero.chat.R.id.tv_dept)
    TextView tvDept;

    @BindView(R.id.tv_other)
    TextView tvOther;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.titleBottomDivider)
    View titleBottomDivider;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group_chat;
    }

    @Override
    public void handleMessage2(int reqCode, String... strings) {
        // A fresh map on each call, so parameters from an earlier request never carry into this
        // one; dataMap and cachedString are fields this class does not declare.
        dataMap = new HashMap<>();
        if (authRequestCode == reqCode) {
            showLoading();
            cachedString = ApiUrls.authVerifyListUrl;
            // Asks only for authorizations whose status is 1, though onSuccess2 still checks each
            // entry's status itself.
            dataMap.put("authStatus", "1");
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The body is passed on with the same reqCode, which onSuccess2 below compares to
                // choose its branch.
                handleResponseString(reqCode, response.body());

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("创建公务群");
        titleBottomDivider.setVisibility(View.GONE);
        initTipsText();
        // Runs after the title and tips are set, so the flags start loading as soon as the screen
        // is built.
        handleMessage2(authRequestCode);

    }

    @Override
    public void onSuccess2(int reqCode, JSONObject data, String msg, String... strings) throws JSONException {
        if (authRequestCode == reqCode) {
            // Expects the shape {"data":{"authList":[...]}}; a missing key makes getJSONObject or
            // getJSONArray throw JSONException, which this method passes on.
            JSONObject object = data.getJSONObject("data");
            List<AuthInfoEntity> entities = JsonUtils.fromJsonList(object.getJSONArray("authList").toString(), AuthInfoEntity.class);

            if (!entities.isEmpty()) {
                // Any non-empty list sets hasOtherAuth before types or statuses are looked at, so
                // tv_other opens the create screen even when no entry has status 1.
                hasOtherAuth = true;
                // Only entries with authStatus "1" count: type "1" sets hasDeptAuth, "4" sets
                // hasAssAuth, "6" sets hasBianweiAuth, and "2" or "3" affect only hasOtherAuth.
                // Other types are skipped, and this branch only sets flags to true, never false.
                // Example: [{type "4", status "1"}, {type "1", status "0"}] sets hasAssAuth and
                // hasOtherAuth to true and leaves hasDeptAuth as it was.
                for (AuthInfoEntity entity : entities) {

                    if ("1".equals(entity.getAuthType())) {
                        if ("1".equals(entity.getAuthStatus())) {
                            hasDeptAuth = true;

                            hasOtherAuth = true;
                        }
                    } else if ("4".equals(entity.getAuthType())) {
                        if ("1".equals(entity.getAuthStatus())) {
                            hasAssAuth = true;

                            hasOtherAuth = true;
                        }

                    } else if ("6".equals(entity.getAuthType())) {
                        if ("1".equals(entity.getAuthStatus())) {
                            hasBianweiAuth = true;

                            hasOtherAuth = true;
                        }

                    } else if ("2".equals(entity.getAuthType())) {
                        if ("1".equals(entity.getAuthStatus())) {
                            hasOtherAuth = true;
                        }
                    } else if ("3".equals(entity.getAuthType())) {
                        if ("1".equals(entity.getAuthStatus())) {
                            hasOtherAuth = true;
                        }
                    }
                }
            } else {
                // An empty list is the only path that resets the flags, so every gated button then
                // falls back to AuthDialogActivity.
                hasDeptAuth = false;
                hasAssAuth = false;
                hasOtherAuth = false;
                hasBianweiAuth = false;
            }
        }


    }

    @Override
    public void onSuccessObject(int reqCode, Object data, String msg, String... strings) {

    }

    @OnClick({R.id.iv_back, R.id.tv_select_friend, R.id.tv_ass, R.id.tv_bianwei, R.id.tv_dept, R.id.tv_other})
    public void onClick(View view) {
        // When a gated kind's flag is false, its case returns early into AuthDialogActivity under
        // request code 4136. Otherwise the create cases open CreateGroupChatByTypeActivity under
        // code 4133 with group_type, titleName, groupLabel and group_tag in the Bundle.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_friend:
                // The only kind with no flag check and the only one tagged Private; it uses
                // group_type 1, and the gated kinds use 2 to 5.
                Bundle bundle = new Bundle();
                bundle.putInt("group_type", 1);
                bundle.putString("titleName", "私聊群");
                bundle.putString("groupLabel", "n");
                bundle.putString("group_tag", "Private");
                openActivityForResult(CreateGroupChatByTypeActivity.class, bundle, 4133);
                break;
            case R.id.tv_ass:
                if (!hasAssAuth) {
                    openActivityForResult(AuthDialogActivity.class, null, 4136);
                    return;
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("group_type", 2);
                    bundle2.putString("titleName", "协会群");
                    bundle2.putString("groupLabel", "ea");
                    bundle2.putString("group_tag", "Public");
                    openActivityForResult(CreateGroupChatByTypeActivity.class, bundle2, 4133);
                }

                break;
            case R.id.tv_bianwei:
                if (!hasBianweiAuth) {
                    openActivityForResult(AuthDialogActivity.class, null, 4136);
                    return;
                }

                Bundle bundle21 = new Bundle();
                bundle21.putInt("group_type", 3);
                bundle21.putString("titleName", "杂志群");
                bundle21.putString("groupLabel", "eb");
                bundle21.putString("group_tag", "Public");
                openActivityForResult(CreateGroupChatByTypeActivity.class, bundle21, 4133);
                break;
            // This case uses the app's R class, matching the id bound for tvDept.
            case com.gartero.chat.R.id.tv_dept:
                if (!hasDeptAuth) {
                    openActivityForResult(AuthDialogActivity.class, null, 4136);
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putInt("group_type", 4);
                bundle3.putString("titleName", "科室群");
                bundle3.putString("groupLabel", "ec");
                bundle3.putString("group_tag", "Public");
                openActivityForResult(CreateGroupChatByTypeActivity.class, bundle3, 4133);
                break;
            case R.id.tv_other:
                if (!hasOtherAuth) {
                    openActivityForResult(AuthDialogActivity.class, null, 4136);
                    return;
                }


                Bundle bundle20 = new Bundle();
                bundle20.putInt("group_type", 5);
                bundle20.putString("titleName", "协作群");
                bundle20.putString("groupLabel", "en");
                bundle20.putString("group_tag", "Public");
                openActivityForResult(CreateGroupChatByTypeActivity.class, bundle20, 4133);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving this screen and its flags as they were.
        if (resultCode == RESULT_OK) {
            // 4133: a group was created; 4136: back from authentication, reload the auth status
            if (requestCode == 4133) {
                // Passes the success on to whatever started this screen before closing it.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 4136) {

                // Queries again so the flags follow the server's current list; because onSuccess2
                // only sets flags to true here, a newly granted authorization turns its button on.
                handleMessage2(authRequestCode);
            }
        }
    }

    public final void initTipsText() {
        int red = ContextCompat.getColor(this, R.color.red);
        int colorAccent = ContextCompat.getColor(this, R.color.colorAccent);
        int grey = ContextCompat.getColor(this, R.color.gray_9);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String textWaring = "*";
        ForegroundColorSpan warningColor = new ForegroundColorSpan(red);
        spannableStringBuilder.append(textWaring);
        // The red span covers only index 0, the leading star.
        spannableStringBuilder.setSpan(warningColor, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String textHelp = "创建公务群，您可以快速建立组织主页、拥有组织、邀请成员进群交流、获取成员动态、招募报名、发布公告、并获得免费公共云盘!";
        ForegroundColorSpan areaColor = new ForegroundColorSpan(grey);
        spannableStringBuilder.append(textHelp);
        // The grey span runs from index 1 to 60, the builder's length once the 59-character help
        // text follows the star. If the text is shortened, this end must shrink as well, or
        // setSpan throws IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(areaColor, 1, 60, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannableStringBuilder);
    }


}
