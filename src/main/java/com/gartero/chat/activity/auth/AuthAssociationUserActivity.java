/*
 * Collects a user's name, ID card number, association and job so that an association-member
 * identity check can be submitted, then hands off to UploadAuthInfoActivity. initView2 pre-fills
 * the form from the intent extras and from UserInfo. Clicks go through onClick: the job row loads
 * the job list once over the network and shows a picker, and the next button validates the form
 * and posts it. Each request is built in handleMessage2 and tagged with a request code, and the
 * reply is handled in onSuccess2 by that code. onActivityResult takes the chosen association, and
 * when the upload screen returns OK it finishes this screen with OK too.
 */
package com.gartero.chat.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ViewUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import app.main.AppJumpHelper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthAssociationUserActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_id)
    AppCompatEditText etId;
    @BindView(R.id.tv_association)
    TextView tvAssociation;

    @BindView(R.id.ctrl_ass)
    ConstraintLayout ctrlAss;
    @BindView(R.id.tv_ass_title)
    TextView tvAssTitle;
    @BindView(R.id.ctrl_job)
    ConstraintLayout ctrlJob;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_name_tag)
    TextView tvNameTag;

    /**
     * Request codes passed to handleMessage2 and matched again in onSuccess2, so each reply is
     * routed back to the request that caused it.
     */
    public int requestAssociationList = 6;
    public int requestJobDict = 7;
    public int requestAuthInfo = 8;

    @BindView(R.id.tv_name_tag_2)
    TextView tvNameTag2;

    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.tv_star_name)
    TextView tv_star_name;
    @BindView(R.id.tv_star_id)
    TextView tv_star_id;

    /**
     * Cached job entries; while empty, a click on the job row fetches them, and after that the
     * picker is built from this list.
     */
    public List<DictionaryEntity> dictList = new ArrayList<>();

    /**
     * Association id sent as compId; it is set from the circle extra, the auth extra or the
     * association list result, and it stays 0 if none of them supplies one.
     */
    public int compId;
    /**
     * Dictionary value of the picked job; it stays null until the picker is used and is sent as it
     * is.
     */
    public String postId;
    /**
     * Non-zero only when an existing auth entity was passed in, and only then is it added to the
     * submit request.
     */
    public int authId;
    public CircleEntity circleEntity;
    public AuthInfoEntity authInfoEntity;
    public String placeholderText = "";
    /**
     * Full stored card number, checked in place of the field text when the field shows '*'
     * characters.
     */
    public String cardId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_association_user;
    }

    @Override
    public boolean isBackEnabled() {
        // Checks run in order (name, then ID, then association) and stop at the first failure,
        // which shows a toast or the real-name failure dialog and returns false; btn_next only
        // submits on true.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(etId.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入身份证号码");
            return false;
        } else {

            // A field containing '*' holds a masked number, so the full value kept in cardId is
            // validated instead of the visible text.
            if (etId.getText().toString().contains("*")) {
                // Lowercased before the check, while the request sends it uppercased, so a
                // trailing 'X' check character passes either way.
                if (!StringUtils.isValidIdCard(cardId.toLowerCase())) {
                    AppJumpHelper.showRealnameFailDialog(this);
                    return false;
                }
            } else {
                if (!StringUtils.isValidIdCard(etId.getText().toString().trim().toLowerCase())) {
                    AppJumpHelper.showRealnameFailDialog(this);
                    return false;
                }
            }
        }


        // Passes once any association title has been set, whether from the extras or from the
        // association list result.
        if (TextUtils.isEmpty(tvAssociation.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请选择协会");
            return false;
        }
        return true;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        tvTitle.setText("身份认证");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);
        // The auth entity is applied after the circle entity, so when both extras are present its
        // company name and compId win.
        authInfoEntity = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        circleEntity = (CircleEntity) getIntent().getSerializableExtra("cycle");
        if (circleEntity != null) {
            tvAssociation.setText(circleEntity.getTitle());
            tvAssociation.setEnabled(false);
            compId = Integer.valueOf(circleEntity.getLinkId());
        }
        if (authInfoEntity != null) {
            authId = authInfoEntity.getAuthId();
            tvAssociation.setText(authInfoEntity.getCompName());
            tvAssociation.setEnabled(false);
            // Detaching the row listener prevents the association from being changed for an
            // existing auth record.
            ctrlAss.setOnClickListener(null);
            tvAssTitle.setText(authInfoEntity.getCompPostName());
            // compId is kept from the circle extra, or left at 0, when the entity carries no
            // company id.
            if (!TextUtils.isEmpty(authInfoEntity.getCompId())) {
                compId = Integer.parseInt(authInfoEntity.getCompId());
            }
        }

        // With a card ID already on the user, the ID row, and the name row when a real name is
        // stored, are hidden and pre-filled from UserInfo, so the form check passes with no input.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            cardId = UserInfo.getInstance().getCardid();
            etId.setText(UserInfo.getInstance().getCardid());
            etId.setEnabled(false);
            tvNameTag2.setVisibility(View.GONE);
            etId.setVisibility(View.GONE);
            tv_star_id.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                tv_star_name.setVisibility(View.GONE);
                etName.setText(UserInfo.getInstance().getRealname());
                tvNameTag.setVisibility(View.GONE);
                etName.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);

                etName.setEnabled(false);
            }
        }


    }

    @Override
    public void handleMessage2(int req, String... params) {
        // The map and URL are reset on every call; an unknown code still posts, using the previous
        // URL with an empty map.
        dataMap = new HashMap<>();
        if (req == requestAssociationList) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
        } else if (req == requestJobDict) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "assoiant_post");
        } else if (req == requestAuthInfo) {
            showLoading();
            cachedString = ApiUrls.postUserAuthUrl;
            // The stored real name is used only when both a card id and a name are stored, which
            // matches the case where initView2 hides the name row.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid()) && !TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                dataMap.put("realname", UserInfo.getInstance().getRealname());
            } else {
                dataMap.put("realname", etName.getText().toString().trim());
            }
            // The card number is uppercased before sending, so, for example, "11010119900101123x"
            // is sent as "…123X".
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                dataMap.put("cardid", UserInfo.getInstance().getCardid().toUpperCase());
            } else {
                dataMap.put("cardid", etId.getText().toString().trim().toUpperCase());
            }
            dataMap.put("compId", compId);
            dataMap.put("compName", tvAssociation.getText().toString());
            dataMap.put("postId", postId);
            dataMap.put("type", "4");
            // A value of 0 means no existing record, so no authId key is sent.
            if (authId != 0) {
                dataMap.put("authId", authId);
            }
        }

        // Loading is shown for each of the three known codes and dismissed only in onSuccess.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The original request code goes along with the body so that the parsed result
                // reaches onSuccess2 under the same code.
                handleResponseString(req, response.body());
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
    public void onSuccess2(int requestType, JSONObject data, String msg, String... params) throws JSONException {
        if (requestType == requestAssociationList) {

        } else if (requestType == requestJobDict) {
            // The list is read from data.assoiant_post and replaces the cache, and the picker
            // opens right away so the first click both loads and shows it.
            dictList = JsonUtils.fromJsonList(data.getJSONObject("data").getJSONArray("assoiant_post").toString(), DictionaryEntity.class);
            showJobPicker();
        } else if (requestType == requestAuthInfo) {
            UserInfo mUserInfo = UserInfo.getInstance();
            // Only a user with no stored card id gets the typed name and number written into
            // UserInfo, so stored values are never overwritten here.
            if (mUserInfo.getCardid() == null || mUserInfo.getCardid().equals("")) {
                mUserInfo.setRealname(etName.getText().toString().trim());
                mUserInfo.setCardid(etId.getText().toString().trim());
            }

            // The new authId and authType come from the response, while "entity" forwards the auth
            // entity originally passed in, which may be null.
            AuthInfoEntity resultAuthInfo = JsonUtils.fromJson(data.getJSONObject("data").getJSONObject("authInfo").toString(), AuthInfoEntity.class);
            Bundle b = new Bundle();
            b.putInt("authId", resultAuthInfo.getAuthId());
            b.putString("authType", resultAuthInfo.getAuthType());
            b.putString("authTypeText", "协会委员");
            b.putSerializable("entity", authInfoEntity);
            // Request code 4115 is matched in onActivityResult, where an OK result closes this
            // screen with OK too.
            openActivityForResult(UploadAuthInfoActivity.class, b, 4115);
        }
    }

    @Override
    public void onSuccessObject(int requestType, Object data, String msg, String... params) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Result of AssociationListActivity: assId defaults to 0 if missing, and the hint is
            // cleared so it can't show beside the name.
            if (requestCode == 4114) {
                compId = data.getIntExtra("assId", 0);

                tvAssociation.setText(data.getStringExtra("assName"));
                tvAssociation.setHint("");

                // An isDel of 2 adds the iv_tag_auth_waiting drawable on the left and a gray arrow
                // on the right; any other value removes both drawables.
                if (data.getIntExtra("isDel", 0) == 2) {
                    tvAssociation.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.iv_tag_auth_waiting), null, ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null);
                } else {
                    tvAssociation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else if (requestCode == 4115) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 4421) {
                // Re-reads the card number from UserInfo into both the field and cardId, so the
                // next validation checks the refreshed value.
                etId.setText(UserInfo.getInstance().getCardid());
                cardId = UserInfo.getInstance().getCardid();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ctrl_ass, R.id.ctrl_job, R.id.btn_next, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ctrl_job:
                // An empty cache triggers a fetch whose reply opens the picker; otherwise the
                // cached list is shown with no request.
                if (dictList.size() < 1) {

                    handleMessage2(requestJobDict);
                } else {
                    showJobPicker();
                }
                break;

            case R.id.btn_next:
                if (isBackEnabled()) {
                    handleMessage2(requestAuthInfo);
                }
                break;

            case R.id.ctrl_ass:
                // The chosen association comes back through onActivityResult under request code
                // 4114.
                openActivityForResult(AssociationListActivity.class, null, 4114);
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
        }
    }

    public final void showJobPicker() {
        OptionsPickerView assPlayerPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvAssTitle.setText(dictList.get(options1).getDictLabel());
                // Only the first level is used, because setPicker gets one list; the selected
                // index maps straight into dictList.
                postId = dictList.get(options1).getDictValue();
            }
        }).setTitleText("选择职务").setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5)).setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true)
                .build();
        // The picker takes DictionaryEntity objects directly, so what it shows depends on how that
        // class presents itself as picker text.
        assPlayerPickerView.setPicker(dictList, null, null);
        assPlayerPickerView.show();
    }
}
