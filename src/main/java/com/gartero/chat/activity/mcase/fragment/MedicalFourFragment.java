/*
 * Collects the patient part of a case: name, phone, gender, birth date, region, disease, address,
 * a free-text description and up to nine images. ButterKnife fills the view fields before initView
 * runs. initView sets up the image grid, a name watcher and a gender listener, and each change
 * re-checks the host's btnSubmit through updateSubmitButton. fillForm loads an existing
 * CaseNewEntity and hides the disease, description and image rows. setupContentWatcher hides the
 * contact rows and adds a description-only check, so whichever check ran last decides the button
 * state. The region and images come back through onActivityResult, and the birth date comes from a
 * picker dialog.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.LocationSelectActivity;
import com.gartero.chat.activity.mcase.AddFenraLiaActivity;
import com.gartero.chat.activity.mcase.entity.CaseNewEntity;
import com.gartero.chat.adapter.PublishImgAdapter;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.centertext.DrawableStartCenterRadioButton;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Patient-details step of the case form. It casts getActivity() to AddFenraLiaActivity to reach
 * btnSubmit, so it only works while hosted by that activity.
 */
public class MedicalFourFragment extends BaseFragment2 {

    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.tv_case)
    TextView tv_case;
    @BindView(R.id.v5)
    View v5;
    @BindView(R.id.v8)
    View v8;
    @BindView(R.id.tx_count)
    TextView tx_count;
    @BindView(R.id.select_near)
    public TextView select_near;
    @BindView(R.id.select_city)
    public TextView select_city;
    /**
     * Created in setupImageList with a cap of nine images; onActivityResult hands it each
     * non-empty pick.
     */
    public PublishImgAdapter imageAdapter;
    /**
     * Overwritten with the picture selector's list on every successful pick, not appended to.
     */
    public List<LocalMedia> selectedMedia;
    @BindView(com.gartero.chat.R.id.tv_disease)
    TextView tv_disease;
    /**
     * Set only from the region screen's result (request 9), so all stay null until the user picks
     * a region.
     */
    public String provinceCode, provinceName,
            cityCode, cityName,
            areaCode, areaName, mergerName;
    /**
     * genderCode is "1" for rb_male and "2" for rb_female, the same values fillForm reads from the
     * entity's sex. regionCode holds the area code, either from the region picker or from the
     * loaded entity.
     */
    public String genderCode = "", genderName = "",regionCode="";
    @BindView(com.gartero.chat.R.id.rv_recycle)
    public RecyclerView rv_recycle;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.rg_gender)
    public RadioGroup rg_gender;
    @BindView(R.id.rb_male)
    public DrawableStartCenterRadioButton rb_male;
    @BindView(R.id.rb_female)
    public DrawableStartCenterRadioButton rb_female;
    @BindView(R.id.et_disease)
    public EditText et_disease;
    @BindView(R.id.et_address)
    public EditText et_address;
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.contact)
    ConstraintLayout contact;
    @BindView(R.id.tx_num)
    TextView tx_num;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * The arguments bundle is empty; data arrives later through fillForm or the public fields.
     */
    public static MedicalFourFragment newInstance() {
        Bundle args = new Bundle();
        MedicalFourFragment fragment = new MedicalFourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medical_four;
    }

    @Override
    public void initView() {
        PictureSelector.create(this);

        // Must run before any picker result arrives, because onActivityResult writes into
        // imageAdapter.
        setupImageList();
        // Only the name is watched here; mobile, address and the other text fields never change
        // the submit button.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the group is cleared, checkedId is -1 and neither branch runs, so the old
                // codes stay. updateSubmitButton then sees no checked button and disables submit.
                if(checkedId==R.id.rb_male){
                    genderCode="1";
                    genderName="男";
                }else if(checkedId==R.id.rb_female){
                    genderCode="2";
                    genderName="女";
                }
                updateSubmitButton();
            }
        });
    }
    // 设置提交按钮状态
    public void updateSubmitButton() {
        // Trimming makes a whitespace-only name count as empty, so "  " disables the button. Each
        // branch casts getActivity() and needs a live AddFenraLiaActivity host.
        String name = et_name.getText().toString().trim();

        if (TextUtils.isEmpty(name)){
            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(false);
            return;
        }

        // -1 is the value RadioGroup reports when no button is checked.
        if (rg_gender.getCheckedRadioButtonId()==-1) {
            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(true);
    }

    /**
     * Looks only at the trimmed description and ignores name and gender. After setupContentWatcher
     * it can therefore enable submit when updateSubmitButton would not.
     */
    public void validateContent() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(true);
    }
    /**
     * A null entity leaves the form untouched. Checking a radio button fires the gender listener,
     * which sets genderCode and genderName; a sex other than "1" or "2" leaves both buttons as
     * they were. regionCode takes the stored area code, so no new region pick is needed.
     */
    public void fillForm(CaseNewEntity caseNewEntity) {
        if (caseNewEntity != null) {
            et_name.setText(caseNewEntity.getRealName());
            et_mobile.setText(caseNewEntity.getLocalTel());
            String sex = caseNewEntity.getSex();
            if (!TextUtils.isEmpty(sex)&&sex.equals("1")) {
                rb_male.setChecked(true);
            }else if(!TextUtils.isEmpty(sex)&&sex.equals("2")){
                rb_female.setChecked(true);
            }

            select_near.setText(caseNewEntity.getCaseBirth());
            et_disease.setText(caseNewEntity.getLocalDisease());
            select_city.setText(caseNewEntity.getLocalAreaName());
            regionCode=caseNewEntity.getLocalArea();
            et_address.setText(caseNewEntity.getLocalAddr());
            et_content.setText(caseNewEntity.getContent());

            caseNewEntity.getImgUrl();
            // Runs once after every field is loaded, so the button reflects both the loaded name
            // and the loaded gender.
            updateSubmitButton();

            // When editing an existing case, the disease, description and image rows are hidden
            // together with their labels and dividers, even though some of them were filled above.
            tv_disease.setVisibility(View.GONE);
            et_disease.setVisibility(View.GONE);
            v5.setVisibility(View.GONE);
            tv_case.setVisibility(View.GONE);
            et_content.setVisibility(View.GONE);
            rv_recycle.setVisibility(View.GONE);
            required.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            v8.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // 9 is the request code that onClick uses to start LocationSelectActivity.
            if (requestCode==9){
                if(data==null){
                    return;
                }
                provinceCode= data.getStringExtra("provinceCode");
                provinceName= data.getStringExtra("provinceName");
                cityCode= data.getStringExtra("cityCode");
                cityName= data.getStringExtra("cityName");
                areaCode= data.getStringExtra("areaCode");
                // The area code is also copied to regionCode, so it replaces any value that
                // fillForm loaded.
                regionCode = data.getStringExtra("areaCode");
                areaName= data.getStringExtra("areaName");
                mergerName=data.getStringExtra("mergerName");
                // Only the names are shown; the codes stay in the fields.
                setAreaText(select_city,provinceName, cityName, areaName);
            }else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainSelectorList(data);
                // An empty selection keeps whatever images the adapter already shows.
                if (selectedMedia.size()>0){
                    imageAdapter.setData(selectedMedia);
                }
            }
        }
    }

    /**
     * Does nothing when provinceName is empty, so the view keeps its old text. The city is skipped
     * when it equals the province, so ("Beijing", "Beijing", "Chaoyang") becomes "Beijing
     * Chaoyang". The joined text is passed to StringUtils.truncate with 16.
     */
    public final void setAreaText(TextView textView,String provinceName,String cityName,String areaName) {
        if (!TextUtils.isEmpty(provinceName)) {
            StringBuilder areaText = new StringBuilder();
            areaText.append(provinceName);
            if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(provinceName, cityName)) {
                areaText.append(" ").append(cityName);
            }
            if (!TextUtils.isEmpty(areaName)) {
                areaText.append(" ").append(areaName);
            }
            textView.setText(StringUtils.truncate(areaText.toString(), 16));
        }
    }

    /**
     * Shows a three-column grid that takes at most nine images. It uses mActivity, so it relies on
     * the base fragment having set that field before initView.
     */
    public void setupImageList(){
        imageAdapter = new PublishImgAdapter.ImageAdapterBuilder()
                .setMaxCount(9)
                .build(mActivity);
        rv_recycle.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_recycle.setAdapter(imageAdapter);
    }

    @OnClick({R.id.select_city, R.id.select_near})
    public void onClick(View view) {
        switch (view.getId()) {
            // The keyboard is hidden first so it does not stay over the bottom picker.
            case R.id.select_near:
                //第一步：隐藏键盘
                ScreenUtils.hideKeyboard(mActivity);
                showBirthPicker();
                break;
            case R.id.select_city:
                Intent intent = new Intent(mActivity, LocationSelectActivity.class);
                intent.putExtra("flag","2");
                // The result comes back to onActivityResult under request code 9.
                startActivityForResult(intent, 9);
                break;

            default:
                break;
        }
    }

    /**
     *  生日
     */
    public void showBirthPicker() {
        // The listener captures this formatter, so a picked date shows as, for example,
        // "1990-05-03".
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Because Calendar months run 0-11, month 0 here is January, so the earliest selectable
        // date is 1900-01-01.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = dateFormat.format(date);
                select_near.setText(format);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isCyclic(false)
                .setTitleText("选择出生年月日")
                .setTitleColor(ContextCompat.getColor(mActivity,R.color.account_edit_hint_color))
                .setTitleColor(ContextCompat.getColor(mActivity,R.color.account_edit_hint_color))
                .setTitleBgColor(ContextCompat.getColor(mActivity,R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(mActivity,R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(mActivity,R.color.account_edit_hint_color))
                .isDialog(false)
                .build()
                .show();
    }


    /**
     * 描述设置
     */
    public void setupContentWatcher() {
        // Hides the contact block and the counters, and makes each description edit run
        // validateContent. Every call adds another watcher, so it belongs once per view.
        contact.setVisibility(View.GONE);
        tx_num.setVisibility(View.GONE);
        tx_count.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and replaces whatever button state updateSubmitButton last
                // set.
                validateContent();
            }
        });
    }
}
