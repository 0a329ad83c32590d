package com.gartero.chat.im;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.referral.SelectReferalPatientActivity;
import com.gartero.chat.im.chat.C2CChatActivity;
import com.gartero.chat.im.conversation.ConversationActivity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** a text sent in the app's one-to-one chat shows in the receiver's conversation list, unread until opened; the chat opened
 * from it offers 转诊 to a receiver who sent the medical authentication, with a peer whose medical authentication passed. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendToConversationListTest {

    /** Whether a shown text view under view reads exactly text. */
    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        }
        return false;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the row's words measured as on a phone
    public void sentTextIsUnreadInReceiversListUntilOpened() {
        Application app = RuntimeEnvironment.getApplication();
        String b = TestApp.smsLogin("13800000061");
        AuthForms.submitMedicalAuth("仁和医院");
        String a = TestApp.smsLogin("13800000062");
        // the platform has passed A's medical authentication
        BackendStandIn.put("auth", "{\"uuid\":\"" + a + "\",\"authType\":\"1\",\"authStatus\":\"1\"}");

        // A opens the chat with B as the app does, types a text and taps send.
        ChatUiUtils.openChat(app, b, false);
        Intent open = shadowOf(app).getNextStartedActivity();
        C2CChatActivity chat = Robolectric.buildActivity(C2CChatActivity.class, open).setup().get();
        chat.chatFragment.chatView.getInputLayout().getInputText().setText("你好，B");
        ArrayList<View> send = new ArrayList<>();
        chat.chatFragment.chatView.getInputLayout().findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
        tap(send.get(0));
        assertTrue("not shown as sent", TestApp.waitUntil(() -> shows(chat.chatFragment.chatView.getMessageLayout(), "你好，B"), 5000));

        // B logs in and opens the messages list: one row for A with the text and the unread badge 1.
        assertEquals(b, TestApp.smsLogin("13800000061"));
        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        RecyclerView rows = list.listFragment.conversationLayout.getConversationList();
        assertTrue("no row for A", TestApp.waitUntil(() -> rows.getChildCount() == 1, 5000));
        View row = rows.getChildAt(0);
        assertTrue(shows(row, "你好，B"));
        assertTrue("no unread badge 1", shows(row, "1"));
        TextView time = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) TestApp.laidOut(rows).getChildAt(0)).getChildAt(2)).getChildAt(0); // the row's side: time, then badge
        assertTrue("the time wraps", time.length() > 0 && time.getLineCount() == 1);
        assertTrue("A, with no picture, has a blank avatar", ((android.widget.ImageView) ((android.view.ViewGroup) row).getChildAt(0)).getDrawable() != null);
        assertTrue("the + stands under the conversations", TestApp.above(rows, list.findViewById(com.gartero.chat.R.id.iv_plus)));
        View back = list.findViewById(com.gartero.chat.R.id.iv_title_left_icon), add = list.findViewById(com.gartero.chat.R.id.iv_right); // the phone's bar handed in: 医信's title row below it, the list's own icons right under that row
        assertTrue("医信 stands under the status bar or gives it room twice", TestApp.belowStatusBar(list, back) && TestApp.top(list.findViewById(com.gartero.chat.R.id.iv_get_point)) == TestApp.top(add) + add.getHeight());

        // B taps the row: the chat with A opens and the badge goes.
        tap(row);
        Intent chatWithA = shadowOf(app).getNextStartedActivity();
        assertEquals(C2CChatActivity.class.getName(), chatWithA.getComponent().getClassName());
        assertEquals(a, chatWithA.getStringExtra("chatId"));
        assertTrue("still unread", TestApp.waitUntil(() -> !shows(rows.getChildAt(0), "1"), 5000));
        assertEquals(1, rows.getChildCount());

        // B's chat with A: its more panel offers 转诊, which opens the choice of the patient to refer.
        C2CChatActivity chatA = Robolectric.buildActivity(C2CChatActivity.class, chatWithA).setup().get();
        View input = chatA.chatFragment.chatView.getInputLayout();
        ArrayList<View> plus = new ArrayList<>(), referral = new ArrayList<>();
        input.findViewsWithText(plus, "+", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no 转诊", TestApp.waitUntil(() -> {
            if (!shows(input, "转诊")) TestApp.tap(plus.get(0)); // the more panel, opened again while its actions change
            return shows(input, "转诊");
        }, 15000));
        input.findViewsWithText(referral, "转诊", View.FIND_VIEWS_WITH_TEXT);
        TestApp.tap(referral.get(0));
        TestApp.started(SelectReferalPatientActivity.class);
    }
}
