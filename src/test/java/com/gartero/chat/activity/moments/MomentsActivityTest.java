package com.gartero.chat.activity.moments;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import com.gartero.chat.entity.Moments;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Moments: friends' moments are listed in the timeline, newest first; a moment's menu holds 赞 and 评论 only; a like, a comment and a reply to it (回复 on the reply only) on one show the caller's name at once and are kept, and its 取消 takes the like off for good; a moment of one picture is posted and shows it. */
@RunWith(RobolectricTestRunner.class)
public class MomentsActivityTest {

    @Test
    public void friendsMomentsAreListed() {
        PublishArticleActivityTest.login("13800000031", "王芳"); // the name the caller's like and comment show
        BackendStandIn.put("friend/news:news", "{\"newsId\":7101,\"uuid\":\"friend-1\",\"realName\":\"李雷\",\"newsInfo\":\"今天查房\",\"viewType\":5}");
        BackendStandIn.put("friend/news:news", "{\"newsId\":7102,\"uuid\":\"friend-2\",\"realName\":\"韩梅梅\",\"newsInfo\":\"门诊结束\",\"viewType\":5}");
        MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        assertTrue("drawn under the status bar", com.gartero.chat.TestApp.belowStatusBar(moments, moments.findViewById(R.id.iv_back_header)));
        assertTrue("the moments are not listed", TestApp.waitUntil(() -> texts(moments).contains("今天查房")
                && texts(moments).contains("门诊结束"), 5000));
        assertFalse("the header's name stands outside the list", TestApp.outsideRows(moments.getWindow().getDecorView(), R.id.tv_name));
        assertTrue(texts(moments).indexOf("门诊结束") < texts(moments).indexOf("今天查房"));
        TestApp.layOut(moments.getWindow().getDecorView()); // the title bar, faded out at the top (MomentsActivity.java:335), holds its back, camera and title over the header's
        assertEquals("backs seen", 1, seen(moments, R.id.iv_back, R.id.iv_back_header));
        assertEquals("cameras seen", 1, seen(moments, R.id.iv_camera, R.id.iv_camera_header));
        assertTrue("the title bar lacks its title", TestApp.shows(moments.findViewById(R.id.ctrl_title_dynamic), "朋友圈"));
        assertEquals(moments.moments.size(), moments.momentsAdapter.getData().size());

        action(moments, R.id.tv_action_like); // the like on the first row (after the header)
        assertTrue("the menu holds more than 赞 and 评论", TestApp.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).matches("赞\n\\S*评论\n"));
        assertTrue("the like does not show the caller's name", TestApp.waitUntil(() -> TestApp.shows(row(moments), "王芳"), 5000));
        assertFalse("the comment bar is open before a moment is chosen", moments.findViewById(R.id.btn_send).isShown());
        action(moments, R.id.tv_action_comment); // its comment button opens the comment bar
        ((android.widget.EditText) moments.findViewById(R.id.et_comment)).setText("辛苦了");
        android.view.View send = moments.findViewById(R.id.btn_send);
        assertTrue(send.isShown() && send.isEnabled());
        tap(send);
        assertTrue("the comment does not show the caller's name", TestApp.waitUntil(() -> TestApp.shows(row(moments), "王芳：辛苦了"), 5000));
        assertFalse("a comment reads as a reply", TestApp.shows(row(moments), "回复"));
        MomentsActivity reply = Robolectric.buildActivity(MomentsActivity.class).setup().get(); // opened anew: the first tap on the comment replies to it
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(row(reply), "王芳：辛苦了"), 15000));
        tap(((RecyclerView) row(reply).findViewById(R.id.rv_common)).getChildAt(0));
        ((android.widget.EditText) reply.findViewById(R.id.et_comment)).setText("谢谢");
        tap(reply.findViewById(R.id.btn_send));
        assertTrue("a reply does not read as one", TestApp.waitUntil(() -> TestApp.shows(row(reply), "王芳 回复 王芳：谢谢"), 5000));
        MomentsActivity again = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        assertTrue("the like and comment are not kept", TestApp.waitUntil(() -> texts(again).contains("门诊结束")
                && again.moments.get(0).getLikesName().size() == 1 && again.moments.get(0).getCommentInfo().size() == 2, 15000));
        assertEquals("辛苦了", again.moments.get(0).getCommentInfo().get(0).getComment());
        assertTrue(TestApp.shows(row(again), "王芳：辛苦了") && TestApp.shows(row(again), "王芳 回复 王芳：谢谢"));
        assertTrue(again.moments.get(1).getLikesName().isEmpty());
        assertTrue(TestApp.shows(row(again).findViewById(R.id.list_likes), "王芳"));
        action(again, R.id.tv_action_like); // the menu again: 取消
        assertTrue(TestApp.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).startsWith("取消"));
        assertTrue("取消 leaves the like", TestApp.waitUntil(() -> !TestApp.shows(row(again).findViewById(R.id.list_likes), "王芳"), 5000));
        MomentsActivity unliked = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        assertTrue("the like comes back", TestApp.waitUntil(() -> texts(unliked).contains("门诊结束") && unliked.moments.get(0).getLikesName().isEmpty(), 15000));
        assertFalse(TestApp.shows(row(unliked).findViewById(R.id.list_likes), "王芳"));
    }

    @Test
    public void onePictureIsPosted() {
        com.gartero.chat.activity.common.PublishArticleActivityTest.login("13800000131", "李明"); // the camera asks for a real name
        TestApp.allowMedia();
        MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        tap(moments.findViewById(R.id.iv_camera));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick)); // one picture from the gallery
        PostMomentsActivity post = Robolectric.buildActivity(PostMomentsActivity.class, TestApp.started(PostMomentsActivity.class)).setup().get();
        ((android.widget.EditText) post.findViewById(R.id.et_moments)).setText("今日门诊");
        tap(post.findViewById(R.id.btn_submit)); // 发表 is open with the one picture given
        assertTrue("the picture was not posted", TestApp.waitUntil(post::isFinishing, 15000));
        assertEquals("已发表", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        MomentsActivity again = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        assertTrue("the picture is not shown", TestApp.waitUntil(() -> texts(again).contains("今日门诊")
                && ((android.widget.ImageView) row(again).findViewById(R.id.iv_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 15000));
    }

    /** The first moment's row, laid out. */
    private static View row(MomentsActivity page) {
        RecyclerView rows = page.findViewById(R.id.rv_moments);
        TestApp.layOut(rows);
        return rows.findViewHolderForAdapterPosition(1).itemView;
    }

    /** Taps the first row's action button and, in the menu it opens, the action. */
    private static void action(MomentsActivity page, int id) {
        tap(row(page).findViewById(R.id.tv_action));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** How many of the views are seen: shown, in the window, and none of them or their parents faded out. */
    private static long seen(MomentsActivity page, int... ids) {
        return java.util.Arrays.stream(ids).mapToObj(page::findViewById).filter(v -> {
            for (View p = (View) v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p.getAlpha() == 0) return false;
            return ((View) v).isShown() && ((View) v).getGlobalVisibleRect(new android.graphics.Rect()); }).count();
    }

    private static List<String> texts(MomentsActivity page) {
        List<String> out = new ArrayList<>();
        if (page.moments != null) for (Moments m : page.moments) out.add(m.getNewsInfo());
        return out;
    }

    @Test
    public void ownMomentIsDeleted() {
        String me = PublishArticleActivityTest.login("13800000231", "赵敏");
        BackendStandIn.put("friend/news:news", "{\"newsId\":7201,\"uuid\":\"friend-1\",\"realName\":\"李雷\",\"newsInfo\":\"今天查房\",\"viewType\":5}");
        BackendStandIn.put("friend/news:news", "{\"newsId\":7202,\"uuid\":\"" + me + "\",\"realName\":\"赵敏\",\"newsInfo\":\"门诊结束\",\"viewType\":5}");
        MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> texts(moments).contains("今天查房") && texts(moments).contains("门诊结束"), 5000));
        assertTrue(TestApp.shows(row(moments), "门诊结束")); // the caller's own moment, first
        tap(row(moments).findViewById(R.id.tv_del));
        tap(((com.gartero.chat.widget.CustomDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).positiveBn);
        assertTrue("the deleted moment is still listed", TestApp.waitUntil(() -> !texts(moments).contains("门诊结束"), 5000));
        assertTrue("the deleted moment's row stays", TestApp.shows(row(moments), "今天查房") && !TestApp.shows(TestApp.laidOut(moments.findViewById(R.id.rv_moments)), "门诊结束"));
    }
}
