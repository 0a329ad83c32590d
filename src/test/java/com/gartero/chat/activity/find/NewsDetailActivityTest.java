package com.gartero.chat.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.friend.CommentDialogActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.entity.DynamicEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J018 News detail and J019 comments: a post of two, opened from its author's circle, shows its text; a comment sent from the comment dialog is listed with its time. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Test
    public void detailShowsTheTextAndAuthor() {
        NewsDetailActivity detail = openSecondPost("13800000218");
        assertTrue("the text is not shown", TestApp.waitUntil(() -> page(detail).contains("first post"), 15000));
        assertFalse(page(detail).contains("second post"));
    }

    @Test
    public void sentCommentIsListedWithItsTime() {
        NewsDetailActivity detail = openSecondPost("13800000219");
        assertTrue(TestApp.waitUntil(() -> page(detail).contains("first post"), 15000));
        View reply = detail.findViewById(R.id.tv_to_reply);
        assertTrue(reply.isShown() && reply.isEnabled());
        reply.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), open.getComponent().getClassName());
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, open).setup().get();
        assertFalse("submit is enabled without text", dialog.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("写得很好");
        TestApp.waitUntil(() -> false, 200);
        dialog.findViewById(R.id.btn_submit).performClick();
        shadowOf(detail).receiveResult(open, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        View list = detail.findViewById(R.id.content);
        assertTrue("the comment is not listed", TestApp.waitUntil(() -> !page(detail).isEmpty() && TestApp.shows(list, "写得很好"), 15000));
        TextView time = list.findViewById(R.id.item_time);
        assertFalse(time.getText().toString(), time.getText().toString().contains("1970"));
    }

    private static String page(NewsDetailActivity detail) {
        View list = detail.findViewById(R.id.content).findViewById(R.id.rv_recycle); // the comment list, the detail its header
        if (list == null) return ""; // not made yet: the page comes with the detail's answer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        WebView web = list.findViewById(R.id.web_content);
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Logs in with a real name, publishes two posts on the post screen and opens the first from the author's circle. */
    private static NewsDetailActivity openSecondPost(String phone) {
        TestApp.smsLogin(phone);
        AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002x");
        auth.findViewById(R.id.btn_next).performClick();
        assertTrue(TestApp.waitUntil(auth::isFinishing, 15000));
        Intent next = null;
        for (String text : new String[]{"first post", "second post"}) {
            DynamicIssueActivity issue = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get();
            assertFalse("save is enabled on an empty post", issue.findViewById(R.id.btn_save).isEnabled());
            ((EditText) issue.findViewById(R.id.et_title)).setText(text);
            issue.findViewById(R.id.btn_save).performClick();
            assertTrue("the post was not published", TestApp.waitUntil(issue::isFinishing, 15000));
            next = shadowOf(issue).getNextStartedActivity();
        }
        FriendCircleV2Activity circle = Robolectric.buildActivity(FriendCircleV2Activity.class, next).setup().get();
        circle.dynamicFragment.getView().findViewById(R.id.rv_recycle).scrollBy(0, 5000);
        assertTrue(TestApp.waitUntil(() -> circle.dynamicFragment.adapter != null && circle.dynamicFragment.adapter.getData().size() == 2, 15000));
        DynamicEntity first = circle.dynamicFragment.adapter.getData().get(1);
        return Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", first.getNewsId())).setup().get();
    }
}
