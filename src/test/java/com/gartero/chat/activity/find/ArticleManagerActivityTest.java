/*
 * Drives an organisation's article audit against the stub backend: an author seeds two journals
 * and publishes three articles, and the journal's manager logs in. The manager opens the audit
 * through the article management page, ticks and publishes the waiting articles, and finds them
 * under the passed tab, then pins one from 文章记录. A second test seeds an article whose body holds a
 * script and reads the HTML the audit detail loads. The seeding and the logins must come before
 * each activity is built, because every screen loads from the backend and the current session when
 * it is set up. openAudit and publishAll are shared by both tests and by approveAll for other test
 * classes.
 */
package com.gartero.chat.activity.find;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import com.gartero.chat.fragment.ArticleAuditFragment;
import com.gartero.chat.fragment.ArticleAuditTwoFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Organisation admin, article audit: the articles sent to the organisation (对外投稿 on the post settings) wait in its audit list, others' not; ticked and published (全部发布), they are passed, also on reopening. */
@RunWith(RobolectricTestRunner.class)
public class ArticleManagerActivityTest {

    @Test
    public void sentArticlesWaitForAudit() {
        // The author's session publishes all three articles; the manager's login comes only after
        // them.
        PublishArticleActivityTest.login("13800000281", "王芳");
        // Both journals are seeded so the third article goes to the second journal and must stay
        // out of the first journal's audit.
        BackendStandIn.put("healthno", "{\"cycleId\":\"9281\",\"title\":\"心血管杂志\",\"mark\":\"3\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9282\",\"title\":\"儿科杂志\",\"mark\":\"3\"}");
        PublishArticleActivityTest.publish("高血压随访要点", "正文", "心血管杂志");
        PublishArticleActivityTest.publish("心衰用药进展", "正文", "心血管杂志");
        PublishArticleActivityTest.publish("儿童哮喘管理", "正文", "儿科杂志");
        // smsLogin switches the session to the manager and returns his uuid, which becomes the
        // journal's member record, so every later step runs as the manager.
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9281\",\"uuid\":\"" + TestApp.smsLogin("13800000028") + "\",\"role\":1,\"isJoin\":1}"); // the journal's manager
        ArticleAuditActivity audit = openAudit("9281");
        View root = audit.getWindow().getDecorView();
        // Each poll lays the page's lists out again, because nothing else lays out the pager's
        // pages.
        assertTrue("the articles are not listed", TestApp.waitUntil(() -> {
            layOut(root);
            return TestApp.holds(root, "高血压随访要点") && TestApp.holds(root, "心衰用药进展");
        }, 15000));
        // This is checked only after the two expected articles have shown, so an empty,
        // still-loading list cannot pass it.
        assertFalse(TestApp.holds(root, "儿童哮喘管理"));
        TestApp.tabsReadable(root); // 待审核/已通过 drawn readable on the white window
        publishAll(audit);
        ArticleAuditActivity again = openAudit("9281");
        // The fragments are found by type in the pager; findFirst().get() throws if the page is
        // not attached yet.
        RecyclerView pending = again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ArticleAuditFragment).findFirst().get().getView().findViewById(R.id.rv_recycle);
        View passed = again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ArticleAuditTwoFragment).findFirst().get().getView();
        assertTrue("the published articles are not passed", TestApp.waitUntil(() -> { layOut(passed);
            return TestApp.holds(passed, "高血压随访要点") && TestApp.holds(passed, "心衰用药进展"); }, 15000));
        // The waiting list loads separately from the passed one, so this waits for its answer;
        // otherwise the absence checked next could hold only because nothing has loaded yet.
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the waiting list's own load, apart from the passed one's
        assertFalse("the published articles still wait", TestApp.holds(pending, "高血压随访要点") || TestApp.holds(pending, "心衰用药进展"));
        // 文章记录 lists the passed articles; 编辑 → a row's 置顶 → 确定 pins it
        ZzDetailV2Activity page = Robolectric.buildActivity(ZzDetailV2Activity.class, new Intent(RuntimeEnvironment.getApplication(), ZzDetailV2Activity.class).putExtra("cycleId", "9281").putExtra("mark", "3")).setup().get();
        // The manage button shows only once the journal page knows the caller manages it, so it is
        // awaited rather than read at once.
        assertTrue(TestApp.waitUntil(() -> page.findViewById(R.id.iv_manager).isShown(), 15000)); // the journal's page, 管理 → 文章管理
        tap(page.findViewById(R.id.iv_manager));
        JournalManagerActivity admin = Robolectric.buildActivity(JournalManagerActivity.class, TestApp.started(JournalManagerActivity.class)).setup().get();
        tap(admin.findViewById(R.id.tv_article));
        ArticleManagerActivity manager = Robolectric.buildActivity(ArticleManagerActivity.class, TestApp.startedForResult(admin, ArticleManagerActivity.class)).setup().get();
        tap(manager.findViewById(R.id.tv_type_manager));
        com.gartero.chat.activity.patient.PostRecordActivity record = Robolectric.buildActivity(com.gartero.chat.activity.patient.PostRecordActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_recycler);
        assertTrue("文章记录 does not list the passed articles", TestApp.waitUntil(() -> TestApp.row(TestApp.laidOut(rows), "高血压随访要点") != null && TestApp.row(rows, "心衰用药进展") != null, 15000));
        // tv_update is 编辑 and each row's tv_cancel is 置顶; AuthForms.confirm answers the
        // confirmation that follows.
        tap(record.findViewById(R.id.tv_update));
        tap(TestApp.row(TestApp.laidOut(rows), "高血压随访要点").findViewById(R.id.tv_cancel));
        AuthForms.confirm(record);
        assertTrue("the article is not pinned", TestApp.waitUntil(() -> TestApp.shows(TestApp.row(TestApp.laidOut(rows), "高血压随访要点"), "取消置顶"), 15000));
    }

    /** An article waiting for audit opens with its text, without the scripts its body holds. */
    @Test
    public void auditedArticleShowsItsTextWithoutItsScripts() {
        BackendStandIn.put("healthno", "{\"cycleId\":\"9283\",\"title\":\"心血管杂志\",\"mark\":\"3\"}");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9283\",\"uuid\":\"" + TestApp.smsLogin("13800000029") + "\",\"role\":1,\"isJoin\":1}");
        // unCycleIds is a JSON array written inside a string, so it needs double escaping; it
        // names this journal, which puts the article in its waiting list.
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"9901\",\"title\":\"高血压随访要点\",\"unCycleIds\":\"[\\\"9283\\\"]\","
                + "\"newsInfo\":\"<p>随访要点</p><script>var shown = 1;</script>\"}");
        View page = openAudit("9283").getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ArticleAuditFragment).findFirst().get().getView();
        RecyclerView rows = page.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(TestApp.laidOut(rows), "高血压随访要点") != null, 15000));
        tap(TestApp.row(rows, "高血压随访要点").findViewById(R.id.cl_root_item));
        ArticleAuditDetailActivity detail = Robolectric.buildActivity(ArticleAuditDetailActivity.class, TestApp.started(ArticleAuditDetailActivity.class)).setup().get();
        android.webkit.WebView body = detail.findViewById(R.id.wv_view);
        // The WebView has no loaded data until the detail has fetched the body, so the null result
        // is polled.
        assertTrue(TestApp.waitUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null, 15000));
        String shown = shadowOf(body).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("随访要点"));
        // The paragraph text survives while the script's source is gone from the data handed to
        // the WebView.
        assertFalse("the article's script is in the page", shown.contains("var shown"));
    }

    /** The organisation's manager opens its article audit from the article management (文章管理). */
    private static ArticleAuditActivity openAudit(String cycleId) {
        // cycleId picks the organisation whose audit opens; the same extras also serve the 文章记录
        // path in the first test.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ArticleManagerActivity.class)
                .putExtra("cycleId", cycleId).putExtra("mark", "3").putExtra("max", 2);
        ArticleManagerActivity manager = Robolectric.buildActivity(ArticleManagerActivity.class, start).setup().get();
        View open = manager.findViewById(R.id.tv_post_manager);
        // The entry must be visible and enabled, so a hidden entry fails here with a clear
        // assertion instead of a silent tap.
        assertTrue(open.isShown() && open.isEnabled());
        tap(open);
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(ArticleAuditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleAuditActivity.class, next).setup().get();
    }

    /** Ticks every article waiting in the audit and publishes them (全部发布). */
    private static void publishAll(ArticleAuditActivity audit) {
        View page = audit.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ArticleAuditFragment).findFirst().get().getView();
        RecyclerView rows = page.findViewById(R.id.rv_recycle);
        // Waits until there are items and every item has a child view, because the loop below
        // reaches rows by child index; a list longer than the screen would never satisfy this.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rows); return TestApp.items(rows) > 0 && rows.getChildCount() >= TestApp.items(rows); }, 15000));
        for (int i = 0; i < TestApp.items(rows); i++) tap(rows.getChildAt(i).findViewById(R.id.cb_check_item));
        // Once every row is ticked, the header's 全选 box must be checked too.
        assertTrue("全选 is not ticked with every row", TestApp.shows(page.findViewById(R.id.cb_check), "全选") && ((android.widget.CheckBox) page.findViewById(R.id.cb_check)).isChecked());
        tap(page.findViewById(R.id.btn_allow));
        // Success needs both the 操作成功 toast and the adapter's rows printed as "[]", meaning the
        // published articles left the waiting list.
        assertTrue("the articles were not published", TestApp.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && "[]".equals(TestApp.rows(rows.getAdapter())), 15000));
    }

    /** Publishes the articles sent to the organisation: its manager (the caller) ticks them all in its audit and taps 全部发布. */
    public static void approveAll(String cycleId) {
        // The caller must already be logged in as the organisation's manager, because openAudit
        // does not log in.
        publishAll(openAudit(cycleId));
    }

    /** Lays out each list under v at a phone screen's size (the pager's pages are not laid out by the host, nor by a layout of the window). */
    private static void layOut(View v) {
        // RecyclerViews are laid out directly; other groups are searched recursively, and plain
        // views are skipped. A list nested in a list is covered by its outer list's layout.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) TestApp.layOut(v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) layOut(((android.view.ViewGroup) v).getChildAt(i));
    }
}
