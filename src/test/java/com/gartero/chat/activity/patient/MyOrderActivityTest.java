package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import static com.gartero.chat.TestApp.items;

import com.gartero.chat.activity.referral.MyReferralActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** My orders: the patients' green channel orders, consultations (a row opens its group, which shows the patient's consultation card, whose 查看 opens her file) the prescriptions written and the referrals, sent (转诊-转出) and received (转诊-转入), are listed, each with the patient's sex and age; a green order opens its detail. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class MyOrderActivityTest {

    @Test
    public void greenChannelOrdersAreListed() {
        TestApp.smsLogin("13800000067");
        // Here addTime is written as a bare JSON number, not a quoted string.
        long now = System.currentTimeMillis() / 1000;
        BackendStandIn.put("greenOrder", "{\"patName\":\"冯刚\",\"patNo\":\"p671\",\"day\":\"7\",\"dayNumber\":\"2\",\"status\":\"1\",\"addTime\":" + now + "}");
        BackendStandIn.put("greenOrder", "{\"patName\":\"褚红\",\"patNo\":\"p672\",\"day\":\"7\",\"dayNumber\":\"5\",\"status\":\"1\",\"addTime\":" + now + "}");

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 3)).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(orders, orders.findViewById(R.id.iv_back)));
        TestApp.tabsReadable(orders.getWindow().getDecorView());
        RecyclerView rv = orders.fragments.get(3).getView().findViewById(R.id.rv_recycler);
        // items(rv) == 2 waits for exactly the two seeded orders, plus a bound second row to read.
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && items(rv) == 2 && rv.findViewHolderForAdapterPosition(1) != null, 5000));
        // Row 0 is 褚红, seeded second; row 1's 2天/7天 is 冯刚's dayNumber 2 over his day 7.
        assertEquals("褚红", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2天/7天", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_desc)).getText().toString());

        // Draining the queue first means the intent read after the tap is the one the tap
        // produced, not one left over from building the screen.
        while (org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity() != null) { }
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent open = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity();
        android.app.Activity detail = Robolectric.buildActivity(com.gartero.chat.activity.gcmft.GreenAccessDetailsActivity.class, open).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_name), "冯刚"), 20000));
    }

    @Test
    public void referralsAreListedBothWays() {
        // smsLogin's return value is the friend's id, which befriend takes together with the
        // friend's phone number.
        String friend = TestApp.smsLogin("13800001367");
        TestApp.smsLogin("13800000367");
        TestApp.befriend(friend, "13800001367");
        BackendStandIn.put("patient", "{\"patNo\":\"p675\",\"addTime\":0,\"patName\":\"冯丽\",\"sex\":\"2\",\"realAge\":\"38\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p676\",\"addTime\":0,\"patName\":\"周强\",\"sex\":\"1\",\"realAge\":\"52\"}");
        MyReferralActivityTest.refer("p676"); // the friend refers 周强 to this doctor
        TestApp.smsLogin("13800000367");
        MyReferralActivityTest.refer("p675"); // and this doctor 冯丽 to the friend

        // Type 1 opens the referrals tab, read from fragment 1.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        RecyclerView rv = orders.fragments.get(1).getView().findViewById(R.id.rv_recycler);
        // layOut runs inside the wait so that rows bound after the answer arrives get view
        // holders.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return rv.findViewHolderForAdapterPosition(1) != null; }, 20000));
        // 冯丽, referred last, is row 0 and 周强 is row 1.
        assertTrue(TestApp.shows(rv.findViewHolderForAdapterPosition(0).itemView, "冯丽") && TestApp.shows(rv.findViewHolderForAdapterPosition(0).itemView, "转诊-转出"));
        assertTrue(TestApp.shows(rv.findViewHolderForAdapterPosition(1).itemView, "周强") && TestApp.shows(rv.findViewHolderForAdapterPosition(1).itemView, "转诊-转入"));
        // Sex "1" reads as 男, then two spaces, then realAge 52 followed by 岁.
        assertTrue(TestApp.shows(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_gender), "男  52岁")); // the patient's sex and age
    }

    @Test
    public void consultationsAreListed() {
        String me = TestApp.smsLogin("13800000167");
        // 蒋涛's order is the platform's, with its group of her and the doctor and the kind of order it tells (orderTypeEx)
        com.tencent.imsdk.v2.IMServerApi.createGroup("@PAD_o672", "p@672", null, "蒋涛", null, null, java.util.List.of(me));
        // her consultation's information, which she posted there as she ordered
        com.tencent.imsdk.v2.IMServerApi.sendGroupCustom("p@672", "@PAD_o672", "{\"businessID\":\"wz_pat_zfdd\",\"version\":4,\"type\":\"wz_pat_zfdd\",\"patName\":\"蒋涛\",\"sex\":\"女\",\"orderId\":\"o672\",\"pat_no\":\"p672\",\"bqImg\":\"[]\",\"introduce\":\"反复咳嗽两周\"}", "[咨询信息]", null);
        BackendStandIn.put("patient", "{\"patNo\":\"p672\",\"patName\":\"蒋涛\",\"sex\":\"2\",\"addTime\":0}");
        BackendStandIn.put("consultOrder", "{\"patName\":\"卫兰\",\"orderId\":\"o671\",\"type\":3,\"state\":\"1\",\"addTime\":0}");
        // Only this order carries groupId and uuid, tying its row to the group created above; 卫兰's
        // carries neither.
        BackendStandIn.put("consultOrder", "{\"patName\":\"蒋涛\",\"orderId\":\"o672\",\"groupId\":\"@PAD_o672\",\"uuid\":\"p@672\",\"orderTypeEx\":\"图文咨询\",\"type\":4,\"state\":\"2\",\"addTime\":0}");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView rv = orders.fragments.get(0).getView().findViewById(R.id.rv_recycler);
        // Rows are matched by name rather than by position because the order of these two rows is
        // not fixed by the test.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return TestApp.rows(rv.getAdapter()).contains("卫兰") && TestApp.rows(rv.getAdapter()).contains("蒋涛"); }, 20000));
        // 蒋涛's row opens her consultation's group, whose tip tells the order's kind
        TestApp.tap(rv.findViewHolderForAdapterPosition(TestApp.rows(rv.getAdapter()).indexOf("蒋涛") < TestApp.rows(rv.getAdapter()).indexOf("卫兰") ? 0 : 1).itemView);
        com.gartero.chat.im.chat.GroupChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                TestApp.started(com.gartero.chat.im.chat.GroupChatActivity.class)).setup().get();
        // The tip's second line, 图文咨询, is the orderTypeEx seeded on 蒋涛's order.
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(chat.chatFragment.chatLayout.getTv_consult_tip(), "请自行阅读患者咨询信息确认是否接单\n图文咨询"), 15000));
        // The card is found by the introduce text posted in the group's custom message.
        com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder card = TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "反复咳嗽两周");
        // The card must be bound by the patient consultation holder, whose layout holds the 查看
        // button tapped next.
        assertTrue(card instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PatientConsultInfoMessageHolder);
        // 查看 on her card opens her file
        tap(card.itemView.findViewById(R.id.tv_check_health));
        com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity file = Robolectric.buildActivity(com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity.class,
                TestApp.started(com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(file.findViewById(R.id.tv_name_common), "蒋涛"), 20000));
    }

    @Test
    public void prescriptionsAreListed() {
        TestApp.smsLogin("13800000267");
        BackendStandIn.put("patient", "{\"patNo\":\"p673\",\"addTime\":0,\"patName\":\"孔丽\",\"sex\":\"2\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p674\",\"addTime\":0,\"patName\":\"曹军\",\"sex\":\"1\"}");
        // Each call writes one prescription for the given patient number with the given diagnosis.
        com.gartero.chat.activity.prescription.WritePrescriptionActivityTest.write("p673", "咽炎", "http://sign/3.png");
        com.gartero.chat.activity.prescription.WritePrescriptionActivityTest.write("p674", "胃炎", "http://sign/3.png");

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 4)).setup().get();
        RecyclerView rv = orders.fragments.get(4).getView().findViewById(R.id.rv_recycler);
        // Type 4 reads fragment 4; the wait needs 孔丽 listed and a second row bound.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return TestApp.rows(rv.getAdapter()).contains("孔丽") && rv.findViewHolderForAdapterPosition(1) != null; }, 20000));
        // 曹军's 胃炎 prescription, written second, is row 0, and 孔丽's first one is row 1.
        assertTrue(TestApp.shows(rv.findViewHolderForAdapterPosition(0).itemView, "诊断：胃炎"));
        assertTrue(TestApp.shows(rv.findViewHolderForAdapterPosition(1).itemView, "孔丽"));
    }
}
