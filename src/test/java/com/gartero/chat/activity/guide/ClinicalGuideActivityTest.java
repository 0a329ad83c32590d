/*
 * Walks the clinical guide screens against records put into the backend store: one subject with
 * two diseases, a guideline for each, one chapter under the first, and two guides in two subjects.
 * Each disease is opened and collected in turn; 我的疾病 must then list both and be only as tall as
 * its rows. 更多 then opens the guide list, whose 按疾病 and 按学科 popups each narrow it to one subject's
 * guide.
 */
package com.gartero.chat.activity.guide;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Clinical guides: a disease of a guide subject opens its guidelines, a guideline its chapters; the diseases collected there come back as "my diseases"; 更多 lists the guides, by a disease (按疾病) or a subject (按学科). */
@RunWith(RobolectricTestRunner.class)
public class ClinicalGuideActivityTest {

    @Test
    public void collectedDiseasesAreListed() {
        TestApp.smsLogin("13800000092");
        BackendStandIn.put("guide:position", "{\"name\":\"肿瘤科\",\"addTime\":0,\"diseaseList\":["
                + "{\"name\":\"肺癌\",\"diseaseId\":\"d1\",\"positionId\":\"p1\",\"addTime\":0},"
                + "{\"name\":\"胃癌\",\"diseaseId\":\"d2\",\"positionId\":\"p1\",\"addTime\":0}]}");
        // The first guideline's generated id is kept so its chapter can point at it through
        // clinicalId; parentId "0" makes that chapter top-level.
        Object lung = BackendStandIn.put("guideline", "{\"name\":\"肺癌诊疗指南\",\"diseaseId\":\"d1\",\"addTime\":0}").get("id");
        BackendStandIn.put("guideline:chapter", "{\"name\":\"一、筛查与早诊\",\"clinicalId\":\"" + lung + "\",\"parentId\":\"0\"}");
        BackendStandIn.put("guideline", "{\"name\":\"胃癌诊疗指南\",\"diseaseId\":\"d2\",\"addTime\":0}");
        // The two guides sit in different subjects, 肿瘤科 and 心内科, so each filter can be checked by
        // one guide staying and the other leaving.
        BackendStandIn.put("cgpf", "{\"cgpfId\":\"c1\",\"cgpfTitle\":\"肺癌筛查专家共识\",\"sourceBy\":\"指南组\",\"publishTime\":0,\"subjectFather\":\"肿瘤科\"}");
        BackendStandIn.put("cgpf", "{\"cgpfId\":\"c2\",\"cgpfTitle\":\"心力衰竭诊疗共识\",\"sourceBy\":\"指南组\",\"publishTime\":0,\"subjectFather\":\"心内科\"}");

        ActivityController<ClinicalGuideActivity> controller = Robolectric.buildActivity(ClinicalGuideActivity.class).setup();
        ClinicalGuideActivity guides = controller.get();
        RecyclerView subjects = guides.findViewById(R.id.all_recycler);
        // 胃癌 is the second disease, so seeing it shows the subject row has bound its whole disease
        // list.
        assertTrue("the subjects are not listed", TestApp.waitUntil(
                () -> TestApp.texts(TestApp.laidOut(subjects)).contains("胃癌"), 5000));

        RecyclerView mine = guides.findViewById(R.id.recycler);
        for (int i = 0; i < 2; i++) {
            // 我的疾病 first appears on the second pass, after one collect, and could push the 全部 row
            // partly off screen; the row's visible height must equal its full height.
            if (i == 1) { // with 我的疾病 listing the first, the 全部 list still shows its subject's row whole
                assertTrue("the first collected is not listed", TestApp.waitUntil(() -> mine.isShown() && TestApp.texts(TestApp.laidOut(mine)).contains("肺癌"), 5000));
                android.graphics.Rect seen = new android.graphics.Rect();
                View row = TestApp.laidOut(subjects).getChildAt(0);
                assertTrue("the subject's row is cut off", row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
            }
            // The disease list is looked up again on each pass, since the subject row may be
            // rebound once 我的疾病 appears.
            RecyclerView diseases = TestApp.laidOut(subjects).getChildAt(0).findViewById(R.id.rv_disease);
            tap(TestApp.laidOut(diseases).getChildAt(i));
            Intent started = shadowOf(guides).getNextStartedActivity();
            // Index 0 must start the guide page with id d1 and index 1 with d2, the diseaseIds put
            // in above.
            assertEquals(i == 0 ? "d1" : "d2", started.getStringExtra("id"));
            ClinicalGuideThreeActivity guide = Robolectric.buildActivity(ClinicalGuideThreeActivity.class, started).setup().get();
            org.junit.Assert.assertFalse(TestApp.shows(guide.getWindow().getDecorView(), "提交")); // no 取消/提交, which the page does not bind
            RecyclerView list = guide.findViewById(R.id.recycler);
            String name = i == 0 ? "肺癌诊疗指南" : "胃癌诊疗指南";
            assertTrue("the guidelines are not listed", TestApp.waitUntil(
                    () -> TestApp.texts(TestApp.laidOut(list)).contains(name), 5000));
            // Only the first disease's guideline has a chapter, so only it is tapped to turn the
            // list into chapters.
            if (i == 0) { // the guideline opens on its chapters
                tap(TestApp.laidOut((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_disease)).getChildAt(0));
                assertTrue("the guideline's chapters are not listed", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(list)).contains("一、筛查与早诊"), 5000));
            }
            View collect = guide.findViewById(R.id.iv_collect);
            assertTrue(collect.isShown() && collect.isEnabled());
            assertTrue("返回 or 收藏 takes the row", TestApp.wraps(guide.findViewById(R.id.iv_back)) && TestApp.wraps(collect));
            tap(collect);
            assertTrue(TestApp.waitUntil(() -> "已收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // Clearing toasts makes the next pass wait for a new 已收藏成功, not this one.
            ShadowToast.reset();
        }

        assertTrue("the collected diseases are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(mine));
            return mine.isShown() && shown.contains("肺癌") && shown.contains("胃癌");
        }, 5000));
        View last = mine.getChildAt(mine.getChildCount() - 1); // 我的疾病 takes its rows' height, not half the page
        // A list that wraps its rows ends at the last child's bottom plus its bottom padding; one
        // given a fixed share of the page would be taller.
        assertEquals("我的疾病 is not as tall as its rows", last.getBottom() + mine.getPaddingBottom(), mine.getHeight());

