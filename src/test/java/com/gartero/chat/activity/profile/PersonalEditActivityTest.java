package com.gartero.chat.activity.profile;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Edit my profile: an avatar from the album and a new name from the name editor, with the gender and a location from the region picker, is saved and comes back from the server (not before a location is chosen); the location, open to a new user, is then locked for the year, and the avatar shows from where it was uploaded; 名片 lists the passed authentications as cards, one picked is shown. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (the label sheet's rows are their text's height)
public class PersonalEditActivityTest {

    @Test
    public void newNameIsSaved() {
        TestApp.smsLogin("13800000114");
        UserInfo user = UserInfo.getInstance(); // the rest of the profile is filled in already
        user.setAddrProvinceName("辽宁省");
        user.setSign("心内科医生");
        user.setProfessional("高血压");
        PersonalEditActivity edit = Robolectric.buildActivity(PersonalEditActivity.class).setup().get();
        tap(edit.findViewById(R.id.iv_name_hint)); // 说明
        TextView service = edit.nameHintPop.getContentView().findViewById(R.id.btn_submit);
        assertTrue("联系客服 can't be read", TestApp.contrast(service) >= 4.5); // on the popup's own panel
        tap(service);
        assertTrue("说明 stays open", !edit.nameHintPop.isShowing());
        TestApp.allowMedia();
        tap(edit.findViewById(R.id.iv_avatar)); // 头像, from the album
        assertTrue("拍照/相册/取消 stand over the editor", TestApp.contrast(edit.avatarSelectorPop.getContentView().findViewById(R.id.tv_album)) >= 4.5); // the sheet's own background
        tap(edit.avatarSelectorPop.getContentView().findViewById(R.id.tv_album));
        assertTrue("no avatar picked", TestApp.waitUntil(() -> edit.avatarPath != null, 20000));
        TestApp.tap(edit.findViewById(R.id.tv_address)); // a new user changed no region yet: the picker opens, no lock
        assertTrue("所在地 is locked: " + ShadowToast.getTextOfLatestToast(), TestApp.waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
            return next != null && com.gartero.chat.activity.auth.LocationSelectActivity.class.getName().equals(next.intent.getComponent().getClassName());
        }, 5000));
        tap(edit.findViewById(R.id.rb_man));
        tap(edit.findViewById(R.id.tv_nickname));
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PersonalNickNameActivity.class.getName(), request.intent.getComponent().getClassName());

        PersonalNickNameActivity name = Robolectric.buildActivity(PersonalNickNameActivity.class, request.intent).setup().get();
        ((EditText) name.findViewById(R.id.et_nickname)).setText("李明");
        tap(name.findViewById(R.id.btn_save));
        Intent result = shadowOf(name).getResultIntent();
        shadowOf(edit).receiveResult(request.intent, shadowOf(name).getResultCode(), result);
        assertEquals("李明", ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString());
        tap(edit.findViewById(R.id.btn_save)); // no location chosen: its hint 所在地 is no choice
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        TestApp.tap(edit.findViewById(R.id.tv_address)); // 所在地: the yearly limit is asked first
        TestApp.pickRegion(edit, "江苏省", "南京市", "鼓楼区");
        assertEquals("江苏省 南京市 鼓楼区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());

        tap(edit.findViewById(R.id.btn_save));
        assertTrue("the profile was not saved: " + ShadowToast.getTextOfLatestToast(), TestApp.waitUntil(edit::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("李明", UserInfo.getInstance().getNickName());
        assertEquals("1", UserInfo.getInstance().getSex());
        assertEquals("江苏省", UserInfo.getInstance().getProvince());

        PersonalEditActivity again = Robolectric.buildActivity(PersonalEditActivity.class).setup().get(); // the kept change locks 所在地
        android.widget.ImageView avatar = again.findViewById(R.id.iv_avatar); // and the avatar saved shows, loaded from where it was uploaded
        assertTrue("the avatar saved is not shown", TestApp.waitUntil(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.headimg, 20000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the save's record of the region changed (PersonalEditActivity.java:274) is in before its yearly limit is asked
        TestApp.tap(again.findViewById(R.id.tv_address));
        assertTrue(TestApp.waitUntil(() -> "暂不可修改，一年只可修改一次".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // 名片: each authentication the platform passed is a card that shows its organisation; the one picked is shown
        com.gartero.chat.activity.auth.AuthForms.submitMedicalAuth("城东医院"); // its label sheet's 确定 on the screen as it opens
        stub.backend.BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        com.gartero.chat.activity.auth.AuthForms.submitCommonAuth("城西小学", "教务处");
        int authId = TestApp.started(com.gartero.chat.activity.auth.UploadAuthInfoActivity.class).getIntExtra("authId", 0);
        for (int id : new int[]{com.gartero.chat.activity.auth.AuthForms.medicalAuthId, authId})
            stub.backend.BackendStandIn.put("authReview", "{\"authId\":\"" + id + "\",\"authStatus\":1}");
        PersonalEditActivity cards = Robolectric.buildActivity(PersonalEditActivity.class).setup().get();
        tap(cards.findViewById(R.id.tv_calling_card));
        androidx.recyclerview.widget.RecyclerView rv = cards.callingCardPop.getContentView().findViewById(R.id.rv_recycle);
        assertTrue("the cards are not shown", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(rv), "城东医院") && TestApp.shows(rv, "城西小学"), 5000));
        android.view.View pop = cards.callingCardPop.getContentView();
        assertTrue("no logo is loaded", TestApp.waitUntil(() -> ((android.widget.ImageView) TestApp.laidOut(rv).getChildAt(0).findViewById(R.id.iv_tag_logo)).getDrawable() != null, 5000));
        assertTrue("both cards are not seen whole in the popup", TestApp.seesWhole(pop, "城东医院") && TestApp.seesWhole(pop, "城西小学")); // each logo a small square
        android.view.View card = null;
        for (int i = 0; i < rv.getChildCount(); i++) if (TestApp.shows(rv.getChildAt(i), "城东医院")) card = rv.getChildAt(i).findViewById(R.id.cl_item);
        assertTrue(TestApp.texts(card).startsWith("城东医院\n")); // the card itself shows it, no placeholder word
        assertTrue("the card's name is not readable", TestApp.contrast(card.findViewById(R.id.tv_name)) >= 4.5); // on the popup's own background
        tap(card);
        tap(cards.callingCardPop.getContentView().findViewById(R.id.btn_confirm));
        assertTrue(TestApp.waitUntil(() -> "城东医院".equals(((TextView) cards.findViewById(R.id.tv_calling_card)).getText().toString()), 5000));
    }

    @Test
    public void lockedNameIsNotEdited() {
        TestApp.smsLogin("13800001114");
        stub.backend.BackendStandIn.put("userlimit", "{\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\",\"type\":\"4\"}"); // the name was changed this year
        PersonalEditActivity edit = Robolectric.buildActivity(PersonalEditActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the name's limit (type 4) is in
        while (shadowOf(edit).getNextStartedActivityForResult() != null) ; // what the start opened itself
        tap(edit.findViewById(R.id.tv_nickname));
        assertEquals("the name editor opens though the name is locked", null, shadowOf(edit).getNextStartedActivityForResult());
    }
}
