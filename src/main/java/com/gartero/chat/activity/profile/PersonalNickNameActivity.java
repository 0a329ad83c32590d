/*
 * Lets the user edit a short single value, such as a nickname, and returns it to the caller.
 * newIntent packs the starting text, title, hint, an optional note and a length limit into the
 * extras that initView2 reads back. initView2 fills the screen, then attaches a watcher that
 * drives the save button and the character counter. Saving returns the trimmed text under nickname
 * with RESULT_OK; back just finishes.
 */
package com.gartero.chat.activity.profile;

import android.content.Context;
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

public class PersonalNickNameActivity extends BaseCommonActivity {

    @BindView(R.id.tv_num)            TextView    tvNum;
    @BindView(com.gartero.chat.R.id.et_nickname)              EditText    etNickname;
    @BindView(com.gartero.chat.R.id.btn_save)                 Button      btnSave;
    @BindView(com.gartero.chat.R.id.tv_title) protected TextView tvTitle;
    @BindView(com.gartero.chat.R.id.tv_star_text)             TextView    tvStarText;
    @BindView(com.gartero.chat.R.id.tv_star)                  TextView    tvStar;
    /**
     * Limit from the max extra, 15 when the extra is absent. It always becomes an input length
     * filter; unlike the intro screen, there is no value that turns it off.
     */
    public int maxLength;

    /**
     * The extra keys here must match the ones initView2 reads: text, title, etHint, starText and
     * max.
     */
    public static Intent newIntent(Context context, String nickName, String navtitle, String etHint, String starStr, int maxLength) {
        Intent intent = new Intent(context, PersonalNickNameActivity.class);
        intent.putExtra("text", nickName);
        intent.putExtra("title", navtitle);
        intent.putExtra("etHint", etHint);
        intent.putExtra("starText", starStr);
        intent.putExtra("max", maxLength);
        return intent;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_personal_nick_name;
    }

    @Override
    public void handleMessage2(int message, String... strings) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        String nickName = getIntent().getStringExtra("text");
        String title = getIntent().getStringExtra("title");
        String etHint = getIntent().getStringExtra("etHint");
        String starText = getIntent().getStringExtra("starText");
        maxLength = getIntent().getIntExtra("max", 15);
        etNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(etHint)) {
            etNickname.setHint(etHint);
        }

        // The star mark and its note are made visible only for a non-empty starText. Otherwise
        // they keep the visibility set by the layout.
        if (!TextUtils.isEmpty(starText)) {
            tvStar.setVisibility(View.VISIBLE);
            tvStarText.setVisibility(View.VISIBLE);
            tvStarText.setText(starText);
        }
        // Set before the watcher is attached, so the counter is written directly. With no starting
        // text, the counter keeps its layout text until the first edit.
        if (nickName != null) {
            etNickname.setText(nickName);
            etNickname.setSelection(etNickname.length());
            tvNum.setText(nickName.length() + "/" + maxLength);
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
            case com.gartero.chat.R.id.btn_save:
                // This branch returns the trimmed text even when it is empty. Blank input is kept
                // out only by the watcher disabling the button.
                String nickName = etNickname.getText().toString().trim();
                finishWithResult(nickName);
                break;
        }
    }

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
                String nickName = s.toString();
                // Trims before the check, so whitespace-only input disables save.
                if (TextUtils.isEmpty(nickName.trim())) {
                    btnSave.setEnabled(false);
                } else {
                    btnSave.setEnabled(true);
                }
                // The counter uses the untrimmed length. For example, two spaces followed by ab
                // show 4/15 under the default limit.
                tvNum.setText(nickName.length() + "/" + maxLength);
            }
        });
    }

    /**
     * Callers read the result from the nickname extra.
     */
    public final void finishWithResult(String nickName) {
        Intent intent = new Intent();
        intent.putExtra("nickname", nickName);
        setResult(RESULT_OK, intent);
        finish();

    }
}
