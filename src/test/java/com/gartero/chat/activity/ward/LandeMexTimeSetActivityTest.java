package com.gartero.chat.activity.ward;

import static com.gartero.chat.TestApp.tap;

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

/** Private-doctor service: it must be switched on; with no consultation service open its pre-check leads to the services (去设置), where 图文咨询 is applied for; with a price it is then submitted and comes back under review; the cloud ward rounds are listed and a round opens its detail with the patient's text; a reply is listed with the replier's hospital and department; the inbox's 云查房 lists the round not replied to with how long ago it was asked. */
@RunWith(RobolectricTestRunner.class)
public class LandeMexTimeSetActivityTest {

    @Test
    public void submittedServiceComesBackUnderReview() {
        String me = TestApp.smsLogin("13800000071");
        // the platform approved the doctor's practising identity (label 1), which the service list asks for
        stub.backend.BackendStandIn.put("auth", "{\"uuid\":\"" + me + "\",\"authType\":\"1\",\"authStatus\":\"1\",\"label\":\"[{\\\"dictValue\\\":\\\"1\\\"}]\"}");
        stub.backend.BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"医生\",\"dictValue\":\"1\"}");
        com.gartero.chat.activity.auth.AuthForms.submitCommonAuth("仁和医院", "心内科");
        LandeMexTimeSetActivity set = Robolectric.buildActivity(LandeMexTimeSetActivity.class).setup().get();
        assertTrue("the service's setting did not come in", TestApp.waitUntil(TestApp::answered, 15000)); // its answer sets the switch and price (none shows for a doctor without one)
        assertEquals("查看 twice", 1, java.util.stream.IntStream.of(R.id.text4, R.id.text5).filter(id -> set.findViewById(id).isShown()).count()); // one handler, LandeMexTimeSetActivity.kt:194
        tap(set.findViewById(R.id.btn_submit));
        assertEquals("请开启服务", ShadowToast.getTextOfLatestToast());
        TestApp.tap(set.findViewById(R.id.switch_one));
        android.widget.EditText price = set.findViewById(R.id.et_price); // a field the price is typed into, saying so
        assertEquals("请设置服务价格", price.getHint().toString());
        price.setText("80");
        tap(set.findViewById(R.id.btn_submit));
        // no consultation service is open: 去设置 leads to the services, where 图文咨询 is applied for
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        assertTrue(TestApp.waitUntil(() -> app.getLatestPopupWindow() != null && TestApp.shows(app.getLatestPopupWindow().getContentView(), "请先设置和开启相关咨询服务"), 5000));
        tap(app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        com.gartero.chat.activity.patient.ServiceNewSettingActivity services = Robolectric.buildActivity(com.gartero.chat.activity.patient.ServiceNewSettingActivity.class,
                TestApp.started(com.gartero.chat.activity.patient.ServiceNewSettingActivity.class)).setup().get();
        openPictureConsultation(services);
        tap(set.findViewById(R.id.btn_submit));
        assertTrue("the service was not saved", TestApp.waitUntil(set::isFinishing, 5000));

        LandeMexTimeSetActivity again = Robolectric.buildActivity(LandeMexTimeSetActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> "80".equals(((TextView) again.findViewById(R.id.et_price)).getText().toString()), 5000));
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_one)).isChecked());
        assertFalse(again.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("审核中", ((TextView) again.findViewById(R.id.btn_submit)).getText().toString());

        // the cloud ward rounds patients asked for (theirs, put in) are listed; a row opens its detail
        stub.backend.BackendStandIn.put("ward:round", "{\"mainId\":\"7101\",\"detailId\":\"7111\",\"patName\":\"赵某\",\"sex\":\"1\",\"kinship\":\"1\",\"addTime\":1700000000,"
                + "\"realAge\":\"56\",\"realMonth\":\"0\",\"isChange\":\"0\",\"isNew\":\"1\",\"isAdd\":\"3\",\"zip\":{\"introduce\":\"头晕两天\",\"img\":\"\"}}");
        stub.backend.BackendStandIn.put("ward:round", "{\"mainId\":\"7102\",\"detailId\":\"7112\",\"patName\":\"钱某\",\"sex\":\"2\",\"kinship\":\"1\",\"addTime\":1700000100,"
                + "\"realAge\":\"40\",\"realMonth\":\"0\",\"isChange\":\"0\",\"isNew\":\"1\",\"isAdd\":\"1\"}");
        LandeMexRoundActivity rounds = Robolectric.buildActivity(LandeMexRoundActivity.class).setup().get();
        android.view.View list = rounds.findViewById(R.id.fragmentLayout);
        TestApp.layOut(list);
        assertTrue("the rounds are not listed", TestApp.waitUntil(() -> TestApp.holds(list, "赵某") && TestApp.holds(list, "钱某"), 15000));
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.rv_recycle);
        TestApp.tap(rv.getChildAt(TestApp.shows(rv.getChildAt(0), "赵某") ? 0 : 1));
        LandeMexRoundDetailActivity detail = Robolectric.buildActivity(LandeMexRoundDetailActivity.class, TestApp.started(LandeMexRoundDetailActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_name_gender_age), "赵某  男"), 15000));
        assertTrue(TestApp.shows(detail.findViewById(R.id.tv_illness), "较前加重"));
        assertTrue(TestApp.shows(detail.findViewById(R.id.tv_illness_desc), "头晕两天"));
        // the reply: the round then lists it with the replier's hospital and department
        TestApp.tap(detail.findViewById(R.id.btn_konwn));
        assertTrue("the reply is not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(detail.findViewById(R.id.rv_replay)), "仁和医院  心内科"), 15000));
        // the inbox's 云查房 lists the round not replied to, asked so many days ago
        com.gartero.chat.activity.work.NewConsultActivity inbox = Robolectric.buildActivity(com.gartero.chat.activity.work.NewConsultActivity.class).setup().get();
        TestApp.tabsReadable(inbox.getWindow().getDecorView());
        tap((android.view.View) ((com.flyco.tablayout.SlidingTabLayout) inbox.findViewById(R.id.tabLayout)).getTitleView(1).getParent());
        androidx.recyclerview.widget.RecyclerView pending = inbox.landeMexRoundFrg.getView().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(pending); return !TestApp.rows(pending.getAdapter()).contains("赵某") && TestApp.shows(pending.getChildAt(0), "钱某")
                && ((TextView) pending.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().matches("\\d+天前"); }, 15000));
        org.junit.Assert.assertFalse("a row's 知道了 stands over the list", TestApp.outsideRows(inbox.landeMexRoundFrg.getView(), R.id.tv_known));
    }

    /** On the service settings, 图文咨询 is opened at 30 and saved. */
    public static void openPictureConsultation(android.app.Activity services) {
        com.gartero.chat.activity.patient.ServiceNewSettingActivity s = (com.gartero.chat.activity.patient.ServiceNewSettingActivity) services;
        assertTrue("the doctor's authentication did not come in", TestApp.waitUntil(() -> "1".equals(s.getAuthType()) && "1".equals(s.getLabelValue()), 15000)); // 图文咨询 asks for it
        tap(services.findViewById(R.id.v_tw));
        android.app.Activity tw = Robolectric.buildActivity(com.gartero.chat.activity.patient.TWSettingActivity.class, TestApp.started(com.gartero.chat.activity.patient.TWSettingActivity.class)).setup().get();
        assertTrue("the consultation's setting did not come in", TestApp.waitUntil(TestApp::answered, 15000)); // its answer sets the switch and price
        tap(tw.findViewById(R.id.switch_one));
        assertTrue("the price field shows no hint", ((TextView) tw.findViewById(R.id.et_price)).getHint().toString().startsWith("请输入"));
        ((TextView) tw.findViewById(R.id.et_price)).setText("30");
        tap(tw.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(tw::isFinishing, 5000));
    }
}
