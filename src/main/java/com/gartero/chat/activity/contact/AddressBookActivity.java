/*
 * Hosts an AddressBookFragment in a frame container and hides view_bar each time the activity
 * starts. The back icon finishes the activity, and a scan result returned for request 129 is
 * passed to ScanResultHandler. The network and message callbacks from the base class are left
 * empty.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.fragment.AddressBookFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.ScanResultHandler;

/**
 * @Description: 通讯录
 */
public class AddressBookActivity extends BaseCommonActivity {


    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    public AddressBookFragment addressBookFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // The fragment is created with an empty string and false, and is kept in a public field so
        // other code can reach it after it is placed in the container.
        addressBookFragment = AddressBookFragment.newInstance("", false);
        replaceFragment(R.id.flContainer, addressBookFragment);

    }

    @Override
    protected void onStart() {
        super.onStart();
        findViewById(R.id.view_bar).setVisibility(android.view.View.GONE); // the window already leaves the status bar's room, so the hosted address book's own bar takes none
    }

    @Override
    public void onSuccess2(int action, JSONObject result, String errMsg, String... params) throws JSONException {

    }

    @Override
    public void handleMessage2(int what, String... params) {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 129 with RESULT_OK and non-null data is handled. getStringExtra still
        // returns null when "codedContent" is absent, and that null goes to the handler as is.
        if (resultCode == RESULT_OK && requestCode == 129 && data != null) {
            String result = data.getStringExtra("codedContent");
            ScanResultHandler scanResultHandler = new ScanResultHandler(this);
            scanResultHandler.handleScanResult(result);
        }
    }
}
