/*
 * Lets the user edit a piece of free text and hands it back to the caller as an activity result.
 * initView2 reads the title, hint, length limit and starting text from the launching intent and
 * fills the editor. It then attaches a text watcher that keeps the save button state and the
 * character counter in step with the input. Saving returns the trimmed text under the key intro
 * with RESULT_OK; back finishes without setting a result here.
 */
package com.gartero.chat.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalIntroActivity extends BaseCommonActivity {

    @BindView(R.id.tv_num)        TextView    tvNum;
    @BindView(com.gartero.chat.R.id.et_nickname)          EditText    etNickname;
    @BindView(com.gartero.chat.R.id.btn_save)             Button      btnSave;
    @BindView(com.gartero.chat.R.id.tv_title)      TextView    tvTitle;
    /**
     * Character limit, read from the max extra in initView2 with a default of 100. A value of -1
     * turns off both the input filter and the counter.
     */
    public int      maxLength = 100;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_personal_intro;
    }

    @Override
    public void handleMessage2(int message, String... strings) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        String navTitle = getIntent().getStringExtra("navTitle");
        // Without a navTitle extra, a fixed default title is shown.
        tvTitle.setText(navTitle == null ? "简介" : navTitle);
        String hint = getIntent().getStringExtra("etHint");
        if (hint != null) {
            etNickname.setHint(hint);
        }
        // A max of -1 means no length limit and no counter
        maxLength = getIntent().getIntExtra("max", 100);
        if (maxLength == -1) {
            tvNum.setVisibility(View.GONE);
        } else {
            // LengthFilter caps typed input at maxLength characters. A max of 0 would block all
            // typing.
            etNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        String intro = getIntent().getStringExtra("intro");
        getIntent().getStringExtra("hint");
        if (intro != null) {
            // The text is set before bindTextWatcher runs, so the watcher does not see it. That is
            // why the counter is set by hand here.
            etNickname.setText(intro);
            etNickname.setSelection(etNickname.length());
            setCountText(intro.length());
        } else {
            setCountText(0);
        }
        bindTextWatcher();
    }

    @Override
    public void onSuccess2(int requestcode, JSONObject jsonObject, String message, String... strings) throws
                                                                                                        JSONException {

    }

    @Override
    public void onSuccessObject(int requestcode, Object o, String message, String... strings) {

    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            // Save does nothing when the trimmed text is empty. This can happen with the button
            // enabled, because the watcher checks the untrimmed text: three spaces enable the
            // button, but trim to nothing here.
            case com.gartero.chat.R.id.btn_save:
                String intro = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(intro)) {
                    return;
                }
                finishWithResult(intro);
                break;
        }
    }

    /**
     * Each call adds another watcher, so this runs once, from initView2.
     */
    public final void bindTextWatcher() {
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String intro = s.toString();
                if (TextUtils.isEmpty(intro)) {
                    btnSave.setEnabled(false);
                } else {
                    btnSave.setEnabled(true);
                }
                // Counts the untrimmed length, so leading and trailing spaces count toward the
                // shown total.
                setCountText(intro.length());
            }
        });
    }

    /**
     * Shows the typed length over the limit. For example, 12 characters with the default limit
     * give 12/100. With -1 the counter is hidden and left untouched.
     */
    public final void setCountText(int intro) {
        if (maxLength == -1) {
            return;
        }
        tvNum.setText(intro + "/" + maxLength);
    }

    /**
     * Callers read the result from the intro extra.
     */
    public final void finishWithResult(String intro) {
        Intent intent = new Intent();
        intent.putExtra("intro", intro);
        setResult(RESULT_OK, intent);
        finish();

    }
}
