package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J005 First-login onboarding: choosing the doctor role saves it on the server and opens the home. */
@RunWith(RobolectricTestRunner.class)
public class InitIdentityActivityTest {

    @Test
    public void doctorRoleIsSavedAndHomeOpens() {
        TestApp.smsLogin("13800000105");
        InitIdentityActivity init = Robolectric.buildActivity(InitIdentityActivity.class).setup().get();
        init.findViewById(R.id.ctrl_doctor).performClick();
        assertTrue("the role was not saved", TestApp.waitUntil(init::isFinishing, 5000));
        assertEquals(2, UserInfo.getInstance().getRoleX());
        // The login's own next screen may be started late, so the home is looked for among them.
        Intent next;
        while ((next = shadowOf(init).getNextStartedActivity()) != null
                && !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull("the home did not open", next);
    }
}
