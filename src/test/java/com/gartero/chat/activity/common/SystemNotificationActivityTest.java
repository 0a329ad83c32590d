/*
 * Seeds three server notices, two of type "1" and one of type "2", then opens the notice screen
 * for type 1. It checks the screen's title, that only the two type-1 notices are listed with the
 * last one put shown first, and that a row passes its notice's id to the detail screen. It then
 * sends two custom IM messages from "administrator" before the conversation list is first built.
 * The list must show them as a single row holding the later one.
 */
package com.gartero.chat.activity.common;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.CreateGroupChatActivityTest;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** System notices: the server's notices of the type opened are listed; a row opens that notice; notices sent as messages before the messages list loads show as one conversation. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationActivityTest {

    @Test
    public void noticesOfTheTypeAreListedAndOpen() {
        // The returned user id is the recipient of the two IM notices sent further down.
        String me = TestApp.smsLogin("13800000501");
        // All three notices share this one addTime, so the order expected below does not come from
        // their times differing.
        long now = System.currentTimeMillis();
        // A type-2 notice that the type-1 screen must leave out; the item count of three checked
        // below would be four if it slipped in.
        BackendStandIn.put("sysinfo", "{\"type\":\"2\",\"towhere\":\"3\",\"title\":\"关注提醒\",\"content\":\"有人关注了您\",\"addTime\":" + now + "}");
        // The returned map is kept because its "id" is what the detail screen must receive as
        // noticeId.
        Map<String, Object> first = BackendStandIn.put("sysinfo", "{\"type\":\"1\",\"towhere\":\"3\",\"title\":\"系统维护\",\"content\":\"今晚维护\",\"addTime\":" + now + "}");
        BackendStandIn.put("sysinfo", "{\"type\":\"1\",\"towhere\":\"3\",\"title\":\"版本更新\",\"content\":\"新版本上线\",\"addTime\":" + now + "}");

        SystemNotificationActivity screen = Robolectric.buildActivity(SystemNotificationActivity.class,
                new Intent().putExtra("noticeType", 1)).setup().get();
        assertEquals("系统通知", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TestApp.tabsReadable(screen.getWindow().getDecorView());
        RecyclerView rv = screen.findViewById(R.id.rv_notice);
        // Waiting for position 1, not 0, means both notice rows are bound; a partly loaded list
        // could already have a row at 0.
        assertTrue("the notices are not listed", TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals(2 + 1, rv.getAdapter().getItemCount()); // two notices and the footer
        assertEquals("版本更新", title(rv, 0));
        assertEquals("系统维护", title(rv, 1));

        // Position 1 holds 系统维护, the notice kept as first, so the detail intent must carry first's
        // id.
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = TestApp.started(AnnouncementNoticeDetailActivity.class);
        // The map value is an Object, so it is turned into a string to match the string extra.
        assertEquals(String.valueOf(first.get("id")), detail.getStringExtra("noticeId"));

        // two notices the platform sends as messages just before the messages list first loads show as the one conversation
        com.tencent.imsdk.v2.IMServerApi.sendCustom("administrator", me, "{\"businessID\":\"notice\"}", "关注提醒", "");
        com.tencent.imsdk.v2.IMServerApi.sendCustom("administrator", me, "{\"businessID\":\"notice\"}", "系统维护", "");
        // The conversation list is built only after both sends, so both notices are already
        // waiting when it first loads.
        com.gartero.chat.im.conversation.ConversationActivity list = Robolectric.buildActivity(com.gartero.chat.im.conversation.ConversationActivity.class).setup().get();
        RecyclerView rows = list.listFragment.conversationLayout.getConversationList();
        assertTrue(TestApp.waitUntil(() -> rows.getChildCount() > 0, 5000));
        // The single row shows the later text, which proves the second notice joined the same
        // conversation rather than being lost.
        assertTrue("the second notice is not in", TestApp.waitUntil(() -> TestApp.shows(rows.getChildAt(0), "系统维护"), 5000)); // the list holds both notices
        assertEquals("the conversation shows more than once", 1, rows.getChildCount());
    }

    /**
     * Reads the bound holder at the position. It throws if that row is not bound yet, so it is
     * called only after the waits above.
     */
    private static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title_item)).getText().toString();
    }
}
