package com.gartero.chat.im.chat;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.CreateGroupChatActivityTest;
import com.gartero.chat.activity.contact.GroupNoticeActivity;
import com.gartero.chat.activity.contact.GroupNoticeCreateActivity;
import com.gartero.chat.activity.contact.JoinGroupChatActivity;
import com.gartero.chat.utils.ChatUiUtils;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Group chat: a member who joined opens the group's chat, sees the owner's latest notice on top and replies; the owner's chat shows both texts. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    private static void send(GroupChatActivity chat, String text) {
        chat.chatFragment.chatLayout.getInputLayout().getInputText().setText(text);
        ArrayList<View> send = new ArrayList<>();
        chat.chatFragment.chatLayout.getInputLayout().findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
        tap(send.get(0));
        assertTrue("not shown as sent", TestApp.waitUntil(() -> TestApp.shows(chat.chatFragment.chatLayout.getMessageLayout(), text), 15000));
    }

    @Test
    public void memberSeesNoticeAndMessages() {
        TestApp.smsLogin("13800000401");
        String group = CreateGroupChatActivityTest.createPrivateGroup("会诊讨论群");
        GroupNoticeActivity notices = Robolectric.buildActivity(GroupNoticeActivity.class,
                new Intent().putExtra("groupID", group).putExtra("manager", true)).setup().get();
        for (String text : new String[]{"周三会诊改期", "明早八点查房"}) {
            tap(notices.findViewById(R.id.iv_add));
            GroupNoticeCreateActivity create = Robolectric.buildActivity(GroupNoticeCreateActivity.class,
                    shadowOf(notices).getNextStartedActivity()).setup().get();
            ((EditText) create.findViewById(R.id.et_nickname)).setText(text);
            tap(create.findViewById(R.id.btn_save));
            assertTrue(TestApp.waitUntil(create::isFinishing, 15000));
        }
        ChatUiUtils.openGroupChat(group, notices);
        GroupChatActivity mine = Robolectric.buildActivity(GroupChatActivity.class,
                TestApp.started(GroupChatActivity.class)).setup().get();
        TestApp.waitUntil(() -> mine.chatFragment != null && mine.chatFragment.chatLayout != null, 15000);
        send(mine, "请大家准备病例");

        TestApp.smsLogin("13800000402");
        JoinGroupChatActivity join = Robolectric.buildActivity(JoinGroupChatActivity.class,
                new Intent().putExtra("group_id", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(join.findViewById(R.id.tv_group_name), "会诊讨论群"), 15000));
        tap(join.findViewById(R.id.btn_join));
        Intent open = TestApp.started(GroupChatActivity.class);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, open).setup().get();
        TestApp.waitUntil(() -> chat.chatFragment != null && chat.chatFragment.chatLayout != null, 15000);
        assertTrue("the latest notice is not on top", TestApp.waitUntil(() -> chat.chatFragment.chatLayout.getChatTopNoticeLayout().isShown()
                && "明早八点查房".contentEquals(chat.chatFragment.chatLayout.getTvNotice().getText()), 15000));
        send(chat, "收到");

        TestApp.smsLogin("13800000401");
        ChatUiUtils.openGroupChat(group, notices);
        GroupChatActivity again = Robolectric.buildActivity(GroupChatActivity.class,
                TestApp.started(GroupChatActivity.class)).setup().get();
        assertTrue("the member's reply is not shown", TestApp.waitUntil(() -> again.chatFragment != null
                && TestApp.shows(again.chatFragment.chatLayout.getMessageLayout(), "收到")
                && TestApp.shows(again.chatFragment.chatLayout.getMessageLayout(), "请大家准备病例"), 15000));
    }

    @Test
    public void broadcastCardReadsOnceWhenDrawnAgain() {
        String me = TestApp.smsLogin("13800000403");
        String group = com.tencent.imsdk.v2.IMServerApi.createGroup(me, null, "复诊患者群", null, null, java.util.List.of("p@403"));
        // the doctor's 群发医信 (GroupMsgToPatMsg) to the group: a text and two voices
        com.tencent.imsdk.v2.IMServerApi.sendGroupCustom(me, group, "{\"businessID\":\"wz_doctor_patient_custom_content\",\"title\":\"复诊提醒\","
                + "\"content\":\"请按时复诊\",\"voice\":\"[{\\\"url\\\":\\\"a.mp3\\\"},{\\\"url\\\":\\\"b.mp3\\\"}]\"}", "[群发医信]", null);
        ChatUiUtils.openGroupChat(group, org.robolectric.RuntimeEnvironment.getApplication());
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, TestApp.started(GroupChatActivity.class)).setup().get();
        TestApp.waitUntil(() -> chat.chatFragment != null && chat.chatFragment.chatLayout != null, 15000);
        TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "复诊提醒");
        send(chat, "请大家按时复诊"); // the list binds its rows again
        View card = TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "复诊提醒").itemView;
        org.junit.Assert.assertEquals("请按时复诊", ((android.widget.TextView) card.findViewById(R.id.tv_content)).getText().toString());
        org.junit.Assert.assertEquals("2条", ((android.widget.TextView) card.findViewById(R.id.tv_audio)).getText().toString());
    }
}
