/*
 * Robolectric test that has one user write drug notes, guide notes and a free note, comment on
 * another author's article and collect it, and enter one drug note in a competition that has a
 * form. A second account then likes one drug note before the author returns, and the test checks
 * that each kind of note lands on its own tab and that search filters the guide and drug lists.
 * BackendStandIn.put supplies the competition and article JSON the screens load. Each screen
 * opened by a tap is built from the intent its shadow recorded, and results go back through
 * receiveResult. A second test reloads the favourites after reading one article and cancels the
 * other.
 */
package com.gartero.chat.activity.idea;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.comp.SignCompForMdtActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.drug.DrugEssayCreateActivity;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.find.NewsDetailActivityTest;
import com.gartero.chat.activity.friend.CommentDialogActivity;
import com.gartero.chat.activity.guide.MedicalEssayCreateActivity;
import com.gartero.chat.activity.my.MyFavoriteActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** My notes: a drug note entered in a competition with a form has the form asked for on saving and again as "my notes" opens; the guide, drug and work notes the user wrote come back each on its own tab of "my notes", the comments on an article on 文章评论 and the article collected under 我的收藏 → 文章; a search finds what matches on the guide and drug pages. */
@RunWith(RobolectricTestRunner.class)
public class MyNoteActivityTest {

