/*
 * Covers circles from creation to management against the stub backend. createCircles logs in a
 * real-named creator and builds each circle through the create form, its label picker and its
 * introduction editor. The list is then checked for order, the first row's rank badge, layout and
 * title search. Afterwards the creator opens one circle, renames it, checks the new name and the
 * member count under 最新圈子, and lists its members. The login order matters: the colleague logs in
 * first to get his uuid, and createCircles then leaves the creator's session active for every
 * later step. rankOnBadge checks pixels by drawing a row into a bitmap, and titles reads the
 * list's data in order.
 */
package com.gartero.chat.activity.find;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.profile.PersonalIntroActivity;
import com.gartero.chat.entity.CircleEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Circles: circles created from the circle list's create button, their label picked from the platform's and an introduction written, come back in the list, and the search by title finds only the circle of that title; a row opens its page with its name and introduction; the creator renames the circle (管理) and lists the colleague who joined it (成员管理); 最新圈子 counts its members. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the rank's badge drawn as on a phone
    public void createdCirclesShowInTheList() {
        // The colleague's uuid is taken now, because createCircles switches the session to the
        // creator; it is later written into the circle's member records.
        String colleague = com.gartero.chat.activity.common.PublishArticleActivityTest.login("13800000231", "李雷");
        createCircles("13800000023", "心内科病例讨论", "儿科护理交流");

        // The controller is kept so the list can be taken back through its lifecycle after the
        // search screen.
        org.robolectric.android.controller.ActivityController<CircleActivity> circles = Robolectric.buildActivity(CircleActivity.class).setup();
        CircleActivity again = circles.get();
        assertTrue("the circles are not listed", TestApp.waitUntil(() -> titles(again).contains("儿科护理交流")
                && titles(again).contains("心内科病例讨论"), 5000));
        // The circle created last comes first: 儿科护理交流 is created second and must sit at a smaller
        // index.
        assertTrue(titles(again).indexOf("儿科护理交流") < titles(again).indexOf("心内科病例讨论"));
        // As the top row, 儿科护理交流 must carry rank 1 on its badge.
        rankOnBadge(again.rvRecycle, "儿科护理交流", "1");
        assertTrue("圈子 shows a second back", again.findViewById(R.id.iv_back).isShown() && !again.findViewById(R.id.iv_title_left).isShown());
        assertTrue("the list's second row is cut by empty boxes", TestApp.above(again.rvRecycle, again.findViewById(R.id.et_search)) && TestApp.seesWhole(again.rvRecycle, "心内科病例讨论"));
        EditText box = again.findViewById(R.id.et_search);
        box.setText("儿科");
        // A full key press of Enter, down then up, submits the search, which opens the results
        // screen.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class, TestApp.started(CircleSearchActivity.class)).setup().get();
        View found = search.findViewById(R.id.rv_recycle);
        assertTrue("the back stands under the results", TestApp.above(found, search.findViewById(R.id.iv_back)));
        assertTrue("the search does not find the circle", TestApp.waitUntil(() -> { TestApp.layOut(found); return TestApp.holds(found, "儿科护理交流"); }, 15000));
        // The results must hold only the searched title, not every circle.
        assertFalse("the search lists every circle", TestApp.holds(found, "心内科病例讨论"));

        // Returns the list to the foreground, as coming back from the search would.
        circles.pause().stop().restart().resume(); // back on the list (the search's shared-element exit has ended)
        // the creator manages the circle a colleague joined: renames it (管理) and lists its members (成员管理)
        String cycleId = again.adapter.getData().get(titles(again).indexOf("心内科病例讨论")).getCycleId();
        // This record makes the colleague a member of the circle, so it has two members.
        BackendStandIn.put("cycleLikes", "{\"uuid\":\"" + colleague + "\",\"cycleId\":\"" + cycleId + "\"}");
        RecyclerView rows = again.rvRecycle;
        int[] at = {0};
        assertTrue("the circle's row is not shown", TestApp.waitUntil(() -> {
            // The adapter position adds the header count to the data index; with one header and
            // the circle at data index 1 it would be position 2.
            at[0] = again.adapter.getHeaderLayoutCount() + titles(again).indexOf("心内科病例讨论");
            // The list is scrolled and laid out on every poll, so the row's view holder exists
            // before it is tapped.
            rows.scrollToPosition(at[0]);
            TestApp.layOut(rows);
            return titles(again).contains("心内科病例讨论") && rows.findViewHolderForAdapterPosition(at[0]) != null;
        }, 15000));
        tap(rows.findViewHolderForAdapterPosition(at[0]).itemView);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, TestApp.started(CircleDetailActivity.class)).setup().get();
        // The manage button appears only for the circle's creator, so seeing it shows the session
        // and the circle match.
        assertTrue("the creator cannot manage the circle", TestApp.waitUntil(() -> detail.findViewById(R.id.iv_manager).isShown(), 15000));
        TestApp.layOut(detail.findViewById(R.id.tv_title)); // the page shows the circle it opened: its name and introduction
        assertTrue(TestApp.seesWhole(detail.findViewById(R.id.tv_title), "心内科病例讨论") && TestApp.seesWhole(detail.findViewById(R.id.tv_intro), "心内科病例讨论，每周四晚交流"));
        tap(detail.findViewById(R.id.iv_manager));
        CircleManagerActivity manager = Robolectric.buildActivity(CircleManagerActivity.class, TestApp.started(CircleManagerActivity.class)).setup().get();
        tap(manager.findViewById(R.id.tv_name));
        Intent rename = shadowOf(manager).getNextStartedActivity();
        com.gartero.chat.activity.profile.PersonalNickNameActivity name = Robolectric.buildActivity(com.gartero.chat.activity.profile.PersonalNickNameActivity.class, rename).setup().get();
        ((EditText) name.findViewById(R.id.et_nickname)).setText("心内科疑难病例");
        tap(name.findViewById(R.id.btn_save));
        // The rename's result is handed to the manager by hand, because activities built
        // separately in Robolectric do not receive each other's results.
        shadowOf(manager).receiveResult(rename, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        tap(manager.findViewById(R.id.tv_save));
        assertTrue(TestApp.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A freshly built list loads again from the backend, so it shows the saved name.
        CircleActivity renamed = Robolectric.buildActivity(CircleActivity.class).setup().get();
        assertTrue("the new name is not listed", TestApp.waitUntil(() -> titles(renamed).contains("心内科疑难病例") && !titles(renamed).contains("心内科病例讨论"), 15000));
        // The tabs are a separate RecyclerView inside fl_top, not the circle list rvRecycle.
        RecyclerView tabs = renamed.findViewById(R.id.fl_top).findViewById(R.id.rv_recycle); // 最新圈子 counts its members: the creator and the colleague
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(tabs), "最新圈子"), 15000)); // the tabs come with the trade dictionary
        // Every tab child showing 最新圈子 is tapped; the circle list then reloads under that tab.
        for (int i = 0; i < tabs.getChildCount(); i++) if (TestApp.shows(tabs.getChildAt(i), "最新圈子")) tap(tabs.getChildAt(i));
        RecyclerView newest = renamed.rvRecycle;
        // "2人" counts the creator and the colleague added through the record above.
        assertTrue("the circle's members are not counted", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(newest), "2人"), 15000));
        // The manager screen built earlier is reused; 成员管理 opens from it.
        tap(manager.findViewById(R.id.tv_member));
        MemberManagerActivity members = Robolectric.buildActivity(MemberManagerActivity.class, TestApp.started(MemberManagerActivity.class)).setup().get();
        View list = members.findViewById(R.id.vp_pager);
        assertTrue("the colleague who joined is not listed", TestApp.waitUntil(() -> { TestApp.layOut(list); return TestApp.shows(list, "李雷"); }, 15000));
        assertTrue("邀请好友|移除成员 are not above the members", TestApp.above(list, members.findViewById(R.id.tv_tab_one), members.findViewById(R.id.tv_tab_two)));
        assertFalse("成员管理 shows a second back", members.findViewById(R.id.iv_close).isShown());
        tap(members.findViewById(R.id.iv_back));
        // Only isFinishing is checked, right after the tap, since nothing else destroys the
        // activity.
        assertTrue("返回 does not close 成员管理", members.isFinishing());
    }

    /** Logs in with a real name and creates circles of these titles from the circle list's create button. */
    public static void createCircles(String phone, String... titles) {
        TestApp.smsLogin(phone);
        // The real-name form is completed first, and the test waits for it to finish before it
        // builds the circle list.
        AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002x");
        tap(auth.findViewById(R.id.btn_next));
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));

        // Two dictionary levels are seeded, the trade 内科 with value 1 and under it 心内科 with value
        // 11. Picking 心内科 therefore returns "1,11", the parent's value then the child's.
        BackendStandIn.put("dict:trade", "{\"dictType\":\"trade\",\"dictLabel\":\"内科\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:1", "{\"dictType\":\"1\",\"dictLabel\":\"心内科\",\"dictValue\":\"11\"}");
        CircleActivity circles = Robolectric.buildActivity(CircleActivity.class).setup().get();
        for (String title : titles) {
            View create = circles.findViewById(R.id.tv_create);
            assertTrue(create.isShown() && create.isEnabled());
            tap(create);
            Intent open = shadowOf(circles).getNextStartedActivity();
            assertEquals(CircleCreateActivity.class.getName(), open.getComponent().getClassName());
            CircleCreateActivity form = Robolectric.buildActivity(CircleCreateActivity.class, open).setup().get();
            View submit = form.findViewById(R.id.btn_submit);
            // Submit stays disabled until the form is filled; this is checked on the empty form
            // and again before submitting.
            assertFalse("submit is enabled on an empty form", submit.isEnabled());
            ((EditText) form.findViewById(R.id.et_title)).setText(title);
            tap(form.findViewById(R.id.tv_label));
            Intent picker = shadowOf(form).getNextStartedActivity();
            assertEquals(CircleLabelSeletorActivity.class.getName(), picker.getComponent().getClassName());
            CircleLabelSeletorActivity labels = Robolectric.buildActivity(CircleLabelSeletorActivity.class, picker).setup().get();
            View list = labels.findViewById(R.id.rv_recycle);
            assertTrue("the labels are not shown", TestApp.waitUntil(() -> { TestApp.layOut(list); return TestApp.shows(list, "心内科"); }, 15000));
            ViewGroup group = list.findViewById(R.id.lv_layout);
            // Taps the first label in the picker's layout, which is the seeded 心内科.
            tap(group.getChildAt(0));
            tap(labels.findViewById(R.id.btn_submit));
            assertEquals("1,11", shadowOf(labels).getResultIntent().getStringExtra("trade"));
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
            tap(form.findViewById(R.id.tv_intro)); // its introduction
            Intent write = shadowOf(form).getNextStartedActivity();
            PersonalIntroActivity intro = Robolectric.buildActivity(PersonalIntroActivity.class, write).setup().get();
            assertEquals("简介", ((EditText) intro.findViewById(R.id.et_nickname)).getHint().toString()); // the form passes no hint (CircleCreateActivity.java:191)
            ((EditText) intro.findViewById(R.id.et_nickname)).setText(title + "，每周四晚交流");
            tap(intro.findViewById(R.id.btn_save));
            // Like the label, the introduction comes back only through the result delivered by
            // hand here.
            shadowOf(form).receiveResult(write, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
            assertTrue(submit.isShown() && submit.isEnabled());
            tap(submit);
            assertTrue("the circle was not saved", TestApp.waitUntil(form::isFinishing, 5000));
            // The form returns the circle's title in its result.
            assertEquals(title, shadowOf(form).getResultIntent().getStringExtra("title"));
        }
    }

    /** A hot list's row ranked 1-3 draws its rank in white on its badge: inside the number's box the badge's colour (readable under white) and the white words. */
    static void rankOnBadge(RecyclerView rows, String title, String rank) {
        // The row is drawn only after its badge image has a drawable, or the pixels would show no
        // badge.
        assertTrue("the rank's badge is not drawn", TestApp.waitUntil(() -> { TestApp.layOut(rows); View r = TestApp.row(rows, title);
            return r != null && ((android.widget.ImageView) r.findViewById(R.id.iv_index_item)).getDrawable() != null; }, 5000));
        View row = TestApp.row(rows, title);
        android.widget.TextView number = row.findViewById(R.id.tv_index_item);
        assertTrue(TestApp.shows(number, rank) && number.getCurrentTextColor() == 0xFFFFFFFF);
        // The row is drawn into an ARGB_8888 bitmap, so colours are read as the graphics mode
        // renders them.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(shot));
        int[] at = new int[2], in = new int[2];
        number.getLocationInWindow(at);
        row.getLocationInWindow(in);
        // The number's offset inside the row comes from the two window locations. The badge colour
        // is sampled one pixel inside the number's top-left corner, where no text is expected.
        int x = at[0] - in[0], y = at[1] - in[1], badge = shot.getPixel(x + 1, y + 1), white = 0;
        // Counts the pure white pixels inside the number's box, which are the rank's text drawn in
        // white.
        for (int i = 0; i < number.getWidth(); i++) for (int j = 0; j < number.getHeight(); j++) if (shot.getPixel(x + i, y + j) == 0xFFFFFFFF) white++;
        // The badge must be opaque and reach a contrast ratio of at least 3 against white, and
        // some white text must be present.
        assertTrue("the rank is not on its badge", android.graphics.Color.alpha(badge) == 255 && androidx.core.graphics.ColorUtils.calculateContrast(0xFFFFFFFF, badge) >= 3 && white > 0);
    }

    /**
     * Titles in data order without headers, which is why their indexes are shifted by the header
     * count before they are used as adapter positions.
     */
    private static List<String> titles(CircleActivity list) {
        List<String> out = new ArrayList<>();
        for (CircleEntity c : list.adapter.getData()) out.add(c.getTitle());
        return out;
    }
}
