/*
 * Collects the last page of a case: its title, labels, optional contact details and a publish mode
 * kept as the string shareType. initView seeds the mode from the host's flag and caseMode. After
 * that, the switch, the radio group and the results of the screens this fragment launches change
 * it. Each change ends in updateSubmitButton, which enables or disables the host's submit button
 * from shareType and the title. Relation options for the contact are fetched from a dictionary
 * endpoint and shown in a picker. The chosen labels, part ids, center ids, question id and
 * relation value stay in public fields.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;
import com.gartero.chat.activity.comp.SignCompForMdtActivity;
import com.gartero.chat.activity.idea.AddIdeaLabelActivity;
import com.gartero.chat.activity.lctest.SelectLcTestActivity;
import com.gartero.chat.activity.mcase.AddFenraLiaActivity;
import com.gartero.chat.activity.mcase.MedicalQuestionActivity;
import com.gartero.chat.activity.mcase.entity.CaseNewEntity;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.IdeaLabelEntity;
import com.gartero.chat.utils.MyRadioGroup;
import com.gartero.chat.utils.ScreenUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final step of the add-case flow: the case title, labels, an optional contact, and how the case
 * is published. The host must be AddFenraLiaActivity, since every getActivity() is cast to it
 * and drives its btnSubmit.
 */
public class MedicalFiveFragment extends BaseFragment2 {

    @BindView(R.id.et_name)
    public EditText et_name;//案例标题
    @BindView(R.id.tv_none_selected)
    public TextView tv_none_selected;
    @BindView(R.id.lv_idea_label)
    public LabelsView lv_idea_label;//标签列表
    @BindView(R.id.iv_contact)
    ImageView imageView;
    @BindView(R.id.contact)
    ConstraintLayout contact;
    @BindView(R.id.radiogroup)
    MyRadioGroup radioGroup;
    @BindView(R.id.rb_share)
    RadioButton rbShare;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;
    @BindView(R.id.rb_questions)
    RadioButton rbQuestion;
    @BindView(R.id.rb_part)
    RadioButton rbPart;
    @BindView(R.id.rb_mdt)
    RadioButton rb_mdt;
    @BindView(R.id.rb_center)
    RadioButton rb_center;

    @BindView(R.id.et_contact_name)
    public EditText et_contact_name;//联系人姓名
    @BindView(R.id.et_contact_phone)
    public EditText et_contact_phone;//联系人电话
    @BindView(R.id.select_relation)
    public TextView select_relation;//联系人关系
    @BindView(R.id.et_contact_unit)
    public EditText et_contact_unit;//联系人工作单位
    @BindView(R.id.et_contact_post)
    public EditText et_contact_post;//联系人科室
    @BindView(R.id.et_contact_address)
    public EditText et_contact_address;//联系人地址
    @BindView(R.id.re_question)
    RelativeLayout re_question;
    @BindView(R.id.re_part)
    RelativeLayout re_part;

    @BindView(R.id.switch_one)
    public Switch switch_one;
    @BindView(R.id.tv_already_active)
    TextView tv_already_active;

    /**
     * Null until the label screen first returns OK. From then on, each launch of that screen
     * passes the list under "labels", even when the list is empty.
     */
    public List<IdeaLabelEntity> labelList;//新选择的标签
    /**
     * Whether the contact section is expanded. Flipped only by the click on id R.id.bottom_bar, which
     * keeps the icon and visibility in step with it.
     */
    public boolean contactShown = false;

    //发布类型，取值0~5，对应所选的发布选项
    public String shareType = "0";

    /**
     * initView reads caseMode only once, so setCaseMode must be called before initView to have any
     * effect. When questionId is non-empty it is sent to the question screen as "id", and the
     * result of that screen replaces it.
     */
    public String caseMode = "", questionId = "";

    /**
     * Set only by bindCase. It is passed as "caseId" to the center selection screen, and stays
     * null if no case was bound.
     */
    public String caseId = null;

    /**
     * The bundle is empty; the fragment gets its state later through the setters and bindCase.
     */
    public static MedicalFiveFragment newInstance() {
        MedicalFiveFragment fragment = new MedicalFiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medical_five;
    }

