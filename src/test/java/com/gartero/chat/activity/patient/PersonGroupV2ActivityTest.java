package com.gartero.chat.activity.patient;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Patient groups: groups added through the label screen come back in the group list beside the platform's; an empty name is refused; a platform group hidden stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class PersonGroupV2ActivityTest {

    /** Adds a group as a user does: the add button, the name, save; the list screen gets the result. */
    public static void addGroup(Activity from, String name) {
        assertTrue("the groups did not come in", TestApp.waitUntil(TestApp::answered, 15000)); // a group's result reloads the list, which a load still out drops (PagingHelper.kt:219)
        while (shadowOf(from).getNextStartedActivity() != null) { } // what the login opened meanwhile
        View add = from.findViewById(R.id.iv_add);
        assertTrue(add.isShown() && add.isEnabled());
        tap(add);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateNewIdeaLabelActivity.class.getName(), open.getComponent().getClassName());
        CreateNewIdeaLabelActivity label = Robolectric.buildActivity(CreateNewIdeaLabelActivity.class, open).setup().get();
        ((EditText) label.findViewById(R.id.et_content)).setText(name);
        tap(label.findViewById(R.id.tv_save));
        assertTrue(TestApp.waitUntil(label::isFinishing, 5000));
        shadowOf(from).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("name", name));
    }

    @Test
    public void addedGroupsAreListed() {
        TestApp.smsLogin("13800000055");
        // the platform's groups, which the caller may hide or show
        stub.backend.BackendStandIn.put("patgroup", "{\"groupId\":\"-6\",\"name\":\"云查房\",\"isShow\":1,\"createTime\":0}");
        stub.backend.BackendStandIn.put("patgroup", "{\"groupId\":\"-2\",\"name\":\"待评估\",\"isShow\":1,\"createTime\":0}");
        PersonGroupV2Activity groups = Robolectric.buildActivity(PersonGroupV2Activity.class).setup().get();

        while (shadowOf(groups).getNextStartedActivity() != null) { }
        tap(groups.findViewById(R.id.iv_add));
        CreateNewIdeaLabelActivity empty = Robolectric.buildActivity(CreateNewIdeaLabelActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        tap(empty.findViewById(R.id.tv_save));
        assertEquals("请输入标签名字", ShadowToast.getTextOfLatestToast());

        addGroup(groups, "高血压随访");
        addGroup(groups, "糖尿病");
        RecyclerView rv = groups.findViewById(R.id.rv_group);
        assertTrue(TestApp.waitUntil(() -> items(rv) == 4, 5000));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> shown = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((com.github.nukc.LoadMoreWrapper.LoadMoreAdapter) rv.getAdapter()).getOriginalAdapter();
        assertEquals("糖尿病", ((com.gartero.chat.entity.NewLabelEntity) shown.getItem(0)).getName());
        assertEquals("高血压随访", ((com.gartero.chat.entity.NewLabelEntity) shown.getItem(1)).getName());
        assertEquals("待评估", ((com.gartero.chat.entity.NewLabelEntity) shown.getItem(2)).getName());

        // 待评估 hidden: the label screen opened again shows it hidden
        TestApp.layOut(rv);
        tap(rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_gone));
        assertTrue("the order was not saved", TestApp.waitUntil(TestApp::answered, 15000)); // hidden is saved with the order
        PersonGroupV2Activity again = Robolectric.buildActivity(PersonGroupV2Activity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_group);
        assertTrue("待评估 is not shown hidden", TestApp.waitUntil(() -> { TestApp.layOut(rows); return rows.findViewHolderForAdapterPosition(3) != null
                && rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_visible).isShown(); }, 5000));
        assertTrue(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_gone).isShown());
    }
}
