/*
 * Covers SMS login from three sides. The first test logs in through TestApp.smsLogin and checks
 * the saved session and the IM login. The other two build LoginBySmsV2Activity after
 * TestApp.backend() and fill it in the order the screen needs: phone, protocol tap, code request,
 * and then a code based on the one read back from BackendStandIn.smsCode.
 */
package com.gartero.chat.activity.account;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Log in by SMS code: the code the server sent logs the user in, saves the session and signs in to IM. */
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
        // The protocol is tapped before the code is requested, the same order the third test
        // keeps.
        TestApp.tap(login.findViewById(R.id.tv_protocol));
        tap(login.findViewById(R.id.tv_get_sms_code));
        assertTrue("no code was sent", TestApp.waitUntil(() -> BackendStandIn.smsCode(phone) != null, 5000));
        ((EditText) login.findViewById(R.id.et_sms_code)).setText("000000".equals(BackendStandIn.smsCode(phone)) ? "111111" : "000000");
        tap(login.findViewById(R.id.tv_next));
        // Waits for the reply, so the token check below sees the outcome of the login rather than
        // the state before it.
        assertTrue("the login was not answered", TestApp.waitUntil(TestApp::answered, 5000));
        assertEquals(null, PrefUtils.getString2("API_TOKEN", null));
    }

    @Test
    public void codeTypedAfterPhoneEnablesNextAndCountryPickerListsDialCodes() {
        TestApp.backend();
        String phone = "13800000003";
        LoginBySmsV2Activity login = Robolectric.buildActivity(LoginBySmsV2Activity.class).setup().get();
        tap(login.findViewById(R.id.tv_select_country));
        // The picker is built from the intent the login screen has just started.
        ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView rv = countries.findViewById(R.id.rv_country);
        assertTrue("no country listed", TestApp.waitUntil(() -> rv.getChildCount() > 0, 5000));
        // The first listed country is expected to be China, with the code +86.
        assertEquals("+86", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
        assertEquals("中国", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_country)).getText().toString());
        tap(rv.getChildAt(0));
        assertTrue(countries.isFinishing());
        // Picking a row is expected to finish the picker and put the chosen code on the login
        // screen straight away.
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_select_country)).getText().toString());

        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The field regroups the digits 3-4-4 with spaces: 13800000003 becomes 138 0000 0003.
        assertEquals("138 0000 0003", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        TestApp.tap(login.findViewById(R.id.tv_protocol));
        tap(login.findViewById(R.id.tv_get_sms_code));
        assertTrue("no code was sent", TestApp.waitUntil(() -> BackendStandIn.smsCode(phone) != null, 5000));
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(phone));
        // Next is expected to be enabled once a code follows the phone.
        assertTrue("下一步 stays disabled", login.findViewById(R.id.tv_next).isEnabled());
        tap(login.findViewById(R.id.tv_next));
        // The real code leads to a saved token.
        assertTrue(TestApp.waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) != null, 5000));
    }
}
