/*
 * Logs in by SMS, gives the backend one team under the key mdt:team, and runs
 * DiscussCreateActivityTest.discuss twice to create two discussions. It then opens the task list
 * and checks that both titles appear. On the first title's row it checks the team name, a square
 * icon, and readable badge text.
 */
package com.gartero.chat.activity.mdt;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** MDT task list: two discussions the doctor started in the discussion form are listed among the tasks, each row naming its team. */
@RunWith(RobolectricTestRunner.class)
public class DiscussListActivityTest {

    @Test
    public void startedDiscussionsAreListed() {
        TestApp.smsLogin("13800000751");
        // groupId 7601 matches the consultId that discuss() puts in its intent, so both
        // discussions belong to this team and each row can show its teamName.
        BackendStandIn.put("mdt:team", "{\"groupId\":\"7601\",\"teamName\":\"胸外MDT团队\"}");
        DiscussCreateActivityTest.discuss("疑难肺结节讨论");
        DiscussCreateActivityTest.discuss("纵隔肿物讨论");
        DiscussListActivity tasks = Robolectric.buildActivity(DiscussListActivity.class).setup().get();
        View pages = tasks.findViewById(R.id.vp_pager);
        TestApp.layOut(pages);
        TestApp.tabsReadable(pages.getRootView());
        assertTrue("the discussions are not listed", TestApp.waitUntil(() -> holds(pages, "疑难肺结节讨论") && holds(pages, "纵隔肿物讨论"), 15000));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        TestApp.layOut(pages);
        pages.findViewsWithText(found, "疑难肺结节讨论", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText returns the title's TextView, and its parent is taken as the row; only
        // the first match is used.
        View row = (View) found.get(0).getParent();
        android.widget.TextView open = row.findViewById(R.id.tv_public_item); // 公开 or 内部 on its badge
        assertTrue("the row does not name its team", TestApp.shows(row.findViewById(R.id.tv_name_item), "胸外MDT团队"));
        assertTrue("the team's icon is not a square", TestApp.square(row.findViewById(R.id.iv_two_item), 48));
        // 4.5 is the WCAG AA contrast ratio for normal text. The badge background must be a
        // GradientDrawable, or the cast throws before any contrast is measured.
        assertTrue(open.getText() + " can't be read", androidx.core.graphics.ColorUtils.calculateContrast(open.getCurrentTextColor(), ((android.graphics.drawable.GradientDrawable) open.getBackground()).getColor().getDefaultColor()) >= 4.5);
    }
}
