package com.gartero.chat.activity.vip;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** VIP membership: without WeChat the purchase does not start; with Alipay chosen the order for the plan is made and handed to Alipay, which leaves it unpaid: 开通失败, and no membership opens; paid again with Alipay accepting, 开通记录 lists the paid order alone (not the one never paid), and its detail tells it running, its dates, the pay way and the plan's original price; with no rights on the platform, 会员权益's page opens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the white controls and the dialog's words drawn
public class VipCenterTest {

    @Test
    public void purchaseStaysUnpaid() {
        TestApp.smsLogin("13800000118");
        BackendStandIn.put("vipproduct", "{\"storeName\":\"年包会员\",\"price\":\"198.00\",\"firstPrice\":\"365.00\",\"storeType\":\"9\"}"); // the platform's plans
        BackendStandIn.put("vipproduct", "{\"storeName\":\"包月会员\",\"price\":\"30.00\",\"firstPrice\":\"45.00\",\"storeType\":\"6\"}");
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        assertTrue("the plans are not offered", TestApp.waitUntil(() -> TestApp.holds(vip.findViewById(R.id.rv_vip), "年包会员"), 15000)); // the order is for the plan checked first

        assertTrue("the avatar is not a 48dp square", TestApp.square(vip.findViewById(R.id.iv_avatar), 48)); // not an oval across the screen
        assertTrue("the title bar is not above the plans and the pay bar", TestApp.above(vip.findViewById(R.id.btn_pay), vip.findViewById(R.id.tv_title), vip.findViewById(R.id.iv_back), vip.findViewById(R.id.rv_vip)));
        assertTrue("the white title stands on white", android.graphics.Color.luminance(((android.graphics.drawable.ColorDrawable) vip.findViewById(R.id.tv_title).getBackground()).getColor()) < 0.2f);
        for (android.view.View white : new android.view.View[] {vip.findViewById(R.id.iv_back), vip.findViewById(R.id.iv_right)}) // 返回 and 客服, tinted white
            assertTrue("a white control covers its dark bar", androidx.core.graphics.ColorUtils.calculateContrast(TestApp.drawn(white, 0.5f, 0.5f), TestApp.drawn(white, 0.05f, 0.05f)) >= 3);
        while (shadowOf(vip).getNextStartedActivity() != null) { } // what the login opened
        tap(vip.findViewById(R.id.btn_pay));
        assertEquals("请先阅读并同意《会员协议》", ShadowToast.getTextOfLatestToast());
        TestApp.tap(vip.findViewById(R.id.tv_protocol));
        tap(vip.findViewById(R.id.btn_pay));
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast()); // told at once, with no request sent (VipCenterActivity.kt:805-810)
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertTrue(!vip.isFinishing());

        ResolveInfo alipay = new ResolveInfo(); // the phone has Alipay
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(vip.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        tap(vip.findViewById(R.id.ctrl_pay));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.rb_alipay));
        tap(sheet.findViewById(R.id.tv_confirm));
        tap(vip.findViewById(R.id.btn_pay));
        assertTrue("the unpaid order is not reported", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing()
                && TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通失败"), 5000));

        com.gartero.chat.common.CommonDialog failed = (com.gartero.chat.common.CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue("继续付款 or 放弃 can't be read", TestApp.contrast(failed.positiveButton) >= 4.5 && TestApp.contrast(failed.negativeButton) >= 4.5);
        // 放弃, then paid again with Alipay accepting: 开通成功's 确定 closes the page
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.negtive));
        com.alipay.sdk.app.PayTask.setTestResult(java.util.Collections.singletonMap("resultStatus", "9000"));
        try {
            tap(vip.findViewById(R.id.ctrl_pay));
            Dialog again = ShadowDialog.getLatestDialog();
            tap(again.findViewById(R.id.rb_alipay));
            tap(again.findViewById(R.id.tv_confirm));
            tap(vip.findViewById(R.id.btn_pay));
            assertTrue("the payment is not reported", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null, 5000));
        } finally {
            com.alipay.sdk.app.PayTask.setTestResult(null);
        }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(vip.isFinishing());

        // the platform opens the membership paid by the order Alipay was handed (as user/viper/info reads it); 开通记录 lists that order, not the one never paid
        String paid = com.alipay.sdk.app.PayTask.lastOrderInfo.replaceFirst(".*orderId=(\\d+).*", "$1");
        long end = System.currentTimeMillis() / 1000 + 30 * 86400;
        BackendStandIn.put("viper", "{\"uuid\":\"" + com.gartero.chat.entity.UserInfo.getInstance().getUuid() + "\",\"orderId\":\"" + paid + "\",\"expireTime\":" + end + "}");
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        tap(center.findViewById(R.id.tv_open_vip));
        VipRecordActivity records = Robolectric.buildActivity(VipRecordActivity.class, TestApp.started(VipRecordActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = records.findViewById(R.id.rv_recycle);
        assertTrue("an order never paid is listed", TestApp.waitUntil(() -> { TestApp.layOut(rv); return TestApp.items(rv) == 1 && rv.findViewHolderForAdapterPosition(0) != null; }, 5000));
        // its detail: running, from today to the membership's end, paid by 支付宝, at the plan's original price
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        VipRecordDetailActivity detail = Robolectric.buildActivity(VipRecordDetailActivity.class, TestApp.started(VipRecordDetailActivity.class)).setup().get();
        assertTrue("no original price", TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.tv_original_price), "￥45.00"), 5000));
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy/MM/dd");
        assertEquals("生效中", ((android.widget.TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(day.format(new java.util.Date()) + "-" + day.format(new java.util.Date(end * 1000)), ((android.widget.TextView) detail.findViewById(R.id.tv_validate)).getText().toString());
        assertTrue(TestApp.shows(detail.findViewById(R.id.tv_pay_style), "支付宝"));
    }

    @Test
    public void couponRowAndServiceIconAnswer() {
        String me = TestApp.smsLogin("13800003118");
        BackendStandIn.put("vipproduct", "{\"storeName\":\"包月会员\",\"price\":\"30.00\",\"storeType\":\"6\"}");
        BackendStandIn.put("vipcoupon", "{\"title\":\"月卡立减\",\"couponNo\":\"C318\",\"deduct\":\"5\",\"storeType\":\"6\",\"uuid\":\"" + me + "\"}"); // the user's coupon for that plan
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.holds(vip.findViewById(R.id.rv_vip), "包月会员") && TestApp.answered(), 15000));
        tap(vip.findViewById(R.id.tv_coupon)); // the row asks for the coupons and offers them
        assertTrue("the coupons are not offered", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && TestApp.holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "月卡立减"), 15000));
        androidx.recyclerview.widget.RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_recycle);
        TestApp.layOut(coupons);
        tap(coupons.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("￥25.00", ((android.widget.TextView) vip.findViewById(R.id.tv_real_amount)).getText().toString());
        while (shadowOf(vip).getNextStartedActivity() != null) { }
        tap(vip.findViewById(R.id.iv_kefu)); // the customer-service icon
        assertEquals(com.gartero.chat.activity.my.CustomerActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightsPageOpensWithNoRights() {
        TestApp.smsLogin("13800002118");
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get(); // the platform lists no rights
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        tap(vip.findViewById(R.id.tv_right_end));
        VipRightDetailActivity rights = Robolectric.buildActivity(VipRightDetailActivity.class, TestApp.started(VipRightDetailActivity.class)).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // its own load of the rights answers an empty list (VipRightDetailActivity.kt:84-86)
        assertTrue(!rights.isFinishing());
    }
}
