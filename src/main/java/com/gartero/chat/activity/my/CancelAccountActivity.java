/*
 * Shows the account cancellation notice and, after the user agrees and confirms, asks the server
 * to delete the account. Setup fetches the notice from the dictionary endpoint and renders the
 * first entry's remark HTML in the WebView, and the agreement checkbox gates the submit button.
 * Submit opens a confirmation dialog whose positive button sends the logoff request, and its
 * success ends in AccountManager.logoutIm. Both requests go through handleMessage2, which tags
 * each with a type code that comes back to onSuccess2 to pick the handling.
 */
package com.gartero.chat.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.CustomDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.AccountManager;
import api.ApiUrls;
import network.HttpClient;

public class CancelAccountActivity extends BaseCommonActivity {
    /**
     * Type codes for handleMessage2 and onSuccess2; the two values must stay distinct, because
     * they are the only way the shared callback tells the clause response from the logoff
     * response.
     */
    public final int clauseType = 6;
    public final int cancelType = 7;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;

    @BindView(com.gartero.chat.R.id.ctrl_title)
    ConstraintLayout ctrlTitle;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(com.gartero.chat.R.id.webView)
    WebView webView;

    @BindView(R.id.tv_protocol)
    CheckBox tvProtocol;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set only by a successful clause response and read by loadClauseWebView; it is null until
     * then.
     */
    public String clauseHtml;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_cancel_account;
    }

    /**
     * The request target and body live in the inherited cachedString and dataMap, and the map is
     * rebuilt on each call. Only the two type codes choose a URL, and the logoff request sends an
     * empty map.
     */
    @Override
    public void handleMessage2(int type, String... params) {
        showLoading();
        dataMap = new HashMap<>();
        if (type == clauseType) {
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "Cancellation.clause");
        } else if (type == cancelType) {
            cachedString = ApiUrls.logOffUrl;
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // type and params travel with the body so the response can be routed back by
                // request kind.
                handleResponseString(type, response.body(), params);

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
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("注销账号");
        handleMessage2(clauseType);
        // Each toggle sets submit's enabled state to match, so the confirmation dialog opens only
        // while the agreement is ticked.
        tvProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnSubmit.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onSuccess2(int type, JSONObject jsonData, String resultMsg, String... params) throws JSONException {
        if (type == clauseType) {
            // Expects data to hold a non-empty Cancellation.clause array; otherwise getJSONArray
            // or getJSONObject(0) throws JSONException, which this method declares.
            JSONArray dictLabel = jsonData.getJSONObject("data").getJSONArray("Cancellation.clause");
            JSONObject object = dictLabel.getJSONObject(0);
            clauseHtml = object.getString("remark");
            loadClauseWebView();
        } else if (type == cancelType) {
            AccountManager.logoutIm(1);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                showCancelDialog();
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    public final void showCancelDialog() {
        CustomDialog dialog = new CustomDialog(this);
        // Outside touches and the back key both leave the dialog open, so it closes only through
        // one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage("注销前需要先阅读并同意账号注销须知，一旦完成注销所有与账号相关的信息将无法恢复。")
                .setSingle(false)
                .setPositive("确认注销")
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The logoff request starts only from this explicit confirmation, after
                        // the dialog is gone.
                        handleMessage2(cancelType);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Applies the settings on every call before loading, then renders clauseHtml with a null base
     * URL, so relative links in the notice have no host to resolve against.
     */
    public final void loadClauseWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        //缩放操作
        webView.getSettings().setSupportZoom(false); //是否支持缩放，是下面那个的前提。
        webView.getSettings().setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件
        // 设置文本缩放的百分比，相对于HTML文档本来的文本大小
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式LOAD_NO_CACHE 缓存模式是不使用缓存
        //启用DOM存储API
        webView.getSettings().setDomStorageEnabled(true);
        //启用数据库存储API
        webView.getSettings().setDatabaseEnabled(true);
        //开启多窗口模式
        webView.getSettings().setSupportMultipleWindows(true);
        //设置网页文本编码为“UTF-8”，防止出现乱码。
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //允许混合内容
        webView.getSettings().setLoadWithOverviewMode(true); //适应网页宽度
        // The charset is passed as the encoding argument. The HTML is loaded as-is, not as a data
        // URL.
        webView.loadDataWithBaseURL(null, clauseHtml, "text/html", "UTF-8", null);
    }
}
