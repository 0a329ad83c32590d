/*
 * A full-screen pager of images whose URLs or paths come in the intent's "list" extra, opened at
 * the "position" extra. initView2 builds the non-looping banner, jumps to the start page and
 * tracks the selected page in currentIndex. Each page is a PhotoViewHolder that creates a zoomable
 * PhotoView, loads its string through Glide and closes the screen on tap.
 */
package com.gartero.chat.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;

public class ImageGalleryActivity extends BaseCommonActivity implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;

    public int currentIndex = 0;

    public List<String> imageUrls;
    public int initialPosition = 0;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void handleMessage2(int requestCode, String ... param) {

    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores the color and darkFont arguments: status and navigation bars are set black with
        // light icons and text.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        imageUrls = getIntent().getStringArrayListExtra("list");
        // Defaults to the first page when no position is passed.
        initialPosition = getIntent().getIntExtra("position", 0);
        initBanner();
        // initBanner runs first, so the pages exist when the start page is set.
        convenientBanner.setcurrentitem(initialPosition);
        currentIndex = initialPosition;
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String hintMessage, String ... params) throws JSONException {

    }

    @Override
    public void onSuccessObject(int tag, Object object, String toastMessage, String ... params) {

    }

    @Override
    public void onItemClick(int position) {

    }

    public final void initBanner() {
        // A method reference to createPhotoViewHolder serves as the holder factory, so the banner
        // gets a new holder each time it asks for one.
        convenientBanner.setPages(this::createPhotoViewHolder, imageUrls).
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置点击监听事件
                .setOnItemClickListener(this);
        // Looping is off, so the first and last images are the ends of the pager.
        convenientBanner.setCanLoop(false);
        //设置指示器
        if (imageUrls.size() > 1) {
            // Dots appear only for two or more images; with one image no indicator is set.
            convenientBanner.setPageIndicator(new int[]{R.drawable.dot_blur,
                    R.drawable.dot_focus});
        }
    }

    private PhotoViewHolder createPhotoViewHolder() {
        return new PhotoViewHolder();
    }

    /**
     * The class is inner rather than static, so a tap can call the activity's finish().
     */
    public class PhotoViewHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        public PhotoView photoView;

        @Override
        public View createView(Context context) {
            // A new PhotoView is created per call and kept in the field that UpdateUI() loads into, so
            // createView() must run before UpdateUI() on the same holder.
            photoView = new PhotoView(context);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            return photoView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Strings starting with http, which includes https, are loaded as given.
            if (data.startsWith("http")) {
                Glide.with(context).
                        load(data).
                        into(photoView);
            } else if (data.contains("storage") || data.contains("sdcard")
                    || data.contains("Glide.with(context).load(data).into(imageView);")) {
                // Strings matching these checks, such as local storage or sdcard paths, are also
                // loaded unchanged.
                Glide.with(context).
                        load(data).
                        into(photoView);
            } else {
                // Any other string is treated as relative to ApiUrls.baseUrl and joined by plain
                // concatenation, e.g. "img/a.png" becomes baseUrl + "img/a.png".
                Glide.with(context).
                        load(ApiUrls.baseUrl + data).
                        into(photoView);
            }
        }
    }
}
