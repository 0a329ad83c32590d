/*
 * Drives the quick-reply screens end to end from a group chat's input. It starts at the input's
 * 常用语 panel, which is empty for a new user, and opens the reply manager from the panel's footer.
 * There two replies are saved through the editor, and the manager is reopened to check their order
 * and that a row hands its text to the editor. The chat's panel then lists the replies and sends
 * the one tapped. A second test holds the panel's list request with an OkHttp interceptor until
 * the chat has been destroyed, and a third checks that an empty reply is refused with a toast.
 */
package com.gartero.chat.activity.commonlanguage;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.CreateGroupChatActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Quick replies: a chat's 常用语 panel, with no replies yet, opens their manager from its footer; replies saved through the editor are listed when the screen opens again; a row opens its editor; a chat's 常用语 lists them and sends the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class CommonReplyActivityTest {

    /**
     * Builds the editor from the exact intent the list started, so it gets whatever extras the
     * list put there; the assertion fails fast if the add button is hidden.
     */
    private static AddCommonReplyActivity openEditor(CommonReplyActivity list) {
        assertTrue(list.findViewById(R.id.btn_add).isShown());
        tap(list.findViewById(R.id.btn_add));
        Intent started = TestApp.started(AddCommonReplyActivity.class);
        return Robolectric.buildActivity(AddCommonReplyActivity.class, started).setup().get();
    }

    @Test
    public void savedRepliesAreListedOnOpen() {
        TestApp.smsLogin("13800000461");
        // a new user's chat: the input's 常用语 panel has no replies yet, and its footer opens their manager
        String group = CreateGroupChatActivityTest.createPrivateGroup("随访咨询群");
        // chatType 2 with the group's id opens it as a group chat; only its input layout is needed
        // here.
        android.view.View first = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                new Intent().putExtra("chatId", group).putExtra("chatType", 2)).setup().get().chatFragment.chatLayout.getInputLayout();
        // "+" opens the input's extra panel, where the 常用语 entry is found.
        tap(withText(first, "+"));
        tap(withText(first, "常用语"));
        RecyclerView panel = first.findViewById(R.id.rv_recycle);
        assertTrue("the panel's footer shows no word", TestApp.waitUntil(() -> TestApp.shows(panel, "常用语"), 5000));
        // The tap goes to the footer row that holds the word, not to the word's own text view.
        tap((android.view.View) withText(panel, "常用语").getParent());
        CommonReplyActivity list = Robolectric.buildActivity(CommonReplyActivity.class, TestApp.started(CommonReplyActivity.class)).setup().get();
        java.util.ArrayList<android.view.View> adds = new java.util.ArrayList<>();
        // findViewsWithText collects every view whose text contains 添加, so exactly one match means
        // the word stands once on the whole screen.
        list.getWindow().getDecorView().findViewsWithText(adds, "添加", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals("添加 stands twice", 1, adds.size());
        // The replies are saved one after the other; the one saved last is expected at the top
        // when the list reopens.
        for (String text : new String[]{"您好，请稍等", "请按时复诊"}) {
            AddCommonReplyActivity add = openEditor(list);
            ((EditText) add.findViewById(R.id.et_content)).setText(text);
            tap(add.findViewById(R.id.tv_save));
            // The editor finishing is taken as the sign that the save went through, since an empty
            // save keeps it open.
            assertTrue("not saved", TestApp.waitUntil(add::isFinishing, 5000));
        }

        // A fresh manager built without extras, so the rows must come from its own load and not
        // from the first instance.
        CommonReplyActivity again = Robolectric.buildActivity(CommonReplyActivity.class).setup().get();
        RecyclerView rv = again.findViewById(R.id.rv_recycle);
        assertTrue("the replies are not listed", TestApp.waitUntil(
                () -> rv.findViewHolderForAdapterPosition(1) != null, 5000));
        // The newer reply is listed first, so position 0 is the one saved second.
        assertEquals("请按时复诊", text(rv, 0));
        assertEquals("您好，请稍等", text(rv, 1));

        // Position 1 is 您好，请稍等, and its text must reach the editor as the "content" extra.
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent edit = TestApp.started(AddCommonReplyActivity.class);
        assertEquals("您好，请稍等", edit.getStringExtra("content"));

        // In the chat, the input's 常用语 shows the same replies in its panel; the one tapped is sent into the chat.
        com.gartero.chat.im.chat.GroupChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                new Intent().putExtra("chatId", group).putExtra("chatType", 2)).setup().get();
        android.view.View input = chat.chatFragment.chatLayout.getInputLayout();
        tap(withText(input, "+"));
        tap(withText(input, "常用语"));
        RecyclerView replies = input.findViewById(R.id.rv_recycle);
        assertTrue("the panel shows no replies", TestApp.waitUntil(() -> replies.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("请按时复诊", text(replies, 0));
        // Tapping position 0 sends 请按时复诊; the longer wait allows for the message going out through
        // the IM before it shows.
        tap(replies.findViewHolderForAdapterPosition(0).itemView);
        assertTrue("the reply is not sent", TestApp.waitUntil(() -> TestApp.shows(chat.chatFragment.chatLayout.getMessageLayout(), "请按时复诊"), 15000));
    }

    /** The chat is left before its 常用语 panel's list arrives: the late answer finds no screen and is dropped (CommonReplyInChatFragment.java:159-162). */
    @Test
    public void repliesArrivingAfterTheChatIsLeftAreDropped() {
        TestApp.smsLogin("13800000463");
        String group = CreateGroupChatActivityTest.createPrivateGroup("随访咨询群");
        org.robolectric.android.controller.ActivityController<com.gartero.chat.im.chat.GroupChatActivity> chat = Robolectric.buildActivity(
                com.gartero.chat.im.chat.GroupChatActivity.class, new Intent().putExtra("chatId", group).putExtra("chatType", 2)).setup();
        android.view.View input = chat.get().chatFragment.chatLayout.getInputLayout();
        tap(withText(input, "+"));
        // The original client is kept so the finally block can put it back; otherwise later calls
        // would keep the blocking interceptor.
        okhttp3.OkHttpClient client = com.lzy.okgo.OkGo.getInstance().getOkHttpClient();
        // A count of one holds every tagged request until countDown releases it.
        java.util.concurrent.CountDownLatch list = new java.util.concurrent.CountDownLatch(1);
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(c -> {
            // Only requests tagged with the chat's reply panel fragment are held; every other call
            // proceeds at once.
            if (c.request().tag() instanceof other.ui.CommonReplyInChatFragment) {
                // await blocks OkHttp's calling thread, not the test thread; an interrupt restores
                // the flag and lets the request go on.
                try { list.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
            return c.proceed(c.request());
        }).build());
        try {
            tap(withText(input, "常用语"));
            // The chat is destroyed while the panel's list request is still held, so its answer
            // can only arrive after the screen is gone.
            chat.pause().stop().destroy();
        } finally {
            // Releasing in finally frees the held request even if destroying throws, so no thread
            // is left blocked and the client is restored.
            list.countDown();
            com.lzy.okgo.OkGo.getInstance().setOkHttpClient(client);
        }
        assertTrue(TestApp.waitUntil(TestApp::answered, 5000));
    }

    private static android.view.View withText(android.view.View in, String text) {
        // findViewsWithText matches any view whose text contains the word, ignoring case; the
        // first found is returned.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        in.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // With no match, get(0) throws, so a missing word fails the test right here.
        return found.get(0);
    }

    @Test
    public void anEmptyReplyIsRefused() {
        TestApp.smsLogin("13800000462");
        CommonReplyActivity list = Robolectric.buildActivity(CommonReplyActivity.class).setup().get();
        AddCommonReplyActivity add = openEditor(list);
        // The content field is left untouched, so the save is tried with nothing typed.
        tap(add.findViewById(R.id.tv_save));
        assertEquals("常用语不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static String text(RecyclerView rv, int position) {
        // Like title in the notice test, this needs the holder at the position to be bound
        // already.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content)).getText().toString();
    }
}
