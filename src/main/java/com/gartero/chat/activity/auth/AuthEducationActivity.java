/*
 * Form for adding, editing or deleting one education entry: degree, school, major and start and
 * end years, sent to the server by request code. The form is filled from an "edu" extra when one
 * is given, or else starts empty for a new entry. handleMessage2 builds the URL and parameters for
 * a code, posts them, and the reply comes back to onSuccess2 with the same code. Degree and major
 * lists are fetched on first tap and kept for later taps. The school comes back from
 * SchoolListActivity. Years come from a two-wheel picker. Saving is blocked until isBackEnabled
 * passes.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthEducationEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.Nullable;

import api.ApiUrls;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthEducationActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * This id comes from the app's R class.
     */
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_school_level)
    TextView tvSchoolLevel;
    @BindView(R.id.ctrl_school_level)
    ConstraintLayout ctrlSchoolLevel;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ctrl_school)
    ConstraintLayout ctrlSchool;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_period_end)
    TextView tvPeriodEnd;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.ctrl_period)
    ConstraintLayout ctrlPeriod;
    @BindView(R.id.ctrl_subject)
    ConstraintLayout ctrlSubject;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_del)
    TextView tvDel;

    /**
     * Request codes passed to handleMessage2 and matched in onSuccess2. They must stay distinct,
     * because a reply is routed only by its code.
     */
    public int formalRequest = 7;
    public int schoolRequest = 8;
    public int submitRequest = 9;
    public int majorRequest = 10;

    /**
     * Held in a field so the custom layout's buttons can call returnData and dismiss on the picker
     * after it is built.
     */
    public OptionsPickerView optionsPicker;
    /**
     * Each list stays null until its first server reply. onClick checks for null to decide whether
     * to fetch or to show the picker straight away.
     */
    public List<DictionaryEntity> formalList;
    public List<DictionaryEntity> schoolList;
    public List<DictionaryEntity> majorList;
    /**
     * Server-side codes and years sent on save. The text views hold only the labels shown to the
     * user.
     */
    public String formalCode, schoolCode, majorCode, inDate, outDate;

    /**
     * Non-null only when editing. It supplies the userExtId that the save and delete requests
     * send.
     */
    public AuthEducationEntity educationEntity;

    public int detailRequest = 11;

    /**
     * Created on first use and then reused, so its buttons are wired only once.
     */
    public BottomSheetDialog deleteDialog;

    /**
     * Serves as the save check for btn_save: it tests degree, then school, then start year, and
     * stops at the first empty one with a toast. Major and end year are not required.
     */
    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(tvSchoolLevel.getText().toString())){
            ToastUtils.show(getApplicationContext(), "请选择学历");
            return false;
        }else if (TextUtils.isEmpty(tvSchool.getText().toString())){
            ToastUtils.show(getApplicationContext(), "请选择学校");
            return false;
        }else if (TextUtils.isEmpty(inDate) || TextUtils.isEmpty(tvPeriod.getText().toString().trim())){
            ToastUtils.show(getApplicationContext(), "请选择入学时间");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_education;
    }

    @Override
    public void handleMessage2(int what, String... params) {
        // A new map per call, so parameters from an earlier request never carry over into this
        // one.
        dataMap = new HashMap<>();
        if (what == formalRequest) { //学历列表
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "formal");
        } else if (what == schoolRequest) { //学校列表
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "school");
        }else if (what == majorRequest) { //专业列表
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "major");
        }else if (what == submitRequest) { //提交
            showLoading();
            cachedString = ApiUrls.schoolAddUrl;
            dataMap.put("school", schoolCode);
            dataMap.put("formal", formalCode);
            dataMap.put("major", majorCode);
            dataMap.put("indate", inDate);
            // The area code comes from preferences and defaults to "86" when none is stored.
            dataMap.put("areaCode", PrefUtils.getString2("SP_COUNTRY_AREA_CODE", "86"));
            // The end year is optional and is sent only when one was picked.
            if (!TextUtils.isEmpty(outDate))
            dataMap.put("outdate", outDate);
            // An entry opened for editing is named by its id, so it is saved over, not added again.
            if (educationEntity != null)
            dataMap.put("userExtId", educationEntity.getUserExtId());
        }else if (what == detailRequest){
            // The detailRequest code sends the delete request for the entry being edited. It is
            // reached only from the delete dialog, which is shown only in edit mode.
            showLoading();
            cachedString = ApiUrls.schoolDeleteUrl;
            dataMap.put("userExtId", educationEntity.getUserExtId());
        }
        // cachedString and dataMap are fields, so they must be set above before this post reads
        // them.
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
                // Passes the same what code on, so the reply can be matched to the request that
                // made it.
                handleResponseString(what, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("教育背景");
        // An "edu" extra means edit mode. Without it the form starts empty and the delete control
        // stays hidden.
        educationEntity = (AuthEducationEntity) getIntent().getSerializableExtra("edu");
        if (educationEntity != null){
            tvSchoolLevel.setText(educationEntity.getFormalName());
            tvSchool.setText(educationEntity.getSchoolName());
            tvSubject.setText(educationEntity.getMajorName());
            tvPeriod.setText(educationEntity.getIndate() + "年");
            tvPeriodEnd.setText("-" + educationEntity.getOutdate() + "年");
            schoolCode = educationEntity.getSchool();
            formalCode = educationEntity.getFormal();
            majorCode = educationEntity.getMajor();
            // The years are stored as strings so that showPeriodPicker can find them with indexOf
            // in its string year lists.
            inDate = String.valueOf(educationEntity.getIndate());
            outDate = String.valueOf(educationEntity.getOutdate());
            //编辑
            tvDel.setVisibility(View.VISIBLE);
        }else{
            //新增
            tvDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String message, String... params) throws JSONException {
        if (what == formalRequest){ //学历列表
            // Each dictionary reply has its list under data, with a key named after the dictType
            // that was sent. The list is kept, and the picker opens at once.
            formalList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("formal").toString(), DictionaryEntity.class);
            showDictPicker(formalList, tvSchoolLevel, "选择学历", 1);
        }else if (what == schoolRequest){ //学校列表
            schoolList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("school").toString(), DictionaryEntity.class);
            showDictPicker(schoolList, tvSchool, "选择学校", 2);
        }else if (what == submitRequest){ //提交成功
            ToastUtils.show(getApplicationContext(), "已提交");
            // RESULT_OK tells the caller the entry changed, both here and after a delete.
            setResult(RESULT_OK);
            finish();
        }else if (what == majorRequest){ //专业列表
            majorList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("major").toString(), DictionaryEntity.class);
            showDictPicker(majorList, tvSubject, "选择专业", 3);
        }else if (what == detailRequest){
            ToastUtil.toastShortMessage(message);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSuccessObject(int what, Object object, String message, String... params) {

    }

    /**
     * The picked label goes to the given TextView. pickerType decides which code field receives
     * the picked value: 1 is degree, 2 is school and 3 is major.
     */
    public final void showDictPicker(List<DictionaryEntity> list, TextView textView, String title, int pickerType) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                textView.setText(list.get(options1).getDictLabel());
                // options1 is the only wheel used, since the picker has a single list.
                if (pickerType == 1){
                    formalCode = list.get(options1).getDictValue();
                    tvSchoolLevel.setText(list.get(options1).getDictLabel());
                }else if (pickerType == 2){
                    schoolCode = list.get(options1).getDictValue();
                    tvSchool.setText(list.get(options1).getDictLabel());
                }else if (pickerType == 3){
                    majorCode = list.get(options1).getDictValue();
                    tvSubject.setText(list.get(options1).getDictLabel());
                }
            }
        }).setTitleText(title)
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true)
                .build();

        // A single level: the second and third wheels get null.
        pickerView.setPicker(list, null, null);
        pickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4169 matches the code used to open SchoolListActivity in onClick. The school id returns
        // as an int and is stored as a string code. A missing id becomes "0".
        if (resultCode == RESULT_OK && requestCode == 4169 && data != null){
            //学校列表
            schoolCode = String.valueOf(data.getIntExtra("id", 0));
            tvSchool.setText(data.getStringExtra("name"));
        }
    }

    /**
     * Year-only picker. Type 1 sets the start year. Type 2 appends the end year to the start label
     * in tvPeriod.
     */
    public final void showDatePicker(int type){
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        //设置默认选中的日期
        Calendar selectedDate = Calendar.getInstance();

        //设置最小时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970,1,1);
        //设置最大时间
        Calendar endDate = Calendar.getInstance();
        // The upper bound is 31 December of the current year, so no later year can be picked.
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        // Opens on the year 2000. If the parse fails, the selection stays at the current time.
        try {
            selectedDate.setTime(simpleDateFormat.parse("2000"));
        } catch (Exception e) {
        }

        String title = "入学年份";
        if (type != 1){
            title = "毕业时间";
        }

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The format is "yyyy", so only the four-digit year is kept.
                String birthday = simpleDateFormat.format(date);
                if (type == 1){
                    inDate = birthday;
                    tvPeriod.setText(inDate + "年");
                }else if (type == 2){
                    outDate = birthday;
                    tvPeriod.setText(tvPeriod.getText().toString() + "—" + outDate + "年");
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isCyclic(false)
                .setTitleText(title)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * Two wheels: start years from 1970 to the current year, and end years from 1970 to ten years
     * past it. In each list the index is the year minus 1970, so a stored "2000" is index 30.
     */
    public final void showPeriodPicker(){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        List<String> endYears = new ArrayList<>();
        for (int i = 1970; i <= currentYear; i++) {
            years.add(String.valueOf(i));
        }

        for (int i = 1970; i <= (currentYear + 10); i++) {
            endYears.add(String.valueOf(i));
        }
        // The wheels open on the years already chosen, or on the first entry (1970) when none is
        // set.
        int startSelectItem = 0;
        if (!TextUtils.isEmpty(inDate))
            startSelectItem = years.indexOf(inDate);
        int endSelectItem = 0;
        if (!TextUtils.isEmpty(outDate))
            endSelectItem = endYears.indexOf(outDate);

        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // Each wheel has its own list, so options1 indexes years and options2 indexes
                // endYears.
                inDate = years.get(options1);
                tvPeriod.setText(inDate + "年");
                outDate = endYears.get(options2);
                tvPeriodEnd.setText(" - " + outDate + "年");
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData runs the select listener with the current wheels, so inDate
                        // and outDate are updated before the comparison below.
                        optionsPicker.returnData();
                        // The end year must be strictly later: with a start of 2015, an end of
                        // 2019 closes the picker, while 2015 keeps it open and clears the end
                        // label.
                        if (Integer.parseInt(outDate) > Integer.parseInt(inDate)){
                            optionsPicker.dismiss();
                        }else{
                            tvPeriodEnd.setText("");
                            ToastUtil.toastLongMessage("毕业年份需晚于入学年份，请重新选择");
                        }
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPicker.dismiss();
                    }
                });
            }
        }).setCyclic(false, false, false).isDialog(true).setLabels("年", "年", null).isCenterLabel(false).build();
        // setNPicker, unlike setPicker, makes the two wheels independent, so the end-year list
        // does not depend on the start year.
        optionsPicker.setNPicker(years, endYears, null);
        // 此处可以选中默认年月
        optionsPicker.setSelectOptions(startSelectItem, endSelectItem);
        optionsPicker.show();
    }

    @OnClick({R.id.iv_back, R.id.ctrl_school_level, R.id.ctrl_school, R.id.ctrl_period, R.id.ctrl_subject, R.id.btn_save, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ctrl_school_level:
                // Fetches the list only on the first tap. The reply opens the picker from
                // onSuccess2.
                if (formalList == null)
                    handleMessage2(formalRequest);
                else {
                    showDictPicker(formalList, tvSchoolLevel, "选择学历", 1);
                }
                break;
            case R.id.ctrl_school:
                // The reply arrives in onActivityResult under code 4169.
                openActivityForResult(SchoolListActivity.class, null, 4169);
                break;
            case R.id.ctrl_period:
                showPeriodPicker();
                break;
            case R.id.ctrl_subject:
                if (majorList == null)
                    handleMessage2(majorRequest);
                else {
                    showDictPicker(majorList, tvSubject, "选择专业", 3);
                }
                break;
            case R.id.btn_save:
                // The request is sent only when the required fields are filled.
                if (isBackEnabled()){
                    handleMessage2(submitRequest);
                }
                break;
            case R.id.tv_del:
                showDeleteDialog();
                break;
        }
    }

    public final void showDeleteDialog() {
        // The layout is inflated and its buttons wired only on the first call.
        if (deleteDialog == null){
            deleteDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_del_edu_auth, null);

            deleteDialog.setContentView(dialogView);
            dialogView.findViewById(com.gartero.chat.R.id.btn_cancel).setOnClickListener(v -> onCancelDelete(v));
            dialogView.findViewById(com.gartero.chat.R.id.btn_submit).setOnClickListener(v -> onConfirmDelete(v));
        }
        deleteDialog.show();
    }

    /**
     * The dialog is closed before the delete request is sent. The result is handled by the
     * detailRequest branch of onSuccess2.
     */
    private void onConfirmDelete(View v) {
        deleteDialog.dismiss();
        handleMessage2(detailRequest);
    }

    private void onCancelDelete(View v) {
        deleteDialog.dismiss();
    }
}
