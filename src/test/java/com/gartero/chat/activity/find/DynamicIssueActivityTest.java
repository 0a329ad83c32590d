package com.gartero.chat.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.im.chat.C2CChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posts: the post screen shows the platform's notice; posts published on it (one of text and a picture, one of two pictures only) show in the author's circle, opened next, the picture with the first, loaded from the address the app gave it;
 * two users like the first post in its detail, whose 点赞的人 lists both; the second shares it with the author, a friend, and its card in their chat shows its words whole; her 更多 sheet reads 删除 and 隐藏, and 隐藏 closes the post.
 * A picture gone from the phone before 发布 says why its upload failed. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class DynamicIssueActivityTest {

    @Test
    public void publishedPostShowsInAuthorsCircle() {
        String author = TestApp.smsLogin("13800000020");
        TestApp.allowMedia();
        stub.backend.BackendStandIn.put("publish:notice", "{\"msg\":\"请遵守社区发帖规范\"}"); // the platform's notice to those who post
        DynamicIssueActivity pictures = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get();
        assertTrue("the notice is not shown", TestApp.waitUntil(() -> TestApp.shows(pictures.findViewById(R.id.textView), "请遵守社区发帖规范"), 5000));
        TestApp.tap(pictures.findViewById(R.id.cl_bottom_img));
        RecyclerView picked = pictures.findViewById(R.id.rv_recycle);
        assertTrue("no picture picked", TestApp.waitUntil(() -> TestApp.items(picked) == 2, 5000)); // the picture and the add tile
        TestApp.layOut(picked);
        TestApp.tap(picked.getChildAt(1).findViewById(R.id.iv_publich_add));
        assertTrue("no second picture", TestApp.waitUntil(() -> TestApp.items(picked) == 3, 5000));
        TestApp.tap(pictures.findViewById(R.id.btn_save));
        assertTrue("the pictures were not published", TestApp.waitUntil(pictures::isFinishing, 15000));
        DynamicIssueActivity issue = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get();
        assertEquals("the post's field opens without its word", "动态内容", String.valueOf(((EditText) issue.findViewById(R.id.et_title)).getHint()));
        ((EditText) issue.findViewById(R.id.et_title)).setText("first post");
        TestApp.allowMedia();
        TestApp.tap(issue.findViewById(R.id.cl_bottom_img)); // one picture from the gallery
        assertTrue("no picture picked", TestApp.waitUntil(() -> TestApp.items(issue.findViewById(R.id.rv_recycle)) == 2, 5000));
        TestApp.tap(issue.findViewById(R.id.btn_save));
        assertTrue("the post was not published", TestApp.waitUntil(issue::isFinishing, 5000));

        Intent next = shadowOf(issue).getNextStartedActivity();
        assertEquals(FriendCircleV2Activity.class.getName(), next.getComponent().getClassName());
        FriendCircleV2Activity circle = Robolectric.buildActivity(FriendCircleV2Activity.class, next).setup().get();
        assertFalse("two title bars at once", circle.findViewById(R.id.iv_back2).isShown());
        RecyclerView feed = circle.dynamicFragment.getView().findViewById(R.id.rv_recycle);
        feed.scrollBy(0, 5000); // past the profile header to the feed
        assertTrue("the post is not in the circle", TestApp.waitUntil(() -> circle.dynamicFragment.adapter != null
                && circle.dynamicFragment.adapter.getData().size() == 2, 5000));
        assertEquals("first post", circle.dynamicFragment.adapter.getData().get(0).getNewsInfo());
        TestApp.waitUntil(() -> feed.findViewById(R.id.tv_content) != null, 2000);
        assertEquals("first post", ((TextView) feed.findViewById(R.id.tv_content)).getText().toString());
        assertTrue("the post's picture is not shown", feed.findViewById(R.id.iv_sign) != null && feed.findViewById(R.id.iv_sign).isShown());
        assertTrue("the post's picture does not load from its address", TestApp.waitUntil(() -> ((android.widget.ImageView) feed.findViewById(R.id.iv_sign)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && feed.findViewById(R.id.iv_sign).getLayoutParams().height > 0, 15000));
        int row = circle.dynamicFragment.adapter.getHeaderLayoutCount() + 1; // the post of pictures only: no text
        feed.scrollToPosition(row);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(feed); return feed.findViewHolderForAdapterPosition(row) != null; }, 5000));
        assertFalse(feed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_content).isShown());
        // two users like the first post in its detail, opened from the author's page; the detail's 点赞的人 lists both
        feed.scrollToPosition(row - 1);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(feed); return feed.findViewHolderForAdapterPosition(row - 1) != null; }, 5000));
        TestApp.tap(feed.findViewHolderForAdapterPosition(row - 1).itemView);
        Intent open = TestApp.started(DynamicDetailActivity.class);
        String[] likers = {"李雷", "韩梅梅"};
        DynamicDetailActivity detail = null;
        for (int i = 0; i < 2; i++) {
            com.gartero.chat.activity.common.PublishArticleActivityTest.login("1380000002" + (i + 1), likers[i]);
            DynamicDetailActivity post = detail = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
            assertTrue("the post does not open", TestApp.waitUntil(() -> post.dynamicEntity != null, 5000));
            TestApp.tap(post.findViewById(R.id.tv_praise));
            assertTrue("the like was not kept", TestApp.waitUntil(() -> post.dynamicEntity.getIsLikes() == 1, 5000));
        }
        TestApp.layOut(detail.findViewById(R.id.container));
        assertTrue("the post's text is not on screen", TestApp.seesWhole(detail.findViewById(R.id.container), "first post")); // its page below the screen's controls
        TestApp.tap(detail.commentHeaderView.findViewById(R.id.tv_parise_msg)); // the post's own, above its comments
        RecyclerView liked = detail.likePopup.getContentView().findViewById(R.id.recycler);
        assertTrue("the likers are not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(liked), likers[0]) && TestApp.shows(liked, likers[1]), 5000));
        android.view.View follow = TestApp.row(liked, likers[0]).findViewById(R.id.tv_really); // its word says what it does (DynamicDetailActivity.java:1198-1201)
        assertTrue(TestApp.shows(follow, "关注"));
        TestApp.tap(follow);
        assertTrue("关注 does not follow the liker", TestApp.waitUntil(() -> TestApp.shows(TestApp.row(liked, likers[0]).findViewById(R.id.iv_follow), "已关注"), 5000));
        // shared (分享 → 好友) with the author, a friend: its card in their chat shows its words whole
        detail.likePopup.dismiss();
        TestApp.befriend(author, "13800000020");
        TestApp.smsLogin("13800000022");
        assertTrue("分享 takes the row", TestApp.wraps(detail.findViewById(R.id.tv_share)) && TestApp.wraps(detail.findViewById(R.id.iv_share)));
        TestApp.tap(detail.findViewById(R.id.tv_share));
        TestApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_firend));
        Intent pick = TestApp.startedForResult(detail, ShareSelectFriendsActivity.class);
        ShareSelectFriendsActivity share = Robolectric.buildActivity(ShareSelectFriendsActivity.class, pick).setup().get();
        RecyclerView friends = share.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(friends).getChildCount() == 1, 15000));
        TestApp.tap(friends.getChildAt(0));
        TestApp.tap(share.findViewById(R.id.btn_save));
        shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(share).getResultIntent());
        assertTrue("the share was not sent", TestApp.waitUntil(TestApp::answered, 15000));
        com.gartero.chat.utils.ChatUiUtils.openChat(RuntimeEnvironment.getApplication(), author, false);
        C2CChatActivity chat = Robolectric.buildActivity(C2CChatActivity.class, TestApp.started(C2CChatActivity.class)).setup().get();
        TextView title = TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "first post").msgContentFrame.findViewById(R.id.tv_title);
        assertTrue("the card cuts its words", title.getLayout().getHeight() <= title.getHeight());
        // 更多 on another doctor's post: the sheet's rows read what they do (删除, 隐藏); 隐藏 takes the post down and the page closes
        DynamicDetailActivity other = detail;
        TestApp.tap(other.findViewById(R.id.iv_more));
        android.view.View sheet = other.adminPop.getContentView();
        assertTrue(TestApp.shows(sheet.findViewById(R.id.tv_put), "删除") && TestApp.shows(sheet.findViewById(R.id.tv_delete), "隐藏"));
        TestApp.tap(sheet.findViewById(R.id.tv_delete));
        assertTrue("隐藏 does not take the post down", TestApp.waitUntil(other::isFinishing, 5000));
    }

    @Test
    public void failedPictureUploadSaysWhy() {
        TestApp.smsLogin("13800000020");
        TestApp.allowMedia();
        DynamicIssueActivity issue = Robolectric.buildActivity(DynamicIssueActivity.class).setup().get();
        TestApp.tap(issue.findViewById(R.id.cl_bottom_img)); // one picture from the gallery
        assertTrue("no picture picked", TestApp.waitUntil(() -> TestApp.items(issue.findViewById(R.id.rv_recycle)) == 2, 5000));
        new java.io.File(issue.getCacheDir(), "picture_placeholder.png").delete(); // the picture picked is gone from the phone: its upload fails
        TestApp.tap(issue.findViewById(R.id.btn_save));
        assertTrue("the failed upload is not told", TestApp.waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("文件不存在"), 5000));
    }
}
