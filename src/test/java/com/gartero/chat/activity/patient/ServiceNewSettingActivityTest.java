package com.gartero.chat.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J064 Consultation service settings: the text consultation the doctor opens with a price is submitted
 * for review; the service settings list shows it under review and the setting screen shows the price.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceNewSettingActivityTest {

    @Test
    public void textConsultationSubmittedShowsUnderReview() {
        TestApp.smsLogin("13800000064");
        TWSettingActivity tw = Robolectric.buildActivity(TWSettingActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 500);
        ((Switch) tw.findViewById(R.id.switch_one)).setChecked(true);
        ((EditText) tw.findViewById(R.id.et_price)).setText("30");
        tw.findViewById(R.id.btn_submit).performClick();
        assertTrue("the setting was not saved", TestApp.waitUntil(tw::isFinishing, 5000));

        ServiceNewSettingActivity services = Robolectric.buildActivity(ServiceNewSettingActivity.class).setup().get();
        TextView twStatus = services.findViewById(R.id.tv_twStatus);
        assertTrue(TestApp.waitUntil(() -> "审核中".equals(twStatus.getText().toString()), 5000));

        TWSettingActivity again = Robolectric.buildActivity(TWSettingActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "30".equals(((EditText) again.findViewById(R.id.et_price)).getText().toString()), 5000));
        assertTrue(((Switch) again.findViewById(R.id.switch_one)).isChecked());
        assertEquals("审核中", ((TextView) again.findViewById(R.id.btn_submit)).getText().toString());
    }
}