    /**
     * One scenario under one account, because the later tab and search checks read what the
     * earlier steps saved; moving a check ahead of the step that writes its data makes it time
     * out.
     */
    @Test
    public void myNotesAreListedByKind() {
        // The value this returns is used elsewhere as a uuid and is ignored here; only the login
        // matters.
        PublishArticleActivityTest.login("13800000095", "李娜"); // a real name, as commenting asks
        // The competition's no is what both form URL checks below look for.
        BackendStandIn.put("match", "{\"id\":\"9501\",\"name\":\"合理用药笔记大赛\",\"no\":\"F95\",\"type\":\"4\",\"status\":\"1\"}"); // the platform's, with a form
        // Two notes on the same drug, and only the first, picked by its prefix, enters the
        // competition; the second stays plain and is the one liked and the one the search keeps.
        for (String text : new String[]{"二甲双胍随餐服用", "他汀服用后随访血脂"}) {
            Intent open = new Intent().putExtra("drugId", "dr95").putExtra("drugName", "二甲双胍片");
            DrugEssayCreateActivity create = Robolectric.buildActivity(DrugEssayCreateActivity.class, open).setup().get();
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            ((RatingBar) create.findViewById(R.id.ratingBar)).setRating(5f);
            if (text.startsWith("二甲")) { // entered in the competition (参加活动)
                // The button is not assumed to be visible at once, so the test polls for up to
                // five seconds.
                assertTrue(TestApp.waitUntil(() -> create.findViewById(R.id.tv_active).isShown(), 5000));
                tap(create.findViewById(R.id.tv_active));
                // The recorded intent is kept so the same request goes back into receiveResult
                // below.
                Intent picking = shadowOf(create).getNextStartedActivityForResult().intent;
                SignCompForMdtActivity comps = Robolectric.buildActivity(SignCompForMdtActivity.class, picking).setup().get();
                RecyclerView rows = comps.findViewById(R.id.rv_mdt);
                // laidOut forces a layout so that getChildAt(0) has a row to return.
                assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(rows).getChildCount() > 0, 5000));
                tap(rows.getChildAt(0).findViewById(R.id.iv_check));
                tap(comps.findViewById(R.id.tv_confirm));
                // Robolectric does not return the picker's result on its own, so the choice held
                // in the picker's result intent is delivered here.
                shadowOf(create).receiveResult(picking, Activity.RESULT_OK, shadowOf(comps).getResultIntent());
            }
            tap(create.findViewById(R.id.btn_submit));
            // A finishing activity is the sign that the save was answered.
            assertTrue("the drug note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
        }
        // Only the first note entered the competition, so this form page comes from that save.
        assertTrue(TestApp.started(MyWebViewActivity.class).getStringExtra("url").contains("no=F95")); // its form, on saving
        // The guide extras go to the first two notes (i < 2); the third gets an empty intent and
        // is saved as a work note, which is the split the guide and work tabs assert.
        Intent onGuide = new Intent().putExtra("cgpfId", "g95").putExtra("cgpfTitle", "糖尿病指南");
        String[] texts = {"空腹血糖控制目标", "注意低血糖随访", "周三下午科室例会"};
        for (int i = 0; i < texts.length; i++) {
            MedicalEssayCreateActivity note = Robolectric.buildActivity(MedicalEssayCreateActivity.class, i < 2 ? onGuide : new Intent()).setup().get();
            ((EditText) note.findViewById(R.id.et_content)).setText(texts[i]);
            tap(note.findViewById(R.id.btn_submit));
            assertTrue("the note was not saved", TestApp.waitUntil(note::isFinishing, 5000));
        }
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"n95\",\"title\":\"心衰的规范化管理\",\"uuid\":\"author95\",\"realName\":\"王芳\",\"newsInfo\":\"<p>心衰分级</p>\",\"classes\":\"\"}"); // another doctor's article
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", "n95")).setup().get();
        // The longer wait covers loading the article and rendering its HTML body.
        assertTrue(TestApp.waitUntil(() -> NewsDetailActivityTest.page(article).contains("心衰分级"), 15000));
        for (String text : new String[]{"分级讲得清楚", "随访部分很实用"}) {
            // Each comment opens a fresh dialog, so its intent is fetched again on every pass.
            tap(article.findViewById(R.id.tv_to_reply));
            Intent open = TestApp.started(CommentDialogActivity.class);
            CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, open).setup().get();
            ((EditText) dialog.findViewById(R.id.et_reply)).setText(text);
            tap(dialog.findViewById(R.id.btn_submit));
            // Handing the dialog's result to the article is what sends the comment; the wait then
            // polls for it in the page.
            shadowOf(article).receiveResult(open, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
            assertTrue("the comment was not sent", TestApp.waitUntil(() -> NewsDetailActivityTest.showsComment(article, text), 15000));
        }
        tap(article.findViewById(R.id.tv_del)); // 收藏
        // The toast is the only signal awaited that the collect was stored.
        assertTrue(TestApp.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        TestApp.smsLogin("13800001095"); // a colleague likes one of the drug notes from its drug's 用药笔记
        com.gartero.chat.activity.drug.DrugEssayActivity drug = Robolectric.buildActivity(com.gartero.chat.activity.drug.DrugEssayActivity.class, new Intent().putExtra("drugId", "dr95").putExtra("drugName", "二甲双胍片")).setup().get();
        RecyclerView onDrug = drug.findViewById(R.id.rv_recycle);
        // The row is found by its text rather than its position, so the list order does not
        // matter.
        assertTrue(TestApp.waitUntil(() -> TestApp.row(onDrug, "他汀服用后随访血脂") != null, 5000));
        tap(TestApp.row(onDrug, "他汀服用后随访血脂"));
        Activity read = Robolectric.buildActivity(com.gartero.chat.activity.drug.DrugEssayDetailActivity.class, shadowOf(drug).getNextStartedActivity()).setup().get();
        // Waiting for 0 before the tap makes sure the count that changes to 1 is the loaded one.
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(read.findViewById(R.id.tv_praise), "0"), 5000));
        tap(read.findViewById(R.id.ll_bottom_like));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(read.findViewById(R.id.tv_praise), "1"), 5000));
        // Logs in as the author again, with the same number as the first login.
        TestApp.smsLogin("13800000095");
        MyNoteActivity mine = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        TestApp.tabsReadable(mine.getWindow().getDecorView());
        // Opening the notes screen must raise a dialog that has a confirm button; the poll needs
        // it non-null, showing and carrying btn_confirm.
        assertTrue("the competition's form is not asked for", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null, 5000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Confirming opens the same form page as the save did.
        assertTrue(TestApp.started(MyWebViewActivity.class).getStringExtra("url").contains("no=F95"));
        // Tab 3 lists article comments, and each entry must show both comments and the title of
        // the article they were made on.
        RecyclerView comments = page(mine, 3);
        assertTrue("the article comments are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(comments));
            return shown.contains("分级讲得清楚") && shown.contains("随访部分很实用") && shown.contains("心衰的规范化管理");
        }, 5000));
        MyFavoriteActivity favourites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().resume().get();
        ViewPager tabs = favourites.findViewById(R.id.viewPager);
        // Tab 0 is articles; requireView throws if that fragment has no view yet.
        RecyclerView collected = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).requireView().findViewById(R.id.rv_dynamic); // 文章
        assertTrue("the collected article is not listed", TestApp.waitUntil(() -> TestApp.rows(collected.getAdapter()).contains("心衰的规范化管理"), 5000));
        RecyclerView drugNotes = page(mine, 1);
        assertTrue("the drug notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(drugNotes));
            // The row for the liked note must also show a praise count of 1, left there by the
            // other account.
            return shown.contains("二甲双胍随餐服用") && shown.contains("他汀服用后随访血脂")
                    && TestApp.shows(TestApp.row(drugNotes, "他汀服用后随访血脂").findViewById(R.id.tv_praise), "1"); // the colleague's 点赞
        }, 5000));
        RecyclerView workNotes = page(mine, 2);
        assertTrue("the work notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(workNotes));
            // Only the note written without guide extras belongs here; a guide note showing up
            // would fail the check.
            return shown.contains("周三下午科室例会") && !shown.contains("空腹血糖控制目标");
        }, 5000));
        RecyclerView guideNotes = page(mine, 0);
        assertTrue("the guide notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(guideNotes));
            // The reverse split from the work tab: both guide notes, and not the free note.
            return shown.contains("空腹血糖控制目标") && shown.contains("注意低血糖随访") && !shown.contains("周三下午科室例会");
        }, 5000));

        SearchMyNoteActivity search = Robolectric.buildActivity(SearchMyNoteActivity.class).setup().get();
        TestApp.tabsReadable(search.getWindow().getDecorView());
        // Before any query the guide list shows the unfiltered notes, so the later absence of a
        // note proves the filter worked.
        RecyclerView found = search.guideFragment.requireView().findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(found)).contains("空腹血糖控制目标"), 5000));
        ((EditText) search.findViewById(R.id.et_search)).setText("随访");
        assertTrue("the search does not find the guide note", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(found));
            return shown.contains("注意低血糖随访") && !shown.contains("空腹血糖控制目标");
        }, 5000));
        RecyclerView drugFound = search.drugFragment.requireView().findViewById(R.id.rv_recycle);
        assertTrue("the search does not filter the drug notes", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(drugFound));
            return shown.contains("他汀服用后随访血脂") && !shown.contains("二甲双胍随餐服用");
        }, 5000));
    }

    /**
     * Collects two articles, reads one, and cancels the other from the favourites list.
     */
    @Test
    public void favouriteCancelledAfterReading() {
        TestApp.smsLogin("13800002095");
        for (String[] a : new String[][]{{"n96", "房颤的抗凝"}, {"n97", "慢阻肺的随访"}}) { // another doctor's articles, collected
            // The article key is overwritten on each pass and the article is opened straight
            // after, so each page loads the article just put.
            BackendStandIn.put("doctor/other:news", "{\"newsId\":\"" + a[0] + "\",\"title\":\"" + a[1] + "\",\"uuid\":\"author96\",\"newsInfo\":\"<p>" + a[1] + "正文</p>\",\"classes\":\"\"}");
            NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", a[0])).setup().get();
            assertTrue(TestApp.waitUntil(() -> NewsDetailActivityTest.page(article).contains(a[1] + "正文"), 15000));
            tap(article.findViewById(R.id.tv_del)); // 收藏
            assertTrue(TestApp.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
        // The controller is kept so the activity can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<MyFavoriteActivity> open = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
        RecyclerView collected = ((FragmentPagerAdapter) ((ViewPager) open.get().findViewById(R.id.viewPager)).getAdapter()).getItem(0).requireView().findViewById(R.id.rv_dynamic);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(collected, "房颤的抗凝") != null && TestApp.row(collected, "慢阻肺的随访") != null, 5000));
        tap(TestApp.row(collected, "房颤的抗凝")); // read, and back: the list loads again (MyFavoriteArticleFragment.java:257-258)
        // Pausing and resuming stands in for coming back from the article.
        open.pause().resume();
        // Waits for the reload to be answered, so the long press lands on the reloaded list.
        assertTrue(TestApp.waitUntil(TestApp::answered, 5000));
        TestApp.longPress(TestApp.row(collected, "慢阻肺的随访"));
        // Item 0 of the long-press menu is the cancel entry.
        com.gartero.chat.activity.auth.AuthForms.tapRow(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0); // 取消收藏
        // The cancelled article must leave the adapter's data while the one that was read stays
        // listed.
        assertTrue("the cancelled favourite stays listed", TestApp.waitUntil(() -> TestApp.answered() && !TestApp.rows(collected.getAdapter()).contains("慢阻肺的随访")
                && TestApp.row(collected, "房颤的抗凝") != null, 5000));
    }

    /**
     * Selects a tab of the notes pager and returns that tab's list.
     */
    static RecyclerView page(MyNoteActivity host, int index) {
        ViewPager pager = host.findViewById(R.id.viewPager);
        // Selecting the page first makes the pager attach the fragment whose view is read below.
        pager.setCurrentItem(index);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The result of the wait is ignored; if the view never appears, requireView throws
        // instead.
        TestApp.waitUntil(() -> f.getView() != null, 5000);
        return f.requireView().findViewById(R.id.rv_recycle);
    }
}
