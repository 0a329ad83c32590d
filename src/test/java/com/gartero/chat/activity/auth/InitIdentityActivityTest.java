package com.gartero.chat.activity.auth;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.account.AuthSelectActivity;
import com.gartero.chat.activity.account.PerfectDataActivity;
import com.gartero.chat.activity.account.SetBasicsActivity;
import com.gartero.chat.activity.auth.v2.AuthMedicalV2Activity;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * First-login onboarding: a new user's login opens 初始化身份, where choosing the doctor role saves it on the server and opens the home; the
 * identities are titled from the auth_type dictionary and one opens the basic profile, which asks for an avatar first and takes one from the gallery, then the name, gender and a hometown from the region picker, and a residence if picked; saved, the avatar shows when it opens again. 完善资料 closes with its auth screen's success.
 */
@RunWith(RobolectricTestRunner.class)
public class InitIdentityActivityTest {

    @Test
    public void doctorRoleIsSavedAndHomeOpens() {
        TestApp.smsLogin("13800000105"); // a new user (roleX 0): the login opens 初始化身份 (AccountManager.java:216, :183)
        InitIdentityActivity init = Robolectric.buildActivity(InitIdentityActivity.class, TestApp.started(InitIdentityActivity.class)).setup().get();
        assertTrue(TestApp.shows(init.findViewById(R.id.ctrl_pat), "非医务工作者"));
        assertTrue(TestApp.shows(init.findViewById(R.id.ctrl_doctor), "医务工作者"));
        tap(init.findViewById(R.id.ctrl_doctor));
        assertTrue("the role was not saved", TestApp.waitUntil(init::isFinishing, 5000));
        assertEquals(2, UserInfo.getInstance().getRoleX());
        // The login's own next screen may be started late, so the home is looked for among them.
        Intent next;
        while ((next = shadowOf(init).getNextStartedActivity()) != null
                && !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull("the home did not open", next);
    }

    @Test
    public void identitiesAreTitledFromTheDictionaryAndOpenTheBasicProfile() {
        TestApp.smsLogin("13800000106");
        AuthSelectActivity select = Robolectric.buildActivity(AuthSelectActivity.class).setup().get();
        View two = select.findViewById(R.id.asv_two);
        assertTrue("no titles", TestApp.waitUntil(() -> "健康从业者".equals(title(two)), 5000));
        assertEquals("医务工作者", title(select.findViewById(R.id.asv_one)));
        assertEquals("普通用户", title(select.findViewById(R.id.asv_three)));
        assertTrue(two.isShown() && two.isEnabled());
        tap(two);
        Intent next = TestApp.started(SetBasicsActivity.class);
        assertEquals(1, next.getIntExtra("type", -1));
        SetBasicsActivity basics = Robolectric.buildActivity(SetBasicsActivity.class, next).setup().get();
        assertTrue(basics.findViewById(R.id.btn_left).isEnabled());
        TestApp.tap(basics.findViewById(R.id.btn_left));
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        TestApp.allowMedia();
        TestApp.tap(basics.findViewById(R.id.iv_avatar));
        java.util.ArrayList<android.view.View> album = new java.util.ArrayList<>();
        basics.getAvatarSelector().getContentView().findViewsWithText(album, "相册", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals("相册 is offered twice", 1, album.size());
        TestApp.tap(basics.getAvatarSelector().getContentView().findViewById(R.id.tv_album));
        TestApp.tap(basics.findViewById(R.id.btn_left));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) basics.findViewById(R.id.et_name)).setText("王医生");
        TestApp.tap(basics.findViewById(R.id.rb_one));
        TestApp.tap(basics.findViewById(R.id.btn_left));
        assertEquals("请选择家乡", ShadowToast.getTextOfLatestToast());
        TestApp.tap(basics.findViewById(R.id.ll_hometown));
        TestApp.pickRegion(basics, "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省 杭州市 西湖区", ((TextView) basics.findViewById(R.id.tv_hometown)).getText().toString());
        TestApp.tap(basics.findViewById(R.id.btn_left));
        assertTrue("not saved", TestApp.waitUntil(basics::isFinishing, 20000));
        android.widget.ImageView avatar = Robolectric.buildActivity(SetBasicsActivity.class, next).setup().get().findViewById(R.id.iv_avatar);
        assertTrue("the avatar saved is not shown", TestApp.waitUntil(() -> avatar.getDrawable() != null, 20000)); // loaded from where it was uploaded
    }

    /** The basic profile's 居住地, picked beside the hometown, is saved with it (SetBasicsActivity.kt:231-239). */
    @Test
    public void residencePickedIsSaved() {
        TestApp.smsLogin("13800000206");
        SetBasicsActivity basics = Robolectric.buildActivity(SetBasicsActivity.class, new Intent().putExtra("type", 1)).setup().get();
        TestApp.allowMedia();
        tap(basics.findViewById(R.id.iv_avatar));
        tap(basics.getAvatarSelector().getContentView().findViewById(R.id.tv_album));
        ((TextView) basics.findViewById(R.id.et_name)).setText("李医生");
        tap(basics.findViewById(R.id.rb_two));
        tap(basics.findViewById(R.id.ll_hometown));
        TestApp.pickRegion(basics, "浙江省", "杭州市", "西湖区");
        tap(basics.findViewById(R.id.ll_location));
        TestApp.pickRegion(basics, "江苏省", "南京市", "玄武区");
        assertEquals("江苏省 南京市 玄武区", ((TextView) basics.findViewById(R.id.tv_location)).getText().toString());
        tap(basics.findViewById(R.id.btn_left));
        assertTrue("not saved", TestApp.waitUntil(basics::isFinishing, 20000));
        assertEquals("the residence was not saved", "南京市", UserInfo.getInstance().getCity());
    }

    /** 完善资料 opens its auth screen; that screen cancelled leaves it open, done it closes it with success (PerfectDataActivity.kt:82-101). */
    @Test
    public void perfectDataClosesOnlyWhenItsAuthIsDone() {
        TestApp.smsLogin("13800000306");
        PerfectDataActivity perfect = Robolectric.buildActivity(PerfectDataActivity.class, new Intent().putExtra("authType", "1")).setup().get();
        tap(perfect.findViewById(R.id.btn_left));
        Intent auth = TestApp.startedForResult(perfect, AuthMedicalV2Activity.class);
        shadowOf(perfect).receiveResult(auth, Activity.RESULT_CANCELED, null);
        assertFalse("a cancelled auth closed 完善资料", perfect.isFinishing());
        shadowOf(perfect).receiveResult(auth, Activity.RESULT_OK, null);
        assertTrue("a done auth left 完善资料 open", perfect.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(perfect).getResultCode());
    }

    private static String title(View identity) {
        return ((TextView) identity.findViewById(R.id.tv_title_one)).getText().toString();
    }
}
