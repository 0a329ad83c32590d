package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J009 Medical-staff authentication: hospital, department, major, title, post and label are picked, the form is submitted and the hub lists it. */
@RunWith(RobolectricTestRunner.class)
public class AuthMedicalUserActivityTest {

    @Test
    public void pickedFormIsSubmittedAndListedInTheHub() {
        TestApp.smsLogin("13800000009");
        Map<String, Object> hosp = BackendStandIn.put("hosp", "{\"hospName\":\"仁和医院\",\"provinceName\":\"浙江\",\"cityName\":\"杭州\"}");
        BackendStandIn.put("dept", "{\"deptName\":\"心内科\",\"hospId\":" + hosp.get("id") + "}");
        Map<String, Object> major = BackendStandIn.put("subject", "{\"name\":\"内科学\",\"pid\":0}");
        BackendStandIn.put("subject", "{\"name\":\"心血管病学\",\"pid\":" + major.get("id") + "}");
        BackendStandIn.put("dict:hosp_title_type", "{\"dictLabel\":\"医师\",\"dictValue\":\"1\",\"remark\":\"1\"}");
        BackendStandIn.put("dict:hosp_post", "{\"dictLabel\":\"科室主任\",\"dictValue\":\"1\"}");
        AuthMedicalUserActivity auth = Robolectric.buildActivity(AuthMedicalUserActivity.class,
                new Intent().putExtra("authType", "1")).setup().get();

        auth.findViewById(R.id.ctrl_hosp).performClick();
        Intent request = shadowOf(auth).getNextStartedActivity();
        ChooseHospitalActivity hosps = Robolectric.buildActivity(ChooseHospitalActivity.class, request).setup().get();
        ListView lv = hosps.findViewById(R.id.rv_hosp);
        assertTrue(TestApp.waitUntil(() -> lv.getChildCount() > 1, 20000));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AuthForms.returnTo(auth, request, hosps);

        auth.findViewById(R.id.ctrl_dept).performClick();
        request = shadowOf(auth).getNextStartedActivity();
        ChooseDept2Activity depts = Robolectric.buildActivity(ChooseDept2Activity.class, request).setup().get();
        AuthForms.tapFirstRow(depts.findViewById(R.id.rv_recycle));
        AuthForms.returnTo(auth, request, depts);

        auth.findViewById(R.id.ctrl_major).performClick();
        request = shadowOf(auth).getNextStartedActivity();
        ChooseMajorActivity majors = Robolectric.buildActivity(ChooseMajorActivity.class, request).setup().get();
        AuthForms.tapFirstRow(majors.findViewById(R.id.rv_province));
        AuthForms.tapFirstRow(majors.findViewById(R.id.rv_city));
        AuthForms.returnTo(auth, request, majors);

        auth.findViewById(R.id.ctrl_title).performClick();
        request = shadowOf(auth).getNextStartedActivity();
        MedicalJobAndTitleActivity titles = Robolectric.buildActivity(MedicalJobAndTitleActivity.class, request).setup().get();
        AuthForms.tapFirstRow(titles.findViewById(R.id.rv_title));
        AuthForms.returnTo(auth, request, titles);

        auth.findViewById(R.id.ctrl_job).performClick();
        AuthForms.confirm(auth);
        auth.findViewById(R.id.ctrl_label).performClick();
        AuthForms.pickFirstLabel(R.id.tv_save);
        assertEquals("仁和医院", ((TextView) auth.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("心内科", ((TextView) auth.findViewById(R.id.tv_dept)).getText().toString());
        assertEquals("心血管病学", ((TextView) auth.findViewById(R.id.tv_major)).getText().toString());
        assertEquals("主任医师", ((TextView) auth.findViewById(R.id.tv_medical_title)).getText().toString());
        assertEquals("科室主任", ((TextView) auth.findViewById(R.id.tv_job)).getText().toString());
        assertEquals("医师", ((TextView) auth.findViewById(R.id.tv_medical_label)).getText().toString());

        ((EditText) auth.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        auth.findViewById(R.id.btn_next).performClick();
        assertTrue("not submitted", TestApp.waitUntil(() -> shadowOf(auth).peekNextStartedActivity() != null, 5000));
        assertEquals(UploadAuthInfoForMedicalActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_prof_content);
        assertTrue("the hub lists nothing", TestApp.waitUntil(() -> rows.getChildCount() == 1, 5000));
        assertEquals("仁和医院", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("心内科", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dept)).getText().toString());
        assertEquals("主任医师", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_hosp_title)).getText().toString());
        assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_auth_status)).getText().toString());
    }
}
