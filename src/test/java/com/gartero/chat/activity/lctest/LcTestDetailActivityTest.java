package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** J085 Clinical trial detail: a hospital's doctor finds the trials listed at his hospital (本院) under the platform's commissioner, a trial opens with its title, and the doctor's collecting it stays on reopening. */
@RunWith(RobolectricTestRunner.class)
public class LcTestDetailActivityTest {

    @Test
    public void trialOpensAndStaysCollected() {
        TestApp.smsLogin("13800000851");
        com.gartero.chat.activity.auth.AuthForms.submitMedicalAuth("仁和医院"); // a hospital's doctor
        BackendStandIn.put("ctra", "{\"id\":8501,\"ctraId\":8501,\"title\":\"非小细胞肺癌靶向治疗研究\",\"proInfo\":{\"subInfo\":\"评估靶向药的疗效\"},\"patGain\":{\"subInfo\":\"免费用药\"},\"uuid\":\"colleague85\"}");
        BackendStandIn.put("ctra", "{\"id\":8502,\"ctraId\":8502,\"title\":\"乳腺癌新辅助化疗研究\",\"proInfo\":{\"subInfo\":\"评估新辅助化疗\"},\"uuid\":\"colleague85\"}");
        BackendStandIn.put("ctra:comm", "{\"uuid\":\"comm85\",\"nickName\":\"试验专员小李\",\"phone\":\"13900085000\"}"); // the platform's trial commissioner
        LcTestListActivity trials = Robolectric.buildActivity(LcTestListActivity.class).setup().get(); // as the work table opens it
        assertTrue("the trials are not listed at his hospital", TestApp.waitUntil(() -> TestApp.shows(trials.findViewById(R.id.tv_hori_two), "本院") && trials.findViewById(R.id.rv_recycle) != null // the list comes once his identity is known
                && TestApp.shows(TestApp.laidOut(trials.findViewById(R.id.rv_recycle)), "非小细胞肺癌靶向治疗研究") && TestApp.shows(trials.findViewById(R.id.rv_recycle), "试验专员小李"), 15000));
        androidx.recyclerview.widget.RecyclerView rows = trials.findViewById(R.id.rv_recycle);
        for (int i = 0; i < rows.getChildCount(); i++) if (TestApp.shows(rows.getChildAt(i), "非小细胞肺癌靶向治疗研究")) { TestApp.tap(rows.getChildAt(i)); break; }
        Intent start = TestApp.started(LcTestDetailActivity.class);
        LcTestDetailActivity detail = Robolectric.buildActivity(LcTestDetailActivity.class, start).setup().get();
        assertTrue("the trial is not shown", TestApp.waitUntil(() -> "非小细胞肺癌靶向治疗研究".equals(((TextView) detail.findViewById(R.id.tv_lc_title)).getText().toString()), 15000));
        assertTrue(TestApp.shows(detail.findViewById(R.id._btn_sx_apply), "推荐患者"));
        TestApp.tap(detail.findViewById(R.id._btn_sx_apply));
        assertTrue("the recommend choices are not shown", TestApp.shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "推荐"));
        TestApp.tap(detail.findViewById(R.id.iv_collect));
        assertTrue("the trial is not collected", TestApp.waitUntil(() -> collected(detail), 15000));
        LcTestDetailActivity again = Robolectric.buildActivity(LcTestDetailActivity.class, start).setup().get();
        assertTrue("the trial is not collected on reopening", TestApp.waitUntil(() -> "非小细胞肺癌靶向治疗研究".equals(((TextView) again.findViewById(R.id.tv_lc_title)).getText().toString()) && collected(again), 15000));
        assertNotEquals("系统开小差了，请稍候再试", ShadowToast.getTextOfLatestToast());
    }

    private static boolean collected(LcTestDetailActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId() == R.drawable.ic_link_collected;
    }
}
