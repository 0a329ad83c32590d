package com.gartero.chat.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J067 My orders: opened on the green channel tab (as the star index opens it), the patients' green channel orders are listed. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Test
    public void greenChannelOrdersAreListed() {
        TestApp.smsLogin("13800000067");
        long now = System.currentTimeMillis() / 1000;
        BackendStandIn.put("greenOrder", "{\"patName\":\"冯刚\",\"patNo\":\"p671\",\"day\":\"7\",\"dayNumber\":\"2\",\"status\":\"1\",\"addTime\":" + now + "}");
        BackendStandIn.put("greenOrder", "{\"patName\":\"褚红\",\"patNo\":\"p672\",\"day\":\"7\",\"dayNumber\":\"5\",\"status\":\"1\",\"addTime\":" + now + "}");

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 3)).setup().get();
        RecyclerView rv = orders.fragments.get(3).getView().findViewById(R.id.rv_recycler);
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("褚红", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2天/7天", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_desc)).getText().toString());
    }
}
