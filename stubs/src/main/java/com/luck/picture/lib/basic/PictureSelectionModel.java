// Stands in for PictureSelector v3 PictureSelectionModel: the picker's settings chain. No gallery or camera here: a pick ends with no selection.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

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

    /** With no gallery to show, the pick ends as if the user backed out: no result is delivered. */
    public void forResult(int requestCode) {}

    /** With no gallery to show, the pick ends through the cancel path. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (listener != null) listener.onCancel();
    }
}
