package com.gartero.chat.activity.auth;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does in the authentication forms: a wheel picker's 确定, a label sheet's row, a picker screen's row, a common-user form sent. */
public final class AuthForms {
    private AuthForms() {
    }

    /** Taps 确定 on the option picker shown (a dialog, or laid over the screen), taking the option shown first. */
    public static void confirm(Activity activity) {
        View[] ok = new View[1];
        TestApp.waitUntil(() -> { // the newest dialog shown that holds it (a loading dialog may come and go), else the screen
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && ok[0] == null; i--)
                if (shown.get(i).isShowing()) ok[0] = find(shown.get(i).getWindow().getDecorView(), "确定");
            return ok[0] != null || (ok[0] = find(activity.getWindow().getDecorView(), "确定")) != null;
        }, 15000);
        assertNotNull("no picker shown", ok[0]);
        tap(ok[0]);
    }

    /** Opens 学制, turns its two year columns to the start and the graduation year, and taps 完成. */
    static void pickPeriod(AuthEducationActivity edu, int start, int end) {
        tap(edu.findViewById(R.id.ctrl_period));
        edu.optionsPicker.setSelectOptions(start - 1970, end - 1970);
        View done = find(edu.optionsPicker.getDialog().getWindow().getDecorView(), "完成");
        assertNotNull("no period picker shown", done);
        tap(done);
    }

    /** Ticks the label sheet's first row and submits the sheet with its button (tv_submit or tv_save). */
    static void pickFirstLabel(int submitId) {
        Dialog[] shown = new Dialog[1]; // a loading dialog may come and go after the sheet
        assertTrue("no label sheet", TestApp.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.rv_jobs) != null) shown[0] = d;
            return shown[0] != null;
        }, 5000));
        Dialog sheet = shown[0];
        assertTrue("no label listed", TestApp.waitUntil(() -> ((RecyclerView) sheet.findViewById(R.id.rv_jobs)).getChildCount() > 0, 3000));
        TestApp.tap(((RecyclerView) sheet.findViewById(R.id.rv_jobs)).getChildAt(0));
        // One word beside 取消: the forms' other buttons stand on the same spot and say the same.
        assertEquals(java.util.List.of("确定"), TestApp.texts((View) sheet.findViewById(submitId).getParent()).lines().distinct().collect(java.util.stream.Collectors.toList()));
        TestApp.tap(sheet.findViewById(submitId));
    }

    /** Hands a picker screen's result back to the form that started it. */
    public static void returnTo(Activity form, Intent request, Activity picker) {
        assertTrue("the picker did not close", picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps a list view's row as a finger does, once it is shown and 8dp each way of it inside the window (the list takes the tap for its row). */
    public static void tapRow(android.widget.ListView lv, int i) {
        View row = lv.getChildAt(i);
        assertTrue("row " + i + " is not tappable", row.isShown() && TestApp.inWindow(row, new android.graphics.Rect()));
        lv.performItemClick(row, i, lv.getItemIdAtPosition(i));
    }

    /** Waits for a list's first row and taps it. */
    /** Taps the form's control, picks the first row of the list screen it opens and hands the pick back to the form. */
    static void pickFirstRow(Activity form, int control, Class<? extends Activity> screen, int list) {
        TestApp.tap(form.findViewById(control));
        Intent request = TestApp.started(screen);
        Activity picker = Robolectric.buildActivity(screen, request).setup().get();
        tapFirstRow(picker.findViewById(list));
        returnTo(form, request, picker);
    }

    public static void tapFirstRow(RecyclerView rv) {
        assertTrue("the list shows nothing", TestApp.waitUntil(() -> rv.getChildCount() > 0, 5000));
        TestApp.tap(rv.getChildAt(0));
    }

    /** Sends the common-user form (label, name, ID, organisation, department) and waits until it is submitted. */
    public static void submitCommonAuth(String company, String dept) {
        AuthCommonUserActivity auth = Robolectric.buildActivity(AuthCommonUserActivity.class,
                new Intent().putExtra("authType", "3")).setup().get();
        tap(auth.findViewById(R.id.ctrl_label));
        pickFirstLabel(R.id.tv_confirm);
        ((EditText) auth.findViewById(R.id.et_name)).setText("李明");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        ((EditText) auth.findViewById(R.id.et_company)).setText(company);
        ((EditText) auth.findViewById(R.id.et_dept)).setText(dept);
        tap(auth.findViewById(R.id.btn_next));
        assertTrue("not submitted", TestApp.waitUntil(auth::isFinishing, 5000));
    }

    /** The authentication the medical-staff form sent last (the platform's review names it by this). */
    public static int medicalAuthId;

    /** Sends the medical-staff form (张伟 of hospital's 心内科, its pickers' first rows) with its four photos, and waits until it is submitted; the form shows what was picked, and the upload without a photo says so. Returns the title picked. */
    public static String submitMedicalAuth(String hospital) {
        java.util.Map<String, Object> hosp = stub.backend.BackendStandIn.put("hosp", "{\"hospName\":\"" + hospital + "\",\"provinceName\":\"浙江\",\"cityName\":\"杭州\"}");
        stub.backend.BackendStandIn.put("dept", "{\"deptName\":\"心内科\",\"hospId\":" + hosp.get("id") + "}");
        java.util.Map<String, Object> major = stub.backend.BackendStandIn.put("subject", "{\"name\":\"内科学\",\"pid\":0}");
        stub.backend.BackendStandIn.put("subject", "{\"name\":\"心血管病学\",\"pid\":" + major.get("id") + "}");
        stub.backend.BackendStandIn.put("dict:hosp_title_type", "{\"dictLabel\":\"医师\",\"dictValue\":\"1\",\"remark\":\"1\"}");
        stub.backend.BackendStandIn.put("dict:hosp_post", "{\"dictLabel\":\"科室主任\",\"dictValue\":\"1\"}");
        AuthMedicalUserActivity auth = Robolectric.buildActivity(AuthMedicalUserActivity.class, new Intent().putExtra("authType", "1")).setup().get();
        TestApp.tap(auth.findViewById(R.id.ctrl_hosp));
        Intent request = TestApp.started(ChooseHospitalActivity.class);
        ChooseHospitalActivity hosps = Robolectric.buildActivity(ChooseHospitalActivity.class, request).setup().get();
        android.widget.ListView lv = hosps.findViewById(R.id.rv_hosp);
        assertTrue("no hospital listed", TestApp.waitUntil(() -> hosps.hospitals.size() > 0 && lv.getChildCount() > 1, 20000));
        tapRow(lv, 0);
        returnTo(auth, request, hosps);
        pickFirstRow(auth, R.id.ctrl_dept, ChooseDept2Activity.class, R.id.rv_recycle);
        TestApp.tap(auth.findViewById(R.id.ctrl_major));
        request = TestApp.started(ChooseMajorActivity.class);
        ChooseMajorActivity majors = Robolectric.buildActivity(ChooseMajorActivity.class, request).setup().get();
        tapFirstRow(majors.findViewById(R.id.rv_province));
        tapFirstRow(majors.findViewById(R.id.rv_city));
        returnTo(auth, request, majors);
        TestApp.tap(auth.findViewById(R.id.ctrl_title));
        request = TestApp.started(MedicalJobAndTitleActivity.class);
        MedicalJobAndTitleActivity titles = Robolectric.buildActivity(MedicalJobAndTitleActivity.class, request).setup().get();
        tapFirstRow(titles.findViewById(R.id.rv_title));
        String title = titles.titleName;
        returnTo(auth, request, titles);
        TestApp.tap(auth.findViewById(R.id.ctrl_job));
        confirm(auth);
        TestApp.tap(auth.findViewById(R.id.ctrl_label));
        pickFirstLabel(R.id.tv_save);
        assertEquals(hospital, ((TextView) auth.findViewById(R.id.tv_hospital)).getText().toString());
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
        TestApp.tap(auth.findViewById(R.id.btn_next));
        UploadAuthInfoForMedicalActivity upload = Robolectric.buildActivity(UploadAuthInfoForMedicalActivity.class,
                TestApp.started(UploadAuthInfoForMedicalActivity.class)).setup().get();
        medicalAuthId = upload.getIntent().getIntExtra("authId", 0);
        TestApp.allowMedia();
        TestApp.tap(upload.findViewById(R.id.btn_submit));
        assertEquals("请上传身份证人像面照片", ShadowToast.getTextOfLatestToast());
        TestApp.tap(upload.findViewById(R.id.iv_id_zheng));
        assertTrue("no ID photo", TestApp.waitUntil(() -> upload.idCardImageUrl != null, 20000));
        TestApp.tap(upload.findViewById(R.id.iv_work));
        assertTrue("no certificate", TestApp.waitUntil(() -> upload.workCertImageUrl != null, 20000));
        TestApp.tap(upload.findViewById(R.id.iv_job));
        assertTrue("no licence", TestApp.waitUntil(() -> upload.jobCertImageUrl != null, 20000));
        TestApp.tap(upload.findViewById(R.id.iv_title));
        assertTrue("no title paper", TestApp.waitUntil(() -> upload.titleCertImageUrl != null, 20000));
        TestApp.tap(upload.findViewById(R.id.btn_submit));
        assertTrue("photos not sent", TestApp.waitUntil(upload::isFinishing, 20000));
        return title;
    }

    /** Sends the education form (本科 at the school listed first, 2000 to 2004) and waits until it is saved. */
    public static void submitEducation(String school) {
        stub.backend.BackendStandIn.put("dict:formal", "{\"dictLabel\":\"本科\",\"dictValue\":\"1\"}");
        stub.backend.BackendStandIn.put("school", "{\"name\":\"" + school + "\"}");
        AuthEducationActivity edu = Robolectric.buildActivity(AuthEducationActivity.class).setup().get();
        tap(edu.findViewById(R.id.ctrl_school_level));
        confirm(edu);
        pickFirstRow(edu, R.id.ctrl_school, SchoolListActivity.class, R.id.rv_school);
        pickPeriod(edu, 2000, 2004);
        tap(edu.findViewById(R.id.btn_save));
        assertTrue("not saved", TestApp.waitUntil(edu::isFinishing, 5000));
    }

    /** Sends the association form (the association listed first, the first post) and returns the authentication's id. */
    public static int submitAssociation(String association, String post) {
        stub.backend.BackendStandIn.put("hosp", "{\"hospName\":\"" + association + "\",\"hospType\":\"-1\"}");
        stub.backend.BackendStandIn.put("dict:assoiant_post", "{\"dictLabel\":\"" + post + "\",\"dictValue\":\"1\"}");
        AuthAssociationUserActivity auth = Robolectric.buildActivity(AuthAssociationUserActivity.class).setup().get();
        pickFirstRow(auth, R.id.ctrl_ass, AssociationListActivity.class, R.id.rv_ass);
        tap(auth.findViewById(R.id.ctrl_job));
        confirm(auth);
        ((EditText) auth.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        tap(auth.findViewById(R.id.btn_next));
        assertTrue("not submitted", TestApp.waitUntil(() -> shadowOf(auth).peekNextStartedActivity() != null, 5000));
        return TestApp.started(UploadAuthInfoActivity.class).getIntExtra("authId", 0);
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }
}
