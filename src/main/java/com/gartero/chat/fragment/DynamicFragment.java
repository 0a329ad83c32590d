/*
 * Shows a paged list of posts and articles, with ad rows spliced in at positions the server gives.
 * The integer type from the fragment arguments picks the endpoint, the request filters, the
 * adapter flags and whether ads load. initView reads the arguments, builds the adapter and a
 * PagingHelper, and registers with EventBus; the pager then calls buildUrl for each request and
 * parseList for each page. Row and child clicks store clickedPosition, which the action methods
 * read when they start and several read again in their async success handlers. Local changes go
 * out as DynamicEvents, and onDynamicChange applies such events to matching rows by news id or
 * user uuid. suppressEvent lets this fragment skip one event it posted itself.
 */
package com.gartero.chat.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.guide.GuideSummaryActivity;
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity;
import com.gartero.chat.activity.moments.PostMomentsActivity;
import com.gartero.chat.adapter.DynamicAdapter2;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.partial.BaseRefreshFragment;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.CircleEvent;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.event.ApplyChangeEvent;
import com.gartero.chat.event.GuideReadEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.widget.pop.PopDynamicAdmin;
import com.gartero.chat.widget.pop.PopDynamicMore;
import com.gartero.chat.widget.pop.PopDynamicReport;
import com.gartero.chat.widget.pop.PopFileShare;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import api.ApiUrls;

import app.clinic.ContentNode;
import app.main.AdJumper;
import app.main.AppJumpHelper;
import app.main.ShareMessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import json.JsonUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the pager's data source, so all list loading flows through buildUrl and parseList below.
 */
public class DynamicFragment extends BaseRefreshFragment implements PagingHelper.LoadMoreDataSource {
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    /**
     * Read from the arguments in initView and changeable later through setType; it selects the
     * endpoint in buildUrl, the adapter flags in setupRecyclerView, whether loadAds runs, and
     * whether long press is enabled (type 3 only).
     */
    public int type;
    /**
     * Its meaning depends on type: buildUrl sends it as cycleId, subjects, mark, uuid or
     * clinicalId. It is null when the fragment is created through newInstance(int).
     */
    public String linkId;
    /**
     * Sent only for type 43, as the title filter, and only when it is not empty.
     */
    public String keyword;
    public DynamicAdapter2 adapter;
    /**
     * Adapter index of the last clicked row, shared by every action method. Handlers such as
     * removeDynamic, blockUser and followCircle read it when the response arrives, not when the
     * request is sent.
     */
    public int clickedPosition = 0;
    /**
     * The three menus below are built lazily on first show and reused afterwards, so their option
     * callbacks always act on the current clickedPosition.
     */
    public PopDynamicMore morePop;
    public PopDynamicReport reportPop;
    public PopDynamicAdmin adminPop;
    /**
     * Set by loadAds. parseList reads it for every page it parses and inserts each ad whose
     * position falls inside that page.
     */
    public List<AdEntity> ads;
    /**
     * Filled from the business-group picker result (request 4178) and passed to
     * ShareMessageBuilder.sendDynamicShare.
     */
    public List<String> shareTargetUuids, shareTargetNames;
    /**
     * One-shot flag. It is set just before this fragment posts certain DynamicEvents, and the next
     * onDynamicChange call clears it and returns without handling that event.
     */
    public boolean suppressEvent = false;
    /**
     * From the hasRefresh argument; initView uses it to enable or disable the swipe-refresh
     * layout.
     */
    public boolean canRefresh = false;
    /**
     * Only consulted for type 6, where a value of "6" adds network=1 to the request.
     */
    public String sourceTag;
    public PagingHelper<DynamicEntity, DynamicAdapter2> pager;
    public boolean hasTj;
    /**
     * Invoked only inside setupRecyclerView, so it must be set before initView runs.
     */
    public RecycleAttachListener recycleListener;
    /**
     * Positions whose like state changed through an event from another screen. onResume redraws
     * the list if the set is not empty and then clears it.
     */
    public Set<Integer> pendingRefreshPositions = new HashSet<>();
    /**
     * Friends picked for sharing through request 4177. onActivityResult replaces the list, and
     * clearSelection empties it after the send finishes.
     */
    public List<String> selectedUuids = new ArrayList<>();

    /**
     * The dialog has a single entry, so index 0 is the only choice onCancelCollectConfirmed can
     * receive.
     */
    public final String[] cancelCollectOptions = {"取消收藏"};

    /**
     * Any selection triggers cancelCollect, because the list holds one option. The dialog closes
     * right away, before the request returns.
     */
    private void onCancelCollectConfirmed(DialogInterface dialog, int which) {
        cancelCollect();
        dialog.dismiss();
    }

    /**
     * Dispatches child-view clicks by view id. clickedPosition is stored first because the action
     * methods read the row from it instead of taking a position parameter.
     */
    private void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        clickedPosition = position;

        switch (view.getId()) {
            case com.gartero.chat.R.id.ib_more:
                // Only posts whose author uuid equals the logged-in user's uuid get the delete
                // dialog; for other authors this button does nothing.
                if (TextUtils.equals(adapter.getData().get(position).getUuid(), UserInfo.getInstance().getUuid()))
                    ChatUiUtils.showDeleteCommentDialog(mActivity, new DeleteOwnDynamicCallback(this, position));

                break;

            case R.id.iv_avatar:
            case R.id.tv_name:
            case com.gartero.chat.R.id.tv_new_duty:

                // Ad rows (item type 52, built in loadAds and parseList) open their AdEntity
                // instead of a profile; the return skips the profile intent.
                if (adapter.getItem(position).getItemType() == 52) {

                    AdJumper.openAd(mActivity, adapter.getItem(position).getGgEntity());

                    return;
                }

                Intent intent = new Intent(mActivity, FriendCircleV2Activity.class);
                intent.putExtra("uuid", adapter.getItem(position).getUuid());
                startActivity(intent);

                break;


            case com.gartero.chat.R.id.tx_follow:

                followUser();

                break;

            case com.gartero.chat.R.id.ib_share:
                showSharePop();

                break;

            // After the real-name check passes, own posts get the delete dialog. A logged-in user
            // viewing someone else's post gets the admin menu (remove or hide), and a logged-out
            // user gets the more menu (delete, block, report).
            case com.gartero.chat.R.id.cb_admin:
                if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                    if (TextUtils.equals(adapter.getData().get(position).getUuid(), UserInfo.getInstance().getUuid()))
                        ChatUiUtils.showDeleteCommentDialog(mActivity, new DeleteDynamicCallback(this, position));
                    else {
                        if (BaseApplication.getInstance().isLoggedIn()) {

                            showAdminPop();

                        } else {

                            showMorePop();
                        }


                    }
                }