    @Override
    public void initView() {
        // The switch listener is attached before the preset block below, so the setChecked(false)
        // there fires it if the switch was on. Turning the switch off enables submit directly,
        // which is the same result updateSubmitButton gives for "0".
        switch_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    shareType = "1";
                    updateSubmitButton();
                } else {
                    shareType = "0";
                    ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(true);
                }
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Modes "1" and "3" need a non-empty title, so every edit re-checks the button.
                updateSubmitButton();
            }
        });


        // Order of precedence: host flag "2" forces part mode "3" and makes the share, private,
        // question and part rows unclickable. Otherwise caseMode "2" picks question mode.
        // Otherwise host flag "3" clears every option. Any other case falls back to "0". The radio
        // group listener is attached only after this block, so the preset checks here do not pass
        // through it.
        if (((AddFenraLiaActivity) getActivity()).flag != null && ((AddFenraLiaActivity) getActivity()).flag.equals("2")) {
            rbPart.setChecked(true);
            shareType = "3";
            rbShare.setClickable(false);
            rbPrivate.setClickable(false);
            re_question.setClickable(false);
            re_part.setClickable(false);
        } else if (!TextUtils.isEmpty(caseMode) && caseMode.equals("2")) {
            rbQuestion.setChecked(true);
            shareType = "2";
        } else if (((AddFenraLiaActivity) getActivity()).flag != null && ((AddFenraLiaActivity) getActivity()).flag.equals("3")) {
            // Clears every option and resets the mode to "0". The following updateSubmitButton
            // then enables submit, because "0" is neither "1" nor "3".
            rbShare.setChecked(false);
            rbPrivate.setChecked(false);
            rbQuestion.setChecked(false);
            rbPart.setChecked(false);
            rb_mdt.setChecked(false);
            rb_center.setChecked(false);
            shareType = "0";
            switch_one.setChecked(false);

            updateSubmitButton();
        } else {
            shareType = "0";
        }
        // Maps the checked button to a code, for example rb_mdt to "4" and rb_center to "5". If no
        // button is checked, shareType keeps its previous value.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (rbShare.isChecked()) {
                    shareType = "1";
                } else if (rbPrivate.isChecked()) {
                    shareType = "0";
                } else if (rbQuestion.isChecked()) {
                    shareType = "2";
                } else if (rbPart.isChecked()) {
                    shareType = "3";
                } else if (rb_mdt.isChecked()) {
                    shareType = "4";
                } else if (rb_center.isChecked()) {
                    shareType = "5";
                }
                updateSubmitButton();
            }
        });

    }

    /**
     * Empty or null mode disables submit. Modes "1" and "3" enable it only when the trimmed title
     * is non-empty; every other mode enables it. Example: shareType "3" with a title of three
     * spaces trims to "", so the button is disabled.
     */
    public void updateSubmitButton() {
        if (shareType == null || shareType.equals("")) {
            ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(false);
        } else {
            if (!shareType.equals("1") && !shareType.equals("3")) {
                ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(true);
            } else {
                if (!TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(true);
                } else {
                    ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(false);
                }
            }
        }
    }

    /**
     * Fills the title and contact fields from an existing case. It then sets shareType to "", so
     * submit stays disabled until a mode is picked again. setText on et_name also runs the title
     * watcher, but the final updateSubmitButton call decides the result. With a null case, only
     * the button check runs.
     */
    public void bindCase(CaseNewEntity caseNew) {
        if (caseNew != null) {
            caseId = caseNew.getCaseId();
            et_name.setText(caseNew.getTitle());
            if (caseNew.getLxr() != null) {
                et_contact_name.setText(caseNew.getLxr().getLinkName());
                et_contact_phone.setText(caseNew.getLxr().getLinkTel());
                select_relation.setText(caseNew.getLxr().getLinkTypeName());
                // relationType keeps the dictionary value, while select_relation shows only the
                // label.
                relationType = caseNew.getLxr().getLinkType();
                et_contact_unit.setText(caseNew.getLxr().getLinkJob());
                et_contact_post.setText(caseNew.getLxr().getLinkDept());
                et_contact_address.setText(caseNew.getLxr().getLinkAddr());
            }
            shareType = "";
        }

        updateSubmitButton();
    }

    public ArrayList<String> getCenterIds() {
        return centerIds;
    }

    /**
     * Request codes: 1 is labels, 2 is part selection, 3 is the question and 2001 is center
     * selection. onActivityResult branches on these same numbers.
     */
    @OnClick({R.id.select_relation, R.id.ctrl_labels, R.id.re_question, R.id.re_part, R.id.re_center
            , R.id.bottom_bar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_part:

                // The result comes back under code 2 as the string list "list".
                Intent intent2 = new Intent(mActivity, SignCompForMdtActivity.class);
                intent2.putExtra("businessType", 6);
                intent2.putExtra("selectMode", false);
                startActivityForResult(intent2, 2);
                break;
            case R.id.ctrl_labels:
                // Both branches open the same screen; the only difference is that the earlier
                // selection is passed when there is one.
                if (labelList == null) {
                    Intent intent = new Intent(getActivity(), AddIdeaLabelActivity.class);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getActivity(), AddIdeaLabelActivity.class);
                    intent.putExtra("labels", (Serializable) labelList);
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.re_center:
                Intent intentCaseProject = new Intent(mActivity, SelectLcTestActivity.class);
                intentCaseProject.putExtra("caseId", caseId);
                startActivityForResult(intentCaseProject, 2001);
                break;
            case R.id.bottom_bar:
                if (contactShown) {
                    imageView.setImageResource(R.drawable.ic_xuanxiang);
                    contact.setVisibility(View.GONE);
                    contactShown = false;
                } else {
                    imageView.setImageResource(R.drawable.ic_xuanxiang2);
                    contact.setVisibility(View.VISIBLE);
                    contactShown = true;
                }
                break;
            case R.id.select_relation:
                ScreenUtils.hideKeyboard(mActivity);
                // dictType must be set before the request, because onSuccess reads it back when
                // the response arrives. If dictType has changed by then, the list is not parsed
                // and no picker opens.
                dictType = "ctra_kinship";
                loadRelationDict(1);
                break;
            case R.id.re_question:
                Intent intent = new Intent(mActivity, MedicalQuestionActivity.class);
                //传问题id
                if (TextUtils.isEmpty(questionId)) {
                    startActivityForResult(intent, 3);
                } else {
                    intent.putExtra("id", questionId);
                    startActivityForResult(intent, 3);
                }
                break;
        }
    }

    /**
     * Only type 1 sets the URL and the "dictType" parameter. For any other type, requestUrl keeps
     * whatever it held before and the params map is empty.
     */
    public void loadRelationDict(int type) {
        requestParams = new HashMap<>();
        if (type == 1) {
            requestUrl = api.ApiUrls.dictListUrl;
            requestParams.put("dictType", dictType);
        }
        loading();
        // hideLoading runs on both success and failure, which balances the loading() call above.
        // The relation list is read from data.ctra_kinship, and the picker opens only after it is
        // parsed.
        HttpClient.post(this, requestUrl, requestParams, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String response, Map<String, Object> headers) throws
                    JSONException {
                hideLoading();
                if (type == 1) {
                    if (getDictType(MedicalFiveFragment.this).equals("ctra_kinship")) {
                        //与患者关系列表
                        relationList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("ctra_kinship").toString(), DictionaryEntity.class);
                        showRelationPicker();
                    }
                }
            }

            @Override
            public void onFailure(String errorReason) {
                hideLoading();
                ToastUtil.toastShortMessage(errorReason);
            }
        });
    }

    public void setCaseMode(String caseMode) {
        this.caseMode = caseMode;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void showRelationPicker() {
        // The picker has a single level, so options1 indexes relationList. The chosen item sets
        // both the stored value and the visible label.
        com.bigkoo.pickerview.view.OptionsPickerView pvNoLinkOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                relationType = ((DictionaryEntity) getRelationList(MedicalFiveFragment.this).get(options1)).getDictValue();
                select_relation.setText(((DictionaryEntity) getRelationList(MedicalFiveFragment.this).get(options1)).getDictLabel());
            }
        }).setTitleText("选择与患者关系")
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.gray_9))
                .isDialog(true)
                .build();
        // Only the first wheel is used; the second and third are null.
        pvNoLinkOptions.setPicker(relationList, null, null);
        pvNoLinkOptions.show();
    }

    /**
     * relationType holds the dictionary value, either picked here or copied in bindCase.
     */
    public String requestUrl, relationType;
    public String dictType;//字典类型：搜索字典表
    public Map<String, Object> requestParams;
    public List<DictionaryEntity> relationList;//与患者关系列表
    /**
     * partIds is filled by request 2, and centerIds by request 2001, which getCenterIds also
     * returns.
     */
    public List<String> partIds;
    public ArrayList<String> centerIds;

    /**
     * Static accessors that take the instance, used by the anonymous callbacks above to read and
     * write the fields.
     */
    public static String getDictType(MedicalFiveFragment medicalFiveFragment) {
        return medicalFiveFragment.dictType;
    }

    public static List getRelationList(MedicalFiveFragment medicalFiveFragment) {
        return medicalFiveFragment.relationList;
    }

    public static List setRelationList(MedicalFiveFragment medicalFiveFragment, List relationList) {
        return medicalFiveFragment.relationList = relationList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a screen keeps the earlier
        // selection and mode.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // An empty returned list shows the "none selected" text again. labelList then
                // holds that empty list rather than null.
                labelList = (List<IdeaLabelEntity>) data.getSerializableExtra("labels");
                if (labelList != null && labelList.size() > 0) {
                    tv_none_selected.setVisibility(View.GONE);
                    lv_idea_label.setVisibility(View.VISIBLE);
                    lv_idea_label.setLabels(labelList, new LabelsView.LabelTextProvider<IdeaLabelEntity>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, IdeaLabelEntity data) {
                            return data.getLabel();
                        }
                    });
                } else {
                    tv_none_selected.setVisibility(View.VISIBLE);
                    lv_idea_label.setVisibility(View.GONE);
                }
            } else if (requestCode == 2) {
                partIds = data.getStringArrayListExtra("list");
                // rbPart is checked only for a non-empty selection. The button check runs in
                // either case, using whatever shareType currently holds.
                if (partIds != null && partIds.size() > 0) {
                    tv_already_active.setVisibility(View.VISIBLE);
                    rbPart.setChecked(true);
                }
                updateSubmitButton();
            } else if (requestCode == 3) {
                // The returned id replaces the earlier questionId, so the next launch sends it
                // back as "id".
                questionId = data.getStringExtra("id");
                rbQuestion.setChecked(true);
                updateSubmitButton();
            } else if (requestCode == 2001) {
                // A null result leaves the earlier centers and mode unchanged.
                if (null == data) {
                    return;
                }
                // The mode is set here directly, so it is "5" before updateSubmitButton runs.
                shareType = "5";
                rb_center.setChecked(true);
                centerIds = data.getStringArrayListExtra("data");
                updateSubmitButton();
            }
        }
    }
}
