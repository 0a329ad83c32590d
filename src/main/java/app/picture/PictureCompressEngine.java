/*
 * Compresses images picked in the selector with Luban and reports, for each source, either the
 * compressed file path or null on failure through the selector's key-value callback.
 */
package app.picture;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 图片压缩
 */
public class PictureCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source)
                .ignoreBy(100).setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String source) {
                        // Keeps the source extension, so photo.png gives a CMP_-prefixed name
                        // ending in .png; a path with no dot gets .jpg.
                        int indexOf = source.lastIndexOf(".");
                        String postfix = indexOf != -1 ? source.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                }).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String source) {
                        // && binds tighter than ||, so a source is compressed when it is a local
                        // image or when it is not a GIF.
                        return PictureMimeType.isUrlHasImage(source) && !PictureMimeType.isHasHttp(source)
                                || !PictureMimeType.isUrlHasGif(source);
                    }
                }).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // A null path tells the selector that this source has no compressed
                            // copy.
                            call.onCallback(source, null);
                        }
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }
                }).launch();

    }
}
