/*
 * First step of the case form, which collects the title, patient name, sex, age, two optional
 * number fields and labels. initView fills the sex options and an age list from 1 to 100, puts the
 * external click listener on iv_two and iv_three, and watches the title, name and age. Each edit
 * and each sex pick runs updateSubmitButton, which enables the host's btnSubmit only when all four
 * required values are present. fillForm loads a CaseTaskEntity and enables submit directly. Labels
 * come from AddIdeaLabelActivity through onActivityResult with request code 1.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;
import com.gartero.chat.activity.idea.AddIdeaLabelActivity;
import com.gartero.chat.activity.mcase.AddFenraLiaActivity;
import com.gartero.chat.activity.mcase.entity.CaseTaskEntity;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.IdeaLabelEntity;
import com.gartero.chat.entity.FenraLiaLabel;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.widget.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * First step of the case form. It casts getActivity() to AddFenraLiaActivity to reach
 * btnSubmit.
 */
public class MedicalOneFragment extends BaseFragment2 {

    @BindView(R.id.et_title)
    public ClearEditText  etTitle;
    @BindView(R.id.et_name)
    public ClearEditText  etName;
    @BindView(R.id.et_age)
    public ClearEditText  etAge;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.et_hospital)
    public ClearEditText etHospital;
    @BindView(R.id.et_outpatient)
    public ClearEditText etOutpatient;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;

    /**
     * Supplied by setListener. initView copies it onto iv_two and iv_three, so setListener must be
     * called before the view is initialised or those icons get no listener.
     */
    public View.OnClickListener clickListener;

    public static MedicalOneFragment newInstance() {
        Bundle args = new Bundle();
        MedicalOneFragment fragment = new MedicalOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_medical_one;
    }

    @Override
    public void initView() {
        // The order matters: showSexPicker maps position 0 to sex 1 and position 1 to sex 2.
        sexOptions.add("男"); // 0
        sexOptions.add("女"); // 1
        iv_two.setOnClickListener(clickListener);
        iv_three.setOnClickListener(clickListener);

        // Fills 100 entries, from 1 through 100.
        for (int i = 1; i <= 100; i++) {
            ageOptions.add(i);
        }

        // All three watchers share updateSubmitButton; etHospital and etOutpatient are optional
        // and are not watched.
        etTitle.addTextChangedListener(new TextWatcher() {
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

        etName.addTextChangedListener(new TextWatcher() {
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

        etAge.addTextChangedListener(new TextWatcher() {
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
    }
    // 设置提交按钮状态
    public void updateSubmitButton() {
        // Checks title, name, sex and age in that order and disables the button at the first
        // missing value. For example, title "A" and name "B" with no sex picked (selectedSex -1)
        // stays disabled even when the age is set. Trimming makes whitespace-only text count as
        // empty.
        String title = etTitle.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String age = etAge.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        // -1 is the starting value until showSexPicker or fillForm sets it.
        if (selectedSex==-1) {
            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(age)) {
            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(true);
    }


    /**
     * A null entity leaves the form untouched. Sex is an int here: 1 shows "男" and any other value
     * shows "女". Loaded labels go into caseLabels, not labels, so the label screen is later opened
     * without them. Submit is enabled at the end without running updateSubmitButton's checks.
     */
    public void  fillForm(CaseTaskEntity caseNewEntity){
        if (caseNewEntity!=null){
            etTitle.setText(caseNewEntity.getTitle());
            etName.setText(caseNewEntity.getRealName());
            selectedSex = caseNewEntity.getSex();
            if (selectedSex==1){
                tv_sex.setText("男");
            }else{
                tv_sex.setText("女");
            }
            etAge.setText(caseNewEntity.getAge());
            etHospital.setText(caseNewEntity.getInNo());
            etOutpatient.setText(caseNewEntity.getOutNo());

            caseLabels = caseNewEntity.getListLabel();
            if (caseLabels != null && caseLabels.size() > 0) {
                tv_none_selected.setVisibility(View.GONE);
                lv_idea_label.setVisibility(View.VISIBLE);
                lv_idea_label.setLabels(caseLabels, new LabelsView.LabelTextProvider<FenraLiaLabel>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, FenraLiaLabel data) {
                        return data.getName();
                    }
                });
            } else {
                tv_none_selected.setVisibility(View.VISIBLE);
                lv_idea_label.setVisibility(View.GONE);
            }

            ((AddFenraLiaActivity)getActivity()).btnSubmit.setEnabled(true);
        }

    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * For example, 2 sets the text to end with "2/3".
     */
    public void  updateFilledCount(int filledCount){
        tv_three.setText("填写资料，已完成"+filledCount+"/3");
    }


    @BindView(R.id.tv_sex)
    public TextView  tv_sex;
    @BindView(R.id.lv_idea_label)
    public LabelsView lv_idea_label;
    @BindView(R.id.tv_none_selected)
    TextView  tv_none_selected;

    /**
     * Labels from a loaded entity, displayed by their getName().
     */
    public List<FenraLiaLabel>caseLabels;

    /**
     * 1 or 2 after a pick; -1 means none is picked yet.
     */
    public int selectedSex = -1;
    public List<String> sexOptions = new ArrayList<>();
    public List<Integer> ageOptions = new ArrayList<>();

    /**
     * Labels returned by AddIdeaLabelActivity. It stays null until the first result and is then
     * sent back as the "labels" extra on the next launch.
     */
    public List<IdeaLabelEntity> labels;

    // 显示性别选择器
    public final void showSexPicker() {
        // A new picker is built on every call; isDialog(true) shows it as a dialog.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String text = "";
                // Converts the picker position to the sex code: 0 becomes 1 and 1 becomes 2,
                // following the order of sexOptions.
                selectedSex = options1 + 1;
                if (options1==0){
                    text = "男";
                    tv_sex.setText(text);
                }else{
                    text = "女";
                    tv_sex.setText(text);
                }

                updateSubmitButton();
            }
        }).setTitleText("选择性别")
                .setTitleBgColor(ContextCompat.getColor(getActivity(),R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(getActivity(),R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(getActivity(),R.color.account_edit_hint_color))
                .isDialog(true)
                .build();
        // Uses only one column; the second and third levels are null.
        pvOptions.setPicker(sexOptions, null, null);
        pvOptions.show();
    }

    @OnClick({R.id.ctrl_labels, R.id.tv_sex})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ctrl_labels:
                // Both branches start the same screen with type "1"; the labels extra is added
                // only after an earlier pick.
                if (labels==null){
                    intent = new Intent(getActivity(), AddIdeaLabelActivity.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                }else{
                    intent = new Intent(getActivity(), AddIdeaLabelActivity.class);
                    intent.putExtra("labels", (Serializable)labels);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.tv_sex:
                ScreenUtils.hideKeyboard(mActivity);
                showSexPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled; an empty label list shows the none-selected
        // text instead.
        if (requestCode==1&&resultCode==Activity.RESULT_OK){
            labels = (List<IdeaLabelEntity>) data.getSerializableExtra("labels");
            if (labels != null && labels.size() > 0) {
                tv_none_selected.setVisibility(View.GONE);
                lv_idea_label.setVisibility(View.VISIBLE);
                // The label text comes from each entity's getLabel(), unlike the getName() used
                // for loaded labels.
                lv_idea_label.setLabels(labels, (label, position, data1) -> data1.getLabel());
            } else {
                tv_none_selected.setVisibility(View.VISIBLE);
                lv_idea_label.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
