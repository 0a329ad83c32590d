/*
 * Receives the decoded bitmap of the current preview image and writes it as a full-quality JPEG
 * under the external cache's images folder. It turns that file into a content URI through
 * FileProvider and opens a share chooser; an IOException while writing shows a failure toast
 * instead.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    private final PicturePreviewV2Activity activity;

    public ShareBitmapTarget(PicturePreviewV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        try {
            // 将Bitmap保存到文件
            File imagesFolder = new File(activity.getExternalCacheDir(), "images");
            if (!imagesFolder.exists()) {
                // If the folder cannot be made, the FileOutputStream below throws and the catch
                // shows the failure toast.
                imagesFolder.mkdirs();
            }

            // The fixed name means each share overwrites the previous file; the ".fileprovider"
            // authority must match a manifest provider whose paths include this folder, or
            // getUriForFile throws IllegalArgumentException, which the IOException catch does not
            // handle.
            File imageFile = new File(imagesFolder, "shared_image.jpg");
            FileOutputStream fOut = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();

            // 生成Uri
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);

            // 创建分享意图
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // The read grant lets the app chosen in the chooser open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 开始分享
            activity.startActivity(Intent.createChooser(shareIntent, "分享图片"));
        } catch (IOException e) {
            e.printStackTrace();
            // 处理保存失败的情况
            Toast.makeText(activity, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }
}
