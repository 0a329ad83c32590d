/*
 * Screen for writing a single-choice question with optional images and a starting pair of answer
 * options, or for editing an existing question when an "id" extra is supplied. initView2 first
 * requests the existing question (tag 2), and setupViews builds the image grid and the option
 * list. Every edit of the text, the images or the options calls updateSubmitState to gate the
 * submit button. Submitting runs handleMessage2 with tag 1, which serialises the text, images and
 * options into requestParams and posts them. onSuccess2 then either fills the form (tag 2) or
 * returns the saved question's id to the caller and closes (tag 1).
 */
package com.gartero.chat.activity.mcase;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import oss.OssService;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import app.clinic.ContentNode;

import app.medical.adapter.MedicalOptionAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartero.chat.R;
import com.gartero.chat.activity.mcase.entity.CaseQuestionEntity;
import com.gartero.chat.activity.mcase.entity.MedicalEntity;
import com.gartero.chat.adapter.PublishImgAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MedicalQuestionActivity extends BaseCommonActivity {


    @BindView(com.gartero.chat.R.id.rv_recycle)
    RecyclerView rv_recycle;
    @BindView(R.id.rv_recycle_answer)
    RecyclerView rv_recycle_answer;
    @BindView(com.gartero.chat.R.id.btn_submit)
    Button btn_submit;

    /**
     * Last list returned by the picture selector; it is replaced on each successful pick.
     */
    public List<LocalMedia> selectedImages;
    public PublishImgAdapter imageAdapter;
    /**
     * Option rows. setupViews seeds two blank entries, the footer appends more, and the adapter
     * callbacks edit them by position.
     */
    public List<MedicalEntity.QuesListBean> answerList = new ArrayList<>();
    public MedicalOptionAdapter answerAdapter;

    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Rebuilt as a new map on every handleMessage2 call, so parameters from a load never mix with
     * a submit.
     */
    public Map<String, Object> requestParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_question;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // A non-empty id means edit mode. The existing question is requested now, and its response
        // fills the adapters that setupViews creates just below.
        caseId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(caseId)) {
            handleMessage2(2);
        }

        setupViews();
        // Each text change re-evaluates whether submit is allowed.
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

    }

    @Override
    public void handleMessage2(final int tag, String... data) {
        requestParams = new HashMap<>();
        // Tag 1 submits the form. With no caseId the add endpoint is used; with one, the request
        // goes to the edit endpoint and also carries the id.
        if (tag == 1) {
            //病例提交
            if (caseId == null || caseId.equals("")) {
                cachedString = ApiUrls.quizAddUrl;
            }else{
                cachedString = ApiUrls.quizNoteInfoUrl;
                requestParams.put("id", caseId);
            }

            // The title is a fixed string. The user's text travels in noteInfo, and open is always
            // sent as "1".
            requestParams.put("noteTitle", "添加单选题");
            requestParams.put("toolId", UserInfo.getInstance().getToolId());
            requestParams.put("noteInfo", et_name.getText().toString());
            requestParams.put("open", "1");
            //病例图片
            JsonArray jsonArray = new JsonArray();
            // Local picks are sent by path: the compressed file when compression ran, otherwise
            // the original. Each path is passed through OssService.pathToUpload and stored as
            // imgUrl.
            if (imageAdapter.getData() != null && imageAdapter.getData().size() > 0) {
                for (LocalMedia media : imageAdapter.getData()) {
                    if (media.isCompressed()) {
                        url = media.getCompressPath(); // 压缩后
                    } else {
                        url = media.getRealPath(); // 原图的地址
                    }
                    String resultUrl = OssService.INSTANCE.pathToUpload(url);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("imgUrl", resultUrl);
                    jsonArray.add(jsonObject);
                }

            }

            // 网络图
            if (imageAdapter.getRemoteData() != null && imageAdapter.getRemoteData().size() > 0) {
                // Images loaded from the server are re-sent with their existing URL plus an id
                // taken from getFileName. Local and remote images end up in one noteImgs array.
                for (LocalMedia media : imageAdapter.getRemoteData()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("imgUrl", media.getRealPath());
                    jsonObject.addProperty("id", media.getFileName());
                    jsonArray.add(jsonObject);
                }

            }


            // Sent as a JSON string rather than a nested object; with no images this is "[]".
            requestParams.put("noteImgs", jsonArray.toString());
            //病例选项
            JsonArray jsonArr = new JsonArray();
            // Each option becomes {name, value}, with value "1" when checked and "0" otherwise.
            // For example, options A (checked) and B give
            // [{"name":"A","value":"1"},{"name":"B","value":"0"}].
            if (answerList != null && answerList.size() > 0) {
                for (MedicalEntity.QuesListBean string : answerList) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("name", string.getName());
                    if (string.isIscheck()) {
                        jsonObject.addProperty("value", "1");
                    } else {
                        jsonObject.addProperty("value", "0");
                    }

                    jsonArr.add(jsonObject);
                }

            }

            requestParams.put("quesList", jsonArr.toString());

        } else if (tag == 2) {
            // Tag 2 loads an existing question by id so it can be edited.
            cachedString = ApiUrls.quizNoteInfoForUserUrl;
            requestParams.put("id", caseId);

        }

        // The loader stays up until onSuccess dismisses it; the error path calls showNetworkError
        // instead.
        showLoading();
        Log.e("aa", "json-----------" + requestParams.toString());

        // cachedString holds the endpoint chosen above. The tag is forwarded with the body to
        // handleResponseString, and onSuccess2 branches on the same values 1 and 2.
        HttpClient.postRaw(this, cachedString, requestParams, new StringCallback() {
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
                handleResponseString(tag, response.body(), data);
            }
        });
    }

    @Override
    public void onSuccess2(int tag, JSONObject object, String content, String... data) throws JSONException {

        // After a save, the returned question's id is handed back to the launching screen with
        // RESULT_OK, and this screen closes.
        if (tag == 1) {
            ToastUtils.show(this, content);

            caseQuestion = JsonUtils.fromJson(object.getString("data"), CaseQuestionEntity.class);

            Intent intent = new Intent();
            intent.putExtra("id", caseQuestion.getId());
            setResult(RESULT_OK, intent);
            finish();

        } else if (tag == 2) {
            // The data object is read twice. It is parsed once as MedicalEntity for the text and
            // options, and again for noteImgs, which is parsed separately into ContentNode items.
            MedicalEntity medicalEntity = JsonUtils.fromJson(object.getJSONObject("data").toString(), MedicalEntity.class);

            et_name.setText(medicalEntity.getNoteInfo());

            List<ContentNode> noteImgs = JsonUtils.fromJsonList(object.getJSONObject("data").getString("noteImgs"), ContentNode.class);
            imageAdapter.setRemoteImages(noteImgs);


            // Server values map to the check flag: "0" clears it and "1" sets it. Any other value
            // leaves the flag as it was.
            for (MedicalEntity.QuesListBean quesListBean : medicalEntity.getQuesList()) {
                if (quesListBean.getValue() .equals("0")) {
                    quesListBean.setIscheck(false);
                } else if (quesListBean.getValue().equals("1")) {
                    quesListBean.setIscheck(true);

                }
            }

            // Submit state is re-checked because the loaded text and options may now satisfy every
            // rule.
            answerAdapter.setList(medicalEntity.getQuesList());
            updateSubmitState();

        }
    }

    public CaseQuestionEntity caseQuestion;

    /**
     * Scratch holder for the path of the image currently being serialised in handleMessage2.
     */
    public String url;

    /**
     * Set from the launching intent; null or empty means a new question.
     */
    public String caseId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the picture selector counts. An empty pick leaves the
        // current images untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            selectedImages = PictureSelector.obtainSelectorList(data);

            if (!selectedImages.isEmpty()) {
                imageAdapter.setData(selectedImages);
                updateSubmitState();

            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.layout_title})
    public void onClick(View view) {
        // Submit runs the tag 1 request; the title bar closes the screen without saving.
        switch (view.getId()) {

            case com.gartero.chat.R.id.btn_submit:
                handleMessage2(1);
                break;

            case R.id.layout_title:
                finish();
                break;
        }
    }

    /**
     * Enables submit only when the text is not blank, the image list is not null, and no option
     * has an empty or null name. An empty image list still passes because only null is checked. An
     * option added from the footer blocks submit until it gets a name.
     */
    public void updateSubmitState() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            btn_submit.setEnabled(false);
            return;
        }

        if (imageAdapter.getData() == null) {
            btn_submit.setEnabled(false);
            return;
        }

        if (answerAdapter.getData()!=null && answerAdapter.getData().size() > 0) {
            for (MedicalEntity.QuesListBean quesListBean : answerAdapter.getData()) {
                if (TextUtils.isEmpty(quesListBean.getName())) {
                    btn_submit.setEnabled(false);
                    return;
                }
            }
        }

        btn_submit.setEnabled(true);

    }


    /**
     * Builds both lists: a three-column image grid capped at six pictures, and the option list.
     * The option list has a footer that adds options, plus close and toggle actions on each row.
     */
    public void setupViews() {
        // 创建图片网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_recycle.setLayoutManager(layoutManager);

        imageAdapter = new PublishImgAdapter.ImageAdapterBuilder()
                .setMaxCount(6)
                .build(this);

        rv_recycle.setAdapter(imageAdapter);


        // Starts with two blank, unchecked options so the form opens with a pair to fill in.
        for (int i = 0; i < 2; i++) {
            MedicalEntity.QuesListBean quesListBean = new MedicalEntity.QuesListBean();
            quesListBean.setName("");
            quesListBean.setValue("0");
            answerList.add(quesListBean);
        }

        rv_recycle_answer.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new MedicalOptionAdapter(answerList);

        // Typing in an option writes the text into answerList at that position and re-checks
        // submit.
        answerAdapter.setRecyclerItemClickListener(new MedicalOptionAdapter.OptionListener() {
            @Override
            public void onOptionChanged(int position, String text) {

                answerList.get(position).setName(text);
                updateSubmitState();
            }
        });

        // Tapping the footer appends a blank option. Its add area (fl_fragment) hides once the
        // count reaches 4, so from the initial two it goes 2 → 3 → 4 and is then hidden.
        View footView = LayoutInflater.from(this).inflate(R.layout.view_discuss_medical_add, null);
        FrameLayout addContainer = footView.findViewById(R.id.fl_fragment);


        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalEntity.QuesListBean quesListBean = new MedicalEntity.QuesListBean();
                answerList.add(quesListBean);
                answerAdapter.notifyDataSetChanged();
                updateSubmitState();

                if (answerAdapter.getData() != null && answerAdapter.getData().size() == 4) {
                    addContainer.setVisibility(View.GONE);
                }

            }
        });

        answerAdapter.addFooterView(footView);



        rv_recycle_answer.setAdapter(answerAdapter);

        //进行item 和 innerView 的点击事件
        answerAdapter.addChildClickViewIds(R.id.ib_close_item, R.id.tx_answer);
        answerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    // Close removes the row and shows the add area again whenever fewer than four
                    // rows remain.
                    case R.id.ib_close_item:
                        //删除条目
                        answerAdapter.removeAt(position);
                        answerAdapter.notifyDataSetChanged();
                        updateSubmitState();

                        if (answerAdapter.getData() != null && answerAdapter.getData().size() < 4) {
                            addContainer.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Tapping an answer flips its check; if that leaves it checked, every other
                    // checked row is cleared, so at most one option is marked. For example, with A
                    // checked, tapping C checks C and clears A. Tapping C again then clears it and
                    // leaves none checked.
                    case R.id.tx_answer:
                        answerList.get(position).setIscheck(!answerList.get(position).isIscheck());
                        answerAdapter.notifyItemChanged(position);
                        if (answerList.get(position).isIscheck()) {
                            for (int i = 0; i < answerList.size(); i++) {
                                if (i != position) {
                                    if (answerList.get(i).isIscheck()) {
                                        answerList.get(i).setIscheck(false);
                                        answerAdapter.notifyItemChanged(i);
                                    }
                                }

                            }

                        }

                        break;
                }
            }
        });


    }
}
