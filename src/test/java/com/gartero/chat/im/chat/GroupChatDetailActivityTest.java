package com.gartero.chat.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.CreateGroupChatActivityTest;
import com.gartero.chat.activity.contact.JoinGroupChatActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J042 Group info: the owner opens a group that another doctor joined, sees its name and both members, and renames it. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailActivityTest {

    @Test
    public void ownerSeesTheGroupAndItsMembers() {
        String owner = TestApp.smsLogin("13800000421");
        String group = CreateGroupChatActivityTest.createPrivateGroup("随访小组");
        String member = TestApp.smsLogin("13800000422");
        JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class,
                new Intent().putExtra("group_id", group)).setup().get();
        TextView found = join.findViewById(R.id.tv_group_name);
        assertTrue(TestApp.waitUntil(() -> "随访小组".contentEquals(found.getText()), 5000));
        assertTrue(join.findViewById(R.id.btn_join).isShown());
        join.findViewById(R.id.btn_join).performClick();
        assertTrue(TestApp.waitUntil(join::isFinishing, 5000));

        TestApp.smsLogin("13800000421");
        GroupChatDetailActivity detail = Robolectric.buildActivity(GroupChatDetailActivity.class,
                new Intent().putExtra("groupId", group)).setup().get();
        TextView name = detail.findViewById(R.id.tv_group_name);
        assertTrue("the group is not shown", TestApp.waitUntil(() -> "随访小组".contentEquals(name.getText()), 5000));
        assertEquals("(2)", detail.tvMemNum.getText().toString());
        assertTrue(TestApp.waitUntil(() -> detail.memberAdapter != null && detail.members.size() >= 2, 5000));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < detail.members.size(); i++) ids.add(detail.members.get(i).getUserID());
        assertTrue(ids.contains(owner) && ids.contains(member));

        TestApp.waitUntil(() -> false, 300);
        name.performClick();
        detail.groupNameInput.setText("随访二组");
        detail.groupNameInput.getRootView().findViewById(R.id.tv_ok).performClick();
        assertTrue("the group was not renamed", TestApp.waitUntil(() -> "随访二组".contentEquals(name.getText()), 15000));
        GroupChatDetailActivity again = Robolectric.buildActivity(GroupChatDetailActivity.class,
                new Intent().putExtra("groupId", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.tv_group_name), "随访二组"), 15000));
    }
}
