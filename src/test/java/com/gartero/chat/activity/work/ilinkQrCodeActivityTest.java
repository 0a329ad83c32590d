package com.gartero.chat.activity.work;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My QR codes: after a medical authentication the patient cards show the name and the organisation, each of the four cards its code, 保存 saves the card, and 分享 on the 患者报到 and 病友报到 cards sends the user's card to the share. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (the label sheet's rows are their text's height)
public class ilinkQrCodeActivityTest {

    @Test
    public void cardShowsTheAuthenticatedName() {
        TestApp.smsLogin("13800000107");
        AuthForms.submitMedicalAuth("仁和医院");
        stub.backend.BackendStandIn.put("miniParam", "{\"userNae\":\"gh_ilink107\",\"path\":\"pages/report/report\",\"description\":\"扫码报到\",\"releaseType\":0}"); // the platform's mini program
        ilinkQrCodeActivity qr = Robolectric.buildActivity(ilinkQrCodeActivity.class).setup().get(); // as the mine tab opens it
        View root = qr.getWindow().getDecorView();
        assertTrue("the card lacks the name or organisation", TestApp.waitUntil(() -> TestApp.shows(root, "张伟") && TestApp.shows(root, "仁和医院"), 15000));
        ViewGroup pages = qr.findViewById(R.id.vp_pager);
        assertTrue("a card lacks its code", TestApp.waitUntil(() -> {
            int drawn = 0;
            for (int i = 0; i < pages.getChildCount(); i++) {
                ImageView code = pages.getChildAt(i).findViewById(R.id.iv_qr);
                if (code != null && code.getDrawable() instanceof BitmapDrawable) drawn++;
            }
            return drawn == 4; // 用户邀请, 病友报到, 患者报到, 诊室
        }, 15000));
        TestApp.layOut(root); // a phone's screen, where the cards get their height
        TestApp.allowMedia();
        View explain = pages.getChildAt(0).findViewById(R.id.tx_instructions); // the first card's 说明
        assertTrue(TestApp.shows(explain, "说明"));
        TestApp.tap(explain);
        assertTrue(TestApp.started(com.gartero.chat.activity.patient.CommonProblemActivity.class).getIntExtra("type", 0) == 9);
        TestApp.tap(qr.findViewById(R.id.btn_save));
        assertTrue("the card is not saved", TestApp.waitUntil(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()), 15000));
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) pages;
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the mini programs' cards a share sends (ilinkQrCodeActivity.kt:459, :463) are in
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            String card = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName();
            if (!card.equals("ilinkQrCodeFragment") && !card.equals("ilinkPTCodeFragment")) continue; // 患者报到, 病友报到
            pager.setCurrentItem(i);
            ShadowToast.reset();
            TestApp.tap(qr.findViewById(R.id.btn_share));
            assertTrue(card + "'s share does not reach the share", TestApp.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"), 5000));
        }
    }
}
