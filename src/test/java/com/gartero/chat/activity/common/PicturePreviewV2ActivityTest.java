/*
 * Drives the picture preview with twelve uploaded pictures and checks three things: it opens at
 * the index passed in, its "n/total" counter follows page changes, and its save reports the
 * current picture as stored. The upload helper posts a hand-built multipart body holding a tiny
 * PNG to the backend's /api/upload endpoint and pulls the returned URL out of the JSON reply with
 * a regex. Each URL becomes a ContentNode in the list sent as the intent's "list" extra, with
 * "position" as the starting index.
 */
package com.gartero.chat.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

/** the image preview opens at the tapped picture of the list it is given and draws it, counts along as it is swiped, and its save keeps the shown picture in the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewV2ActivityTest {

    @Test
    public void opensAtTappedPictureAndCountsPages() throws Exception {
        String base = TestApp.backend();
        ArrayList<ContentNode> pictures = new ArrayList<>();
        // Twelve pictures are uploaded, so every counter value checked below ends in "/12".
        for (int i = 0; i < 12; i++) {
            pictures.add(new ContentNode(upload(base, "p" + i + ".png"))); // pictures others posted
        }
        // As the app's picture grids open it: the tapped position and the whole list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewV2Activity.class)
                .putExtra("position", 2).putExtra("list", (Serializable) pictures);
        PicturePreviewV2Activity preview = Robolectric.buildActivity(PicturePreviewV2Activity.class, intent).setup().get();
        TextView counter = preview.findViewById(R.id.tv_indicator);
        ViewPager pager = preview.findViewById(R.id.view_pager1);
        // The position extra is zero-based and the counter is one-based, so index 2 shows as
        // "3/12".
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/12", counter.getText().toString());
        // The page at index 2 counts as drawn only once it has a non-zero size and a drawable,
        // which means its picture actually loaded from the uploaded URL.
        android.widget.ImageView shown = (android.widget.ImageView) preview.pageViews.get(2);
        assertTrue("the picture is not drawn", TestApp.waitUntil(() -> shown.getWidth() > 0 && shown.getHeight() > 0 && shown.getDrawable() != null, 20000));

        // The counter is read straight after setCurrentItem with no wait, so moving to index 5
        // must update it to "6/12" within the page change itself.
        pager.setCurrentItem(5);
        assertEquals("6/12", counter.getText().toString());

        // Media access is allowed here because the save below writes to the gallery and is only
        // checked after this call.
        TestApp.allowMedia();
        assertTrue("保存 is not a 48dp icon", TestApp.square(preview.findViewById(R.id.iv_img_download), 48));
        assertTrue("保存 shows no word beside its icon", TestApp.beside(preview.findViewById(R.id.iv_img_download), "保存"));
        TestApp.tap(preview.findViewById(R.id.iv_img_download));
        assertTrue("not saved", TestApp.waitUntil(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    /** Puts a picture into the stand-in as another user's upload would, and gives its URL. */
    private static String upload(String base, String name) throws Exception {
        // The header declares the boundary "b", and it must match the "--b" and "--b--" markers
        // written into the body below.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/api/upload").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4×4 ARGB bitmap is enough for an image; the quality argument of 100 has no effect
        // because PNG is lossless.
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        try (java.io.OutputStream out = c.getOutputStream()) {
            // The part header names the form field "file" and carries the given file name, and a
            // blank line separates it from the PNG bytes.
            out.write(("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n\r\n").getBytes());
            out.write(png.toByteArray());
            out.write("\r\n--b--\r\n".getBytes());
        }
        // The capture takes everything after "url":" up to the next quote. With no match the
        // helper returns null, and getInputStream throws if the reply has an error status.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"url\":\"([^\"]+)").matcher(new String(c.getInputStream().readAllBytes()));
        return m.find() ? m.group(1) : null;
    }
}
