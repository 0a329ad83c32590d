/*
 * Shows the moments feed: a paged list whose header holds the user's name, avatar and a banner,
 * plus a bottom toolbar for commenting and replying. Every server call goes through
 * handleMessage2, which picks an endpoint and parameters from an integer code. onSuccess2 receives
 * the same code and string arguments and applies each result to the local moments list, refreshing
 * only the affected row. Adapter positions run one ahead of list indexes because the header sits
 * at position 0. Camera or gallery media is forwarded to PostMomentsActivity, and a newly taken
 * cover photo is uploaded to OSS before its URL is sent to the profile endpoint.
 */
package com.gartero.chat.activity.moments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.activity.find.OrgPhotosActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.adapter.MomentsAdapter2;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.callback.CaptureCallback;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.Moments;
import com.gartero.chat.entity.MomentsComment;
import com.gartero.chat.entity.MomentsLike;
import com.gartero.chat.entity.OrgPhotoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.widget.LoadingFooter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.timcommon.component.face.CustomFace;
import com.tencent.qcloud.tuikit.timcommon.component.face.Emoji;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment;

import app.clinic.ContentNode;
import app.main.PermissionHelper2;
import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;
import oss.OssService;
import callback.PermissionCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友动态
 */
public class MomentsActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener, MomentsAdapter2.OnMomentsActionListener {
    @BindView(R.id.rfl_parent)
    SwipeRefreshLayout rflParent;
    @BindView(R.id.rv_moments)
    RecyclerView rvMoments;
    @BindView(R.id.ctrl_title_dynamic)
    ConstraintLayout ctrlTitleDynamic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctrl_comment_toolbar)
    ConstraintLayout ctrlCommentToolbar;
    @BindView(R.id.et_comment)
    TIMMentionEditText etComment;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_keyboard)
    ImageView btnKeyboard;
    @BindView(R.id.btn_emoji)
    ImageView btnEmoji;
    @BindView(R.id.iv_camera_header)
    ImageView ivCameraHeader;
    @BindView(R.id.more_groups)
    RelativeLayout moreGroups;
    public FaceFragment faceFragment;
    public FragmentManager fragmentManager;
    @BindView(R.id.iv_moments_tip)
    ImageView iv_moments_tip;

    /**
     * These are request codes shared by handleMessage2 and onSuccess2. The first page (1), the
     * next page (2) and the banner (30) use bare numbers instead.
     */
    public final int likeCode = 7;
    public final int commentCode = 8;
    public final int deleteNewsCode = 9;
    public final int updateBgCode = 10;
    public final int deleteCommentCode = 11;
    public final int loadConfigCode = 12;

    public MomentsAdapter2 momentsAdapter;
    public List<Moments> moments;
    public LoadingFooter loadingFooter;
    /**
     * page starts at 1 and is reset by onRefresh. totalPage comes from each first-page response
     * and stops load-more once page reaches it.
     */
    public int page = 1;
    public int pageSize = 30;
    public int totalPage; // 总页数

    /**
     * The pending comment target, stored as strings because it travels through handleMessage2's
     * varargs. It holds the news id, the recipient uuid, the id of the comment being replied to
     * ("0" for a top-level comment), the moment's list index, and the replied comment's index
     * ("-1" for top level).
     */
    public String selectedNewsId, toUuid, toCommentId, commentPosition, commentIndex;

    public ViewHolder headerHolder;
    /**
     * coverBottomSheet and mediaBottomSheet are built once and reused. deleteCommentSheet and
     * bgBottomSheet are rebuilt every time they are shown.
     */
    public BottomSheetDialog coverBottomSheet, mediaBottomSheet, deleteCommentSheet, bgBottomSheet;
    /**
     * Set by uploadCover after a successful upload, sent as bgimg by the updateBgCode request, and
     * cleared when that request succeeds.
     */
    public JSONObject coverJson;

    /**
     * Stays -1 until a capture result or a gallery selection sets it; a gallery selection sets 1
     * for image and 2 for video. It is forwarded to PostMomentsActivity as media_type.
     */
    public int mediaType = -1;
    public int type = 0; // 0动态，1发动态

    /**
     * Returns false; the back buttons in the title bar and the header close the screen through
     * onClick instead.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moments;
    }

    @Override
    public void handleMessage2(int what, String... args) {
        // A fresh map on every call keeps parameters from the previous request out of this one.
        // cachedString receives the endpoint URL chosen below.
        dataMap = new HashMap<>();
        // Codes 1 and 2 send identical parameters. They differ only in onSuccess2, where 1
        // replaces the list and 2 appends to it.
        if (what == 30) {
            cachedString = ApiUrls.cycleImgListUrl;
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
            dataMap.put("mark", "5");
        } else if (what == 1) {
            cachedString = ApiUrls.listNewsUrl;
            dataMap.put("page", String.valueOf(page));
            dataMap.put("pageSize", String.valueOf(pageSize));
        } else if (what == 2) {
            cachedString = ApiUrls.listNewsUrl;
            dataMap.put("page", String.valueOf(page));
            dataMap.put("pageSize", String.valueOf(pageSize));
        } else if (what == likeCode) {
            showLoading();
            cachedString = ApiUrls.likeNewsUrl;
            dataMap.put("newsId", args[0]);
        } else if (what == commentCode) { // 评论，回复
            showLoading();
            cachedString = ApiUrls.commentNewsUrl;
            dataMap.put("newsId", args[0]);
            dataMap.put("touuid", args[1]);
            // toid is left out for top-level comments, because startComment sets the target
            // comment id to "0".
            if (!TextUtils.isEmpty(args[2]) && !args[2].equals("0")) {
                dataMap.put("toid", args[2]);
            }
            // The comment text is read from the edit box when the request is sent, not taken from
            // args.
            dataMap.put("comment", etComment.getText().toString().trim());
        } else if (what == deleteNewsCode) {
            cachedString = ApiUrls.delNewsUrl;
            dataMap.put("newsId", args[0]);
        } else if (what == updateBgCode) {
            showLoading();
            cachedString = ApiUrls.updateUserInfoUrl;
            // coverJson is the object uploadCover built from the uploaded file's URL.
            dataMap.put("bgimg", coverJson);
        } else if (what == deleteCommentCode) {
            cachedString = ApiUrls.delCommentUrl;
            dataMap.put("id", args[0]);
        } else if (what == loadConfigCode) {
            cachedString = ApiUrls.updNoticeNewUrl;
        }

        // The body goes to handleResponseString together with the original code and args. The
        // refresh spinner is stopped whether the request succeeds or fails.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                handleResponseString(what, response.body(), args);
                dismissLoading();
                if (rflParent != null && rflParent.isRefreshing()) {
                    rflParent.setRefreshing(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                if (rflParent != null && rflParent.isRefreshing()) {
                    rflParent.setRefreshing(false);
                }
                dismissLoading();
                // A failed next-page request undoes the page++ made by the scroll listener and
                // marks the footer as ended. For example, a failed request for page 2 returns page
                // to 1.
                if (what == 2) {
                    page--;
                    loadingFooter.setState(LoadingFooter.State.TheEnd);
                }
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // The arguments are ignored and status bar icons start light over the header image. The
        // scroll listener in initViews switches them to dark once the title bar is more than half
        // opaque.
        ImmersionBar.with(this).statusBarDarkFont(false).
                keyboardEnable(true).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).
                navigationBarColor(R.color.white).
                navigationBarDarkIcon(true).
                init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // A type of 1 opens the media picker sheet immediately, provided the real-name check
        // passes.
        type = getIntent().getIntExtra("type", 0);
        // The tip stays hidden once the user has tapped it, because onClick stores this
        // preference.
        if (PrefUtils.getBoolean2("SP_MOMENTS_TIP", false)) {
            iv_moments_tip.setVisibility(View.GONE);
        } else {
            iv_moments_tip.setVisibility(View.VISIBLE);
        }

        // The views, header and adapter are set up before the first page, config and banner
        // requests are sent.
        initViews();
        startInitialRefresh();
        handleMessage2(loadConfigCode);
        handleMessage2(30);

        if (type == 1) {
            if (ChatUiUtils.ensureRealNameAuth(this)) {
                showMediaSheet();
            }
        }
    }

    /**
     * Hides the keyboard using the edit box's window token, then drops its focus.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        etComment.clearFocus();
    }

    public final void initViews() {
        // 评论编辑框
        etComment.addTextChangedListener(commentWatcher);
        // The header is inflated without a parent and added to the adapter as a header view. That
        // makes adapter position 0 the header, puts moment i at position i+1, and places the
        // loading footer last.
        rvMoments.setLayoutManager(new CustomLinearLayoutManager(this));
        View header = LayoutInflater.from(this).inflate(R.layout.view_header_moments, null);
        headerHolder = new ViewHolder(header);
        loadingFooter = new LoadingFooter(this);
        headerHolder.tvName.setText(UserInfo.getInstance().getNickName());
        Glide.with(this).load(ApiUrls.getFullUrl(UserInfo.getInstance().getImgUrl())).apply(ImageOptions.avatarOptions(UserInfo.getInstance().getSex())).into(headerHolder.ivAvatar);
        // The title bar fades in over 72dp of scrolling, starting 108dp (1.5 title heights) before
        // the end of the 260dp header. With these values it starts at an offset of 152dp, is half
        // visible at 188dp, and reaches alpha 1 at 224dp. Below 152dp it is fully transparent.
        rvMoments.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            private int headerHeight = DensityUtils.dp2px(260.0F);
            private int titleHeight = DensityUtils.dp2px(72.0F);

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int offset = rvMoments.computeVerticalScrollOffset();
                float alpha = (float) (offset - (headerHeight - titleHeight * 1.5)) / titleHeight;

                if (offset > headerHeight - titleHeight * 1.5) {
                    ctrlTitleDynamic.setAlpha(alpha);
                    // Status bar icons turn dark only once the title bar is more than half opaque,
                    // so they stay readable on whichever background is showing.
                    if (alpha > 0.5) {
                        ImmersionBar.with(MomentsActivity.this).statusBarDarkFont(true).
                                keyboardEnable(true).
                                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).
                                init();
                    } else {
                        ImmersionBar.with(MomentsActivity.this).statusBarDarkFont(false).
                                keyboardEnable(true).
                                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).
                                init();
                    }
                } else {
                    ctrlTitleDynamic.setAlpha(0f);
                }
            }
        });
        rvMoments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page is requested only when scrolling has stopped, pages remain, and no
                // request is already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page < totalPage && loadingFooter.getState() != LoadingFooter.State.Loading) {
                    // The last completely visible item must be the footer, which is the adapter's
                    // last item.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        // The most recent scroll step must have moved toward later items; reaching
                        // the bottom by scrolling back up does not trigger a load.
                        if (scrolledDown) {
                            page++;
                            loadingFooter.setState(LoadingFooter.State.Loading);
                            handleMessage2(2);
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Starting a drag closes the comment toolbar and clears the pending comment
                    // target.
                    hideCommentToolbar();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // 向下滚动
                    scrolledDown = true;
                } else {
                    // 向上滚动
                    scrolledDown = false;
                }
            }
        });
        // When the comment box gains focus, an open emoji panel is closed and the emoji button
        // shows its face icon again.
        etComment.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (emojiPanelShown) {
                    emojiPanelShown = false;
                    btnEmoji.setImageResource(R.drawable.action_face_selector);
                    moreGroups.setVisibility(View.GONE);
                }
            }
        });
        // moments is still null here. The first page reaches the adapter later through
        // refreshList's setList.
        momentsAdapter = new MomentsAdapter2(this, moments, this);
        momentsAdapter.addHeaderView(header);
        momentsAdapter.addFooterView(loadingFooter.getView());
        rvMoments.setAdapter(momentsAdapter);
    }

    public final void startInitialRefresh() {
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is called directly to load the first page.
        rflParent.setColorSchemeResources(R.color.colorAccent);
        rflParent.setOnRefreshListener(this);
        rflParent.setRefreshing(true); // 在进入时显示刷新动画
        onRefresh(); // 请求动态列表
    }

    // 显示头部轮播图
    public final void showBanner(List<OrgPhotoEntity> bannerList) {
        // Banner pages are rendered with ZzDetailV2Activity's holder. Tapping a page opens the
        // background sheet.
        headerHolder.banner_head.setPages(() -> new ZzDetailV2Activity.BannerImageHolder(), bannerList);
        headerHolder.banner_head.setcurrentitem(0);
        headerHolder.banner_head.setOnItemClickListener(this::onBannerItemClick);
        // With more than one image the banner loops every 4000ms and shows an "n/total" indicator.
        // With three images it starts at "1/3", and onPageSelected(2) shows "3/3".
        if (bannerList.size() > 1) {
            headerHolder.banner_head.startTurning(4000L);
            headerHolder.banner_head.setCanLoop(true);
            headerHolder.tvIndicator.setVisibility(View.VISIBLE);
            headerHolder.tvIndicator.setText("1/" + bannerList.size());
        } else {
            // A single image neither loops nor shows an indicator.
            headerHolder.banner_head.setCanLoop(false);
            headerHolder.tvIndicator.setVisibility(View.GONE);
        }
        headerHolder.banner_head.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (headerHolder.tvIndicator != null) {
                    headerHolder.tvIndicator.setText((position + 1) + "/" + bannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A new dialog is built on every call; its change and cancel buttons both dismiss it.
     */
    public final void showBgSheet() {
        bgBottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG);
        View view = LayoutInflater.from(this).inflate(R.layout.view_profile_banner_bg, null);
        bgBottomSheet.setContentView(view);
        TextView tvChangeBg = view.findViewById(R.id.tv_change_bg);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this::onCancelBgClick);
        tvChangeBg.setOnClickListener(this::onChangeBgClick);
        bgBottomSheet.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-turning follows the activity lifecycle: it resumes here and stops in
        // onPause.
        ConvenientBanner banner_head = headerHolder.banner_head;
        if (banner_head != null) {
            banner_head.startTurning(4000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ConvenientBanner banner_head = headerHolder.banner_head;
        if (banner_head != null) {
            banner_head.stopTurning();
        }
    }

    /**
     * The sheet is created on first use and reused; it offers take photo, pick from gallery and
     * cancel.
     */
    public final void showMediaSheet() {
        if (mediaBottomSheet == null) {
            mediaBottomSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.view_post_media, null);
            mediaBottomSheet.setContentView(view);
            view.findViewById(R.id.tv_take).setOnClickListener(this::onTakePhotoClick);
            view.findViewById(R.id.tv_pick).setOnClickListener(this::onPickMediaClick);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelMediaClick);
        }
        mediaBottomSheet.show();
    }

    /**
     * The sheet is created on first use; its change button takes a photo with request code 8196,
     * which onActivityResult uploads as the cover.
     */
    public final void showCoverSheet() {
        if (coverBottomSheet == null) {
            coverBottomSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.view_change_cover, null);
            coverBottomSheet.setContentView(view);
            view.findViewById(R.id.tv_change).setOnClickListener(this::onChangeCoverClick);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelCoverClick);
        }
        coverBottomSheet.show();
    }


    /**
     * Holds the header's views, which ButterKnife.bind fills in the constructor. Clicks on the
     * avatar and name both open the current user's own home page.
     */
    public class ViewHolder {
        @BindView(com.gartero.chat.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_indicator)
        TextView tvIndicator;
        @BindView(com.gartero.chat.R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.banner_moments)
        ConvenientBanner banner_head;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(com.gartero.chat.R.id.iv_avatar)
        public void onAvatarClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", UserInfo.getInstance().getUuid());
            // The uuid passed is the current user's, not that of any moment's author.
            openActivityForResult(FriendHomeActivity.class, bundle, 4149);
        }

        @OnClick(com.gartero.chat.R.id.tv_name)
        public void onNameClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", UserInfo.getInstance().getUuid());
            openActivityForResult(FriendHomeActivity.class, bundle, 4149);
        }
    }

    public boolean emojiPanelShown = false;


    @OnClick({R.id.iv_back, R.id.iv_camera, R.id.btn_send, R.id.btn_emoji,
            R.id.iv_back_header, R.id.iv_camera_header, R.id.iv_moments_tip})
    public void onClick(View view) {
        // Back buttons close the screen, camera buttons open the media sheet after the real-name
        // check, send posts the pending comment, and the emoji button toggles between the emoji
        // panel and the keyboard.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_header:
                finish();
                break;

            case R.id.iv_camera:
            case R.id.iv_camera_header:
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    showMediaSheet();
                }
                break;

            case R.id.btn_send:
                // The argument order matches what the commentCode branch reads: news id,
                // recipient, target comment id, list index, comment index.
                handleMessage2(commentCode, selectedNewsId, toUuid, toCommentId, commentPosition, commentIndex);
                break;

            case R.id.btn_emoji:
                // Closing the panel brings the keyboard back; opening it hides the keyboard inside
                // showEmojiPanel.
                if (emojiPanelShown) {
                    emojiPanelShown = false;
                    moreGroups.setVisibility(View.GONE);
                    btnEmoji.setImageResource(R.drawable.action_face_selector);
                    KeyboardUtils.showKeyboard(MomentsActivity.this, etComment);
                } else {
                    emojiPanelShown = true;
                    btnEmoji.setImageResource(R.drawable.action_textinput_selector);
                    showEmojiPanel();
                }
                break;
            case R.id.iv_moments_tip:
                PrefUtils.putBoolean2("SP_MOMENTS_TIP", true);
                iv_moments_tip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets to the first page; code 1 replaces the whole list when it succeeds.
     */
    @Override
    public void onRefresh() {
        page = 1;
        handleMessage2(1);
    }

    /**
     * newsPosition is an adapter position and commentPosition is an index into that moment's
     * comments. For example, a tap on comment 2 of the first moment gives (1, 2), which targets
     * moments.get(0).getCommentInfo().get(2) and stores commentPosition "0" and commentIndex "2".
     */
    public final void replyComment(int newsPosition, int commentPosition) {
        ctrlCommentToolbar.setVisibility(View.VISIBLE);
        selectedNewsId = String.valueOf(moments.get(newsPosition - 1).getNewsId());
        this.commentPosition = String.valueOf(newsPosition - 1);
        etComment.setHint("回复" + moments.get(newsPosition - 1).getCommentInfo().get(commentPosition).getUuidName() + "：");
        // The reply goes to that comment's author and records its id as toid.
        toUuid = moments.get(newsPosition - 1).getCommentInfo().get(commentPosition).getUuid();
        toCommentId = moments.get(newsPosition - 1).getCommentInfo().get(commentPosition).getId();
        this.commentIndex = String.valueOf(commentPosition);
        if (!KeyboardUtils.isKeyboardShown(MomentsActivity.this)) {
            KeyboardUtils.showKeyboard(MomentsActivity.this, etComment);
        }
    }

    /**
     * position is an adapter position. A top-level comment targets the current user's own uuid,
     * with comment id "0" and comment index "-1", which the request and onSuccess2 both treat as
     * top level.
     */
    public final void startComment(int position) {
        if (ctrlCommentToolbar.getVisibility() != View.VISIBLE) {
            ctrlCommentToolbar.setVisibility(View.VISIBLE);
        }
        etComment.setHint("评论");
        // 编辑框获取焦点，并显示软件盘
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        selectedNewsId = String.valueOf(moments.get(position - 1).getNewsId());
        toUuid = UserInfo.getInstance().getUuid();
        toCommentId = "0";
        commentIndex = "-1";
        commentPosition = String.valueOf(position - 1);
        if (!KeyboardUtils.isKeyboardShown(MomentsActivity.this)) {
            KeyboardUtils.showKeyboard(MomentsActivity.this, etComment);
        }
    }

    /**
     * Resets the toolbar, emoji panel, text and hint, and sets all five pending-target fields to
     * null.
     */
    public final void hideCommentToolbar() {
        emojiPanelShown = false;
        ctrlCommentToolbar.setVisibility(View.GONE);
        moreGroups.setVisibility(View.GONE);
        btnEmoji.setImageResource(R.drawable.action_face_selector);
        etComment.setText("");
        etComment.setHint("评论");
        selectedNewsId = null;
        toUuid = null;
        toCommentId = null;
        commentPosition = null;
        commentIndex = null;
        if (KeyboardUtils.isKeyboardShown(MomentsActivity.this)) {
            KeyboardUtils.hideKeyboard(MomentsActivity.this, etComment);
        }
    }

    /**
     * An adapter normally already exists from initViews, so this usually just passes the current
     * list to setList.
     */
    public final void refreshList() {
        if (momentsAdapter == null) {
            // 首次加载，创建适配器
            momentsAdapter = new MomentsAdapter2(this, moments, this);
            rvMoments.setAdapter(momentsAdapter);
        } else {
            // 更新数据
            momentsAdapter.setList(moments);
        }
        // 隐藏加载更多的提示
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }

    /**
     * position is an adapter position. The request carries the news id of moments.get(position -
     * 1) and the raw position; onSuccess2 subtracts one again before removing the item.
     */
    public final void confirmDeleteNews(int position) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("删除该医友圈？").setPositive("删除").setNegtive("取消").setTitle("").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                handleMessage2(deleteNewsCode,
                        String.valueOf(moments.get(position - 1).getNewsId()),
                        String.valueOf(position));
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * newsPosition is already a list index here, because onMomentsAction subtracts one before
     * calling this.
     */
    public final void showCommentMenu(int newsPosition, int commentPosition) {
        if (ctrlCommentToolbar.getVisibility() == View.VISIBLE) {
            hideCommentToolbar();
        }
        deleteCommentSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_moments_del_comment, null);
        deleteCommentSheet.setContentView(view);
        TextView tvDel = view.findViewById(R.id.tv_del);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelDeleteComment);
        tvDel.setOnClickListener(v -> onConfirmDeleteComment(newsPosition, commentPosition, v));
        deleteCommentSheet.show();
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonResult, String resultInfo, String... args) throws JSONException {
        // Code 1 replaces the list with the first page, records totalPage, and scrolls back to the
        // top.
        if (what == 1) {
            moments = JsonUtils.fromJsonList(jsonResult.getJSONObject("data").getJSONArray("fiendNewsList").toString(), Moments.class);
            totalPage = jsonResult.getJSONObject("data").getInt("totalPage");
            refreshList();
            rvMoments.smoothScrollToPosition(0);
        } else if (what == 2) {
            List<Moments> newList = JsonUtils.fromJsonList(jsonResult.getJSONObject("data").getJSONArray("fiendNewsList").toString(), Moments.class);
            // Code 2 appends the new page. An empty page or no existing list undoes the page
            // increment and ends the footer.
            if (moments != null && newList != null && !newList.isEmpty()) {
                moments.addAll(newList);
                refreshList();
            } else {
                page--;
                loadingFooter.setState(LoadingFooter.State.TheEnd);
            }
        } else if (what == likeCode) {
            // Code 7 toggles the like state. args[1] is the list index; isLike from the server
            // decides whether the current user is added to or removed from the likers.
            MomentsLike like = new MomentsLike();
            like.setName(UserInfo.getInstance().getNickName());
            like.setUuid(UserInfo.getInstance().getUuid());
            int newsPosition = Integer.parseInt(args[1]);

            int isLike = jsonResult.getJSONObject("data").getInt("isLike");
            moments.get(newsPosition).setIsLikes(isLike);
            if (isLike == 1) {
                // A moment with no likers yet gets a new list containing only this like.
                if (moments.get(newsPosition).getLikesName() == null) {
                    List<MomentsLike> likesName = new ArrayList<>();
                    likesName.add(like);
                    moments.get(newsPosition).setLikesName(likesName);
                } else {
                    moments.get(newsPosition).getLikesName().add(like);
                }
            } else {
                // 取消点赞，从列表中移除
                Iterator<MomentsLike> iterator = moments.get(newsPosition).getLikesName().iterator();
                // Only the first entry with the current user's uuid is removed.
                while (iterator.hasNext()) {
                    MomentsLike ml = iterator.next();
                    if (ml.getUuid().equals(UserInfo.getInstance().getUuid())) {
                        iterator.remove();
                        break;
                    }
                }
            }
            // The adapter row is one position after the list index because of the header.
            momentsAdapter.notifyItemChanged(newsPosition + 1);
        } else if (what == commentCode) {
            // The local comment is rebuilt from the server's id, newsId, text and toid, with the
            // current user as author; args[3] is the list index.
            MomentsComment comment = JsonUtils.fromJson(jsonResult.getJSONObject("data").getJSONObject("commentInfo").toString(), MomentsComment.class);
            int newsPosition = Integer.parseInt(args[3]);
            MomentsComment momentsComment = new MomentsComment();
            momentsComment.setId(comment.getId());
            momentsComment.setNewsId(comment.getNewsId());
            momentsComment.setComment(comment.getComment());
            momentsComment.setUuid(UserInfo.getInstance().getUuid());
            momentsComment.setUuidName(UserInfo.getInstance().getNickName());
            momentsComment.setToid(comment.getToid());
            // The moment's first comment gets a new list, with the current user as recipient.
            if (moments.get(newsPosition).getCommentInfo() == null) {
                List<MomentsComment> commentList = new ArrayList<>();
                momentsComment.setTouuid(UserInfo.getInstance().getUuid());
                momentsComment.setTouuidName(UserInfo.getInstance().getNickName());
                commentList.add(momentsComment);
                moments.get(newsPosition).setCommentInfo(commentList);
            } else {
                int commentPosition = Integer.parseInt(args[4]);
                // A comment index of -1 means a top-level comment, so the recipient is the current
                // user.
                if (commentPosition == -1) {
                    momentsComment.setTouuid(UserInfo.getInstance().getUuid());
                    momentsComment.setTouuidName(UserInfo.getInstance().getNickName());
                    moments.get(newsPosition).getCommentInfo().add(momentsComment);
                } else {
                    // For a reply, the recipient is the author of the comment at args[4]. The new
                    // entry is appended to the end and not placed next to that comment.
                    momentsComment.setTouuid(moments.get(newsPosition).getCommentInfo().get(commentPosition).getUuid());
                    momentsComment.setTouuidName(moments.get(newsPosition).getCommentInfo().get(commentPosition).getUuidName());
                    moments.get(newsPosition).getCommentInfo().add(momentsComment);
                }
            }
            momentsAdapter.notifyItemChanged(newsPosition + 1);
            // The toolbar is closed and the pending target cleared only after the comment is
            // saved.
            hideCommentToolbar();
        } else if (what == deleteNewsCode) {
            // args[1] is the adapter position, so one is subtracted to get the list index.
            int newsPosition = Integer.parseInt(args[1]);
            moments.remove(newsPosition - 1);
            // The adapter holds its own copy of the list (setList copies), so the row goes from it too.
            momentsAdapter.removeAt(newsPosition - 1);
        } else if (what == updateBgCode) {
            // coverJson is cleared, and the stored user info is replaced by the userInfo object
            // the server returns.
            coverJson = null;
            UserInfo.getInstance().setUserInfo(JsonUtils.fromJson(jsonResult.getJSONObject("data").getJSONObject("userInfo").toString(), UserInfo.class));
        } else if (what == deleteCommentCode) {
            int newsPosition = Integer.parseInt(args[1]);
            int commentPosition = Integer.parseInt(args[2]);
            // args[1] and args[2] are the list index of the moment and the index of the comment
            // within it.
            moments.get(newsPosition).getCommentInfo().remove(commentPosition);
            momentsAdapter.notifyItemChanged(newsPosition + 1);
        } else if (what == 30) {
            // An empty banner list leaves the banner without pages, but tapping it still opens the
            // background sheet.
            List<OrgPhotoEntity> bannerList = JsonUtils.fromJsonList(jsonResult.getJSONObject("data").getString("list"), OrgPhotoEntity.class);
            if (bannerList.size() > 0) {
                showBanner(bannerList);
            } else {
                headerHolder.banner_head.setOnClickListener(this::onBannerEmptyClick);
            }
        }
    }


    /**
     * Both permissions are requested together before the camera opens.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Opens the capture screen once every permission is granted; refusal does nothing.
     */
    public static class CapturePermissionCallback implements PermissionCallback {
        private final MomentsActivity activity;

        public CapturePermissionCallback(MomentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAllGranted() {
            // The callback keeps a reference to this object so the capture listener can reach the
            // activity through it.
            PictureUtils.openCapture(activity, new MediaCaptureListener(this));
        }

        @Override
        public void onAllRefused() {

        }
    }

    /**
     * Passes one captured image or video to startPostMoments as a one-item list, first storing
     * resultCode as mediaType.
     */
    public static class MediaCaptureListener implements CaptureCallback {
        private final CapturePermissionCallback permissionCallback;

        public MediaCaptureListener(CapturePermissionCallback permissionCallback) {
            this.permissionCallback = permissionCallback;
        }

        @Override
        public void onImageResult(int resultCode, LocalMedia localMedia) {
            permissionCallback.activity.mediaType = resultCode;
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(localMedia);
            permissionCallback.activity.startPostMoments(result);
        }

        @Override
        public void onVideoResult(int resultCode, LocalMedia localMedia) {
            permissionCallback.activity.mediaType = resultCode;
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(localMedia);
            permissionCallback.activity.startPostMoments(result);
        }
    }

    /**
     * Tapping any banner page, or the empty banner, opens the sheet for changing the background.
     */
    private void onBannerItemClick(int position) {
        showBgSheet();
    }

    private void onBannerEmptyClick(View v) {
        showBgSheet();
    }

    /**
     * The sheet is closed before the permission request; capture continues in
     * CapturePermissionCallback.
     */
    private void onTakePhotoClick(View v) {
        mediaBottomSheet.dismiss();
        PermissionHelper2.requestPermissions(this, permissions, new CapturePermissionCallback(this));
    }

    private void onPickMediaClick(View v) {
        // The picker allows all media types.
        PictureUtils.openGallery(this, null, false, SelectMimeType.ofAll());
        mediaBottomSheet.dismiss();
    }

    private void onCancelMediaClick(View v) {
        mediaBottomSheet.dismiss();
    }

    private void onCancelBgClick(View v) {
        bgBottomSheet.dismiss();
    }

    /**
     * The background is chosen in OrgPhotosActivity with the same uuid and mark "5" as the banner
     * request; result 4224 reloads the banner.
     */
    private void onChangeBgClick(View v) {
        startActivityForResult(new Intent(activity, OrgPhotosActivity.class)
                .putExtra("uuid", UserInfo.getInstance().getUuid())
                .putExtra("mark", "5"), 4224);
        bgBottomSheet.dismiss();
    }

    private void onChangeCoverClick(View v) {
        // Request code 8196 is handled in onActivityResult by uploading the first selected item as
        // the cover.
        PictureUtils.takePhoto(this, 8196);
        coverBottomSheet.dismiss();
    }

    private void onCancelCoverClick(View v) {
        coverBottomSheet.dismiss();
    }

    private void onConfirmDeleteComment(int newsPosition, int commentPosition, View v) {
        // The request carries the comment's id, the moment's list index and the comment index;
        // onSuccess2 uses the last two to remove it locally.
        handleMessage2(deleteCommentCode, moments.get(newsPosition).getCommentInfo().get(commentPosition).getId(), String.valueOf(newsPosition), String.valueOf(commentPosition));
        deleteCommentSheet.dismiss();
    }

    private void onCancelDeleteComment(View v) {
        deleteCommentSheet.dismiss();
    }

    @Override
    public void onMomentsAction(int action, int position, int subPosition) {
        if (action == 1) {
            // The list index is passed as args[1] so the like branch of onSuccess2 can find the
            // moment.
            handleMessage2(likeCode, String.valueOf(moments.get(position - 1).getNewsId()), String.valueOf(position - 1));
        } else if (action == 2) {
            startComment(position);
        } else if (action == 3) {
            // If the toolbar is already open, tapping a comment only closes it instead of starting
            // a reply.
            if (ctrlCommentToolbar.getVisibility() == View.VISIBLE) {
                hideCommentToolbar();
            } else {
                replyComment(position, subPosition);
            }
        } else if (action == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", subPosition);
            // subPosition is the tapped image's index; the URL list is passed as Serializable in
            // the bundle.
            bundle.putSerializable("list", (Serializable) moments.get(position - 1).getImgUrlFormat());
            openActivity(PicturePreviewV2Activity.class, bundle);
        } else if (action == 5) {
            confirmDeleteNews(position);
        } else if (action == 6) {
            // Converted to a list index before showCommentMenu is called.
            showCommentMenu(position - 1, subPosition);
        }
    }

    public TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send is enabled only while the trimmed text is not empty, so blank or
            // whitespace-only comments cannot be sent.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        }
    };

    /**
     * The fragment manager and face fragment are created on first use. Each call hides the
     * keyboard, shows the panel container and sets a new listener.
     */
    public final void showEmojiPanel() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }
        hideSoftInput();
        moreGroups.setVisibility(View.VISIBLE);
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onCustomFaceClick(int groupIndex, CustomFace customFace) {
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // The emoji's face key is inserted at the cursor, then the whole text is passed to
                // FaceManager.handlerEmojiText.
                int index = etComment.getSelectionStart();
                Editable editable = etComment.getText();
                editable.insert(index, emoji.getFaceKey());
                String str = editable.toString();
                FaceManager.handlerEmojiText(etComment, str, true);
            }

            @Override
            public void onEmojiDelete() {
                int startIndex = etComment.getSelectionStart();
                Editable editable = etComment.getText();

                // With the cursor at the very start there is nothing to delete.
                if (startIndex <= 0) {
                    return; // 光标在开头时不执行删除操作
                }

                // For text "ab[xy]" with the cursor at 6, char 5 is ']' and the scan back finds
                // '[' at 2. If "[xy]" is a face key, the range 2..6 is deleted and "ab" remains.
                // Otherwise only the ']' is deleted.
                boolean isDeleteSpecialCharacter = false;

                // 假设 Emoji 以 [ 开头并以 ] 结束
                if (editable.charAt(startIndex - 1) == ']') {  // 检查是否以 ] 结束
                    // 查找最近的一个 [，然后向前删除到 [
                    for (int i = startIndex - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            // 找到了 [，检查是否为 Emoji
                            CharSequence emojiSequence = editable.subSequence(i, startIndex);
                            if (FaceManager.isFaceChar(emojiSequence.toString())) {
                                editable.delete(i, startIndex); // 删除 Emoji
                                isDeleteSpecialCharacter = true;  // 已删除特殊字符
                            }
                            // The scan stops at the nearest '[', whether or not the bracketed text
                            // was a face key.
                            break; // 只处理一次删除
                        }
                    }
                }

                // 如果没有删除特殊字符，执行普通的删除操作
                if (!isDeleteSpecialCharacter) {
                    editable.delete(startIndex - 1, startIndex); // 删除一个字符
                }
            }
        });
        // Replaces whatever fragment is in the more_groups container. commitAllowingStateLoss lets
        // the transaction go through even after state has been saved.
        fragmentManager.beginTransaction().replace(R.id.more_groups, faceFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectListMedia = PictureSelector.obtainSelectorList(dataIntent);
                    if (!selectListMedia.isEmpty()) {
                        // The first item's MIME type sets mediaType. A type that is neither image
                        // nor video leaves the previous value unchanged.
                        String mediaType = selectListMedia.get(0).getMimeType();
                        if (PictureMimeType.isHasImage(mediaType)) {
                            // 是图片
                            this.mediaType = 1;
                        } else if (PictureMimeType.isHasVideo(mediaType)) {
                            // 是视频
                            this.mediaType = 2;
                        }
                        startPostMoments(new ArrayList<>(selectListMedia));
                    }
                    break;

                // 4148 is the request code startPostMoments uses, so returning from the post
                // screen reloads the first page.
                case 4148: // 发图文
                case 4195:
                    onRefresh();
                    break;

                case 4224: // 更换背景图
                    // Reloads the banner after a background is chosen in OrgPhotosActivity.
                    handleMessage2(30);
                    break;

                case 8196:
                    // Uploads only the first item taken with request code 8196.
                    uploadCover(PictureSelector.obtainSelectorList(dataIntent).get(0));
                    break;
            }
        }
    }

    public final void startPostMoments(ArrayList<LocalMedia> selectListMedia) {
        // An empty selection starts nothing.
        if (selectListMedia.isEmpty()) return;
        Intent postMomentsIntent = new Intent(MomentsActivity.this, PostMomentsActivity.class);
        postMomentsIntent.putExtra("media_type", this.mediaType);
        postMomentsIntent.putParcelableArrayListExtra("data", selectListMedia);
        startActivityForResult(postMomentsIntent, 4148);
    }

    public final void uploadCover(LocalMedia localMedia) {
        // The local path is resolved first, and the OSS object name is derived from it.
        final String realPath = PictureUtils.getPath(MomentsActivity.this, localMedia);
        // OSS上传开始
        OssService ossService = OssService.INSTANCE;
        String ossFileName = ossService.getFriendUpdateName(realPath);
        ossService.uploadFile(ossFileName,
                realPath,
                new OssService.TransferCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onSuccess(@Nullable String ossImagePath) {
                        // 上传完成，拼接图片地址
                        ContentNode contentNode = new ContentNode();
                        // The stored URL is built from ossHost, the object name and the
                        // "!resizepic" suffix; the path passed to this callback is not used.
                        contentNode.setImgUrl(ApiUrls.ossHost + ossFileName + "!resizepic");
                        try {
                            coverJson = new JSONObject(JsonUtils.toJson(contentNode));
                            // The background update request runs only after coverJson is set,
                            // because that request reads it.
                            handleMessage2(updateBgCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@Nullable String error) {
                        // The error text is shown as a toast and any loading indicator is
                        // dismissed.
                        ToastUtil.toastShortMessage(error);
                        dismissLoading();
                    }
                });
    }
}
