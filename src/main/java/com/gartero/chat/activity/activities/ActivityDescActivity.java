/*
 * Lets the user edit a piece of text and returns it to the caller. The starting text and an
 * optional hint arrive as intent extras, and a text watcher enables Save only while the input is
 * long enough and not blank. Saving sends the trimmed text back with RESULT_OK. The
 * server-response and message callbacks required by the base activity do nothing here.
 */
package com.gartero.chat.activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDescActivity extends BaseCommonActivity {
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_content)
    EditText etContent;


    /**
     * Both are filled from the intent in initView2. Either may be null when its extra is missing,
     * and TextUtils.isEmpty treats null as empty.
     */
    public String content,hint;

    @Override
    public void onSuccess2(int requestCode, JSONObject responseBody, String biz, String... message) throws JSONException {

    }

    @Override
    public void handleMessage2(int msgType, String... message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_desc;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        content=getIntent().getStringExtra("content");
        hint=getIntent().getStringExtra("hint");
        // Non-empty starting text enables Save at once, even when it is shorter than 10
        // characters. The length rule applies only after an edit.
        if(TextUtils.isEmpty(content)){
            btnSave.setEnabled(false);
        }else{
            btnSave.setEnabled(true);
            etContent.setText(content);
        }
        if(!TextUtils.isEmpty(hint)){
            etContent.setHint(hint);
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving needs at least 10 characters of non-blank text
                if(TextUtils.isEmpty(etContent.getText().toString().trim())||etContent.getText().toString().length()<10){
                    btnSave.setEnabled(false);
                }else{
                    btnSave.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.btn_save, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back finishes without setting a result, so the caller receives no content extra.
                finish();
                break;
            case R.id.btn_save:
                Intent intent=new Intent();
                // The returned text is trimmed, so it can be shorter than the 10 characters
                // counted when Save was enabled.
                intent.putExtra("content",etContent.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }
}
