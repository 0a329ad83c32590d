/*
 * Collects a patient's details in a form, optionally prefilled from the server, and posts them in
 * one of two payload shapes. initView2 reads the intent extras that choose the mode, the labels
 * and which fields are required; a non-empty ctraPatId starts a load request, and onSuccess2
 * copies its reply into the views and the image adapter. The text watchers, the gender group, the
 * location picker result and the protocol checkbox all call updateSubmitState to enable or disable
 * the submit button. Submitting calls handleMessage2(0); on success the activity returns
 * RESULT_OK, with a caseId in fast mode, and finishes.
 */
package com.gartero.chat.activity.lctest;

import api.ApiUrls;
import api.AppConstants;

import oss.OssService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.auth.LocationSelectActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.lctest.entity.LcPerfectEntity;
import com.gartero.chat.adapter.PublishImgAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.LcTestPatientsEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.centertext.DrawableStartCenterRadioButton;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import app.clinic.ContentNode;

import androidx.core.content.ContextCompat;


import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class LcTestPerfectActivity extends BaseCommonActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.rg_gender)
    RadioGroup rg_gender;
    @BindView(R.id.rb_male)
    DrawableStartCenterRadioButton rb_male;
    @BindView(R.id.rb_female)
    DrawableStartCenterRadioButton rb_female;
    @BindView(R.id.select_near)
    TextView select_near;
    @BindView(R.id.et_disease)
    EditText et_disease;
    @BindView(R.id.select_city)
    TextView select_city;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_recycle)
    RecyclerView rv_recycle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_re_phone)
    TextView tv_re_phone;
    @BindView(R.id.tv_re_gender)
    TextView tv_re_gender;
    @BindView(R.id.tv_star_disease)
    TextView tv_star_disease;
    @BindView(R.id.tv_star_area)
    TextView tv_star_area;
    @BindView(R.id.tvProtocol)
    CheckBox tvProtocol;
    public String patName="";
    public String patPhone="";
    /**
     * Read from the intent and sent only in the regular payload.
     */
    public String uuidNo="";
    /**
     * Read from the intent: "1" shows the phone and gender markers, requires phone and gender, and
     * checks the phone length on submit.
     */
    public String flag="";
    /**
     * Set by onGenderChanged to "1" or "2" together with its label, or copied from a loaded
     * record; sent as sex or sexCode on submit.
     */
    public String sexCode="";
    public String sexName="";
    /**
     * Area code sent on submit: taken from the loaded record, then replaced by areaCode whenever
     * the location picker has supplied one.
     */
    public String localAreaCode="";
    /**
     * Latest picker selection; only a non-empty selection is passed to the adapter.
     */
    public List<LocalMedia> selectedMedia;
    public PublishImgAdapter imgAdapter;
    /**
     * Region codes and names from the location picker result; areaCode also gates submission in
     * fast mode.
     */
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String ctraPatId="";
    /**
     * When non-empty, selects fast mode: the caseAddV2Url endpoint, the flat field names, the
     * protocol checkbox and the extra required fields.
     */
    public String fastId;
    public LcTestPatientsEntity patientEntity;
    /**
     * Scratch value holding the local path of the image currently being converted to a URL.
     */
    public String mediaPath;
    public String ctraId="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_lctest_perfect;
    }

    // type 0 submits the form, type 1 loads the existing patient data
    @Override
    public void handleMessage2(int type, String... params) {
        // A fresh map on each call, so a load request never carries submit fields; cachedString
        // keeps the endpoint chosen below.
        dataMap = new HashMap<>();
        if (type == 0) {
            // Fast mode posts to caseAddV2Url, otherwise to ctraPatApplyUrl; ctraId and ctraPatId
            // are added only when present.
            if (TextUtils.isEmpty(fastId)) {
                cachedString = ApiUrls.ctraPatApplyUrl;
            } else {
                cachedString = ApiUrls.caseAddV2Url;
            }
            if (!TextUtils.isEmpty(ctraId)) {
                dataMap.put("ctraId", ctraId);
            }
            if (!TextUtils.isEmpty(ctraPatId)) {
                dataMap.put("ctraPatId", ctraPatId);
            }
            // Trims the codes to their province and city prefixes: "440305" becomes "44" for the
            // province and "4403" for the city, while a code too short to trim becomes "0".
            if (!TextUtils.isEmpty(provinceCode)) {
                if (provinceCode.length() > 2) {
                    provinceCode = provinceCode.substring(0, 2);
                } else {
                    provinceCode = "0";
                }
            }
            if (!TextUtils.isEmpty(cityCode)) {
                if (cityCode.length() > 4) {
                    cityCode = cityCode.substring(0, 4);
                } else {
                    cityCode = "0";
                }
            }
            // A picked area overrides any code loaded from the server.
            if (!TextUtils.isEmpty(areaCode)) {
                localAreaCode = areaCode;
            }
            // Fast payload: flat fields, with the disease text sent under both disease and
            // localDisease, and the images sent as objects under imgUrl.
            if (!TextUtils.isEmpty(fastId)) {
                dataMap.put("fastId", fastId);
                dataMap.put("realName", et_name.getText().toString());
                dataMap.put("localTel", et_mobile.getText().toString());
                dataMap.put("sex", sexCode);
                dataMap.put("caseBirth", select_near.getText().toString());
                dataMap.put("disease", et_disease.getText().toString());
                dataMap.put("localDisease", et_disease.getText().toString());
                dataMap.put("localAreaName", select_city.getText().toString());
                dataMap.put("localArea", localAreaCode);
                dataMap.put("localAddr", et_address.getText().toString());
                dataMap.put("content", et_content.getText().toString());
                try {
                    JSONArray array = new JSONArray();
                    // New images use the compressed file when one exists, else the real path, and
                    // each path goes through OssService.pathToUpload to get the URL string that is
                    // stored.
                    if (imgAdapter.getData() != null && imgAdapter.getData().size() > 0) {
                        for (LocalMedia e : imgAdapter.getData()
                        ) {
                            if (e.isCompressed()) {
                                mediaPath = e.getCompressPath();
                            } else {
                                mediaPath = e.getRealPath();
                            }
                            String url = OssService.INSTANCE.pathToUpload(mediaPath);
                            JSONObject object = new JSONObject();
                            object.put("imgUrl", url);
                            array.put(object);
                        }
                    }
                    // Images already on the server keep their real path as the URL and also send
                    // getFileName as id.
                    if (imgAdapter.getRemoteData() != null && imgAdapter.getRemoteData().size() > 0) {
                        for (LocalMedia e : imgAdapter.getRemoteData()
                        ) {
                            String url = e.getRealPath();
                            JSONObject object = new JSONObject();
                            object.put("imgUrl", url);
                            object.put("id", e.getFileName());
                            array.put(object);
                        }
                    }
                    dataMap.put("imgUrl", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Regular payload: the patient fields plus a caseInfo object holding the free text
                // as value and every image URL, new ones first and then remote ones, as plain
                // strings in imgArr.
                dataMap.put("patName", et_name.getText().toString());
                dataMap.put("patDisease", et_disease.getText().toString());
                dataMap.put("patPhone", et_mobile.getText().toString());
                dataMap.put("sexName", sexName);
                dataMap.put("sexCode", sexCode);
                dataMap.put("dateOfBirth", select_near.getText().toString());
                dataMap.put("uuidNo", uuidNo);
                dataMap.put("localAreaName", select_city.getText().toString());
                dataMap.put("localAreaCode", localAreaCode);
                dataMap.put("address", et_address.getText().toString());
                try {
                    JSONArray array = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("value", et_content.getText().toString());
                    if (imgAdapter.getData() != null && imgAdapter.getData().size() > 0) {
                        for (LocalMedia e : imgAdapter.getData()
                        ) {
                            if (e.isCompressed()) {
                                mediaPath = e.getCompressPath();
                            } else {
                                mediaPath = e.getRealPath();
                            }
                            String url = OssService.INSTANCE.pathToUpload(mediaPath);
                            array.put(url);
                        }
                    }
                    if (imgAdapter.getRemoteData() != null && imgAdapter.getRemoteData().size() > 0) {
                        for (LocalMedia e : imgAdapter.getRemoteData()
                        ) {
                            String url = e.getRealPath();
                            array.put(url);
                        }
                    }
                    object.put("imgArr", array);
                    dataMap.put("caseInfo", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 1) {
            // Load request: only ctraPatId is sent.
            cachedString = ApiUrls.ctraPatFormUrl;
            dataMap.put("ctraPatId", ctraPatId);
        }

        // The loader is dismissed in onSuccess; onError shows the network error instead. The body
        // is passed on with the same type and params, so the reply handling can branch on it.
        showLoading();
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
                handleResponseString(type, response.body(), params);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        PictureSelector.create(this);
        // These extras pick the mode: fastId for fast submission, ctraPatId for editing an
        // existing record, and flag for the required fields.
        ctraPatId = getIntent().getStringExtra("ctraPatId");
        ctraId = getIntent().getStringExtra("ctraId");
        fastId = getIntent().getStringExtra("fastId");
        flag = getIntent().getStringExtra("flag");
        uuidNo = getIntent().getStringExtra("uuidNo");
        // Fast mode marks disease and area as required, shows the protocol checkbox and appends
        // its link.
        if (!TextUtils.isEmpty(fastId)) {
            btnSubmit.setText("快速提交");
            tv_star_disease.setVisibility(View.VISIBLE);
            tv_star_area.setVisibility(View.VISIBLE);
            tvProtocol.setVisibility(View.VISIBLE);
            setupProtocolLink();
        }
        // The load runs through a network callback, so its reply, which uses imgAdapter, is
        // handled after setupImageList below has run.
        if (!TextUtils.isEmpty(ctraPatId)){
            handleMessage2(1);
        }
        // Outside flag "1" the markers are INVISIBLE, so they keep their space in the layout.
        if (flag.equals("1")){
            title.setText("请填写报名信息");
            et_name.setHint("请输入患者姓名");
            tv_re_phone.setVisibility(View.VISIBLE);
            tv_re_gender.setVisibility(View.VISIBLE);
        }else {
            title.setText("请填写患者信息");
            tv_re_phone.setVisibility(View.INVISIBLE);
            tv_re_gender.setVisibility(View.INVISIBLE);
        }
        setupImageList();

        // Every input that updateSubmitState checks re-runs it when it changes, so the button
        // follows the current state of the form.
        rg_gender.setOnCheckedChangeListener(this::onGenderChanged);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        et_disease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        tvProtocol.setOnCheckedChangeListener(this::onProtocolChecked);
    }

    @Override
    public void onSuccess2(int type, JSONObject json, String msg, String... args) throws JSONException {
        // Submit reply: in fast mode data.id is returned to the caller as caseId; if that field is
        // missing, JSONException leaves this method before setResult.
        if (type == 0) {
            ToastUtil.toastShortMessage("提交成功");
            if (!TextUtils.isEmpty(fastId)){
                String caseId = json.getJSONObject("data").getString("id");
                Intent returnIntent=new Intent();
                returnIntent.putExtra("caseId",caseId);
                setResult(Activity.RESULT_OK,returnIntent);
            }else{
                setResult(Activity.RESULT_OK);
            }
            finish();

        } else if (type == 1) {
            // Load reply: most fields are copied only when non-empty, but name, gender and case
            // text are applied even when empty.
            LcPerfectEntity entity = JsonUtils.fromJson(json.getString("data"), LcPerfectEntity.class);
            if (entity!=null){
                patName=entity.getPatName();
                et_name.setText(patName);
                patPhone=entity.getPatPhone();
                if (!TextUtils.isEmpty(patPhone)){
                    et_mobile.setText(patPhone);
                }
                sexName=entity.getSexName();
                sexCode=entity.getSexCode();
                // Any sexName other than the label that onGenderChanged pairs with rb_male,
                // including an empty one, checks rb_female. The group listener then runs
                // onGenderChanged, which rewrites sexCode and sexName from the checked button.
                if (!TextUtils.isEmpty(sexName)&&sexName.equals("男")){
                    rb_male.setChecked(true);
                }else{
                    rb_female.setChecked(true);
                }
                if (!TextUtils.isEmpty(entity.getDateOfBirth())){
                    select_near.setText(entity.getDateOfBirth());
                }
                if (!TextUtils.isEmpty(entity.getPatDisease())){
                    et_disease.setText(entity.getPatDisease());
                }

                if (!TextUtils.isEmpty(entity.getLocalAreaName())){
                    select_city.setText(entity.getLocalAreaName());
                }
                if (!TextUtils.isEmpty(entity.getLocalAreaCode())){
                    // Only localAreaCode is set here; areaCode stays unset, so fast mode still
                    // needs the location picker before submit is enabled.
                    localAreaCode=entity.getLocalAreaCode();
                }
                if (!TextUtils.isEmpty(entity.getAddress())){
                    et_address.setText(entity.getAddress());
                }
                // Server image URLs become ContentNodes shown as remote images, which
                // handleMessage2 later reads back through getRemoteData.
                if (entity.getCaseInfo()!=null){
                    et_content.setText(entity.getCaseInfo().getValue());
                    List<ContentNode> nodeList=new ArrayList<>();
                    if (entity.getCaseInfo().getImgArr()!=null&&entity.getCaseInfo().getImgArr().size()>0){
                        for (String url:entity.getCaseInfo().getImgArr()
                        ) {
                            nodeList.add(new ContentNode(url));
                        }
                    }
                    imgAdapter.setRemoteImages(nodeList);
                }


            }

        }
    }

    /**
     * Maps the checked button to code "1" or "2" with its label; any other id leaves both
     * unchanged.
     */
    private void onGenderChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.rb_male) {
            sexCode = "1";
            sexName="男";
        } else if (checkedId == R.id.rb_female) {
            sexCode = "2";
            sexName="女";
        }
        updateSubmitState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // location picker result
                case 9:
                    if (data == null) {
                        return;
                    }

                    // Stores the raw codes, which handleMessage2 trims at submit time; showAddress
                    // joins the names for display.
                    provinceCode = data.getStringExtra("provinceCode");
                    provinceName = data.getStringExtra("provinceName");
                    cityCode = data.getStringExtra("cityCode");
                    cityName = data.getStringExtra("cityName");
                    areaCode = data.getStringExtra("areaCode");
                    areaName = data.getStringExtra("areaName");

                    showAddress(select_city, provinceName, cityName, areaName);
                    updateSubmitState();
                    break;
                // picture selector result
                case 188:
                    // An empty selection leaves the adapter's current images in place.
                    selectedMedia = PictureSelector.obtainSelectorList(data);
                    if (selectedMedia.size() > 0) {
                        imgAdapter.setData(selectedMedia);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @OnClick({R.id.btn_submit, R.id.select_near, R.id.select_city, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only flag "1" checks the phone, and it requires exactly 11 characters; no other
                // field is validated here.
                if (flag.equals("1")&& et_mobile.getText().toString().length() != 11) {
                    ToastUtil.toastShortMessage("请输入正确的手机号格式");
                    return;
                }
                handleMessage2(0);
                break;
            case R.id.select_near:
                showBirthPicker();
                break;
            case R.id.select_city:
                // Request code 9 matches the location case in onActivityResult.
                startActivityForResult(new Intent(this, LocationSelectActivity.class).putExtra("flag", "1"), 9);
                break;
            case R.id.back:
                finish();
                break;

        }

    }

    /**
     * Disables the button at the first missing requirement and enables it only when all of them
     * pass. Flag "1" needs name, mobile and a gender, the other mode needs only a name, and in
     * both modes a fastId adds disease text, a picked areaCode and the protocol check. Name,
     * mobile and disease are trimmed, so spaces alone count as empty.
     */
    public void updateSubmitState() {
        if (flag.equals("1")) {
            if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                btnSubmit.setEnabled(false);
                return;
            }
            if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
                btnSubmit.setEnabled(false);
                return;
            }
            if (rg_gender.getCheckedRadioButtonId() == -1) {
                btnSubmit.setEnabled(false);
                return;
            }
            if (!TextUtils.isEmpty(fastId) && TextUtils.isEmpty(et_disease.getText().toString().trim())) {
                btnSubmit.setEnabled(false);
                return;
            }
            if (!TextUtils.isEmpty(fastId) && TextUtils.isEmpty(areaCode)) {
                btnSubmit.setEnabled(false);
                return;
            }
            if (!TextUtils.isEmpty(fastId) && !tvProtocol.isChecked()) {
                btnSubmit.setEnabled(false);
                return;
            }
        } else {
            if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                btnSubmit.setEnabled(false);
                return;
            }
            if (!TextUtils.isEmpty(fastId) && (TextUtils.isEmpty(et_disease.getText().toString().trim())
                    || TextUtils.isEmpty(areaCode) || !tvProtocol.isChecked())) {
                btnSubmit.setEnabled(false);
                return;
            }
        }

        btnSubmit.setEnabled(true);
    }

    /**
     * Joins the names with no separator and skips a city equal to the province: province "X", city
     * "X", area "Y" shows "XY". An empty province leaves the view unchanged.
     */
    public final void showAddress(TextView tv, String provinceName, String cityName, String areaName) {
        if (!TextUtils.isEmpty(provinceName)) {
            StringBuilder sb = new StringBuilder(provinceName);
            if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(provinceName, cityName)) {
                sb.append(cityName);
            }
            if (!TextUtils.isEmpty(areaName)) {
                sb.append(areaName);
            }
            tv.setText(sb.toString());
        }
    }

    private void onProtocolChecked(CompoundButton buttonView, boolean isChecked) {
        updateSubmitState();
    }



    /**
     * Appends the clickable agreement title to the checkbox's existing text; LinkMovementMethod is
     * what lets the span receive clicks.
     */
    public final void setupProtocolLink() {
        String protocolText = "《临床试验服务协议》";
        SpannableString spannableString = new SpannableString(protocolText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LcTestPerfectActivity.this, MyWebViewActivity.class);
                intent.putExtra("url", AppConstants.doctorEndServiceUrl);
                intent.putExtra("hasMore",false);
                intent.putExtra("title", "服务协议");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default underline and recolours the link text.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(LcTestPerfectActivity.this, R.color.yellow8));
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(spannableString);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Holds up to 9 images in a 3-column grid; the adapter must exist before any reply or picker
     * result uses it.
     */
    public void setupImageList() {
        imgAdapter = new PublishImgAdapter.ImageAdapterBuilder()
                .setMaxCount(9)
                .build(this);
        rv_recycle.setLayoutManager(new GridLayoutManager(this, 3));
        rv_recycle.setAdapter(imgAdapter);
    }

    /**
     * The picker starts at now, and month index 0 in startDate is January. Only year, month and
     * day wheels are shown, and a chosen date is written as yyyy-MM-dd, such as 1985-03-07, into
     * select_near, which is sent as caseBirth or dateOfBirth.
     */
    public void showBirthPicker(){
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // date picker for the birth date, limited to 1900 up to today
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String value = format.format(date);
                select_near.setText(value);

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isCyclic(false)
                .setTitleText("选择出生年月日")
                .setTitleColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
                .setTitleColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
                .isDialog(false)
                .build()
                .show();
    }
}
