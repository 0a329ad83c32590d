package com.gartero.chat.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.chat.SetMyGroupNicknameActivity;
import com.gartero.chat.activity.contact.CreateGroupChatActivity;
import com.gartero.chat.activity.contact.CreateGroupChatByTypeActivity;
import com.gartero.chat.activity.contact.JoinGroupChatActivity;
import com.gartero.chat.activity.contact.SetGroupAdminActivity;
import com.tencent.imsdk.v2.IMServerApi;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/**
 * Group info: the owner of a collaboration group (协作群) turns its join audit off; another doctor joins and sets a group
 * nickname, which the reopened info page shows; the owner sees the group and both members, 管理设置 lists both, and renames it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailActivityTest {

    private static GroupChatDetailActivity open(String group) {
        return Robolectric.buildActivity(GroupChatDetailActivity.class, new Intent().putExtra("groupId", group)).setup().get();
    }

    @Test
    public void ownerSeesTheGroupAndItsMembers() {
        String owner = TestApp.smsLogin("13800000421");
        // the platform has approved the owner's hospital authentication
        BackendStandIn.put("auth", "{\"uuid\":\"" + owner + "\",\"authType\":\"1\",\"authStatus\":\"1\"}");
        CreateGroupChatActivity chooser = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> chooser.hasOtherAuth, 15000));
        TestApp.tap(chooser.findViewById(R.id.tv_other));
        CreateGroupChatByTypeActivity create = Robolectric.buildActivity(CreateGroupChatByTypeActivity.class,
                TestApp.started(CreateGroupChatByTypeActivity.class)).setup().get();
        create.etGroupName.setText("随访小组");
        com.gartero.chat.activity.contact.CreateGroupChatActivityTest.formTakesPress(); // the form takes one press a second
        TestApp.tap(create.findViewById(R.id.btn_submit));
        String group = TestApp.started(GroupChatActivity.class).getStringExtra("chatId");
        GroupChatDetailActivity audit = open(group);
        assertTrue("the join audit is not shown on", TestApp.waitUntil(() -> audit.scNeedAudit.isShown() && audit.scNeedAudit.isChecked(), 15000));
        assertTrue(TestApp.shows(audit.scNeedAudit, "入群审核") && TestApp.shows(audit.swPlaceTop, "置顶聊天") && TestApp.shows(audit.swTotalSilence, "全员禁言"));
        audit.scNeedAudit.setPressed(true); // a touch
        TestApp.tap(audit.scNeedAudit);
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // until the switch's request is back
        assertTrue(!audit.scNeedAudit.isChecked());

        String member = TestApp.smsLogin("13800000422");
        JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class,
                new Intent().putExtra("group_id", group)).setup().get();
        TextView found = join.findViewById(R.id.tv_group_name);
        assertTrue(TestApp.waitUntil(() -> "随访小组".contentEquals(found.getText()), 5000));
        TestApp.tap(join.findViewById(R.id.btn_join));
        assertTrue(TestApp.waitUntil(join::isFinishing, 5000));
        GroupChatDetailActivity mine = open(group);
        TextView nickname = mine.findViewById(R.id.tv_my_group_nickname);
        assertTrue(TestApp.waitUntil(() -> mine.members.size() >= 2, 15000));
        assertFalse("a member is offered 转让群主", mine.findViewById(R.id.tv_group_manger_transfer).isShown());
        TestApp.tap(nickname);
        SetMyGroupNicknameActivity setNick = Robolectric.buildActivity(SetMyGroupNicknameActivity.class,
                TestApp.started(SetMyGroupNicknameActivity.class)).setup().get();
        ((EditText) setNick.findViewById(R.id.et_nickname)).setText("王主任");
        TestApp.tap(setNick.findViewById(R.id.btn_save));
        assertTrue("the nickname was not saved", TestApp.waitUntil(setNick::isFinishing, 15000));
        GroupChatDetailActivity reopened = open(group);
        assertTrue("the nickname is not shown again", TestApp.waitUntil(() ->
                TestApp.shows(reopened.findViewById(R.id.tv_my_group_nickname), "王主任"), 15000));

        TestApp.smsLogin("13800000421");
        GroupChatDetailActivity detail = open(group);
        TextView name = detail.findViewById(R.id.tv_group_name);
        assertTrue("the group is not shown", TestApp.waitUntil(() -> "随访小组".contentEquals(name.getText()), 5000));
        assertEquals("(2)", detail.tvMemNum.getText().toString());
        assertTrue(TestApp.waitUntil(() -> detail.memberAdapter != null && detail.members.size() >= 2, 5000));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < detail.members.size(); i++) ids.add(detail.members.get(i).getUserID());
        assertTrue(ids.contains(owner) && ids.contains(member));
        assertTrue(detail.findViewById(R.id.tv_group_manger_transfer).isShown());

        // 管理设置: the members with their roles
        TestApp.tap(detail.findViewById(R.id.tv_admin_setting));
        SetGroupAdminActivity admins = Robolectric.buildActivity(SetGroupAdminActivity.class,
                TestApp.started(SetGroupAdminActivity.class)).setup().get();
        RecyclerView rows = admins.findViewById(R.id.rv_members);
        assertTrue("the members are not listed", TestApp.waitUntil(() -> rows.isShown() && TestApp.items(rows) == 2
                && TestApp.shows(TestApp.laidOut(rows), "群主"), 15000));
        assertTrue("the search box is not above the members", TestApp.above(rows, admins.findViewById(R.id.et_search)));

        TestApp.tap(name);
        assertEquals("请输入群名称", detail.groupNameInput.getHint().toString()); // the field shows its word (GroupChatDetailActivity.java:1401)
        detail.groupNameInput.setText("随访二组");
        TestApp.tap(detail.groupNameInput.getRootView().findViewById(R.id.tv_ok));
        assertTrue("the group was not renamed", TestApp.waitUntil(() -> "随访二组".contentEquals(name.getText()), 15000));
        GroupChatDetailActivity again = open(group);
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.tv_group_name), "随访二组"), 15000));
    }

    @Test
    public void ownerDissolvesAGroupWithoutType() {
        String owner = TestApp.smsLogin("13800000423");
        String group = IMServerApi.createGroup(owner, "Public", "病例讨论群", "", null, null); // no type mark (group_c1)
        GroupChatDetailActivity detail = open(group);
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(detail.btnExit, "解散群聊"), 15000));
        TestApp.tap(detail.btnExit);
        assertTrue("the group was not dissolved", TestApp.waitUntil(() ->
                IMServerApi.groups().stream().noneMatch(g -> group.equals(g.get("GroupId"))), 15000));
    }
}
