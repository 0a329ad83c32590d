/*
 * Configures and launches uCrop image cropping for the picture selector: onStartCrop builds the
 * options with buildOptions, attaches a Glide-backed image engine for loading thumbnails and
 * source bitmaps, and starts the crop screen from the given fragment. useFixedRatio, set at
 * construction, switches between a fixed 18:25 frame and an unconstrained ratio.
 */
package app.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.bumptech.glide.request.transition.Transition;

/**
 * 图片裁剪   引擎
 */
public class CropEngine implements CropFileEngine {

    /**
     * Read each time buildOptions runs, so changing it affects only later crops.
     */
    public boolean useFixedRatio;

    public CropEngine(boolean useFixedRatio) {
        this.useFixedRatio = useFixedRatio;
    }

    /**
     * 配置裁剪参数
     */
    public final UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        
        options.setFreeStyleCropEnabled(true);//是否能调整裁剪框

        options.setShowCropFrame(true);//是否显示裁剪边框
        options.setShowCropGrid(true);//是否显示裁剪网格
        options.setCircleDimmedLayer(true);//圆形裁剪

        // With useFixedRatio the crop frame keeps an 18:25 width to height ratio, for example 360
        // by 500 pixels.
        if (useFixedRatio) {
            options.withAspectRatio(18, 25);//设置比例,裁剪图标显示
        } else {
            options.withAspectRatio(-1, -1);
        }
        options.isCropDragSmoothToCenter(false);//拖动时回到中心
        options.isForbidCropGifWebp(true);//是否禁止裁剪GIF或WebP
        options.isForbidSkipMultipleCrop(true);//是否禁止跳过多图裁剪
        options.setMaxScaleMultiplier(100);//缩放最大比例

        return options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildOptions();
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            // Thumbnail loader: it returns without loading when the context's activity is
            // finishing or destroyed, and decodes at 180 by 180 to keep previews small.
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!ActivityUtils.isContextAlive(context)) {
                    return;
                }
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).override(180, 180);
                requestBuilder.into(imageView);
            }

            // Source loader: Glide decodes the image no larger than maxWidth by maxHeight and
            // hands the bitmap to uCrop's callback.
            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight);
                requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }
                });
            }
        });
        // requireActivity throws if the fragment is not attached; the crop result comes back to
        // the fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
