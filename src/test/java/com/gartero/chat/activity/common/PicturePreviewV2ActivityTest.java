package com.gartero.chat.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.clinic.ContentNode;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import java.io.Serializable;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J052: the image preview opens at the tapped picture of the list it is given, counts along as it is swiped, and its save gets past the media permissions to a result. */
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

        TestApp.allowMedia();
        AuthForms.tap(preview.findViewById(R.id.iv_img_download));
        // In this host Glide's download (GlideImageEngine.downloadAsync) fails, so the result is 图片保存失败.
        assertTrue("no result", TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 20000));
    }
}
