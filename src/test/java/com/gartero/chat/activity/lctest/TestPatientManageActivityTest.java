package com.gartero.chat.activity.lctest;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import stub.backend.BackendStandIn;

/** Clinical trial patients: two patients whose forms the doctor filled for a trial are listed with their disease and 导出 gives a file of both, the 已报名 card opens those signed up, and a patient opens with the forms filled; three patients quick-registered are listed waiting or (one the platform matched) matched, one is withdrawn, a case put forward from the trial's recruiting page is listed there, its 新建患者推荐 opens the patient's form, and a patient who applies with the code its 短信 screen got is listed among the doctor's. */
@RunWith(RobolectricTestRunner.class)
public class TestPatientManageActivityTest {

    @Test
    public void patientsAreListed() throws Exception {
        TestApp.smsLogin("13800089001");
        fill("8901", "张某", "13900089011", "肺腺癌", "EGFR 19外显子缺失");
        fill("8901", "李某", "13900089012", "肺鳞癌", "PD-L1 TPS 60%");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TestPatientManageActivity.class).putExtra("ctraId", "8901").putExtra("ctraRule", "1").putExtra("title", "肺癌靶向药研究"); // as the trial's detail opens it
        TestPatientManageActivity screen = Robolectric.buildActivity(TestPatientManageActivity.class, start).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the patients are not listed", TestApp.waitUntil(() -> holds(root, "肺腺癌") && holds(root, "肺鳞癌"), 15000));
        assertTrue("the search box and download are not above the patients", TestApp.above(screen.findViewById(R.id.rv_patient), screen.findViewById(R.id.et_search), screen.findViewById(R.id.iv_download)));
        assertTrue("the export shows no word", TestApp.shows(screen.findViewById(R.id.iv_download), "导出"));
        TestApp.tap(screen.findViewById(R.id.iv_download)); // 导出: its share sheet's 复制链接 gives the export, which holds both patients
        assertTrue("导出 shows no share sheet", TestApp.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 15000));
        TestApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_copy));
        String url = ((android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        String export = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue("the export does not hold both patients: " + export, export.contains("张某") && export.contains("肺腺癌") && export.contains("李某") && export.contains("肺鳞癌"));
        TestApp.tap(screen.findViewById(R.id.ll_signed)); // 已报名
        TestApp.started(TestPatientManageByStatusActivity.class);
        TestApp.tap(TestApp.row(screen.findViewById(R.id.rv_patient), "张某"));
        LcTestPatientDetailActivity detail = Robolectric.buildActivity(LcTestPatientDetailActivity.class, TestApp.started(LcTestPatientDetailActivity.class)).setup().get();
        assertTrue("the patient's forms are not shown", TestApp.waitUntil(() -> holds(detail.getWindow().getDecorView(), "EGFR 19外显子缺失") && holds(detail.getWindow().getDecorView(), "13900089011")
                && holds(detail.getWindow().getDecorView(), "患者电话") && holds(detail.getWindow().getDecorView(), "案例"), 15000));

        // 快速报名 (the platform's): three patients registered through its 添加病例; the platform matches one to the trial
        String fast = BackendStandIn.put("ctra:fast", "{\"title\":\"肺癌快速报名\"}").get("id").toString();
        quickReg(fast, "王某", "13900089021");
        quickReg(fast, "赵某", "13900089022");
        quickReg(fast, "钱某", "13900089023");
        BackendStandIn.put("ctra:fast:match", "{\"patPhone\":\"13900089022\",\"ctraId\":\"8901\"}");
        Intent kjStart = new Intent(RuntimeEnvironment.getApplication(), TestKjDetailActivity.class).putExtra("id", fast); // as 我推荐的患者's header opens it
        TestKjDetailActivity kj = Robolectric.buildActivity(TestKjDetailActivity.class, kjStart).setup().get();
        TestApp.tabsReadable(kj.getWindow().getDecorView());
        RecyclerView waiting = tab(kj, 0);
        assertTrue("待匹配 does not list them", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(waiting), "王某") && TestApp.shows(waiting, "钱某") && !TestApp.shows(waiting, "赵某"), 15000));
        for (int i = 0; i < waiting.getChildCount(); i++) if (TestApp.shows(waiting.getChildAt(i), "王某")) TestApp.tap(waiting.getChildAt(i));
        LcTestKjDetailActivity one = Robolectric.buildActivity(LcTestKjDetailActivity.class, TestApp.started(LcTestKjDetailActivity.class)).setup().get();
        TestApp.tap(one.findViewById(R.id.btn_improve)); // 撤销审核, confirmed
        TestApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertTrue("not withdrawn", TestApp.waitUntil(one::isFinishing, 15000));
        TestKjDetailActivity again = Robolectric.buildActivity(TestKjDetailActivity.class, kjStart).setup().get();
        TestApp.tap(com.gartero.chat.activity.auth.AuthForms.find(again.findViewById(R.id.tabLayout), "已匹配"));
        RecyclerView waits = tab(again, 0), matched = tab(again, 1);
        assertTrue("已匹配 does not list the match", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(matched), "赵某"), 15000));
        assertTrue("the withdrawn one is still waiting", TestApp.waitUntil(() -> TestApp.holds(waits, "钱某") && !TestApp.holds(waits, "王某"), 15000));

        // the trial's recruiting page (as 我推荐的患者 opens it), after a real-name check: 添加病例 puts 王某's case forward, and it lists him
        com.gartero.chat.activity.auth.AuthRealnameActivity auth = Robolectric.buildActivity(com.gartero.chat.activity.auth.AuthRealnameActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("孙医生");
        ((EditText) auth.findViewById(R.id.et_id)).setText("110105194912310029");
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));
        TestZhaomuDetailActivity page = Robolectric.buildActivity(TestZhaomuDetailActivity.class, new Intent(start).setClass(RuntimeEnvironment.getApplication(), TestZhaomuDetailActivity.class)).setup().get();
        TestApp.tap(page.findViewById(R.id.btn_fx));
        TestApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_hz));
        Intent pick = TestApp.startedForResult(page, LcSelectCaseActivity.class);
        LcSelectCaseActivity select = Robolectric.buildActivity(LcSelectCaseActivity.class, pick).setup().get();
        RecyclerView cases = select.findViewById(R.id.rv_case);
        assertTrue("the cases are not offered", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(cases), "王某"), 15000));
        for (int i = 0; i < cases.getChildCount(); i++) if (TestApp.shows(cases.getChildAt(i), "王某")) TestApp.tap(cases.getChildAt(i).findViewById(R.id.iv_selected_status));
        TestApp.tap(select.findViewById(R.id.tv_confirm));
        shadowOf(page).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue("the case is not put forward", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(page.findViewById(R.id.rv_patient)), "王某"), 15000));

        // the page's 新建患者推荐 opens the new patient's form
        TestApp.tap(page.findViewById(R.id.btn_fx));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestApp.shows(sheet.findViewById(R.id.tv_tjhz), "新建患者推荐"));
        TestApp.tap(sheet.findViewById(R.id.tv_tjhz));
        Intent create = TestApp.startedForResult(page, LcTestPerfectActivity.class);
        assertTrue(TestApp.shows(Robolectric.buildActivity(LcTestPerfectActivity.class, create).setup().get().findViewById(R.id.title), "请填写患者信息"));

        // the page's 发送短信 (tv_qx): the send-SMS screen gets the trial's invitation code; the patient's form with it (no screen
        // of the app opens it so: LcTestPerfectActivity.java:309) files him under this doctor and trial, as the list shows
        TestApp.tap(page.findViewById(R.id.btn_fx));
        assertTrue(TestApp.shows(sheet.findViewById(R.id.tv_qx), "发送短信"));
        TestApp.tap(sheet.findViewById(R.id.tv_qx));
        LcTestSendSmsActivity sms = Robolectric.buildActivity(LcTestSendSmsActivity.class, TestApp.started(LcTestSendSmsActivity.class)).setup().get();
        String[] code = new String[1];
        assertTrue("no invitation code", TestApp.waitUntil(() -> (code[0] = field(sms, "uuidNo")) != null && !sms.isFinishing(), 15000));
        BackendStandIn.put("ctra:page", "{\"url\":\"https://h5.platform.test/ctra/apply?uuidNo=\"}"); // the platform's invitation page
        TestApp.tap(page.findViewById(R.id.btn_apply)); // the page's invitation QR (ctra/shareno)
        android.widget.ImageView qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_qr_code);
        assertTrue("the QR is not the page with that code", TestApp.waitUntil(() -> qr.getDrawable() != null, 15000) && LcTestDetailActivityTest.read(qr).equals("https://h5.platform.test/ctra/apply?uuidNo=" + code[0]));
        TestApp.smsLogin("13900089031"); // the patient
        LcTestPerfectActivity form = Robolectric.buildActivity(LcTestPerfectActivity.class, new Intent(RuntimeEnvironment.getApplication(), LcTestPerfectActivity.class).putExtra("uuidNo", code[0]).putExtra("flag", "1")).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("周某");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13900089031");
        TestApp.tap(form.findViewById(R.id.rb_male));
        ((EditText) form.findViewById(R.id.et_disease)).setText("小细胞肺癌");
        TestApp.tap(form.findViewById(R.id.btn_submit));
        assertTrue("the patient's form was not sent", TestApp.waitUntil(form::isFinishing, 15000));
        TestApp.smsLogin("13800089001");
        View list = Robolectric.buildActivity(TestPatientManageActivity.class, start).setup().get().getWindow().getDecorView();
        assertTrue("the invited patient is not listed", TestApp.waitUntil(() -> holds(list, "小细胞肺癌") && holds(list, "肺腺癌"), 15000));
    }

    static String field(Object o, String name) {
        try { java.lang.reflect.Field f = o.getClass().getDeclaredField(name); f.setAccessible(true); return (String) f.get(o); } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    /** The list of a tab of 快速报名's page (待匹配 0, 已匹配 1). */
    static RecyclerView tab(TestKjDetailActivity kj, int i) {
        TestApp.layOut(kj.getWindow().getDecorView());
        java.util.List<View> lists = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : kj.getSupportFragmentManager().getFragments()) if (f instanceof com.gartero.chat.activity.lctest.fragment.LcTestKjFragment) lists.add(f.getView());
        return lists.get(i).findViewById(R.id.rv_recycle);
    }

    /** 快速报名's 添加病例 (as 临床试验's 快速报名 opens it with the platform's fastId): the patient's form (name, phone, sex, disease, region, the protocol) sent, its case registered. */
    static void quickReg(String fastId, String name, String phone) {
        LcTestQuickRegActivity reg = Robolectric.buildActivity(LcTestQuickRegActivity.class, new Intent(RuntimeEnvironment.getApplication(), LcTestQuickRegActivity.class).putExtra("fastId", fastId)).setup().get();
        TestApp.tap(reg.findViewById(R.id.tv_add_case));
        Intent open = TestApp.startedForResult(reg, LcTestPerfectActivity.class);
        LcTestPerfectActivity form = Robolectric.buildActivity(LcTestPerfectActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_mobile)).setText(phone);
        TestApp.tap(form.findViewById(R.id.rb_male));
        ((EditText) form.findViewById(R.id.et_disease)).setText("肺腺癌");
        TestApp.tap(form.findViewById(R.id.select_city));
        TestApp.pickRegion(form, "四川省", "成都市", "武侯区");
        TestApp.tap(form.findViewById(R.id.tvProtocol));
        TestApp.tap(form.findViewById(R.id.btn_submit));
        assertTrue("the form was not sent", TestApp.waitUntil(form::isFinishing, 15000));
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        shadowOf(reg).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue("the case is not registered", TestApp.waitUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts, 15000)); // its answer's message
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
