package com.gartero.chat.activity.referral;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.qa.QaActivityTest;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Referrals: the referrals sent to the doctor are listed under 转入, the ones the doctor started (a patient to a doctor friend) under 转出, whose row opens the referral's group; its receiver accepts it there, and the patient's card there opens the patient's file. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class MyReferralActivityTest {

    static TextView row(Fragment tab, int position, int id) {
        RecyclerView rv = tab.getView().findViewById(R.id.rv_recycle);
        return rv.findViewHolderForAdapterPosition(position) == null ? null
                : (TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A referral the doctor starts from a patient: the doctor friend picked and confirmed, the referral group made (a 转出 row opens it). */
    public static void refer(String patNo) {
        SelectMyFriendActivity pick = Robolectric.buildActivity(SelectMyFriendActivity.class, new Intent().putExtra("patNo", patNo)).setup().get();
        RecyclerView friends = pick.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(friends); return friends.findViewHolderForAdapterPosition(0) != null; }, 20000));
        TestApp.tap(friends.findViewHolderForAdapterPosition(0).itemView);
        AuthForms.confirm(pick);
        assertTrue(TestApp.waitUntil(pick::isFinishing, 20000));
    }

    @Test
    public void startedReferralsAreListedOut() {
        String friend = TestApp.smsLogin("13800001274");
        QaActivityTest.realName("郑医生");
        TestApp.smsLogin("13800000274");
        TestApp.befriend(friend, "13800001274");
        TestApp.smsLogin("13800000274");
        BackendStandIn.put("patient", "{\"patNo\":\"p745\",\"addTime\":0,\"patName\":\"严华\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p746\",\"addTime\":0,\"patName\":\"华芳\"}");
        refer("p745");
        refer("p746");
        // the referrals other doctors sent to this one (theirs, put in) are listed under 转入
        String me = UserInfo.getInstance().getUuid();
        BackendStandIn.put("referral", "{\"patName\":\"赵强\",\"realName\":\"刘医生\",\"status\":\"2\",\"addTime\":0,\"receiverUuid\":\"" + me + "\",\"imGroupId\":\"g741\"}");
        BackendStandIn.put("referral", "{\"patName\":\"钱敏\",\"realName\":\"陈医生\",\"status\":\"4\",\"addTime\":0,\"receiverUuid\":\"" + me + "\",\"imGroupId\":\"g742\"}");

        MyReferralActivity referrals = Robolectric.buildActivity(MyReferralActivity.class, new Intent().putExtra("position", 1)).setup().get();
        assertTrue(TestApp.waitUntil(() -> row(referrals.outFrg, 1, R.id.tv_name) != null && row(referrals.intoFrg, 1, R.id.tv_name) != null, 20000));
        TestApp.tabsReadable(referrals.getWindow().getDecorView());
        assertEquals("赵强", row(referrals.intoFrg, 1, R.id.tv_name).getText().toString());
        assertEquals("发起人：陈医生", row(referrals.intoFrg, 0, R.id.tv_content).getText().toString());
        assertEquals("华芳", row(referrals.outFrg, 0, R.id.tv_name).getText().toString());
        assertEquals("严华", row(referrals.outFrg, 1, R.id.tv_name).getText().toString());
        assertEquals("接收人：郑医生", row(referrals.outFrg, 1, R.id.tv_content).getText().toString());

        // a row opens the referral's group: the patient's name and its two doctors
        TestApp.tap(((RecyclerView) referrals.outFrg.getView().findViewById(R.id.rv_recycle)).findViewHolderForAdapterPosition(1).itemView);
        com.gartero.chat.im.chat.GroupChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                TestApp.started(com.gartero.chat.im.chat.GroupChatActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(chat.getWindow().getDecorView(), "严华(2)"), 15000));

        // the receiver's 转入 opens 华芳's referral group (its end the platform's) and accepts it at its bar
        BackendStandIn.put("referral:end", "{\"patNo\":\"p746\",\"endTime\":" + (System.currentTimeMillis() / 1000 + 3 * 86400 + 600) + "}");
        TestApp.smsLogin("13800001274");
        MyReferralActivity into = Robolectric.buildActivity(MyReferralActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(into, into.findViewById(R.id.tv_title)));
        assertTrue(TestApp.waitUntil(() -> row(into.intoFrg, 1, R.id.tv_name) != null, 20000));
        assertEquals("华芳", row(into.intoFrg, 0, R.id.tv_name).getText().toString());
        TestApp.tap(((RecyclerView) into.intoFrg.getView().findViewById(R.id.rv_recycle)).findViewHolderForAdapterPosition(0).itemView);
        com.gartero.chat.im.chat.GroupChatActivity group = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                TestApp.started(com.gartero.chat.im.chat.GroupChatActivity.class)).setup().get();
        com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView bar = group.chatFragment.chatLayout;
        assertTrue("no accept bar", TestApp.waitUntil(() -> TestApp.shows(group.getWindow().getDecorView(), "华芳(2)")
                && TestApp.shows(bar.getTv_consult_waiting_desc(), "3天后结束") && bar.getTv_referal_receive().isShown(), 15000));
        TestApp.tap(bar.getTv_referal_receive());
        assertTrue("not accepted", TestApp.waitUntil(() -> !bar.getCtrl_referal().isShown() && TestApp.shows(bar.getTv_consult_status_text(), "转诊中"), 15000));
        // the platform's card of the patient referred, drawn in the group, opens the patient's file
        com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder card = TestApp.card(bar.getMessageLayout(), "华芳");
        assertTrue(card instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ReferralPatientMsgHolder);
        TestApp.tap(card.msgContentFrame);
        com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity file = Robolectric.buildActivity(com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity.class,
                TestApp.started(com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity.class)).setup().get();
        assertTrue("the patient's file is not shown", TestApp.waitUntil(() -> TestApp.shows(file.findViewById(R.id.tv_name_common), "华芳"), 15000));
    }
}
