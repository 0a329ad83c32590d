/*
 * Full-screen image viewer. It reads a serialized list of ContentNode items and a start index from
 * its intent and shows them as swipeable, zoomable pages in a non-looping ConvenientBanner. A tap
 * on an image, the background or the back button closes it. The download button asks for media
 * permissions through PermissionHelper2 and hands off to SaveImagePermissionCallback. That
 * callback reads images and the banner's current item, and stores its pending download in
 * disposable so onDestroy can dispose it.
 */
package com.gartero.chat.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.StringUtils;

import app.clinic.ContentNode;

import api.ApiUrls;

import app.main.PermissionHelper2;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PicturePreviewActivity extends BaseCommonActivity implements OnItemClickListener {

    @BindView(R.id.ctrl_parent)
    ConstraintLayout ctrlParent;
    @BindView(R.id.iv_img_download)
    ImageView ivImgDownload;
    
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//图片轮播
    public Disposable disposable;

    public int currentIndex = 0;
    //传过来的参数
    public List<ContentNode> images;
    public int initialPosition = 0;

    /**
     * Wraps one image path in a one-item ArrayList at position 0; ArrayList is used because
     * putExtra needs a Serializable, which also means ContentNode must be serializable for the
     * extra to be written.
     */
    public static Intent createIntent(Context context, String imagePath) {
        ContentNode post = new ContentNode();
        post.setImgUrl(ApiUrls.getFullUrl(imagePath));
        ArrayList<ContentNode> list = new ArrayList<>();
        list.add(post);
        return new Intent(context, PicturePreviewActivity.class)
                .putExtra("position", 0)
                .putExtra("list", list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores both arguments and always sets a light (non-dark) status-bar font.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Both extras must be read before initBanner, which uses images and initialPosition;
        // without a "list" extra images is null and initBanner throws on size().
        images = (List<ContentNode>)this.getIntent().getSerializableExtra("list");
        initialPosition = this.getIntent().getIntExtra("position", 0);
        initBanner();

        ivBack.setOnClickListener((e)-> PicturePreviewActivity.this.finish());
        ctrlParent.setOnClickListener((e)-> PicturePreviewActivity.this.finish());
        ivImgDownload.setOnClickListener(this::onDownloadClick);
    }

    private BannerImageHolder createHolder() {
        return new BannerImageHolder(this);
    }

    public final void initBanner(){
        // Each page gets its own BannerImageHolder from this creator; the item click listener set
        // here finishes the activity through onItemClick.
        convenientBanner.setPages(() -> PicturePreviewActivity.this.createHolder(), images)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this);

        // With looping off, swiping stops at the first and last image instead of wrapping around.
        convenientBanner.setCanLoop(false);

        // Dots are shown only for two or more images; a single image gets none.
        if (images.size() > 1) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.indicator_point_select, R.drawable.indicator_point_nomal});
        }

        // 显示初始位置
        convenientBanner.setcurrentitem(initialPosition);
        // currentIndex mirrors the shown page: it is seeded here and then updated by
        // onPageSelected, while the save callback reads the banner's getCurrentItem instead.
        currentIndex = initialPosition;

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
    }

    @Override
    public void handleMessage2(int what, String... args) {
    }

    @Override
    public void onSuccess2(int what, JSONObject resultJSONObject, String message, String... args)
            throws JSONException {
    }

    @Override
    public void onDestroy() {
        // Disposes a download that is still running, so its result callback does not run after the
        // screen is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    //图片点击事件
    @Override
    public void onItemClick(int position) {
        this.finish();
    }

    private void onDownloadClick(View v) {
        PermissionHelper2.requestMediaPermissions(this, new SaveImagePermissionCallback(this));
    }

    public static class BannerImageHolder implements Holder<ContentNode> {

        /**
         * The activity is held weakly; once it has been collected, tapping the image does nothing.
         */
        public WeakReference<Activity> activityRef;
        public PhotoView photoView;

        public BannerImageHolder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public View createView(Context context) {
            // UpdateUI draws into this field, so createView must have run first for this holder.
            photoView = new PhotoView(context);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnClickListener(this::onImageClick);
            return photoView;
        }

        private void onImageClick(View v) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void UpdateUI(final Context context, final int position, ContentNode data) {
            final String url = data.getImgUrl();
            // getImgUrl must not be null. Strings starting with "http" load directly. Paths
            // containing "storage" or "sdcard" hand the path string itself to Glide. Anything else
            // goes through StringUtils.buildImageUrl.
            if (url.startsWith("http")) {
                Glide
                        .with(context)
                        .load(url)
                        .into(photoView);
            } else if (url.contains("storage") || url.contains("sdcard")) {
                Glide
                        .with(context)
                        .load(url)
                        .into(photoView);
            } else {
                // For example, "img/a.jpg" is passed through ApiUrls.getFullUrl before loading,
                // whereas the first two branches load the string unchanged.
                Glide
                        .with(context)
                        .load(ApiUrls.getFullUrl(url))
                        .into(photoView);
            }
        }
    }
}
