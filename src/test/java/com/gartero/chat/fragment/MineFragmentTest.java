package com.gartero.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.QRCodeActivity;
import com.gartero.chat.activity.profile.PersonalEditActivity;
import com.gartero.chat.activity.profile.SettingUpActivity;
import com.gartero.chat.app.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J113 Mine tab: in the home after login, its rows open the profile editor and the settings. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void rowsOpenProfileAndSettings() {
        TestApp.smsLogin("13800000113");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_me).performClick();
        TestApp.waitUntil(() -> false, 500);
        View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
        shadowOf(home).clearNextStartedActivities();
        mine.findViewById(R.id.tv_home_page).performClick();
        assertEquals(PersonalEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestApp.waitUntil(() -> false, 300); // the next tap comes in a later frame
        mine.findViewById(R.id.tv_setting).performClick();
        assertEquals(SettingUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestApp.waitUntil(() -> false, 300);
        mine.findViewById(R.id.iv_qrcode).performClick();
        assertEquals(QRCodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