        // Clearing drops the earlier guide-page intents, so the next intent read is the one 更多
        // starts.
        shadowOf(guides).clearNextStartedActivities();
        tap(guides.findViewById(R.id.tv_more));
        Intent more = shadowOf(guides).getNextStartedActivity();
        assertEquals(MedicalGuideActivity.class.getName(), more.getComponent().getClassName());
        MedicalGuideActivity all = Robolectric.buildActivity(MedicalGuideActivity.class, more).setup().get();
        assertTrue("指南大全 does not list the guides", TestApp.waitUntil(
                () -> TestApp.texts(TestApp.laidOut((RecyclerView) all.findViewById(R.id.rv_guide))).contains("肺癌筛查专家共识"), 5000));
        // ll_sort must stay hidden while the filter row is shown above the guides.
        assertTrue("the filters are not above the guides, once each", TestApp.above(all.findViewById(R.id.rv_guide), all.findViewById(R.id.tv_major_guide_new), all.findViewById(R.id.tv_disease), all.findViewById(R.id.tv_sort)) && !all.findViewById(R.id.ll_sort).isShown());

        // 按疾病: a disease of a subject's branch (the platform's) lists the guides on it alone
        BackendStandIn.put("subject", "{\"name\":\"心内科\",\"pid\":\"0\"}");
        // Top subjects have pid "0"; 胸部肿瘤 takes 肿瘤科's generated id as pid, and disease 41 points
        // at 胸部肿瘤 through subjectCode, giving the three-level path the 按疾病 popup walks.
        Object onco = BackendStandIn.put("subject", "{\"name\":\"肿瘤科\",\"pid\":\"0\"}").get("id");
        Object chest = BackendStandIn.put("subject", "{\"name\":\"胸部肿瘤\",\"pid\":\"" + onco + "\"}").get("id");
        BackendStandIn.put("disease", "{\"id\":\"41\",\"name\":\"肺癌\",\"subjectCode\":\"" + chest + "\"}");
        assertTrue("the filters show no word", TestApp.shows(all.findViewById(R.id.tv_disease), "按疾病") && TestApp.shows(all.findViewById(R.id.tv_major_guide_new), "按学科"));
        tap(all.findViewById(R.id.tv_disease));
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView majors = pop.findViewById(R.id.rv_subject);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(majors)).contains("肿瘤科"), 5000));
        assertTrue("按疾病's last subject is not within its window", TestApp.waitUntil(() -> TestApp.seesWhole(majors, "心内科"), 5000));
        // The popup lists 不限 first, so index 1 is 肿瘤科, which expands to show its child 胸部肿瘤.
        tap(majors.getChildAt(1)); // 不限, 肿瘤科, 心内科
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(majors)).contains("胸部肿瘤"), 5000));
        // The child list sits inside the expanded row; its first entry, 胸部肿瘤, loads its diseases
        // into rv_disease.
        tap(((RecyclerView) TestApp.laidOut(majors).getChildAt(1).findViewById(R.id.rv_subject)).getChildAt(0));
        RecyclerView diseases = pop.findViewById(R.id.rv_disease);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(diseases)).contains("肺癌"), 5000));
        tap(diseases.getChildAt(0));
        RecyclerView found = all.findViewById(R.id.rv_guide);
        // Picking 肺癌 must keep the 肿瘤科 guide and drop the 心内科 one.
        assertTrue("按疾病 does not filter the guides", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(found)).contains("肺癌筛查专家共识")
                && !TestApp.texts(found).contains("心力衰竭诊疗共识"), 5000));
        // 按学科: a subject's (总) lists the guides of the subject alone
        tap(all.findViewById(R.id.tv_major_guide_new));
        View subjectsPop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView first = subjectsPop.findViewById(R.id.rv_first), second = subjectsPop.findViewById(R.id.rv_second);
        assertTrue("按学科's last subject is not within its window", TestApp.waitUntil(() -> TestApp.seesWhole(first, "心内科"), 5000)); // 不限, 肿瘤科, 心内科
        // Adapter position 2 is 心内科, after 不限 and 肿瘤科; its second list then offers 心内科（总） first,
        // which picks the whole subject.
        tap(TestApp.laidOut(first).findViewHolderForAdapterPosition(2).itemView);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(second)).contains("心内科（总）"), 5000));
        tap(second.getChildAt(0));
        // The result must now be the other way round: the 心内科 guide stays and the 肿瘤科 one leaves,
        // so the earlier 按疾病 choice no longer holds.
        assertTrue("按学科 does not filter the guides", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(found)).contains("心力衰竭诊疗共识")
                && !TestApp.texts(found).contains("肺癌筛查专家共识"), 5000));
    }
}
