/*
 * Shows a user's moments feed: a RecyclerView of posts under a header with the user's name, avatar
 * and a banner of cover images, plus pull-to-refresh and page-by-page loading. Every request goes
 * through handleMessage2, which picks the URL and parameters by a type code and posts it. The
 * codes are 1 for refresh, 2 for the next page, 7 for a cover update and 30 for banner images, and
 * onSuccess2 handles the parsed results under the same code. onSuccess2 replaces or extends the
 * moments list, and refreshMomentList then rebuilds the adapter data. The shared page, totalPage
 * and footer state tie together the scroll listener, the request and its error path. Bottom-sheet
 * dialogs lead to camera, gallery and cover flows, whose results return through onActivityResult
 * or MyMomentsMediaResultCallback.
 */
package com.gartero.chat.activity.moments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.find.OrgPhotosActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.MomentsAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.Moments;
import com.gartero.chat.entity.OrgPhotoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import json.JsonUtils;

import app.clinic.ContentNode;

import network.HttpClient;

import oss.OssService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMomentsActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener, MomentsAdapter.MomentsActionListener {

    @BindView(R.id.ctrl_title_dynamic)
    ConstraintLayout ctrlTitleDynamic;

    @BindView(R.id.rv_moments)
    RecyclerView rvMoments;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_title_header)
    TextView tvTitleHeader;
    @BindView(R.id.iv_msg_header)
    ImageView ivMsgHeader;



    /**
     * Equals the type code that handleMessage2 and onSuccess2 use for the cover update.
     */
    public final int userInfoType = 7;

    /**
     * Backing list for the adapter, null until the first refreshMomentList. In the signed-in
     * user's own feed, index 0 holds the -99 header item.
     */
    public List<Moments> moments;

    /**
     * Read from the intent and compared with the signed-in user's uuid. That comparison decides
     * own-feed behaviour: the header item, the hidden message buttons and the click on position 0.
     */
    public String uuid;
    public String nickName;
    public String avatarUrl;
    /**
     * Set by uploadImage just before the type 7 request, sent as bgimg, and cleared once that
     * request succeeds.
     */
    public JSONObject coverInfo;

    public View headerView;
    public ViewHolder headerHolder;

    public LoadingFooter footer;
    public MomentsAdapter momentsAdapter;

    /**
     * Page numbers start at 1. The scroll listener increments page before a type 2 request, and a
     * failed or empty response decrements it back to the last page actually loaded.
     */
    public int page = 1;
    /**
     * Taken from the latest type 1 response and 0 until then. Because 1 < 0 is false, no next-page
     * load can start before the first refresh returns.
     */
    public int totalPage;
    public int pageSize = 30;
    /**
     * Stays -1 until MyMomentsMediaResultCallback sets 1 for an image or 2 for a video. It is
     * passed to PostMomentsActivity as media_type.
     */
    public int mediaType = -1;

    /**
     * Set once the scroll passes 300 px, so the fully opaque title is applied once and not on
     * every scroll event beyond that point.
     */
    public boolean titleBgShown = false;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_moments;
    }

    @Override
    public void handleMessage2(int type, String... args) {
        // Each call builds a fresh map and stores it in the shared dataMap field, so a request
        // never carries parameters left over from an earlier type.
        Map<String, Object> dataMap = new HashMap<>();
        this.dataMap = dataMap;
        switch (type) {
            case 1:
            // Types 1 and 2 hit the same list endpoint with the current page. They differ only in
            // how onSuccess2 merges the result and in the rollback on error.
            case 2:
                cachedString = ApiUrls.listNewsUrl;
                dataMap.put("page", String.valueOf(page));
                this.dataMap.put("pageSize", String.valueOf(pageSize));
                this.dataMap.put("uuid", uuid);
                break;
            case 7:
                // Only the cover update shows a loading indicator, and onSuccess dismisses it.
                showLoading();
                cachedString = ApiUrls.updateUserInfoUrl;
                this.dataMap.put("bgimg", coverInfo);
                break;

            case 30:
                cachedString = ApiUrls.cycleImgListUrl;
                dataMap.put("uuid", uuid);
                this.dataMap.put("mark", "5");
                break;
        }
        // A type not listed in the switch posts an empty map to whatever URL cachedString already
        // held.
        HttpClient.postRaw(MyMomentsActivity.this, cachedString, this.dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                // A failed next-page load undoes the scroll listener's page++ and ends the footer.
                // Example: page 3 is requested and fails, so page goes back to 2.
                if (type == 2) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }
                // Stops the pull-to-refresh spinner on failure too, whichever request started it.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // The body is handled before the loading indicator is dismissed.
                handleResponseString(type, response.body());
                dismissLoading();
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Both arguments are ignored. The status bar starts with light text, the same state the
        // scroll listener restores when the offset is below 100 px.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Name and avatar extras are only shown when the uuid is not the signed-in user's.
        uuid = getIntent().getStringExtra("uuid");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvMoments.setLayoutManager(new CustomLinearLayoutManager(this));

        // Inflated without a parent. refreshMomentList attaches it as the adapter's header view.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_my_moments, null);
        headerHolder = new ViewHolder(headerView);
        // The own feed takes the name and avatar from the cached UserInfo. Another user's feed
        // uses the intent extras and hides both message buttons.
        if (TextUtils.equals(uuid, UserInfo.getInstance().getUuid())) {
            headerHolder.tvName.setText((UserInfo.getInstance().getNickName()));
            Glide.with(MyMomentsActivity.this).load(ApiUrls.getFullUrl(UserInfo.getInstance().getImgUrl())).apply(ImageOptions.avatarOptions(UserInfo.getInstance().getSex())).into(headerHolder.ivAvatar);
        } else {
            ivMsg.setVisibility(View.GONE);
            ivMsgHeader.setVisibility(View.GONE);
            headerHolder.tvName.setText(nickName);
            Glide.with(MyMomentsActivity.this).load(ApiUrls.getFullUrl(avatarUrl)).apply(ImageOptions.avatarOptions()).into(headerHolder.ivAvatar);
        }

        footer = new LoadingFooter(this);
        setListener();
        // Runs before any data arrives so the adapter, header and footer exist. With moments still
        // null, it creates the list and, for the own feed, the -99 item.
        refreshMomentList();

        // setRefreshing does not call onRefresh, so the spinner is shown and page 1 is requested
        // explicitly. The banner images are then fetched with type 30.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
        handleMessage2(30);
    }

    @Override
    public void onSuccess2(int type, JSONObject responseObject, String msg, String... args) throws JSONException {
        // Type 1 replaces the whole list with the first page, which drops the -99 item.
        // refreshMomentList puts it back at index 0.
        if (type == 1) {
            moments = JsonUtils.fromJsonList(responseObject.getJSONObject("data").getJSONArray("fiendNewsList").toString(), Moments.class);
            totalPage = responseObject.getJSONObject("data").getInt("totalPage");
            String titleBg = responseObject.getString("titleBg");
            refreshMomentList();
        } else if (type == 2) {
            // Type 2 appends to the list. A missing or empty page rolls back the increment and
            // ends the footer, for example page 2 returning nothing leaves page at 1.
            List<Moments> list = JsonUtils.fromJsonList(responseObject.getJSONObject("data").getJSONArray("fiendNewsList").toString(), Moments.class);
            if (this.moments == null || list == null || list.isEmpty()) {
                page--;
                footer.setState(LoadingFooter.State.TheEnd);
                return;
            }
            moments.addAll(list);
            refreshMomentList();
        } else if (type == 7) {
            // Clears the pending cover and replaces the cached UserInfo with the user info the
            // server returns.
            coverInfo = null;
            UserInfo.getInstance().setUserInfo(JsonUtils.fromJson(responseObject.getJSONObject("data").getJSONObject("userInfo").toString(), UserInfo.class));
        } else if (type == 30) {
            // The banner list arrives as a JSON string under data.list.
            setBannerImages(JsonUtils.fromJsonList(responseObject.getJSONObject("data").getString("list"), OrgPhotoEntity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        // 4148 is the code startPostMoments uses, and 4152 the one the item click uses for the
        // detail screen. All three codes reload page 1, but only 4152 also shows the spinner.
        if (requestCode == 4148 || requestCode == 4195) {
            onRefresh();
        } else if (requestCode == 4152) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else if (requestCode == 8196) {
            // 8196 is the code onChangeCoverClick uses. Only the first selected item is uploaded
            // as the cover.
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            String path = "";
            if (result.get(0).isCompressed()) {
                path = result.get(0).getCompressPath();
            } else {
                path = result.get(0).getRealPath();
            }
            uploadImage(result.get(0));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_msg, R.id.iv_back_header,R.id.iv_msg_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_header:
                // Reports RESULT_OK to the caller whenever the page is left through either back
                // button.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_msg:
            case R.id.iv_msg_header:
                openActivity(MyMomentsMsgActivity.class, null);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops auto-turning while the activity is paused, and onResume restarts it
        // with a 4000 ms interval.
        headerHolder.banner_head.stopTurning();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 before the type 1 request. totalPage is updated only when the response
        // arrives.
        page =1;
        handleMessage2(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        headerHolder.banner_head.startTurning(4000);
    }

    @Override
    public void onItemAction(int type, int position) {
        // type 1 opens the post dialog
        if (type == 1) {
            // If the real-name check fails, no dialog opens.
            if (!ChatUiUtils.ensureRealNameAuth(MyMomentsActivity.this)) {
                return;
            }
            showPostMediaDialog();
        }
    }

    public final void setListener() {
        // Fades the title bar in over the first 300 px of scroll. An offset of 60 hides the bar
        // and sets light status text, while 150 gives alpha 0.5, a visible bar and dark status
        // text. An offset of 450 sets alpha 1 once.
        rvMoments.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // Uses the RecyclerView's own offset from the top rather than the callback's
                // arguments.
                int scrollOffset = rvMoments.computeVerticalScrollOffset();
                if (scrollOffset < 300) {
                    float alpha = scrollOffset / 300f;
                    ctrlTitleDynamic.setAlpha(alpha);
                    titleBgShown = false;

                    if (scrollOffset < 100) {
                        ctrlTitleDynamic.setVisibility(View.GONE);
                        ImmersionBar
                                .with(MyMomentsActivity.this)
                                .statusBarDarkFont(false)
                                .keyboardEnable(true)
                                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                .init();
                    } else {
                        ctrlTitleDynamic.setVisibility(View.VISIBLE);
                        ctrlTitleDynamic.setAlpha(alpha);

                        ImmersionBar
                                .with(MyMomentsActivity.this)
                                .statusBarDarkFont(true)
                                .keyboardEnable(true)
                                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                .init();
                    }
                } else if (!titleBgShown) {
                    ctrlTitleDynamic.setAlpha(1f);
                    titleBgShown = true;
                }
            }
        });
        // Requests the next page when scrolling stops with the last item fully visible. It also
        // needs the last move to be downward, more pages left and no load in progress. Example:
        // with page 1 and totalPage 3, page becomes 2 and type 2 is sent.
        rvMoments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Keeps only the direction of the latest onScrolled delta. A scroll ending at the
            // bottom after an upward or zero delta does not load.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        page < totalPage &&
                        footer.getState() != LoadingFooter.State.Loading &&
                        layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    if (scrolledDown) {
                        page++;
                        footer.setState(LoadingFooter.State.Loading);
                        handleMessage2(2);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });

    }

    public final void refreshMomentList() {
        // one's own list starts with a header item of view type -99
        if (moments == null) {
            // On the first call the list is created. For the own feed the -99 item is stamped with
            // the current time in seconds.
            moments = new ArrayList<>();
            if (TextUtils.equals(uuid, UserInfo.getInstance().getUuid())) {
                Moments header = new Moments();
                header.setViewType(-99);
                header.setAddTime(String.valueOf(System.currentTimeMillis() / 1000));
                moments.add(header);
            }
        } else {
            // After a type 1 replacement the item is missing and is reinserted at index 0. A list
            // that already starts with it is left alone, so repeated calls never duplicate it.
            if ((moments.isEmpty() || -99 != moments.get(0).getViewType()) && TextUtils.equals(uuid, UserInfo.getInstance().getUuid())) {
                Moments header = new Moments();
                header.setViewType(-99);
                header.setAddTime(String.valueOf(System.currentTimeMillis() / 1000));
                moments.add(0, header);
            }
        }

        // Only the first item of each run of equal relative-day strings gets timeFormatStr, so
        // each day label appears once per group. Example: items that format as A, A, B give labels
        // to the first and third. addTime is in seconds, hence the multiplication by 1000.
        String latest = "";
        for (int i = 0; i < moments.size(); i++) {
            String timeFormatStr = DateUtils2.formatRelativeDay(Long.parseLong(moments.get(i).getAddTime()) * 1000L);
            if (!TextUtils.equals(latest, timeFormatStr)) {
                moments.get(i).setTimeFormatStr(timeFormatStr);
                latest = timeFormatStr;
            }
        }

        // The adapter is created once with the header, footer and click listener. Later calls only
        // hand it the list through setList.
        if (momentsAdapter == null) {
            momentsAdapter = new MomentsAdapter(this, moments, this);
            momentsAdapter.addHeaderView(headerView);
            momentsAdapter.addFooterView(footer.getView());
            rvMoments.setAdapter(momentsAdapter);
            momentsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // In the own feed, position 0 is the -99 item and opens nothing. Other
                    // positions index moments directly.
                    if (TextUtils.equals(uuid, UserInfo.getInstance().getUuid())) {
                        if (position == 0) {
                            return;
                        }
                    }
                    long newsId = moments.get(position).getNewsId();
                    Bundle bundle = new Bundle();
                    bundle.putLong("newsId", newsId);
                    // A RESULT_OK from the detail screen reloads the list through
                    // onActivityResult.
                    openActivityForResult(MomentsDetailActivity.class, bundle, 4152);
                }
            });
        } else {
            momentsAdapter.setList(moments);
        }
        // Every rebuild leaves the footer in TheEnd. This clears the Loading state that the scroll
        // listener checks before it requests the next page.
        footer.setState(LoadingFooter.State.TheEnd);
    }

    /**
     * Holds the header's views. As an inner class, its click handlers read the activity's uuid and
     * open the friend-circle screen with code 4149, a code onActivityResult does not act on.
     */
    public class ViewHolder {
        @BindView(com.gartero.chat.R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_indicator)
        TextView tvIndicator;

        @BindView(com.gartero.chat.R.id.iv_avatar)
        CircleImageView ivAvatar;

        @BindView(R.id.banner_head)
        ConvenientBanner banner_head;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_name)
        public void onNameClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            openActivityForResult(FriendCircleV2Activity.class, bundle, 4149);
        }

        @OnClick(R.id.iv_avatar)
        public void onAvatarClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            openActivityForResult(FriendCircleV2Activity.class, bundle, 4149);
        }
    }

    /**
     * The post and cover dialogs are built on first use and reused after that.
     */
    public BottomSheetDialog postMediaDialog;

    public BottomSheetDialog changeCoverDialog;
    public BottomSheetDialog bannerBgDialog;

    /**
     * Builds the dialog and its three actions once, then shows the same instance on each call.
     */
    public final void showPostMediaDialog() {
        if (postMediaDialog == null) {
            postMediaDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.view_post_media, null);
            postMediaDialog.setContentView(view);
            view.findViewById(R.id.tv_take).setOnClickListener(view1 -> onTakePhotoClick(view1));
            view.findViewById(R.id.tv_pick).setOnClickListener(view1 -> onPickMediaClick(view1));
            view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> onCancelMediaClick(view1));
        }
        postMediaDialog.show();
    }

    public final void showChangeCoverDialog() {
        if (changeCoverDialog == null) {
            changeCoverDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.view_change_cover, null);
            changeCoverDialog.setContentView(view);
            view.findViewById(R.id.tv_change).setOnClickListener(v -> onChangeCoverClick(v));
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelCoverClick(v));
        }
        changeCoverDialog.show();
    }

    public final void showBannerBgDialog() {
        // Unlike the other two dialogs, this one is rebuilt on every call, and the field points to
        // the newest one.
        bannerBgDialog = new BottomSheetDialog(MyMomentsActivity.this, R.style.BottomSheetDialogTransparentBG);
        View view = LayoutInflater.from(MyMomentsActivity.this).inflate(R.layout.view_profile_banner_bg, null);
        bannerBgDialog.setContentView(view);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        TextView changeBgTv = view.findViewById(R.id.tv_change_bg);

        cancelTv.setOnClickListener(v -> onCancelBgClick(v));
        changeBgTv.setOnClickListener(v -> onChangeBgClick(v));
        bannerBgDialog.show();
    }

    private void onTakePhotoClick(View view) {
        // A camera result comes back through MyMomentsMediaResultCallback, not through onActivityResult.
        PictureUtils.openCamera(MyMomentsActivity.this, new MyMomentsMediaResultCallback(MyMomentsActivity.this));
        // The dialog is dismissed after the camera is opened.
        postMediaDialog.dismiss();

    }

    private void onPickMediaClick(View view) {
        PictureUtils.openGallery(MyMomentsActivity.this, null, false, SelectMimeType.ofAll());
        postMediaDialog.dismiss();
    }

    private void onCancelMediaClick(View view) {
        postMediaDialog.dismiss();
    }

    private void onChangeCoverClick(View view) {
        // onActivityResult matches 8196 and uploads the first picked image as the new cover.
        PictureUtils.pickImage(MyMomentsActivity.this, 8196);
        changeCoverDialog.dismiss();
    }

    private void onCancelCoverClick(View view) {
        changeCoverDialog.dismiss();
    }

    private void onCancelBgClick(View view) {
        bannerBgDialog.dismiss();
    }

    private void onChangeBgClick(View view) {
        // Opens the photo screen for the signed-in user with mark 5, the same mark the type 30
        // banner request sends. Its request code is 4224.
        startActivityForResult(new Intent(activity, OrgPhotosActivity.class).putExtra("uuid", UserInfo.getInstance().getUuid()).putExtra("mark", "5"), 4224);
        bannerBgDialog.dismiss();
    }

    public final void setBannerImages(List<OrgPhotoEntity> data) {
        // Resets the banner to the first page. It loops and auto-turns only with more than one
        // image. Example: 3 images show "1/3", and selecting position 2 shows "3/3". An empty or
        // single-image list disables looping and hides the indicator.
        headerHolder.banner_head.setPages(() -> new ZzDetailV2Activity.BannerImageHolder(), data);
        headerHolder.banner_head.setcurrentitem(0);
        if (data.size() > 1) {
            // 开始自动轮播
            headerHolder.banner_head.startTurning(4000);
            headerHolder.banner_head.setCanLoop(true);
            headerHolder.tvIndicator.setVisibility(View.VISIBLE);
            headerHolder.tvIndicator.setText("1/" + data.size());
        } else {
            headerHolder.banner_head.setCanLoop(false);
            headerHolder.tvIndicator.setVisibility(View.GONE);
        }

        // The listener captures this call's list, so the indicator's total always matches the
        // pages just set.
        headerHolder.banner_head.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (headerHolder.tvIndicator != null) {
                    headerHolder.tvIndicator.setText((position + 1) + "/" + data.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void startPostMoments(ArrayList<LocalMedia> data) {
        // An empty selection opens nothing.
        if (data.isEmpty()) {
            return;
        }
        Intent intent = new Intent(MyMomentsActivity.this, PostMomentsActivity.class);
        intent.putExtra("media_type", mediaType);
        intent.putParcelableArrayListExtra("data", data);
        // A RESULT_OK from the post screen reloads the list through onActivityResult.
        startActivityForResult(intent, 4148);
    }

    public final void uploadImage(LocalMedia media) {
        // Uploads the file under a name derived from its path. On success it builds a ContentNode
        // whose image URL is formed from that name, stores it in coverInfo as JSON and sends type
        // 7.
        String path = PictureUtils.getPath(this, media);
        OssService ossService = OssService.INSTANCE;
        String friendUpdateName = ossService.getFriendUpdateName(path);
        ossService.uploadFile(friendUpdateName, path, new OssService.TransferCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(@Nullable String ossUrl) {

                ContentNode node = new ContentNode();
                node.setImgUrl("https://cdn.storage.example/" + friendUpdateName + "!resizepic");
                try {
                    // If the JSON conversion fails, only the stack trace is printed and no update
                    // request is sent.
                    coverInfo = new JSONObject(JsonUtils.toJson(node));
                    handleMessage2(7);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@Nullable String ossUrl) {
                // Shows the string the failure callback passes and dismisses any loading
                // indicator.
                ToastUtil.toastShortMessage(ossUrl);
                dismissLoading();
            }
        });
    }

}
