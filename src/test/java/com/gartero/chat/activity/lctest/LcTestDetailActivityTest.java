package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertFalse;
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

/** Clinical trial detail: a hospital's doctor finds the trials listed at his hospital (本院: not another hospital's) under the platform's commissioner, a trial opens with its title, the doctor's collecting it stays on reopening, a city picked under 地区 reloads the list to its hospitals' trials, and 邀请二维码 shows the QR of the platform's invitation page with the code the doctor's 短信 screen gets; a case he writes and ticks under 推荐患者's 在线提交 is held under the trial in 我的临床试验's 我推荐的患者, and 查看全部 shows the trial list again. */
@RunWith(RobolectricTestRunner.class)
public class LcTestDetailActivityTest {

    @Test
    public void trialOpensAndStaysCollected() throws Exception {
        TestApp.smsLogin("13800000851");
        long hosp = ((Number) BackendStandIn.put("region", "{\"cityId\":33,\"parentId\":0,\"name\":\"浙江省\",\"areaCode\":\"330000\"}").get("id")).longValue() + 1; // his hospital is the next record kept
        com.gartero.chat.activity.auth.AuthForms.submitMedicalAuth("仁和医院"); // a hospital's doctor
        BackendStandIn.put("region", "{\"cityId\":32,\"parentId\":0,\"name\":\"江苏省\",\"areaCode\":\"320000\"}");
        BackendStandIn.put("region", "{\"cityId\":3201,\"parentId\":32,\"name\":\"南京市\",\"areaCode\":\"320100\",\"level\":1}");
        Object other = BackendStandIn.put("hosp", "{\"hospName\":\"鼓楼医院\",\"provinceId\":32,\"cityId\":3201}").get("id");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8501\",\"hospId\":\"" + hosp + "\",\"hospName\":\"仁和医院\"}"); // the trials' hospitals, as their owner added them
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8502\",\"hospId\":\"" + other + "\",\"hospName\":\"鼓楼医院\"}");
        BackendStandIn.put("ctra", "{\"id\":8501,\"ctraId\":8501,\"title\":\"非小细胞肺癌靶向治疗研究\",\"proInfo\":{\"subInfo\":\"评估靶向药的疗效\"},\"patGain\":{\"subInfo\":\"免费用药\"},\"uuid\":\"colleague85\"}");
        BackendStandIn.put("ctra", "{\"id\":8502,\"ctraId\":8502,\"title\":\"乳腺癌新辅助化疗研究\",\"proInfo\":{\"subInfo\":\"评估新辅助化疗\"},\"uuid\":\"colleague85\"}");
        BackendStandIn.put("ctra:comm", "{\"uuid\":\"comm85\",\"nickName\":\"试验专员小李\",\"phone\":\"13900085000\"}"); // the platform's trial commissioner
        LcTestListActivity trials = Robolectric.buildActivity(LcTestListActivity.class).setup().get(); // as the work table opens it
        assertTrue("the trials are not listed at his hospital", TestApp.waitUntil(() -> TestApp.shows(trials.findViewById(R.id.tv_hori_two), "本院") && trials.findViewById(R.id.rv_recycle) != null // the list comes once his identity is known
                && TestApp.shows(TestApp.laidOut(trials.findViewById(R.id.rv_recycle)), "非小细胞肺癌靶向治疗研究") && TestApp.shows(trials.findViewById(R.id.rv_recycle), "试验专员小李"), 15000));
        androidx.recyclerview.widget.RecyclerView rows = trials.findViewById(R.id.rv_recycle);
        assertTrue("the bar stands under the trials", TestApp.above(trials.findViewById(R.id.container), trials.findViewById(R.id.iv_back), trials.findViewById(R.id.rl_item_all), trials.findViewById(R.id.iv_add)));
        assertTrue("the back is drawn under the status bar", TestApp.belowStatusBar(trials, trials.findViewById(R.id.iv_back)));
        assertTrue("帮助 reads no word", TestApp.shows(trials.findViewById(R.id.iv_help), "帮助"));
        TestApp.tap(trials.findViewById(R.id.iv_help));
        assertTrue("帮助 does not open the tutorial", "教程".equals(TestApp.started(com.gartero.chat.activity.common.MyWebViewActivity.class).getStringExtra("title")));
        assertFalse("a trial of another hospital is listed at his", TestApp.shows(rows, "乳腺癌新辅助化疗研究"));
        TestApp.tap(TestApp.row(rows, "非小细胞肺癌靶向治疗研究"));
        Intent start = TestApp.started(LcTestDetailActivity.class);
        LcTestDetailActivity detail = Robolectric.buildActivity(LcTestDetailActivity.class, start).setup().get();
        assertTrue("the trial is not shown", TestApp.waitUntil(() -> "非小细胞肺癌靶向治疗研究".equals(((TextView) detail.findViewById(R.id.tv_lc_title)).getText().toString()), 15000));
        assertTrue(TestApp.shows(detail.findViewById(R.id._btn_sx_apply), "推荐患者"));
        assertTrue("返回 stands under the tabs", TestApp.above(detail.findViewById(R.id.tabLayout), detail.findViewById(R.id.iv_back)));
        TestApp.tabsReadable(detail.getWindow().getDecorView());
        assertTrue("the tabs not open can't be read", androidx.core.graphics.ColorUtils.calculateContrast(((com.flyco.tablayout.SlidingTabLayout) detail.findViewById(R.id.tabLayout)).getTextUnselectColor(), 0xFFFFFFFF) >= 4.5);
        TestApp.tap(detail.findViewById(R.id._btn_sx_apply));
        assertTrue("the recommend choices are not shown", TestApp.shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "推荐"));
        TestApp.tap(detail.findViewById(R.id.iv_collect));
        assertTrue("the trial is not collected", TestApp.waitUntil(() -> collected(detail), 15000));
        LcTestDetailActivity again = Robolectric.buildActivity(LcTestDetailActivity.class, start).setup().get();
        assertTrue("the trial is not collected on reopening", TestApp.waitUntil(() -> "非小细胞肺癌靶向治疗研究".equals(((TextView) again.findViewById(R.id.tv_lc_title)).getText().toString()) && collected(again), 15000));
        assertNotEquals("系统开小差了，请稍候再试", ShadowToast.getTextOfLatestToast());
        // 邀请二维码: the platform's invitation page with the doctor's code for the trial, the one his 短信 screen gets (after a real-name check)
        BackendStandIn.put("ctra:page", "{\"url\":\"https://h5.platform.test/ctra/apply?uuidNo=\"}");
        TestApp.tap(again.findViewById(R.id.tx_hz_apply));
        ImageView qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_qr_code);
        assertTrue("the QR popup shows no code", TestApp.waitUntil(() -> qr.getDrawable() != null, 15000));
        String link = read(qr);
        com.gartero.chat.activity.auth.AuthRealnameActivity auth = Robolectric.buildActivity(com.gartero.chat.activity.auth.AuthRealnameActivity.class).setup().get();
        ((android.widget.EditText) auth.findViewById(R.id.et_name)).setText("王医生");
        ((android.widget.EditText) auth.findViewById(R.id.et_id)).setText("110105194912310029");
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));
        TestApp.tap(again.findViewById(R.id._btn_sx_apply));
        TestApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_qx)); // 发送短信
        LcTestSendSmsActivity sms = Robolectric.buildActivity(LcTestSendSmsActivity.class, TestApp.started(LcTestSendSmsActivity.class)).setup().get();
        assertTrue("the QR's link is not the page with the doctor's code", TestApp.waitUntil(() -> link.equals("https://h5.platform.test/ctra/apply?uuidNo=" + TestPatientManageActivityTest.field(sms, "uuidNo")), 15000));
        TestApp.tap(trials.findViewById(R.id.tv_hori_two)); // 地区: 江苏省, 南京市
        assertTrue("the filter panel does not open", TestApp.waitUntil(() -> trials.findViewById(R.id.cl_pop_bg).isShown(), 5000));
        androidx.recyclerview.widget.RecyclerView provinces = trials.findViewById(R.id.rv_left), cities = trials.findViewById(R.id.rv_right);
        assertTrue("the provinces are not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(provinces), "江苏省"), 15000));
        TestApp.tap(TestApp.row(provinces, "江苏省"));
        assertTrue("the cities are not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(cities), "南京市"), 15000));
        TestApp.tap(TestApp.row(cities, "南京市"));
        assertTrue("the list is not reloaded to the area's trial", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(rows), "乳腺癌新辅助化疗研究") && !TestApp.shows(rows, "非小细胞肺癌靶向治疗研究"), 15000));
        TestApp.tap(trials.findViewById(R.id.view_one)); // 关闭
        assertTrue("the panel does not close to the area picked", TestApp.waitUntil(() -> !trials.findViewById(R.id.cl_pop_bg).isShown() && TestApp.shows(trials.findViewById(R.id.tv_hori_two), "南京市"), 5000));
        // 推荐患者 → 在线提交: of two cases he writes (one through 选择病例's 添加病例) the one ticked is put forward, and his list's 我推荐的患者 holds it under the trial
        com.gartero.chat.activity.mcase.AddFenraLiaActivityTest.saveCase("吴某", "肺鳞癌");
        TestApp.tap(again.findViewById(R.id._btn_sx_apply));
        TestApp.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_hz));
        Intent pick = TestApp.startedForResult(again, LcSelectCaseActivity.class);
        LcSelectCaseActivity select = Robolectric.buildActivity(LcSelectCaseActivity.class, pick).setup().get();
        TestApp.tap(select.findViewById(R.id.tv_add_case));
        Intent add = shadowOf(select).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.mcase.AddFenraLiaActivityTest.saveCase("陈某", "肺腺癌"); // the form it opens
        shadowOf(select).receiveResult(add, android.app.Activity.RESULT_OK, null);
        androidx.recyclerview.widget.RecyclerView cases = select.findViewById(R.id.rv_case);
        assertTrue("the cases are not offered", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(cases), "陈某") && TestApp.shows(cases, "吴某"), 15000));
        for (int id : new int[]{R.id.iv_more_action, R.id.iv_selected_status, R.id.tv_remove_label, R.id.ll_tag}) // 选择病例's ticks are the rows' own, none under the list
            org.junit.Assert.assertFalse(TestApp.outsideRows(select.fragment.requireView(), id));
        TestApp.tap(TestApp.row(cases, "陈某").findViewById(R.id.iv_selected_status));
        TestApp.tap(select.findViewById(R.id.tv_confirm));
        shadowOf(again).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue("the case is not put forward", TestApp.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(TestApp.shows(trials.findViewById(R.id.tv_active), "我的临床试验"));
        TestApp.tap(trials.findViewById(R.id.rl_item_active));
        android.view.View[] tab = new android.view.View[1];
        assertTrue(TestApp.waitUntil(() -> (tab[0] = com.gartero.chat.activity.auth.AuthForms.find(trials.getWindow().getDecorView(), "我推荐的患者")) != null, 15000));
        TestApp.tabsReadable(trials.getWindow().getDecorView());
        TestApp.tap(tab[0]);
        android.view.View mine = trials.getWindow().getDecorView();
        assertTrue("我推荐的患者 does not hold the case", TestApp.waitUntil(() -> TestApp.holds(mine, "非小细胞肺癌靶向治疗研究") && TestApp.holds(mine, "陈某") && !TestApp.holds(mine, "吴某"), 15000));
        TestApp.layOut(mine); // the quick-registration card (item_kj_case) shows only with the platform's fastInfo (LcTestByProjectFragment.kt:66-75), none here
        java.util.ArrayList<android.view.View> chen = new java.util.ArrayList<>();
        mine.findViewsWithText(chen, "陈某", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View patients = (android.view.View) chen.get(0).getParent().getParent(); // the trial's patient list (rv_data)
        assertTrue("the trial's name is not above its patients", ((android.view.View) patients.getParent()).findViewById(R.id.tv_title_item).getBottom() <= patients.getTop());
        assertFalse("the quick-registration card shows with none given", mine.findViewById(R.id.tv_subtitle).isShown());
        TestApp.tap(trials.findViewById(R.id.rl_item_all)); // 查看全部: the trial list comes back as it was left
        assertTrue("the trial list is gone", TestApp.waitUntil(() -> TestApp.laidOut(rows).isShown() && TestApp.shows(rows, "乳腺癌新辅助化疗研究"), 15000));
    }


    /** The QR code's text, as a scanner reads it. */
    public static String read(ImageView qr) throws Exception {
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static boolean collected(LcTestDetailActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId() == R.drawable.ic_link_collected;
    }

    /** a trial saved without its intro or patient-gain text still opens, with its title. */
    @Test
    public void trialWithoutIntroOpens() {
        TestApp.smsLogin("13800001851");
        BackendStandIn.put("ctra", "{\"id\":8511,\"ctraId\":8511,\"title\":\"胃癌术后辅助治疗研究\",\"uuid\":\"colleague85\"}");
        LcTestDetailActivity detail = Robolectric.buildActivity(LcTestDetailActivity.class, new Intent().putExtra("ctraId", "8511")).setup().get();
        assertTrue("the trial is not shown", TestApp.waitUntil(() -> "胃癌术后辅助治疗研究".equals(((TextView) detail.findViewById(R.id.tv_lc_title)).getText().toString()), 15000));
        assertFalse("the detail closes", detail.isFinishing());
    }

    @Test
    public void diseaseFilterOpensWithoutClasses() {
        TestApp.smsLogin("13800000852"); // before the platform has put in any disease class
        LcTestListActivity trials = Robolectric.buildActivity(LcTestListActivity.class).setup().get(); // as the work table opens it
        assertTrue("the trials are not listed", TestApp.waitUntil(() -> trials.findViewById(R.id.rv_recycle) != null, 15000)); // the list comes once his identity is known
        TestApp.tap(trials.findViewById(R.id.tv_hori_one)); // 疾病分类
        assertTrue("the disease filter does not open", TestApp.waitUntil(() -> TestApp.holds(trials.findViewById(R.id.rv_left), "已选疾病"), 15000));
    }

    /** the platform's quick registration heads 我推荐的患者: its card shows the registration's title on its tv_subtitle line. */
    @Test
    public void quickRegistrationCardShowsItsTitle() {
        TestApp.smsLogin("13800002851");
        BackendStandIn.put("ctra:fast", "{\"title\":\"肺癌快速报名\"}");
        LcTestListActivity trials = Robolectric.buildActivity(LcTestListActivity.class).setup().get();
        TestApp.tap(trials.findViewById(R.id.rl_item_active)); // 我的临床试验
        android.view.View[] tab = new android.view.View[1];
        assertTrue(TestApp.waitUntil(() -> (tab[0] = com.gartero.chat.activity.auth.AuthForms.find(trials.getWindow().getDecorView(), "我推荐的患者")) != null, 15000));
        TestApp.tap(tab[0]);
        android.view.View mine = trials.getWindow().getDecorView();
        assertTrue("the card does not show the registration's title", TestApp.waitUntil(() -> { TestApp.layOut(mine); return mine.findViewById(R.id.tv_subtitle) != null && TestApp.shows(mine.findViewById(R.id.tv_subtitle), "肺癌快速报名"); }, 15000));
    }
}
