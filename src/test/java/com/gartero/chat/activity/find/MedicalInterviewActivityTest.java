package com.gartero.chat.activity.find;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.fragment.DynamicFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Medical interviews: a tab per interview subject after "全部", the interviews of each subject in its tab (one with its picture), and the search by title. */
@RunWith(RobolectricTestRunner.class)
public class MedicalInterviewActivityTest {

    @Test
    public void interviewsAreListedBySubject() {
        TestApp.smsLogin("13800000032");
        // Only these two subjects are put, yet three tabs are expected at the tab check, so one
        // tab besides these two must come from the screen itself.
        BackendStandIn.put("interviewSubjects", "{\"id\":\"3201\",\"name\":\"名医访谈\"}");
        BackendStandIn.put("interviewSubjects", "{\"id\":\"3202\",\"name\":\"青年医生\"}");
        // Two interviews carry subjects 290 and one carries 3202, so the 290 tab should list two
        // titles and the 3202 tab one.
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"3211\",\"title\":\"访谈：心内科三十年\",\"newsInfo\":\"心内科三十年\",\"subjects\":\"290\",\"dynamicOrArticle\":2}");
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"3212\",\"title\":\"访谈：儿科的一天\",\"newsInfo\":\"儿科的一天\",\"subjects\":\"3202\",\"dynamicOrArticle\":2}");
        // This is the only interview with viewType 1 and a one-entry imgUrlFormat, so it is the
        // row whose iv_sign must show.
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"3213\",\"title\":\"访谈：儿科门诊\",\"newsInfo\":\"儿科门诊\",\"subjects\":\"290\",\"dynamicOrArticle\":2,\"viewType\":1,\"imgUrlFormat\":[{\"imgUrl\":\"/upload/interview.png\"}]}");
        MedicalInterviewActivity interviews = Robolectric.buildActivity(MedicalInterviewActivity.class).setup().get();
        TestApp.tabsReadable(interviews.getWindow().getDecorView());
        org.junit.Assert.assertFalse("a stray 开始 under the interviews", TestApp.shows(interviews.getWindow().getDecorView(), "开始"));
        assertTrue("the subject tabs are not built", TestApp.waitUntil(() -> feeds(interviews).size() == 3, 5000));
        DynamicFragment all = feed(interviews, "290"), young = feed(interviews, "3202");
        // The 290 tab must list 3213 before 3211, and 3212 must appear only in the 3202 tab.
        assertTrue("the interviews are not listed", TestApp.waitUntil(() -> titles(all).equals(List.of("访谈：儿科门诊", "访谈：心内科三十年"))
                && titles(young).equals(List.of("访谈：儿科的一天")), 5000));
        android.view.View rows = all.getView().findViewById(R.id.rv_recycle);
        // Laying the list out binds its rows, so iv_sign can be found; before that the
        // RecyclerView has no children.
        TestApp.layOut(rows);
        assertTrue("the one-picture interview shows no picture", rows.findViewById(R.id.iv_sign) != null && rows.findViewById(R.id.iv_sign).isShown());

        tap(interviews.findViewById(R.id.iv_right));
        // The search screen is built from the intent the tap started, so its extras reach it as
        // they would in the app.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(interviews).getNextStartedActivity();
        SearchInterviewActivity search = Robolectric.buildActivity(SearchInterviewActivity.class, open).setup().get();
        DynamicFragment hits = (DynamicFragment) search.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        android.view.View list = hits.getView().findViewById(R.id.rv_recycle); // the reload starts once laid out
        // Before any text is typed, the search is expected to list two hits; the long wait covers
        // the reload that starts after layout.
        assertTrue(TestApp.waitUntil(() -> titles(hits).size() == 2, 15000));
        assertTrue("the search box and 返回 are not above the hits", TestApp.above(list, search.findViewById(R.id.et_search), search.findViewById(R.id.iv_back)));
        assertTrue("the search box stands above 返回", TestApp.above(search.findViewById(R.id.et_search), search.findViewById(R.id.iv_back)));
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("儿科");
        // Each poll lays the list out again; the 3202 interview 儿科的一天 also holds the word but is
        // not expected among the hits.
        assertTrue("the search does not find the title", TestApp.waitUntil(() -> {
            TestApp.layOut(list);
            return titles(hits).equals(List.of("访谈：儿科门诊"));
        }, 15000));
    }

    /**
     * Throws AssertionError rather than returning null, so a missing tab fails with its subject
     * named.
     */
    private static DynamicFragment feed(MedicalInterviewActivity page, String subject) {
        for (DynamicFragment f : feeds(page)) if (subject.equals(f.linkId)) return f;
        throw new AssertionError("no tab for subject " + subject);
    }

    private static List<DynamicFragment> feeds(MedicalInterviewActivity page) {
        List<DynamicFragment> out = new ArrayList<>();
        // Only DynamicFragments are kept, and any other fragment in the manager is skipped.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof DynamicFragment) out.add((DynamicFragment) f);
        return out;
    }

    private static List<String> titles(DynamicFragment feed) {
        List<String> out = new ArrayList<>();
        // Returns an empty list while the adapter is null, so a polling caller keeps waiting
        // instead of failing on a null.
        if (feed.adapter != null) for (DynamicEntity e : feed.adapter.getData()) out.add(e.getTitle());
        return out;
    }
}
