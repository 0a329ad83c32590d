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

/** J043 Join a group chat: another doctor opens a group by its id, sees its name and size, joins and its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupChatActivityTest {

    @Test
    public void aDoctorJoinsTheGroupOpened() {
        TestApp.smsLogin("13800000431");
        CreateGroupChatActivityTest.createPrivateGroup("心内科交流");
        String group = CreateGroupChatActivityTest.createPrivateGroup("影像读片群");

        TestApp.smsLogin("13800000432");
        JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class,
                new Intent().putExtra("group_id", group)).setup().get();
        TextView name = join.findViewById(R.id.tv_group_name);
        assertTrue("the group was not found", TestApp.waitUntil(() -> "影像读片群".contentEquals(name.getText()), 5000));
        assertEquals("此群已有1人", ((TextView) join.findViewById(R.id.tv_desc)).getText().toString());
        View button = join.findViewById(R.id.btn_join);
        assertTrue(button.isShown() && button.isEnabled());
        tap(button);

        Intent chat = TestApp.started(GroupChatActivity.class);
        assertNotNull("the group's chat did not open", chat);
        assertEquals(group, chat.getStringExtra("chatId"));
        boolean member = false;
        for (V2TIMGroupInfo g : CreateGroupChatActivityTest.joinedGroups()) member |= g.getGroupID().equals(group);
        assertTrue("not a member of the group", member);
    }
}
