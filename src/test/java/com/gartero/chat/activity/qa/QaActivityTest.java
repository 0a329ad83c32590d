/*
 * Drives the question-and-answer screens as one doctor and then another, with every server call
 * answered by BackendStandIn and the current user held in the UserInfo singleton. A test logs in,
 * and if it must ask it passes real-name authentication first; it then seeds a points account
 * under the user's uuid before any screen is built. The first test asks two questions, finds them
 * under the asker's own list, then logs in as a second doctor who opens one and answers it, so
 * each step depends on the one before. The second test leaves the balance empty and expects the
 * asking screen to stay open behind a dialog.
 */
package com.gartero.chat.activity.qa;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.friend.CommentDialogActivity;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Q&A: questions asked from the Q&A screen (with the points the server holds) come back under "my questions"; another doctor answers one on its detail. */
@RunWith(RobolectricTestRunner.class)
public class QaActivityTest {

    /** Real-name authentication through its screen, which asking (and writing notes) requires. */
    public static void realName(String name) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText(name);
        ((EditText) auth.findViewById(R.id.et_id)).setText("110105194912310021");
        tap(auth.findViewById(R.id.btn_next));
        // The screen finishing within 5000 ms is what marks the authentication as accepted;
        // waitUntil polls because the request completes asynchronously.
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));
    }

    @Test
    public void askedQuestionsAreListed() {
        // Everything after this runs as the user logged in here, until the next smsLogin replaces
        // them.
        TestApp.smsLogin("13800000097");
        realName("李明");
        // The account is keyed to the current uuid, so it has to be put after login; its 150
        // points let both questions through the balance check that the second test leaves empty.
        BackendStandIn.put("account", "{\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\",\"jfAccount\":\"150\"}");

        QaActivity qa = Robolectric.buildActivity(QaActivity.class).setup().get();
        android.view.ViewGroup screen = (android.view.ViewGroup) qa.findViewById(R.id.tv_to_ask).getParent(); // tv_ask and tv_user_is_goods, read by no code, are gone
        assertFalse("a blank line on 互助问答 that nothing fills", TestApp.blankLine(screen, R.id.tv_title));
        for (String[] q : new String[][]{{"高血压", "降压药怎么选？"}, {"糖尿病", "胰岛素何时开始？"}}) {
            assertTrue(qa.findViewById(R.id.tv_to_ask).isEnabled());
            tap(qa.findViewById(R.id.tv_to_ask));
            // Robolectric does not launch the next screen, so the Intent that QaActivity started
            // is popped here and used to build the asking screen as the platform would.
            Intent started = shadowOf(qa).getNextStartedActivityForResult().intent;
            QuickQuestionActivity ask = Robolectric.buildActivity(QuickQuestionActivity.class, started).setup().get();
            tap(ask.findViewById(R.id.btn_submit));
            // An empty submit is rejected with this toast before any request goes out, which is
            // why the fields are filled only after it.
            assertEquals("请填写疾病或主要症状", ShadowToast.getTextOfLatestToast());
            ((EditText) ask.findViewById(R.id.et_illness)).setText(q[0]);
            ((EditText) ask.findViewById(R.id.et_title)).setText(q[1]);
            tap(ask.findViewById(R.id.btn_submit));
            assertTrue("the question was not sent", TestApp.waitUntil(ask::isFinishing, 5000));
            // A question that is sent hands over to the asker's own list, so the next started
            // activity must be MyQuestionActivity.
            assertEquals(MyQuestionActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        }

        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        TestApp.tabsReadable(mine.getWindow().getDecorView());
        RecyclerView rv = mine.findViewById(R.id.rv_recycle);
        // The list fills after an asynchronous load; laidOut forces a layout pass so that rows
        // exist before texts reads them.
        assertTrue("the questions are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("降压药怎么选？") && shown.contains("胰岛素何时开始？");
        }, 5000));

        // A second login switches UserInfo to another doctor, who must also be real-name
        // authenticated before reaching the Q&A screens.
        TestApp.smsLogin("13800001097");
        realName("张华");
        QaActivity other = Robolectric.buildActivity(QaActivity.class).setup().get();
        RecyclerView questions = other.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(questions)).contains("胰岛素何时开始？"), 5000));
        for (int id : new int[]{R.id.cb_admin, R.id.iv_zan, R.id.ib_more, R.id.ib_share, R.id.iv_avatar, R.id.iv_avatar_item, R.id.tv_reply_do, R.id.tv_name, R.id.tv_comment, R.id.tv_one})
            assertFalse("a row's view stands under the list", TestApp.outsideRows((View) questions.getParent(), id)); // layout_recycle holds the list (and its hidden rightButton) only
        // The first laid-out row must be the second question asked, since the detail check below
        // looks for its title.
        tap(questions.getChildAt(0));
        QaDetailActivity detail = Robolectric.buildActivity(QaDetailActivity.class, shadowOf(other).getNextStartedActivity()).setup().get();
        RecyclerView answers = detail.findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(answers), "胰岛素何时开始？")
                && TestApp.shows(answers, "今天"), 5000));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(answers), "暂无数据~"), 5000)); // the answers' first page is back, empty (a reload while it loads is dropped, PagingHelper.loadPage)
        TestApp.tap(detail.findViewById(R.id.tv_to_answer));
        Intent reply = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, reply).setup().get();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("基础胰岛素起始剂量按体重计算");
        TestApp.tap(dialog.findViewById(R.id.btn_submit));
        // Results are not passed back automatically, so the dialog's result Intent is handed to
        // the detail screen as a RESULT_OK reply to the request it started.
        shadowOf(detail).receiveResult(reply, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        // The header count has to read one answer and the answer text has to be listed; both are
        // polled together because the list reloads after the reply.
        assertTrue("the answer is not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(answers), "回答（1)")
                && TestApp.shows(answers, "基础胰岛素起始剂量按体重计算"), 5000));
    }

    @Test
    public void emptyPointsBalanceAsksForPoints() {
        TestApp.smsLogin("13800002097");
        BackendStandIn.put("account", "{\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\",\"jfAccount\":\"\"}"); // the server gives no balance
        // Built without an Intent, the way the screen opens when no launch extras are needed.
        QuickQuestionActivity ask = Robolectric.buildActivity(QuickQuestionActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.et_illness)).setText("高血压");
        ((EditText) ask.findViewById(R.id.et_title)).setText("降压药怎么选？");
        tap(ask.findViewById(R.id.btn_submit));
        assertTrue("积分不足 is not shown", TestApp.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.gartero.chat.widget.CustomDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Because the screen has not finished, the question was never sent; the dialog is all that
        // appeared.
        assertFalse(ask.isFinishing());
    }
}
