package com.gartero.chat.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J002 Log in by SMS code: the code the server sent logs the user in, saves the session and signs in to IM. */
@RunWith(RobolectricTestRunner.class)
public class LoginBySmsV2ActivityTest {

    @Test
    public void smsCodeLoginSavesSessionAndLogsIntoIm() {
        TestApp.smsLogin("13800000001");
        assertNotNull("no session saved", PrefUtils.getString2("API_TOKEN", null));
        assertNotNull(PrefUtils.getString2("CHAT_USERSIG", null));
        assertTrue(TestApp.waitUntil(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED, 5000));
    }

    @Test
    public void wrongCodeIsRefused() {
        TestApp.backend();
        String phone = "13800000002";
        LoginBySmsV2Activity login = Robolectric.buildActivity(LoginBySmsV2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.tv_protocol)).setChecked(true);
        login.findViewById(R.id.tv_get_sms_code).performClick();
        assertTrue("no code was sent", TestApp.waitUntil(() -> BackendStandIn.smsCode(phone) != null, 5000));
        ((EditText) login.findViewById(R.id.et_sms_code)).setText("000000".equals(BackendStandIn.smsCode(phone)) ? "111111" : "000000");
        login.findViewById(R.id.tv_next).performClick();
        TestApp.waitUntil(() -> false, 1500);
        assertEquals(null, PrefUtils.getString2("API_TOKEN", null));
    }
}
