/*
 * Drives a collaboration group's join requests end to end under Robolectric. The owner logs in,
 * gets an approved hospital authentication and creates a work group. Two other doctors each log in
 * and send a join request from JoinGroupChatActivity. Back as the owner, the test waits for both
 * requests in GroupNotificationActivity, agrees to one in its detail, and from the other's detail
 * opens the member list. Each later screen is built from the Intent the screen before it started,
 * so the order of taps and builds matters.
 */
package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Group notifications: two doctors ask to join a collaboration group (公务群); its owner sees both requests, agrees to one, and the group's name on a request opens its member list. */
@RunWith(RobolectricTestRunner.class)
public class GroupNotificationActivityTest {

    @Test
    public void joinRequestsReachTheOwner() {
        // The uuid smsLogin returns keys the auth record, and that record is put before
        // createWorkGroup runs as this owner.
        String owner = TestApp.smsLogin("13800000451");
        // the platform has approved the owner's hospital authentication
        BackendStandIn.put("auth", "{\"uuid\":\"" + owner + "\",\"authType\":\"1\",\"authStatus\":\"1\"}");
        String group = CreateGroupChatActivityTest.createWorkGroup("协作病例群");

        // The array starts with phone numbers, and each slot is overwritten with the uuid that
        // login returns, so the request list is later searched for uuids, not numbers.
        String[] asking = {"13800000452", "13800000453"};
        for (int i = 0; i < 2; i++) {
            asking[i] = TestApp.smsLogin(asking[i]);
            JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class,
                    new Intent().putExtra("group_id", group)).setup().get();
            assertTrue(TestApp.waitUntil(() -> TestApp.shows(join.findViewById(R.id.tv_group_name), "协作病例群"), 15000));
            tap(join.findViewById(R.id.btn_join));
            // The join screen finishing, together with the toast text, is what marks this request
            // as sent.
            assertTrue(TestApp.waitUntil(join::isFinishing, 15000));
            assertEquals("加群请求已发送", ShadowToast.getTextOfLatestToast());
        }

        // Logging in again with the first number switches back to the owner; the returned uuid is
        // not needed, since owner already holds it.
        TestApp.smsLogin("13800000451");
        GroupNotificationActivity notices = Robolectric.buildActivity(GroupNotificationActivity.class).setup().get();
        // The condition needs the activity's adapter field set and both requesters' uuids
        // somewhere under the content view.
        assertTrue("the requests are not listed", TestApp.waitUntil(() -> notices.adapter != null
                && TestApp.holds(notices.findViewById(android.R.id.content), asking[0])
                && TestApp.holds(notices.findViewById(android.R.id.content), asking[1]), 15000));

        // 同意 on one request's 群通知 detail; on the other's, the group's name opens its member list: the group and its two members
        androidx.recyclerview.widget.RecyclerView requests = notices.findViewById(R.id.rv_notice);
        // The list is laid out before getChildAt so it has rows; row 0 is the request that is
        // agreed to.
        tap(TestApp.laidOut(requests).getChildAt(0));
        GroupNotificationDetailActivity agreed = Robolectric.buildActivity(GroupNotificationDetailActivity.class,
                TestApp.startedForResult(notices, GroupNotificationDetailActivity.class)).setup().get();
        tap(agreed.findViewById(R.id.btn_agree));
        assertTrue(TestApp.waitUntil(agreed::isFinishing, 15000));
        // After the first detail finishes, the list is laid out again and row 1, the other
        // request, is opened without agreeing.
        tap(TestApp.laidOut(requests).getChildAt(1));
        GroupNotificationDetailActivity detail = Robolectric.buildActivity(GroupNotificationDetailActivity.class,
                TestApp.startedForResult(notices, GroupNotificationDetailActivity.class)).setup().get();
        assertTrue(TestApp.shows(detail.findViewById(R.id.tv_group_name), "协作病例群"));
        tap(detail.findViewById(R.id.tv_group_name));
        BusinessGroupMemberListActivity members = Robolectric.buildActivity(BusinessGroupMemberListActivity.class,
                TestApp.started(BusinessGroupMemberListActivity.class)).setup().get();
        // With one of the two requests agreed, 2名成员 counts the owner plus the one admitted member.
        assertTrue("the member list does not show the group and its members", TestApp.waitUntil(() ->
                TestApp.shows(TestApp.laidOut(members.findViewById(R.id.rv_members)), "协作病例群")
                && TestApp.shows(members.findViewById(R.id.rv_members), "2名成员"), 15000));
    }
}
