package com.gartero.chat.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Meeting lives: two meetings are published from a journal's live list, each with title, a time to come, link and cover; 直播日程 lists them not started and 精彩回放 not at all; the meeting search finds one by its title; a meeting's ⋯ sheet deletes it; a row reused for another live shows none of the other's date or organisation logo. */
@RunWith(RobolectricTestRunner.class)
public class LiveMeetingActivityTest {

    @Test
    public void publishedMeetingsAreFoundByTitle() {
        TestApp.smsLogin("13800000098");
        TestApp.allowMedia();
        // As the journal's manager opens its lives.
        MeetingLiveListActivity lives = Robolectric.buildActivity(MeetingLiveListActivity.class,
                new Intent().putExtra("cycleId", "98").putExtra("mark", "2")).setup().get();
        publish(lives, "心衰诊治进展研讨会");
        publish(lives, "肺癌筛查专家共识解读");

        LiveMeetingActivity meetings = Robolectric.buildActivity(LiveMeetingActivity.class).setup().get();
        TestApp.tabsReadable(meetings.getWindow().getDecorView());
        java.util.ArrayList<View> row = new java.util.ArrayList<>(); // the schedule row, found by its word
        meetings.getWindow().getDecorView().findViewsWithText(row, "直播日程", View.FIND_VIEWS_WITH_TEXT);
        TestApp.tap((View) row.get(0).getParent());
        // 直播日程 (meetstatus 1,2) lists them as not started (the trailer badge); 精彩回放 (3) does not list them
        RecyclerView schedule = Robolectric.buildActivity(LiveScheduleActivity.class, TestApp.started(LiveScheduleActivity.class)).setup().get().findViewById(R.id.rv_recycler);
        assertTrue("a meeting not begun is not listed as not started", TestApp.waitUntil(() -> TestApp.row(schedule, "心衰诊治进展研讨会") != null && shadowOf(((ImageView) TestApp.row(schedule, "心衰诊治进展研讨会").findViewById(R.id.iv_live_status)).getDrawable()).getCreatedFromResId() == R.drawable.ic_live_trailer_status, 20000));
        TestApp.tap(meetings.findViewById(R.id.constraint2));
        RecyclerView ended = Robolectric.buildActivity(LiveScheduleActivity.class, TestApp.started(LiveScheduleActivity.class)).setup().get().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(TestApp::answered, 20000));
        assertFalse("a meeting not begun is listed as ended", TestApp.holds(ended, "心衰诊治进展研讨会"));
        assertTrue("the search icon stands above the title and back", TestApp.above(meetings.findViewById(R.id.iv_right), meetings.findViewById(R.id.tv_title), meetings.findViewById(R.id.iv_back)));
        TestApp.tap(meetings.findViewById(R.id.iv_right));
        SearchMeetingLiveActivity search = Robolectric.buildActivity(SearchMeetingLiveActivity.class,
                TestApp.started(SearchMeetingLiveActivity.class)).setup().get();
        View list = search.findViewById(R.id.fl_container);
        assertTrue("the meetings are not listed", TestApp.waitUntil(() -> TestApp.holds(list, "肺癌筛查专家共识解读")
                && TestApp.holds(list, "心衰诊治进展研讨会"), 20000));
        ((EditText) search.findViewById(R.id.et_search)).setText("肺癌");
        assertTrue("the search does not find the one", TestApp.waitUntil(() -> TestApp.holds(list, "肺癌筛查专家共识解读")
                && !TestApp.holds(list, "心衰诊治进展研讨会"), 20000));

