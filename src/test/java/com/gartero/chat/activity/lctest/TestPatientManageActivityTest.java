package com.gartero.chat.activity.lctest;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J089 Clinical trial patients: two patients whose forms the doctor filled for a trial are listed with their disease, the 已报名 card opens those signed up, and a patient opens with the forms filled. */
@RunWith(RobolectricTestRunner.class)
public class TestPatientManageActivityTest {

    @Test
    public void patientsAreListed() {
        TestApp.smsLogin("13800089001");
        fill("8901", "张某", "13900089011", "肺腺癌", "EGFR 19外显子缺失");
        fill("8901", "李某", "13900089012", "肺鳞癌", "PD-L1 TPS 60%");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TestPatientManageActivity.class).putExtra("ctraId", "8901").putExtra("ctraRule", "1").putExtra("title", "肺癌靶向药研究"); // as the trial's detail opens it
        TestPatientManageActivity screen = Robolectric.buildActivity(TestPatientManageActivity.class, start).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the patients are not listed", TestApp.waitUntil(() -> holds(root, "肺腺癌") && holds(root, "肺鳞癌"), 15000));
        TestApp.tap(screen.findViewById(R.id.ll_signed)); // 已报名
        TestApp.started(TestPatientManageByStatusActivity.class);
        RecyclerView rv = TestApp.laidOut(screen.findViewById(R.id.rv_patient));
        for (int i = 0; i < rv.getChildCount(); i++) if (TestApp.shows(rv.getChildAt(i), "张某")) { TestApp.waitUntil(() -> false, 200); TestApp.tap(rv.getChildAt(i)); }
        LcTestPatientDetailActivity detail = Robolectric.buildActivity(LcTestPatientDetailActivity.class, TestApp.started(LcTestPatientDetailActivity.class)).setup().get();
        assertTrue("the patient's forms are not shown", TestApp.waitUntil(() -> holds(detail.getWindow().getDecorView(), "EGFR 19外显子缺失") && holds(detail.getWindow().getDecorView(), "13900089011")
                && holds(detail.getWindow().getDecorView(), "患者电话") && holds(detail.getWindow().getDecorView(), "案例"), 15000));
    }

    /** The patient form as the trial's 推荐患者 opens it for a new patient: name, phone, sex, disease and case, submitted. */
    public static void fill(String ctraId, String name, String phone, String disease, String caseText) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LcTestPerfectActivity.class).putExtra("ctraId", ctraId).putExtra("ctraPatId", "").putExtra("flag", "2");
        LcTestPerfectActivity form = Robolectric.buildActivity(LcTestPerfectActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_mobile)).setText(phone);
        TestApp.tap(form.findViewById(R.id.rb_male));
        ((EditText) form.findViewById(R.id.et_disease)).setText(disease);
        ((EditText) form.findViewById(R.id.et_content)).setText(caseText);
        TestApp.tap(form.findViewById(R.id.btn_submit));
        assertTrue("the form was not sent", TestApp.waitUntil(form::isFinishing, 15000));
    }
}
