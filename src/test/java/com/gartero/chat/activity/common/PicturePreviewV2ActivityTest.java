package com.gartero.chat.activity.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.clinic.ContentNode;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import java.io.Serializable;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J052: the image preview opens at the tapped picture of the list it is given and counts along as it is swiped. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewV2ActivityTest {

    @Test
    public void opensAtTappedPictureAndCountsPages() {
        TestApp.backend();
        ArrayList<ContentNode> pictures = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            pictures.add(new ContentNode());
        }
        // As the app's picture grids open it: the tapped position and the whole list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewV2Activity.class)
                .putExtra("position", 2).putExtra("list", (Serializable) pictures);
        PicturePreviewV2Activity preview = Robolectric.buildActivity(PicturePreviewV2Activity.class, intent).setup().get();
        TextView counter = preview.findViewById(R.id.tv_indicator);
        ViewPager pager = preview.findViewById(R.id.view_pager1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/12", counter.getText().toString());

        pager.setCurrentItem(5);
        assertEquals("6/12", counter.getText().toString());
    }
}
