package com.gartero.chat.activity.lctest;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J089 Clinical trial patients: the patients doctors enrolled in a trial are listed with their disease, and a patient opens with the forms filled for the trial. */
@RunWith(RobolectricTestRunner.class)
public class TestPatientManageActivityTest {

    @Test
    public void patientsAreListed() {
        TestApp.smsLogin("13800089001");
        BackendStandIn.put("ctra:apply", "{\"ctraId\":\"8901\",\"ctraPatId\":\"8911\",\"userFormList\":[{\"name\":\"blzd\",\"lable\":\"病理诊断\",\"content\":\"{\\\"value\\\":\\\"肺腺癌IIIA期\\\"}\"},{\"name\":\"jyjc\",\"lable\":\"基因检测\",\"content\":\"{\\\"value\\\":\\\"EGFR 19外显子缺失\\\"}\"}],\"patName\":\"张某\",\"sex\":\"1\",\"patDisease\":\"肺腺癌\",\"preStep\":\"00\"}");
        BackendStandIn.put("ctra:apply", "{\"ctraId\":\"8901\",\"ctraPatId\":\"8912\",\"patName\":\"李某\",\"sex\":\"2\",\"patDisease\":\"肺鳞癌\",\"preStep\":\"01\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TestPatientManageActivity.class).putExtra("ctraId", "8901").putExtra("ctraRule", "1").putExtra("title", "肺癌靶向药研究"); // as the trial's detail opens it
        TestPatientManageActivity screen = Robolectric.buildActivity(TestPatientManageActivity.class, start).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the patients are not listed", TestApp.waitUntil(() -> holds(root, "肺腺癌") && holds(root, "肺鳞癌"), 15000));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LcTestPatientDetailActivity.class).putExtra("patientId", "8911").putExtra("ctraId", "8901").putExtra("NEED_IMPROVE", 1); // as 张某's row opens it
        LcTestPatientDetailActivity detail = Robolectric.buildActivity(LcTestPatientDetailActivity.class, open).setup().get();
        assertTrue("the patient's forms are not shown", TestApp.waitUntil(() -> holds(detail.getWindow().getDecorView(), "肺腺癌IIIA期") && holds(detail.getWindow().getDecorView(), "EGFR 19外显子缺失"), 15000));
        open.putExtra("patientId", "8912"); // 李某, enrolled without forms: an empty list of them
        LcTestPatientDetailActivity none = Robolectric.buildActivity(LcTestPatientDetailActivity.class, open).setup().get();
        assertTrue(TestApp.waitUntil(() -> "[]".equals(TestApp.rows(((androidx.recyclerview.widget.RecyclerView) none.findViewById(com.gartero.chat.R.id.rv_kj_patient)).getAdapter())), 15000));
    }
}
