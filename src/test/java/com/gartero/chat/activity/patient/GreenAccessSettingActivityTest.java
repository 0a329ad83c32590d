/*
 * Takes the green channel settings screen through validation, a save and a reload, then reuses the
 * same test to check three other screens that share one layout. Switching the service on and
 * submitting with no price is refused with a toast whose text equals the price field's hint. Once
 * a price and content are filled in, a finishing activity marks the save, and a newly built
 * instance must show the stored values with submit disabled. Each shared-layout screen must show
 * exactly one back control, sit below the status bar, and finish when its back icon is tapped.
 */
package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Green channel: a service switched on without a price is refused; with one it is submitted and comes back under review. */
@RunWith(RobolectricTestRunner.class)
public class GreenAccessSettingActivityTest {

    @Test
    public void submittedSettingComesBackUnderReview() {
        TestApp.smsLogin("13800000066");
        GreenAccessSettingActivity set = Robolectric.buildActivity(GreenAccessSettingActivity.class).setup().get();
        assertTrue("the setting did not load", TestApp.waitUntil(() -> TestApp.answered() && !set.loadingDialog.isShowing(), 20000)); // its setting and lowest price in (a late answer would reset the switch)
        TestApp.tap(set.findViewById(R.id.switch_one));
        tap(set.findViewById(R.id.btn_submit));
        assertEquals("请填写服务价格", ShadowToast.getTextOfLatestToast());
        assertEquals("请填写服务价格", ((EditText) set.findViewById(R.id.et_price)).getHint().toString()); // the field says what it takes
        ((EditText) set.findViewById(R.id.et_price)).setText("50");
        ((EditText) set.findViewById(R.id.et_content)).setText("三日内安排入院");
        tap(set.findViewById(R.id.btn_submit));
        assertTrue("the setting was not saved", TestApp.waitUntil(set::isFinishing, 20000));

        GreenAccessSettingActivity again = Robolectric.buildActivity(GreenAccessSettingActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "50".equals(((EditText) again.findViewById(R.id.et_price)).getText().toString()), 20000));
        assertEquals("三日内安排入院", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_one)).isChecked());
        assertFalse(again.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("审核中", ((TextView) again.findViewById(R.id.btn_submit)).getText().toString());
        // Each screen is built fresh inside the loop, and its simple name heads every failure
        // message so a broken screen can be told apart.
        for (Class<?> screen : new Class<?>[] {com.gartero.chat.activity.gcmft.GreenAccessActivity.class, com.gartero.chat.activity.ward.LandeMexActivity.class, com.gartero.chat.activity.plus.ReservationPlusActivity.class}) {
            android.app.Activity shared = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup().get(); // activity_cloud_ward.xml
            // Exactly one of the four back-style ids may be shown: a screen showing both a text
            // back and an icon back would count 2 and fail, and one showing none would count 0.
            assertEquals(screen.getSimpleName() + ": not one 返回", 1, java.util.stream.IntStream.of(R.id.tv_left, R.id.tv_back, R.id.back, R.id.iv_back).filter(id -> shared.findViewById(id).isShown()).count());
            assertTrue(screen.getSimpleName() + " is drawn under the status bar", TestApp.belowStatusBar(shared, shared.findViewById(R.id.tv_title)));
            // Only iv_back is tapped, whichever of the four ids was the one shown.
            tap(shared.findViewById(R.id.iv_back));
            assertTrue(shared.isFinishing());
        }
    }
}
