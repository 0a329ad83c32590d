/*
 * Shows one post or article in full. The type-0 detail reply fills dynamicEntity, the header
 * binding renders it above a CommentFragment list, and the bottom bar, the popups and the share
 * flows all act on that same entity. Most server calls go through handleMessage2, which picks an
 * endpoint and its parameters by an integer code, and onSuccess2 parses each reply by the same
 * code. Handlers change dynamicEntity in place, redraw the affected views and post EventBus events
 * so other screens can sync; this activity also subscribes to those events, so some of its own
 * posts come back to it. Any request that reads dynamicEntity may only run after the detail reply
 * has set it.
 */
package com.gartero.chat.activity.friend;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.common.VideoPreviewActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.moments.PostMomentsActivity;
import com.gartero.chat.adapter.GiveLikeAdapter;
import com.gartero.chat.adapter.PublishImageAdapter;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.app.SplashActivity;
import com.gartero.chat.app.partial.BaseRefreshActivity;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.GiveLikeEntity;
import com.gartero.chat.entity.StartLikeEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.CircleEvent;
import com.gartero.chat.entity.event.CommentEvent;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.entity.ilinkDeptChangeEvent;
import com.gartero.chat.event.ApplyChangeEvent;
import com.gartero.chat.fragment.CommentFragment;
import com.gartero.chat.fragment.DynamicFragment;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.pop.PopDynamicAdmin;
import com.gartero.chat.widget.pop.PopDynamicMore;
import com.gartero.chat.widget.pop.PopDynamicReport;
import com.gartero.chat.widget.pop.PopFileShare;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.clinic.ContentNode;

import org.greenrobot.eventbus.Subscribe;

import api.ApiUrls;
import network.HttpClient;
import json.JsonUtils;
import oss.OssService;
import app.main.AdJumper;
import app.main.ShareMessageBuilder;
import app.bannerholder.AdBannerHolder;
import app.databinding.DynamicDetailHeadBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * 动态/文章详情页。
 *
 * <p>应用内通过 {@code newsId} extra 打开；通过 scheme 链接打开时从 {@code newsId} query 参数读取，
 * 此时若 IM 未登录，返回会回到 {@link HomeActivity}。
 */
