package com.gartero.chat.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Organisation home: the page shows the organisation's name, its groups and its members, both on the screen. */
@RunWith(RobolectricTestRunner.class)
public class ZzDetailV2ActivityTest {

    @Test
    public void showsNameGroupsAndMembers() {
        TestApp.smsLogin("13800000026");
        // mani holds the introduction text that the popup must show later.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9201\",\"title\":\"心血管编委会\",\"mark\":\"3\",\"mani\":\"省级心血管专家编委会\"}");
        BackendStandIn.put("healthnoGroups", "{\"cycleId\":\"9201\",\"groupid\":\"@TGS#g1\",\"groupName\":\"编委一群\"}");
        BackendStandIn.put("healthnoGroups", "{\"cycleId\":\"9201\",\"groupid\":\"@TGS#g2\",\"groupName\":\"编委二群\"}");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9201\",\"uuid\":\"m-1\",\"nickName\":\"李雷\",\"isJoin\":1}");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9201\",\"uuid\":\"m-2\",\"nickName\":\"韩梅梅\",\"isJoin\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzDetailV2Activity.class)
                .putExtra("cycleId", "9201").putExtra("mark", "3");
        ZzDetailV2Activity page = Robolectric.buildActivity(ZzDetailV2Activity.class, intent).setup().get();
        // Both lists being set is the sign that loading finished; circle is read right after,
        // without a wait of its own.
        assertTrue("the organisation does not load", TestApp.waitUntil(() -> page.members != null && page.groups != null, 5000));
        assertEquals("心血管编委会", page.circle.getTitle());
        assertEquals(2, page.groups.size());
        assertEquals("韩梅梅", page.members.get(0).getNickName());
        // The member stored second comes first, so the list is expected in the reverse of the
        // order the members were stored.
        assertEquals("李雷", page.members.get(1).getNickName());
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.rv_mem);
        // Each row must be laid out, lie within the window and show the expected name, so both
        // members fit on the screen.
        assertTrue("the two members are not both on the screen", TestApp.waitUntil(() -> TestApp.laidOut(rows).getChildCount() == 2
                && TestApp.inWindow(rows.getChildAt(0), new android.graphics.Rect()) && TestApp.shows(rows.getChildAt(0), "韩梅梅")
                && TestApp.inWindow(rows.getChildAt(1), new android.graphics.Rect()) && TestApp.shows(rows.getChildAt(1), "李雷"), 5000));
        // btn_apply_dept must stay hidden on this page.
        assertFalse("申请, a department's offer, stands on the organisation's page", page.findViewById(R.id.btn_apply_dept).isShown());
        assertTrue("返回 takes the row", TestApp.wraps(page.findViewById(R.id.iv_back)));
        assertTrue("返回 or 更多 stands under 提交 and + 关注", TestApp.above(page.findViewById(R.id.btn_submit), page.findViewById(R.id.iv_back), page.findViewById(R.id.ib_more))
                && TestApp.above(page.findViewById(R.id.btn_subscribe), page.findViewById(R.id.iv_back)));
        android.graphics.Rect intro = new android.graphics.Rect(), submit = new android.graphics.Rect(), follow = new android.graphics.Rect();
        TestApp.tap(page.findViewById(R.id.tv_intro)); // the introduction, under neither 提交 (the join form) nor + 关注
        page.findViewById(R.id.tv_intro).getGlobalVisibleRect(intro);
        // getGlobalVisibleRect returns false for a view that is not visible, so a hidden button
        // never counts as overlapping the introduction.
        assertTrue("the introduction lies under 提交 or + 关注", !(page.findViewById(R.id.btn_submit).getGlobalVisibleRect(submit) && android.graphics.Rect.intersects(intro, submit))
                && !(page.findViewById(R.id.btn_subscribe).getGlobalVisibleRect(follow) && android.graphics.Rect.intersects(intro, follow)));
        // Robolectric's shadow of the application records the latest popup window shown, which
        // must be the introduction popup holding the mani text.
        android.widget.PopupWindow shown = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the introduction does not open", shown instanceof com.gartero.chat.widget.pop.PopZzIntro && TestApp.shows(shown.getContentView(), "省级心血管专家编委会"));
        assertTrue("返回 is drawn under the status bar", TestApp.belowStatusBar(page, page.findViewById(R.id.iv_back)));
    }
}
