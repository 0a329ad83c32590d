/*
 * Seeds expert-sharing and invite records in BackendStandIn, then checks what the invite screens
 * derive from them. The first test reads the summary counts on InviteExpertV2Activity and
 * InvitePatientActivity. It opens both record lists and sorts each by income through the shared
 * sortByIncome/sortRow helpers. It then reads the self-scrolling expert ticker through row(). The
 * second test opens the screen with no shared experts and expects an adapter with no rows.
 */
package com.gartero.chat.activity.work;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Invite experts and patients: the experts others invited scroll by; the user's invited experts and patients are counted and listed (the patients under 查看记录). */
@RunWith(RobolectricTestRunner.class)
public class InviteExpertV2ActivityTest {

    @Test
    public void invitedExpertsScrollBy() {
        TestApp.smsLogin("13800000105");
        // The second record has an empty referrer title, so its ticker line shows no title after
        // 陈静.
        BackendStandIn.put("shareExpert", "{\"recommendRealName\":\"王强\",\"recommendHospTitleName\":\"主任医师\",\"realName\":\"刘洋\",\"hospTitleName\":\"主治医师\"}");
        BackendStandIn.put("shareExpert", "{\"recommendRealName\":\"陈静\",\"recommendHospTitleName\":\"\",\"realName\":\"周涛\",\"hospTitleName\":\"副主任医师\"}");

        String me = UserInfo.getInstance().getUuid();
        // share:invite records are the experts this user invited; share:link records further down
        // are the patients.
        BackendStandIn.put("share:invite", "{\"uuid\":\"" + me + "\",\"realName\":\"赵敏\",\"integral\":20,\"amount\":\"5.5\",\"addTime\":1700000000}");
        BackendStandIn.put("share:invite", "{\"uuid\":\"" + me + "\",\"realName\":\"钱坤\",\"integral\":30,\"amount\":\"4\",\"addTime\":1700000000}");
        BackendStandIn.put("share:link", "{\"uuid\":\"" + me + "\",\"realName\":\"孙莉\",\"nick_name\":\"孙莉\",\"integral\":10,\"amount\":\"2\"}");
        BackendStandIn.put("share:link", "{\"uuid\":\"" + me + "\",\"realName\":\"周婷\",\"nick_name\":\"周婷\",\"integral\":0,\"amount\":\"0\"}");

        InviteExpertV2Activity invite = Robolectric.buildActivity(InviteExpertV2Activity.class).setup().get();
        // Worked numbers: two invites give 2, integrals 20+30 give 50, amounts 5.5+4 give 9.50,
        // shown with two decimals.
        assertTrue("the stats are not shown", TestApp.waitUntil(() -> TestApp.shows(invite.findViewById(R.id.tv_ilink_num), "2")
                && TestApp.shows(invite.findViewById(R.id.tv_bean_num), "50") && TestApp.shows(invite.findViewById(R.id.tv_income), "9.50"), 5000));
        tap(invite.findViewById(R.id.tv_check_ilink_record));
        MyInvitedExpertActivity mine = Robolectric.buildActivity(MyInvitedExpertActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        RecyclerView invited = mine.findViewById(R.id.rv_recycler);
        assertTrue("the invited experts are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(invited));
            // The expert list must not pick up the link records, so 孙莉 must be absent.
            return shown.contains("赵敏") && shown.contains("钱坤") && !shown.contains("孙莉");
        }, 5000));
        sortByIncome(mine, invited, "赵敏", "钱坤"); // ￥5.5 above ￥4
        InvitePatientActivity patients = Robolectric.buildActivity(InvitePatientActivity.class).setup().get();
        // Patient income sums 2 and 0 and shows 2.00.
        assertTrue("the patient stats are not shown", TestApp.waitUntil(() -> TestApp.shows(patients.findViewById(R.id.tv_income), "2.00"), 5000));
        tap(patients.findViewById(R.id.tv_check_ilink_record)); // 查看记录
        MyilinkPatientActivity record = Robolectric.buildActivity(MyilinkPatientActivity.class, TestApp.started(MyilinkPatientActivity.class)).setup().get();
        RecyclerView registered = record.findViewById(R.id.rv_recycler);
        for (android.app.Activity list : new android.app.Activity[] {mine, record}) // one closes, the other opens the sort popup (MyInvitedExpertActivity.kt:137-146, MyilinkPatientActivity.kt:172-181)
            assertEquals("返回 排序", ((android.widget.TextView) list.findViewById(R.id.tv_title_left)).getText() + " " + ((android.widget.TextView) list.findViewById(R.id.tv_title_right)).getText());
        assertTrue("the registered patients are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(registered));
            return shown.contains("孙莉") && shown.contains("周婷") && !shown.contains("赵敏");
        }, 5000));
        sortByIncome(record, registered, "孙莉", "周婷"); // ￥2 above ￥0
        RecyclerView experts = invite.findViewById(R.id.rv_experts);
        assertTrue("the list got no experts", TestApp.waitUntil(() -> experts.getAdapter() != null, 5000));
        // The record seeded last comes first, and position 2 repeats position 0. The adapter
        // therefore reports more positions than the two records and wraps around them.
        assertTrue(row(experts, 0).contains("陈静邀请了周涛副主任医师"));
        assertTrue(row(experts, 1).contains("王强主任医师邀请了刘洋主治医师"));
        assertTrue(row(experts, 2).contains("陈静邀请了周涛副主任医师")); // the list loops
    }

    /** 排序 → 按收益从高到低 (type 1): the list's records all there, higher above lower. */
    static void sortByIncome(android.app.Activity list, RecyclerView rv, String higher, String lower) {
        // Opens the sort popup from the title bar's right text, then picks the income-descending
        // row.
        tap(list.findViewById(R.id.tv_title_right));
        tap(sortRow(list, "按收益从高到低"));
        assertTrue("the records are not all there by income", TestApp.waitUntil(() -> {
            String shown = TestApp.rows(rv.getAdapter());
            // indexOf >= 0 checks higher is present; the order check then needs higher before
            // lower in the adapter's row text.
            return shown.contains(lower) && shown.indexOf(higher) >= 0 && shown.indexOf(higher) < shown.indexOf(lower);
        }, 5000));
    }

    /** The sort popup's row that shows the text (the popup lies last over the screen's content, its list rv_recycler as the screen's own). */
    static android.view.View sortRow(android.app.Activity screen, String text) {
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        // Both the popup and the screen use the id rv_recycler. Searching only the last child of
        // content makes sure the popup's list is searched, not the screen's.
        return TestApp.row(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.rv_recycler), text);
    }

    /** The text of a row as the list binds it (the list scrolls by itself, so rows are bound here). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A holder is created and bound for the asked position directly, so the result does not
        // depend on which children the scrolling list has laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return TestApp.texts(holder.itemView);
    }

    /** Before anyone has invited an expert the list is empty: the screen opens with a list of no rows (InviteExpertLoopAdapter.kt:20-30). */
    @Test
    public void opensBeforeAnyExpertIsInvited() {
        // The same phone as the first test is used, but nothing is seeded here, so the ticker has
        // no records.
        TestApp.smsLogin("13800000105");
        InviteExpertV2Activity invite = Robolectric.buildActivity(InviteExpertV2Activity.class).setup().get();
        RecyclerView experts = invite.findViewById(R.id.rv_experts);
        assertTrue("the list got no adapter", TestApp.waitUntil(() -> experts.getAdapter() != null, 5000));
        assertEquals(0, TestApp.laidOut(experts).getChildCount());
    }
}