public class DynamicDetailActivity extends BaseRefreshActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	
	/** 是否已关注当前动态作者。 */
	public boolean isLiked = false;
	
	/** 评论列表，详情头部（{@link #headBinding}）作为它的头部视图。 */
	public CommentFragment commentFragment;

	/**
	 * Friend ids returned by the share-to-friends picker. onActivityResult replaces this list with
	 * the returned extra, and clearSelectedFriends empties it after the batch send, whatever its
	 * outcome.
	 */
	public List<String> selectedFriendIds = new ArrayList<>();
	/**
	 * Group ids from the business-group picker, passed together with selectedGroupNames to
	 * ShareMessageBuilder.sendDynamicShare.
	 */
	public List<String> selectedGroupIds;

	public List<String> selectedGroupNames;
	
	/**
	 * Id of the post being shown, read from the extra or from the link query. The detail request
	 * (0), the star-like request (21), the delete calls and the share record use it directly; most
	 * other requests use dynamicEntity.getNewsId() instead.
	 */
	public String newsId;
	
	/** 当前展示的动态数据，由详情接口填充。 */
	public DynamicEntity dynamicEntity;
	/**
	 * Each popup is built on first use and then reused, so its item callback stays bound for the
	 * life of the activity.
	 */
	public PopFileShare fileSharePop;
	public PopDynamicAdmin adminPop;
	public PopDynamicMore morePop;
	public PopDynamicReport reportPop;
	/**
	 * Uuid of the user whose follow button was tapped in the like list. It is set just before
	 * request code 20 reads it.
	 */
	public String likeUserUuid;
	public PopupWindow sortPopup;
	public PopupWindow detailMorePopup;
	/**
	 * Collect entry inside detailMorePopup. It stays null until that popup is first shown, which
	 * is why the collect reply checks it before updating the text.
	 */
	public TextView tvCollectMenu;
	/** 通过链接打开且 IM 未登录；返回时回到首页。 */
	public boolean isLinkLaunch = false;
	
	/** 评论列表的头部视图。 */
	public View commentHeaderView;
	
	/** 评论草稿（图片路径与文字），评论成功后清空。 */
	public String commentImagePath;
	public String commentText;
	/**
	 * Request codes for the comment dialog, the friend picker and the business-group picker;
	 * onActivityResult tells the results apart by these values.
	 */
	private static final int REQUEST_COMMENT = 0x998;
	private static final int REQUEST_FRIEND_SELECT = 0x1051;
	private static final int REQUEST_BUSINESS_GROUP_SELECT = 0x1052;
	/**
	 * Set from the toComment extra. When the comment list reports a data change, openCommentDialog
	 * reads this flag to decide whether to open the input dialog.
	 */
	public boolean openComment = false;
	
	/** 点赞列表弹窗，分页加载，每页 10 条。 */
	public PopupWindow likePopup;
	/**
	 * Rows of the like popup. The page-1 reply replaces this list, later pages append to it, and
	 * the follow reply (20) updates the row at clickedLikeIndex.
	 */
	public List<GiveLikeEntity> likeList;
	public RecyclerView rvLikes;
	public GiveLikeAdapter likeAdapter;
	public TextView tvLikeCount;
	public TextView tvStarCount;

	public SwipeRefreshLayout refreshLayout;
	/**
	 * Page asked for by request 19. Its reply also uses this value to choose between replacing the
	 * list (1) and appending to it. Load-more increments it before requesting, and pull-to-refresh
	 * resets it to 1.
	 */
	public int pageNo = 1;
	
	/** 点赞列表中点击关注的位置。 */
	public int clickedLikeIndex = 0;
	/**
	 * Inflated in init. Every renderer and many reply handlers write into it, so it must exist
	 * before any of those replies is handled.
	 */
	public DynamicDetailHeadBinding headBinding;

	/** 认证信息延迟显示的订阅。 */
	public io.reactivex.disposables.Disposable loadDisposable;

	@BindView(R.id.iv_more)
	ImageView ivMore;
	@BindView(R.id.tv_collect)
	TextView tvCollect;
	@BindView(R.id.tv_praise)
	TextView tvPraise;
	@BindView(R.id.tv_raply)
	TextView tvRaply;
	@BindView(R.id.tv_share)
	ImageView tvShare;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	
	/**
	 * Inflates the header and points each clickable header view at this activity's onClick, which
	 * forwards to onViewClicked. Header clicks and bottom-bar clicks therefore share one switch.
	 */
	public final View initHeaderView() {
		headBinding = DynamicDetailHeadBinding.inflate(getLayoutInflater());
		
		headBinding.textLabelL.setOnClickListener(this);
		headBinding.buttonAction.setOnClickListener(this);
		headBinding.textLabelB.setOnClickListener(this);
		headBinding.textLabelN.setOnClickListener(this);
		headBinding.imageAvatar.setOnClickListener(this);
		headBinding.imageFour.setOnClickListener(this);
		headBinding.textLabelJ.setOnClickListener(this);
		headBinding.layoutRoot.setOnClickListener(this);
		headBinding.dividerOne.setOnClickListener(this);
		return headBinding.getRoot();
	}
	
	/**
	 * The detail and star-like requests start before the header is inflated. Their replies arrive
	 * through asynchronous callbacks, and headBinding is set later in this same call, before those
	 * callbacks run.
	 */
	public final void init() {
		handleMessage2(0);
		handleMessage2(21);
		commentHeaderView = initHeaderView();
	}
	
	/**
	 * Returning false turns off refresh here; the only pull-to-refresh on this screen is the one
	 * showLikePop wires inside the like popup.
	 */
	@Override
	public boolean isRefreshEnabled() {
		return false;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_dynamic_detail;
	}
	
	/**
	 * 解析启动参数：未登录时跳回 {@link SplashActivity}；应用内打开读 extra，
	 * scheme 打开读 query 参数，得到 {@link #newsId} 后加载详情。
	 */
	public final void parseIntent2() {
		// token 为空时回到开屏页重新登录
		String token = PrefUtils.getString2("API_TOKEN", null);
		if (TextUtils.isEmpty(token)) {
			startActivity(new Intent(this, SplashActivity.class));
			finish();
			return;
		}

		Intent intent = getIntent();
		// An empty scheme means the intent came from inside the app. Any intent with a scheme is
		// treated as an external link.
		if (TextUtils.isEmpty(intent.getScheme())) {
			// 应用内打开：从 extra 读取 newsId
			newsId = getIntent().getStringExtra("newsId");
		} else {
			// scheme 打开：先初始化应用组件，再从链接参数读取 newsId
			BaseApplication.getInstance().initComponents();
			// 1 is V2TIMManager's logged-in status. Any other status marks a link launch, so back
			// navigation goes to HomeActivity. If the check throws, isLinkLaunch stays false.
			try {
				isLinkLaunch = V2TIMManager.getInstance().getLoginStatus() != 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Uri schemeIntent = intent.getData();
			if (schemeIntent != null) {
				newsId = schemeIntent.getQueryParameter("newsId");
			} else {
				ToastUtils.show(this, "系统开小差了，请稍候再试");
				finish();
			}
		}
		init();
	}
	
	/** 顶部广告轮播；列表为空时不显示。 */
	public final void setupBanner(List<AdEntity> advices) {
		// A null or empty ad list leaves the banner with its layout's default visibility.
		if (advices == null || advices.isEmpty()) return;
		headBinding.bannerConvenient.setPages(AdBannerHolder::new, advices);
		headBinding.bannerConvenient.setVisibility(View.VISIBLE);
		headBinding.bannerConvenient.setOnItemClickListener(position -> onAdClick(advices, position));
		// Indicators, manual paging, looping and auto-turning are set up only for two or more ads,
		// so a single ad stays as a still page. Pages turn every 4000 ms and each scroll takes 800
		// ms.
		if (advices.size() > 1) {
			headBinding.bannerConvenient.setPageIndicator(new int[]{R.drawable.indicator_point_nomal, R.drawable.indicator_point_select});
			headBinding.bannerConvenient.setManualPageable(true);
			headBinding.bannerConvenient.setCanLoop(true);
			headBinding.bannerConvenient.setScrollDuration(800);
			headBinding.bannerConvenient.startTurning(4000L);//设置轮播时间
		}
	}
	
	/** 按 {@code what} 组装请求地址与参数并发起请求，成功结果交给 handleResponseString 处理。 */
	@Override
	public void handleMessage2(int what, String... objects) {
		// A fresh parameter map for each request. Each case below sets cachedString to its
		// endpoint and adds its own parameters.
		dataMap = new HashMap<>();

		switch (what) {
			case 0:
				// 动态详情
				cachedString = ApiUrls.cycleNewsListUrl;
				dataMap.put("newsId", newsId);
				break;
			// Every code from here on except 16 and 21 reads dynamicEntity. They may only be
			// issued after the detail reply (code 0) has assigned it.
			case 2:
				// 关注用户
				cachedString = ApiUrls.followUsersUrl;
				dataMap.put("followUuid", dynamicEntity.getUuid());
				break;
			case 3:
				// 查询关注状态
				cachedString = ApiUrls.followUserStatusUrl;
				dataMap.put("followUuid", dynamicEntity.getUuid());
				break;
			case 4:
				// 发表评论
				cachedString = ApiUrls.cycleCommentNewsUrl;
				dataMap.put("newsId", dynamicEntity.getNewsId());
				dataMap.put("comment", objects[0]);
				dataMap.put("touuid", dynamicEntity.getUuid());
				if (!TextUtils.isEmpty(objects[1])) {
					// If building the image entry throws, the user is told and the comment is not
					// posted. The extension is always sent as png.
					try {
						JsonObject img = new JsonObject();
						img.addProperty("ext", "png");
						// The value OssService.pathToUpload returns for the local path goes under
						// imgUrl. The whole object is then sent as a JSON string next to ext.
						img.addProperty("imgUrl", OssService.INSTANCE.pathToUpload(objects[1]));
						dataMap.put("imgUrl", img.toString());
					} catch (Exception e) {
						ToastUtils.show(this, "系统开小差了，请稍候再试");
						return;
					
					}
				}
				break;
			case 5:
				// 点赞
				cachedString = ApiUrls.likeNewsAltUrl;
				dataMap.put("newsId", dynamicEntity.getNewsId());
				break;
			case 6:
				// 关注圈子
				cachedString = ApiUrls.likeCycleUrl;
				dataMap.put("cycleId", dynamicEntity.getCycleId());
				break;
			case 7:
				// 屏蔽作者
				cachedString = ApiUrls.blackAddUrl;
				dataMap.put("touuid", dynamicEntity.getUuid());
				break;
			case 8:
				// 举报
				cachedString = ApiUrls.addTipUrl;
				dataMap.put("newsId", dynamicEntity.getNewsId());
				dataMap.put("content", objects[0]);
				dataMap.put("touuid", dynamicEntity.getUuid());
				dataMap.put("cycleId", dynamicEntity.getCycleId());
				break;
			case 9:
				// 收藏/取消收藏
				cachedString = ApiUrls.healthnoCookieNewsUrl;
				dataMap.put("newsId", dynamicEntity.getNewsId());
				break;

			case 15:
				// 评论数
				cachedString = ApiUrls.healthnoListCommentCountUrl;
				dataMap.put("newsId", dynamicEntity.getNewsId());
				break;
			case 16:
				// 广告列表
				cachedString = ApiUrls.adviceListUrl;
				// The code-16 reply is parsed into AdEntity items and handed to setupBanner.
				dataMap.put("type", 5);
				break;
			case 19:
				// 点赞用户列表（分页）
				cachedString = ApiUrls.healthnoListLikeUsersUrl;
				dataMap.put("newsId", dynamicEntity.getNewsId());
				// page is sent as a string and pageSize as the number 10, so pageNo 3 asks for the
				// third block of 10 likers.
				dataMap.put("page", String.valueOf(pageNo));
				dataMap.put("pageSize", 10);
				break;
			case 20:
				// 点赞列表中关注用户
				cachedString = ApiUrls.followUsersUrl;
				dataMap.put("followUuid", likeUserUuid);
				break;
			case 21:
				// 星医点赞列表
				cachedString = ApiUrls.healthnoListLikeStartUsersUrl;
				// Always page 1 with 3 entries: the header shows at most three star names, plus a
				// total when there are more. It uses newsId rather than dynamicEntity, so it can
				// run before the detail loads.
				dataMap.put("page", 1);
				dataMap.put("pageSize", 3);
				dataMap.put("newsId", newsId);
				break;
			case 22:
				// 阅读记录
				cachedString = ApiUrls.readCycleNewsUrl;
				dataMap.put("newsId", dynamicEntity.getNewsId());
				break;
		}
		
		// onSuccess dismisses the spinner; the error path calls showNetworkError instead.
		showLoading();
		
		HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				LogUtils.log(simpleName, cachedString + "--onError:" + response.body());
				showNetworkError();
				// A failed detail load closes the page, because nothing can be shown without
				// dynamicEntity. Other failures only show the network error.
				if (what == 0) DynamicDetailActivity.this.finish();
			}
			
			@Override
			public void onSuccess(Response<String> response) {
				LogUtils.log(simpleName, cachedString + "--onSuccess:" + response.body());
				
				dismissLoading();
				// Passes the code and the original varargs through, so the reply handler knows
				// which request it answers and with which arguments.
				handleResponseString(what, response.body(), objects);
			}
		});
	}
	
	public final void showCommentFragment(String uuid) {
		// Created only once. Later detail reloads from onRefreshData keep the existing fragment
		// and the same header view.
		if (commentFragment == null) {
			commentFragment = CommentFragment.newInstanceWithLink(1, newsId, uuid);
			commentFragment.setHeaderView(commentHeaderView);
			// openCommentDialog runs on every data change of the list, but it only acts when the
			// page was opened with toComment.
			commentFragment.setDataChangedListener(this::openCommentDialog);
			replaceFragment(R.id.container, commentFragment);
		}
	}

	/** 以 toComment 打开时，评论列表加载后滚到顶部并弹出评论输入框。 */
	private void openCommentDialog() {
		// The real-name check runs first; if it returns false, nothing opens. The saved draft text
		// and image go with the intent, so an unsent comment reappears.
		if (openComment && ChatUiUtils.ensureRealNameAuth(this)) {
			RecyclerView recyclerView = commentFragment.getRecyclerView();
			if (commentFragment.getAdapter() != null && recyclerView != null) {
				recyclerView.smoothScrollToPosition(0);
			}
			startActivityForResult(new Intent(this, CommentDialogActivity.class).putExtra("text", commentText).putExtra("path", commentImagePath), REQUEST_COMMENT);
		}
	}
	
	@Override
	public void initView2(Bundle savedInstanceState) {
		// Registered before any request starts, so the DynamicEvent, CircleEvent and CommentEvent
		// posts made by this screen's own replies reach the subscribers below. onDestroy
		// unregisters it.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		tvTitle.setText("详情");
		Intent intent2 = getIntent();
		// Read before parseIntent2 starts the requests, so openCommentDialog sees the flag when
		// the comment list first loads.
		openComment = intent2.getBooleanExtra("toComment", false);
		
		parseIntent2();
	}
	
	public final void refreshCommentCount() {
		// The same count feeds both the header tab label and the bottom-bar reply counter.
		headBinding.textLabelC.setText("评论(" + dynamicEntity.getCommentCount() + ")");
		tvRaply.setText(String.valueOf(dynamicEntity.getCommentCount()));
	}
	
	public final void refreshLikeState() {
		tvPraise.setText(String.valueOf(dynamicEntity.getLikesCount()));
		// isLikes 1 means the current user has liked the post and selects the filled icon; any
		// other value shows the outline icon.
		if (dynamicEntity.getIsLikes() == 1) {
			tvPraise.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_detail_like_on), null, null, null);
		} else {
			tvPraise.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_detail_like), null, null, null);
		}
	}
	
	public final void refreshCycleLabel() {
		// Type 3 hides the circle label. INVISIBLE rather than GONE keeps its space in the layout.
		if (dynamicEntity.getDynamicOrArticle() == 3) {
			headBinding.linearThree.setVisibility(View.INVISIBLE);
		} else if (dynamicEntity.hasCycle()) {
			headBinding.linearThree.setVisibility(View.VISIBLE);
			// The name is truncated with a limit of 15, then any result longer than 12 characters
			// is split after the 8th. A 14-character name becomes 8 characters, a line break, and
			// the remaining 6.
			String value = StringUtils.truncate(dynamicEntity.getCycleName(), 15);
			if (value != null && value.length() > 12) {
				value = value.substring(0, 8) + "\n" + value.substring(8);
			}
			headBinding.textLabelN.setText(value);
			// 未关注圈子时显示关注按钮
			if (dynamicEntity.getIsLike() != 1 && !ChatUiUtils.isSpecialChatId(dynamicEntity.getLinkId())) {
				headBinding.dividerTwo.setVisibility(View.VISIBLE);
				headBinding.textLabelB.setVisibility(View.VISIBLE);
			} else {
				headBinding.dividerTwo.setVisibility(View.GONE);
				headBinding.textLabelB.setVisibility(View.GONE);
			}
			
		} else {
			headBinding.linearThree.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Returning true consumes the long press, so the card's click listener does not also open the
	 * link.
	 */
	private boolean onLinkLongClick(Map map, View view) {
		Object url = map.get("url");
		if (url == null) {
			ToastUtils.show(getApplicationContext(), "链接错误");
		} else {
			String link = url.toString();
			ChatUiUtils.copyToClipboard(view.getContext(), link);
		}
		return true;
	}

	/**
	 * Shares a web link to the article page through UmengShareHelper, with the post's first image
	 * as cover. Nothing happens until the detail has loaded.
	 */
	public final void shareDynamic(SHARE_MEDIA platform) {
		if (dynamicEntity == null) return;

		// The listener is set again on every share, so the result reaches this activity instance.
		UmengShareHelper.INSTANCE.setListener((success, message) -> {
			onShareFinished(success, message);
		});

		// Default thumbnail, replaced by the first attached image when that image has a non-empty
		// URL.
		String thumb = "https://images.example/imlogo/wx_xdt.png";
		List<ContentNode> imgUrlFormats = dynamicEntity.getImgUrlFormat();
		if (imgUrlFormats != null && !imgUrlFormats.isEmpty() && !TextUtils.isEmpty(imgUrlFormats.get(0).getImgUrl())) {
			thumb = imgUrlFormats.get(0).getImgUrl();
		}
		// The description stays null when the post has no circle name. The title falls back to the
		// fixed slogan when newsInfo is empty.
		String description = null;
		if (!TextUtils.isEmpty(dynamicEntity.getCycleName())) {
			description = "来自 "+dynamicEntity.getCycleName()+" 医友的最新分享，快来围观吧";
		}

		String title = "云帆动态，分享更多精彩";
		if (!TextUtils.isEmpty(dynamicEntity.getNewsInfo())) {
			title = dynamicEntity.getNewsInfo();
		}

		UMImage cover = new UMImage(this, thumb);
		UmengShareHelper.INSTANCE.shareLink(ApiUrls.getArticleDetailUrl(dynamicEntity.getNewsId()), title, description, cover, platform, this);
	}

	/**
	 * Shows the helper's message and records the share, whether or not it succeeded.
	 */
	private void onShareFinished(boolean success, String message) {
		ToastUtils.show(getApplication(), message);
		DynamicFragment.recordNewsShare(this, newsId);
	}

	public final void openFriendSelect() {
		startActivityForResult(new Intent(this, ShareSelectFriendsActivity.class), REQUEST_FRIEND_SELECT);
	}

	public final void openBusinessGroupSelect() {
		startActivityForResult(new Intent(this, ShareToMyBusinessGroupsActivity.class), REQUEST_BUSINESS_GROUP_SELECT);
	}

	/**
	 * Fills the moments composer's share card from the post. dynamicOrArticle 2 is handled as an
	 * article; every other value is handled as a dynamic.
	 */
	public final void openPostMoments() {
		Intent intent = new Intent(this, PostMomentsActivity.class);
		intent.putExtra("newsId", dynamicEntity.getNewsId());

		if (dynamicEntity.getDynamicOrArticle() != 2) {
			intent.putExtra("is_share_dynamic", true);
			// viewType 1 and 4 use the first image as the card icon. viewType 2 uses the video
			// cover and marks the share as video. Other view types send no icon.
			if (dynamicEntity.getViewType() == 4 || dynamicEntity.getViewType() == 1) {
				if (dynamicEntity.getImgUrlFormat() != null && dynamicEntity.getImgUrlFormat().size() > 0) {
					intent.putExtra("link_favicon", dynamicEntity.getImgUrlFormat().get(0).getImgUrl());
				}
			} else if (dynamicEntity.getViewType() == 2) {
				intent.putExtra("link_favicon", dynamicEntity.getImgUrlFormat().get(0).getVideoimgUrl());
				intent.putExtra("is_share_video", true);
			}

			intent.putExtra("link_title", dynamicEntity.getNewsInfo());

			// When the text is empty, the link's own title from shareInfo replaces it, so a bare
			// link share still gets a caption.
			if (TextUtils.isEmpty(dynamicEntity.getNewsInfo()) && dynamicEntity.getImgUrlFormat() != null && dynamicEntity.getImgUrlFormat().size() > 0) {
				HashMap<String, Object> shareInfo = dynamicEntity.getImgUrlFormat().get(0).getShareInfo();
				if (shareInfo != null && shareInfo.containsKey("title")) {
					intent.putExtra("link_title", (String) shareInfo.get("title"));
				}
			}

		} else if (dynamicEntity.getDynamicOrArticle() == 2) {

			// The subtitle prefers mani; otherwise it uses newsInfo converted by
			// StringUtils.toPlainText.
			String subTitle = !TextUtils.isEmpty(dynamicEntity.getMani()) ? dynamicEntity.getMani() : StringUtils.toPlainText(dynamicEntity.getNewsInfo());
			intent.putExtra("link_title", dynamicEntity.getTitle());
			intent.putExtra("link_favicon", dynamicEntity.getBgimg());
			intent.putExtra("link_subtitle", subTitle);
			intent.putExtra("is_share_article", true);
		}

		startActivity(intent);
	}
	
	/** 分享给好友的请求结束后清空已选好友，不区分成功失败。 */
	public final void clearSelectedFriends() {
		// FriendSelectActivity's static selectedContacts is also emptied and set to null, so the
		// next picker session starts with nothing chosen.
		selectedFriendIds.clear();
		if (FriendSelectActivity.selectedContacts != null) {
			FriendSelectActivity.selectedContacts.clear();
			FriendSelectActivity.selectedContacts = null;
		}
	}
	
	/** 删除自己的动态，成功后广播 {@link DynamicEvent} type=5 并关闭页面。 */
	public final void deleteDynamic() {
		// The ids go as a JSON array string: newsId 123 is sent as ["123"].
		JsonArray newsIds = new JsonArray();
		newsIds.add(newsId);
		Map<String, Object> map = new HashMap<>();
		map.put("newsId", newsIds.toString());
		
		showLoading();
		HttpClient.post(this, ApiUrls.deleteMyNewsUrl, map, new HttpClient.Listener() {
			@Override
			public void onFailure(String response) {
				dismissLoading();
				ToastUtil.toastShortMessage(response);
			}
			
			@Override
			public void onSuccess(@NonNull JSONObject json, @NonNull String msg, Map<String, Object> map) throws JSONException {
				dismissLoading();
				
				ToastUtils.show(BaseApplication.getInstance(), "删除成功");
				// DynamicEvent type 5 tells the list screens to drop this post; the page then
				// closes.
				DynamicEvent event = new DynamicEvent(5, dynamicEntity);
				org.greenrobot.eventbus.EventBus.getDefault().post(event);
				finish();
			}
		});
	}
	
	/**
	 * Timer callback. It clears loadDisposable because the timer has already fired, then writes
	 * the auth text with the end icon.
	 */
	private void showAuthTitle(String target, Long along) throws Exception {
		loadDisposable = null;
		ChatUiUtils.setTextWithEndIcon(headBinding.textLabelE, target, this, R.drawable.ic_auth_thin_v, 12);
	}
	
	/** 显示职业认证信息，有认证时延迟 400 毫秒再设置。 */
	public final void loadAuthInfo() {
		// An empty formatted auth string shows the not-certified text at once. Otherwise the text
		// is set 400 ms later on the main thread, and onDestroy disposes the timer if the page
		// closes first.
		String cachedString = StringUtils.formatAuthInfo(dynamicEntity.getAuthinfoFormat());
		if (TextUtils.isEmpty(cachedString)) {
			headBinding.textLabelE.setText("未职业认证");
		} else {
			loadDisposable = Observable.timer(400L, TimeUnit.MILLISECONDS)
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(tick -> showAuthTitle(cachedString, tick));
		}
	}
	
	public final void refreshCollectState() {
		tvCollect.setText(String.valueOf(dynamicEntity.getCookCount()));
		// isCookies 1 means the post is in the user's collection and selects the filled icon.
		if (dynamicEntity.getIsCookies() == 1) {
			tvCollect.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_link_collected), null, null, null);
		} else {
			tvCollect.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_link_collect), null, null, null);
		}
	}
	
	// ---- UI 渲染 ----

	/** 详情数据到达后绑定头部：作者信息、标题正文、图片/视频/链接、圈子标签、点赞收藏与认证信息。 */
	public final void bindDetail() {
		// The avatar path is made absolute with ApiUrls.getFullUrl and cropped to a circle.
		Glide.with(this)
				.load(ApiUrls.getFullUrl(dynamicEntity.getHeadUrl()))
				.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
				.into(headBinding.imageAvatar);
		
		// The badge shows only when pm is between 1 and 10 inclusive; 0 or 11 hide it.
		headBinding.imageSix.setVisibility(dynamicEntity.getPm() >= 1 && dynamicEntity.getPm() <= 10 ? View.VISIBLE : View.GONE);
		// 他人的动态显示关注按钮并查询关注状态
		if (!TextUtils.equals(dynamicEntity.getUuid(), UserInfo.getInstance().getUuid())) {
			headBinding.buttonAction.setVisibility(View.VISIBLE);
			ivMore.setVisibility(View.VISIBLE);
			// Code 3 asks the server whether the user follows the author. Its reply sets isLiked
			// and the button style.
			handleMessage2(3);
		} else {
			headBinding.buttonAction.setVisibility(View.GONE);
			// ivMore also shows on the user's own posts, where onViewClicked turns it into a
			// delete confirmation.
			ivMore.setVisibility(View.VISIBLE);
		}
		
		headBinding.textLabelH.setText(dynamicEntity.getNickName());
		headBinding.textLabelO.setText(dynamicEntity.getReadCount() + "阅读");
		
		//文章详情
		if (TextUtils.isEmpty(dynamicEntity.getTitle())) {
			headBinding.textLabelF.setVisibility(View.GONE);
		} else {
			headBinding.textLabelF.setVisibility(View.VISIBLE);
			headBinding.textLabelF.setText(dynamicEntity.getTitle());
		}
		if (TextUtils.isEmpty(dynamicEntity.getNewsInfo())) {
			headBinding.textLabelD.setVisibility(View.GONE);
		} else {
			headBinding.textLabelD.setVisibility(View.VISIBLE);
			// FaceManager renders emoji codes inside the text instead of showing them raw.
			FaceManager.handlerEmojiText(headBinding.textLabelD, dynamicEntity.getNewsInfo(), false);
		}
		headBinding.textLabelJ.requestFocus();
		
		refreshCommentCount();
		
		headBinding.textLabelM.setText(dynamicEntity.getAddTimeS());
		
		// itemType 15 always renders images and shows textLabelI. Otherwise viewType picks the
		// media block: 1, 2 and 4 render images or a video, 3 renders a link card, and any other
		// value renders nothing.
		if (dynamicEntity.getItemType() == 15) {
			setupImages();
			headBinding.textLabelI.setVisibility(View.VISIBLE);
		} else {
			int viewType = dynamicEntity.getViewType();
			if (viewType == 1 || viewType == 2) {
				setupImages();
			} else if (viewType == 3) {
				setupLinkCard();
			} else if (viewType == 4) {
				setupImages();
			}
		}

		// These refreshes read counts and flags straight from dynamicEntity. The like, collect and
		// circle handlers call them again after changing the entity.
		refreshCycleLabel();
		refreshLikeState();
		loadAuthInfo();
		refreshCollectState();
	}
	
	public final void setupImages() {
		// Number of media entries. Zero or a null list leaves every media view hidden.
		int length = dynamicEntity.getImgUrlFormat() == null ? 0 : dynamicEntity.getImgUrlFormat().size();
		if (length <= 0) return;
		
		if (length == 1) {
			// A single entry is shown large in imageFour. itemType 2 loads the video cover and
			// shows imageFive; any other type loads the picture and hides imageFive.
			if (dynamicEntity.getItemType() == 2) {
				//视频
				ChatUiUtils.loadAdaptiveImage(this, headBinding.imageFour, dynamicEntity.getImgUrlFormat().get(0).getVideoimgUrl(), true);
				headBinding.imageFive.setVisibility(View.VISIBLE);
			} else {
				ChatUiUtils.loadAdaptiveImage(this, headBinding.imageFour, dynamicEntity.getImgUrlFormat().get(0).getImgUrl(), false);
				headBinding.imageFive.setVisibility(View.GONE);
			}
			headBinding.imageFour.setVisibility(View.VISIBLE);
		} else {
			headBinding.recyclerList.setVisibility(View.VISIBLE);
			// Two or more entries go into a grid: 2 entries give 2 columns, 3 or more give 3.
			headBinding.recyclerList.setLayoutManager(new GridLayoutManager(this, length > 2 ? 3 : 2));
			PublishImageAdapter adapter = new PublishImageAdapter(dynamicEntity.getImgUrlFormat(), this, length == 1 ? R.layout.item_selector_video : R.layout.item_selector_img);
			headBinding.recyclerList.setAdapter(adapter);
		}
	}
	
	public final void setupLinkCard() {
		// Each guard returns with the link card left hidden: no media list, an empty list, no
		// shareInfo, or no title.
		if (dynamicEntity.getImgUrlFormat() == null) return;
		if (dynamicEntity.getImgUrlFormat().isEmpty()) return;
		HashMap<String, Object> shareInfo = dynamicEntity.getImgUrlFormat().get(0).getShareInfo();
		if (shareInfo == null) return;
		Object title = shareInfo.get("title");
		if (title == null) return;
		
		headBinding.linkLayout.setVisibility(View.VISIBLE);
		headBinding.linkLayout.setOnClickListener(this);
		headBinding.linkLayout.setOnLongClickListener(v -> onLinkLongClick(shareInfo, v));
		
		// With a resource value, the card shows imageThree and a tag for the resource followed by
		// the title. Without one, it shows the plain title and loads the link thumbnail into
		// imageTwo, using the default link icon as placeholder and on error.
		if (shareInfo.containsKey("resource") && shareInfo.get("resource") != null) {
			headBinding.imageThree.setVisibility(View.VISIBLE);
			headBinding.imageTwo.setVisibility(View.GONE);
			ChatUiUtils.setTagText(this, headBinding.textLabelG, shareInfo.get("resource").toString());
			headBinding.textLabelG.append(title.toString());
		} else {
			headBinding.imageThree.setVisibility(View.GONE);
			headBinding.imageTwo.setVisibility(View.VISIBLE);
			headBinding.textLabelG.setText(title.toString());
			
			Object imgUrl = shareInfo.get("imgUrl");
			if (imgUrl != null)
				Glide.with(this)
						.load(ApiUrls.getFullUrl(imgUrl.toString()))
						.placeholder(R.drawable.ic_moments_link)
						.error(R.drawable.ic_moments_link)
						.into(headBinding.imageTwo);
		}
	}

	private void onAdClick(List<AdEntity> ads, int position) {
		// position indexes the same list that was given to the banner.
		AdJumper.openAd(this, ads.get(position));
	}

	// ---- 交互入口 ----

	private void onSortChanged(RadioGroup group, int checkedId) {
		// "Hot" maps to order 2 and "time" to order 1 in CommentFragment.setOrderBy. The popup
		// closes after any change.
		switch (checkedId) {
			case R.id.rb_hot:
				headBinding.textLabelL.setText("按热度");
				commentFragment.setOrderBy(2);
				break;
			case R.id.rb_time:
				headBinding.textLabelL.setText("按时间");
				commentFragment.setOrderBy(1);
				break;
		}
		sortPopup.dismiss();
	}

	/**
	 * tv_report_item blocks the author through code 7, whose reply closes the page. The popup is
	 * dismissed only when the real-name check passes.
	 */
	private void onDetailMoreBlockClick(View v) {
		if (ChatUiUtils.ensureRealNameAuth(this)) {
			detailMorePopup.dismiss();
			handleMessage2(7);
		}
	}

	private void onDetailMoreReportClick(View v) {
		if (ChatUiUtils.ensureRealNameAuth(this)) {
			showReportPop();
			detailMorePopup.dismiss();
		}
	}

	private void onCollectMenuClick(View v) {
		handleMessage2(9);
	}

	/**
	 * PopDynamicMore callback: 0 is not-interested, 1 blocks the author directly, 2 opens the
	 * report popup.
	 */
	private void onMoreItemSelected(int type, Object o, String[] strings) {
		switch (type) {
			case 0: // 不感兴趣
				requestNotInterested();
				break;
			case 1: // 屏蔽作者
				requestBlockUser();
				break;
			case 2: // 举报
				showReportPop();
				break;
		}
	}

	/**
	 * Report reasons are sent as fixed text through code 8. Type 10 goes back to the more menu
	 * instead of reporting.
	 */
	private void onReportItemSelected(int type, Object o, String[] strings) {
		switch (type) {
			case 1:
				handleMessage2(8, "垃圾内容广告");
				break;
			case 2:
				handleMessage2(8, "低俗");
				break;
			case 0:
				handleMessage2(8, "动态不属于所在圈子");
				break;
			case 10: // 返回更多菜单
				showMorePop();
				break;
		}
	}
	
	/**
	 * Types 0 to 2 share inside the app: to friends, to business groups, or to moments. Types 10
	 * to 12 share externally through the SHARE_MEDIA targets WEIXIN, WEIXIN_CIRCLE and QQ.
	 */
	private void onFileShareItemSelected(int type, Object o, String[] strings) {
		switch (type) {
			case 0:
				openFriendSelect();
				break;
			case 1:
				openBusinessGroupSelect();
				break;
			case 2:
				openPostMoments();
				break;
			case 10:
				shareDynamic(SHARE_MEDIA.WEIXIN);
				break;
			case 11:
				shareDynamic(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case 12:
				shareDynamic(SHARE_MEDIA.QQ);
				break;
		}
	}

	private void onAdminMenuItem(int type, Object o, String[] strings) {
		if (type == 0) { // 删除
			requestDeleteDynamic();
		} else if (type == 1) { // 隐藏
			requestAdminHide();
		}
	}

	/** 管理员删除动态，成功后广播 {@link DynamicEvent} type=5 并关闭页面。 */
	public final void requestDeleteDynamic() {
		// Unlike deleteDynamic, this sends newsId as a bare value rather than a JSON array string.
		ArrayMap<String, Object> map = new ArrayMap<>();
		map.put("newsId", newsId);
		showLoading();
		HttpClient.post(this, ApiUrls.deleteMyNewsUrl, map, new HttpClient.Listener() {
			@Override
			public void onFailure(String response) {
				dismissLoading();
				ToastUtil.toastShortMessage(response);
			}

			@Override
			public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject json, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) {
				dismissLoading();
				ToastUtils.show(getApplicationContext(), "删除成功");
				DynamicEvent event = new DynamicEvent(5, dynamicEntity);
				org.greenrobot.eventbus.EventBus.getDefault().post(event);
				finish();
			}
		});
	}

	/** 屏蔽发布动态的用户。 */
	public final void requestBlockUser() {
		// Posts DynamicEvent type 6 but keeps the page open, whereas the code-7 block reply also
		// finishes the activity.
		ArrayMap<String, Object> map = new ArrayMap<>();
		map.put("touuid", dynamicEntity.getUuid());
		showLoading();
		HttpClient.post(this, ApiUrls.blackAddUrl, map, new HttpClient.Listener() {
			@Override
			public void onFailure(String response) {
				dismissLoading();
				ToastUtil.toastShortMessage(response);
			}

			@Override
			public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject json, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) {
				dismissLoading();
				ToastUtils.show(getApplicationContext(), msg);
				DynamicEvent event = new DynamicEvent(6, dynamicEntity);
				org.greenrobot.eventbus.EventBus.getDefault().post(event);
			}
		});
	}

	/** 标记对该动态不感兴趣，成功后关闭页面。 */
	public final void requestNotInterested() {
		// Sends both the post id and the author uuid. On success it posts the same type-5 removal
		// event as delete.
		ArrayMap<String, Object> map = new ArrayMap<>();
		map.put("newsId", newsId);
		map.put("uuid", dynamicEntity.getUuid());
		showLoading();
		HttpClient.post(this, ApiUrls.lostInterestNewsUrl, map, new HttpClient.Listener() {
			@Override
			public void onFailure(String response) {
				dismissLoading();
				ToastUtil.toastShortMessage(response);
			}

			@Override
			public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject json, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) {
				dismissLoading();
				ToastUtils.show(getApplicationContext(), msg);
				DynamicEvent event = new DynamicEvent(5, dynamicEntity);
				org.greenrobot.eventbus.EventBus.getDefault().post(event);
				finish();
			}
		});
	}
	
	/**
	 * Admin hide: sends the post and author to limitShowUrl. On success it posts the type-5
	 * removal event and closes the page.
	 */
	public final void requestAdminHide() {
		ArrayMap<String, Object> map = new ArrayMap<>();
		map.put("newsId", dynamicEntity.getNewsId());
		map.put("uuid", dynamicEntity.getUuid());
		showLoading();
		HttpClient.post(this, ApiUrls.limitShowUrl, map, new HttpClient.Listener() {
			@Override
			public void onFailure(String response) {
				dismissLoading();
				ToastUtil.toastShortMessage(response);
			}

			@Override
			public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject json, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) {
				dismissLoading();
				ToastUtils.show(getApplicationContext(), msg);
				DynamicEvent event = new DynamicEvent(5, dynamicEntity);
				org.greenrobot.eventbus.EventBus.getDefault().post(event);
				finish();
			}
		});
	}

	/**
	 * Header views also reach this method through onClick, so the switch handles header ids as
	 * well as the bottom-bar ids listed here.
	 */
	@OnClick({R.id.tv_back, R.id.tv_to_reply, R.id.tv_raply, R.id.tv_praise, R.id.tv_share, R.id.iv_more, R.id.tv_collect})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.iv_avatar:
			case R.id.v_author_info:
				startActivity(new Intent(this, FriendCircleV2Activity.class).putExtra("uuid", dynamicEntity.getUuid()));
				break;
			case R.id.tv_back:
				// For a link launch, HomeActivity is started first, so closing the post lands the
				// user inside the app.
				if (isLinkLaunch) {
					//默认打开首页
					startActivity(new Intent(this, HomeActivity.class).putExtra("isLinkLaunch", true));
				}
				finish();
				break;
			case R.id.iv_more: // 更多
				// Own post: confirm, then delete. Someone else's post: real-name check, then the
				// admin menu when BaseApplication reports logged in, otherwise the regular more
				// menu.
				if (TextUtils.equals(dynamicEntity.getUuid(), UserInfo.getInstance().getUuid())) {
					ChatUiUtils.showDeleteCommentDialog(this, new DialogOptCallback() {
						@Override
						public void onNegtiveAction() {
						}

						@Override
						public void onPositiveAction() {
							deleteDynamic();
						}
					});
				} else if (ChatUiUtils.ensureRealNameAuth(this)) {
					if (BaseApplication.getInstance().isLoggedIn())
						showAdminMenu();
					else
						showMorePop();
				}
				break;
			case R.id.iv_one_img:
				// Nothing happens while the detail has not loaded or has no media list.
				if (dynamicEntity == null || dynamicEntity.getImgUrlFormat() == null) return;
				// itemType 2 opens the video player with autoplay. Any other type opens the
				// picture viewer at index 0 with the whole media list.
				if (dynamicEntity.getItemType() == 2) {
					String videoUrl = dynamicEntity.getImgUrlFormat().get(0).getVideoimgUrl();
					
					Intent intent = new Intent(this, VideoPreviewActivity.class);
					intent.putExtra("url", ApiUrls.getFullUrl(videoUrl));
					intent.putExtra("autoPlay", true);
					intent.putExtra("thumbUrl", ApiUrls.getFullUrl(videoUrl));
					startActivity(intent);
				} else {
					startActivity(new Intent(this, PicturePreviewV2Activity.class).putExtra("position", 0).putExtra("list", (Serializable) dynamicEntity.getImgUrlFormat()));
				}
				break;
			case R.id.tv_parise_msg:
			case R.id.layout:
				showLikePop();
				break;
			case R.id.ll_link:
				// Title and url must both be present to open the built-in web view. If either is
				// missing, the generic error toast shows instead.
				Map<String, Object> link = dynamicEntity.getImgUrlFormat().get(0).getShareInfo();
				Object title = link.get("title");
				Object url = link.get("url");
				if (url == null || title == null) {
					ToastUtils.show(this, "系统开小差了，请稍候再试");
				} else {
					startActivity(new Intent(this, MyWebViewActivity.class).putExtra("title", title.toString()).putExtra("url", url.toString()));
				}
				break;
			case R.id.tv_really:
				// Code 2 follows the author. Its reply shares the status branch in onSuccess2 and
				// also shows a toast.
				handleMessage2(2);
				break;
			case R.id.tv_cicle_attent:
				if (ChatUiUtils.ensureRealNameAuth(this)) {
					// Circle follow needs real-name auth. Its reply posts the CircleEvent that
					// hides the follow button.
					handleMessage2(6);
				}
				break;
			case R.id.tv_collect:
				handleMessage2(9);
				break;
			case R.id.tv_praise: // 点赞
				handleMessage2(5);
				break;
			case R.id.tv_raply:
				commentFragment.scrollToTop();
				break;
			case R.id.tv_share: // 分享
				showSharePop();
				break;
			case R.id.text_l: // 评论排序
				showSortPop();
				break;
			case R.id.tv_to_reply:
				if (ChatUiUtils.ensureRealNameAuth(this)) {
					// Opens the comment dialog with the saved draft. The dialog's result is
					// handled in onActivityResult under REQUEST_COMMENT.
					startActivityForResult(new Intent(this, CommentDialogActivity.class).putExtra("text", commentText).putExtra("path", commentImagePath), REQUEST_COMMENT);
				}
				break;
			case R.id.tv_circle_name: // 圈子详情
				Intent to = new Intent(this, CircleDetailActivity.class);
				to.putExtra("cycleId", dynamicEntity.getCycleId());
				startActivity(to);
				break;
			default:
				break;
		}
	}

	// 更新关注按钮样式
	public final void updateFollowButton() {
		ChatUiUtils.setFollowButton(this, headBinding.buttonAction, !isLiked);
	}
	
	public final void showAdminMenu() {
		if (adminPop == null) {
			adminPop = new PopDynamicAdmin(this, this::onAdminMenuItem);
		}
		adminPop.show();
	}
	
	/** 弹出评论排序菜单（按热度 / 按时间）。 */
	public final void showSortPop() {
		// Built once. The RadioGroup keeps its listener and checked item across later openings.
		if (sortPopup == null) {
			View content = getLayoutInflater().inflate(R.layout.pop_dynamic_sort, null, false);
			sortPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			
			RadioGroup rg = content.findViewById(R.id.rg);
			rg.setOnCheckedChangeListener(this::onSortChanged);
		}
		sortPopup.showAsDropDown(headBinding.textLabelL, 0, 0);
	}
	
	public final void showDetailMorePop() {
		if (detailMorePopup == null) {
			View content = getLayoutInflater().inflate(R.layout.pop_dynamic_detail_more, null, false);
			detailMorePopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			
			content.findViewById(R.id.tv_report_item).setOnClickListener(this::onDetailMoreBlockClick);
			content.findViewById(R.id.tv_report_none).setOnClickListener(this::onDetailMoreReportClick);
			tvCollectMenu = content.findViewById(R.id.tv_three);
			tvCollectMenu.setOnClickListener(this::onCollectMenuClick);
			// The menu text is set only when the popup is created. After that, the collect reply
			// (code 9) keeps it in sync through tvCollectMenu.
			tvCollectMenu.setText(dynamicEntity.getIsCookies() == 1 ? "取消收藏" : "收藏");
		}
		detailMorePopup.showAsDropDown(ivMore, 0, 0);
	}
	
	/** 显示举报弹窗，提交走 handleMessage2(8)。 */
	public final void showReportPop() {
		if (reportPop == null) {
			reportPop = new PopDynamicReport(this, this::onReportItemSelected);
			reportPop.setBackShow();
		}
		reportPop.show();
	}
	
	public final void showSharePop() {
		if (fileSharePop == null) {
			fileSharePop = new PopFileShare(this, this::onFileShareItemSelected);
		}
		fileSharePop.show();
	}
	
	public final void showMorePop() {
		if (morePop == null) {
			morePop = new PopDynamicMore(this, this::onMoreItemSelected);
			morePop.disableNotIntereste();
		}
		
		morePop.show();
	}

	/**
	 * 点赞用户弹窗。
	 *
	 * <p>列表分页加载（handleMessage2(19)），上拉加载下一页，下拉刷新回到第一页；
	 * 点击关注按钮走 handleMessage2(20)，点击用户进入其动态主页。
	 */
	public final void showLikePop() {
		// The first opening builds the popup and loads page pageNo. Later openings only show it
		// again with the rows it already holds.
		if (likePopup == null) {
			likePopup = new PopupWindow(this);
			View view = getLayoutInflater().inflate(R.layout.item_popupwindow_like, null, false);
			likePopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			likePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			// A transparent background together with outside-touchable lets a tap outside the
			// popup dismiss it.
			likePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
			likePopup.setFocusable(true);
			likePopup.setOutsideTouchable(true);
			likePopup.setContentView(view);
			
			rvLikes = view.findViewById(R.id.recycler);
			tvLikeCount = view.findViewById(R.id.tx_like_count);
			tvStarCount = view.findViewById(R.id.tx_star_count);
			
			refreshLayout = view.findViewById(R.id.refresh_layout);
			refreshLayout.setColorSchemeResources(R.color.colorAccent);
			refreshLayout.setOnRefreshListener(this);
			
			ImageView clear = view.findViewById(R.id.clear);
			clear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					likePopup.dismiss();
				}
			});
			
			LinearLayoutManager manager = new LinearLayoutManager(this);
			rvLikes.setLayoutManager(manager);
			likeAdapter = new GiveLikeAdapter(null);
			likeAdapter.getLoadMoreModule().setEnableLoadMore(true);
			rvLikes.setAdapter(likeAdapter);
			likeAdapter.addChildClickViewIds(R.id.tv_really);
			likeAdapter.addChildClickViewIds(R.id.linearlayout);
			likeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
				@Override
				public void onItemChildClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
					// A follow tap stores the row index and its uuid before sending code 20. The
					// reply carries only the new state, so it needs clickedLikeIndex to know which
					// row to update.
					if (view.getId() == R.id.tv_really) {
						clickedLikeIndex = position;
						likeUserUuid = likeList.get(position).getUuid();
						handleMessage2(20);
					} else if (view.getId() == R.id.linearlayout) {
						startActivity(new Intent(DynamicDetailActivity.this, FriendCircleV2Activity.class).putExtra("uuid", likeList.get(position).getUuid()));
					}
				}
			});
			handleMessage2(19);
			
			likeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					// The page number moves forward before the request, so the reply sees pageNo
					// above 1 and appends.
					pageNo++;
					handleMessage2(19);
				}
			});
			likePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
			
			RelativeLayout picpopwindow = view.findViewById(R.id.picpopwindow);
			picpopwindow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					likePopup.dismiss();
					// A tap on the dim area closes the popup and restores full window alpha.
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
		}
		
		likePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads from page 1, so the reply replaces the list instead of
		// appending.
		pageNo = 1;
		handleMessage2(19);
	}
	
	public final View createEmptyView() {
		// Inflated against the list's parent for layout params but not attached. The adapter shows
		// it when page 1 comes back empty.
		View view = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvLikes.getParent(), false);
		TextView errorMsg = view.findViewById(R.id.errorMessage);
		return view;
	}
	
	@Override
	public void onErrorCode(int type, int errorCode) {
		// Error code 0 closes the page; other codes leave it open.
		if (errorCode == 0) finish();
	}

	/** 按请求类型（见 {@link #handleMessage2(int, String...)}）处理接口返回。 */
	@Override
	public void onSuccess2(int type, JSONObject json, String msg, String... objects) throws JSONException {
		// Detail reply: the first item of data.newsList becomes dynamicEntity. An empty array
		// closes the page with the generic error.
		if (type == 0) {
			org.greenrobot.eventbus.EventBus.getDefault().post(new ilinkDeptChangeEvent(0));
			JSONObject data = json.getJSONObject("data");
			String ssss = data.getString("newsList");
			List<DynamicEntity> cycleEntities = JsonUtils.fromJsonList(ssss, DynamicEntity.class);
			if (cycleEntities.isEmpty()) {
				ToastUtils.show(this, "系统开小差了，请稍候再试");
				finish();
				return;
			} else {
				dynamicEntity = cycleEntities.get(0);
			}
			// The follow-up requests start only now, because codes 22 and 15 read dynamicEntity.
			// bindDetail also fires code 3 for other users' posts.
			handleMessage2(22);
			bindDetail();
			handleMessage2(15);
			handleMessage2(16);
			// 显示评论 Fragment
			showCommentFragment(dynamicEntity.getUuid());
		} else if (type == 2 || type == 3) {
			// Code 2 (follow) and code 3 (status query) share this branch. Both read data.isLike,
			// but only code 2 shows a toast.
			JSONObject jsonObject = json.getJSONObject("data");
			if (jsonObject.getInt("isLike") == 1) {
				isLiked = true;
			} else {
				isLiked = false;
			}
			updateFollowButton();
			if (isLiked) {
				dynamicEntity.setIsLike(1);
			} else {
				dynamicEntity.setIsLike(0);
			}
			if (type == 2) ChatUiUtils.showFollowToast(this, dynamicEntity.getIsLike());
			org.greenrobot.eventbus.EventBus.getDefault().post(new ApplyChangeEvent());
			// This activity also receives its own type-9 event in onDynamic, which applies the
			// same state again.
			org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicEvent(9, dynamicEntity));
		} else if (type == 4) {
			// The draft is cleared only after the server accepts the comment. The CommentEvent
			// type 1 posted here also reaches onComment, which raises the shown count by one.
			ToastUtil.toastShortMessage("评论成功");
			commentFragment.refresh(); // 刷新评论列表
			commentImagePath = null;
			commentText = null;
			CommentEvent commentEvent = new CommentEvent(dynamicEntity.getNewsId(), 1);
			org.greenrobot.eventbus.EventBus.getDefault().post(commentEvent);
		} else if (type == 5) {
			// Toggle example: isLikes 0 with 7 likes becomes isLikes 1 with 8. A second successful
			// tap returns to 0 and 7.
			if (dynamicEntity.getIsLikes() == 1) {
				dynamicEntity.setIsLikes(0);
				dynamicEntity.setLikesCount(dynamicEntity.getLikesCount() - 1);
			} else {
				dynamicEntity.setIsLikes(1);
				dynamicEntity.setLikesCount(dynamicEntity.getLikesCount() + 1);
			}
			refreshLikeState();
			org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicEvent(1, dynamicEntity));
		} else if (type == 6) {
			ToastUtil.toastShortMessage("关注成功");
			
			// This CircleEvent type 2 with in=1 reaches onDynamicChange, which marks the circle
			// followed and hides the follow button through refreshCycleLabel.
			CircleEntity entity = new CircleEntity();
			entity.setCycleId(dynamicEntity.getCycleId());
			entity.setIn(1);
			org.greenrobot.eventbus.EventBus.getDefault().post(new CircleEvent(2, entity));
		} else if (type == 7) {
			ToastUtil.toastShortMessage(msg);
			DynamicEvent event = new DynamicEvent(6, dynamicEntity);
			org.greenrobot.eventbus.EventBus.getDefault().post(event);
			finish();
		} else if (type == 8) {
			ToastUtil.toastShortMessage(msg);
			DynamicEvent event = new DynamicEvent(5, dynamicEntity);
			org.greenrobot.eventbus.EventBus.getDefault().post(event);
			finish();
		} else if (type == 9) {
			// The toast text is chosen from the state before the toggle: isCookies 1 means this
			// reply just removed the post from the collection.
			ToastUtil.toastShortMessage(dynamicEntity.getIsCookies() == 1 ? "已取消收藏" : "收藏成功");
			if (dynamicEntity.getIsCookies() == 1) {
				dynamicEntity.setIsCookies(0);
				dynamicEntity.setCookCount(dynamicEntity.getCookCount() - 1);
			} else {
				dynamicEntity.setIsCookies(1);
				dynamicEntity.setCookCount(dynamicEntity.getCookCount() + 1);
			}
			if (tvCollectMenu != null) tvCollectMenu.setText(dynamicEntity.getIsCookies() == 1 ? "取消收藏" : "收藏");
			refreshCollectState();
			DynamicEvent event = new DynamicEvent(4, dynamicEntity);
			org.greenrobot.eventbus.EventBus.getDefault().post(event);
		} else if (type == 15) {
			try {
				// Any parse failure is ignored, and the count keeps its previous value.
				int count = json.getInt("data");
				dynamicEntity.setCommentCount(count);
				refreshCommentCount();
			} catch (Exception ignored) {
			}
		} else if (type == 16) {
			JSONObject data = json.getJSONObject("data");
			JSONArray array = data.getJSONArray("list");
			List<AdEntity> advices = JsonUtils.fromJsonList(array.toString(), AdEntity.class);
			setupBanner(advices);
		} else if (type == 19) {
			JSONObject data = json.getJSONObject("data");
			JSONArray jsonArray = data.getJSONArray("list");
			List<GiveLikeEntity> list = JsonUtils.fromJsonList(jsonArray.toString(), GiveLikeEntity.class);
			// A non-empty page: page 1 replaces the list and the adapter data, later pages append,
			// and load-more is re-armed. An empty page ends load-more; on page 1 it also clears
			// the rows and shows the empty view.
			if (list != null && list.size() > 0) {
				refreshLayout.setRefreshing(false);
				if (pageNo == 1) {
					likeList = list;
					likeAdapter.setNewData(list);
				} else {
					likeList.addAll(list);
					likeAdapter.setList(likeList);
				}
				likeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
				likeAdapter.getLoadMoreModule().setEnableLoadMore(true);
				likeAdapter.getLoadMoreModule().loadMoreComplete();
			} else {
				if (pageNo == 1) {
					refreshLayout.setRefreshing(false);
					likeAdapter.setNewData(null);
					likeAdapter.setEmptyView(createEmptyView());
				}
				likeAdapter.getLoadMoreModule().loadMoreEnd();
			}
			// The count object must be present; if it is missing, JSONException leaves this method
			// before the header counts are set.
			JSONObject jsonObject = json.getJSONObject("count");
			String starCount = jsonObject.getString("starCount");
			String likeCount = jsonObject.getString("likeCount");
			
			// Each count is written only when non-empty; otherwise the previous text stays.
			if (!TextUtils.isEmpty(starCount))
				tvStarCount.setText(" " + starCount + " ");
			if (!TextUtils.isEmpty(likeCount))
				tvLikeCount.setText("总获赞" + likeCount + "，其中");
		} else if (type == 20) {
			JSONObject jsonObject = json.getJSONObject("data");
			// Writes the tapped user's new follow state into that row as "1" or "0" and redraws
			// the list.
			if (jsonObject.getInt("isLike") == 1) {
				isLiked = true;
			} else {
				isLiked = false;
			}
			if (isLiked) {
				likeList.get(clickedLikeIndex).setUserCycleLike("1");
				likeAdapter.notifyDataSetChanged();
			} else {
				likeList.get(clickedLikeIndex).setUserCycleLike("0");
				likeAdapter.notifyDataSetChanged();
			}
			ChatUiUtils.showFollowToast(this, json.getJSONObject("data").getInt("isLike"));
		} else if (type == 21) {
			String totalNum = json.getJSONObject("data").getString("totalNum");
			List<StartLikeEntity> list = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(), StartLikeEntity.class);
			if (list != null && list.size() > 0) {
				headBinding.layoutRoot.setVisibility(View.VISIBLE);
				// Caps the list at three names. Each name is followed by the separator, and the
				// last separator is cut off. For two names with totalNum 5, the text is prefix,
				// first name, separator, second name, then the count suffix, added because 5 is
				// above 3.
				if (list.size() > 3) {
					list = list.subList(0, 3);
				}
				String nickName = "星医点赞：";
				for (StartLikeEntity startLikeEntity : list) {
					nickName += startLikeEntity.getNickName() + "、";
				}
				nickName = nickName.substring(0, nickName.length() - 1);
				
				// totalNum is parsed as an int, so a non-numeric value throws
				// NumberFormatException.
				if (Integer.parseInt(totalNum) > 3) {
					nickName += "等" + totalNum + "位";
				}
				headBinding.textLabelA.setText(nickName);
			} else {
				headBinding.layoutRoot.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, leaving drafts and selections as they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_COMMENT) {
				if (data != null) {
					// The draft is stored whatever type comes back, so a dialog closed without
					// sending keeps its text for next time. Only type 1 posts it, through code 4.
					int type = data.getIntExtra("type", 0);
					commentImagePath = data.getStringExtra("path");
					commentText = data.getStringExtra("text");
					if (type == 1) {
						handleMessage2(4, commentText, commentImagePath);
					}
				}
			} else if (requestCode == REQUEST_FRIEND_SELECT) {
				if (data == null) return;
				selectedFriendIds.clear();
				// The friend list is replaced by the picker's array, and uploadShareFriends then
				// sends the post to those friends.
				selectedFriendIds = data.getStringArrayListExtra("data");
				try {
					uploadShareFriends();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (requestCode == REQUEST_BUSINESS_GROUP_SELECT) {
				if (data == null) return;
				selectedGroupIds = data.getStringArrayListExtra("data");
				selectedGroupNames = data.getStringArrayListExtra("names");
				// The group ids and names go straight to ShareMessageBuilder together with the
				// loaded post.
				ShareMessageBuilder.sendDynamicShare(selectedGroupIds, selectedGroupNames, dynamicEntity);
			}
		}
	}
	
	public final void uploadShareFriends() throws JSONException {
		showLoading();
		// The body is built by ShareMessageBuilder from the selected ids and the post. The
		// selection is cleared whether the send succeeds or fails.
		Map<String, Object> postMap = ShareMessageBuilder.buildDynamicShare(selectedFriendIds, dynamicEntity);
		HttpClient.post(this, ApiUrls.batchSendMsgUrl, postMap, new HttpClient.Listener() {
			@Override
			public void onFailure(String response) {
				dismissLoading();
				clearSelectedFriends();
			}
			
			@Override
			public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject json, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) {
				dismissLoading();
				clearSelectedFriends();
			}
		});
	}

	/** 通过链接打开且 IM 未登录时，返回回到首页。 */
	@Override
	public void onBackPressed() {
		// A link launch goes to HomeActivity instead of leaving the app.
		if (isLinkLaunch) {
			startActivity(new Intent(this, HomeActivity.class).putExtra("isLinkLaunch", true));
			finish();
		} else {
			super.onBackPressed();
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDynamic(DynamicEvent event) {
		// Only follow events (type 9) for this post's author are applied; events about other
		// authors are ignored.
		if (event.getType() == 9) {
			if (TextUtils.equals(dynamicEntity.getUuid(), event.getEntity().getUuid())) {
				if (event.getEntity().getIsLike() == 1) {
					isLiked = true;
				} else {
					isLiked = false;
				}
				updateFollowButton();
				
				if (isLiked) {
					dynamicEntity.setIsLike(1);
				} else {
					dynamicEntity.setIsLike(0);
				}
			}
		}
	}
	
	//圈子关注状态变化通知
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDynamicChange(CircleEvent event) {
		// Only circle-follow events (type 2) for this post's circle change the label.
		if (event.getType() == 2) {
			if (TextUtils.equals(dynamicEntity.getCycleId(), event.getEntity().getCycleId())) {
				dynamicEntity.setIsLike(event.getEntity().isIn());
				refreshCycleLabel();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		onViewClicked(v);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onComment(CommentEvent event) {
		// Comment events can arrive before the detail loads; they are dropped then.
		if (dynamicEntity == null) return;
		if (TextUtils.equals(dynamicEntity.getNewsId(), event.getNewsId())) {
			int count = dynamicEntity.getCommentCount();
			// Type 0 removes one comment without going below zero; any other type adds one. With 3
			// comments, type 0 gives 2 and type 1 gives 4. The new count goes out as DynamicEvent
			// type 8.
			if (event.getType() == 0) {
				if (count > 0) count--;
			} else {
				count++;
			}
			dynamicEntity.setCommentCount(count);
			refreshCommentCount();
			DynamicEvent event2 = new DynamicEvent(8, dynamicEntity);
			org.greenrobot.eventbus.EventBus.getDefault().post(event2);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		// Stops a pending auth-text timer, so it cannot write into the header after the page is
		// gone.
		if (loadDisposable != null) loadDisposable.dispose();
	}
	
	@Override
	public void onRefreshData() {
		// Reloads the detail and star likes and refreshes the comments. The comment fragment is
		// reused, because showCommentFragment creates it only once.
		handleMessage2(0);
		handleMessage2(21);
		if (commentFragment != null) {
			commentFragment.refresh();
		}
	}
}