        // The manager's ⋯ on a meeting not yet begun offers 编辑 and 删除; 删除, confirmed, takes it off the list.
        RecyclerView rows = Robolectric.buildActivity(MeetingLiveListActivity.class, new Intent().putExtra("cycleId", "98").putExtra("mark", "2")).setup().get().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(rows, "肺癌筛查专家共识解读") != null, 20000));
        TestApp.tap(TestApp.row(rows, "肺癌筛查专家共识解读").findViewById(R.id.iv_more_action));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the sheet does not offer 编辑", TestApp.shows(sheet.findViewById(R.id.tv_edit), "编辑"));
        TestApp.tap(sheet.findViewById(R.id.tv_del));
        TestApp.tap(((com.gartero.chat.widget.CustomDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).positiveBn);
        assertTrue("not deleted", TestApp.waitUntil(() -> !TestApp.holds(rows, "肺癌筛查专家共识解读") && TestApp.holds(rows, "心衰诊治进展研讨会"), 20000));
    }

    @Test
    public void aLiveOfNoOrganisationShowsNoLogo() { // a card swiped into view keeps no other live's logo
        TestApp.smsLogin("13800000097");
        long start = System.currentTimeMillis() / 1000 + 86400; // to come: the strip lists it
        BackendStandIn.put("meeting:", "{\"title\":\"科室内部直播\",\"startTime\":" + start + "}"); // of no organisation; the strip's last (newest first)
        for (String title : new String[] {"学会年会直播", "指南解读直播", "病例讨论直播", "手术演示直播", "科普讲座直播"})
            BackendStandIn.put("meeting:", "{\"title\":\"" + title + "\",\"startTime\":" + start + ",\"orgs\":\"[{\\\"logo\\\":\\\"/files/society.png\\\"}]\"}");
        RecyclerView strip = Robolectric.buildActivity(LiveMeetingActivity.class).setup().get().findViewById(R.id.rv_live);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(strip, "科普讲座直播") != null, 20000));
        for (int i = 0; i < 5; i++) TestApp.laidOut(strip).scrollBy(strip.getWidth(), 0); // swiped along, card by card
        assertNull("another live's organisation logo", ((ImageView) TestApp.row(strip, "科室内部直播").findViewById(R.id.iv_org)).getDrawable());
    }

    @Test
    public void aDaysLaterLiveShowsNoOtherDate() { // the schedule dates a day's first live only; a reused row keeps no other's date
        TestApp.smsLogin("13800000096");
        long day = java.time.LocalDate.now().plusDays(3).atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        for (int d = 9; d >= 0; d--) for (int k = 1; k >= 0; k--) // two a day, at 10 and 11; listed newest first
            BackendStandIn.put("meeting:", "{\"title\":\"日程" + d + "-" + k + "\",\"startTime\":" + (day + d * 86400 + k * 3600) + "}");
        RecyclerView schedule = Robolectric.buildActivity(LiveScheduleActivity.class, new Intent().putExtra("type", "1")).setup().get().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(schedule, "日程0-0") != null, 20000));
        for (int i = 0; i < 30 && TestApp.row(schedule, "日程9-1") == null; i++) schedule.scrollBy(0, schedule.getHeight() / 3); // scrolled down to the last day
        assertTrue("the last day is not reached", TestApp.row(schedule, "日程9-1") != null);
        for (int i = 0; i < schedule.getChildCount(); i++) {
            View row = schedule.getChildAt(i);
            if (row.findViewById(R.id.tv_time_tv) != null && !row.findViewById(R.id.tv_time_tv).isShown()) // a day's second
                assertEquals("", ((TextView) row.findViewById(R.id.tv_time)).getText() + "" + ((TextView) row.findViewById(R.id.tv_week)).getText());
        }
    }

    private static void publish(MeetingLiveListActivity lives, String title) {
        TestApp.tap(lives.findViewById(R.id.iv_post));
        AddMeetingLiveActivity add = Robolectric.buildActivity(AddMeetingLiveActivity.class,
                TestApp.started(AddMeetingLiveActivity.class)).setup().get();
        View form = add.findViewById(R.id.vp_pager);
        View submit = add.findViewById(R.id.btn_submit);
        assertFalse("an empty form can be published", submit.isEnabled());
        assertTrue("the form is shown twice", add.findViewById(R.id.et_title) == form.findViewById(R.id.et_title) && form.findViewById(R.id.btn_submit) == null);
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_link)).setText("https://meeting.example/" + title.length());
        TestApp.tap(form.findViewById(R.id.select_time));
        com.gartero.chat.activity.tuilive.LiveCenterActivityTest.pickLaterYear(add); // a start to come
        RecyclerView cover = form.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(cover).getChildCount() == 1, 20000));
        TestApp.tap(cover.getChildAt(0).findViewById(R.id.iv_publich_add));
        assertTrue("no cover", TestApp.waitUntil(submit::isEnabled, 20000));
        TestApp.tap(submit);
        assertTrue("not published", TestApp.waitUntil(add::isFinishing, 20000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
