/*
 * Logs in and puts three events into BackendStandIn with states 5, 6 and 3. The user signs up to
 * each, and a second sign-up is added to the state 5 event. ActivityForMeActivity is expected to
 * list the first two events as ongoing and the state 3 event as finished, with sign-up counts of 2
 * and 1. Tapping a finished row must start a page whose title and url carry that event's title and
 * number.
 */
package com.gartero.chat.activity.activities;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** My events: the events the user signed up for show as ongoing or finished with their sign-ups counted, and a row opens its event page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityForMeActivityTest {

    @Test
    public void signedUpEventsAreListed() {
        TestApp.smsLogin("13800000102");
        String me = UserInfo.getInstance().getUuid();
        // Each pair is a title and a state, and the state also forms the event number: 春季学术沙龙 with
        // state 3 becomes N3, which the url is checked for at the end.
        for (String[] e : new String[][]{{"心衰义诊周", "5"}, {"基层医生培训", "6"}, {"春季学术沙龙", "3"}}) {
            Map<String, Object> event = BackendStandIn.put("dema", "{\"title\":\"" + e[0] + "\",\"state\":\"" + e[1]
                    + "\",\"no\":\"N" + e[1] + "\",\"startTime\":1760000000,\"endTime\":1760600000,\"addTime\":1750000000}");
            // The id returned by BackendStandIn.put for the event ties this sign-up to it.
            BackendStandIn.put("dema:apply", "{\"uuid\":\"" + me + "\",\"demaId\":" + event.get("id") + "}");
            // Only the state 5 event gets a second sign-up, so 心衰义诊周 should read 已报名：2人 and 基层医生培训
            // should read 已报名：1人.
            if (e[1].equals("5")) BackendStandIn.put("dema:apply", "{\"uuid\":\"other-102\",\"demaId\":" + event.get("id") + "}"); // another doctor signed up too
        }

        ActivityForMeActivity mine = Robolectric.buildActivity(ActivityForMeActivity.class).setup().get();
        RecyclerView ongoing = mine.findViewById(R.id.rv_activity_ing);
        RecyclerView finished = mine.findViewById(R.id.rv_activity_finish);
        // Both adapters being set is taken as the sign that both lists have loaded.
        assertTrue("the events are not listed", TestApp.waitUntil(() -> ongoing.getAdapter() != null && finished.getAdapter() != null, 5000));
        String shownOngoing = TestApp.texts(TestApp.laidOut(ongoing));
        assertTrue(shownOngoing.contains("心衰义诊周") && shownOngoing.contains("基层医生培训"));
        assertTrue("the sign-ups are not counted", shownOngoing.contains("已报名：2人") && shownOngoing.contains("已报名：1人"));
        assertTrue(TestApp.texts(TestApp.laidOut(finished)).contains("春季学术沙龙"));
        assertTrue("the lists' headings do not name them", TestApp.shows(mine.findViewById(R.id.tv_tag_1), "进行中") && TestApp.shows(mine.findViewById(R.id.tv_tag_2), "已结束"));
        assertTrue("the events stand outside the page's scroll", TestApp.holds(mine.findViewById(R.id.nestedScrollView), "春季学术沙龙"));
        assertTrue("the back stands under the events", TestApp.above(ongoing, mine.findViewById(R.id.imgBack)));

        // Clearing first makes sure the intent read after the tap is the one the row started.
        shadowOf(mine).clearNextStartedActivities();
        tap(finished.getChildAt(0));
        Intent page = shadowOf(mine).getNextStartedActivity();
        assertEquals("春季学术沙龙", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("no=N3"));
    }
}
