package com.gartero.chat.activity.ward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J071 Private-doctor service: it must be switched on; with a price it is submitted and comes back under review. */
@RunWith(RobolectricTestRunner.class)
public class LandeMexTimeSetActivityTest {

    @Test
    public void submittedServiceComesBackUnderReview() {
        TestApp.smsLogin("13800000071");
        LandeMexTimeSetActivity set = Robolectric.buildActivity(LandeMexTimeSetActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 500);
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("请开启服务", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) set.findViewById(R.id.switch_one)).setChecked(true);
        ((TextView) set.findViewById(R.id.et_price)).setText("80");
        set.findViewById(R.id.btn_submit).performClick();
        assertTrue("the service was not saved", TestApp.waitUntil(set::isFinishing, 5000));

        LandeMexTimeSetActivity again = Robolectric.buildActivity(LandeMexTimeSetActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "80".equals(((TextView) again.findViewById(R.id.et_price)).getText().toString()), 5000));
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_one)).isChecked());
        assertFalse(again.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("审核中", ((TextView) again.findViewById(R.id.btn_submit)).getText().toString());
    }
}
