package com.gartero.chat.activity.profile;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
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
import stub.backend.BackendStandIn;

/** J115 Settings & account security: the password changed from the settings with an SMS code logs the user in. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpActivityTest {

    private static final String PHONE = "13800000115";

    @Test
    public void changedPasswordLogsIn() {
        TestApp.smsLogin(PHONE);
        SettingUpActivity settings = Robolectric.buildActivity(SettingUpActivity.class).setup().get();
        tap(settings.findViewById(R.id.cl_upd_pwd));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        String loginCode = BackendStandIn.smsCode(PHONE);
        tap(change.findViewById(R.id.tv_send));
        TestApp.waitUntil(() -> !loginCode.equals(BackendStandIn.smsCode(PHONE)), 1500);
        ((EditText) change.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(PHONE));
        ((EditText) change.findViewById(R.id.et_pwd)).setText("abc123");
        tap(change.findViewById(R.id.btn_submit));
        assertTrue("the password was not changed", TestApp.waitUntil(change::isFinishing, 5000));

        PrefUtils.remove2("API_TOKEN");
        LoginByAccountActivity login = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.tv_protocol)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        assertTrue(TestApp.waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) != null, 3000));
    }
}
