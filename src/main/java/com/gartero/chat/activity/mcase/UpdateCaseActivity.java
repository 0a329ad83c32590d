/*
 * Shows an editable form for one case record and saves it back to the server. initView2 reads the
 * "id" extra, asks handleMessage2 for the record (type 0), and onSuccess2 copies the parsed record
 * into the views. The view listeners keep genderCode, isOpen and the submit button's enabled state
 * in step with the form. onActivityResult puts area and label picks into shared fields. Submit
 * sends a type 1 request built from the views plus those fields, and a successful save shows a
 * dialog that returns RESULT_OK to the caller.
 */
package com.gartero.chat.activity.mcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.activity.auth.LocationSelectActivity;
import com.gartero.chat.activity.idea.AddIdeaLabelActivity;
import com.gartero.chat.activity.mcase.entity.CaseNewEntity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.IdeaLabelEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.utils.ViewUtils;
import com.gartero.chat.widget.centertext.DrawableStartCenterRadioButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class UpdateCaseActivity extends BaseCommonActivity {


    @BindView(com.gartero.chat.R.id.btn_submit)
    Button btnSubmit;

    @BindView(com.gartero.chat.R.id.et_name)
    public EditText et_name;
    @BindView(com.gartero.chat.R.id.et_mobile)
    public EditText et_mobile;
    @BindView(com.gartero.chat.R.id.rg_gender)
    public RadioGroup rg_gender;
    @BindView(com.gartero.chat.R.id.rb_male)
    public DrawableStartCenterRadioButton rb_male;
    @BindView(com.gartero.chat.R.id.rb_female)
    public DrawableStartCenterRadioButton rb_female;

    @BindView(com.gartero.chat.R.id.select_near)
    public TextView select_near;

    @BindView(com.gartero.chat.R.id.et_disease)
    public EditText et_disease;

    @BindView(com.gartero.chat.R.id.select_city)
    public TextView select_city;
    @BindView(com.gartero.chat.R.id.et_address)
    public EditText et_address;
    @BindView(com.gartero.chat.R.id.et_content)
    public EditText et_content;
    @BindView(com.gartero.chat.R.id.contact)
    ConstraintLayout contact;

    @BindView(com.gartero.chat.R.id.textView)
    TextView textView;

    @BindView(com.gartero.chat.R.id.tv_disease)
    TextView tv_disease;
    @BindView(com.gartero.chat.R.id.required)
    TextView required;

    @BindView(com.gartero.chat.R.id.tv_hint)
    TextView tv_hint;
    @BindView(com.gartero.chat.R.id.et_biaoti)
    public EditText et_biaoti;

    @BindView(com.gartero.chat.R.id.tv_none_selected)
    public TextView tv_none_selected;
    @BindView(com.gartero.chat.R.id.lv_idea_label)
    public LabelsView lv_idea_label;
    @BindView(com.gartero.chat.R.id.imageView)
    ImageView imageView;

    /**
     * The six province/city/area fields are filled from the area picker result (request 9). Only
     * areaCode is copied on, into localAreaCode, which is the code that gets sent.
     */
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String provinceName;
    public String cityName;
    public String areaName;
    /**
     * 当前标签集合
     */
    public List<IdeaLabelEntity> labelList;

    @BindView(com.gartero.chat.R.id.switch_one)
    public Switch switch_one;
    public String placeholder;

    /**
     * Set only by the rg_gender listener: "1" for rb_male and "2" for rb_female. It stays "" until
     * a button is checked and is sent as "sex".
     */
    public String genderCode = "";
    public String genderName = "";
    public String localAreaCode = "";
    public String mergerName = "";
    /**
     * Mirrors switch_one as "1" or "0". While it is "1", updateSubmitState also requires a
     * non-blank title.
     */
    public String isOpen = "0";
    public String draft = "";
    /**
     * Null until a type 0 load or a type 1 save parses a "data" object. Once it is set, it decides
     * which id a later submit sends.
     */
    public CaseNewEntity caseEntity;
    public String caseId = "";
    public String noLabelFlag = "0";
    public String caseIdValue = null;
    public List<CaseNewEntity.ListLabelBean> labelBeans;
    public List<String> tags;

    /**
     * Both are replaced on every handleMessage2 call. The map is always new, so keys from an
     * earlier request never leak into the next one.
     */
    public String requestUrl;
    public Map<String, Object> params;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_up_case;
    }

    /**
     * Builds and posts one of two requests. Type 0 fetches the record by caseId, and type 1 saves
     * the current form. The type and args travel through the callback to handleResponseString, so
     * the reply can be told apart by request kind. Calls shown here pass only 0 and 1; any other
     * type would post an empty map to whatever requestUrl last held.
     */
    @Override
    public void handleMessage2(final int type, String... args) {
        params = new HashMap<>();
        if (type == 0) {
            // 获取病例详情
            requestUrl = ApiUrls.getCaseByIdV2Url;
            params.put("id", caseId);
        } else if (type == 1) {
            requestUrl = ApiUrls.caseAddV2Url;
            // With no loaded case, the id the screen was opened with goes out (none without one),
            // and the form fields are still sent. A loaded case saves caseEntity.getCaseId(), not
            // getId(), and the disease text goes out under both "localDisease" and "disease".
            if (caseEntity != null) {
                params.put("id", caseEntity.getCaseId());
            } else if (!TextUtils.isEmpty(caseId)) {
                params.put("id", caseId);
            }
            params.put("realName", et_name.getText().toString());
            params.put("localTel", et_mobile.getText().toString());
            params.put("sex", genderCode);
            params.put("caseBirth", select_near.getText().toString());
            params.put("localDisease", et_disease.getText().toString());
            params.put("disease", et_disease.getText().toString());
            params.put("localAreaName", mergerName);
            params.put("localArea", localAreaCode);
            params.put("localAddr", et_address.getText().toString());
            params.put("content", et_content.getText().toString());
            params.put("isOpen", isOpen);
            params.put("imgUrl", new JSONArray());
            params.put("title", et_biaoti.getText().toString());

            // Joins the label ids with commas, e.g. labels with ids 3 and 7 build "3,7," in the
            // loop.
            StringBuilder ideaLabelId = new StringBuilder();
            if (labelList != null && labelList.size() > 0) {
                for (IdeaLabelEntity ideaLabelEntity : labelList) {
                    String id = String.valueOf(ideaLabelEntity.getId());
                    ideaLabelId.append(id)
                            .append(",");
                }
                // Every loop pass ends with a comma, and the list is non-empty here, so the last
                // character is always that comma: "3,7," becomes "3,7".
                ideaLabelId.deleteCharAt(ideaLabelId.length() - 1);
                params.put("labelIds", ideaLabelId.toString());
            } else {
                // A null or empty labelList sends an empty string, not a missing key.
                params.put("labelIds", "");
            }
        }
        showLoading();
        HttpClient.postRaw(this, requestUrl, params, new StringCallback() {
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

                // The original type and args are passed on unchanged, so the shared handler can
                // tell the detail load from the save.
                handleResponseString(type, response.body(), args);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {


        // The case id comes from the "id" extra. If it is empty or missing, nothing is loaded, and
        // submit posts the form without an id because caseEntity stays null.
        caseId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(caseId)) {
            handleMessage2(0);
        }

        //姓名
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });

        //性别
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This listener also fires when onSuccess2 checks rb_male or rb_female, which is
                // how a loaded record sets genderCode. Any other checkedId leaves the previous
                // code and name in place.
                if (checkedId == com.gartero.chat.R.id.rb_male) {
                    genderCode = "1";
                    genderName = "男";
                } else if (checkedId == com.gartero.chat.R.id.rb_female) {
                    genderCode = "2";
                    genderName = "女";
                }
                updateSubmitState();
            }
        });

        // Both branches re-run the submit check, because switching to "1" adds the title rule and
        // switching to "0" removes it.
        switch_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOpen = "1";
                    updateSubmitState();
                } else {
                    isOpen = "0";
                    updateSubmitState();
                }
            }
        });

        //标题
        et_biaoti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });


        // setChecked(false) does not call the listener when the switch is already off. So isOpen
        // is reset here and the check is run by hand to give the button its starting state.
        isOpen = "0";
        switch_one.setChecked(false);
        updateSubmitState();

    }

    /**
     * Handles the parsed reply for the same type codes handleMessage2 uses: 0 for the record load
     * and 1 for the save. Both read the "data" field.
     */
    @Override
    public void onSuccess2(int type, JSONObject response, String msg, String... args) throws JSONException {
        if (type == 0) {
            CaseNewEntity entity = JsonUtils.fromJson(response.getString("data"), CaseNewEntity.class);
            if (entity != null) {
                caseEntity = entity;
                // The global tool id prefers getCaseId() and falls back to getId() only when that
                // is empty.
                if (!TextUtils.isEmpty(caseEntity.getCaseId())) {
                    UserInfo.getInstance().setToolId(caseEntity.getCaseId());
                } else {
                    UserInfo.getInstance().setToolId(caseEntity.getId());
                }

                et_name.setText(caseEntity.getRealName());
                et_mobile.setText(caseEntity.getLocalTel());

                // Only "1" or "2" checks a button. Any other value leaves both unchecked, so the
                // submit button stays disabled until the user picks a gender.
                String sex = caseEntity.getSex();
                if (!TextUtils.isEmpty(sex) && sex.equals("1")) {
                    rb_male.setChecked(true);
                } else if (!TextUtils.isEmpty(sex) && sex.equals("2")) {
                    rb_female.setChecked(true);
                }


                // The stored birth text is shown as it comes; only dates picked in showBirthPicker
                // are formatted as yyyy-MM-dd.
                select_near.setText(caseEntity.getCaseBirth());

                et_disease.setText(caseEntity.getLocalDisease());
                select_city.setText(caseEntity.getLocalAreaName());
                // Taking the area code from the record lets a resubmit keep it even when the area
                // picker is never opened.
                localAreaCode = caseEntity.getLocalArea();
                et_address.setText(caseEntity.getLocalAddr());


                et_content.setText(caseEntity.getContent());
                caseEntity.getImgUrl();
                caseIdValue = caseEntity.getCaseId();
                et_biaoti.setText(caseEntity.getTitle());

                //处理标签
                labelBeans = caseEntity.getListLabel();
                // labelList becomes a new list even when the record has no labels. From then on
                // the label click always passes a "labels" extra, which may be empty.
                labelList = new ArrayList<>();
                if (labelBeans != null && labelBeans.size() > 0) {
                    for (CaseNewEntity.ListLabelBean bean : labelBeans) {
                        IdeaLabelEntity entity1 = new IdeaLabelEntity();
                        entity1.setId(bean.getId());
                        entity1.setLabel(bean.getName());
                        labelList.add(entity1);
                    }
                }

                if (labelList != null && labelList.size() > 0) {
                    tv_none_selected.setVisibility(View.GONE);
                    lv_idea_label.setVisibility(View.VISIBLE);
                    lv_idea_label.setLabels(labelList, new LabelsView.LabelTextProvider<IdeaLabelEntity>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, IdeaLabelEntity ideaLabelEntity) {
                            return ideaLabelEntity.getLabel();
                        }
                    });

                } else {
                    tv_none_selected.setVisibility(View.VISIBLE);
                    lv_idea_label.setVisibility(View.GONE);
                }

                // Re-checks the button after all loaded values are in place. This also covers a
                // load in which no listener changed anything.
                updateSubmitState();
            }
        } else if (type == 1) {
            // The saved record replaces caseEntity, so a second submit sends its getCaseId(). The
            // dialog appears only when "data" parses to an object.
            CaseNewEntity entity = JsonUtils.fromJson(response.getString("data"), CaseNewEntity.class);
            caseEntity = entity;
            if (entity != null && !entity.equals("")) {
                showSuccessDialog();
            }


        }
    }

    /**
     * Handles the two pickers that onClick starts: request 9 for the area and 1 for labels. Any
     * result other than RESULT_OK is ignored and the previous selection is kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 9) {// 地址选择
                if (data == null) {
                    return;
                }
                provinceCode = data.getStringExtra("provinceCode");
                provinceName = data.getStringExtra("provinceName");
                cityCode = data.getStringExtra("cityCode");
                cityName = data.getStringExtra("cityName");
                areaCode = data.getStringExtra("areaCode");
                // localAreaCode, not areaCode, is what handleMessage2 sends as "localArea", so the
                // pick has to be copied here.
                localAreaCode = areaCode;
                areaName = data.getStringExtra("areaName");
                mergerName = data.getStringExtra("mergerName");
                // The label shows the picked names, while mergerName is the text sent as
                // "localAreaName".
                showAddress(select_city, provinceName, cityName, areaName);
            } else if (requestCode == 1) {//标签选择
                // Reads back the same "labels" key that onClick sends. A missing or empty list
                // shows the placeholder, and the next submit sends labelIds "".
                labelList = (List<IdeaLabelEntity>) data.getSerializableExtra("labels");
                if (labelList != null && labelList.size() > 0) {
                    //有选择标签
                    tv_none_selected.setVisibility(View.GONE);
                    lv_idea_label.setVisibility(View.VISIBLE);
                    lv_idea_label.setLabels(labelList, new LabelsView.LabelTextProvider<IdeaLabelEntity>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, IdeaLabelEntity ideaLabelEntity) {
                            return ideaLabelEntity.getLabel();
                        }
                    });
                } else {
                    noLabelFlag = "1";
                    //没有选择标签
                    tv_none_selected.setVisibility(View.VISIBLE);
                    lv_idea_label.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Every id listed here gets its listener from the ViewBinding class. That class wraps each one
     * in a debouncing listener, so quick repeat taps don't start two pickers or two saves.
     */
    @OnClick({com.gartero.chat.R.id.select_near, com.gartero.chat.R.id.select_city, com.gartero.chat.R.id.imageView_left,
            com.gartero.chat.R.id.btn_submit, com.gartero.chat.R.id.imageView, com.gartero.chat.R.id.ctrl_labels})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.imageView:
                ViewUtils.openCustomerService(this);
                break;
            case com.gartero.chat.R.id.imageView_left:
                finish();
                break;
            case com.gartero.chat.R.id.select_city://地址选择
                // The request code 9 must match the branch in onActivityResult that reads the area
                // extras.
                startActivityForResult(new Intent(this, LocationSelectActivity.class).putExtra("flag", "2"), 9);
                break;
            case com.gartero.chat.R.id.select_near://出生日期
                ScreenUtils.hideKeyboard(this);
                showBirthPicker();
                break;

            case com.gartero.chat.R.id.btn_submit://提交
                // The button is clickable only after updateSubmitState enables it. The request
                // reads every view's text at the moment of the click.
                handleMessage2(1);
                break;
            case com.gartero.chat.R.id.ctrl_labels://标签
                // Both branches start the same picker with request code 1. When a list exists it
                // goes along under "labels", the key onActivityResult reads back.
                if (labelList == null) {
                    Intent intent = new Intent(this, AddIdeaLabelActivity.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, AddIdeaLabelActivity.class);
                    intent.putExtra("labels", (Serializable) labelList);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * 按钮状态
     */
    public void updateSubmitState() {
        // Rules are checked in order and stop at the first failure: a trimmed name is non-empty, a
        // gender button is checked, isOpen is non-empty, and when isOpen is "1" the trimmed title
        // is non-empty. E.g. a name of "  " trims to "" and disables the button; name "A", male,
        // isOpen "0" and an empty title enable it.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            btnSubmit.setEnabled(false);
            return;
        }
        //性别未选择
        if (rg_gender.getCheckedRadioButtonId() == -1) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (isOpen == null || isOpen.equals("")) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (isOpen.equals("1")) {
            //再判断标题
            String s = et_biaoti.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                btnSubmit.setEnabled(false);
                return;
            }
        }
        btnSubmit.setEnabled(true);


    }

    /**
     * Shows a modal dialog built from case_pop with fixed texts. Back presses and outside taps
     * can't close it, so its confirm button, which sets RESULT_OK and finishes the activity, is
     * the only way out.
     */
    public final void showSuccessDialog() {

        View popUpView = LayoutInflater.from(this).inflate(com.gartero.chat.R.layout.case_pop, null, false);
        AlertDialog mDialog = new AlertDialog.Builder(UpdateCaseActivity.this, com.gartero.chat.R.style.CustomDialog)
                .setView(popUpView)
                .create();
        Button btn_confirm = popUpView.findViewById(com.gartero.chat.R.id.btn_confirm);
        TextView my_tag = popUpView.findViewById(com.gartero.chat.R.id.tv_my_tag);
        my_tag.setText("您修改的病例资料");
        TextView momnets = popUpView.findViewById(com.gartero.chat.R.id.tv_momnets);
        momnets.setText("修改成功");


        btn_confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The width is four fifths of the screen, using integer division first: a 1080 px width
        // gives 1080 / 5 = 216, then 216 * 4 = 864.
        mDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * 展示多级地址（省，市，区）
     */
    public final void showAddress(TextView text, String provinceName, String cityName, String areaName) {
        // Nothing is written when provinceName is empty, so the view keeps its old text. The city
        // is skipped when it equals the province: ("A", "A", "B") gives "A B", and ("A", "C", "B")
        // gives "A C B". The result then goes through StringUtils.truncate with 16.
        if (!TextUtils.isEmpty(provinceName)) {
            StringBuilder str = new StringBuilder(provinceName);
            if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(provinceName, cityName)) {
                str.append(" ").append(cityName);
            }
            if (!TextUtils.isEmpty(areaName)) {
                str.append(" ").append(areaName);
            }
            text.setText(StringUtils.truncate(str.toString(), 16));
        }
    }

    /**
     * 生日选择
     */

    public void showBirthPicker() {
        // The picker opens at today and offers dates from the 1900 date set on endDate up to now,
        // with only year, month and day columns. The chosen date is written to select_near as
        // yyyy-MM-dd, e.g. "1990-05-03", and handleMessage2 sends that text as caseBirth.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(1900, 1, 1);
        Calendar thisData = Calendar.getInstance();
        // 时间选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String birth = dateFormat.format(date);
                select_near.setText(birth);
            }
        }).setDate(startDate).setRangDate(endDate, thisData)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isCyclic(false).setTitleText("选择出生年月日")
                .setTitleColor(androidx.core.content.ContextCompat.getColor(this, com.gartero.chat.R.color.account_edit_hint_color))
                .setTitleColor(androidx.core.content.ContextCompat.getColor(this, com.gartero.chat.R.color.account_edit_hint_color))
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(this, com.gartero.chat.R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(this, com.gartero.chat.R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(this, com.gartero.chat.R.color.account_edit_hint_color))
                .isDialog(false)
                .build()
                .show();
    }

}
