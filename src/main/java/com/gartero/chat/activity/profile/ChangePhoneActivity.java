/*
 * Lets the user bind a phone number: it requests an SMS code for the entered number, blocks
 * another request for 60 seconds with a visible countdown, and then submits the code and number to
 * the bind endpoint. Text watchers on both inputs keep the submit button enabled only for a
 * 6-character code and a number of at least 8 characters. Both network calls go through
 * handleMessage2, which fills the inherited dataMap and cachedString, posts them, and passes the
 * reply along with its type and args to handleResponseString. onSuccess2 then acts per type.
 * areaCode is shared by both requests and can be changed through the country picker's result.
 */
package com.gartero.chat.activity.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.activity.account.ChooseCountryActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CountryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.UserUpdEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.Nullable;

import api.ApiUrls;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChangePhoneActivity extends BaseCommonActivity {
   /**
    * Dialling prefix without the plus sign, sent with both requests. It defaults to 86 and is
    * replaced in initView2 by the saved preference, and later by the country picker.
    */
   public String areaCode;
   /**
    * Non-null while the countdown runs; it is disposed and cleared when the countdown ends or the
    * activity is destroyed.
    */
   public Disposable countdownDisposable;
   @BindView(R.id.btn_submit)
   Button btnSubmit;
   @BindView(R.id.et_phone)
   EditText etPhone;
   @BindView(R.id.et_sms_code)
   ClearEditText etSmsCode;
   @BindView(R.id.tv_send)
   TextView tvSend;
   @BindView(com.gartero.chat.R.id.tv_title)
   TextView tvTitle;
   @BindView(R.id.tv_two)
   TextView tv_two;

   public ChangePhoneActivity() {
      this.areaCode = "86";
   }

   public static void onInputChanged(ChangePhoneActivity activity) {
      activity.refreshSubmitState();
   }

   private void onCountdownTick(Long tick) throws Exception {
      // The last tick of the 60 second countdown restores the send button.
      if (tick >= 59L) {
         this.tvSend.setTextColor(Color.parseColor("#2c74fe"));
         this.tvSend.setEnabled(true);
         this.tvSend.setText(this.getString(com.gartero.chat.R.string.verification_code));
         Disposable disposable = this.countdownDisposable;
         if (disposable != null) {
            disposable.dispose();
            this.countdownDisposable = null;
         }
      } else {
         // interval first emits 0 one second after subscribing, so tick 0 shows 59 and tick 58
         // shows 1; tick 59 then takes the branch above, 60 seconds after the start.
         this.tvSend.setText(String.format(this.getString(com.gartero.chat.R.string.get_auth_code_format), 60L - tick.longValue() - 1L));
      }
   }

   public final void refreshSubmitState() {
      String smsCode = this.etSmsCode.getText().toString();
      String phone = this.etPhone.getText().toString();
      // These are length checks only, so an 8-digit number with a 5-character code still leaves
      // the button disabled; the number's format is checked later, in submit.
      if (smsCode.length() == 6 && phone.length() >= 8) {
         this.btnSubmit.setEnabled(true);
      } else {
         this.btnSubmit.setEnabled(false);
      }
   }

   public final void startCountdown() {
      this.tvSend.setTextColor(ContextCompat.getColor(this, com.gartero.chat.R.color.text_color_gray));
      // Disabling tvSend blocks a second request while the timer runs; only the final tick
      // re-enables it.
      this.tvSend.setEnabled(false);
      this.tvSend.setText(String.format(this.getString(com.gartero.chat.R.string.get_auth_code_format), 60));
      this.countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> this.onCountdownTick(tick));
      // The code request goes out at once, before the first tick, using the text in etPhone at
      // this moment.
      this.handleMessage2(1);
   }

   public final void submit() {
      String smsCode = this.etSmsCode.getText().toString();
      String phone = this.etPhone.getText().toString();
      if (!StringUtils.isPhoneNumber(phone)) {
         ToastUtils.show(this, "请输入正确的手机号码");
      } else {
         // The code comes first and the phone second, and handleMessage2 and onSuccess2 read them
         // as args[0] and args[1].
         this.handleMessage2(2, smsCode, phone);
      }
   }

   @Override
   public boolean isBackEnabled() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return com.gartero.chat.R.layout.activity_change_phone;
   }

   @Override
   public void handleMessage2(int type, String... args) {
      // A fresh map is built on every call, so fields from an earlier request never carry into the
      // next one.
      HashMap map = new HashMap();
      this.dataMap = map;
      // 1 requests an SMS code, 2 binds the phone with that code.
      if (type == 1) {
         this.cachedString = ApiUrls.getCodeUrl;
         map.put("codeType", "2");
         this.dataMap.put("phone", this.etPhone.getText().toString());
         this.dataMap.put("areaCode", this.areaCode);
      } else if (type == 2) {
         this.cachedString = ApiUrls.bindPhoneUrl;
         this.dataMap.put("codeType", "2");
         this.dataMap.put("smscode", args[0]);
         this.dataMap.put("phone", args[1]);
         this.dataMap.put("areaCode", this.areaCode);
      }

      this.showLoading();
      // The callback captures type and args, so each reply is routed back with the request that
      // produced it.
      HttpClient.postRaw(this, this.cachedString, this.dataMap, new StringCallback() {
         @Override
         public void onError(Response<String> response) {
            super.onError(response);
            LogUtils.log(ChangePhoneActivity.this.simpleName, "onError:" + response.body());
            ChangePhoneActivity.this.showNetworkError();
         }

         @Override
         public void onSuccess(Response<String> response) {
            LogUtils.log(ChangePhoneActivity.this.simpleName, "onSuccess:" + response.body());
            ChangePhoneActivity.this.dismissLoading();
            ChangePhoneActivity.this.handleResponseString(type, response.body(), args);
         }
      });
   }

   @Override
   public void initView2(Bundle savedInstanceState) {
      this.tvTitle.setText("绑定手机号");
      // Falls back to 86 when nothing is saved under SP_COUNTRY_AREA_CODE, which matches the
      // constructor default.
      String savedAreaCode = PrefUtils.getString2("SP_COUNTRY_AREA_CODE", "86");
      this.areaCode = savedAreaCode;
      this.tv_two.setText("+" + this.areaCode);
      TextWatcher watcher = new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            ChangePhoneActivity.onInputChanged(ChangePhoneActivity.this);
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {}
      };
      this.etSmsCode.addTextChangedListener(watcher);
      this.etPhone.addTextChangedListener(watcher);
   }

   @Override
   public void onSuccess2(int type, JSONObject json, String message, String... args) throws JSONException {
      if (type == 1) {
         ToastUtil.toastShortMessage(message);
      } else if (type == 2) {
         ToastUtil.toastShortMessage(message);
         // args[1] is the phone passed from submit. The cached UserInfo and any UserUpdEvent
         // subscribers are updated before the screen closes.
         UserInfo.getInstance().setPhone(args[1]);
         EventBus.getDefault().post(new UserUpdEvent(1));
         this.finish();
      }

   }

   @Override
   public void onSuccessObject(int type, Object data, String message, String... args) {
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 4200 matches the request code used when opening ChooseCountryActivity. data is read
      // without a null check.
      if (resultCode == RESULT_OK && requestCode == 4200) {
         CountryEntity country = (CountryEntity) data.getSerializableExtra("entity");
         // Only the picked country's dialling value is kept, and the next code or bind request
         // uses it.
         this.areaCode = country.getDictValue();
         TextView areaView = this.tv_two;
         StringBuilder builder = new StringBuilder();
         builder.append("+");
         builder.append(country.getDictValue());
         areaView.setText(builder.toString());
      }

   }

   @Override
   public void onDestroy() {
      // Disposing stops interval ticks that would otherwise keep firing and touching tvSend after
      // the activity is gone.
      Disposable disposable = this.countdownDisposable;
      if (disposable != null) {
         disposable.dispose();
         this.countdownDisposable = null;
      }

      super.onDestroy();
   }

   @OnClick({R.id.iv_back, R.id.tv_send, R.id.btn_submit, R.id.tv_two})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.btn_submit:
            this.submit();
            break;
         case R.id.iv_back:
            this.finish();
            break;
         case R.id.tv_send:
            this.startCountdown();
            break;
         case R.id.tv_two:
            // No break follows, so control falls into default, which only breaks.
            this.openActivityForResult(ChooseCountryActivity.class, null, 4200);
         default:
            break;
      }

   }
}
