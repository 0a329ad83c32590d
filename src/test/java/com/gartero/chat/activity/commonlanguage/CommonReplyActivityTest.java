package com.gartero.chat.activity.commonlanguage;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.CreateGroupChatActivityTest;
import org.junit.Test;
import other.ui.CommonReplyInChatFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J046 Quick replies: replies saved through the editor are listed when the screen opens again; a row opens its editor. */
@RunWith(RobolectricTestRunner.class)
public class CommonReplyActivityTest {

    private static AddCommonReplyActivity openEditor(CommonReplyActivity list) {
        assertTrue(list.findViewById(R.id.btn_add).isShown());
        tap(list.findViewById(R.id.btn_add));
        Intent started = TestApp.started(AddCommonReplyActivity.class);
        return Robolectric.buildActivity(AddCommonReplyActivity.class, started).setup().get();
    }

    @Test
    public void savedRepliesAreListedOnOpen() {
        TestApp.smsLogin("13800000461");
        CommonReplyActivity list = Robolectric.buildActivity(CommonReplyActivity.class).setup().get();
        for (String text : new String[]{"您好，请稍等", "请按时复诊"}) {
            AddCommonReplyActivity add = openEditor(list);
            ((EditText) add.findViewById(R.id.et_content)).setText(text);
            tap(add.findViewById(R.id.tv_save));
            assertTrue("not saved", TestApp.waitUntil(add::isFinishing, 5000));
            TestApp.waitUntil(() -> false, 200);
        }

        CommonReplyActivity again = Robolectric.buildActivity(CommonReplyActivity.class).setup().get();
        RecyclerView rv = again.findViewById(R.id.rv_recycle);
        assertTrue("the replies are not listed", TestApp.waitUntil(
                () -> rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("请按时复诊", text(rv, 0));
        assertEquals("您好，请稍等", text(rv, 1));

        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent edit = TestApp.started(AddCommonReplyActivity.class);
        assertEquals("您好，请稍等", edit.getStringExtra("content"));

        // The chat's quick-reply panel lists the same replies.
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonReplyInChatFragment panel = CommonReplyInChatFragment.newInstance("", "", null);
        chat.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        RecyclerView replies = panel.getView().findViewById(R.id.rv_recycle);
        assertTrue("the panel shows no replies", TestApp.waitUntil(
                () -> replies.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("请按时复诊", text(replies, 0));
    }

    @Test
    public void anEmptyReplyIsRefused() {
        TestApp.smsLogin("13800000462");
        CommonReplyActivity list = Robolectric.buildActivity(CommonReplyActivity.class).setup().get();
        AddCommonReplyActivity add = openEditor(list);
        tap(add.findViewById(R.id.tv_save));
        assertEquals("常用语不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static String text(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content)).getText().toString();
    }
}
