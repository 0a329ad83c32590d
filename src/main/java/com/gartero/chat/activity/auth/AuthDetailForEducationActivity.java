/*
 * Shows one education entry passed in the launching intent and lets the user re-edit it. initView2
 * reads the entity from the "edu" extra and fills the form-type, school, major, date-range and
 * submit-time views. The reedit button sends the same entity to AuthEducationActivity under
 * request code 4112. A RESULT_OK reply for that code closes this screen with RESULT_OK as well.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthEducationEntity;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthDetailForEducationActivity extends BaseCommonActivity {

    /**
     * Filled only from the intent in initView2, and passed unchanged to the editor on reedit.
     */
    public AuthEducationEntity educationEntity;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;

    @BindView(com.gartero.chat.R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_id)
    TextView tvId;

    @BindView(R.id.tv_formal)
    TextView tvFormal;

    @BindView(R.id.tv_school)
    TextView tvSchool;

    @BindView(R.id.tv_prof)
    TextView tvProf;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;

    @BindView(R.id.btn_reedit)
    Button btnReedit;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_detail_for_education;
    }

    @Override
    public void handleMessage2(int requestCode, String... params) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("教育经历");
        // The extra must be present, because every following line dereferences the entity without
        // a null check.
        educationEntity=(AuthEducationEntity)getIntent().getSerializableExtra("edu");
        tvFormal.setText(educationEntity.getFormalName());
        tvSchool.setText(educationEntity.getSchoolName());
        tvProf.setText(educationEntity.getMajorName());
        // Joins the entry and exit values with the year suffix and a dash, so 2015 and 2019 become
        // "2015年-2019年".
        tvTime.setText(educationEntity.getIndate()+"年-"+educationEntity.getOutdate()+"年");
        tvSubmitTime.setText(educationEntity.getAddTimeS());
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String msg, String... params) throws JSONException {

    }

    @Override
    public void onSuccessObject(int requestCode, Object responseEntity, String responseString, String... params) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the 4112 editor request closes this page; other results or
        // codes leave it open.
        if (resultCode == RESULT_OK && requestCode == 4112) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_reedit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reedit:
                Bundle bundle = new Bundle();
                // Uses the "edu" key, matching what initView2 reads from its own intent.
                bundle.putSerializable("edu", educationEntity);
                openActivityForResult(AuthEducationActivity.class, bundle, 4112);
                break;
        }
    }
}
