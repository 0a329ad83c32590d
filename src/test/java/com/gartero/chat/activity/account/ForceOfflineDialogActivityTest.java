package com.gartero.chat.activity.account;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.imsdk.v2.IMCloud;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forced offline: the same account logging in on another device opens the notice; its 修改密码 ends the session and opens the password reset. */
@RunWith(RobolectricTestRunner.class)
public class ForceOfflineDialogActivityTest {

    @Test
    public void changePasswordEndsTheSessionAndOpensTheReset() {
        String uuid = TestApp.smsLogin("13800000007");
        IMCloud.loginOnOtherDevice(uuid); // the same account on another device
        ForceOfflineDialogActivity dialog = Robolectric.buildActivity(ForceOfflineDialogActivity.class, TestApp.started(ForceOfflineDialogActivity.class)).setup().get();
        tap(dialog.findViewById(R.id.btn_psd));
        assertTrue("the session stays", TestApp.waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) == null, 5000));
        assertTrue(TestApp.started(ResetPasswordActivity.class).getBooleanExtra("forceOffline", false));
        assertNull(PrefUtils.getString2("CHAT_USERSIG", null));
    }
}
