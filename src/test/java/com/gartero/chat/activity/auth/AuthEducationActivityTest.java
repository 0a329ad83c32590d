/*
 * Saves two educations through the level picker, the school search screen and the period picker,
 * then checks that the hub lists both and that reopening one and saving it edits it. Each pass
 * builds a new form, and the school screen is built from the intent the form started before its
 * result is handed back with returnTo. BackendStandIn keeps every save, so the hub's counts depend
 * on both passes and on the final re-save.
 */
package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Education authentication: level, school (searched by a part of its name) and study period (start and graduation year) are picked and saved, and the hub lists the educations saved. */
@RunWith(RobolectricTestRunner.class)
public class AuthEducationActivityTest {

    @Test
    public void savedEducationsAreListedInTheHub() {
        TestApp.smsLogin("13800000013");
        // Only one level is seeded, so confirm's first option is 本科.
        BackendStandIn.put("dict:formal", "{\"dictLabel\":\"本科\",\"dictValue\":\"1\"}");
        BackendStandIn.put("school", "{\"name\":\"南京医科大学\"}");
        BackendStandIn.put("school", "{\"name\":\"城北大学\"}");
        // Both passes pick the same values, which leaves the hub two identical rows to count.
        for (int i = 0; i < 2; i++) {
            AuthEducationActivity edu = Robolectric.buildActivity(AuthEducationActivity.class).setup().get();
            TestApp.tap(edu.findViewById(R.id.ctrl_school_level));
            // formalList is filled by the request the tap starts, and confirm needs those options
            // loaded.
            assertTrue(TestApp.waitUntil(() -> edu.formalList != null, 5000));
            AuthForms.confirm(edu);
            assertEquals("本科", ((TextView) edu.findViewById(R.id.tv_school_level)).getText().toString());
            // Saving without a school must be refused with a toast while the form stays open.
            TestApp.tap(edu.findViewById(R.id.btn_save));
            assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
            assertEquals("请选择学校", ((TextView) edu.findViewById(R.id.tv_school)).getHint().toString()); // the empty field says so too

            TestApp.tap(edu.findViewById(R.id.ctrl_school));
            Intent request = TestApp.started(SchoolListActivity.class);
            SchoolListActivity schools = Robolectric.buildActivity(SchoolListActivity.class, request).setup().get();
            androidx.recyclerview.widget.RecyclerView rv = schools.findViewById(R.id.rv_school);
            // The wait lasts until the full list, 城北大学 included, has loaded, so the search is
            // tested against both schools.
            assertTrue(TestApp.waitUntil(() -> TestApp.rows(rv.getAdapter()).contains("城北大学"), 5000));
            assertTrue("the search box is not above the schools", TestApp.above(rv, schools.etSearch));
            schools.etSearch.setText("南京医科"); // a part of the school's name
            // The filter must drop 城北大学 and leave 南京医科大学 as the first visible row, which
            // tapFirstRow then picks.
            assertTrue("the search finds no school", TestApp.waitUntil(() -> !TestApp.rows(rv.getAdapter()).contains("城北大学") && TestApp.shows(rv.getChildAt(0), "南京医科大学"), 5000));
            AuthForms.tapFirstRow(rv);
            AuthForms.returnTo(edu, request, schools);
            assertEquals("南京医科大学", ((TextView) edu.findViewById(R.id.tv_school)).getText().toString());
            // pickPeriod sets each column to its year minus 1970, so 2000 becomes index 30 and
            // 2004 becomes index 34.
            AuthForms.pickPeriod(edu, 2000, 2004); // 学制: the start and the graduation year
            assertEquals("2000年", ((TextView) edu.findViewById(R.id.tv_period)).getText().toString());
            // The end year's text begins with " - " so the two views read as one range.
            assertEquals(" - 2004年", ((TextView) edu.findViewById(R.id.tv_period_end)).getText().toString());
            TestApp.tap(edu.findViewById(R.id.btn_save));
            assertTrue("not saved", TestApp.waitUntil(edu::isFinishing, 5000));
            assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        }

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_edu_content);
        assertTrue("the hub lists no education", TestApp.waitUntil(() -> rows.getChildCount() == 2, 5000));
        assertEquals("南京医科大学", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("本科", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_formal)).getText().toString());

        TestApp.tap(rows.getChildAt(0)); // an education opened again and saved is changed, not added
        // The screen is built from the intent the row tap started, and it saves with no picks
        // made, so it opens with that education's fields already set.
        AuthEducationActivity again = Robolectric.buildActivity(AuthEducationActivity.class, TestApp.started(AuthEducationActivity.class)).setup().get();
        TestApp.tap(again.findViewById(R.id.btn_save));
        assertTrue("not saved", TestApp.waitUntil(again::isFinishing, 5000));
        LinearLayout after = Robolectric.buildActivity(MyAuthActivity.class).setup().get().findViewById(R.id.ll_edu_content);
        // answered is polled as well, so the hub's request has come back before its rows are
        // counted.
        assertTrue(TestApp.waitUntil(() -> after.getChildCount() > 0 && TestApp.answered(), 5000));
        // Still two rows: the re-save updated the existing education instead of adding a third.
        assertEquals("a second copy of it", 2, after.getChildCount());
    }
}
