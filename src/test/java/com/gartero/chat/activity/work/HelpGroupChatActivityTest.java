package com.gartero.chat.activity.work;

import static com.gartero.chat.activity.work.AddressListTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J112 Help groups: the group types the server offers, and each type's groups when it is chosen. */
@RunWith(RobolectricTestRunner.class)
public class HelpGroupChatActivityTest {

    @Test
    public void eachTypeListsItsGroups() {
        TestApp.smsLogin("13800000112");
        String first = String.valueOf(BackendStandIn.put("grouptype", "{\"name\":\"心内科\"}").get("id"));
        String second = String.valueOf(BackendStandIn.put("grouptype", "{\"name\":\"神经科\"}").get("id"));
        BackendStandIn.put("workgroup", "{\"categoryId\":\"" + first + "\",\"name\":\"心内互助一群\"}");
        BackendStandIn.put("workgroup", "{\"categoryId\":\"" + second + "\",\"name\":\"神经互助群\"}");
        HelpGroupChatActivity page = Robolectric.buildActivity(HelpGroupChatActivity.class).setup().get();
        RecyclerView types = page.findViewById(R.id.rv_type);
        assertTrue(TestApp.waitUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2, 5000));
        assertTrue(TestApp.waitUntil(() -> groups(page).equals("神经互助群"), 5000)); // the newest type comes first
        laidOut(types).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(TestApp.waitUntil(() -> groups(page).equals("心内互助一群"), 5000));
    }

    /** The names in the shown page's list. */
    private static String groups(HelpGroupChatActivity page) {
        StringBuilder names = new StringBuilder();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (!f.isVisible() || f.getView() == null) continue;
            RecyclerView rv = f.getView().findViewById(R.id.rv_recycler);
            if (rv == null) continue;
            laidOut(rv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null) names.append(name.getText());
            }
        }
        return names.toString();
    }
}
