/*
 * Shows one case question with its answer options and lets the user pick one option and submit it.
 * initView2 reads newsId from the intent, builds the list and sends request 0. The reply fills the
 * question text, the option list, noteId and the view mode. Tapping an option marks it as the only
 * checked one and records quesId. Submit sends request 1 with noteId and quesId, then the reply
 * message is shown and the screen closes. handleMessage2 sends both requests, keyed by the same
 * code that onSuccess2 switches on.
 */
package com.gartero.chat.activity.mcase;

import app.medical.adapter.QuestionOptionAdapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.activity.mcase.entity.QuestionEntity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.VerticalImageSpanV2;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalChooseActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.recycler)
    RecyclerView recycler;
    @BindView(com.gartero.chat.R.id.tx_choose)
    TextView tx_choose;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(com.gartero.chat.R.id.iv_right)
    ImageView iv_right;
    /**
     * Rebuilt on every request, so each request carries only the keys set for its code.
     */
    public Map<String, Object> params;
    public QuestionOptionAdapter adapter;
    public QuestionEntity question;
    public List<QuestionEntity.QuesListBean> quesList;
    /**
     * noteId and quesId start empty and are filled by the question reply and by an option tap.
     * Submitting before either has happened sends empty strings.
     */
    public String noteId = "";
    public String quesId = "";
    public String newsId;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_choose;
    }

    /**
     * Both ids come from the same imported R class, so the switch matches the ids the binding
     * attaches listeners to.
     */
    @OnClick({com.gartero.chat.R.id.ivBack, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.gartero.chat.R.id.ivBack:
                finish();
                break;
            case R.id.btn_submit:
                // Submit goes through the same request path, using code 1.
                handleMessage2(1);
                break;
        }
    }

    public void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the option list arrives later through setList in
        // onSuccess2.
        adapter = new QuestionOptionAdapter(null);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Clears every option first so that at most one is checked. For example, tapping
                // position 2 after position 0 leaves only position 2 checked and sets quesId to
                // its id.
                for (QuestionEntity.QuesListBean data : quesList) {
                    data.setIscheck(false);
                }
                quesList.get(position).setIscheck(true);
                // The field is named with the outer class because the listener's parameter named
                // adapter shadows it.
                MedicalChooseActivity.this.adapter.notifyDataSetChanged();
                quesId = String.valueOf(quesList.get(position).getId());

                updateSubmitState();
            }
        });
    }

    @Override
    public void handleMessage2(int what, String... obj) {
        params = new HashMap<>();
        // Code 0 loads the question for newsId and code 1 submits the chosen option. Any other
        // code keeps the previous cachedString and sends empty params.
        if (what == 0) {
            cachedString = api.ApiUrls.caseQuestionUrl;
            params.put("newsId", newsId);
        } else if (what == 1) {
            cachedString = api.ApiUrls.quizChooseUrl;
            params.put("noteId", noteId);
            params.put("quesId", quesId);
        }
        // onSuccess dismisses the loading indicator, while onError calls showNetworkError.
        showLoading();
        HttpClient.postRaw(this, cachedString, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // what and obj are passed on so the reply can be routed by its request code.
                handleResponseString(what, response.body(), obj);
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
    public void onSuccess2(int requestCode, JSONObject response, String body, String... obj) throws JSONException {
        if (requestCode == 0) {
            // A missing data key throws JSONException out of this method. A null parse result
            // skips all the view updates below.
            question = JsonUtils.fromJson(response.getString("data"), QuestionEntity.class);
            if (question != null) {
                noteId = String.valueOf(question.getId());
                // The leading space is the character the image span covers, which places the icon
                // before the note text.
                SpannableString spannableString = new SpannableString(" " + question.getNoteInfo());
                Drawable drawable = ContextCompat.getDrawable(this, com.gartero.chat.R.drawable.ic_medical_add);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                VerticalImageSpanV2 imageSpan = new VerticalImageSpanV2(drawable, ImageSpan.ALIGN_BOTTOM, 8);
                // The span range 0 to 1 covers only the leading space.
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tx_choose.setText(spannableString);

                quesList = question.getQuesList();
                if (quesList != null && quesList.size() > 0) {
                    adapter.setList(quesList);
                    // The mode depends on who owns the question. The owner, matched by uuid, gets
                    // mode 3 with submit hidden, and anyone else goes through the option loop. An
                    // empty uuid leaves the mode and the buttons unchanged.
                    if (!TextUtils.isEmpty(question.getUuid())) {
                        if (question.getUuid().equals(UserInfo.getInstance().getUuid())) {
                            iv_right.setImageResource(com.gartero.chat.R.drawable.ic_sjfx);
                            iv_right.setVisibility(View.GONE);
                            adapter.setTotalAndMode(question.getChooseTotal(), "3");
                            btn_submit.setVisibility(View.INVISIBLE);
                        } else {
                            iv_right.setVisibility(View.GONE);
                            // For each option, a non-empty chooseId sets mode "2", hides submit
                            // and ends the loop, while an empty one sets mode "1" and shows it.
                            for (QuestionEntity.QuesListBean data : quesList) {
                                // For example, options with chooseIds "", "" and "7" set mode 1,
                                // then 1, then 2, ending with submit hidden.
                                if (!TextUtils.isEmpty(data.getChooseId())) {
                                    adapter.setTotalAndMode(question.getChooseTotal(), "2");
                                    btn_submit.setVisibility(View.INVISIBLE);
                                    break;
                                } else {
                                    adapter.setTotalAndMode(question.getChooseTotal(), "1");
                                    btn_submit.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1) {
            // After a submit, the returned message string is shown and the screen closes.
            ToastUtils.show(this, body);
            finish();
        }
    }
    /**
     * This method only ever enables the button. When no item is checked, the enabled state is left
     * as it is.
     */
    public void updateSubmitState() {
        if (adapter != null && adapter.getData().size() > 0) {
            for (QuestionEntity.QuesListBean data : adapter.getData()) {
                if (data.isIscheck()) {
                    btn_submit.setEnabled(true);
                }
            }
        }
    }
    @Override
    public void initView2(Bundle savedInstanceState) {
        // newsId is null if the extra is absent, and it goes into request 0 unchanged.
        newsId = getIntent().getStringExtra("newsId");
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MedicalChooseActivity.this, CaseDataAnalysisActivity.class));
            }
        });
        initAdapter();
        // initAdapter must run before this request, because the reply calls adapter.setList.
        handleMessage2(0);
    }
}
