package com.gartero.chat.activity.vip;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J118 VIP membership: without a payment app the purchase does not go through and no membership opens. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    @Test
    public void purchaseStaysUnpaid() {
        TestApp.smsLogin("13800000118");
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 1000);

        while (shadowOf(vip).getNextStartedActivity() != null) { } // what the login opened
        tap(vip.findViewById(R.id.btn_pay));
        assertEquals("请先阅读并同意《会员协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) vip.findViewById(R.id.tv_protocol)).setChecked(true);
        TestApp.waitUntil(() -> false, 200); // ButterKnife takes one click per frame
        tap(vip.findViewById(R.id.btn_pay));
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast());
        TestApp.waitUntil(() -> false, 1000);
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertTrue(!vip.isFinishing());
    }
}
