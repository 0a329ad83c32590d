/*
 * Collects a real name, an id-card number, a chosen magazine and a post, and submits them as an
 * authentication request of type "6". initView2 prefills and locks fields from the intent extras
 * "entity", "authId" and "cycle" and from the stored UserInfo. onClick turns taps into requests or
 * screen launches. handleMessage2 builds one of three requests, chosen by message id, in the
 * inherited dataMap and cachedString, posts it through HttpClient.postRaw, and passes the body
 * with the same id to handleResponseString. onSuccess2 then acts on each id. After a successful
 * submit the screen opens UploadAuthInfoActivity and closes when that screen returns RESULT_OK.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import api.ApiUrls;

import json.JsonUtils;

import app.main.AppJumpHelper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class AuthMagazineActivity extends BaseCommonActivity {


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

    /**
     * Comes from the "entity" extra. When present, it fixes the magazine, post title, compId and
     * authId to an existing auth record, and it is passed on to the upload screen.
     */
    public AuthInfoEntity authInfo;
    public CircleEntity circleInfo;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_name_tag)
    TextView tvNameTag;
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
     * Message ids 6, 7 and 8 select the request built in handleMessage2 and the branch taken in
     * onSuccess2, so both methods must use the same values.
     */
    public int loadDictType = 6;
    public int loadMagazinePostType = 7;
    /**
     * Empty until the post list is loaded. The ctrl_job tap checks this to decide between fetching
     * the list and showing the picker.
     */
    public List<DictionaryEntity> dictList = new ArrayList<>();
    public int submitAuthType = 8;
    /**
     * Stays null until a post is picked, and submit sends whatever it holds.
     */
    public String postId;
    public String assName = "";
    /**
     * Set from the circle's linkId, from the auth record's compId, or from the "assId" returned by
     * the association list.
     */
    public int compId;
    /**
     * 0 means there is no existing record; submit then leaves authId out of the request.
     */
    public int authId;
    /**
     * The stored card id. It is validated in place of the field text when the field shows a masked
     * number.
     */
    public String cardId = "";




    /**
     * Validates the form before submit. Checks run in order (name, id present, id valid, magazine
     * chosen), and the first failure shows a toast or the real-name failure dialog and returns
     * false.
     */
    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(etId.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入身份证号码");
            return false;
        }
        // A masked id number is checked against the stored one
        if (etId.getText().toString().contains("*")) {
            // For example, any field text containing '*' skips checking the text itself and
            // validates cardId, which initView2 or the 4421 result filled from UserInfo.
            if (!StringUtils.isValidIdCard(cardId)) {
                AppJumpHelper.showRealnameFailDialog(this);
                return false;
            }
        } else {
            if (!StringUtils.isValidIdCard(etId.getText().toString().trim())) {
                AppJumpHelper.showRealnameFailDialog(this);
                return false;
            }
        }


        // The magazine text can come from the circle, the auth record or the association list; an
        // empty text means none was chosen.
        if (TextUtils.isEmpty(tvAssociation.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请选择杂志");
            return false;
        }

        return true;
    }


    @OnClick({R.id.iv_back, R.id.btn_next, R.id.ctrl_job, R.id.ctrl_ass,R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // A request is sent only after every check in isBackEnabled passes.
                if (isBackEnabled()) {
                    handleMessage2(submitAuthType);
                }
                break;
            case R.id.ctrl_job:
                // The first tap fetches the post list, and onSuccess2 opens the picker when it
                // arrives; later taps open the picker directly from the cached list.
                if (dictList.size() < 1) {
                    handleMessage2(loadMagazinePostType);
                } else {
                    showJobPicker();
                }
                break;
            case R.id.ctrl_ass:
                // The choice comes back through onActivityResult under request code 4114.
                Intent ctx = new Intent(this,AssociationListActivity.class);
                ctx .putExtra("hospType","-2");
                startActivityForResult(ctx,4114);
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_magazine;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("身份认证");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);
        // Missing extras leave authInfo and circleInfo null and authId 0, so the form starts empty
        // and editable.
        authInfo = (AuthInfoEntity) getIntent().getSerializableExtra("entity");
        authId = getIntent().getIntExtra("authId", 0);
        circleInfo = (CircleEntity) getIntent().getSerializableExtra("cycle");
        if (circleInfo != null) {
            tvAssociation.setText(circleInfo.getTitle());
            tvAssociation.setEnabled(false);
            // Integer.valueOf throws NumberFormatException if linkId is not a decimal integer.
            compId = Integer.valueOf(circleInfo.getLinkId());
        }
        // With a stored card id the id row, and the name row when a name is stored, are hidden and
        // disabled but still filled, so validation and submit see the stored values.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            cardId = UserInfo.getInstance().getCardid();
            etId.setText(UserInfo.getInstance().getCardid());
            etId.setEnabled(false);
            tvNameTag2.setVisibility(View.GONE);
            etId.setVisibility(View.GONE);
            tv_star_id.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);

            // The name row is hidden only when both a card id and a real name are stored, which
            // matches the realname choice made in handleMessage2.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                tv_star_name.setVisibility(View.GONE);
                etName.setText(UserInfo.getInstance().getRealname());
                tvNameTag.setVisibility(View.GONE);
                etName.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                etName.setEnabled(false);
            }
        }


        // Runs after the circle block, so the auth record's company name and compId win over the
        // circle's. Clearing the row's listener stops the magazine from being changed.
        if (authInfo != null) {
            tvAssociation.setText(authInfo.getCompName());
            tvAssociation.setEnabled(false);
            ctrlAss.setOnClickListener(null);
            tvAssTitle.setText(authInfo.getCompPostName());
            compId = Integer.parseInt(authInfo.getCompId());
            authId = authInfo.getAuthId();
        }
    }







    /**
     * Shows a single-level picker over dictList. The selected index sets the post title from the
     * entry's label and postId from its value.
     */
    public final void showJobPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into dictList; options2 and options3 are unused because
                // only one list is supplied.
                tvAssTitle.setText(dictList.get(options1).getDictLabel());
                postId = dictList.get(options1).getDictValue();
            }
        }).setTitleText("选择职务")
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true)
                .build();
        pvOptions.setPicker(dictList, null, null);
        pvOptions.show();
    }

    @Override
    public void handleMessage2(int MsgId, String... args) {
        // A fresh map for every call, so no parameters carry over from an earlier request.
        dataMap = new HashMap<>();
        if (MsgId == loadDictType) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
        } else if (MsgId == loadMagazinePostType) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "magzine_post");
        }else if (MsgId == submitAuthType) {
            showLoading();
            cachedString = ApiUrls.postUserAuthUrl;
            // The stored real name is sent only when a card id is also stored; otherwise the typed
            // name is sent, even when the field is empty.
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid()) && !TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                dataMap.put("realname", UserInfo.getInstance().getRealname());
            } else {
                dataMap.put("realname", etName.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                // The card id is uppercased before sending, so a lowercase letter in it goes out
                // as uppercase.
                dataMap.put("cardid", UserInfo.getInstance().getCardid().toUpperCase());
            } else {
                dataMap.put("cardid", etId.getText().toString().trim().toUpperCase());
            }
            dataMap.put("compId", compId);
            dataMap.put("compName", tvAssociation.getText().toString());
            dataMap.put("postId", postId);
            dataMap.put("type", "6");
            // authId is sent only when non-zero, that is when an existing record came in through
            // the intent or the auth entity.
            if (authId != 0) {
                dataMap.put("authId", authId);
            }
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Loading is dismissed before the body is handed on with the same id that built
                // the request.
                handleResponseString(MsgId, response.body());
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
    public void onSuccess2(int msgId, JSONObject srcObj, String info, String... args) throws JSONException {
        if (msgId == loadDictType) {
            // nothing to handle for this request
        } else if (msgId == loadMagazinePostType) {
            // Replaces dictList with the entries under data.magzine_post, then opens the picker
            // the user asked for.
            dictList = JsonUtils.fromJsonList(srcObj.getJSONObject("data").getJSONArray("magzine_post").toString(), DictionaryEntity.class);
            showJobPicker();
        }  else if (msgId == submitAuthType) {
            UserInfo ui = UserInfo.getInstance();
            // Stores the typed name and card id in UserInfo only when no card id was stored, so
            // values that already exist are never overwritten.
            if (ui.getCardid() == null || ui.getCardid().equals("")) {
                ui.setRealname(etName.getText().toString().trim());
                ui.setCardid(etId.getText().toString().trim());
            }
            // The new record's authId and authType go to the upload screen. The incoming authInfo,
            // which may be null, travels with them as "entity".
            AuthInfoEntity authInfoRes = JsonUtils.fromJson(srcObj.getJSONObject("data")
                    .getJSONObject("authInfo").toString(), AuthInfoEntity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("authId", authInfoRes.getAuthId());
            bundle.putString("authType", authInfoRes.getAuthType());
            bundle.putString("authTypeText", "杂志委员");
            bundle.putSerializable("entity", authInfo);
            openActivityForResult(UploadAuthInfoActivity.class, bundle, 4115);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4114) {
                // The code reads data without a null check, so a RESULT_OK result must carry an
                // intent; a missing "assId" gives 0.
                compId = data.getIntExtra("assId",0);
                tvAssociation.setText(data.getStringExtra("assName"));
                tvAssociation.setHint("");
                // isDel equal to 2 shows a waiting tag on the left and an arrow on the right; any
                // other value clears all four drawables.
                if(data.getIntExtra("isDel",0) == 2){
                    tvAssociation.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,R.drawable.iv_tag_auth_waiting), null, ContextCompat.getDrawable(this,R.drawable.icon_arrow_right_gray),null);
                }else {
                    tvAssociation.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
                }
            } else if (requestCode == 4115) {
                // Passes the upload screen's success back to the caller and closes this screen.
                setResult(Activity.RESULT_OK);
                finish();
            }  else if (requestCode == 4421) {
                // Reloads the stored card id into the field and into cardId, so the masked-id
                // check in isBackEnabled uses the new value.
                etId.setText(UserInfo.getInstance().getCardid());
                cardId = UserInfo.getInstance().getCardid();
            }
        }
    }

}
