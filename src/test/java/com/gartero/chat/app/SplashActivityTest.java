package com.gartero.chat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.account.LoginBySmsV2Activity;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J001 App start: the splash decides the next screen from consent, first start and the saved session. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent next(boolean firstStart) {
        TestApp.backend();
        PrefUtils.putBoolean2("SP_AGREE_PROTOCOL", true);
        PrefUtils.putBoolean2("START_FIRST_TIME", firstStart);
        V2TIMManager.getInstance().logout(null); // a cold start: the process has no IM session yet
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // only what the splash opens
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Intent[] started = new Intent[1];
        TestApp.waitUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null, 10000);
        assertNotNull("the splash opened no screen", started[0]);
        return started[0];
    }

    @Test
    public void withoutSessionOpensSmsLogin() {
        assertEquals(LoginBySmsV2Activity.class.getName(), next(false).getComponent().getClassName());
    }

    @Test
    public void loggedInStartOpensHome() {
        TestApp.smsLogin("13800000103");
        TestApp.waitUntil(() -> false, 1000); // the login screen moves on before the app is started again
        Intent home = next(false);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(activity.findViewById(R.id.fl_container).isShown());
    }

    @Test
    public void firstStartOpensGuide() {
        assertEquals(GuidePageActivity.class.getName(), next(true).getComponent().getClassName());
    }
}
