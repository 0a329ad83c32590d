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
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** J009 Medical-staff authentication: hospital, department, major, title, post and label are picked, the form is submitted, its four photos are uploaded and the hub lists it. */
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

        AuthForms.tap(auth.findViewById(R.id.ctrl_hosp));
        Intent request = AuthForms.started(auth, ChooseHospitalActivity.class);
        ChooseHospitalActivity hosps = Robolectric.buildActivity(ChooseHospitalActivity.class, request).setup().get();
        ListView lv = hosps.findViewById(R.id.rv_hosp);
        assertTrue("no hospital listed", TestApp.waitUntil(() -> hosps.hospitals.size() > 0, 20000));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        AuthForms.returnTo(auth, request, hosps);

        AuthForms.tap(auth.findViewById(R.id.ctrl_dept));
        request = AuthForms.started(auth, ChooseDept2Activity.class);
        ChooseDept2Activity depts = Robolectric.buildActivity(ChooseDept2Activity.class, request).setup().get();
        AuthForms.tapFirstRow(depts.findViewById(R.id.rv_recycle));
        AuthForms.returnTo(auth, request, depts);

        AuthForms.tap(auth.findViewById(R.id.ctrl_major));
        request = AuthForms.started(auth, ChooseMajorActivity.class);
        ChooseMajorActivity majors = Robolectric.buildActivity(ChooseMajorActivity.class, request).setup().get();
        AuthForms.tapFirstRow(majors.findViewById(R.id.rv_province));
        AuthForms.tapFirstRow(majors.findViewById(R.id.rv_city));
        AuthForms.returnTo(auth, request, majors);

        AuthForms.tap(auth.findViewById(R.id.ctrl_title));
        request = AuthForms.started(auth, MedicalJobAndTitleActivity.class);
        MedicalJobAndTitleActivity titles = Robolectric.buildActivity(MedicalJobAndTitleActivity.class, request).setup().get();
        AuthForms.tapFirstRow(titles.findViewById(R.id.rv_title));
        String title = titles.titleName;
        AuthForms.returnTo(auth, request, titles);

        AuthForms.tap(auth.findViewById(R.id.ctrl_job));
        AuthForms.confirm(auth);
        AuthForms.tap(auth.findViewById(R.id.ctrl_label));
        AuthForms.pickFirstLabel(R.id.tv_save);
        assertEquals("仁和医院", ((TextView) auth.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("心内科", ((TextView) auth.findViewById(R.id.tv_dept)).getText().toString());
        assertEquals("心血管病学", ((TextView) auth.findViewById(R.id.tv_major)).getText().toString());
        assertEquals(title, ((TextView) auth.findViewById(R.id.tv_medical_title)).getText().toString());
        assertEquals("科室主任", ((TextView) auth.findViewById(R.id.tv_job)).getText().toString());
        // The title type's remark already ticks 医师 (its dictValue), beside the row tapped.
        assertTrue(((TextView) auth.findViewById(R.id.tv_medical_label)).getText().toString().contains("医师"));

        ((EditText) auth.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        // The user waits until the screen has loaded what it asked for (a tap meanwhile is dropped).
        assertTrue(TestApp.waitUntil(() -> !auth.requestInFlight, 20000));
        AuthForms.tap(auth.findViewById(R.id.btn_next));
        UploadAuthInfoForMedicalActivity upload = Robolectric.buildActivity(UploadAuthInfoForMedicalActivity.class,
                AuthForms.started(auth, UploadAuthInfoForMedicalActivity.class)).setup().get();
        TestApp.allowMedia();
        AuthForms.tap(upload.findViewById(R.id.btn_submit));
        assertEquals("请上传身份证人像面照片", ShadowToast.getTextOfLatestToast());
        AuthForms.tap(upload.findViewById(R.id.iv_id_zheng));
        assertTrue("no ID photo", TestApp.waitUntil(() -> upload.idCardImageUrl != null, 20000));
        AuthForms.tap(upload.findViewById(R.id.iv_work));
        assertTrue("no certificate", TestApp.waitUntil(() -> upload.workCertImageUrl != null, 20000));
        AuthForms.tap(upload.findViewById(R.id.iv_job));
        assertTrue("no licence", TestApp.waitUntil(() -> upload.jobCertImageUrl != null, 20000));
        AuthForms.tap(upload.findViewById(R.id.iv_title));
        assertTrue("no title paper", TestApp.waitUntil(() -> upload.titleCertImageUrl != null, 20000));
        AuthForms.tap(upload.findViewById(R.id.btn_submit));
        assertTrue("photos not sent", TestApp.waitUntil(upload::isFinishing, 20000));
        assertEquals("已提交，请耐心等待审核通知", ShadowToast.getTextOfLatestToast());

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_prof_content);
        assertTrue("the hub lists nothing", TestApp.waitUntil(() -> rows.getChildCount() == 1, 20000));
        assertEquals("仁和医院", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("心内科", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dept)).getText().toString());
        assertEquals(title, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_hosp_title)).getText().toString());
        assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_auth_status)).getText().toString());
    }
}
