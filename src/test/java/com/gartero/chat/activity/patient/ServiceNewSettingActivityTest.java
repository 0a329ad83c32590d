package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J064 Service settings: a free clinic submitted in its settings shows as under review in the
 * service list; a doctor without the medical worker identity is sent to the identity prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceNewSettingActivityTest {

    @Test
    public void submittedServiceShowsUnderReview() {
        TestApp.smsLogin("13800000064");
        FreeClinicSet2Activity set = Robolectric.buildActivity(FreeClinicSet2Activity.class).setup().get();
        TestApp.waitUntil(() -> false, 500);
        ((CheckBox) set.findViewById(R.id.switch_one)).setChecked(true);
        ((EditText) set.findViewById(R.id.et_price)).setText("15");
        tap(set.findViewById(R.id.btn_submit));
        assertTrue("the setting was not saved", TestApp.waitUntil(set::isFinishing, 5000));

        ServiceNewSettingActivity services = Robolectric.buildActivity(ServiceNewSettingActivity.class).setup().get();
        TextView status = services.findViewById(R.id.tv_public_benefit_setting);
        assertTrue(TestApp.waitUntil(() -> "审核中".equals(status.getText().toString()), 5000));

        while (shadowOf(services).getNextStartedActivity() != null) { }
        View freeClinic = services.findViewById(R.id.v12);
        assertTrue(freeClinic.isShown() && freeClinic.isEnabled());
        tap(freeClinic);
        Intent prompt = shadowOf(services).getNextStartedActivity();
        assertEquals("com.gartero.chat.activity.common.AuthDialogActivity", prompt.getComponent().getClassName());
        assertEquals("完成医疗机构工作者认证开通", prompt.getStringExtra("tip"));
    }
}
