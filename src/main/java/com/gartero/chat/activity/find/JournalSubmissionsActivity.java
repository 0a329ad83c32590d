/*
 * Screen that shows a bound text view from the journal-submissions layout, uses a gray status bar
 * with dark icons, and closes itself when its back view is clicked. The hooks handleMessage2,
 * initView2 and onSuccess2 are left empty here.
 */
package com.gartero.chat.activity.find;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JournalSubmissionsActivity extends BaseCommonActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_journal_submissions;
    }

    @Override
    public void handleMessage2(int msgId, String... args) {

    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // The caller's color and darkFont are ignored; every call passes gray_10 and true to the
        // base class.
        super.initStatusBar(com.gartero.chat.R.color.gray_10, true);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

    }

    @Override
    public void onSuccess2(int msgId, JSONObject jsObj, String msg, String... args) throws JSONException {

    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Only the view with id R.id.iv_back finishes the screen. A click from any other bound view
        // does nothing here.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
