/*
 * Two Robolectric tests of the course screens. The first seeds 50 points and two 30-point courses
 * and checks CourseListActivity lists both. It buys the first row's course through its
 * CustomDialog, finds it under MyCourseActivity, posts two comments and finds them in the course's
 * comment tab. It then tries the second course with 20 points left and expects 积分不足. The second
 * test collects a course and checks that a fresh detail screen for the same Intent shows it
 * collected.
 */
package com.gartero.chat.activity.course;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** Courses: the courses given are listed, a row opens its course, bought there for its points it shows under my courses (begun just now), comments posted on a bought course come back in its comments, and a course costing more than the points left is refused. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @Test
    public void coursesListAndCommentsComeBack() {
        String me = TestApp.smsLogin("13800000100");
        // With jfAccount 50, one 30-point course fits: 50 − 30 leaves 20, which is less than the
        // second course's 30.
        BackendStandIn.put("account", "{\"uuid\":\"" + me + "\",\"account\":\"0\",\"jfAccount\":\"50\"}"); // the points the user has earned
        BackendStandIn.put("course", "{\"name\":\"高血压规范化诊疗\",\"disease\":\"高血压\",\"score\":\"30\",\"personNumber\":\"12\",\"addTime\":0}");
        // put returns the stored record; its id is turned into a String to compare with the
        // courseId extra of the Intent the row starts.
        String courseId = String.valueOf(BackendStandIn.put("course",
                "{\"name\":\"糖尿病足护理\",\"disease\":\"糖尿病\",\"score\":\"30\",\"personNumber\":\"8\",\"addTime\":0}").get("id"));

        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView rv = courses.findViewById(R.id.rv_recycler);
        assertTrue("the courses are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("高血压规范化诊疗") && shown.contains("糖尿病足护理");
        }, 5000));
        assertTrue("two backs, or the search under the courses", TestApp.above(rv, courses.findViewById(R.id.et_search)) && !courses.findViewById(R.id.iv_back).isShown());
        // The first row's Intent must carry the id of 糖尿病足护理, the second course put, not the
        // first.
        tap(TestApp.laidOut(rv).getChildAt(0));
        Intent opened = shadowOf(courses).getNextStartedActivity();
        assertEquals(courseId, opened.getStringExtra("courseId"));

        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, opened).setup().get();
        assertTrue("the course is not shown", TestApp.waitUntil(
                () -> "糖尿病足护理".contentEquals(((TextView) detail.findViewById(R.id.tv_course_title)).getText()), 5000));
        TestApp.tabsReadable(detail.getWindow().getDecorView()); // the course's tabs drawn readable
        assertTrue("the course's back or share takes the row", TestApp.wraps(detail.findViewById(R.id.iv_back)) && TestApp.wraps(detail.findViewById(R.id.iv_share)));
        TextView study = detail.findViewById(R.id.tv_study);
        // Before buying, the button reads 开始学习; after the dialog's positive button it must read
        // 继续学习.
        assertTrue(TestApp.waitUntil(() -> "开始学习".contentEquals(study.getText()), 5000));
        tap(study);
        // The latest dialog is checked until it is a CustomDialog, and then its positiveBn field
        // is tapped to confirm the purchase.
        assertTrue("no buy dialog", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        tap(((CustomDialog) ShadowDialog.getLatestDialog()).positiveBn);
        assertTrue("the course was not bought", TestApp.waitUntil(() -> "继续学习".contentEquals(study.getText()), 5000));
        MyCourseActivity my = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView mine = my.findViewById(R.id.rv_recycler);
        org.junit.Assert.assertFalse("我的学习 shows two backs", my.findViewById(R.id.iv_back).isShown()); // flow_back closes it (MyCourseActivity.kt:26-30)
        // My courses must show the bought course with 刚刚学习 and must not list the course that was
        // not bought.
        assertTrue("my courses do not list it", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(mine));
            return shown.contains("糖尿病足护理") && shown.contains("刚刚学习") && !shown.contains("高血压规范化诊疗");
        }, 5000));
        // The comment fragment is found among the detail's fragments, and then the title at index
        // 2 is selected by tapping its parent view.
        Fragment comments = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseCommentFragment).findFirst().get();
        tap((View) ((com.flyco.tablayout.SlidingTabLayout) detail.findViewById(R.id.tabLayout)).getTitleView(2).getParent()); // the 评论 tab
        for (String text : new String[]{"案例讲得清楚", "换药步骤很实用"}) {
            View write = comments.requireView().findViewById(R.id.btn_write_comment);
            assertTrue(write.isEnabled());
            // Clearing the started Intents first means peekNextStartedActivity reports only what
            // this pass's tap starts, so each pass opens its own form.
            shadowOf(detail).clearNextStartedActivities();
            tap(write);
            assertTrue(TestApp.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
            Intent post = shadowOf(detail).getNextStartedActivity();
            assertEquals(PostCourseCommentActivity.class.getName(), post.getComponent().getClassName());
            PostCourseCommentActivity form = Robolectric.buildActivity(PostCourseCommentActivity.class, post).setup().get();
            ((EditText) form.findViewById(R.id.et_content)).setText(text);
            tap(form.findViewById(R.id.btn_submit));
            // The form finishing marks the comment as posted; both comments are then looked for in
            // the same fragment's list.
            assertTrue("the comment was not posted", TestApp.waitUntil(form::isFinishing, 5000));
        }
        RecyclerView list = comments.requireView().findViewById(R.id.rv_recycler);
        assertTrue("the comments are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(list));
            return shown.contains("案例讲得清楚") && shown.contains("换药步骤很实用");
        }, 5000));

        // The course list is still alive, so its row 1 opens the other course, with 20 points left
        // after the first purchase.
        tap(TestApp.laidOut(rv).getChildAt(1)); // the other course, 30 points of the 20 left
        CourseDetailActivity other = Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(courses).getNextStartedActivity()).setup().get();
        TextView otherStudy = other.findViewById(R.id.tv_study);
        assertTrue(TestApp.waitUntil(() -> "开始学习".contentEquals(otherStudy.getText()), 5000));
        tap(otherStudy);
        assertTrue("no buy dialog", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        tap(((CustomDialog) ShadowDialog.getLatestDialog()).positiveBn);
        // The refusal is looked for among all the shown dialogs, not just the latest: a
        // CustomDialog still showing whose messageTv reads 积分不足.
        assertTrue("the purchase is not refused", TestApp.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CustomDialog
                && d.isShowing() && "积分不足".contentEquals(((CustomDialog) d).messageTv.getText())), 5000));
        // The button must still read 开始学习 after the refusal.
        assertEquals("开始学习", otherStudy.getText().toString());
    }

    /** A course collected on its screen shows as collected when the screen opens again. */
    @Test
    public void aCollectedCourseShowsCollectedAgain() {
        TestApp.smsLogin("13800001001");
        String courseId = String.valueOf(BackendStandIn.put("course",
                "{\"name\":\"慢阻肺康复训练\",\"disease\":\"慢阻肺\",\"score\":\"10\",\"personNumber\":\"5\",\"addTime\":0}").get("id"));
        // The same Intent builds both detail screens, so the second loads the same course anew.
        Intent open = new Intent().putExtra("courseId", courseId);
        TextView fav = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get().findViewById(R.id.tv_fav);
        tap(fav);
        assertTrue("the course is not collected", TestApp.waitUntil(() -> collected(fav), 5000));
        TextView again = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get().findViewById(R.id.tv_fav);
        assertTrue("the collected course shows uncollected", TestApp.waitUntil(() -> collected(again), 5000));
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable; it counts as collected only if it
     * exists and was made from ic_book_collected.
     */
    private static boolean collected(TextView fav) {
        android.graphics.drawable.Drawable top = fav.getCompoundDrawables()[1];
        return top != null && shadowOf(top).getCreatedFromResId() == R.drawable.ic_book_collected;
    }
}
