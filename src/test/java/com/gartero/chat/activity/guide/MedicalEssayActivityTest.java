package com.gartero.chat.activity.guide;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.drug.DrugEssayActivityTest;
import com.gartero.chat.activity.friend.CommentDialogActivity;
import com.gartero.chat.activity.qa.QaActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Guide notes: notes written on a guide come back in that guide's note list, dated, and a row opens the note; 我的笔记 lists the caller's own notes only; a colleague's 点赞 (on a row, and its unlike), 收藏 and liked reply on it are kept as it reopens, another doctor's comment's 查看全部3条回复 opens its replies, and a note he hides from 更多 leaves his list. */
@RunWith(RobolectricTestRunner.class)
public class MedicalEssayActivityTest {

    @Test
    public void writtenNotesAreListed() {
        TestApp.smsLogin("13800000093");
        QaActivityTest.realName("孙丽");
        Intent open = new Intent().putExtra("cgpfId", "g93").putExtra("cgpfTitle", "肺癌诊疗指南").putExtra("designBy", "指南组");
        MedicalEssayActivity notes = Robolectric.buildActivity(MedicalEssayActivity.class, open).setup().get();
        for (String text : new String[]{"一线方案适用于晚期患者", "注意随访间隔"}) {
            assertTrue("the list did not load", TestApp.waitUntil(TestApp::answered, 15000)); // its load in: a reload asked while one is out is dropped (PagingHelper.kt:218)
            tap(notes.findViewById(R.id.btn_add_card));
            ShadowActivity.IntentForResult started = shadowOf(notes).getNextStartedActivityForResult();
            MedicalEssayCreateActivity create = Robolectric.buildActivity(MedicalEssayCreateActivity.class, started.intent).setup().get();
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            tap(create.findViewById(R.id.rb_public)); // 公开: colleagues read it and reply
            tap(create.findViewById(R.id.btn_submit));
            assertTrue("the note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
            shadowOf(notes).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        RecyclerView rv = notes.findViewById(R.id.rv_recycle);
        for (int id : new int[]{R.id.btn_add, R.id.btn_create, R.id.rightButton}) org.junit.Assert.assertFalse(rv.getRootView().findViewById(id) != null && rv.getRootView().findViewById(id).isShown()); // the list's shell binds none
        assertTrue("the notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("一线方案适用于晚期患者") && shown.contains("注意随访间隔")
                    && shown.contains(new java.text.SimpleDateFormat("yyyy/").format(new java.util.Date()));
        }, 5000));
        assertTrue("返回 is not above the notes", TestApp.above(rv, notes.findViewById(R.id.iv_back)));
        org.junit.Assert.assertFalse("a guide note without a score shows an empty star bar", TestApp.row(rv, "注意随访间隔").findViewById(R.id.rb_star).isShown());
        tap(TestApp.row(rv, "注意随访间隔"));
        MedicalEssayDetailActivity detail = Robolectric.buildActivity(MedicalEssayDetailActivity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        assertTrue("the note is not seen whole", TestApp.waitUntil(() -> { // on a phone's screen, as the note opens
            TestApp.layOut(detail.getWindow().getDecorView());
            return TestApp.seesWhole(detail.getWindow().getDecorView(), "注意随访间隔"); }, 5000));
        assertTrue(TestApp.shows(notes.findViewById(R.id.tv_all), "指南笔记") && TestApp.shows(notes.findViewById(R.id.tv_active), "我的笔记"));
        tap(notes.findViewById(R.id.tv_active)); // 我的笔记 (type 1): his own notes, each led by its 公开 mark (an icon, then a space)
        assertTrue("我的笔记 does not list his notes", TestApp.waitUntil(() -> !notes.findViewById(R.id.tv_num).isShown()
                && TestApp.texts(TestApp.laidOut(rv)).contains("  一线方案适用于晚期患者") && TestApp.texts(rv).contains("  注意随访间隔"), 5000));

        TestApp.smsLogin("13800001093"); // a colleague likes, collects and replies to the note (liking his reply), and finds all kept as it reopens
        QaActivityTest.realName("钱伟"); // a reply and 更多 ask for a real name
        RecyclerView list = Robolectric.buildActivity(MedicalEssayActivity.class, open).setup().get().findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(list, "一线方案适用于晚期患者") != null, 5000));
        tap(TestApp.row(list, "一线方案适用于晚期患者").findViewById(R.id.iv_like)); // 点赞 on the other note's row
        assertTrue("the row's 点赞 is not shown", TestApp.waitUntil(() -> TestApp.shows(TestApp.row(list, "一线方案适用于晚期患者").findViewById(R.id.iv_like), "1"), 5000));
        RecyclerView reopened = Robolectric.buildActivity(MedicalEssayActivity.class, open).setup().get().findViewById(R.id.rv_recycle);
        assertTrue("the row's 点赞 is lost as the list reopens", TestApp.waitUntil(() -> TestApp.row(reopened, "一线方案适用于晚期患者") != null
                && TestApp.shows(TestApp.row(reopened, "一线方案适用于晚期患者").findViewById(R.id.tv_praise), "1"), 5000));
        tap(TestApp.row(reopened, "一线方案适用于晚期患者").findViewById(R.id.iv_like)); // tapped again: its unlike (type 0)
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.row(reopened, "一线方案适用于晚期患者").findViewById(R.id.iv_like), "0"), 5000));
        RecyclerView third = Robolectric.buildActivity(MedicalEssayActivity.class, open).setup().get().findViewById(R.id.rv_recycle);
        assertTrue("the row's unlike is not kept", TestApp.waitUntil(() -> TestApp.row(third, "一线方案适用于晚期患者") != null
                && TestApp.shows(TestApp.row(third, "一线方案适用于晚期患者").findViewById(R.id.tv_praise), "0"), 5000));
        MedicalEssayDetailActivity read = read(open);
        assertTrue(TestApp.waitUntil(() -> "0".equals(((android.widget.TextView) read.findViewById(R.id.tv_praise)).getText().toString()), 5000));
        tap(read.findViewById(R.id.iv_praise));
        tap(read.findViewById(R.id.iv_collect));
        tap(read.findViewById(R.id.tv_to_reply));
        Intent reply = TestApp.started(CommentDialogActivity.class);
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, reply).setup().get();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("随访间隔可再短些");
        tap(dialog.findViewById(R.id.btn_submit));
        shadowOf(read).receiveResult(reply, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertTrue("the reply is not shown", TestApp.waitUntil(() -> praise(read) != null, 5000));
        tap(praise(read));
        assertTrue("点赞 or 收藏 is not shown", TestApp.waitUntil(() -> DrugEssayActivityTest.likedAndCollected(read) && "1".equals(praise(read).getText().toString()), 5000));
        stub.backend.BackendStandIn.put("tools/note:comment", "{\"toolId\":\"" + read.getIntent().getStringExtra("id") + "\",\"uuid\":\"d93\",\"uuidName\":\"周敏\",\"comment\":\"化疗后复查\",\"subCount\":3,"
                + "\"subList\":[{\"comment\":\"同意\"},{\"comment\":\"补充一点\"}]}"); // another doctor's comment, three replies under it
        MedicalEssayDetailActivity again = read(open);
        assertTrue("点赞, 收藏 or the reply is lost as the note reopens", TestApp.waitUntil(() -> DrugEssayActivityTest.likedAndCollected(again)
                && praise(again) != null && "1".equals(praise(again).getText().toString()), 5000));
        android.view.View all = TestApp.row(again.findViewById(R.id.fl_comment_container).findViewById(R.id.rv_recycle), "查看全部3条回复").findViewById(R.id.tv_topic_reply_open);
        assertTrue("查看全部3条回复 is not seen", TestApp.inWindow(all, new android.graphics.Rect())); // 8dp or more of it each way
        tap(all); // its replies open
        CommentListDialogEssayActivity thread = Robolectric.buildActivity(CommentListDialogEssayActivity.class, TestApp.started(CommentListDialogEssayActivity.class)).setup().get();
        assertTrue("the comment's words are not shown over its replies", TestApp.waitUntil(() -> TestApp.row(thread.findViewById(R.id.rv_recycle), "化疗后复查") != null, 5000));
        tap(again.findViewById(R.id.ib_more)); // 更多's first row, 不感兴趣, hides the note from him
        android.view.View notInterested = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cl_one);
        assertTrue(TestApp.shows(notInterested, "不感兴趣") && TestApp.shows(notInterested.getRootView().findViewById(R.id.cl_two), "屏蔽作者"));
        tap(notInterested);
        assertTrue("the note is not hidden", TestApp.waitUntil(again::isFinishing, 5000));
        MedicalEssayActivity his = Robolectric.buildActivity(MedicalEssayActivity.class, open).setup().get();
        RecyclerView left = his.findViewById(R.id.rv_recycle);
        assertTrue("the hidden note is still listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(left));
            return shown.contains("一线方案适用于晚期患者") && !shown.contains("注意随访间隔");
        }, 5000));
        tap(his.findViewById(R.id.tv_active)); // his 我的笔记 holds none of the author's
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(left)).contains("暂无数据~") && !TestApp.texts(left).contains("一线方案适用于晚期患者"), 5000));
        TestApp.smsLogin("13800000093"); // the author's 我的笔记 counts the colleague's 点赞
        com.gartero.chat.activity.drug.DrugEssayActivityTest.ownNoteLiked(Robolectric.buildActivity(MedicalEssayActivity.class, open).setup().get(), "注意随访间隔");
    }


    /** The 点赞 of his reply, as its row under the note shows it once scrolled to (null until it shows). */
    private static android.widget.TextView praise(Activity note) {
        RecyclerView rv = note.findViewById(R.id.fl_comment_container).findViewById(R.id.rv_recycle);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestApp.laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (TestApp.shows(rv.getChildAt(i), "随访间隔可再短些")) return rv.getChildAt(i).findViewById(R.id.item_praise);
        return null;
    }

    private static MedicalEssayDetailActivity read(Intent open) {
        MedicalEssayActivity notes = Robolectric.buildActivity(MedicalEssayActivity.class, open).setup().get();
        RecyclerView rv = notes.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rv)).contains("注意随访间隔"), 5000));
        tap(TestApp.row(rv, "注意随访间隔"));
        return Robolectric.buildActivity(MedicalEssayDetailActivity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
    }
}
