package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J062 Department notices: two posted notices come back in the notice record, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PostDeptNoticeActivityTest {

    private static PostDeptNoticeActivity post(String title, String content) {
        PostDeptNoticeActivity post = Robolectric.buildActivity(PostDeptNoticeActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(post, post.findViewById(R.id.tv_title)));
        View submit = post.findViewById(R.id.btn_submit);
        assertFalse("submit is enabled before a title and content", submit.isEnabled());
        ((EditText) post.findViewById(R.id.et_notice_title)).setText(title);
        ((EditText) post.findViewById(R.id.et_content)).setText(content);
        assertTrue(submit.isShown() && submit.isEnabled());
        tap(submit);
        assertTrue(TestApp.waitUntil(post::isFinishing, 20000));
        return post;
    }

    @Test
    public void postedNoticesAreInTheRecord() {
        TestApp.smsLogin("13800000062");
        post("门诊调整", "本周五下午停诊");
        PostDeptNoticeActivity post = post("值班安排", "周末由王医生值班");

        while (shadowOf(post).getNextStartedActivity() != null) { }
        post = Robolectric.buildActivity(PostDeptNoticeActivity.class).setup().get();
        tap(post.findViewById(R.id.tv_right));
        Intent open = shadowOf(post).getNextStartedActivity();
        assertEquals(PersonalNoticeRecordActivity.class.getName(), open.getComponent().getClassName());
        PersonalNoticeRecordActivity record = Robolectric.buildActivity(PersonalNoticeRecordActivity.class, open).setup().get();
        RecyclerView rv = record.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> TestApp.items(rv) == 2 && rv.findViewHolderForAdapterPosition(1) != null, 20000));
        org.junit.Assert.assertFalse("a row's 置顶 stands over the list", TestApp.outsideRows(record.getWindow().getDecorView(), R.id.tv_sticky_top));
        assertEquals("周末由王医生值班", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());

        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(DeptNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        DeptNoticeDetailActivity shown = Robolectric.buildActivity(DeptNoticeDetailActivity.class, detail).setup().get();
        assertEquals("门诊调整", ((TextView) shown.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals("本周五下午停诊", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("发布人：13800000062", ((TextView) shown.findViewById(R.id.tv_post_author)).getText().toString());
    }
}
