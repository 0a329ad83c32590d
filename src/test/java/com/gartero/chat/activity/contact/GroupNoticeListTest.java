/*
 * Drives the group notice screens end to end as the group's owner: it makes a team group, opens
 * the list from the info page, publishes 21 notices one by one through the create screen, and then
 * checks what the list loads. The first page holds 20 notices, newest first. The checks cover a
 * row's detail screen, the edit intent's extras, loading the 21st notice on scrolling, and
 * deleting a row. All checks read the list activity's `noticeList` and its RecyclerView's bound
 * holders.
 */
package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.JkhNoticeEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Group notices, opened from the group info page's 群公告 by the group's owner, as a list screen on the list adapter and the request library: notices published
 * through the create screen come back from the server page by page, bound into their rows with their author's name; a row click
 * opens that notice (its author named too), its edit button edits it, scrolling to the end loads the next page, and its delete
 * button deletes that notice.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeListTest {

    @Test
    public void publishedNoticesListPageByPage() {
        TestApp.smsLogin("13800000044");
        com.gartero.chat.activity.qa.QaActivityTest.realName("韩医生"); // the author's name the notices show
        // `teamGroup` first records an approved hospital authentication, which the chooser needs
        // before it offers the team group.
        String group = GroupDiskActivityTest.teamGroup("随访管理群");
        // the owner's group info page (it scrolls) opens the notices from 群公告
        com.gartero.chat.im.chat.GroupChatDetailActivity info = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatDetailActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(info.findViewById(R.id.tv_group_name), "随访管理群"), 15000));
        tap(info.findViewById(R.id.tv_group_notice));
        GroupNoticeActivity list = Robolectric.buildActivity(GroupNoticeActivity.class, TestApp.started(GroupNoticeActivity.class)).setup().get();
        assertTrue("the + stands under the notices", TestApp.above(list.findViewById(R.id.rv_recycle), list.findViewById(R.id.iv_add)));
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        // Once the first, empty load is over, the list shows its `tv_none` placeholder.
        assertTrue(TestApp.waitUntil(() -> !list.loading, 5000));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_none).getVisibility());

        // 21 is one page of 20 plus one, so the second page holds exactly notice 1.
        for (int i = 1; i <= 21; i++) { // one more than a page
            tap(list.findViewById(R.id.iv_add));
            // `getNextStartedActivity` consumes the intent, so each round builds its create screen
            // from the intent its own tap started.
            Intent started = shadowOf(list).getNextStartedActivity();
            GroupNoticeCreateActivity create = Robolectric.buildActivity(GroupNoticeCreateActivity.class, started).setup().get();
            ((EditText) create.findViewById(R.id.et_nickname)).setText("notice " + i);
            tap(create.findViewById(R.id.btn_save));
            // Waiting for each save to finish keeps the notices stored in order, with notice 1
            // oldest.
            assertTrue(TestApp.waitUntil(create::isFinishing, 5000));
        }
        // Delivers a single `RESULT_OK` against a create-screen intent, so the list reloads once
        // after all 21 saves.
        shadowOf(list).receiveResult(new Intent(list, GroupNoticeCreateActivity.class), Activity.RESULT_OK, null);
        // Newest first, the first page is notices 21 down to 2, so position 1 holds notice 20.
        assertTrue(TestApp.waitUntil(() -> list.noticeList.size() == 20 && rv.getChildCount() >= 2, 5000));
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals("notice 20", text(rv, 1, R.id.tv_content_item));
        assertEquals("编辑", text(rv, 1, R.id.tv_status_item));
        assertTrue(TestApp.shows(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name_item), "韩医生"));
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.del).getVisibility());

        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole notice entity under the `info` extra.
        assertEquals("notice 20", ((JkhNoticeEntity) detail.getSerializableExtra("info")).getInfo());
        GroupNoticeDetailActivity opened = Robolectric.buildActivity(GroupNoticeDetailActivity.class, detail).setup().get();
        assertTrue(TestApp.shows(opened.findViewById(R.id.tv_name), "韩医生"));
        org.junit.Assert.assertFalse(opened.findViewById(R.id.btn_submit).isShown()); // its 提交 does nothing

        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status_item));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupNoticeCreateActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent passes the text under `info` and the server id under `id`, both taken
        // from row 0 (notice 21).
        assertEquals("notice 21", edit.getStringExtra("info"));
        assertEquals(list.noticeList.get(0).getId(), edit.getStringExtra("id"));

        // Reaching the last row triggers loading the next page, which appends notice 1 at position
        // 20.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue("the next page was not loaded", TestApp.waitUntil(() -> list.noticeList.size() == 21, 8000));
        rv.scrollToPosition(20);
        // A holder only exists after the scroll has laid the row out, so the test waits for it
        // before reading.
        TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(20) != null, 2000);
        assertEquals("notice 1", text(rv, 20, R.id.tv_content_item));

        rv.scrollToPosition(0);
        TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null, 2000);
        // Deletes position 1 (notice 20) and confirms through the dialog's positive button.
        tap(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.del));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("the notice was not deleted", TestApp.waitUntil(() -> list.noticeList.size() == 20, 5000));
        // After the delete the count is back to 20, and notice 19 has moved up into position 1.
        assertEquals("notice 19", text(rv, 1, R.id.tv_content_item));
    }

    /**
     * Reads a bound row's text; it throws NullPointerException if the position is not laid out, so
     * callers scroll and wait first.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
