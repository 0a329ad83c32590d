/*
 * Checks the home's Mine tab for an account that has passed medical authentication, with an index
 * score, two experts and two followers put first. The first test waits for the header values and
 * the badge. It then taps the rows one at a time, reading the next activity the home started after
 * each tap. The second test checks that the function grid lists the cloud drive once. Both tests
 * find MineFragment among the home's fragments after tapping the bottom bar's Mine button.
 */
package com.gartero.chat.fragment;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.common.QRCodeActivity;
import com.gartero.chat.activity.profile.PersonalEditActivity;
import com.gartero.chat.activity.profile.SettingUpActivity;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Mine tab: in the home after login and an authentication, its header shows the name, the counts (fans: the people following the user) and the identity's organisation and department, and its rows open the profile editor, the settings and (我的钱包) the wallet; the platform's experts scroll by. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (the label sheet's rows are their text's height)
public class MineFragmentTest {

    @Test
    public void rowsOpenProfileAndSettings() {
        TestApp.smsLogin("13800000113");
        AuthForms.submitMedicalAuth("城东医院"); // its label sheet's 确定 on the screen as it opens
        // The uuid is read from UserInfo after authentication so that the records put below point
        // at this account.
        String me = UserInfo.getInstance().getUuid();
        BackendStandIn.put("starindex", "{\"uuid\":\"" + me + "\",\"synthesizeNumber\":\"86\"}");
        BackendStandIn.put("expert", "{\"uuid\":\"expert1131\",\"realName\":\"王建国\"}"); // the platform's experts
        BackendStandIn.put("expert", "{\"uuid\":\"expert1132\",\"realName\":\"李春华\"}");
        for (String fan : new String[]{"fan-1", "fan-2"}) BackendStandIn.put("follows", "{\"uuid\":\"" + fan + "\",\"followUuid\":\"" + me + "\"}"); // two people follow the user
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_me));
        // The tab's fragment is made on demand, so the wait needs both the fragment and its view.
        assertTrue("the Mine tab is not made", TestApp.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.getView() != null), 5000));
        View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
        // A following count of 0 and a fans count of 2 follow from the records put above: both
        // name the user as followUuid, and none names the user as uuid.
        assertTrue("the header lacks the name or the counts", TestApp.waitUntil(() -> TestApp.shows(mine.findViewById(R.id.tv_name), "张伟")
                && "0".equals(((TextView) mine.findViewById(R.id.tv_fellow_value)).getText().toString())
                && "86".equals(((TextView) mine.findViewById(R.id.tv_index_value)).getText().toString())
                && "2".equals(((TextView) mine.findViewById(R.id.tv_fans_value)).getText().toString())
                && TestApp.shows(mine.findViewById(R.id.tv_org), "城东医院") && TestApp.shows(mine.findViewById(R.id.tv_dept), "心内科"), 15000));
        assertTrue("the avatar is not a 48dp square", TestApp.square(mine.findViewById(R.id.iv_avatar), 48)); // not an oval across the screen
        assertTrue("the V badge is not shown", TestApp.waitUntil(() -> mine.findViewById(R.id.iv_v).isShown(), 15000)); // an authenticated doctor's (MineFragment.java:406-411)
        assertTrue("the V badge takes the row", TestApp.wraps(mine.findViewById(R.id.iv_v)));
        View experts = mine.findViewById(R.id.rv_experts);
        // The expert names are read from the list's adapter, not from its on-screen children.
        assertTrue("the experts are not shown", TestApp.waitUntil(() -> experts.isShown() && TestApp.rows(((androidx.recyclerview.widget.RecyclerView) experts).getAdapter()).contains("王建国")
                && TestApp.rows(((androidx.recyclerview.widget.RecyclerView) experts).getAdapter()).contains("李春华"), 5000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the home's start-up chain is through (it may open the subject chooser, HomeNewFragment.kt:317-320)
        // Clearing the queue makes each getNextStartedActivity below return the screen started by
        // the tap just before it. The taps must keep this order of one tap and then one read.
        shadowOf(home).clearNextStartedActivities();
        tap(mine.findViewById(R.id.tv_home_page));
        assertEquals(PersonalEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(mine.findViewById(R.id.tv_setting));
        assertEquals(SettingUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(mine.findViewById(R.id.iv_qrcode));
        assertEquals(QRCodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestApp.shows(mine.findViewById(R.id.ll_fellow), "关注"));
        tap(mine.findViewById(R.id.ll_fellow));
        assertEquals(com.gartero.chat.activity.my.follow.FollowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestApp.shows(mine.findViewById(R.id.tv_my_account), "我的钱包"));
        tap(mine.findViewById(R.id.tv_my_account));
        assertEquals(com.gartero.chat.activity.wallet.MyWalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cloudDriveShownOnce() {
        TestApp.smsLogin("13800001113");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_me));
        // Here the wait is for the fragment to be resumed, after which its grid is read once.
        assertTrue("the Mine tab is not made", TestApp.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment && f.isResumed()), 5000));
        View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
        String funcs = TestApp.rows(((androidx.recyclerview.widget.RecyclerView) mine.findViewById(R.id.rv_my_fun)).getAdapter());
        // split with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of occurrences. A text ending in 我的云盘 splits into 2 parts and counts 1, whereas
        // the default limit would drop the empty tail and count 0.
        assertEquals("我的云盘 is not in the grid once (MineFragment.java:762-763): " + funcs, 1, funcs.split("我的云盘", -1).length - 1);
    }
}
