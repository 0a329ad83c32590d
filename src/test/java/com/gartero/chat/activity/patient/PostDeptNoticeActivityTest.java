/*
 * Tests the department-notice flow by building each screen from the intent the previous one
 * started, never launching it for real. post writes one notice and treats the screen finishing as
 * success. attach passes a hand-made disk file back through an activity result. notice walks from
 * the post screen to the record list and opens the detail of its top row. Every check of stored
 * notices goes through that record, which lists the newest notice first, so the order of posting
 * decides which row each test reads.
 */
package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Department notices: two posted notices come back in the notice record, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PostDeptNoticeActivityTest {

    /**
     * A fresh post screen is built on each call, so the fields and the button state start empty.
     * The submit button must stay disabled until both the title and the content are set. The
     * finished activity is returned so that the caller can drain the intents it started.
     */
    private static PostDeptNoticeActivity post(String title, String content) {
        PostDeptNoticeActivity post = Robolectric.buildActivity(PostDeptNoticeActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(post, post.findViewById(R.id.tv_title)));
        View submit = post.findViewById(R.id.btn_submit);
        assertFalse("submit is enabled before a title and content", submit.isEnabled());
        ((EditText) post.findViewById(R.id.et_notice_title)).setText(title);
        ((EditText) post.findViewById(R.id.et_content)).setText(content);
        assertTrue(submit.isShown() && submit.isEnabled());
        tap(submit);
        // Only the finishing of the screen shows that the post went through. The wait is asserted,
        // so a post that never finishes fails the test once the 20000 ms bound passes.
        assertTrue(TestApp.waitUntil(post::isFinishing, 20000));
        return post;
    }

    @Test
    public void postedNoticesAreInTheRecord() {
        TestApp.smsLogin("13800000062");
        // The notices are posted in this order, so the record should hold 值班安排 at position 0 and
        // 门诊调整 at position 1.
        post("门诊调整", "本周五下午停诊");
        PostDeptNoticeActivity post = post("值班安排", "周末由王医生值班");

        // The started-intent queue is emptied so that the next getNextStartedActivity returns the
        // intent that the record button starts.
        while (shadowOf(post).getNextStartedActivity() != null) { }
        post = Robolectric.buildActivity(PostDeptNoticeActivity.class).setup().get();
        tap(post.findViewById(R.id.tv_right));
        Intent open = shadowOf(post).getNextStartedActivity();
        assertEquals(PersonalNoticeRecordActivity.class.getName(), open.getComponent().getClassName());
        PersonalNoticeRecordActivity record = Robolectric.buildActivity(PersonalNoticeRecordActivity.class, open).setup().get();
        RecyclerView rv = record.findViewById(R.id.rv_recycler);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet, so the
        // wait also needs row 1's holder before the taps below.
        assertTrue(TestApp.waitUntil(() -> TestApp.items(rv) == 2 && rv.findViewHolderForAdapterPosition(1) != null, 20000));
        org.junit.Assert.assertFalse("a row's 置顶 stands over the list", TestApp.outsideRows(record.getWindow().getDecorView(), R.id.tv_sticky_top));
        assertEquals("周末由王医生值班", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());

        // Row 1 is the earlier notice. Its detail must show that notice's title and content, and
        // the phone the test logged in with as the poster.
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(DeptNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        DeptNoticeDetailActivity shown = Robolectric.buildActivity(DeptNoticeDetailActivity.class, detail).setup().get();
        assertEquals("门诊调整", ((TextView) shown.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals("本周五下午停诊", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("发布人：13800000062", ((TextView) shown.findViewById(R.id.tv_post_author)).getText().toString());
    }

    /** A notice edited from its detail keeps the file it was posted with when another file is added from the disk (PostDeptNoticeActivity.kt:252-254). */
    @Test
    public void editedNoticeKeepsItsFiles() {
        // One file (id 1) is attached before the first submit. A second file (id 2) is added while
        // editing, and the detail reloaded afterwards must list both files.
        TestApp.smsLogin("13800000062");
        PostDeptNoticeActivity post = Robolectric.buildActivity(PostDeptNoticeActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.et_notice_title)).setText("排班表");
        ((EditText) post.findViewById(R.id.et_content)).setText("见附件");
        attach(post, "一月排班.pdf", 1);
        tap(post.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(post::isFinishing, 20000));

        DeptNoticeDetailActivity detail = notice();
        tap(detail.findViewById(R.id.btn_edit));
        // The edit button starts its screen for a result, so the intent is read through
        // getNextStartedActivityForResult.
        PostDeptNoticeActivity edit = Robolectric.buildActivity(PostDeptNoticeActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        attach(edit, "二月排班.pdf", 2);
        tap(edit.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(edit::isFinishing, 20000));

        // notice() goes through the record again, so this detail is loaded after the edit.
        RecyclerView files = notice().findViewById(R.id.rv_files);
        assertEquals(2, TestApp.items(files));
        assertTrue(TestApp.shows(TestApp.laidOut(files), "一月排班.pdf") && TestApp.shows(files, "二月排班.pdf"));
    }

    /** Adds a file picked from the group disk (网盘) to the notice being written. */
    private static void attach(PostDeptNoticeActivity post, String name, int id) {
        tap(post.findViewById(R.id.tv_add_file));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_social));
        Intent disk = shadowOf(post).getNextStartedActivityForResult().intent;
        // The disk screen itself is skipped. One FileRecord with the given id and name goes back
        // under "list" with RESULT_OK, as if it had been picked there, and the distinct ids keep
        // the two files apart.
        app.clinic.FileRecord file = new app.clinic.FileRecord();
        file.setId(id);
        file.setOrgialName(name);
        file.setSizeShow("12KB");
        file.setDownUrl("https://files.example.com/" + id + ".pdf");
        shadowOf(post).receiveResult(disk, android.app.Activity.RESULT_OK, new Intent().putExtra("list", new java.util.ArrayList<>(java.util.List.of(file))));
    }

    /** The newest notice of the record, opened from it. */
    private static DeptNoticeDetailActivity notice() {
        // A new post screen is built only to reach its record button. Row 0, the newest notice, is
        // tapped once its view holder exists.
        PostDeptNoticeActivity post = Robolectric.buildActivity(PostDeptNoticeActivity.class).setup().get();
        tap(post.findViewById(R.id.tv_right));
        PersonalNoticeRecordActivity record = Robolectric.buildActivity(PersonalNoticeRecordActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        RecyclerView rv = record.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> TestApp.items(rv) > 0 && rv.findViewHolderForAdapterPosition(0) != null, 20000));
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        return Robolectric.buildActivity(DeptNoticeDetailActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
    }
}
