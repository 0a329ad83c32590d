package com.gartero.chat.activity.work;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Pending consultations: the consultations waiting for a reply (state 1) are listed, the answered ones are not; one refused with a reason shows 已拒绝 and 全部's 已拒绝 lists it; 全部 lists all, its type filter those of the type; a consultation's chat receives it, replies, ends it with the doctor's opinion (its card in the chat) and gives a session; the opinion's back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class NewConsultActivityTest {

    @Test
    public void pendingConsultationsAreListed() {
        String me = TestApp.smsLogin("13800000072");
        // 章琴's consultation: the platform's group of her and the doctor, the platform's session length
        com.tencent.imsdk.v2.IMServerApi.createGroup("@PAD_o722", "p@722", null, "章琴", null, null, java.util.List.of(me));
        com.tencent.imsdk.v2.IMServerApi.createGroup("@PAD_o724", "p@724", null, "邹雨", null, null, java.util.List.of(me));
        BackendStandIn.put("dict:consultation-groble-setting", "{\"dictLabel\":\"session_time\",\"dictValue\":\"24\"}");
        BackendStandIn.put("consultOrder", "{\"patName\":\"窦明\",\"orderId\":\"o721\",\"type\":6,\"state\":\"1\",\"addTime\":0}");
        BackendStandIn.put("consultOrder", "{\"patName\":\"章琴\",\"orderId\":\"o722\",\"groupId\":\"@PAD_o722\",\"patNo\":\"p722\",\"uuid\":\"p@722\",\"type\":4,\"state\":\"1\",\"addTime\":0}");
        BackendStandIn.put("consultOrder", "{\"patName\":\"云飞\",\"orderId\":\"o723\",\"type\":4,\"state\":\"2\",\"addTime\":0}");
        BackendStandIn.put("consultOrder", "{\"patName\":\"邹雨\",\"orderId\":\"o724\",\"groupId\":\"@PAD_o724\",\"patNo\":\"p724\",\"uuid\":\"p@724\",\"type\":4,\"state\":\"1\",\"addTime\":0}");
        NewConsultActivity inbox = Robolectric.buildActivity(NewConsultActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(inbox, inbox.findViewById(R.id.tv_title_left)));
        assertTrue("the back, which only closes the screen, does not read 返回", TestApp.shows(inbox.findViewById(R.id.tv_title_left), "返回") && !TestApp.shows(inbox.findViewById(R.id.tv_title_left), "标题")); // NewConsultActivity.kt:91-94
        TestApp.tabsReadable(inbox.getWindow().getDecorView());
        RecyclerView rv = inbox.consultFrg.getView().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return TestApp.rows(rv.getAdapter()).contains("窦明") && TestApp.rows(rv.getAdapter()).contains("章琴"); }, 20000));
        assertFalse(TestApp.rows(rv.getAdapter()).contains("云飞"));
        assertFalse("a row's 接单 stands over the list", TestApp.outsideRows(inbox.consultFrg.getView(), R.id.btn_receive));

        // 章琴's 去回复 opens her consultation chat: 接诊, a reply, the doctor's opinion ends it, a session given runs
        TestApp.tap(rowOf(rv, "章琴").findViewById(R.id.btn_receive));
        com.gartero.chat.im.chat.GroupChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                TestApp.started(com.gartero.chat.im.chat.GroupChatActivity.class)).setup().get();
        com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView view = chat.chatFragment.chatLayout;
        assertTrue("no order bar", TestApp.waitUntil(() -> TestApp.shows(view.getTv_consult_status_text(), "等待接单"), 15000));
        TestApp.tap(view.getTv_consult_receive());
        assertTrue("not received", TestApp.waitUntil(() -> TestApp.shows(view.getTv_consult_status_text(), "咨询中") && view.getInputLayout().isShown(), 15000));
        view.getInputLayout().getInputText().setText("您好，请描述症状");
        java.util.ArrayList<android.view.View> send = new java.util.ArrayList<>();
        view.getInputLayout().findViewsWithText(send, "发送", android.view.View.FIND_VIEWS_WITH_TEXT);
        TestApp.tap(send.get(0));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(view.getMessageLayout(), "您好，请描述症状") && !view.getInputLayout().isFirstReplyToPatient(), 15000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the order checks the reply starts (its conversation event, ConsultGroupChatFragment.java:1877-1899, :843) are in before the opinion, so none answers after the opinion's own
        TestApp.tap(view.getTv_consult_suggestion());
        android.content.Intent opinion = TestApp.started(ConsultSuggestionActivity.class);
        ConsultSuggestionActivity suggest = Robolectric.buildActivity(ConsultSuggestionActivity.class, opinion).setup().get();
        ((android.widget.EditText) suggest.findViewById(R.id.et_impression)).setText("上呼吸道感染");
        ((android.widget.EditText) suggest.findViewById(R.id.et_suggestion)).setText("多饮水，注意休息");
        TestApp.tap(suggest.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(suggest::isFinishing, 15000));
        org.robolectric.Shadows.shadowOf(chat).receiveResult(opinion, android.app.Activity.RESULT_OK, null);
        assertTrue("not ended", TestApp.waitUntil(() -> TestApp.shows(view.getTv_consult_status_text(), "咨询已结束"), 15000));
        assertTrue(TestApp.card(view.getMessageLayout(), "多饮水，注意休息") instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ConsultSuggestionMsgHolder); // the opinion's card, in the chat still open
        TestApp.tap(view.getBtn_select_mdt_chat_msg());
        assertTrue("no session given", TestApp.waitUntil(() -> TestApp.shows(view.getTv_consult_status_text(), "会话中"), 15000));

        // 邹雨's consultation refused with a reason (拒绝): her chat shows 已拒绝
        assertTrue(TestApp.waitUntil(() -> TestApp.answered() && rowOf(TestApp.laidOut(rv), "邹雨") != null, 15000)); // the inbox's reload on the opinion sent (ConsultSuggestionActivity.kt:92, PendingConsultFragment.kt:199) is in
        TestApp.tap(rowOf(rv, "邹雨").findViewById(R.id.btn_receive));
        com.gartero.chat.im.chat.GroupChatActivity chat2 = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                TestApp.started(com.gartero.chat.im.chat.GroupChatActivity.class)).setup().get();
        com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView bar = chat2.chatFragment.chatLayout;
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(bar.getTv_consult_status_text(), "等待接单"), 15000));
        TestApp.tap(bar.getTv_consult_refuse());
        android.content.Intent reason = TestApp.started(com.gartero.chat.activity.patient.RefundFeeActivity.class);
        android.app.Activity refuse = Robolectric.buildActivity(com.gartero.chat.activity.patient.RefundFeeActivity.class, reason).setup().get();
        TestApp.tap(refuse.findViewById(R.id.rb_other));
        ((android.widget.EditText) refuse.findViewById(R.id.et_other)).setText("非本专业范围");
        TestApp.tap(refuse.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(refuse::isFinishing, 15000));
        org.robolectric.Shadows.shadowOf(chat2).receiveResult(reason, android.app.Activity.RESULT_OK, null);
        assertTrue("not refused", TestApp.waitUntil(() -> TestApp.shows(bar.getTv_consult_status_text(), "已拒绝"), 15000));

        // 全部 (as the points page opens it) lists them all
        com.gartero.chat.activity.consult.AllConsultActivity all = Robolectric.buildActivity(com.gartero.chat.activity.consult.AllConsultActivity.class).setup().get();
        RecyclerView every = all.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(every); String r = TestApp.rows(every.getAdapter()); return r.contains("窦明") && r.contains("章琴") && r.contains("云飞") && r.contains("邹雨"); }, 20000));
        assertFalse(TestApp.outsideRows(all.getWindow().getDecorView(), R.id.btn_receive));
        // its type filter's 直通电话 lists the direct calls (type 6) alone
        TestApp.tap(all.findViewById(R.id.tv_consult_type));
        TestApp.tap(row(all, "直通电话"));
        assertTrue("the filter lists other types", TestApp.waitUntil(() -> { TestApp.layOut(every); String r = TestApp.rows(every.getAdapter()); return r.contains("窦明") && !r.contains("章琴") && !r.contains("云飞"); }, 20000));
        assertTrue(TestApp.shows(every.findViewHolderForAdapterPosition(0).itemView, "直通电话"));
        // its status filter's 已拒绝 lists the refused alone
        com.gartero.chat.activity.consult.AllConsultActivity all2 = Robolectric.buildActivity(com.gartero.chat.activity.consult.AllConsultActivity.class).setup().get();
        RecyclerView refused = all2.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(refused); return TestApp.rows(refused.getAdapter()).contains("窦明"); }, 20000)); // the list is back before the filter is picked, as a user waits for it
        TestApp.tap(all2.findViewById(R.id.tv_order_type));
        TestApp.tap(row(all2, "已拒绝"));
        assertTrue("the refused are not listed", TestApp.waitUntil(() -> { TestApp.layOut(refused); String r = TestApp.rows(refused.getAdapter()); return r.contains("邹雨") && !r.contains("窦明") && !r.contains("章琴"); }, 20000));
    }

    @Test
    public void opinionClosesByItsBack() {
        TestApp.smsLogin("13800001072");
        android.content.Intent opinion = new android.content.Intent().putExtra("isGroup", false).putExtra("orderId", "o725"); // as a consultation's chat opens it
        ConsultSuggestionActivity suggest = Robolectric.buildActivity(ConsultSuggestionActivity.class, opinion).setup().get();
        TestApp.tap(suggest.findViewById(R.id.iv_btn_left));
        assertTrue("the back arrow does not close the opinion", suggest.isFinishing());
    }

    /** The shown row of the list that holds the name. */
    private static android.view.View rowOf(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (rv.findViewHolderForAdapterPosition(i) != null && TestApp.shows(rv.findViewHolderForAdapterPosition(i).itemView, name)) return rv.findViewHolderForAdapterPosition(i).itemView;
        return null;
    }

    /** The filter's row that shows the text (the filter is laid over the screen, or in a dialog). */
    private static android.view.View row(android.app.Activity screen, String text) {
        android.view.View[] found = new android.view.View[1];
        TestApp.waitUntil(() -> {
            java.util.List<android.view.View> roots = new java.util.ArrayList<>();
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
            roots.add(screen.getWindow().getDecorView());
            for (android.view.View r : roots) {
                android.view.View pop = popup(r);
                if (found[0] == null && pop != null) found[0] = row(pop, text);
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    private static android.view.View popup(android.view.View v) {
        if (v instanceof com.lxj.xpopup.impl.PartShadowPopupView && v.isShown()) return v; // the type or the status filter
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View p = popup(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    private static android.view.View row(android.view.View v, String text) {
        if (v.getParent() instanceof RecyclerView && TestApp.shows(v, text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View r = row(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }
}
