/*
 * Runs the first step of a form for creating or editing a clinical trial entry, inside the
 * AddClinicalActivity host, and keeps that host's submit button in step with whether the form is
 * complete. Free-text fields report edits through text watchers. Stage, type and drug line come
 * from a dictionary endpoint and are chosen in wheel pickers that store a code and show a label.
 * The class and the three rich sections (introduction, inclusion/exclusion standards, patient
 * benefit) are edited in other activities whose results come back through onActivityResult.
 * fillData refills everything from a ClinicalEntity and mirrors section text and images into
 * PrefUtils keys, which onActivityResult later overwrites.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.gartero.chat.R;
import com.gartero.chat.activity.lctest.AddClinicalActivity;
import com.gartero.chat.activity.lctest.ClinicalOptionActivity;
import com.gartero.chat.activity.lctest.SelectCategoryActivity;
import com.gartero.chat.activity.lctest.entity.ClinicalEntity;
import com.gartero.chat.activity.lctest.entity.LcTestClassEntity;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clinic.ContentNode;

import json.JsonUtils;

import api.ApiUrls;

import network.HttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicalOneFragment extends BaseFragment2 {

    public String tag = getClass().getSimpleName();
    /**
     * Shared by loadClassList and loadDictionary, and overwritten by whichever request was started
     * last.
     */
    public String requestUrl;
    /**
     * Rebuilt as a new map on every loadDictionary call, so parameters from an earlier request
     * never carry over.
     */
    public Map<String, Object> requestParams;


    /**
     * Each list is replaced on every successful dictionary load. The pickers index into it by the
     * selected position, so a list must be loaded before its picker's callback can run.
     */
    public List<DictionaryEntity> stageList,categoryList,drugLineList;
    /**
     * First wheel of the class picker. Entry i lines up with row i of classOptions, which holds
     * that class's child labels.
     */
    public List<LcTestClassEntity> lcTestClasses;

    /**
     * initView hands these views the value clickListener has at that moment. setListener must
     * therefore be called before initView, because a later call does not reach these two views.
     */
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;

    /**
     * Visible only when fillData sees status "12" together with a non-empty refusal message;
     * hidden in every other case.
     */
    @BindView(R.id.tx_reason)
    public TextView tx_reason;


    @BindView(R.id.select_stage)
    public TextView select_stage;
    @BindView(R.id.select_type)
    public TextView select_type;
    @BindView(R.id.et_medication)
    public EditText et_medication;
    @BindView(R.id.select_xianbie)
    public TextView select_xianbie;
    @BindView(R.id.select_class)
    TextView select_class;
    @BindView(R.id.et_indications)
    public EditText et_indications;
    @BindView(R.id.et_group)
    public EditText et_group;
    @BindView(R.id.select_introduction)
    public TextView select_introduction;
    @BindView(R.id.select_standard)
    public TextView select_standard;
    @BindView(R.id.select_standard_exclude)
    public TextView select_standard_exclude;
    @BindView(R.id.select_preferential)
    public TextView select_preferential;
    @BindView(R.id.tx_note1)
    public TextView tx_note1;
    @BindView(R.id.tx_note2)
    public TextView tx_note2;
    @BindView(R.id.tx_note3)
    public TextView tx_note3;
    @BindView(R.id.tx_note4)
    public TextView tx_note4;
    @BindView(R.id.et_title)
    public EditText et_title;

    /**
     * Raw inclusion and exclusion text, without the label prefix that select_standard and
     * select_standard_exclude show. Both start as "" rather than null.
     */
    public String standardInfo="";
    public String standardExcludeInfo="";

    /**
     * Codes taken from DictionaryEntity.getDictValue; the matching TextViews hold the
     * human-readable labels.
     */
    public String stageValue;
    public String categoryValue;
    public String drugLineValue;
    /**
     * Holds the same string shown in select_class, whether it came from the picker's child label,
     * from SelectCategoryActivity's ctraClass, or from the entity.
     */
    public String classCode;

    /**
     * Set by onClick just before loadDictionary(1). It is both the request parameter and the key
     * of the JSON array that the success handler reads.
     */
    public String dictType;
    /**
     * Creates the fragment with an empty argument bundle; all data arrives later through fillData,
     * the pickers or activity results.
     */
    public static ClinicalOneFragment newInstance() {
        ClinicalOneFragment fragment = new ClinicalOneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_clinical_one;
    }

    @Override
    public void initView() {
        // Clicks on these two views are handled outside this fragment, by whatever listener
        // setListener supplied.
        iv_two.setOnClickListener(clickListener);
        iv_three.setOnClickListener(clickListener);

        // Each of the four editable fields re-checks form completeness after every edit. Pickers,
        // fillData and onActivityResult do the same for the other fields.
        et_title.addTextChangedListener(new TextWatcher() {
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

        //用药品种
        et_medication.addTextChangedListener(new TextWatcher() {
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
        //适应症
        et_indications.addTextChangedListener(new TextWatcher() {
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
        //对照组
        et_group.addTextChangedListener(new TextWatcher() {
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
    }

    //提交按钮
    public void updateSubmitState() {

        // Checks the fields in order, trimming each. The first empty one disables the host's
        // btnSubmit and returns; only when all pass is it enabled. The host must be
        // AddClinicalActivity for the cast to hold. Because the standard views show a prefix, a
        // type-2 result with empty text still leaves "纳入标准：" in select_standard, so that check
        // passes.
        if(TextUtils.isEmpty(et_title.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }

        if(TextUtils.isEmpty(select_stage.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(select_type.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(select_class.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(select_xianbie.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(et_medication.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(et_indications.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(et_group.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(select_introduction.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        // The standards check passes if either inclusion or exclusion text is present; only both
        // being empty disables submission.
        if(TextUtils.isEmpty(select_standard.getText().toString().trim()) && TextUtils.isEmpty(select_standard_exclude.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(select_preferential.getText().toString().trim())){
            ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(false);
            return;
        }
        ((AddClinicalActivity) getActivity()).btnSubmit.setEnabled(true);
    }

    //归属分类
    public List<List<String>> classOptions = new ArrayList<>();
    /**
     * Two-level picker: the first wheel lists lcTestClasses and the second lists classOptions for
     * the chosen class. It relies on loadClassList having filled both lists in the same order.
     */
    public void showClassPicker() {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The selected child label becomes both the display text and classCode. For
                // example, options1=0 and options2=2 pick the third child label of the first
                // class.
                select_class.setText(classOptions.get(options1).get(options2));
                classCode = classOptions.get(options1).get(options2);
                updateSubmitState();
            }
        })
            .setTitleText("选择试验分类")
            .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(getContext(), R.color.gray_9))
            .isDialog(true)
            .build();
        pvOptions.setPicker(lcTestClasses, classOptions, null);
        pvOptions.show();
    }

    //选择用药线别
    public void showDrugLinePicker() {
        // Single-wheel picker over drugLineList. Selecting a row stores its dict value in
        // drugLineValue and shows its dict label.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                drugLineValue = drugLineList.get(options1).getDictValue();
                select_xianbie.setText(drugLineList.get(options1).getDictLabel());
                updateSubmitState();
            }
        })
            .setTitleText("选择用药线别")
            .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(getContext(), R.color.gray_9))
            .isDialog(true)
            .build();
        pvOptions.setPicker(drugLineList, null, null);
        pvOptions.show();
    }

    //重新填充数据
    public void fillData(ClinicalEntity entity) {
        // A null entity leaves the form untouched. Otherwise the method fills text, codes, the
        // refusal banner, PrefUtils keys and the image lists, then recomputes submit state.
        if (entity == null) return;

        et_title.setText(entity.getTitle());
        select_stage.setText(entity.getStageName());
        stageValue=entity.getStage();
        select_type.setText(entity.getCategoryName());
        categoryValue=entity.getCategory();
        et_medication.setText(entity.getProDrug());

        drugLineValue=entity.getDrugLine();


        classCode=entity.getCtraClass();
        // The class string is shown exactly as stored, the same way SelectCategoryActivity's
        // result is handled.
        select_class.setText(entity.getCtraClass());

        select_xianbie.setText(entity.getDrugLineName());
        et_indications.setText(entity.getIndication());
        et_group.setText(entity.getControlGroup().getSubInfo());


        select_introduction.setText(entity.getProInfo().getSubInfo());

        // Each standard is set only when its text is non-empty; an empty one leaves the view and
        // the field with their previous values.
        if(!TextUtils.isEmpty(entity.getProRule().getSubInfo())){
            standardInfo=entity.getProRule().getSubInfo();
            select_standard.setText("纳入标准："+entity.getProRule().getSubInfo());
        }
        if(!TextUtils.isEmpty(entity.getProRule().getSubRemark())){
            standardExcludeInfo=entity.getProRule().getSubRemark();
            select_standard_exclude.setText("排除标准："+entity.getProRule().getSubRemark());
        }

        select_preferential.setText(entity.getPatGain().getSubInfo());
        //设置驳回原因是否展示及内容显示
        if (TextUtils.equals("12", entity.getStatus())) {
            // TextUtils.equals tolerates a null status, which simply hides the banner.
            if (!TextUtils.isEmpty(entity.getRefuseMsg())) {
                tx_reason.setVisibility(View.VISIBLE);
                SpannableStringBuilder style = new SpannableStringBuilder();

                //设置text
                style.append("驳回原因：");
                //设置字体颜色
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.orange_reason)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                String reason = entity.getRefuseMsg();

                style.append(reason);
                // Colours everything after the prefix. For a message "abc" the text is 8
                // characters long: orange covers 0–5 and gray covers 5–8.
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.gray_18)), 5, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tx_reason.setText(style);

            } else {
                tx_reason.setVisibility(View.GONE);
            }
        } else {
            tx_reason.setVisibility(View.GONE);
        }

        String subImg = entity.getProInfo().getSubImg();

        // Writes "type" as "1" on refill; onActivityResult writes "0" after any section edit. The
        // keys below pair introduction with group*, standards with proInfo/subRemark/proImg,
        // patient benefit with rule*, and store gain with gain*.
        PrefUtils.putString2("type", "1");
        //产品介绍
        PrefUtils.putString2("groupInfo", entity.getProInfo().getSubInfo());
        PrefUtils.putString2("groupImg", entity.getProInfo().getSubImg());
        //产品标准
        PrefUtils.putString2("proInfo", entity.getProRule().getSubInfo());
        PrefUtils.putString2("subRemark",entity.getProRule().getSubRemark());
        PrefUtils.putString2("proImg", entity.getProRule().getSubImg());
        //患者优惠
        PrefUtils.putString2("ruleInfo", entity.getPatGain().getSubInfo());
        PrefUtils.putString2("ruleImg", entity.getPatGain().getSubImg());
        //门店优惠
        PrefUtils.putString2("gainInfo", entity.getStoreGain().getSubInfo());
        PrefUtils.putString2("gainImg", entity.getStoreGain().getSubImg());
        // Here the image data is a comma-separated string, with one ContentNode made per part. An
        // empty string only updates the note; introImages is left as it was.
        if (!TextUtils.isEmpty(subImg)) {

            introImages = new ArrayList<>();

            if (subImg.contains((","))) { //有多张图片
                // String.split drops trailing empty parts, so "a,b," gives 2 images and the note
                // reads "已添加2张图片".
                String[] images = subImg.split(",");
                for (String subImage : images) {
                    introImages.add(new ContentNode(subImage));
                }

                List<String> list = Arrays.asList(images);
                if (list != null && list.size() > 0) {
                    tx_note1.setVisibility(View.VISIBLE);
                    tx_note1.setText("已添加" + list.size() + "张图片");
                }
            } else {
                // A non-empty string without a comma counts as exactly one image.
                tx_note1.setVisibility(View.VISIBLE);
                tx_note1.setText("已添加" + 1 + "张图片");

                introImages.add(new ContentNode(subImg));
            }
        } else {
            tx_note1.setVisibility(View.VISIBLE);
            tx_note1.setText("暂未添加图片");
        }

        //纳入标准
        String subImg2 = entity.getProRule().getSubImg();
        // Same comma-splitting and counting as the introduction images, applied to the standards
        // images and tx_note2.
        if (!TextUtils.isEmpty(subImg2)) {
            standardImages = new ArrayList<>();

            if (subImg2.contains((","))) { //有多张图片
                String[] images = subImg2.split(",");
                for (String subImage : images) {
                    standardImages.add(new ContentNode(subImage));
                }

                List<String> list = Arrays.asList(images);
                if (list != null && list.size() > 0) {
                    tx_note2.setVisibility(View.VISIBLE);
                    tx_note2.setText("已添加" + list.size() + "张图片");
                }
            } else {
                tx_note2.setVisibility(View.VISIBLE);
                tx_note2.setText("已添加" + 1 + "张图片");
                standardImages.add(new ContentNode(subImg2));
            }
        } else {
            tx_note2.setVisibility(View.VISIBLE);
            tx_note2.setText("暂未添加图片");
        }

        //患者优惠
        String subImg3 = entity.getPatGain().getSubImg();
        // Same pattern for the patient-benefit images and tx_note3. Store-gain images are only
        // written to PrefUtils and are not parsed into a list here.
        if (!TextUtils.isEmpty(subImg3)) {
            preferentialImages = new ArrayList<>();

            if (subImg3.contains((","))) { //有多张图片
                String[] images = subImg3.split(",");
                for (String subImage : images) {
                    preferentialImages.add(new ContentNode(subImage));
                }

                List<String> list = Arrays.asList(images);
                if (list != null && list.size() > 0) {
                    tx_note3.setVisibility(View.VISIBLE);
                    tx_note3.setText("已添加" + list.size() + "张图片");
                }
            } else {
                tx_note3.setVisibility(View.VISIBLE);
                tx_note3.setText("已添加" + 1 + "张图片");
                preferentialImages.add(new ContentNode(subImg3));
            }
        } else {
            tx_note3.setVisibility(View.VISIBLE);
            tx_note3.setText("暂未添加图片");
        }

        // Runs once after all fields are set, so the button reflects the refilled form rather than
        // any intermediate state.
        updateSubmitState();

    }

    public View.OnClickListener clickListener;
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Stores the listener that initView attaches to iv_two and iv_three.
     */
    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //获取归属分类
    public void loadClassList() {
        // GETs the class list with no parameters, parses the msg string into LcTestClassEntity
        // objects, builds one label row per class, then opens the picker. On failure it hides the
        // loader and toasts the error text.
        loading();
        Map<String, String> params = new HashMap<>();
        requestUrl = ApiUrls.classListUrl;
        HttpClient.get(this, requestUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String e) {
                hideLoading();
                ToastUtil.toastShortMessage(e);
            }
            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> headers) throws JSONException {
                hideLoading();
                // An empty msg hides the loader and does nothing else, so no picker appears.
                if (!TextUtils.isEmpty(msg)) {
                    lcTestClasses=JsonUtils.fromJsonList(msg, LcTestClassEntity.class);
                    for (int i = 0; i < lcTestClasses.size(); i++) {
                        List<String> options2 = new ArrayList<>();
                        // Collects child labels in server order, so a picker index maps straight
                        // back to getChildren().get(j).
                        for(int j=0;j<lcTestClasses.get(i).getChildren().size();j++){
                            options2.add(lcTestClasses.get(i).getChildren().get(j).getLabel());
                        }
                        classOptions.add(options2);
                    }
                    showClassPicker();
                }
            }
        });
    }

    //按字典类型加载选项
    public void loadDictionary(final int type) {
        // For type 1 it posts dictType to the dictionary URL. The response is read from
        // data.<dictType>; for example, "ctra_stage" reads data.ctra_stage into stageList and
        // opens the stage picker.
        requestParams = new HashMap<>();
        if (type == 1) {
            requestUrl = ApiUrls.dictListUrl;
            requestParams.put("dictType", dictType);
        }
        loading();
        HttpClient.post(this, requestUrl, requestParams, new HttpClient.Listener() {
            @Override
            public void onFailure(String e) {
                hideLoading();
                ToastUtil.toastShortMessage(e);
            }
            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> headers) throws JSONException {
                hideLoading();
                if (type == 1) {
                    // dictType is read when the response arrives, not when the request was sent. A
                    // missing array makes getJSONArray throw JSONException out of onSuccess.
                    if(dictType.equals("ctra_stage")){
                        stageList= JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("ctra_stage").toString(), DictionaryEntity.class);
                        showStagePicker();
                    }else if(dictType.equals("ctra_category")){
                        categoryList= JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("ctra_category").toString(), DictionaryEntity.class);
                        showCategoryPicker();
                    }else if(dictType.equals("ctra_drug_line")){
                        drugLineList= JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("ctra_drug_line").toString(), DictionaryEntity.class);
                        showDrugLinePicker();
                    }
                }
            }
        });
    }

    //期别选择器
    public void showStagePicker() {
        // Single-wheel picker over stageList: it stores the dict value in stageValue and shows the
        // dict label in select_stage.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                stageValue = stageList.get(options1).getDictValue();
                select_stage.setText(stageList.get(options1).getDictLabel());
                updateSubmitState();
            }
        })
                .setTitleText("选择期别")
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.gray_9))
                .isDialog(true)
                .build();
        pvOptions.setPicker(stageList, null, null);
        pvOptions.show();
    }

    //试验类型选择器
    public void showCategoryPicker() {
        // Same as the stage picker, for categoryList, categoryValue and select_type.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                categoryValue = categoryList.get(options1).getDictValue();
                select_type.setText(categoryList.get(options1).getDictLabel());
                updateSubmitState();
            }
        })
                .setTitleText("选择类型")
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.gray_9))
                .isDialog(true)
                .build();
        pvOptions.setPicker(categoryList, null, null);
        pvOptions.show();
    }


    /**
     * ContentNode lists for each section. fillData builds them by splitting comma strings, while
     * onActivityResult replaces them by parsing JSON.
     */
    public List<ContentNode> introImages,standardImages,preferentialImages,extraImages;

    public String optionType; //1 试验介绍；2 入组标准；3 患者获益；4 门店获益
    /**
     * Only RESULT_OK is handled. Request 1 comes from ClinicalOptionActivity with isType naming
     * the section; request 4244 comes from SelectCategoryActivity with ctraClass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                optionType = data.getStringExtra("isType");

                // Written on every section result, replacing the "1" that fillData stores.
                PrefUtils.putString2("type", "0");

                if (optionType.equals("1")) {

                    String controlInfo = data.getStringExtra("controlInfo");
                    String controlImg = data.getStringExtra("controlImg");
                    select_introduction.setText(controlInfo);
                    PrefUtils.putString2("groupInfo", controlInfo);
                    PrefUtils.putString2("groupImg", controlImg);
                    // controlImg is parsed as a JSON list here. A null or empty result shows
                    // "暂未添加图片"; otherwise the note shows the count, for example 3 nodes gives
                    // "已添加3张图片".
                    introImages = JsonUtils.fromJsonList(controlImg, ContentNode.class);
                    if (introImages != null && introImages.size() > 0) {
                        tx_note1.setVisibility(View.VISIBLE);
                        tx_note1.setText("已添加" + introImages.size() + "张图片");
                    } else {
                        tx_note1.setVisibility(View.VISIBLE);
                        tx_note1.setText("暂未添加图片");
                    }
                    updateSubmitState();
                } else if (optionType.equals("2")) {
                    String controlImg = data.getStringExtra("controlImg");
                    String controlInfo = data.getStringExtra("controlInfo");

                    // A type-2 result sets inclusion text from controlInfo and exclusion text from
                    // subRemark together, even when only one of them was opened for editing.
                    standardInfo=controlInfo;
                    select_standard.setText("纳入标准："+controlInfo);
                    String controlRemark = data.getStringExtra("subRemark");
                    standardExcludeInfo=controlRemark;
                    select_standard_exclude.setText("排除标准："+controlRemark);

                    PrefUtils.putString2("proInfo", controlInfo);
                    PrefUtils.putString2("subRemark", controlRemark);
                    PrefUtils.putString2("proImg", controlImg);
                    standardImages = JsonUtils.fromJsonList(controlImg, ContentNode.class);
                    if (standardImages != null && standardImages.size() > 0) {
                        tx_note2.setVisibility(View.VISIBLE);
                        tx_note2.setText("已添加" + standardImages.size() + "张图片");
                    } else {
                        tx_note2.setVisibility(View.VISIBLE);
                        tx_note2.setText("暂未添加图片");
                    }
                    updateSubmitState();
                } else if (optionType.equals("3")) {
                    String controlInfo = data.getStringExtra("controlInfo");
                    String controlImg = data.getStringExtra("controlImg");
                    select_preferential.setText(controlInfo);
                    PrefUtils.putString2("ruleInfo", controlInfo);
                    PrefUtils.putString2("ruleImg", controlImg);
                    // Replaces preferentialImages with the parsed list and updates the rule*
                    // PrefUtils keys.
                    preferentialImages = JsonUtils.fromJsonList(controlImg, ContentNode.class);
                    if (preferentialImages != null && preferentialImages.size() > 0) {
                        tx_note3.setVisibility(View.VISIBLE);
                        tx_note3.setText("已添加" + preferentialImages.size() + "张图片");
                    } else {
                        tx_note3.setVisibility(View.VISIBLE);
                        tx_note3.setText("暂未添加图片");
                    }
                    updateSubmitState();
                } else if (optionType.equals("4")) {
                }
            } else if (requestCode == 4244) {
                // The returned class string becomes both classCode and the visible text.
                classCode = data.getStringExtra("ctraClass");
                select_class.setText(classCode);
                updateSubmitState();
            }
        }
    }


    @OnClick({R.id.select_stage, R.id.select_type, R.id.select_xianbie, R.id.select_class, R.id.select_benefit, R.id.select_introduction, R.id.select_standard,R.id.select_standard_exclude, R.id.select_preferential})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_stage://选择试验期别
                ScreenUtils.hideKeyboard(mActivity);
                dictType="ctra_stage";
                loadDictionary(1);
                break;
            case R.id.select_type://选择试验类型
                ScreenUtils.hideKeyboard(mActivity);
                dictType="ctra_category";
                loadDictionary(1);
                break;
            case R.id.select_xianbie://选择药品线别
                ScreenUtils.hideKeyboard(mActivity);
                dictType="ctra_drug_line";
                loadDictionary(1);
                break;
            case R.id.select_class://归属分类
                startActivityForResult(new Intent(getActivity(), SelectCategoryActivity.class)
                    .putExtra("ctraClass",classCode),4244);
                break;
            case R.id.select_introduction: { //添加试验介绍
                Intent intent = new Intent(getActivity(), ClinicalOptionActivity.class);
                intent.putExtra("isFlag", false);
                intent.putExtra("type", "6");
                intent.putExtra("isType", "1");
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.select_standard:
            // Both standard views open the same editor with isType "2", since one result updates
            // inclusion and exclusion together.
            case R.id.select_standard_exclude:{ //添加入组标准
                Intent intent = new Intent(getActivity(), ClinicalOptionActivity.class);
                intent.putExtra("isFlag", false);
                intent.putExtra("type", "6");
                intent.putExtra("isType", "2");
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.select_preferential: {//添加患者获益
                Intent intent = new Intent(getActivity(), ClinicalOptionActivity.class);
                intent.putExtra("isFlag", false);
                intent.putExtra("type", "6");
                intent.putExtra("isType", "3");
                startActivityForResult(intent, 1);
            }
            break;
            default:
                break;
        }
    }
}
