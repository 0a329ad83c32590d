package com.gartero.chat.activity.friend;

import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.work.TjConsultServiceActivity;
import com.gartero.chat.activity.work.TjDescActivity;
import com.gartero.chat.activity.work.TjExpertActivity;
import com.gartero.chat.im.chat.GroupChatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/**
 * Consult an expert: the experts on the platform are listed, a search by name finds the one whose name holds it, and its row opens the expert's page;
 * 推荐专家 → 发送名片 recommends an expert to a patient, and the expert's card is in the group chat that opens;
 * 推荐服务's 提交, back from the service's description, waits for a service picked again.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class ConsultExpertActivityTest {

    @Test
    public void expertsAreListedAndFound() {
        TestApp.smsLogin("13800000731");
        // The two experts have different names, so a search on part of one name can be shown to
        // drop the other.
        BackendStandIn.put("expert", "{\"uuid\":\"expert731\",\"realName\":\"王建国\",\"countPatNumber\":\"12\",\"subjectName\":\"胸外科\",\"compName\":\"某人民医院\"}");
        BackendStandIn.put("expert", "{\"uuid\":\"expert732\",\"realName\":\"李春华\",\"countPatNumber\":\"8\",\"subjectName\":\"肿瘤科\",\"compName\":\"某肿瘤医院\"}");
        ConsultExpertActivity experts = Robolectric.buildActivity(ConsultExpertActivity.class).setup().get();
        View list = experts.findViewById(R.id.fl_content);
        // above gets the list first and then the search box and the filters, and expects each of
        // them to sit over the list.
        assertTrue("the search and filters stand under the experts", TestApp.above(list, experts.findViewById(R.id.et_search), experts.findViewById(R.id.tv_area), experts.findViewById(R.id.tv_zh)));
        // The list is laid out before polling so that its rows exist for holds to read.
        TestApp.layOut(list);
        assertTrue("the experts are not listed", TestApp.waitUntil(() -> holds(list, "王建国") && holds(list, "李春华"), 15000));
        assertTrue("a filter shows no word", TestApp.shows(experts.findViewById(R.id.tv_area), "地区") && TestApp.shows(experts.findViewById(R.id.tv_subject), "专业") && TestApp.shows(experts.findViewById(R.id.tv_filter), "筛选"));
        ((TextView) experts.findViewById(R.id.et_search)).setText("春华");
        // The typed text matches part of only one expert's name.
        assertTrue("the search does not find just the expert named", TestApp.waitUntil(() -> holds(list, "李春华") && !holds(list, "王建国"), 15000));

        // the expert's row opens the expert's page
        TestApp.tap(((android.view.ViewGroup) list.findViewById(R.id.rv_recycle)).getChildAt(0));
        // After the search only one expert is left, so the first row is that expert's, and tapping
        // it starts the expert's page.
        FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, TestApp.started(FriendCircleV2Activity.class)).setup().get();
        // contentEquals compares the label's CharSequence with the name without first turning it
        // into a String.
        assertTrue("the expert's name is not shown", TestApp.waitUntil(() -> "李春华".contentEquals(page.binding.textLabelQ.getText()), 15000));

        // 推荐专家, as the patient's case page opens it with the patient's number: 发送名片 to 李春华 with a description
        BackendStandIn.put("patient", "{\"patNo\":\"p731\",\"patName\":\"赵敏\",\"addTime\":0}");
        // The patient's number is passed as patNo, just as the case page passes it.
        TjExpertActivity tj = Robolectric.buildActivity(TjExpertActivity.class, new Intent().putExtra("patNo", "p731")).setup().get();
        RecyclerView rv = tj.findViewById(R.id.content_layout).findViewById(R.id.rv_recycle);
        // A holder at position 1 means at least two rows are bound.
        assertTrue("the experts are not listed", TestApp.waitUntil(() -> TestApp.laidOut(rv).findViewHolderForAdapterPosition(1) != null, 15000));
        assertTrue("a filter shows no word", TestApp.shows(tj.findViewById(R.id.tv_area), "地区") && TestApp.shows(tj.findViewById(R.id.tv_subject), "专业")
                && TestApp.shows(tj.findViewById(R.id.tv_zh), "综合") && TestApp.shows(tj.findViewById(R.id.tv_filter), "筛选"));
        TestApp.tap(tj.findViewById(R.id.tv_area)); // it picks the area (TjExpertActivity.kt:136-139)
        TestApp.started(com.gartero.chat.activity.auth.AreaActivity.class);
        // Picks the second expert's row by where the two names fall in the adapter's rows. If that
        // name comes before the other, position 0 is tapped; otherwise position 1 is tapped.
        TestApp.tap(rv.findViewHolderForAdapterPosition(TestApp.rows(rv.getAdapter()).indexOf("李春华") < TestApp.rows(rv.getAdapter()).indexOf("王建国") ? 0 : 1).itemView.findViewById(R.id.tv_tj_card));
        TjDescActivity desc = Robolectric.buildActivity(TjDescActivity.class, TestApp.started(TjDescActivity.class)).setup().get();
        ((TextView) desc.findViewById(R.id.et_content)).setText("建议肿瘤科会诊 before the tumour board");
        RecyclerView images = TestApp.laidOut(desc.findViewById(R.id.rv_recycle));
        TestApp.tap(images.getChildAt(0).findViewById(R.id.iv_publich_add)); // 图片资料's add tile: a picture from the gallery
        // A count of two shows that one picture was added beside the add tile.
        assertTrue("the add tile opens no picker", TestApp.waitUntil(() -> images.getAdapter().getItemCount() == 2, 5000));
        TestApp.tap(desc.findViewById(R.id.btn_submit));
        // Submitting the description starts the group chat, which is built here from that intent.
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, TestApp.started(GroupChatActivity.class)).setup().get();
        RecyclerView messages = chat.chatFragment.chatLayout.getMessageLayout();
        // The card must show the expert's name, and the note after the 推荐说明： prefix.
        assertTrue("the expert's card is not in the chat", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(messages), "李春华")
                && TestApp.shows(messages, "推荐说明：建议肿瘤科会诊 before the tumour board"), 15000));
        // card finds the message holder whose card shows the name; tv_tj_content is the note
        // inside that card.
        TextView note = TestApp.card(messages, "李春华").msgContentFrame.findViewById(R.id.tv_tj_content);
        assertTrue("the expert's card cuts its note", note.getLayout().getHeight() <= note.getHeight()); // all its lines within the note's height
    }

    @Test
    public void serviceIsPickedAgainAfterItsDescription() {
        TestApp.smsLogin("13800000733");
        BackendStandIn.put("expert", "{\"uuid\":\"expert733\",\"realName\":\"王建国\",\"countPatNumber\":\"12\",\"subjectName\":\"胸外科\",\"compName\":\"某人民医院\"}");
        BackendStandIn.put("doctorSetting", "{\"uuid\":\"expert733\",\"twStatus\":\"0\",\"twShenQing\":2,\"twPrice\":\"30\"}"); // the expert's 图文咨询, open
        // The patient record lets the page opened with that patNo find its patient.
        BackendStandIn.put("patient", "{\"patNo\":\"p733\",\"patName\":\"赵敏\",\"addTime\":0}");
        TjExpertActivity tj = Robolectric.buildActivity(TjExpertActivity.class, new Intent().putExtra("patNo", "p733")).setup().get();
        RecyclerView rv = tj.findViewById(R.id.content_layout).findViewById(R.id.rv_recycle);
        // The expert's row is found by name after the list is laid out.
        assertTrue("the expert is not listed", TestApp.waitUntil(() -> TestApp.row(TestApp.laidOut(rv), "王建国") != null, 15000));
        TestApp.tap(TestApp.row(rv, "王建国").findViewById(R.id.tv_tj_serve)); // 推荐服务
        // The controller is kept so that the page can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<TjConsultServiceActivity> services =
                Robolectric.buildActivity(TjConsultServiceActivity.class, TestApp.started(TjConsultServiceActivity.class)).setup();
        RecyclerView list = services.get().findViewById(R.id.rv_consult);
        assertTrue("the expert's service is not listed", TestApp.waitUntil(() -> TestApp.laidOut(list).findViewHolderForAdapterPosition(0) != null, 15000));
        // The first service row is picked before submitting.
        TestApp.tap(list.findViewHolderForAdapterPosition(0).itemView);
        TestApp.tap(services.get().findViewById(R.id.btn_submit));
        // Submitting with a service picked must start the description form.
        TestApp.started(TjDescActivity.class);
        services.pause().resume(); // back from the description: the services are listed again, none picked
        // Waits for the backend's answer before the button is read.
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        // After the return, no service is picked, so submit must be disabled.
        org.junit.Assert.assertFalse("提交 is offered with no service picked", services.get().findViewById(R.id.btn_submit).isEnabled());
    }
}
