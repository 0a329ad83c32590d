/*
 * Tests the medical-calculator screens under Robolectric, with rows seeded in BackendStandIn after
 * an SMS login. One test opens each calculator of a category and collects it, then reopens the
 * main screen to read the recently-used and favourites pages. Other tests cover reloading search
 * results on a pull, the help page's address, and a calculator opened by a link. The helper page
 * waits for the main screen's fragments, then reads a page's RecyclerView through the pager's
 * FragmentPagerAdapter. Each screen opened by a tap is rebuilt from the intent the tap started.
 */
package com.gartero.chat.activity.calculate;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Medical calculators: calculators opened from a category come back as recently used (when), the ones collected as favourites. */
@RunWith(RobolectricTestRunner.class)
public class MedicalCalculateActivityTest {

    /**
     * Uses one category with two calculators. Opening and collecting both should put both on the
     * used page, dated today, and on the favourites page.
     */
    @Test
    public void usedAndCollectedCalculatorsAreListed() {
        TestApp.smsLogin("13800000096");
        // The category's dictValue "szb" equals both calculators' markKey, so both are listed
        // under it. Each url is about:blank, so the calculator page loads an empty page.
        BackendStandIn.put("calculator:class", "{\"dictLabel\":\"肾脏病\",\"dictValue\":\"szb\",\"total\":\"2\",\"hasNew\":0}");
        BackendStandIn.put("calculator", "{\"title\":\"肌酐清除率\",\"markKey\":\"szb\",\"url\":\"about:blank\",\"isVip\":\"0\",\"addTime\":0}");
        BackendStandIn.put("calculator", "{\"title\":\"肾小球滤过率\",\"markKey\":\"szb\",\"url\":\"about:blank\",\"isVip\":\"0\",\"addTime\":0}");

        MedicalCalculateActivity tools = Robolectric.buildActivity(MedicalCalculateActivity.class).setup().get();
        TestApp.tabsReadable(tools.getWindow().getDecorView());
        // Page 0 of the main screen's pager lists the categories.
        RecyclerView classes = page(tools, 0);
        assertTrue("the categories are not listed", TestApp.waitUntil(
                () -> TestApp.texts(TestApp.laidOut(classes)).contains("肾脏病"), 5000));
        tap(classes.getChildAt(0));
        // The category is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent opened = shadowOf(tools).getNextStartedActivityForResult().intent;
        MedicalCalculateClassActivity category = Robolectric.buildActivity(MedicalCalculateClassActivity.class, opened).setup().get();
        RecyclerView calculators = category.findViewById(R.id.rv_recycle);
        assertTrue("the calculators are not listed", TestApp.waitUntil(
                () -> TestApp.texts(TestApp.laidOut(calculators)).contains("肾小球滤过率"), 5000));

        // Two passes open rows 0 and 1, so each calculator is opened and collected once.
        for (int i = 0; i < 2; i++) {
            tap(TestApp.laidOut(calculators).getChildAt(i));
            MedicalCalculateUseActivity use = Robolectric.buildActivity(MedicalCalculateUseActivity.class,
                    shadowOf(category).getNextStartedActivity()).setup().get();
            View collect = use.findViewById(R.id.title_right_icon_one_image);
            assertTrue(collect.isShown() && collect.isEnabled());
            // The collect icon is tapped only after the opening has been answered, so the use is
            // recorded first.
            assertTrue("the calculator's opening was not answered", TestApp.waitUntil(TestApp::answered, 15000)); // its use is kept (最近使用 lists it later)
            tap(collect);
            assertTrue(TestApp.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The toast is reset so that the next pass's wait sees its own 收藏成功 and not the
            // previous pass's toast.
            ShadowToast.reset();
            use.finish();
        }

        MedicalCalculateActivity again = Robolectric.buildActivity(MedicalCalculateActivity.class).setup().get();
        // Pages 1 and 2 are the used and favourites pages; the main screen is rebuilt so that both
        // reload.
        RecyclerView used = page(again, 1);
        RecyclerView collected = page(again, 2);
        assertTrue("the used calculators are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(used));
            return shown.contains("肌酐清除率") && shown.contains("肾小球滤过率")
                    && shown.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        }, 5000));
        assertTrue("the collected calculators are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(collected));
            return shown.contains("肌酐清除率") && shown.contains("肾小球滤过率");
        }, 5000));
        // The tab's title view sits inside the container that takes the tap, so its parent is
        // tapped to select favourites.
        tap((View) ((com.flyco.tablayout.SlidingTabLayout) again.findViewById(R.id.tabLayout)).getTitleView(2).getParent()); // 我的收藏
        tap(TestApp.laidOut(collected).getChildAt(0));
        Intent reopened = shadowOf(again).getNextStartedActivity();
        assertEquals(MedicalCalculateUseActivity.class.getName(), reopened.getComponent().getClassName());
        // The first favourite is 肾小球滤过率, the calculator collected second, so favourites list the
        // latest collected first.
        assertEquals("肾小球滤过率", reopened.getStringExtra("title"));
        tap(again.findViewById(R.id.et_search)); // the search opens with its hint
        MedicalCalculateSearchActivity search = Robolectric.buildActivity(MedicalCalculateSearchActivity.class, TestApp.started(MedicalCalculateSearchActivity.class)).setup().get();
        assertEquals("搜索", ((android.widget.TextView) search.findViewById(R.id.et_search)).getHint().toString());
    }

    /** A pull on the search's results, the words unchanged, lists a calculator added since the search. */
    @Test
    public void pulledSearchResultsReload() {
        TestApp.smsLogin("13800000099");
        BackendStandIn.put("calculator", "{\"title\":\"肌酐清除率\",\"url\":\"about:blank\",\"isVip\":\"0\"}");
        MedicalCalculateSearchActivity search = Robolectric.buildActivity(MedicalCalculateSearchActivity.class).setup().get();
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText("肌酐");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.fl_fragment);
        // The results fragment fills fl_fragment asynchronously, so the RecyclerView is looked up
        // only once it exists.
        assertTrue(TestApp.waitUntil(() -> results.findViewById(R.id.rv_recycle) != null, 5000));
        RecyclerView rows = results.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rows)).contains("肌酐清除率"), 15000));
        // Added after the first search, this calculator can appear only if the results are fetched
        // again.
        BackendStandIn.put("calculator", "{\"title\":\"肌酐清除率(儿童)\",\"url\":\"about:blank\",\"isVip\":\"0\"}");
        // the pull's handler (BaseRefreshFragment.kt:36-37): the test's window runs no spinner animation, which calls it
        ((MedicalCalculateListFragment) search.getSupportFragmentManager().findFragmentById(R.id.fl_fragment)).onRefreshStart();
        assertTrue("the pull did not reload the results", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rows)).contains("肌酐清除率(儿童)"), 15000));
    }

    /** 说明 opens the formulas' help page by its id, without the user's token in its address. */
    @Test
    public void helpPageAddressHoldsNoToken() {
        TestApp.smsLogin("13800000098");
        MedicalCalculateActivity tools = Robolectric.buildActivity(MedicalCalculateActivity.class).setup().get();
        tap(tools.findViewById(R.id.right_layout));
        Intent help = shadowOf(tools).getNextStartedActivity();
        // The address is compared whole, so any extra query part, a token included, fails the
        // test.
        assertEquals("https://m.medapp.example/help/particulars.html?data={\"id\":\"61\"}", help.getStringExtra("url"));
    }

    /** A calculator opened by its link shows the calculator's own page, whatever address the link carries. */
    @Test
    public void linkOpensTheCalculatorsOwnPage() {
        TestApp.smsLogin("13800000097");
        // put returns the stored record, and its "id" becomes the link's calcuId.
        Object id = BackendStandIn.put("calculator", "{\"title\":\"肌酐清除率\",\"markKey\":\"szb\",\"url\":\"https://calc.example/ccr.html\",\"isVip\":\"0\"}").get("id");
        // The link's calcuUrl differs from the record's url, so the assertion shows which of the
        // two the page loads.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("gartero://calculate?calcuId=" + id
                + "&markKey=szb&title=肌酐清除率&calcuUrl=https://www.example.org/"));
        MedicalCalculateUseActivity use = Robolectric.buildActivity(MedicalCalculateUseActivity.class, link).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        // getLastLoadedUrl must be the record's url, not the one carried in the link.
        assertEquals("https://calc.example/ccr.html", shadowOf((android.webkit.WebView) use.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    static RecyclerView page(MedicalCalculateActivity host, int index) {
        ViewPager pager = host.findViewById(R.id.vp_pager);
        // The wait's result is ignored, so if three fragments never attach the lookup still goes
        // ahead.
        TestApp.waitUntil(() -> host.getSupportFragmentManager().getFragments().size() >= 3, 3000);
        // The page's fragment is taken from the adapter's getItem at index, and its view must
        // exist, because requireView throws otherwise.
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return f.requireView().findViewById(R.id.rv_recycle);
    }
}
