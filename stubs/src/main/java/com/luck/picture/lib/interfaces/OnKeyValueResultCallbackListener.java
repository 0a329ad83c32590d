// Stands in for PictureSelector v3 OnKeyValueResultCallbackListener: a source path and its processed path.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
