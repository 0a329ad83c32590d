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
import stub.backend.BackendStandIn;

/** App start: the splash decides the next screen from consent, first start and the saved session. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity start(boolean firstStart) {
        TestApp.backend();
        PrefUtils.putBoolean2("SP_AGREE_PROTOCOL", true);
        PrefUtils.putBoolean2("START_FIRST_TIME", firstStart);
        V2TIMManager.getInstance().logout(null); // a cold start: the process has no IM session yet
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // only what the splash opens
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent next(boolean firstStart) {
        ShadowActivity shadow = shadowOf(start(firstStart));
        Intent[] started = new Intent[1];
        TestApp.waitUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null, 10000);
        assertNotNull("the splash opened no screen", started[0]);
        return started[0];
    }

    @Test
    public void withoutSessionOpensSmsLogin() {
        assertEquals(LoginBySmsV2Activity.class.getName(), next(false).getComponent().getClassName());
    }

    /** A logged-in start: 跳过 on the splash goes on to the home. */
    @Test
    public void loggedInStartSkipsToHome() {
        TestApp.smsLogin("13800000103");
        android.view.View skip = start(false).findViewById(R.id.tv_count_down);
        assertTrue("跳过 is not shown", TestApp.waitUntil(skip::isShown, 10000));
        TestApp.tap(skip);
        Intent home = TestApp.started(HomeActivity.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(activity.findViewById(R.id.fl_container).isShown());
    }

    /** ad: a logged-in start shows the platform's splash ad (type 1, not the other places' ads), and a tap on it opens its page. */
    @Test
    public void adTapOpensItsPage() {
        TestApp.smsLogin("13800000203");
        BackendStandIn.put("advice", "{\"type\":2,\"imgUrl\":\"/files/ad2.png\",\"title\":\"首页横幅\",\"linkPage\":\"3\",\"linkUrl\":\"https://h5.example.org/banner\"}");
        BackendStandIn.put("advice", "{\"type\":1,\"imgUrl\":\"/files/ad1.png\",\"title\":\"春季义诊\",\"linkPage\":\"3\",\"linkUrl\":\"https://h5.example.org/yz\"}");
        android.view.View ad = start(false).findViewById(R.id.iv_ad);
        assertTrue("no ad shown", TestApp.waitUntil(() -> ad.isShown() && ad.hasOnClickListeners(), 10000));
        TestApp.tap(ad);
        assertEquals("https://h5.example.org/yz", TestApp.started(com.gartero.chat.activity.common.MyWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void firstStartOpensGuide() {
        assertEquals(GuidePageActivity.class.getName(), next(true).getComponent().getClassName());
    }

    /** 跳过 tapped after the splash's time has run out opens no second home. */
    @Test
    public void skipAfterTimeoutOpensHomeOnce() {
        TestApp.smsLogin("13800000105");
        android.view.View skip = start(false).findViewById(R.id.tv_count_down);
        assertTrue("跳过 is not shown", TestApp.waitUntil(skip::isShown, 10000));
        TestApp.started(HomeActivity.class); // the time ran out
        TestApp.tap(skip);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("the home opened twice", again == null || !HomeActivity.class.getName().equals(again.getComponent().getClassName()));
    }
}
