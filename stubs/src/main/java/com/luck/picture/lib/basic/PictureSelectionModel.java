// Stands in for PictureSelector v3 PictureSelectionModel: the picker's settings chain. No gallery or camera here: a pick hands back one placeholder picture.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    final PictureSelector selector;
    public final int chooseMode;
    public final boolean camera;
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int recordVideoMaxSecond;
    public int videoQuality;
    public long selectMaxFileSize;
    public long selectMaxDurationSecond;
    public int filterVideoMaxSecond;
    public boolean displayCamera = true;
    public ImageEngine imageEngine;
    public CompressFileEngine compressEngine;
    public CropFileEngine cropEngine;
    public final List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    /**
     * The limits and engines set through this chain are only stored. PictureSelector applies them
     * in its picker screens, but here only maxSelectNum is read, by placeholder, and the compress
     * and crop engines are never called.
     */
    public PictureSelectionModel setSelectionMode(int mode) { selectionMode = mode; return this; }

    public PictureSelectionModel setMaxSelectNum(int n) { maxSelectNum = n; return this; }

    public PictureSelectionModel setMinSelectNum(int n) { minSelectNum = n; return this; }

    public PictureSelectionModel setImageEngine(ImageEngine engine) { imageEngine = engine; return this; }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) { compressEngine = engine; return this; }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) { cropEngine = engine; return this; }

    public PictureSelectionModel setRecordVideoMaxSecond(int s) { recordVideoMaxSecond = s; return this; }

    public PictureSelectionModel setVideoQuality(int q) { videoQuality = q; return this; }

    public PictureSelectionModel setSelectMaxFileSize(long kb) { selectMaxFileSize = kb; return this; }

    public PictureSelectionModel setSelectMaxDurationSecond(int s) { selectMaxDurationSecond = s; return this; }

    public PictureSelectionModel setFilterVideoMaxSecond(int s) { filterVideoMaxSecond = s; return this; }

    public PictureSelectionModel isDisplayCamera(boolean b) { displayCamera = b; return this; }

    public PictureSelectionModel setSelectedData(List<LocalMedia> list) {
        selected.clear();
        if (list != null) selected.addAll(list);
        return this;
    }

    /** The device's gallery or camera is not here: the pick ends with one placeholder picture, delivered to the caller's onActivityResult. */
    public void forResult(int requestCode) {
        Intent data = PictureSelector.putIntentResult(placeholder());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (selector.fragment != null) {
                selector.fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
                return;
            }
            // With no fragment, the result goes by reflection to the first onActivityResult(int,
            // int, Intent) found up the context's class chain, and is silently dropped if none
            // exists. PictureSelector instead starts its own activity, and the system then
            // delivers the result.
            for (Class<?> c = selector.context.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(selector.context, requestCode, Activity.RESULT_OK, data);
                    return;
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        });
    }

    /** The device's gallery or camera is not here: the pick ends with one placeholder picture. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        ArrayList<LocalMedia> result = placeholder();
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    /** The media already selected (a full selection gives up its last), then one small solid-colour PNG written to the cache dir. */
    private ArrayList<LocalMedia> placeholder() {
        Context context = selector.fragment != null ? selector.fragment.requireContext() : selector.context;
        File file = new File(context.getCacheDir(), "picture_placeholder.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/png");
        media.setWidth(8);
        media.setHeight(8);
        media.setSize(file.length());
        ArrayList<LocalMedia> result = new ArrayList<>(selected);
        if (result.size() >= Math.max(maxSelectNum, 1)) result.remove(result.size() - 1);
        result.add(media);
        return result;
    }
}
