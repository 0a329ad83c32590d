/*
 * Builds and submits a moments post in one of five modes, picked from intent extras in initView2:
 * text only, link, reshared post, reshared article, or selected images or video. The mode sets
 * viewType, or mediaType for media, and submitPost reads these to choose a request code. For
 * media, each file is first uploaded in turn through OssService, and its ContentNode JSON is
 * collected into imgArray. handleMessage2 then builds dataMap for the request code and posts it
 * with HttpClient.postRaw. The body goes to the base handleResponseString, and onSuccess2 closes
 * the screen with RESULT_OK for each known code.
 */
package com.gartero.chat.activity.moments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.adapter.PostMediaAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.Nullable;

import app.clinic.ContentNode;
import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;
import oss.OssService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostMomentsActivity extends BaseCommonActivity implements PostMediaAdapter.OnOptEventListener {
    //发布
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    //标题内容
    @BindView(com.gartero.chat.R.id.et_moments)
    EditText etMoments;
    @BindView(com.gartero.chat.R.id.rv_recycle)
    RecyclerView rvRecycle;
    //链接
    @BindView(com.gartero.chat.R.id.ctrl_link)
    ConstraintLayout ctrlLink;
    //链接图片
    @BindView(com.gartero.chat.R.id.iv_link_img)
    ImageView ivLinkImg;
    //链接标题
    @BindView(com.gartero.chat.R.id.tv_link_title_main)
    TextView tvLinkTitleMain;
    //副标题
    @BindView(com.gartero.chat.R.id.tv_link_subtitle)
    TextView tvLinkSubtitle;
    //播放图标
    @BindView(com.gartero.chat.R.id.iv_share_play)
    ImageView ivSharePlay;

    /**
     * These codes travel as the what argument from submitPost through handleMessage2 and back to
     * onSuccess2, which branches on them.
     */
    public final int requestPostText = 7;
    public final int requestPostImages = 8; //上传图片列表数据
    public final int requestPostLink = 9; //发布链接
    public final int requestEditNews = 10; //转发内容
    public final int requestEditNewsText = 11; //转发内容

    public final int requestPostTextOnly = 12; //发布纯文字

    /**
     * Created only in setupMediaGrid, so it stays null in the text, link and reshare modes.
     */
    public PostMediaAdapter mediaAdapter;
    // 媒体类型 1-图片 2-视频
    public int mediaType = -1;
    //上传索引位置
    public int uploadIndex = 0;
    // 获取择图片结果回调
    public ArrayList<LocalMedia> selectedMedia;
    // 图片参数
    public JSONArray imgArray;
    // 连接地址
    public String linkUrl;
    // 连接标题
    public String linkTitle;
    // 连接副标题
    public String linkSubtitle;
    // 图标链接
    public String linkFavicon;
    // 转发 帖子ID
    public String newsId;
    // 类型
    public int viewType;

    public boolean isShareVideo = false;

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_post_on_moments;
    }

    @Override
    public void handleMessage2(int what, String... params) {
        // A new map on each call keeps keys from an earlier request out of this one.
        dataMap = new HashMap<>();
        /** 上传图片 */
        if (what == requestPostImages) {
            cachedString = ApiUrls.addNewsUrl;
            // 纯图片朋友圈
            if (mediaType == 1) {
                if (selectedMedia != null && selectedMedia.size() > 1) {
                    viewType = 1;
                } else if (selectedMedia != null && selectedMedia.size() == 1) {
                    viewType = 4;
                }
            } else if (mediaType == 2) {
                viewType = 2;
            }
            dataMap.put("imgUrl", imgArray);
            dataMap.put("newsInfo", etMoments.getText().toString().trim());
            dataMap.put("viewType", viewType);
        } else if (what == requestPostLink) {
            cachedString = ApiUrls.addNewsUrl;
            JSONArray array = new JSONArray();
            // The link goes into imgUrl as a one-element array holding a type "3" node with title,
            // url and logo; the subtitle is not sent.
            ContentNode contentNode = new ContentNode();
            contentNode.setType("3");
            HashMap<String, Object> shareinfo = new HashMap<>();
            shareinfo.put("title", linkTitle);
            shareinfo.put("url", linkUrl);
            shareinfo.put("logo", linkFavicon);
            contentNode.setShareInfo(shareinfo);
            // If the node cannot be converted to JSON, the request is still sent, only without
            // imgUrl.
            try {
                array.put(new JSONObject(JsonUtils.toJson(contentNode)));
                dataMap.put("imgUrl", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataMap.put("newsInfo", etMoments.getText().toString().trim());
            dataMap.put("viewType", viewType);
        } else if (what == requestEditNews) {
            // A reshare sends only the typed text and the original post id to the share endpoint,
            // with no viewType.
            cachedString = ApiUrls.shareNewsUrl;

            dataMap.put("newsInfo", etMoments.getText().toString().trim());
            dataMap.put("newsId", newsId);
        } else if (what == requestEditNewsText) {
            cachedString = ApiUrls.shareNewsUrl;

            dataMap.put("newsInfo", etMoments.getText().toString().trim());
            dataMap.put("newsId", newsId);
        } else if (what == requestPostTextOnly) {
            cachedString = ApiUrls.addNewsUrl;

            dataMap.put("newsInfo", etMoments.getText().toString().trim());
            dataMap.put("viewType", viewType);
        }
        // The endpoint chosen above goes into cachedString, and the post uses the same dataMap.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // The same what is passed on so that the base response handling can reach
                // onSuccess2 with the request that produced it.
                handleResponseString(what, response.body());
                dismissLoading();
            }
        });
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        // The extras are read first, then checked in a fixed order: text, link, reshared post,
        // reshared article, then media. If both is_link and is_share_article are true, the link
        // preview wins.
        selectedMedia = getIntent().getParcelableArrayListExtra("data");
        mediaType = getIntent().getIntExtra("media_type", -1);
        boolean isTextOnly = getIntent().getBooleanExtra("is_text", false);
        boolean isLink = getIntent().getBooleanExtra("is_link", false);
        linkUrl = getIntent().getStringExtra("link_url");
        linkTitle = getIntent().getStringExtra("link_title");
        linkSubtitle = getIntent().getStringExtra("link_subtitle");
        linkFavicon = getIntent().getStringExtra("link_favicon");
        boolean isShareDynamic = getIntent().getBooleanExtra("is_share_dynamic", false);
        boolean isShareArticle = getIntent().getBooleanExtra("is_share_article", false);
        newsId = getIntent().getStringExtra("newsId");
        isShareVideo = getIntent().getBooleanExtra("is_share_video", false);

        /** 纯文本发布 */
        if (isTextOnly) {
            showTextOnlyMode();
            return;
        }

        /** 发布链接 */
        if (isLink) {
            showLinkPreview();
            return;
        }

        /** 转发动态到朋友圈 */
        if (isShareDynamic) {
            showShareImageCard();
            return;
        }

        /** 转发文章到朋友圈 */
        if (isShareArticle) {
            showLinkCard();
            return;
        }

        /** 图片、视频发布 */
        setupMediaGrid();
    }

    @Override
    public void onSuccess2(int what, JSONObject response, String realResponse, String... params) throws JSONException {
        // Every known request code ends the same way: a toast, RESULT_OK and finish.
        if (what == requestPostText || what == requestPostLink) {
            ToastUtils.show(getApplicationContext(), "已发表");
            setResult(RESULT_OK);
            finish();
        } else if (what == requestPostImages) {
            ToastUtils.show(getApplicationContext(), "已发表");
            setResult(RESULT_OK);
            finish();
        } else if (what == requestEditNews) {
            ToastUtils.show(getApplicationContext(), "已发表");
            setResult(RESULT_OK);
            finish();
        } else if (what == requestEditNewsText) {
            ToastUtils.show(getApplicationContext(), "已发表");
            setResult(RESULT_OK);
            finish();
        } else if (what == requestPostTextOnly) {
            ToastUtils.show(getApplicationContext(), "已发表");
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only media picker results are handled. An empty pick keeps the earlier selection, and
        // the button is enabled whenever a selection remains.
        if (resultCode == RESULT_OK) {
            // 188: 媒体选择的请求码
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (!selectList.isEmpty()) {
                    selectedMedia = new ArrayList<>(selectList);
                    mediaAdapter.setData(selectedMedia);
                }
                if (selectedMedia.size() > 0) {
                    btnSubmit.setEnabled(true);
                }
            }
        }
    }

    /**
     * These ids are wired to this method by the generated view binding.
     */
    @OnClick({com.gartero.chat.R.id.iv_back, R.id.btn_submit, com.gartero.chat.R.id.ctrl_link})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                /** 先关闭输入法键盘 */
                KeyboardUtils.hideKeyboard(this, etMoments);

                /** 开始发布内容 */
                submitPost();
                break;
            case com.gartero.chat.R.id.ctrl_link:
                // Opens the link in the in-app web view. Both reshare modes clear this view's
                // listener, so tapping their card does nothing.
                Intent intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("url", linkUrl);
                intent.putExtra("title", linkTitle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 图片、视频列表
     */
    public final void setupMediaGrid() {
        // The layout manager matches the media type: three columns for images, one full-width row
        // for a video.
        if (rvRecycle.getVisibility() != View.VISIBLE) {
            rvRecycle.setVisibility(View.VISIBLE);
        }
        /** 设置适配器 */
        if (mediaType == 1) {
            /** 图片设置 */
            rvRecycle.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            mediaAdapter = new PostMediaAdapter.ImageAdapterBuilder()
                    .build(this);
        } else if (mediaType == 2) {
            /** 视频设置 */
            rvRecycle.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
            mediaAdapter = new PostMediaAdapter.VideoAdapterBuilder()
                    .setLayoutId(com.gartero.chat.R.layout.item_post_moments_select_video)
                    .build(this);
        }
        // The activity listens to the adapter so that onMediaRemoved keeps selectedMedia and the
        // submit button in step with the grid.
        mediaAdapter.setOnOptEventListener(this);
        rvRecycle.setAdapter(mediaAdapter);
        mediaAdapter.setData(selectedMedia);
    }

    /**
     * 为链接补充信息
     */
    public final void showLinkPreview() {
        // Clearing selectedMedia makes submitPost skip uploads and choose the request from
        // viewType.
        selectedMedia = null;
        viewType = 3;
        rvRecycle.setVisibility(View.GONE);
        ctrlLink.setVisibility(View.VISIBLE);
        // Submit is enabled here only when a url is present.
        if (!TextUtils.isEmpty(linkUrl)) {
            btnSubmit.setEnabled(true);
        }
        // 设置图片
        Glide.with(this).load(linkFavicon).apply(ImageOptions.defaultOptions()).into(ivLinkImg);
        // A title that is already known is shown at once. If only the url is known, the title is
        // fetched with a loading state, and a blank result falls back to the url itself, so
        // linkTitle is not empty when the post is sent.
        if (!TextUtils.isEmpty(linkTitle) && !TextUtils.isEmpty(linkUrl)){
            tvLinkTitleMain.setText(linkTitle);
        } else{
            if (!TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(linkTitle)) {
                showLoading();
                StringUtils.parseLinkTitle(linkUrl, title -> {
                    if (!TextUtils.isEmpty(title)){
                        linkTitle = title;
                        tvLinkTitleMain.setText(title);
                    } else{
                        linkTitle = linkUrl;
                        tvLinkTitleMain.setText(linkUrl);
                    }
                    dismissLoading();
                });
            }
        }
    }

    /**
     * 链接 转发朋友圈
     */
    public final void showLinkCard() {
        selectedMedia = null;
        viewType = 8;
        rvRecycle.setVisibility(View.GONE);
        ctrlLink.setVisibility(View.VISIBLE);
        tvLinkTitleMain.setVisibility(View.VISIBLE);
        tvLinkSubtitle.setVisibility(View.VISIBLE);
        tvLinkTitleMain.setText(linkTitle);
        tvLinkSubtitle.setText(linkSubtitle);

        // 加载封面图的网络地址
        Glide.with(this).load(ApiUrls.getFullUrl(linkFavicon)).apply(ImageOptions.defaultOptions()).into(ivLinkImg);
        // Removing the listener stops a tap on the card from opening the web view for a reshare.
        ctrlLink.setOnClickListener(null);
    }

    /**
     * 纯文字发布
     */
    public final void showTextOnlyMode() {
        selectedMedia = null;
        viewType = 5;
        btnSubmit.setEnabled(false);
        rvRecycle.setVisibility(View.GONE);
        ctrlLink.setVisibility(View.GONE);
        // In text-only mode, submit starts disabled and the watcher below turns it on while the
        // box holds any text.
        etMoments.addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs after each edit, so deleting the last character disables submit again.
            if (TextUtils.isEmpty(s.toString())) btnSubmit.setEnabled(false);
            else btnSubmit.setEnabled(true);
        }
    };

    /**
     * 转发
     */
    public final void showShareImageCard() {
        selectedMedia = null;
        viewType = 8;
        rvRecycle.setVisibility(View.GONE);
        ctrlLink.setVisibility(View.VISIBLE);

        // The play icon appears only for a reshared video and is otherwise left as the layout has
        // it.
        if (isShareVideo) ivSharePlay.setVisibility(View.VISIBLE);
        tvLinkTitleMain.setVisibility(View.GONE);
        tvLinkSubtitle.setVisibility(View.VISIBLE);
        tvLinkSubtitle.setMaxLines(2);
        // An empty title falls back to a default caption, which is saved in linkTitle as well as
        // shown.
        if (TextUtils.isEmpty(linkTitle)) linkTitle = "分享了图片";
        tvLinkSubtitle.setText(linkTitle);

        // 加载封面图的网络地址
        Glide.with(this).load(ApiUrls.getFullUrl(linkFavicon)).apply(ImageOptions.defaultOptions()).into(ivLinkImg);
        ctrlLink.setOnClickListener(null);
    }

    /**
     * 定义提交的事件
     */
    public final void submitPost() {
        // The loading state is cleared on upload failure or after a successful post response.
        showLoading();
        // A non-empty selection always takes the upload path, whatever viewType holds.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            uploadIndex = 0;
            imgArray = new JSONArray();
            uploadSelectedMedia(mediaType);
        } else {
            // viewType picks the request: 3 posts a link, 8 and 9 go to the share endpoint, and 5
            // posts plain text.
            if (viewType == 3) {
                handleMessage2(requestPostLink);
            } else if (viewType == 8) {
                handleMessage2(requestEditNews);
            } else if (viewType == 9) {
                handleMessage2(requestEditNewsText);
            } else if (viewType == 5) {
                handleMessage2(requestPostTextOnly);
            }
        }
    }

    /**
     * 逐个上传选中的媒体 1-图片 2-视频
     */
    public final void uploadSelectedMedia(final int mediaType) {
        // Each successful upload starts the next one, so files go up one at a time. For example,
        // with three images the indexes run 0, 1, 2, and then requestPostImages is sent.
        String filePath = PictureUtils.getPath(this, selectedMedia.get(uploadIndex));
        OssService ossService = OssService.INSTANCE;
        String fileName = ossService.getFriendUpdateName(filePath);
        ossService.uploadFile(fileName, filePath, new OssService.TransferCallback() {
            @Override
            public void onSuccess(@Nullable String url) {
                ContentNode contentNode = new ContentNode();
                if (mediaType == 1) {
                    // 上传图片
                    Bitmap bm = BitmapFactory.decodeFile(filePath);
                    // 获得图片的宽高
                    if (bm != null) {
                        int width = bm.getWidth();
                        int height = bm.getHeight();
                        contentNode.setWidth(width);
                        contentNode.setHeight(height);
                    }
                    contentNode.setType("1");
                    // An image url is mediaHost plus the upload name plus a "!resizepic" suffix;
                    // the video url below has no suffix.
                    contentNode.setImgUrl(ApiUrls.mediaHost + fileName + "!resizepic");
                    // The extension is the text after the last dot, so "/a/b.jpg" gives "jpg". A
                    // path with no dot gives the whole path, since lastIndexOf returns -1.
                    contentNode.setExt(filePath.substring(filePath.lastIndexOf(".") + 1));
                    if (bm != null) bm.recycle();
                } else if (mediaType == 2) {
                    // 上传视频
                    contentNode.setType("2");
                    contentNode.setVideoimgUrl(ApiUrls.mediaHost + fileName);
                    contentNode.setVideoext(filePath.substring(filePath.lastIndexOf(".") + 1));
                }
                try {
                    JSONObject object = new JSONObject(JsonUtils.toJson(contentNode));
                    imgArray.put(object);
                    uploadIndex++;
                    if (uploadIndex < selectedMedia.size()) {
                        uploadSelectedMedia(mediaType);
                    } else {
                        handleMessage2(requestPostImages);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(@Nullable String error) {
                ToastUtil.toastShortMessage(error);
                dismissLoading();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    @Override
    public void onMediaRemoved(int position, ArrayList<LocalMedia> selectedList) {
        selectedMedia = selectedList;
        if (selectedMedia == null || selectedMedia.size() < 1) {
            btnSubmit.setEnabled(false);
        } else{
            btnSubmit.setEnabled(true);
        }
    }
}
