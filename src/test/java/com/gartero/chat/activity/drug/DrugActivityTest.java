package com.gartero.chat.activity.drug;

import static com.gartero.chat.TestApp.shows;
import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J090 Drug database: the catalogue's kinds show as tabs with their sub-kinds, and a search finds a drug by name. */
@RunWith(RobolectricTestRunner.class)
public class DrugActivityTest {

    @Test
    public void catalogueSearchAndDetail() {
        TestApp.smsLogin("13800000901");
        BackendStandIn.put("drug:code", "{\"code\":\"X01\",\"name\":\"心血管系统用药\"}");
        BackendStandIn.put("drug:code", "{\"code\":\"X02\",\"name\":\"抗感染药\"}");
        BackendStandIn.put("drug:code", "{\"code\":\"X0101\",\"name\":\"抗血小板药\",\"preantCode\":\"X01\"}");
        BackendStandIn.put("drug", "{\"drugId\":9001,\"drugName\":\"阿司匹林肠溶片\",\"code\":\"X0101\",\"factory\":\"某制药厂\"}");
        BackendStandIn.put("drug", "{\"drugId\":9002,\"drugName\":\"氯吡格雷片\",\"code\":\"X0101\",\"factory\":\"某制药厂\"}");

        DrugActivity drugs = Robolectric.buildActivity(DrugActivity.class).setup().get();
        View tabs = drugs.findViewById(R.id.tab_layout);
        assertTrue("the kinds are not shown", TestApp.waitUntil(() -> shows(tabs, "心血管系统用药") && shows(tabs, "抗感染药"), 5000));
        View pages = drugs.findViewById(R.id.view_pager);
        assertTrue("the sub-kinds are not shown", TestApp.waitUntil(() -> holds(pages, "抗血小板药"), 5000));

        TestApp.waitUntil(() -> false, 200); // ButterKnife takes one click per frame
        drugs.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(drugs).getNextStartedActivity();
        assertEquals(DrugSearchActivity.class.getName(), search.getComponent().getClassName());
        DrugSearchActivity find = Robolectric.buildActivity(DrugSearchActivity.class, search).setup().get();
        ((EditText) find.findViewById(R.id.et_search)).setText("阿司");
        View results = find.findViewById(R.id.fl_fragment);
        assertTrue("the search finds nothing", TestApp.waitUntil(() -> holds(results, "阿司匹林肠溶片"), 5000));
        assertFalse(holds(results, "氯吡格雷片"));
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
