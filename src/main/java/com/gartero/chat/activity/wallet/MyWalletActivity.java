/*
 * Shows the user's wallet balance and opens the recharge, withdrawal, bank card, income and bill
 * screens. The balance is fetched by handleMessage2 when the view is set up, on every resume, and
 * after request 4359 returns RESULT_OK. onSuccess2 formats the account value from the reply and
 * shows it. The money screens open only when ChatUiUtils.ensureRealNameAuth returns true.
 */
package com.gartero.chat.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.patient.MyIncomeActivity;
import com.gartero.chat.activity.pay.ChargeActivity;
import com.gartero.chat.activity.pay.MyBankCardActivity;
import com.gartero.chat.activity.pay.WithdrawalActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;

public class MyWalletActivity extends BaseCommonActivity {
    @BindView(R.id.tv_my_samll)
    TextView tvMySamll;

    @BindView(R.id.tv_rmb_tag)
    TextView tvRmbTag;


    @BindView(R.id.btn_charge)
    Button btnCharge;

    @BindView(com.gartero.chat.R.id.tv_tip)
    TextView tvTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Latest formatted balance as a two-decimal string; it stays null until the first successful
     * reply.
     */
    public String balance;

    @Override
    public void handleMessage2(int what, String... str) {
        // Each call starts a new empty parameter map, so the request sends no fields. dataMap and
        // cachedString are inherited state that every fetch overwrites.
        dataMap = new HashMap();
        cachedString = ApiUrls.myAccountUrl;
        // onSuccess dismisses the loading indicator, while onError calls showNetworkError instead.
        showLoading();
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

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
                // what and the extra strings are passed on unchanged together with the body.
                handleResponseString(what, response.body(), str);
            }
        });
    }


    @Override
    public void initView2(Bundle savedInstanceState) {


        // Initial fetch; onResume fetches again, so the balance is refreshed each time the screen
        // returns to the foreground.
        handleMessage2(0);
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String message, String... str) throws JSONException {
        // getJSONObject and getString throw JSONException when data or account is missing, and
        // this method declares the exception rather than catching it.
        JSONObject jsonObject2 = jsonObject.getJSONObject("data");

        String account = jsonObject2.getString("account");

        // Throws NumberFormatException if account is not a numeric string such as "12.5".
        BigDecimal bigDecimal = new BigDecimal(account);
        // Padded to two places: "3" gives "3.00" and "12.5" gives "12.50"; "1.234" is rounded
        // half up.
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        String yuAe = bigDecimal.toString();


        balance = yuAe;


        tvAmount.setText(yuAe);



    }

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;



    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, so they trigger no refetch.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Only this request code triggers a refetch; any other code goes to default and does
            // nothing.
            case 4359:

                handleMessage2(0);

                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_account_details,
            R.id.btn_charge,
            R.id.btn_withdrawal,
            R.id.tv_income,
            R.id.tv_withdrawal})
    public void onClick(View view) {
        // Account details and income open directly. The three money actions first check
        // ensureRealNameAuth, and start nothing when it returns false.
        switch (view.getId()) {
            case R.id.iv_back:

                finish();

                break;
            case R.id.tv_account_details:
                startActivity(new Intent(this, BillActivity.class));


                break;
            case R.id.btn_charge:
                if (ChatUiUtils.ensureRealNameAuth(this))
                    startActivity(new Intent(this, ChargeActivity.class));
                break;
            case R.id.btn_withdrawal:
                if (ChatUiUtils.ensureRealNameAuth(this))
                    startActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.tv_income:
                startActivity(new Intent(this, MyIncomeActivity.class));
                break;
            case R.id.tv_withdrawal:
                if (ChatUiUtils.ensureRealNameAuth(this))
                    startActivity(new Intent(this, MyBankCardActivity.class));
                break;
        }
    }

    public boolean isUsingEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        handleMessage2(0);
    }

    public final void showTempIndicatesDialog() {
        View view = LayoutInflater.from(this).
                inflate(R.layout.view_wallet_temp_indicates, null, false);
         // Neither back nor an outside touch can dismiss the dialog, so btn_confirm is the only
         // way out, and it also finishes the activity.
         androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(view)
                .create();

        Button btnSubmit = view.findViewById(R.id.btn_confirm);
        btnSubmit.setOnClickListener(v -> {
            closeDialogAndFinish(alertDialog, v);
        });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
        // The window is read after show so that setLayout applies to the created window. The width
        // is three quarters of the screen with integer division first, so 1082 px gives 270 * 3 =
        // 810.
        Window win = alertDialog.getWindow();
        win.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void closeDialogAndFinish(androidx.appcompat.app.AlertDialog alertDialog,
                                      View view) {
        // The dialog is dismissed before finish so that it is closed before the activity goes
        // away.
        alertDialog.dismiss();
        finish();
    }

}
