// Stands in for the uCrop fork (PictureSelector v3) UCrop: keeps the crop settings; with no crop screen, start() writes the source unchanged to the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination, new ArrayList<>()); }

    public UCrop withOptions(Options options) { this.options = options; return this; }

    public UCrop withAspectRatio(float x, float y) { options.withAspectRatio(x, y); return this; }

    public void setImageEngine(UCropImageEngine engine) { this.imageEngine = engine; }

    /**
     * Unlike uCrop, which opens its crop screen and delivers the output through onActivityResult,
     * each start here copies the source bytes to the destination at once, on the calling thread.
     * No crop is made and no result is sent, and requestCode, fragment, the options and the image
     * engine go unused.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) { copy(activity); }

    public void start(Activity activity, int requestCode) { copy(activity); }

    public void start(Context context, Fragment fragment) { copy(context); }

    private void copy(Context context) {
        if (context == null || source == null || destination == null) return;
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            if (in == null || out == null) return;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception ignored) {
            // Nothing to write: the destination stays as it was.
        }
    }

    public static class Options {
        public boolean hideBottomControls;
        public boolean freeStyleCropEnabled;
        public boolean showCropFrame = true;
        public boolean showCropGrid = true;
        public boolean circleDimmedLayer;
        public float aspectRatioX;
        public float aspectRatioY;
        public boolean cropDragSmoothToCenter;
        public boolean forbidCropGifWebp;
        public boolean forbidSkipMultipleCrop;
        public float maxScaleMultiplier = 10f;

        public void setHideBottomControls(boolean b) { hideBottomControls = b; }

        public void setFreeStyleCropEnabled(boolean b) { freeStyleCropEnabled = b; }

        public void setShowCropFrame(boolean b) { showCropFrame = b; }

        public void setShowCropGrid(boolean b) { showCropGrid = b; }

        public void setCircleDimmedLayer(boolean b) { circleDimmedLayer = b; }

        public void withAspectRatio(float x, float y) { aspectRatioX = x; aspectRatioY = y; }

        public void isCropDragSmoothToCenter(boolean b) { cropDragSmoothToCenter = b; }

        public void isForbidCropGifWebp(boolean b) { forbidCropGifWebp = b; }

        public void isForbidSkipMultipleCrop(boolean b) { forbidSkipMultipleCrop = b; }

        public void setMaxScaleMultiplier(float f) { maxScaleMultiplier = f; }
    }
}
