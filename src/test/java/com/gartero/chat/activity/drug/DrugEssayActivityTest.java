package com.gartero.chat.activity.drug;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Drug essays: notes written on a drug come back in that drug's note list, dated, and a row opens the note, its author's picture in its avatar (not on 更多), which its author deletes from 编辑; an empty note is refused; 我的笔记 lists the caller's own notes only, and a long press there removes one; a colleague's 点赞 and 收藏 on a note are kept as it reopens, a row's 更多 reads what the list does, and the detail's 更多 hides the note from him. */
@RunWith(RobolectricTestRunner.class)
public class DrugEssayActivityTest {

    @Test
    public void writtenNotesAreListed() {
        String me = TestApp.smsLogin("13800000091");
        stub.backend.BackendStandIn.put("drug", "{\"drugId\":9091,\"drugName\":\"阿司匹林肠溶片\",\"factory\":\"拜耳\"}"); // the platform's catalogue
        Intent open = new Intent().putExtra("drugId", "9091").putExtra("drugName", "阿司匹林肠溶片").putExtra("factory", "拜耳");
        DrugEssayActivity essays = Robolectric.buildActivity(DrugEssayActivity.class, open).setup().get();
        for (String text : new String[]{"饭前整片吞服", "饭后服用胃部不适少", "注意出血风险"}) {
            assertTrue("the list did not load", TestApp.waitUntil(TestApp::answered, 15000)); // its load in: a reload asked while one is out is dropped (PagingHelper.kt:218)
            View write = essays.findViewById(R.id.iv_write);
            assertTrue(write.isShown() && write.isEnabled());
            tap(write);
            ShadowActivity.IntentForResult started = shadowOf(essays).getNextStartedActivityForResult();
            DrugEssayCreateActivity create = Robolectric.buildActivity(DrugEssayCreateActivity.class, started.intent).setup().get();
            tap(create.findViewById(R.id.btn_submit));
            assertEquals("笔记不能为空..", ShadowToast.getTextOfLatestToast());
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            ((RatingBar) create.findViewById(R.id.ratingBar)).setRating(3f);
            tap(create.findViewById(R.id.btn_submit));
            assertTrue("the note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
            shadowOf(essays).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        RecyclerView rv = essays.findViewById(R.id.rv_recycle);
        assertTrue("the notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("饭后服用胃部不适少") && shown.contains("注意出血风险")
                    && shown.contains(new java.text.SimpleDateFormat("yyyy/").format(new java.util.Date()));
        }, 5000));
        assertTrue("返回 and 我的笔记 are not above the notes", TestApp.above(rv, essays.findViewById(R.id.iv_back), essays.findViewById(R.id.tv_active)));
        RatingBar stars = TestApp.laidOut(rv).getChildAt(0).findViewById(R.id.rb_star); // a 3-star note's bar: 5 stars wide, 3 of them lit
        assertTrue(stars.isShown() && stars.getNumStars() == 5 && stars.getRating() == 3f && stars.getWidth() < rv.getWidth()); // not the row's width
        tap(TestApp.laidOut(rv).getChildAt(0));
        DrugEssayDetailActivity detail = Robolectric.buildActivity(DrugEssayDetailActivity.class, shadowOf(essays).getNextStartedActivity()).setup().get();
        assertTrue("the note is not seen whole", TestApp.waitUntil(() -> { // on a phone's screen, as the note opens
            TestApp.layOut(detail.getWindow().getDecorView());
            return TestApp.seesWhole(detail.getWindow().getDecorView(), "注意出血风险"); }, 5000));
        ImageView moreIcon = detail.findViewById(R.id.ib_more), avatar = detail.findViewById(R.id.iv_avatar); // the author's picture (he has none: the load's placeholder) in the avatar, not on 更多
        assertTrue("the author's avatar is drawn on 更多, not in the avatar", TestApp.waitUntil(() -> shadowOf(moreIcon.getDrawable()).getCreatedFromResId() == R.drawable.ph_more
                && avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == R.drawable.ic_grid_placeholder_gray, 5000));
        tap(avatar); // the author's picture opens his page, as his name does
        com.gartero.chat.activity.friend.FriendCircleV2Activity page = Robolectric.buildActivity(com.gartero.chat.activity.friend.FriendCircleV2Activity.class, TestApp.started(com.gartero.chat.activity.friend.FriendCircleV2Activity.class)).setup().get();
        assertTrue("the author's picture does not open his page", TestApp.waitUntil(() -> page.userInfo != null && me.equals(page.userInfo.getUuid()), 5000));

        shadowOf(detail).clearNextStartedActivities();
        tap(detail.findViewById(R.id.tv_edit)); // its author edits it, and deletes it there
        assertTrue("编辑 does not open", TestApp.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
        DrugEssayCreateActivity edit = Robolectric.buildActivity(DrugEssayCreateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        tap(edit.findViewById(R.id.btn_del));
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertTrue("the note was not deleted", TestApp.waitUntil(edit::isFinishing, 5000));
        DrugEssayActivity again = Robolectric.buildActivity(DrugEssayActivity.class, open).setup().get();
        assertTrue("the deleted note is still listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut((RecyclerView) again.findViewById(R.id.rv_recycle)));
            return shown.contains("饭后服用胃部不适少") && !shown.contains("注意出血风险");
        }, 5000));
        assertTrue(TestApp.shows(again.findViewById(R.id.tv_all), "用药笔记") && TestApp.shows(again.findViewById(R.id.tv_active), "我的笔记"));
        tap(again.findViewById(R.id.tv_active)); // 我的笔记 (type 1): his own notes, each led by its 公开/私密 mark (an icon, then a space)
        RecyclerView mine = again.findViewById(R.id.rv_recycle);
        assertTrue("我的笔记 does not list his notes", TestApp.waitUntil(() -> !again.findViewById(R.id.tv_num).isShown()
                && TestApp.texts(TestApp.laidOut(mine)).contains("  饭后服用胃部不适少") && TestApp.texts(mine).contains("  饭前整片吞服"), 5000));
        TestApp.longPress(TestApp.row(mine, "饭前整片吞服")); // a long press on his note → 删除 removes it
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_del));
        assertTrue("the removed note's row stays", TestApp.waitUntil(() -> !TestApp.texts(TestApp.laidOut(mine)).contains("饭前整片吞服"), 5000));
        DrugEssayActivity reopened = Robolectric.buildActivity(DrugEssayActivity.class, open).setup().get();
        RecyclerView kept = reopened.findViewById(R.id.rv_recycle);
        assertTrue("用药笔记 still lists the removed note", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(kept)).contains("饭后服用胃部不适少"), 5000) && !TestApp.texts(kept).contains("饭前整片吞服"));
        tap(reopened.findViewById(R.id.tv_active));
        assertTrue("我的笔记 still lists the removed note", TestApp.waitUntil(() -> !reopened.findViewById(R.id.tv_num).isShown()
                && TestApp.texts(TestApp.laidOut(kept)).contains("  饭后服用胃部不适少"), 5000) && !TestApp.texts(kept).contains("饭前整片吞服"));

        TestApp.smsLogin("13800001091"); // a colleague likes and collects the note, and finds both kept as it reopens
        DrugEssayDetailActivity read = read(open);
        assertTrue(TestApp.waitUntil(() -> "0".equals(((TextView) read.findViewById(R.id.tv_praise)).getText().toString()), 5000));
        tap(read.findViewById(R.id.ll_bottom_like));
        tap(read.findViewById(R.id.iv_collect));
        assertTrue("点赞 or 收藏 is not shown", TestApp.waitUntil(() -> likedAndCollected(read), 5000));
        DrugEssayDetailActivity reread = read(open);
        assertTrue("点赞 or 收藏 is lost as the note reopens", TestApp.waitUntil(() -> likedAndCollected(reread), 5000));
        com.gartero.chat.activity.qa.QaActivityTest.realName("钱伟"); // 更多 asks for a real name; a row's reads what the list does with it
        DrugEssayActivity his = Robolectric.buildActivity(DrugEssayActivity.class, open).setup().get();
        RecyclerView rows = his.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rows)).contains("饭后服用胃部不适少"), 5000));
        tap(his.findViewById(R.id.tv_active)); // his 我的笔记 holds none of the author's
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rows)).contains("暂无数据~") && !TestApp.texts(rows).contains("饭后服用胃部不适少"), 5000));
        tap(his.findViewById(R.id.tv_all));
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rows)).contains("饭后服用胃部不适少"), 5000));
        tap(rows.getChildAt(0).findViewById(R.id.ib_more));
        android.view.View more = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestApp.shows(more.findViewById(R.id.cl_one), "删除") && TestApp.shows(more.findViewById(R.id.cl_two), "发送给作者"));
        tap(reread.findViewById(R.id.ib_more)); // the detail's 更多: its first row hides the note from him
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cl_one));
        assertTrue("the note is not hidden", TestApp.waitUntil(reread::isFinishing, 5000));
        RecyclerView left = Robolectric.buildActivity(DrugEssayActivity.class, open).setup().get().findViewById(R.id.rv_recycle);
        assertTrue("the hidden note is still listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(left));
            return shown.contains("暂无数据~") && !shown.contains("饭后服用胃部不适少");
        }, 5000));
        TestApp.smsLogin("13800000091"); // the author's 我的笔记 counts the colleague's 点赞, on its row and on the note it opens
        DrugEssayActivity own = Robolectric.buildActivity(DrugEssayActivity.class, open).setup().get();
        tap(ownNoteLiked(own, "饭后服用胃部不适少"));
        DrugEssayDetailActivity ownNote = Robolectric.buildActivity(DrugEssayDetailActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        assertTrue("the note 我的笔记 opens does not count the 点赞", TestApp.waitUntil(() -> "1".equals(((TextView) ownNote.findViewById(R.id.tv_praise)).getText().toString()), 5000));
    }

    private static DrugEssayDetailActivity read(Intent open) {
        DrugEssayActivity essays = Robolectric.buildActivity(DrugEssayActivity.class, open).setup().get();
        RecyclerView rv = essays.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rv)).contains("饭后服用胃部不适少"), 5000));
        tap(TestApp.laidOut(rv).getChildAt(0));
        return Robolectric.buildActivity(DrugEssayDetailActivity.class, shadowOf(essays).getNextStartedActivity()).setup().get();
    }

    public static boolean likedAndCollected(Activity note) {
        TextView likes = note.findViewById(R.id.tv_praise);
        return "1".equals(likes.getText().toString()) && shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_detail_like_on
                && shadowOf(((ImageView) note.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId() == R.drawable.ic_link_collected;
    }

    /** The author's notes page (drug or guide): once his note is listed, 我的笔记 (tv_active) shows its row counting one 点赞; the row. */
    public static View ownNoteLiked(android.app.Activity own, String note) {
        RecyclerView rows = own.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rows)).contains(note), 5000));
        tap(own.findViewById(R.id.tv_active));
        assertTrue("我的笔记's row does not count the 点赞", TestApp.waitUntil(() -> !own.findViewById(R.id.tv_num).isShown() && TestApp.row(rows, "  " + note) != null
                && TestApp.shows(TestApp.row(rows, "  " + note).findViewById(R.id.tv_praise), "1"), 5000));
        return TestApp.row(rows, "  " + note);
    }
}
