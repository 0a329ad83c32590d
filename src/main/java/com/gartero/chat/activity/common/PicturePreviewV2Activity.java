/*
 * Full-screen image viewer built on a ViewPager. It reads a serialized ContentNode list and a
 * start index from its intent, prebuilds one zoomable PhotoView per image, and serves them through
 * ImagePagerAdapter, which loads each image with Glide when its page is instantiated. currentIndex
 * tracks the visible page and is read by the download callback SaveImageV2PermissionCallback and
 * by the share action. The share action decodes the current image into a bitmap for
 * ShareBitmapTarget. Taps on a page, the background or back close the screen, and the page
 * indicator is dots or a text counter depending on the image count.
 */
package com.gartero.chat.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.MTouchViewPager;
import com.gartero.chat.widget.ViewPagerIndicator;

import app.clinic.ContentNode;

import api.ApiUrls;

import app.main.PermissionHelper2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PicturePreviewV2Activity extends BaseCommonActivity {

    @BindView(R.id.ctrl_parent)
    ConstraintLayout ctrlParent;
    @BindView(R.id.iv_img_download)
    ImageView ivImgDownload;
    @BindView(R.id.share)
    ImageView share;
    
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.view_pager1)
    MTouchViewPager viewPager;
    @BindView(R.id.vpIndicator)
    ViewPagerIndicator vpIndicator;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    public Disposable disposable;

    public int currentIndex = 0;
    //传过来的参数
    public List<ContentNode> images;
    public int initialPosition = 0;

    public static Intent createIntent(Context context, String imagePath) {
        ContentNode post = new ContentNode();
        post.setImgUrl(ApiUrls.getFullUrl(imagePath));
        ArrayList<ContentNode> list = new ArrayList<>();
        list.add(post);
        return new Intent(context, PicturePreviewV2Activity.class)
                .putExtra("position", 0)
                .putExtra("list", list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview_v2;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // currentIndex is set here because the page listener is added after setCurrentItem, so it
        // never reports the starting page.
        images = (List<ContentNode>)this.getIntent().getSerializableExtra("list");
        initialPosition = getIntent().getIntExtra("position" , 0);
        currentIndex = initialPosition;
        initPager();
        // More than ten images switch to a text counter, e.g. position 2 of 15 shows "3/15"; one
        // image shows neither indicator; two to ten images show dots, and so does an empty list.
        if (images.size() > 10) {
            vpIndicator.setVisibility(View.GONE);
            tv_indicator.setVisibility(View.VISIBLE);
            tv_indicator.setText((initialPosition + 1) + "/" + images.size());
        } else {
            tv_indicator.setVisibility(View.GONE);
            if (images.size() == 1) {
                vpIndicator.setVisibility(View.GONE);
            } else {
                vpIndicator.setVisibility(View.VISIBLE);
            }

        }

        ivBack.setOnClickListener((e)-> PicturePreviewV2Activity.this.finish());
        ctrlParent.setOnClickListener((e)-> PicturePreviewV2Activity.this.finish());
        ivImgDownload.setOnClickListener(this::onDownloadClick);
        share.setOnClickListener(this::onShareClick);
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
        // Stops a pending download before the activity is torn down.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void onDownloadClick(View v) {
        // The permission callback reads currentIndex and stores its download in disposable, which
        // onDestroy disposes.
        PermissionHelper2.requestMediaPermissions(this, new SaveImageV2PermissionCallback(this));
    }

    /**
     * Filled once per image by initPager and reused by the adapter, so each index here matches the
     * same index in images.
     */
    public List<View> pageViews = new ArrayList<>();

    public final void initPager() {
        for (int index = 0; index < images.size(); index++) {
            PhotoView imageView = new PhotoView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pageViews.add(imageView);
        }

        // ViewPager ignores setCurrentItem while no adapter is set, so the adapter goes first.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(initialPosition);
        vpIndicator.setViewPager(viewPager);//绑定小圆点显示

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The text only changes while the counter is the visible indicator, that is, above
                // ten images.
                if (tv_indicator.getVisibility() == View.VISIBLE) {
                    tv_indicator.setText((position + 1) + "/" + images.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup view, int position, @NonNull Object object) {
            // Removes the prebuilt view but keeps it in pageViews, so instantiateItem can add it
            // again later.
            view.removeView(pageViews.get(position));
        }

        @Override
        public @NonNull Object instantiateItem(@NonNull ViewGroup view, int position) {
            View imageview = pageViews.get(position);
            view.addView(imageview);
            // Reloads the image every time the page is instantiated, and here the stored path
            // always goes through ApiUrls.getFullUrl.
            Glide
                    .with(activity)
                    .load(ApiUrls.getFullUrl(images.get(position).getImgUrl()))
                    .into((PhotoView) pageViews.get(position));
            imageview.setOnClickListener(this::onPageClick);
            return imageview;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        private void onPageClick(View v) {
            PicturePreviewV2Activity.this.finish();
        }
    }

    private void onShareClick(View v) {
        // Shares the same full URL form used for display.
        final String url = ApiUrls.getFullUrl(images.get(currentIndex).getImgUrl());
        Glide
            .with(this)
            .asBitmap()
            .load(url)
            .into(new ShareBitmapTarget(this));
    }
}
