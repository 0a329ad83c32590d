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

/** J043 Join a group chat: another doctor scans the group's 群二维码 from his home's 通讯录 tab (+ → 扫一扫), sees its name and size, joins and its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupChatActivityTest {

    @Test
    public void aDoctorJoinsTheGroupOpened() throws Exception {
        TestApp.smsLogin("13800000431");
        CreateGroupChatActivityTest.createPrivateGroup("心内科交流");
        String group = CreateGroupChatActivityTest.createPrivateGroup("影像读片群");

        com.gartero.chat.im.chat.GroupChatDetailActivity detail = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatDetailActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_group_name), "影像读片群"), 15000));
        tap(detail.findViewById(R.id.tv_group_qr)); // 群二维码
        String code = com.gartero.chat.activity.common.CustomCaptureActivityTest.read(Robolectric.buildActivity(com.gartero.chat.activity.common.QRCodeActivity.class,
                TestApp.started(com.gartero.chat.activity.common.QRCodeActivity.class)).setup().get());

        TestApp.smsLogin("13800000432"); // scans it from his 通讯录 tab
        TestApp.scanFromHome(Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get(), R.id.rb_book, code);
        JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class, TestApp.started(JoinGroupChatActivity.class)).setup().get();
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
