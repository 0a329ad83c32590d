package com.gartero.chat.activity.account;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.utils.PrefUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J007 Forced offline: 修改密码 ends the session and opens the password reset. */
@RunWith(RobolectricTestRunner.class)
public class ForceOfflineDialogActivityTest {

    @Test
    public void changePasswordEndsTheSessionAndOpensTheReset() {
        TestApp.smsLogin("13800000007");
        ForceOfflineDialogActivity dialog = Robolectric.buildActivity(ForceOfflineDialogActivity.class).setup().get();
        View psd = dialog.findViewById(R.id.btn_psd);
        assertTrue(psd.isShown() && psd.isEnabled());
        tap(psd);
        assertTrue("the session stays", TestApp.waitUntil(() -> PrefUtils.getString2("API_TOKEN", null) == null, 5000));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !ResetPasswordActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull("the password reset did not open", next);
        assertTrue(next.getBooleanExtra("forceOffline", false));
        assertNull(PrefUtils.getString2("CHAT_USERSIG", null));
    }
}
