/*
 * Walks the onboarding recommendations with three SMS-logged-in users: the last one logged in is
 * the user under test, and the other two are recommended as doctors. Two circles are put into
 * BackendStandIn. RecommendActivity lists them, the test checks their layout, ticks both and
 * submits. TjPersonActivity, started next, lists the doctors and submits them. FollowActivity's
 * FollowListFragment tabs are then indexed by their type field, so tab 0 can be checked for both
 * circles with circle 71's member and post counts, and tab 4 for both doctors.
 */
package com.gartero.chat.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.my.follow.FollowActivity;
import com.gartero.chat.activity.my.follow.FollowListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Recommended circles and people: the circles ticked are joined, the people recommended are followed, and both come back in the follows, the circles with their members and posts counted. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the follow + drawn
    public void tickedCirclesAndRecommendedPeopleAreFollowed() {
        // The strings smsLogin returns are used as the doctors' uuids below; the third smsLogin
        // leaves the session on 13800000660.
        String[] others = {TestApp.smsLogin("13800000661"), TestApp.smsLogin("13800000662")};
        TestApp.smsLogin("13800000660");
        BackendStandIn.put("cycles", "{\"cycleId\":\"71\",\"title\":\"心内科病例讨论\"}");
        BackendStandIn.put("cycles", "{\"cycleId\":\"72\",\"title\":\"儿科护理交流\"}");
        // Each doctor's realName is 医生 plus the first four characters of its uuid, the same prefix
        // used later to find that doctor's row.
        for (String uuid : others) BackendStandIn.put("recommendDoctor", "{\"uuid\":\"" + uuid + "\",\"realName\":\"医生" + uuid.substring(0, 4) + "\"}");

        RecommendActivity circles = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        RecyclerView row = circles.findViewById(R.id.rv_one);
        assertFalse("a 关闭 no code handles stands on the screen", TestApp.outsideRows(circles.getWindow().getDecorView(), R.id.iv_close));
        assertTrue("the skip to the people does not read 跳过", TestApp.shows(circles.findViewById(R.id.tv_pass), "跳过")); // RecommendActivity.kt:117
        assertTrue("no circle listed", TestApp.waitUntil(() -> TestApp.holds(row, "心内科病例讨论") && TestApp.holds(row, "儿科护理交流"), 20000));
        TestApp.layOut(row); // the circles stand right under 提交: the empty lists above them take no room
        // The two heights are summed, so the one assertion needs both rv_three and rv_two to
        // measure 0 px tall.
        assertEquals("the empty lists push the circles to the foot", 0, circles.findViewById(R.id.rv_three).getHeight() + circles.findViewById(R.id.rv_two).getHeight());
        View first = row.getChildAt(0), second = row.getChildAt(1); // the circles stand side by side in the line, each as wide as its words
        // The second item must share the first one's top, begin at or after the first one's right
        // edge and end within the list, which puts two circles on one line.
        assertTrue("one circle fills the line", second != null && second.isShown() && second.getTop() == first.getTop() && second.getLeft() >= first.getRight() && second.getRight() <= row.getWidth());
        android.widget.TextView name = TestApp.row(row, "儿科护理交流").findViewById(R.id.tv_title_item);
        // measureText gives the full title width in the view's own paint, so a narrower TextView
        // means the title is clipped.
        assertTrue("the circle's name is cut to the picture's width", name.getWidth() >= name.getPaint().measureText("儿科护理交流"));
        for (int i = 0; i < 2; i++) {
            // Scrolling to each position first gets its holder laid out, since
            // findViewHolderForAdapterPosition returns null for a position with no laid-out
            // holder.
            row.scrollToPosition(i);
            TestApp.tap(TestApp.laidOut(row).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ib_check));
        }
        TestApp.tap(circles.findViewById(R.id.btn_submit));
        assertTrue("the circles were not joined", TestApp.waitUntil(circles::isFinishing, 20000));

        // Submitting the circles must have started TjPersonActivity; its intent is replayed to
        // build that screen.
        Intent next = TestApp.started(TjPersonActivity.class);
        TjPersonActivity people = Robolectric.buildActivity(TjPersonActivity.class, next).setup().get();
        RecyclerView rv = people.findViewById(R.id.rv_recycle);
        assertTrue("no one recommended", TestApp.waitUntil(() -> TestApp.holds(TestApp.laidOut(rv), others[0]) && TestApp.holds(rv, others[1]), 20000));
        android.view.View follow = TestApp.row(rv, "医生" + others[0].substring(0, 4)).findViewById(R.id.iv_attent_item); // its white + on the purple
        // Compares the colour drawn at the view's centre with the colour near its top-left corner;
        // a contrast ratio of at least 3 means the plus stands out from its background.
        assertTrue("the follow + is white on white", androidx.core.graphics.ColorUtils.calculateContrast(TestApp.drawn(follow, 0.5f, 0.5f), TestApp.drawn(follow, 0.1f, 0.1f)) >= 3);
        TestApp.tap(people.findViewById(R.id.btn_submit));
        assertTrue("the people were not followed", TestApp.waitUntil(people::isFinishing, 20000));

        // These two records give circle 71 a second member and one post, which the follow tab is
        // expected to show as 2人 and one update in three days.
        BackendStandIn.put("cycleLikes", "{\"uuid\":\"" + others[0] + "\",\"cycleId\":\"71\"}"); // another member and a post of the circle
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"9601\",\"uuid\":\"" + others[0] + "\",\"newsInfo\":\"圈内病例\",\"cycleId\":\"71\"}");
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class).setup().get();
        FollowListFragment[] tabs = new FollowListFragment[5];
        // Fragments are slotted by their type field, so the array of 5 holds types 0 to 4; only
        // tabs 0 and 4 are read.
        for (Fragment f : follows.getSupportFragmentManager().getFragments())
            if (f instanceof FollowListFragment) tabs[((FollowListFragment) f).type] = (FollowListFragment) f;
        assertTrue("the follows are not listed", TestApp.waitUntil(() -> tabs[0].list.size() == 2 && tabs[4].list.size() == 2, 20000));
        // The circles are expected in the reverse of the order they were put, 72 before 71.
        assertEquals("儿科护理交流", tabs[0].list.get(0).optString("title"));
        assertEquals("心内科病例讨论", tabs[0].list.get(1).optString("title"));
        assertTrue("the circle's members and posts are not counted", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(tabs[0].getView().findViewById(R.id.rv_dynamic)), "2人   3日内1篇动态更新"), 20000));
        // The whole list is turned into one string, so each uuid only has to appear somewhere in
        // tab 4's entries.
        assertTrue(tabs[4].list.toString().contains(others[0]) && tabs[4].list.toString().contains(others[1]));
    }
}
