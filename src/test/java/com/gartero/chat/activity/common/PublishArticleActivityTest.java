package com.gartero.chat.activity.common;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.find.NewsDetailActivityTest;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.patient.AddOrganizationActivity;
import com.gartero.chat.activity.patient.PostSettingV2Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Publish article: two articles written on the editor, one sent from the post settings to an organisation (对外投稿), one public (sent as the settings open), are listed on the author's page, the public one as an article (its title) that opens with its text. */
@RunWith(RobolectricTestRunner.class)
public class PublishArticleActivityTest {

    @Test
    public void publishedArticlesAreOnTheAuthorsPage() {
        login("13800000021", "王芳");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9211\",\"title\":\"心血管杂志\",\"mark\":\"3\"}"); // the platform's journal
        publish("心衰的随访", "每月复查一次", "心血管杂志");
        FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, publish("高血压用药", "按时服药")).setup().get(); // a public one
        RecyclerView list = page.dynamicFragment.getView().findViewById(R.id.rv_recycle);
        assertTrue("the articles are not listed", TestApp.waitUntil(() -> {
            TestApp.layOut(list);
            return TestApp.holds(list, "心衰的随访") && TestApp.holds(list, "高血压用药");
        }, 15000));
        int row = page.dynamicFragment.adapter.getHeaderLayoutCount(); // the newest, 高血压用药
        list.scrollToPosition(row);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(list); return list.findViewHolderForAdapterPosition(row) != null; }, 5000));
        View article = list.findViewHolderForAdapterPosition(row).itemView;
        assertTrue("the public article's row is not an article's", TestApp.shows(article, "高血压用药") && !TestApp.shows(article, "<p>"));
        TestApp.tap(article);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, TestApp.started(NewsDetailActivity.class)).setup().get();
        assertTrue("the article's text is not shown", TestApp.waitUntil(() -> NewsDetailActivityTest.page(detail).contains("<p>按时服药</p>"), 15000));
        assertTrue("the 收藏 count stands above the back", TestApp.above(detail.findViewById(R.id.tv_collect), detail.findViewById(R.id.iv_back)));
        PublishArticleActivity editor = Robolectric.buildActivity(PublishArticleActivity.class).setup().get();
        TestApp.tap(editor.findViewById(R.id.tv_right)); // 发布记录: its 动态 and 文章 tabs are readable
        Class<com.gartero.chat.activity.my.MyPostActivity> records = com.gartero.chat.activity.my.MyPostActivity.class;
        com.gartero.chat.activity.my.MyPostActivity posts = Robolectric.buildActivity(records, TestApp.started(records)).setup().get();
        TestApp.tabsReadable(posts.getWindow().getDecorView());
        assertTrue("动态|文章 are not above their pages", TestApp.above(posts.findViewById(R.id.viewPager), posts.findViewById(R.id.tabLayout)));
    }

    /** 私密 then 公开 leaves 公开 alone checked: the article is published without an organisation (no 请选择组织). */
    @Test
    public void publicAfterPrivateNeedsNoOrganisation() {
        login("13800000211", "王芳");
        assertNotNull(publish("心衰的随访", "每月复查一次", "公开"));
    }

    /** The type picked on the post settings (请选择类型) goes with the article: its row in the organisation's 文章记录 is tagged with it. */
    @Test
    public void pickedTypeTagsTheArticle() {
        String uuid = login("13800000212", "王芳");
        BackendStandIn.put("articleTypes", "{\"name\":\"科普\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9213\",\"title\":\"心血管杂志\",\"mark\":\"3\"}");
        publish("心衰的随访", "每月复查一次", "心血管杂志", "科普");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9213\",\"uuid\":\"" + uuid + "\",\"role\":1,\"isJoin\":1}");
        com.gartero.chat.activity.find.ArticleManagerActivityTest.approveAll("9213");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.gartero.chat.activity.find.ArticleManagerActivity.class).putExtra("cycleId", "9213").putExtra("mark", "3");
        com.gartero.chat.activity.find.ArticleManagerActivity manager = Robolectric.buildActivity(com.gartero.chat.activity.find.ArticleManagerActivity.class, start).setup().get();
        tap(manager.findViewById(R.id.tv_type_manager));
        com.gartero.chat.activity.patient.PostRecordActivity record = Robolectric.buildActivity(com.gartero.chat.activity.patient.PostRecordActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(TestApp.laidOut(rows), "心衰的随访") != null, 15000));
        assertTrue("the row is not tagged with the type", TestApp.shows(TestApp.row(rows, "心衰的随访"), "科普"));
    }

    /** Logs in and gives the real name the author shows under; returns the user's uuid. */
    public static String login(String phone, String name) {
        String uuid = TestApp.smsLogin(phone);
        AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText(name);
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002x");
        tap(auth.findViewById(R.id.btn_next));
        assertTrue(TestApp.waitUntil(auth::isFinishing, 15000));
        return uuid;
    }

    public static Intent publish(String title, String body) {
        return publish(title, body, null);
    }

    /** Writes an article of a title and one text block, goes on to the post settings, sends it to the organisation named (私密, 对外投稿 +添加; where none is, 公开 as the settings open; 私密 then back to 公开 for "公开") and publishes it; answers the author's page it opens. */
    public static Intent publish(String title, String body, String org) {
        return publish(title, body, org, null);
    }

    /** The same, with the type named picked first (请选择类型, the picker's first type; none where null). */
    public static Intent publish(String title, String body, String org, String type) {
        PublishArticleActivity editor = Robolectric.buildActivity(PublishArticleActivity.class).setup().get();
        View next = editor.findViewById(R.id.tv_next);
        ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        assertFalse("next is enabled without content", next.isEnabled());
        RecyclerView content = editor.findViewById(R.id.rv_content);
        TestApp.layOut(content);
        View text = content.findViewById(R.id.tv_text);
        assertTrue(text.isShown());
        tap(text);
        assertTrue("no text block was added", TestApp.waitUntil(() -> TestApp.laidOut(content).findViewById(R.id.et_article_text) != null, 5000));
        TestApp.layOut(content);
        assertEquals("文字", ((EditText) content.findViewById(R.id.et_article_text)).getHint().toString()); // the block shows the word of the 文字 that added it
        ((EditText) content.findViewById(R.id.et_article_text)).setText(body);
        assertTrue(next.isShown() && next.isEnabled());
        tap(next);
        Intent settings = shadowOf(editor).getNextStartedActivity();
        assertNotNull(settings);
        PostSettingV2Activity post = Robolectric.buildActivity(PostSettingV2Activity.class, settings).setup().get();
        View submit = post.findViewById(R.id.btn_submit);
        assertTrue("the circles to post to did not come in", TestApp.waitUntil(() -> TestApp.holds(post.findViewById(R.id.rv_label), "个人主页"), 15000));
        if (type != null) {
            assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
            tap(post.findViewById(R.id.tv_select_type));
            for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables())
                if (v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText())) { tap(v); break; }
            assertEquals(type, ((android.widget.TextView) post.findViewById(R.id.tv_select_type)).getText().toString());
        }
        if (org != null) tap(post.findViewById(R.id.rb_private)); // 私密: to the organisations picked
        if (org == null) assertTrue("公开 is not checked as the settings open", ((android.widget.RadioButton) post.findViewById(R.id.rb_public)).isChecked());
        else if ("公开".equals(org)) { // 公开: sent to no organisation (after 私密: one choice at a time)
            tap(post.findViewById(R.id.rb_public));
            assertFalse(((android.widget.RadioButton) post.findViewById(R.id.rb_private)).isChecked());
        } else {
            RecyclerView chips = post.findViewById(R.id.rv_label2);
            TestApp.layOut(chips);
            TestApp.tap(chips.getChildAt(1)); // +添加
            AddOrganizationActivity add = Robolectric.buildActivity(AddOrganizationActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
            RecyclerView orgs = add.findViewById(R.id.rv_disease_label);
            assertTrue("the organisations are not offered", TestApp.waitUntil(() -> { TestApp.layOut(orgs); return TestApp.shows(orgs, org); }, 15000));
            for (int i = 0; i < orgs.getChildCount(); i++) if (TestApp.shows(orgs.getChildAt(i), org)) { TestApp.tap(orgs.getChildAt(i).findViewById(R.id.ic_add)); break; }
        }
        assertTrue(submit.isShown() && submit.isEnabled());
        tap(submit);
        assertTrue("the article was not published: " + ShadowToast.getTextOfLatestToast(), TestApp.waitUntil(post::isFinishing, 15000));
        Intent author = TestApp.started(FriendCircleV2Activity.class);
        assertNotNull("the author's page is not opened", author);
        shadowOf(editor).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        assertTrue("the editor stays open", editor.isFinishing());
        return author;
    }
}
