/*
 * Walks one account through its security settings in a fixed order: an SMS login, a phone change,
 * a password change, a login with the new password, then cancellation. The phone change has two
 * steps, a code sent to the old number and then one sent to the new number. Each code is read back
 * from BackendStandIn, so later steps depend on earlier ones reaching it. The stored API_TOKEN
 * preference shows whether a login worked. It is cleared before the account login so that a new
 * token proves that login, and it must stay empty after the account is cancelled.
 */
package com.gartero.chat.activity.profile;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.account.LoginByAccountActivity;
import com.gartero.chat.utils.PrefUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Settings & account security: the phone changed from the settings (a code to the old number, then one to the new) shows there, and the password then changed with an SMS code logs the user in with the new number; 注销账号 then forgets the account: its password logs in no more, and an SMS login with its phone is a new user. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpActivityTest {

    /**
     * The second number only works once the phone change has been accepted, because the password
     * step and every later login use it.
     */
    private static final String PHONE = "13800000115", NEW_PHONE = "13800001115";

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // 确认注销 drawn as on a phone
    public void changedPasswordLogsIn() {
        // The user id from this first SMS login is kept so the last assertion can show that a
        // fresh SMS login with the new number makes a different user.
        String me = TestApp.smsLogin(PHONE);
        SettingUpActivity settings = Robolectric.buildActivity(SettingUpActivity.class).setup().get();
        assertTrue("返回 is not above the rows", TestApp.above(settings.findViewById(R.id.tv_bind_phone), settings.findViewById(R.id.iv_back)));
        tap(settings.findViewById(R.id.tv_bind_phone));
        // The bind-phone row opens a popup window, not an activity, so its view comes from the
        // application's latest popup.
        android.view.View phonePop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("您已绑定手机号… can't be read", TestApp.contrast(phonePop.findViewById(R.id.tv_title)) >= 4.5); // on the popup's own panel
        tap(phonePop.findViewById(R.id.tv_confirm)); // 修改手机号
        ChangePhoneCheckActivity check = Robolectric.buildActivity(ChangePhoneCheckActivity.class, TestApp.started(ChangePhoneCheckActivity.class)).setup().get();
        tap(check.findViewById(R.id.tv_send));
        ((EditText) check.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(PHONE));
        tap(check.findViewById(R.id.btn_submit));
        ChangePhoneActivity bind = Robolectric.buildActivity(ChangePhoneActivity.class, TestApp.started(ChangePhoneActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        tap(bind.findViewById(R.id.tv_send));
        // A code for the new number only exists once the send request has reached BackendStandIn,
        // so the test waits before reading it.
        assertTrue("no code for the new number", TestApp.waitUntil(() -> BackendStandIn.smsCode(NEW_PHONE) != null, 5000));
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(NEW_PHONE));
        tap(bind.findViewById(R.id.btn_submit));
        assertTrue("the phone was not changed", TestApp.waitUntil(bind::isFinishing, 5000));
        // The first settings screen is still open and was never rebuilt, so this checks that it
        // refreshes itself to the new number, in the format StringUtils.formatPhone gives.
        assertEquals(com.gartero.chat.utils.StringUtils.formatPhone(NEW_PHONE), ((android.widget.TextView) settings.findViewById(R.id.tv_bind_phone)).getText().toString());
        tap(settings.findViewById(R.id.cl_upd_pwd));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        assertEquals("验证码", ((EditText) change.findViewById(R.id.et_sms_code)).getHint().toString()); // each field says what it takes
        assertEquals("请输入6~12位的字母、数字组合的密码", ((EditText) change.findViewById(R.id.et_pwd)).getHint().toString());
        tap(change.findViewById(R.id.tv_send));
        // The loading dialog closing is the sign that the code request has been answered, so a
        // code for the new number can be read.
        assertTrue("the code was not sent", TestApp.waitUntil(() -> !change.loadingDialog.isShowing(), 15000));
        ((EditText) change.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(NEW_PHONE));
        ((EditText) change.findViewById(R.id.et_pwd)).setText("abc123");
        tap(change.findViewById(R.id.btn_submit));
        assertTrue("the password was not changed", TestApp.waitUntil(change::isFinishing, 5000));

        // The token from the SMS login is cleared, so a token that appears again can only come
        // from the account login below.
        PrefUtils.remove2("API_TOKEN");
        LoginByAccountActivity login = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        TestApp.tap(login.findViewById(R.id.tv_protocol));
        tap(login.findViewById(R.id.btn_login));
        // A non-null token proves that the new number with the new password logged in.
        assertTrue(TestApp.waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) != null, 3000));

        // The cancellation screen loads this clause, and clauseHtml is non-null once it has
        // arrived.
        BackendStandIn.put("dict:Cancellation.clause", "{\"dictLabel\":\"注销须知\",\"remark\":\"<p>注销后账号信息无法恢复</p>\"}");
        SettingUpActivity again = Robolectric.buildActivity(SettingUpActivity.class).setup().get();
        tap(again.findViewById(R.id.ctrl_cancel_account));
        com.gartero.chat.activity.my.CancelAccountActivity off = Robolectric.buildActivity(com.gartero.chat.activity.my.CancelAccountActivity.class,
                TestApp.started(com.gartero.chat.activity.my.CancelAccountActivity.class)).setup().get();
        assertTrue("no clause", TestApp.waitUntil(() -> off.clauseHtml != null, 5000));
        assertTrue("the tick box says not what is agreed", TestApp.shows(off.findViewById(R.id.tv_protocol), "阅读并同意账号注销须知"));
        // The agreement is ticked before submitting; submitting then opens the confirmation dialog
        // read on the next line.
        tap(off.findViewById(R.id.tv_protocol));
        tap(off.findViewById(R.id.btn_submit));
        com.gartero.chat.widget.CustomDialog sure = (com.gartero.chat.widget.CustomDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("确认注销 can't be read", TestApp.contrast(sure.positiveBn) >= 4.5);
        tap(sure.positiveBn); // 确认注销
        // Confirming cancellation leads to the SMS login screen with the logout flag set.
        assertTrue(TestApp.started(com.gartero.chat.activity.account.LoginBySmsV2Activity.class).getBooleanExtra("logout", false));
        LoginByAccountActivity gone = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        ((EditText) gone.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        ((EditText) gone.findViewById(R.id.et_password)).setText("abc123");
        TestApp.tap(gone.findViewById(R.id.tv_protocol));
        tap(gone.findViewById(R.id.btn_login));
        // The same number and password that logged in before cancellation are now rejected.
        assertTrue(TestApp.waitUntil(() -> "账号或密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        // A rejected login leaves no token stored.
        assertNull(PrefUtils.getString2("API_TOKEN", null));
        // The phone is no longer tied to the old account, so an SMS login with it returns a new
        // user id.
        assertNotEquals(me, TestApp.smsLogin(NEW_PHONE));
    }
}
