package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/**
 * Service settings: a doctor without the medical worker identity is sent to the identity prompt; a doctor
 * who never applied opens text consultation, the private-doctor service and the phone service from the list (each
 * screen starts in its apply state); text consultation, once passed, can't be closed while it is the private-doctor
 * service's last consultation (a dialog) and one of its orders is in service; it shows as open, the phone service as under review;
 * 推荐专家服务设置 opens the recommendation's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceNewSettingActivityTest {

    @Test
    public void appliedServicesShowUnderReview() {
        String me = TestApp.smsLogin("13800000064");
        ServiceNewSettingActivity services = Robolectric.buildActivity(ServiceNewSettingActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 5000)); // the identity it has (none) is in: onClick checks it
        shadowOf(services).clearNextStartedActivities();
        tap(services.findViewById(R.id.v12));
        Intent prompt = shadowOf(services).getNextStartedActivity();
        assertEquals("com.gartero.chat.activity.common.AuthDialogActivity", prompt.getComponent().getClassName());
        assertEquals("完成医疗机构工作者认证开通", prompt.getStringExtra("tip"));

        // the platform approved the doctor's practising identity (label 1)
        BackendStandIn.put("auth", "{\"uuid\":\"" + me + "\",\"authType\":\"1\",\"authStatus\":\"1\",\"label\":\"[{\\\"dictValue\\\":\\\"1\\\"}]\"}");
        open(R.id.v_tw, TWSettingActivity.class, "30");
        open(R.id.v4, com.gartero.chat.activity.ward.LandeMexTimeSetActivity.class, "80"); // the private-doctor service: 图文咨询 is open
        ServiceNewSettingActivity list = Robolectric.buildActivity(ServiceNewSettingActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "1".equals(list.getLabelValue()), 5000)); // the identity's label is in: onClick checks it
        assertEquals("推荐专家服务设置", ((TextView) list.findViewById(R.id.v6)).getText().toString());
        tap(list.findViewById(R.id.v6));
        TestApp.started(RecommendSettingActivity.class); // the recommendation's settings
        // the platform passes 图文咨询; closing it, the last consultation open, would close the private-doctor service (its dialog), which has an order in service
        BackendStandIn.put("doctorSettingReview", "{\"uuid\":\"" + me + "\",\"twShenQing\":2}");
        Activity tw = screen(R.id.v_tw, TWSettingActivity.class);
        assertTrue(TestApp.waitUntil(() -> "保存设置".equals(((TextView) tw.findViewById(R.id.btn_submit)).getText().toString()), 5000));
        tap(tw.findViewById(R.id.switch_one));
        tap(tw.findViewById(R.id.btn_submit));
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        assertTrue(TestApp.waitUntil(() -> app.getLatestPopupWindow() != null && TestApp.shows(app.getLatestPopupWindow().getContentView(), "关闭后私人医生服务将同时关闭"), 5000));
        tap(app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancle));
        BackendStandIn.put("cloudOrder", "{\"patName\":\"赵敏\",\"status\":\"2\"}");
        tap(tw.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(() -> "您有进行中的私人医生订单".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        open(R.id.v122, DirectPhoneSetActivity.class, "5");
        ServiceNewSettingActivity again = Robolectric.buildActivity(ServiceNewSettingActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "已开启".equals(((TextView) again.findViewById(R.id.tv_twStatus)).getText().toString())
                && "审核中".equals(((TextView) again.findViewById(R.id.tv_ztStatus)).getText().toString()), 5000));
    }

    /** Opens the service's setting from the list, switches it on at the price and applies (提交). */
    private static void open(int row, Class<? extends Activity> screen, String price) {
        Activity set = screen(row, screen);
        TestApp.tap(set.findViewById(R.id.switch_one));
        ((TextView) set.findViewById(R.id.et_price)).setText(price);
        if (set instanceof DirectPhoneSetActivity) { // the phone service asks for its hours first (设置时间), set on the service time screen
            assertTrue("the price opens without its word", String.valueOf(((TextView) set.findViewById(R.id.et_price)).getHint()).startsWith("请输入"));
            tap(set.findViewById(R.id.btn_submit));
            assertEquals("请设置服务时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            tap(set.findViewById(R.id.tv_setting_time));
            org.robolectric.shadows.ShadowActivity.IntentForResult hours = shadowOf(set).getNextStartedActivityForResult();
            assertEquals(ServiceTimeSettingActivity.class.getName(), hours.intent.getComponent().getClassName());
            shadowOf(set).receiveResult(hours.intent, Activity.RESULT_OK, null);
            assertEquals("已设置", ((TextView) set.findViewById(R.id.tv_setting)).getText().toString());
        }
        tap(set.findViewById(R.id.btn_submit));
        assertTrue(screen.getSimpleName() + " was not applied for", TestApp.waitUntil(set::isFinishing, 5000));
    }

    /** Opens the service's setting from the list. */
    private static Activity screen(int row, Class<? extends Activity> screen) {
        ServiceNewSettingActivity services = Robolectric.buildActivity(ServiceNewSettingActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "1".equals(services.getAuthType()) && "1".equals(services.getLabelValue()), 5000)); // the identity is in: onClick checks it
        shadowOf(services).clearNextStartedActivities();
        tap(services.findViewById(row));
        Activity set = Robolectric.buildActivity(screen, TestApp.started(screen)).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 5000)); // its settings and lowest price are in before they are changed (their answer sets the switch and price)
        return set;
    }

    /** 图文咨询 switched off, the private-doctor dialog cancelled, then saved open again: the private-doctor service stays open (TWSettingActivity.kt:72-74). */
    @Test
    public void cancelledCloseKeepsThePrivateDoctorServiceOpen() {
        String me = TestApp.smsLogin("13800000064");
        BackendStandIn.put("auth", "{\"uuid\":\"" + me + "\",\"authType\":\"1\",\"authStatus\":\"1\",\"label\":\"[{\\\"dictValue\\\":\\\"1\\\"}]\"}");
        open(R.id.v_tw, TWSettingActivity.class, "30");
        open(R.id.v4, com.gartero.chat.activity.ward.LandeMexTimeSetActivity.class, "80");
        BackendStandIn.put("doctorSettingReview", "{\"uuid\":\"" + me + "\",\"twShenQing\":2}");
        Activity tw = screen(R.id.v_tw, TWSettingActivity.class);
        assertTrue(TestApp.waitUntil(() -> "保存设置".equals(((TextView) tw.findViewById(R.id.btn_submit)).getText().toString()), 5000));
        tap(tw.findViewById(R.id.switch_one));
        tap(tw.findViewById(R.id.btn_submit));
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        assertTrue(TestApp.waitUntil(() -> app.getLatestPopupWindow() != null && TestApp.shows(app.getLatestPopupWindow().getContentView(), "关闭后私人医生服务将同时关闭"), 5000));
        tap(app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancle));
        tap(tw.findViewById(R.id.switch_one));
        tap(tw.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(tw::isFinishing, 5000));
        Activity doctor = screen(R.id.v4, com.gartero.chat.activity.ward.LandeMexTimeSetActivity.class);
        assertTrue("the private-doctor service was closed", ((CompoundButton) doctor.findViewById(R.id.switch_one)).isChecked());
    }
}
