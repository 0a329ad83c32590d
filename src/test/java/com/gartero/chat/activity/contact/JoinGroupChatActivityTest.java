/*
 * Two Robolectric tests of joining and entering group chats. In the first, one doctor makes two
 * private groups and reads the second group's QR code. Another doctor then scans it from the home
 * screen's 通讯录 tab, joins from JoinGroupChatActivity and lands in GroupChatActivity, and his
 * membership is checked against the IM SDK's joined groups. The second makes two work groups whose
 * names share 心梗, searches for it, and opens one group's member list with 进入. It then checks that
 * list's header, the owner badge's contrast and a member row's 进入群聊.
 */
package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.im.chat.GroupChatActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Join a group chat: another doctor scans the group's 群二维码 from his home's 通讯录 tab (+ → 扫一扫), sees its name and size, joins and its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupChatActivityTest {

    @Test
    public void aDoctorJoinsTheGroupOpened() throws Exception {
        TestApp.smsLogin("13800000431");
        // The first group's id is dropped; everything after concerns only the second group, 影像读片群.
        CreateGroupChatActivityTest.createPrivateGroup("心内科交流");
        String group = CreateGroupChatActivityTest.createPrivateGroup("影像读片群");

        com.gartero.chat.im.chat.GroupChatDetailActivity detail = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatDetailActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_group_name), "影像读片群"), 15000));
        tap(detail.findViewById(R.id.tv_group_qr)); // 群二维码
        // The string read returns from the QRCodeActivity that tapping 群二维码 started is the code
        // the second doctor scans later.
        String code = com.gartero.chat.activity.common.CustomCaptureActivityTest.read(Robolectric.buildActivity(com.gartero.chat.activity.common.QRCodeActivity.class,
                TestApp.started(com.gartero.chat.activity.common.QRCodeActivity.class)).setup().get());

        TestApp.smsLogin("13800000432"); // scans it from his 通讯录 tab
        // scanFromHome gets the home activity, the 通讯录 radio button's id and the code; the join
        // screen is then built from the Intent TestApp.started returns.
        TestApp.scanFromHome(Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get(), R.id.rb_book, code);
        JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class, TestApp.started(JoinGroupChatActivity.class)).setup().get();
        TextView name = join.findViewById(R.id.tv_group_name);
        assertTrue("the group was not found", TestApp.waitUntil(() -> "影像读片群".contentEquals(name.getText()), 5000));
        // Only the creator belongs to the group before the join, hence 此群已有1人.
        assertEquals("此群已有1人", ((TextView) join.findViewById(R.id.tv_desc)).getText().toString());
        View button = join.findViewById(R.id.btn_join);
        assertTrue(button.isShown() && button.isEnabled());
        tap(button);

        // The join tap must start GroupChatActivity, carrying the group id under the chatId extra.
        Intent chat = TestApp.started(GroupChatActivity.class);
        assertNotNull("the group's chat did not open", chat);
        assertEquals(group, chat.getStringExtra("chatId"));
        boolean member = false;
        // Each joined group is checked and a match on the id is ORed in, so any single match sets
        // member to true.
        for (V2TIMGroupInfo g : CreateGroupChatActivityTest.joinedGroups()) member |= g.getGroupID().equals(group);
        assertTrue("not a member of the group", member);
    }

    /** A member finds the group by a word of its name (search → 搜索群聊) and its 进入 opens the member list: the group's name and its members. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the badge drawn as on a phone
    public void aMemberEntersTheGroupFound() {
        String owner = TestApp.smsLogin("13800000433");
        stub.backend.BackendStandIn.put("auth", "{\"uuid\":\"" + owner + "\",\"authType\":\"1\",\"authStatus\":\"1\"}"); // the platform approved his hospital
        for (String name : new String[] {"心梗协作群", "心梗随访群"}) CreateGroupChatActivityTest.createWorkGroup(name); // two 协作群, made as GroupNotificationActivityTest makes one
        com.gartero.chat.activity.common.SearchCommonActivity search = Robolectric.buildActivity(com.gartero.chat.activity.common.SearchCommonActivity.class).setup().get();
        android.widget.EditText input = search.findViewById(R.id.et_search);
        input.setText("心梗");
        // The search is fired through the editor's IME_ACTION_SEND action after the text is set.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        tap(search.findViewById(R.id.tv_type_group));
        com.gartero.chat.activity.common.SearchGroupActivity groups = Robolectric.buildActivity(com.gartero.chat.activity.common.SearchGroupActivity.class,
                TestApp.started(com.gartero.chat.activity.common.SearchGroupActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView found = groups.findViewById(R.id.rv_groups);
        // Both names contain 心梗, so both rows must be found before the 进入 on 心梗协作群 is used.
        assertTrue("the groups are not found", TestApp.waitUntil(() -> TestApp.row(found, "心梗随访群") != null && TestApp.row(found, "心梗协作群") != null, 15000));
        View enter = TestApp.row(found, "心梗协作群").findViewById(R.id.tv_opt);
        assertTrue(TestApp.shows(enter, "进入"));
        tap(enter);
        BusinessGroupMemberListActivity members = Robolectric.buildActivity(BusinessGroupMemberListActivity.class,
                TestApp.started(BusinessGroupMemberListActivity.class)).setup().get();
        // 1名成员 because the group's creator is its only member at this point.
        assertTrue("the member list does not show the group and its member", TestApp.waitUntil(() ->
                TestApp.shows(TestApp.laidOut(members.findViewById(R.id.rv_members)), "心梗协作群")
                && TestApp.shows(members.findViewById(R.id.rv_members), "1名成员"), 15000));
        // row finds the member row showing 群主, and that row's tv_group_title is the badge whose
        // contrast must reach at least 4.5.
        TextView badge = TestApp.row(members.findViewById(R.id.rv_members), "群主").findViewById(R.id.tv_group_title);
        assertTrue("群主 can't be read", TestApp.shows(badge, "群主") && TestApp.contrast(badge) >= 4.5);
        // above is given the member list and then the back button and title; the same assertion
        // also requires the list's own tv_in_group and tv_invite controls to be hidden.
        assertTrue("the back and title are not above the members, or the list's own 选择好友/邀请 show", TestApp.above(members.findViewById(R.id.rv_members), members.findViewById(R.id.iv_back),
                members.findViewById(R.id.tv_title)) && !members.findViewById(R.id.tv_in_group).isShown() && !members.findViewById(R.id.tv_invite).isShown());
        View member = TestApp.row(members.findViewById(R.id.rv_members), "进入群聊");
        // The row is found by its 进入群聊 text, and its iv_chat picture must not be shown.
        assertTrue("the member's row does not offer 进入群聊, or shows a picture that does nothing", member != null && !member.findViewById(R.id.iv_chat).isShown());
        // The last step taps the row's tv_in_group and then looks up the GroupChatActivity Intent
        // it starts.
        tap(member.findViewById(R.id.tv_in_group));
        TestApp.started(GroupChatActivity.class);
    }
}
