/*
 * Drives the free clinic settings screen through a save and a reload. The test logs in by SMS,
 * waits for the load dialog to close, switches the service on with a price of 20 and submits. It
 * then builds a fresh instance, whose only source for those values is the backend's stored state,
 * and checks that the form is refilled and the submit button is locked with its review label.
 */
package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Free clinic settings: what the doctor saves comes back from the server when the screen opens again,
 * and the first save submits the service for review.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeClinicSet2ActivityTest {

    @Test
    public void savedSettingComesBackUnderReview() {
        TestApp.smsLogin("13800000021");
        FreeClinicSet2Activity set = Robolectric.buildActivity(FreeClinicSet2Activity.class).setup().get();
        assertTrue("the setting did not load", TestApp.waitUntil(() -> set.loadingDialog != null && !set.loadingDialog.isShowing(), 15000)); // its answer fills the form
        TestApp.tap(set.findViewById(R.id.switch_one));
        ((EditText) set.findViewById(R.id.et_price)).setText("20");
        tap(set.findViewById(R.id.btn_submit));
        // The activity finishing itself is taken as the sign that the save succeeded.
        assertTrue("the setting was not saved", TestApp.waitUntil(set::isFinishing, 5000));

        FreeClinicSet2Activity again = Robolectric.buildActivity(FreeClinicSet2Activity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "20".equals(((EditText) again.findViewById(R.id.et_price)).getText().toString()), 5000));
        assertTrue(((CheckBox) again.findViewById(R.id.switch_one)).isChecked());
        assertFalse("a submitted service is under review", again.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("审核中", ((android.widget.TextView) again.findViewById(R.id.btn_submit)).getText().toString());
    }
}
