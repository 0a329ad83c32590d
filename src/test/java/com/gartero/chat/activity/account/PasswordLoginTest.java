/*
 * Drives the forgotten-password flow end to end under Robolectric. One test logs in by SMS, drops
 * the saved API_TOKEN, requests and enters the SMS code on ResetPasswordActivity, and builds
 * SetNewPasswordActivity from the intent that screen started. It checks that a letters-only
 * password keeps the next button disabled, that letters plus digits enable it, and that saving
 * finishes the screen. The logIn helper then tries the account login twice and expects a token
 * only for the password just set. A second test checks that a valid password with a trailing space
 * still enables the button and is saved.
 */
package com.gartero.chat.activity.account;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.utils.PrefUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/**
 * Reset forgotten password, then log in by account/password: the password set after the SMS check
 * (6-12 letters and digits) is the one the account login takes.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private static final String PHONE = "13800000011";

    @Test
    public void resetPasswordThenLogInWithIt() {
        TestApp.smsLogin(PHONE);
        // Removing the token first means logIn's later poll of API_TOKEN can only succeed on a
        // fresh login, not on the one smsLogin left behind.
        PrefUtils.remove2("API_TOKEN");

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone)).setText(PHONE);
        tap(reset.findViewById(R.id.tv_get_sms_code));
        // The code is read back from BackendStandIn rather than typed as a constant, so the test
        // waits up to 5000 ms for the request sent by tv_get_sms_code to record one.
        assertTrue(TestApp.waitUntil(() -> BackendStandIn.smsCode(PHONE) != null, 5000));
        ((EditText) reset.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(PHONE));
        tap(reset.findViewById(R.id.btn_next));
        // A one-element array lets the lambda below store the started intent, because a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        String setNew = SetNewPasswordActivity.class.getName();
        // Each poll consumes one started intent with getNextStartedActivity, so intents for other
        // screens are skipped until one names SetNewPasswordActivity.
        assertTrue("the code was not accepted", TestApp.waitUntil(() -> (next[0] = shadowOf(reset).getNextStartedActivity()) != null
                && setNew.equals(next[0].getComponent().getClassName()), 5000));

        // Building from the captured intent hands SetNewPasswordActivity whatever extras the reset
        // screen passed on.
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, next[0]).setup().get();
        EditText password = set.findViewById(R.id.et_password);
        password.setText("abcdef");
        assertFalse("letters alone pass", set.findViewById(R.id.btn_next).isEnabled());
        password.setText("abc123");
        assertTrue(set.findViewById(R.id.btn_next).isEnabled());
        tap(set.findViewById(R.id.btn_next));
        assertTrue("the password was not saved", TestApp.waitUntil(set::isFinishing, 5000));

        // The wrong password must go first: a successful login would leave API_TOKEN set, and
        // every later call would then return it.
        assertNull(logIn("abc124"));
        assertNotNull(logIn("abc123"));
    }

    /**
     * Returns the API_TOKEN saved after tapping login, or null when none appears within 3000 ms.
     * The result of waitUntil is ignored, so a refused login yields null instead of failing an
     * assertion.
     */
    private String logIn(String password) {
        LoginByAccountActivity login = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone), pwd = login.findViewById(R.id.et_password);
        assertEquals("请输入手机号码", phone.getHint().toString()); // the words of LoginByAccountActivity.java:109, :117
        assertEquals("请输入密码", pwd.getHint().toString());
        phone.setText(PHONE);
        pwd.setText(password);
        TestApp.tap(login.findViewById(R.id.tv_protocol));
        tap(login.findViewById(R.id.btn_login));
        TestApp.waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) != null, 3000);
        return PrefUtils.getString2("API_TOKEN", null);
    }

    /** a password typed with a space after it, which enables 下一步, is saved (without the space, as sent). */
    @Test
    public void passwordWithASpaceAfterItIsSaved() {
        String phone = "13800003011";
        TestApp.smsLogin(phone);
        PrefUtils.remove2("API_TOKEN");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone)).setText(phone);
        tap(reset.findViewById(R.id.tv_get_sms_code));
        assertTrue(TestApp.waitUntil(() -> BackendStandIn.smsCode(phone) != null, 5000));
        ((EditText) reset.findViewById(R.id.et_sms_code)).setText(BackendStandIn.smsCode(phone));
        tap(reset.findViewById(R.id.btn_next));
        // TestApp.started supplies the intent for SetNewPasswordActivity in one call, in place of
        // the polling loop in the first test.
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, TestApp.started(SetNewPasswordActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("abc123 ");
        // The trailing space is the only difference from the accepted abc123 in the first test, so
        // this checks that the space does not disable btn_next.
        assertTrue(set.findViewById(R.id.btn_next).isEnabled());
        tap(set.findViewById(R.id.btn_next));
        assertTrue("the password was not saved", TestApp.waitUntil(set::isFinishing, 5000));
    }
}