                break;

            case com.gartero.chat.R.id.tv_cicle_attent:

                if (ChatUiUtils.ensureRealNameAuth(mActivity))
                    followCircle();

                break;

            case com.gartero.chat.R.id.iv_zan:

                toggleLike(view);

                break;

            case com.gartero.chat.R.id.item_to_circle:
                startActivity(new Intent(mActivity, CircleDetailActivity.class).putExtra("cycleId", adapter.getItem(position).getCycleId()));
                break;

            // Rows whose getDynamicOrArticle is not 2 open the detail screen with toComment set;
            // for articles (value 2) the tap does nothing.
            case com.gartero.chat.R.id.tv_comment:

                if (adapter.getItem(position).getDynamicOrArticle() != 2)
                    startActivity(new Intent(mActivity, DynamicDetailActivity.class).putExtra("newsId", adapter.getItem(position).getNewsId()).putExtra("toComment", true));

                break;

            case com.gartero.chat.R.id.tv_cooks:
                collectNews();
                break;
            // Title and url come from the first image entry's share info. If there is no entry,
            // the map is null or a key is missing, an exception lands in the catch, which shows an
            // error toast instead of opening the web view.
            case com.gartero.chat.R.id.ll_link:
                try {
                    Map map = adapter.getItem(position).getImgUrlFormat().get(0).getShareInfo();
                    Object title=map.get("title");
                    Object url=map.get("url");
                    startActivity(new Intent(mActivity, MyWebViewActivity.class)
                            .putExtra("title", title.toString())
                            .putExtra("url", url.toString()));
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show(mActivity,"系统开小差了，请稍候再试");
                }
                break;
            default:
                break;
        }

    }

    /**
     * In select mode a tap only flips the row's checked flag and redraws its check icon. Otherwise
     * the tap opens a screen chosen by item type and article kind.
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        clickedPosition = position;
        final DynamicEntity entity = adapter.getItem(position);
        if (adapter.isSelectMode()) {
            entity.setChecked(!entity.isChecked());
            ImageView checkView = view.findViewById(com.gartero.chat.R.id.cb_check_item);
            adapter.updateCheckIcon(checkView, entity);
        } else {
            // Rows of item type 51 ignore plain taps.
            if (entity.getItemType() == 51)
                return;

            if (entity.getItemType() == 52) {

                AdJumper.openAd(mActivity, entity.getGgEntity());
                return;
            }

            // Checked in order: non-articles open the detail screen; among articles, share
            // articles open the share detail, guide articles open the guide summary with linkId
            // sent as cgpfId, and any other article goes through the points claim.
            if (entity.getDynamicOrArticle() != 2)
                startActivity(new Intent(mActivity, DynamicDetailActivity.class).putExtra("newsId", entity.getNewsId()));
            else if (entity.isShareArticle())
                startActivity(new Intent(mActivity, MedicalShareDetailTwoActivity.class).putExtra("newsId", entity.getNewsId()));
            else if (entity.isGuideArticle())
                startActivity(new Intent(mActivity, GuideSummaryActivity.class).putExtra("cgpfId", entity.getLinkId()));
            else {
                // ArticlePointHandler hides this loading indicator when the claim succeeds and
                // when it fails.
                loading();

                AppJumpHelper.claimArticlePoints(mActivity, entity.getNewsId(), new ArticlePointHandler(this));
            }

        }
    }

    /**
     * Registered only for type 3. Returning true consumes the long press, so a click is not
     * delivered as well.
     */
    private boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
        clickedPosition = position;

        showCancelCollectDialog();

        return true;
    }

    /**
     * The share is recorded on the server and the helper's message is toasted whether or not
     * success is true.
     */
    private void onShareResult(DynamicEntity entity, boolean success, String message) {
        recordNewsShare(getActivity(), entity.getNewsId());
        ToastUtils.show(mActivity, message);
    }

    /**
     * Option 0 removes the post and 1 hides it; any other option is ignored.
     */
    private void onAdminOption(int option, Object arg, String[] settingData) {
        switch (option) {
            case 0:
                removeDynamic();
                break;
            case 1:
                hideDynamic();
                break;
        }
    }

    /**
     * Option 0 deletes through removeUserNewsUrl, 1 blocks the author and 2 opens the report menu.
     */
    private void onMoreOption(int option, Object payload, String[] extraValues) {
        switch (option) {
            case 0:
                deleteOwnDynamic();
                break;
            case 1:
                blockUser();
                break;
            case 2:
                showReportPop();
                break;
        }
    }

    /**
     * Options 0 to 2 send a fixed reason text to reportDynamic, and option 10 reopens the more
     * menu.
     */
    private void onReportOption(int option, Object payload, String[] metaInfo) {
        switch (option) {
            case 0:
                reportDynamic("动态不属于所在圈子");

                break;
            case 1:

                reportDynamic("垃圾内容广告");

                break;

            case 2:
                reportDynamic("低俗");

                break;

            case 10:
                showMorePop();

                break;
        }
    }

    /**
     * Option 0 picks friends (result 4177), 1 picks business groups (4178) and 2 reposts through
     * PostMomentsActivity. Options 10 to 12 share a link through the Umeng helper to WeChat,
     * WeChat Moments and QQ.
     */
    private void onShareOption(int option, Object userData, String[] contextInfo) {
        switch (option) {
            case 0:
                pickFriendsToShare();
                break;
            case 1:
                shareToBusinessGroups();
                break;
            case 2:
                sharePost();
                break;
            case 10:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 11:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 12:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * Called from setupRecyclerView with the list once the adapter and pager are attached.
     */
    public interface RecycleAttachListener {
        void onAttach(RecyclerView recyclerView);
    }

    /**
     * No linkId is passed, and hasTj and hasRefresh are false, so swipe refresh starts disabled.
     */
    public static DynamicFragment newInstance(int type) {
        return newInstance(type, null);
    }

    public static DynamicFragment newInstance(int type, String id) {
        return newInstance(type, id, false, false);
    }

    /**
     * All settings travel in the arguments Bundle, which initView reads back, so they survive the
     * fragment being recreated by the system while plain fields would not.
     */
    public static DynamicFragment newInstance(int type, String id, boolean hasTj, boolean hasRefresh) {
        Bundle args = new Bundle();

        DynamicFragment fragment = new DynamicFragment();
        args.putInt("type", type);
        args.putString("linkId", id);
        args.putBoolean("hasTj", hasTj);
        args.putBoolean("hasRefresh", hasRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static so that callers without a fragment can record a share. It POSTs the news id to
     * cycleShareNewsUrl and ignores both the response and any failure.
     */
    public static void recordNewsShare(Activity activity, String val) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", val);
        HttpClient.post(activity, ApiUrls.cycleShareNewsUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) throws JSONException {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Added in setupRecyclerView, or straight away by setHeaderView if the adapter already exists.
     */
    public View headerView;

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.layout_recycle;
    }

    /**
     * The adapter flags come from type. The third argument is true only for type 1 with a non-null
     * linkId, the fourth is linkId for types 21 to 23 and null otherwise, and the fifth is true
     * only for type 6.
     */
    public final void setupRecyclerView() {
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(mActivity));

        adapter = new DynamicAdapter2(new ArrayList<>(), mActivity, type == 1 && linkId != null, (type == 21 || type == 22 || type == 23) ? linkId : null, type == 6);
        adapter.tabType = type;
        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        // Only ids registered in this call or the next one reach onItemChildClick; a case in the
        // switch whose id is not registered never fires.
        adapter.addChildClickViewIds(
                com.gartero.chat.R.id.tv_cooks,
                com.gartero.chat.R.id.tx_follow,

                com.gartero.chat.R.id.ib_more,
                com.gartero.chat.R.id.cb_admin,
                com.gartero.chat.R.id.ib_share,
                com.gartero.chat.R.id.iv_zan,
                com.gartero.chat.R.id.tv_cicle_attent,
                com.gartero.chat.R.id.item_to_circle,
                com.gartero.chat.R.id.ll_link,
                R.id.iv_avatar,
                R.id.tv_name,
                com.gartero.chat.R.id.tv_new_duty

        );
        adapter.addChildClickViewIds(
                com.gartero.chat.R.id.tv_cooks,
                com.gartero.chat.R.id.tx_follow,

                com.gartero.chat.R.id.ib_more,
                com.gartero.chat.R.id.cb_admin,
                com.gartero.chat.R.id.ib_share,
                com.gartero.chat.R.id.iv_zan,
                com.gartero.chat.R.id.tv_cicle_attent,
                com.gartero.chat.R.id.item_to_circle,
                com.gartero.chat.R.id.tv_comment,
                com.gartero.chat.R.id.ll_link,
                R.id.iv_avatar
        );
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> onItemChildClick(baseAdapter, view, position));
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
        if (type == 3) {
            adapter.setOnItemLongClickListener((baseAdapter, view, position) -> {

                return onItemLongClick(baseAdapter, view, position);
            });
        }
        try {
            rvRecycle.setAdapter(adapter);

            // parseList computes page offsets with a fixed 10 rows per page, so the pager's page
            // size must stay in step with that number.
            pager = new PagingHelper<>(adapter, rvRecycle, this, 2, 1, 10, true, -1, null, null);


            if (recycleListener != null) recycleListener.onAttach(rvRecycle);

            // Applies only on another user's profile list (type 5, linkId not the current user).
            // The 64dp bottom padding with clipToPadding off lets rows draw into the padding while
            // scrolling, and lets the last row scroll clear of the bottom 64dp.
            if (type == 5 && !TextUtils.equals(UserInfo.getInstance().getUuid(), linkId)) {

                rvRecycle.setClipToPadding(false);
                rvRecycle.setPadding(0, 0, 0, DensityUtils.dp2px(mActivity, 64.0F));

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void initView() {


        // The arguments must be read before setupRecyclerView, because the adapter flags,
        // long-press listener and padding all depend on type and linkId.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            linkId = getArguments().getString("linkId");
            hasTj = getArguments().getBoolean("hasTj");
            canRefresh = getArguments().getBoolean("hasRefresh");
            getSrlList().setEnabled(canRefresh);
        }


        setupRecyclerView();


        // Types in this list skip ads. Every other type, including 0, 2, 3 and any type handled by
        // the default case, calls loadAds.
        if (type != 4 && type != 5 && type != 21
                && type != 22 && type != 23
                && type != 30 && type != 31 && type != 32
                && type != 33 && type != 34 && type != 40
                && type != 43 && type != 51
                && type != 6
        ) {


            loadAds();
        }

        // Paired with unregister in onDestroy, as initView runs once while the view is kept.
        // EventBus throws if the same subscriber registers twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // Does nothing until setupRecyclerView has built the pager, so setType and setKeyword
        // called before initView only store their value.
        if (pager != null) {
            pager.reload();

        }
    }

    /**
     * Walks backwards so passing index i to removeAt cannot shift indices not yet visited.
     */
    public void removeCheckedItems() {
        List<DynamicEntity> data = adapter.getData();

        for (int i = data.size() - 1; i >= 0; i--) {
            // Checked flags are set by taps in select mode (see onItemClick).
            if (data.get(i).isChecked()) {
                adapter.removeAt(i);
            }
        }
    }

    /**
     * Requests the ad list with type 2 and splices the ads into rows that are already loaded.
     * parseList places ads in pages that arrive afterwards.
     */
    public final void loadAds() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 2);
        HttpClient.post(this, ApiUrls.adviceListUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) throws JSONException {

                // Stored before the adapter and row checks, so that even when no rows are loaded
                // yet, parseList can still place these ads in later pages.
                ads = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("list"), AdEntity.class);


                if (adapter == null) return;

                if (ads.isEmpty()) return;

                List<DynamicEntity> data = adapter.getData();

                if (data.isEmpty()) return;


                for (int i = 0; i < ads.size(); i++) {
                    AdEntity entity = ads.get(i);

                    // A negative paixu is clamped to position 0.
                    int position = Math.max(entity.getPaixu(), 0);

                    // data is the live list and grows by one per insert while i counts inserts, so
                    // data.size() - i stays equal to the original row count. With 5 loaded rows,
                    // paixu 2 and 4 are inserted, and paixu 5 ends the loop, which also skips
                    // every ad after it.
                    if (position >= data.size() - i) break;

                    DynamicEntity dynamicEntity = new DynamicEntity();
                    dynamicEntity.setViewType(52);
                    dynamicEntity.setGgEntity(entity);
                    data.add(position, dynamicEntity);


                }

                // A full redraw, because each insert shifts the indices of the rows after it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void smoothScrollToTop() {
        try {

            // scrollToPosition jumps without animation; refresh then reloads through the pager.
            rvRecycle.scrollToPosition(0);
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关注圈子
     */
    public final void followCircle() {
        // Reads the row when the request starts; the success handler reads clickedPosition again
        // when the response arrives.
        ArrayMap<String, Object> params = new ArrayMap<>();
        DynamicEntity bean = adapter.getItem(clickedPosition);
        params.put("cycleId", bean.getCycleId());
        loading();
        HttpClient.post(this, ApiUrls.likeCycleUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                hideLoading();
                // onCircleChange in this fragment ignores type 2, so only other subscribers react
                // to this CircleEvent, which marks the circle as joined (in = 1).
                int type = 2;
                CircleEntity entity = new CircleEntity();
                entity.setCycleId(adapter.getItem(clickedPosition).getCycleId());
                entity.setIn(1);
                EventBus.getDefault().post(new CircleEvent(type, entity));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }
        });
    }

    /**
     * Used from the long-press dialog in the collected list, so the row is handed to removeAt on
     * success.
     */
    public final void cancelCollect() {
        final DynamicEntity entity = adapter.getItem(clickedPosition);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        loading();
        HttpClient.post(this, ApiUrls.healthnoCookieNewsUrl, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) throws JSONException {
                hideLoading();

                ToastUtils.show(mActivity, "已取消收藏");
                entity.setIsCookies(0);
                // The row removed is the one at clickedPosition when the response arrives. No
                // DynamicEvent is posted, so other lists are not notified.
                adapter.removeAt(clickedPosition);


            }

            @Override
            public void onFailure(String message) {
                hideLoading();

            }
        });
    }

    /**
     * Uses the same endpoint as cancelCollect. The server reports the new state in data.isCookie:
     * "1" sets the flag and adds one to the count, and any other value clears it and subtracts
     * one.
     */
    public final void collectNews() {
        final DynamicEntity entity = adapter.getItem(clickedPosition);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        loading();
        HttpClient.post(this, ApiUrls.healthnoCookieNewsUrl, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) throws JSONException {
                hideLoading();

                if (TextUtils.equals("1", jsonObject.getJSONObject("data").getString("isCookie"))) {
                    entity.setIsCookies(1);
                    entity.setCookCount(entity.getCookCount() + 1);
                    ToastUtils.show(getActivity(), "收藏成功");
                } else {
                    entity.setIsCookies(0);
                    entity.setCookCount(entity.getCookCount() - 1);
                    ToastUtils.show(getActivity(), "已取消收藏");
                }

                // suppressEvent is not set, so this fragment also handles the type 10 event,
                // copying isCookies onto every row with this news id and redrawing.
                EventBus.getDefault().post(new DynamicEvent(10, entity));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();

            }
        });
    }

    public final void removeDynamic() {
        final DynamicEntity entity = adapter.getItem(clickedPosition);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        loading();
        HttpClient.post(this, ApiUrls.deleteNewsUrl, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                hideLoading();
                // Removes the row at clickedPosition as it is when the response arrives.
                adapter.removeAt(clickedPosition);
                // Set before posting so this fragment skips its own type 5 event, while other
                // lists still remove the item.
                suppressEvent = true;
                EventBus.getDefault().post(new DynamicEvent(5, entity));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);

            }
        });
    }

    /**
     * The id is sent as a one-element JSON array string, e.g. newsId = ["42"]. On success the row
     * with that id goes to removeAt.
     */
    public final void deleteNews(String id) {
        com.google.gson.JsonArray jsonObject = new com.google.gson.JsonArray();
        jsonObject.add(id);

        HashMap<String, Object> maps = new HashMap<>();

        maps.put("newsId", jsonObject.toString());

        HttpClient.post(this, ApiUrls.deleteNewsUrl, maps, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String message, Map<String, Object> customParams) throws JSONException {
                // Looks the row up by id rather than by position, removes only the first match,
                // and changes nothing if no row matches.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (TextUtils.equals(adapter.getItem(i).getNewsId(), id)) {
                        adapter.removeAt(i);
                        break;
                    }
                }
            }


            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 关注用户
     */
    public final void followUser() {
        DynamicEntity entity = adapter.getItem(clickedPosition);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("followUuid", entity.getUuid());
        loading();
        HttpClient.post(this, ApiUrls.followUserUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                try {
                    // isLike arrives as a string and is parsed to an int; a JSONException is
                    // logged and hides the loading indicator.
                    int isLike = Integer.parseInt(jsonObject.getJSONObject("data").getString("isLike"));
                    entity.setIsLike(isLike);
                    ChatUiUtils.showFollowToast(getActivity(), isLike);
                    EventBus.getDefault().post(new ApplyChangeEvent());
                    // Success does not hide the loading indicator here. This method does not set
                    // suppressEvent, so the type 9 event reaches onDynamicChange in this fragment
                    // too, and its finally block hides the indicator.
                    EventBus.getDefault().post(new DynamicEvent(9, entity));

                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }

            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);

            }
        });
    }

    @NotNull
    @Override
    public List<DynamicEntity> parseList(@NotNull JSONObject jsonObject) throws JSONException {

        // Called by the pager for each page response; rows are parsed from the newsList field.
        List<DynamicEntity> list = JsonUtils.fromJsonList(jsonObject.getString("newsList"), DynamicEntity.class);

        if (type == 21 || type == 22 || type == 23) {

            for (DynamicEntity item : list) {

                // Types 21 and 22 use view type 21 and type 23 uses 1888, overriding what the
                // server sent.
                item.setViewType(type == 23 ? 1888 : 21);
            }

        }

        if (ads != null && !ads.isEmpty()) {

            // Offsets assume 10 rows per page. Page 3 covers absolute positions 20 up to 20 plus
            // the rows returned, so with a full page an ad with paixu 23 goes to index 3 of this
            // page.
            int startPosition = (pager.getPage() - 1) * 10;

            int endPosition = startPosition + list.size();

            for (AdEntity entity : ads) {

                int position = Math.max(entity.getPaixu(), 0);

                if (position >= startPosition && position < endPosition) {

                    // An empty page gets no ad. The position within the page is below
                    // list.size(), as endPosition is startPosition + list.size().
                    if (list.size() > 0) {
                        position -= startPosition;
                        DynamicEntity dynamicEntity = new DynamicEntity();
                        dynamicEntity.setViewType(52);
                        dynamicEntity.setGgEntity(entity);
                        list.add(position, dynamicEntity);
                    }

                }
            }
        }


        return list;
    }

    /**
     * Removes only the row at clickedPosition and posts no event, so other rows by the same user
     * stay until the list reloads.
     */
    public final void blockUser() {
        DynamicEntity entity = adapter.getItem(clickedPosition);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("touuid", entity.getUuid());
        loading();
        HttpClient.post(this, ApiUrls.blockUserUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                hideLoading();
                adapter.removeAt(clickedPosition);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);

            }
        });
    }

    /**
     * Sends both the news id and the author uuid. Success works like removeDynamic: the local row
     * is removed, suppressEvent is set, and a type 5 event lets other lists drop the row.
     */
    public final void hideDynamic() {
        DynamicEntity entity = adapter.getItem(clickedPosition);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        params.put("uuid", entity.getUuid());
        loading();
        HttpClient.post(this, ApiUrls.hideNewsUrl, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                hideLoading();
                adapter.removeAt(clickedPosition);
                suppressEvent = true;
                EventBus.getDefault().post(new DynamicEvent(5, entity));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);

            }
        });
    }

    /**
     * Uses removeUserNewsUrl and removes the row locally without posting any DynamicEvent.
     */
    public final void deleteOwnDynamic() {
        DynamicEntity entity = adapter.getItem(clickedPosition);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        params.put("uuid", entity.getUuid());
        loading();
        HttpClient.post(this, ApiUrls.removeUserNewsUrl, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                hideLoading();
                adapter.removeAt(clickedPosition);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);

            }
        });
    }

    /**
     * 点赞
     */
    public final void toggleLike(View view) {
        // The server toggles the like. The local flag and count flip from the state before the
        // call: isLikes 1 with 12 likes becomes 0 with 11, and isLikes 0 with 12 becomes 1 with
        // 13.
        DynamicEntity entity = adapter.getItem(clickedPosition);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        loading();
        HttpClient.post(this, ApiUrls.likeNewsUrl, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                hideLoading();
                if (entity.getIsLikes() == 1) {
                    entity.setIsLikes(0);
                    entity.setLikesCount(entity.getLikesCount() - 1);
                } else {
                    entity.setIsLikes(1);
                    entity.setLikesCount(entity.getLikesCount() + 1);

                }

                // Casts the clicked view to TextView, so this method expects the iv_zan view
                // passed from onItemChildClick.
                adapter.bindPraise((TextView) view, entity);

                // Skips this fragment's own type 1 handling, since the row is already updated,
                // while other lists merge the new like state.
                suppressEvent = true;
                EventBus.getDefault().post(new DynamicEvent(1, entity));
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);

            }
        });
    }

    /**
     * 举报
     */
    public final void reportDynamic(String reason) {
        // Sends the fixed reason text with the post, its author uuid and its circle id.
        DynamicEntity entity = adapter.getItem(clickedPosition);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        params.put("content", reason);
        params.put("touuid", entity.getUuid());
        params.put("cycleId", entity.getCycleId());


        loading();
        HttpClient.post(this, ApiUrls.reportNewsUrl, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) {
                hideLoading();
                ToastUtils.show(mActivity, "已举报");
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);

            }
        });
    }

    /**
     * Sends the clicked row to the friends in selectedUuids through shareNewsToFriendsUrl, with a
     * body built by ShareMessageBuilder.buildDynamicShare. The selection is cleared on both
     * success and failure.
     */
    public final void reportNewsView() throws JSONException {
        loading();
        HttpClient.post(this, ApiUrls.shareNewsToFriendsUrl, ShareMessageBuilder.buildDynamicShare(selectedUuids, adapter.getItem(clickedPosition)), new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> customParams) throws JSONException {
                hideLoading();
                clearSelection();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                clearSelection();
            }
        });
    }

    /**
     * Toggles the adapter's select mode, which turns taps in onItemClick into check toggles.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (adapter != null) adapter.setSelectMode(enabled);
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    /**
     * Works before setupRecyclerView (the header is stored and added there) and after it (the
     * header is added at once).
     */
    public void setHeaderView(@NotNull View view) {
        this.headerView = view;
        if (adapter != null) adapter.addHeaderView(view);
    }

    /**
     * Must be called before initView, because the listener is only invoked inside
     * setupRecyclerView.
     */
    public void setRecycleListener(RecycleAttachListener listener) {
        this.recycleListener = listener;
    }

    /**
     * Reloads only when the value actually changes; buildUrl reads type when each request is
     * built.
     */
    public void setType(int newType) {
        if (this.type != newType) {
            this.type = newType;
            refresh(); // 自动刷新数据
        }
    }

    public final void shareToPlatform(SHARE_MEDIA platform) {
        DynamicEntity entity = adapter.getItem(clickedPosition);
        // The listener is set anew for each share and captures this entity, so the share is
        // recorded for the row that was shared even if clickedPosition changes before the result.
        UmengShareHelper.INSTANCE.setListener((success, message) -> onShareResult(entity, success, message));

        List<ContentNode> imgList = entity.getImgUrlFormat();
        String imageUrl;
        // Falls back to a fixed logo image when there is no first image entry or its url is empty.
        if (imgList == null || imgList.isEmpty() || TextUtils.isEmpty(imgList.get(0).getImgUrl())) {
            imageUrl = "https://images.example/imlogo/wx_xdt.png";
        } else {
            imageUrl = imgList.get(0).getImgUrl();
        }
        UMImage umImage = new UMImage(mActivity, imageUrl);
        // The title comes from newsInfo, then from the first entry's share-info title, and finally
        // from a fixed app name when both are empty.
        String title = entity.getNewsInfo();
        if (TextUtils.isEmpty(title) && entity.getImgUrlFormat() != null && entity.getImgUrlFormat().size() > 0) {
            HashMap<String, Object> shareInfo = entity.getImgUrlFormat().get(0).getShareInfo();
            if (shareInfo != null && shareInfo.containsKey("title"))
                title = (String) shareInfo.get("title");
        }
        if (TextUtils.isEmpty(title))
            title = "示例应用";
        // Shares a link to the article detail page, with a description that names the post's
        // circle.
        UmengShareHelper.INSTANCE.shareLink(
                ApiUrls.getArticleDetailUrl(entity.getNewsId()),
                title,
                "来自 " + entity.getCycleName() + " 医友的最新分享，快来围观吧",
                umImage,
                platform,
                mActivity
        );
    }

    public final void pickFriendsToShare() {
        // The chosen friends come back in onActivityResult under request 4177.
        startActivityForResult(new Intent(mActivity, ShareSelectFriendsActivity.class), 4177);
    }

    public final void shareToBusinessGroups() {
        startActivityForResult(new Intent(getActivity(), ShareToMyBusinessGroupsActivity.class), 4178);
    }


    @NotNull
    @Override
    public String buildUrl(@NotNull ArrayMap<String, Object> params) {
        String url = null;
        switch (type) {
            case 0:
                url = ApiUrls.cycleTopNewsListUrl;
                params.put("cycleId", linkId);
                params.put("tops", 1);
                break;
            case 40:
                url = ApiUrls.listSubjectNewsUrl;
                params.put("subjects", linkId);
                break;
            case 43:
                url = ApiUrls.subjectSearchNewsListUrl;
                if (!TextUtils.isEmpty(keyword))
                    params.put("title", keyword);
                params.put("subjects", linkId);
                break;
            case 2:
                url = ApiUrls.followNewsListUrl;
                params.put("mark", 1);
                break;
            case 3:
                url = ApiUrls.collectNewsListUrl;
                break;
            case 4:
                url = ApiUrls.listNewsUrl;
                params.put("mark", 1);
                params.put("atopic", 1);
                params.put("uuid", UserInfo.getInstance().getUuid());
                break;
            case 5:
                url = ApiUrls.userNewsListUrl;
                params.put("uuid", linkId);
                break;
            case 6:
                url = ApiUrls.cycleNewsListUrl;
                if (!TextUtils.isEmpty(sourceTag) && sourceTag.equals("6")) {
                    params.put("network", "1");
                }
                params.put("cycleId", linkId);
                // This request parameter named type is always 0 here, unrelated to the fragment's
                // own type field.
                params.put("type", 0);
                break;
            case 50:
                url = ApiUrls.markNewsListUrl;
                params.put("mark", linkId);
                params.put("type", 0);
                break;
            case 51:
                url = ApiUrls.markCommentListUrl;
                params.put("mark", linkId);
                break;
            case 21:
                url = ApiUrls.markNewsListUrl;
                params.put("mark", linkId);
                break;
            case 22:
                url = ApiUrls.markLikeNewsListUrl;
                params.put("mark", linkId);
                break;
            case 23:
                url = ApiUrls.markLikeNewsListUrl;
                params.put("isLike", "1");
                break;
            case 30:
                url = ApiUrls.newsListType30Url;
                break;
            case 31:
                url = ApiUrls.newsListType31Url;
                break;
            case 32:
                url = ApiUrls.newsListType32Url;
                break;
            case 33:
                url = ApiUrls.newsListType33Url;
                params.put("mark", "5");
                break;
            case 34:
                url = ApiUrls.newsListType34Url;
                break;
            case 70:
                url = ApiUrls.newsListType70Url;
                params.put("mark", 1);
                break;
            case 71:
                url = ApiUrls.newsListType71Url;
                params.put("uuid", UserInfo.getInstance().getUuid());
                break;
            case 72:
                url = ApiUrls.newsListType72Url;
                break;
            case 73:
                url = ApiUrls.clinicalNewsListUrl;

                params.put("clinicalId", linkId);

                break;
            // Type 74 uses the same endpoint as the default case but sends no cycleId.
            case 74:
                url = ApiUrls.listNewsUrl;
                break;

            // Handles every type without its own case, such as 1, and sends linkId as cycleId,
            // which may be null.
            default:
                url = ApiUrls.listNewsUrl;

                params.put("cycleId", linkId);
                break;
        }
        return url;
    }


    /**
     * Builds extras for the post composer from the clicked row. Non-articles get a title and image
     * chosen by view type, and articles (getDynamicOrArticle 2) get a title, background image and
     * description.
     */
    public final void sharePost() {

        DynamicEntity entity = adapter.getItem(clickedPosition);

        Intent i = new Intent(getActivity(), PostMomentsActivity.class);
        i.putExtra("newsId", entity.getNewsId());
        if (entity.getDynamicOrArticle() != 2) {
            i.putExtra("is_share_dynamic", true);
            // View types 1 and 4 use the first image url when there is one, and view type 2 uses
            // the first entry's video cover and sets is_share_video.
            if (entity.getViewType() == 4 || entity.getViewType() == 1) {
                if (entity.getImgUrlFormat() != null && entity.getImgUrlFormat().size() > 0) {
                    i.putExtra("link_favicon", entity.getImgUrlFormat().get(0).getImgUrl());
                }
            } else if (entity.getViewType() == 2) {
                i.putExtra("link_favicon", entity.getImgUrlFormat().get(0).getVideoimgUrl());
                i.putExtra("is_share_video", true);
            }

            i.putExtra("link_title", entity.getNewsInfo());


            // When newsInfo is empty, the first entry's share-info title overwrites the link_title
            // put just above.
            if (TextUtils.isEmpty(entity.getNewsInfo()) && entity.getImgUrlFormat() != null && entity.getImgUrlFormat().size() > 0) {
                HashMap<String, Object> shareInfo = entity.getImgUrlFormat().get(0).getShareInfo();
                if (shareInfo != null && shareInfo.containsKey("title"))
                    i.putExtra("link_title", (String) shareInfo.get("title"));

            }

        } else if (entity.getDynamicOrArticle() == 2) {
            // The description is mani when it is not empty, and otherwise newsInfo converted to
            // plain text.
            String desc = !TextUtils.isEmpty(entity.getMani()) ? entity.getMani() : StringUtils.toPlainText(entity.getNewsInfo());
            i.putExtra("link_title", entity.getTitle());
            i.putExtra("link_favicon", entity.getBgimg());
            i.putExtra("link_subtitle", desc);
            i.putExtra("is_share_article", true);
        }


        startActivity(i);
    }


    public final void showAdminPop() {
        if (adminPop == null) {
            adminPop = new PopDynamicAdmin(mActivity,
                    (option, payload, metaInfo) -> onAdminOption(option, payload, metaInfo)
            );
        }
        adminPop.show();
    }

    public final void showMorePop() {
        if (morePop == null) {
            morePop = new PopDynamicMore(mActivity,
                    (option, payload, metaInfo) -> onMoreOption(option, payload, metaInfo)
            );
        }
        morePop.show();
    }

    public final void showReportPop() {
        if (reportPop == null) {
            reportPop = new PopDynamicReport(mActivity,
                    (option, payload, metaInfo) -> onReportOption(option, payload, metaInfo)
            );
            // setBackShow runs only once, when the menu is first created.
            reportPop.setBackShow();
        }
        reportPop.show();
    }

    public final void showSharePop() {
        if (sharePop == null) {
            sharePop = new PopFileShare(mActivity,
                    (option, payload, metaInfo) -> onShareOption(option, payload, metaInfo)
            );
        }
        sharePop.show();
    }

    public PopFileShare sharePop;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker leaves the selection and share fields
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4177) {
                if (data == null) {
                    return;
                }
                selectedUuids.clear();
                // The field is replaced by the returned list object, and clearSelection later
                // empties that list.
                selectedUuids = data.getStringArrayListExtra("data");
                try {
                    reportNewsView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 4178) {
                if (data == null) {
                    return;
                }
                shareTargetUuids = data.getStringArrayListExtra("data");
                shareTargetNames = data.getStringArrayListExtra("names");
                DynamicEntity entity = null;
                // clickedPosition still refers to the row whose share button opened the picker,
                // unless another click changed it in between.
                entity = adapter.getItem(clickedPosition);
                ShareMessageBuilder.sendDynamicShare(shareTargetUuids, shareTargetNames, entity);
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleChange(CircleEvent dataSource) {

        // Only type 99 triggers a reload; every other type is ignored, including the type 2 that
        // followCircle posts.
        if (dataSource.getType() != 2 && 99 == dataSource.getType()) {

            refresh();

        }


    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicChange(DynamicEvent dataSource) {
        if (suppressEvent) {
            suppressEvent = false;
            return;
        }
        if (dataSource.getType() == 1) {

            // Checks the clicked row first and otherwise scans for the first row with the same
            // news id.
            if (clickedPosition >= 0 && clickedPosition < adapter.getData().size()
                    && TextUtils.equals(adapter.getItem(clickedPosition).getNewsId(), dataSource.getEntity().getNewsId())) {
                boolean changed = mergeLikeState(adapter.getItem(clickedPosition), dataSource.getEntity());
                if (changed) {
                    // Changed rows are only recorded here; the redraw waits for onResume.
                    pendingRefreshPositions.add(clickedPosition);
                }
            } else {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    DynamicEntity entity = adapter.getItem(i);
                    if (TextUtils.equals(entity.getNewsId(), dataSource.getEntity().getNewsId())) {
                        boolean changed = mergeLikeState(entity, dataSource.getEntity());
                        if (changed) {
                            pendingRefreshPositions.add(i);
                        }
                        break; // 找到后停止循环
                    }
                }
            }

        } else if (dataSource.getType() == 5) {


            for (int i = 0; i < adapter.getData().size(); i++) {


                if (TextUtils.equals(adapter.getItem(i).getNewsId(), dataSource.getEntity().getNewsId())) {

                    // Removes only the first match, then returns.
                    adapter.removeAt(i);

                    return;


                }

            }


        } else if (dataSource.getType() == 6) {

            // Walks backwards because several rows may match; removing index 3 would shift index 4
            // to 3, and a forward loop would then skip it.
            for (int i = adapter.getData().size() - 1; i >= 0; i--) {


                if (TextUtils.equals(adapter.getItem(i).getUuid(), dataSource.getEntity().getUuid())) {

                    adapter.removeAt(i);

                }

            }

        } else if (dataSource.getType() == 4) {

            // In the collected list (type 3), a post that is no longer collected is removed.
            // Everywhere else, the collect flag and count are copied onto every row with the same
            // news id.
            if (type == 3 && dataSource.getEntity().getIsCookies() != 1) {
                for (int i = 0; i < adapter.getData().size(); i++) {


                    if (TextUtils.equals(adapter.getItem(i).getNewsId(), dataSource.getEntity().getNewsId())) {

                        adapter.removeAt(i);

                        return;


                    }

                }
            } else {
                try {
                    for (int i = 0; i < adapter.getData().size(); i++) {


                        if (TextUtils.equals(adapter.getItem(i).getNewsId(), dataSource.getEntity().getNewsId())) {
                            adapter.getData().get(i).setIsCookies(dataSource.getEntity().getIsCookies());
                            adapter.getData().get(i).setCookCount(dataSource.getEntity().getCookCount());


                        }


                    }
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (dataSource.getType() == 7) {

            for (int i = 0; i < adapter.getData().size(); i++) {
                DynamicEntity entity = adapter.getItem(i);

                if (TextUtils.equals(entity.getNewsId(), dataSource.getEntity().getNewsId()))

                    entity.setReadCount(dataSource.getEntity().getReadCount());
            }

            adapter.notifyDataSetChanged();


        } else if (dataSource.getType() == 8) {

            for (int i = 0; i < adapter.getData().size(); i++) {
                DynamicEntity entity = adapter.getItem(i);

                if (TextUtils.equals(entity.getNewsId(), dataSource.getEntity().getNewsId()))

                    entity.setCommentCount(dataSource.getEntity().getCommentCount());
            }

            adapter.notifyDataSetChanged();

        } else if (9 == dataSource.getType()
                || 90 == dataSource.getType()
        ) {

            // The finally block hides the loading indicator even if the loop throws; this is where
            // followUser's indicator ends.
            try {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    DynamicEntity entity = adapter.getItem(i);

                    if (TextUtils.equals(entity.getUuid(), dataSource.getEntity().getUuid()))

                        entity.setIsLike(dataSource.getEntity().getIsLike());


                }

                adapter.notifyDataSetChanged();

            } finally {

                hideLoading();
            }


        } else if (dataSource.getType() == 10) {


            try {
                for (int i = 0; i < adapter.getData().size(); i++) {


                    if (TextUtils.equals(adapter.getItem(i).getNewsId(), dataSource.getEntity().getNewsId())) {
                        // Only the collect flag is copied for type 10; the count is left as it
                        // was.
                        adapter.getData().get(i).setIsCookies(dataSource.getEntity().getIsCookies());


                    }


                }
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideReadEvent(GuideReadEvent dataSource) {


        // Matches guide articles by linkId against the event's cgpfId, the same id onItemClick
        // sends to GuideSummaryActivity, and updates the read and comment counts of the first
        // match only.
        if (dataSource == null || dataSource.getmEntity() == null)
            return;

        for (DynamicEntity item : adapter.getData()) {

            if (item.isGuideArticle() && TextUtils.equals(item.getLinkId(), dataSource.getmEntity().getCgpfId())) {

                item.setReadCount(dataSource.getmEntity().getSeeRecord());
                item.setCommentCount(dataSource.getmEntity().getNoteTotal());
                adapter.notifyDataSetChanged();

                return;
            }
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Also returns early when resumed before initView has built the adapter.
        if (pendingRefreshPositions == null || pendingRefreshPositions.isEmpty() || adapter == null) {
            return;
        }

        for (int position : pendingRefreshPositions) {
            // notifyDataSetChanged redraws the whole list and is called once for each recorded
            // position, not just for that position.
            adapter.notifyDataSetChanged();
        }

        pendingRefreshPositions.clear();
    }
    /**
     * 合并点赞状态。
     *
     * @param oldEntity 旧的 DynamicEntity 对象
     * @param newEntity 新的 DynamicEntity 对象
     * @return 如果有状态更新，返回 true；否则返回 false。
     */
    public final boolean mergeLikeState(DynamicEntity oldEntity, DynamicEntity newEntity) {
        // Only a difference in the like flag counts: if the flags match but the counts differ,
        // nothing is copied and the method returns false.
        if (oldEntity.getIsLikes() != newEntity.getIsLikes()) {
            oldEntity.setLikesCount(newEntity.getLikesCount());
            oldEntity.setIsLikes(newEntity.getIsLikes());
            return true;
        }
        return false;
    }

    /**
     * Empties selectedUuids, and also empties and nulls the static
     * FriendSelectActivity.selectedContacts list.
     */
    public final void clearSelection() {
        selectedUuids.clear();

        List<ContactItemChildBean> selectedContacts = FriendSelectActivity.selectedContacts;

        if (selectedContacts != null) {
            selectedContacts.clear();
            FriendSelectActivity.selectedContacts = null;
        }
    }

    public final void showCancelCollectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setItems(cancelCollectOptions, (dialog, which) -> {
            onCancelCollectConfirmed(dialog, which);
        });
        builder.create().show();
    }

    // 让外部可以设置关键字
    public void setKeyword(String keyword) {
        // Reloads on every call, even when the keyword is unchanged, unlike setType. The keyword
        // is only sent for type 43.
        this.keyword = keyword;
        refresh(); // 自动刷新数据
    }


    public List<DynamicEntity> getDynamicList() {

        // Returns the adapter's live list, ad rows included. The adapter is null until
        // setupRecyclerView runs, so a call before then throws.
        return adapter.getData();


    }
}
