/*
 * Shows a paged list of shared medical cases, filtered by case type, subject and search keyword,
 * and handles the actions on each row. PagingHelper drives loading: it calls buildUrl for the
 * endpoint and query parameters, and parseList to turn each response into NewsEntity rows for
 * NewsCaseAdapter. Row clicks record selectedPosition before opening a popup, and the share,
 * forward, report, not-interested and blacklist actions later read the item at that position, so
 * the field must be set first. Network actions show a loading state, post to the server, and on
 * success update the adapter or post a DynamicEvent. Incoming NewsEvent broadcasts reload the
 * list.
 */
package com.gartero.chat.activity.mcase.fragment;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity;
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity;
import com.gartero.chat.app.partial.BaseRefreshFragment;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.entity.event.NewsEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.pop.PopDynamicMore;
import com.gartero.chat.widget.pop.PopDynamicReport;
import com.gartero.chat.widget.pop.PopFileShare;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiUrls;

import app.main.ShareMessageBuilder;
import app.medical.adapter.NewsCaseAdapter;

import network.HttpClient;

import json.JsonUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 病历分享列表
 */
public class HomeCaseListFragment extends BaseRefreshFragment implements PagingHelper.LoadMoreDataSource {
    @BindView(R.id.rv_case)
    RecyclerView rvCase;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public String label;
    public int caseType;
    public String subject;
    public NewsCaseAdapter adapter;
    /**
     * Adapter index of the row the user last clicked. Both click listeners set it, and the share,
     * forward, report and blacklist actions read it, including results that come back through
     * onActivityResult.
     */
    public int selectedPosition = 0;

    public PagingHelper<NewsEntity, NewsCaseAdapter> pagingHelper;
    public List<NewsEntity> newsList;
    public PopupWindow popupWindow;

    public PopDynamicMore moreMenu;
    public PopDynamicReport reportMenu;
    public PopFileShare shareMenu;
    //是否刷新本地的删除对应的列表数据
    public boolean needRefresh = false;
    //转发时选中的好友uuid列表
    public List<String> selectedFriendIds = new ArrayList<>();
    /**
     * Search text that buildUrl sends as the title query parameter; when it is null or empty,
     * buildUrl leaves that parameter out.
     */
    public String keyword;

    //病历分享分享
    public final void shareToPlatform(SHARE_MEDIA shareType, int position) {
        //病例分享
        String content;
        // The listener is set on the shared helper singleton every time, so the result toast for
        // the share that follows goes to this fragment.
        UmengShareHelper.INSTANCE.setListener(this::onShareFinished);
        UMImage image;
        // Uses the first image of the selected case when its image list is non-empty, and a fixed
        // fallback image otherwise.
        if (adapter.getItem(selectedPosition).getImgUrlFormat() != null && adapter.getItem(selectedPosition).getImgUrlFormat().size() > 0) {
            image = new UMImage(getContext(), ApiUrls.getFullUrl(adapter.getItem(selectedPosition).getImgUrlFormat().get(0).getImgUrl()));
        } else {
            image = new UMImage(getContext(), "https://assets.example/imlogo/blfxnote.png");
        }


        // The summary text comes from the case's JSON detail, so it is empty or null when that
        // JSON is missing or cannot be parsed.
        content = extractFirstContent(adapter.getItem(selectedPosition).getNewsInfo());
        // The shared link is the case base URL with the selected case's news id appended, sent
        // with the case title as the link title.
        UmengShareHelper.INSTANCE.shareLink(ApiUrls.getCaseUrl() + adapter.getItem(selectedPosition).getNewsId(), adapter.getItem(selectedPosition).getTitle(), content, image, shareType, getActivity());
    }

    /**
     * Parses a JSON array of sections and returns the content of the first listDetail entry of the
     * last section, so [{listDetail:[{content:a}]},{listDetail:[{content:b}]}] returns b. Empty
     * input returns an empty string, while an empty outer array, an empty listDetail, a missing
     * field or any parse error returns null.
     */
    public static String extractFirstContent(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return "";
        }
        try {
            // 解析外层的 JSON 数组
            JSONArray outerArray = new JSONArray(jsonString);
            if (outerArray.length() > 0) {
                // 获取最后一个 JSON 对象
                JSONObject firstObject = outerArray.getJSONObject(outerArray.length() - 1);
                // 获取 listDetail 数组
                JSONArray listDetail = firstObject.getJSONArray("listDetail");
                if (listDetail != null && listDetail.length() > 0) {
                    // 获取 listDetail 数组中的第一个对象
                    JSONObject firstDetailObject = listDetail.getJSONObject(0);
                    // 获取第一个对象的 content 字段
                    return firstDetailObject.getString("content");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when the outer array is empty, when listDetail is empty, or after a
        // JSONException was caught.
        return null;
    }

    //病历分享分享
    private void onShareFinished(boolean success, String message) {
        //分享回调
        ToastUtils.show(mActivity, message);
    }


    /**
     * Maps share popup action codes to actions. Codes 0 and 1 open the friend or group pickers,
     * whose picks return through onActivityResult, and codes 10, 11 and 12 share a link to WeChat,
     * WeChat Moments or QQ. Any other code does nothing.
     */
    private void handleShareAction(int selectedPosition, int action, Object ext, String[] params) {
        switch (action) {
            case 0:
                //好友,跳到联系人列表
                openFriendSelect();
                break;
            case 1:
                //群聊
                openGroupSelect();
                break;
            case 10:
                //微信好友
                shareToPlatform(SHARE_MEDIA.WEIXIN, selectedPosition);
                break;
            case 11:
                //微信朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, selectedPosition);
                break;
            case 12:
                //QQ
                shareToPlatform(SHARE_MEDIA.QQ, selectedPosition);
                break;
            default:
                break;
        }
    }


    /**
     * More menu actions: not interested, blacklist, report.
     */
    private void handleMoreAction(int action, Object ext, String[] params) {
        switch (action) {
            case 0:
                //不感兴趣
                markLostInterest();
                break;
            case 1:
                //拉黑
                addToBlacklist();
                break;
            case 2:
                //举报
                showReportMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Report menu actions.
     */
    private void handleReportAction(int action, Object ext, String[] params) {
        // Codes 0 to 2 send the matching reason text as a report for the selected row, and code 10
        // reopens the more menu.
        switch (action) {
            case 0:
                //动态不属于所在圈子
                sendTip("动态不属于所在圈子");
                break;
            case 1:
                //垃圾内容广告
                sendTip("垃圾内容广告");
                break;
            case 2:
                //低俗
                sendTip("低俗");
                break;
            case 10:
                showMoreMenu();
                break;
            default:
                break;
        }
    }


    public final void showShareMenu(int selectedPosition) {
        // The popup is built on first use and then reused, so later calls only show it again.
        if (shareMenu == null) {
            shareMenu = new PopFileShare(getActivity(), (item1,
                                                         data,
                                                         profile) -> handleShareAction(selectedPosition, item1, data,
                    (String[]) profile));
            shareMenu.hideYyq();
        }
        shareMenu.show();
    }

    public final void showMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new PopDynamicMore(mActivity, (item1, data, profile) -> handleMoreAction(item1, data,
                    (String[]) profile));
        }
        moreMenu.show();
    }

    public final void showReportMenu() {
        if (reportMenu == null) {
            reportMenu = new PopDynamicReport(mActivity, (item12, ext, params) -> handleReportAction(item12, ext,
                    (String[]) params));
            reportMenu.setBackShow();
        }
        reportMenu.show();
    }

    public HomeCaseListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the case type and subject in the arguments bundle, which Android keeps when it
     * recreates the fragment; onCreate reads them back.
     */
    public static HomeCaseListFragment newInstance(int caseType, String subject) {
        HomeCaseListFragment fragment = new HomeCaseListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, caseType);
        args.putString(ARG_PARAM2, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_case_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, caseType stays 0 and subject stays null, so buildUrl requests the
        // open list with no subject filter.
        if (getArguments() != null) {
            caseType = getArguments().getInt(ARG_PARAM1);
            subject = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; while registered, each NewsEvent reloads
        // the list.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    @Override
    public void refresh() {
        // pagingHelper exists only after initRecyclerView, so a refresh requested before the view
        // is set up does nothing.
        if (pagingHelper != null) {
            pagingHelper.reload();
        }
    }

    @NonNull
    @Override
    public List<? extends Object> parseList(@NonNull JSONObject result) throws JSONException {
        // The rows come from the response's list field, read as a JSON string and decoded into
        // NewsEntity objects.
        return JsonUtils.fromJsonList(result.getString("list"), NewsEntity.class);
    }

    @NonNull
    @Override
    public String buildUrl(@NonNull ArrayMap<String, Object> params) {
        // Filters go into the shared params map only when they are non-empty. Example: with
        // subject set, keyword empty and caseType 3, only subject is added and the marked-case
        // list URL is returned.
        if (!TextUtils.isEmpty(subject)) {
            params.put("subject", subject);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("title", keyword);
        }
        if (caseType == 3) {
            return ApiUrls.caseMarkListUrl;
        } else {
            return ApiUrls.caseOpenListUrl;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsEvent(NewsEvent event) {
        if (event == null) {
            return;
        }
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled, and the request codes match those used by
        // openFriendSelect and openGroupSelect.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4177) {
                //转发
                if (data == null) {
                    return;
                }
                //转发，选择完人员后对着选中的人员发送自定义消息
                selectedFriendIds.clear();
                // The picked ids replace the list, and sendToFriends then forwards the selected
                // case to them.
                selectedFriendIds = data.getStringArrayListExtra("data");
                try {
                    sendToFriends();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 4178) {
                if (data == null) {
                    return;
                }

                // Group picks are sent through ShareMessageBuilder with the chosen ids and names
                // and the selected case, without a server request from this fragment.
                ShareMessageBuilder.sendFenraLiaShare(data.getStringArrayListExtra("data"), data.getStringArrayListExtra("names"), adapter.getItem(selectedPosition));

            }
        }
    }

    /**
     * Posts one batch message carrying the selected case to every picked friend. On success, both
     * the picked ids and the picker's static selection are cleared.
     */
    public final void sendToFriends() throws JSONException {
        loading();
        HttpClient.post(this, ApiUrls.batchSendMsgUrl, ShareMessageBuilder.buildFenraLiaShare(selectedFriendIds, adapter.getItem(selectedPosition)), new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                // On failure the selection is kept and the message is shown.
                hideLoading();
                ToastUtils.show(mActivity, message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String data,
                                  Map<String, Object> page) throws JSONException {
                hideLoading();
                selectedFriendIds.clear();
                FriendSelectActivity.clearSelectedContacts();
            }
        });
    }

    public final void openGroupSelect() {
        startActivityForResult(new Intent(getContext(), ShareToMyBusinessGroupsActivity.class),
                4178);
    }

    public final void openFriendSelect() {
        startActivityForResult(new Intent(getContext(), ShareSelectFriendsActivity.class),
                4177);
    }

    public final void initRecyclerView() {
        rvCase.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        adapter = new NewsCaseAdapter(newsList, caseType, mActivity);
        rvCase.setAdapter(adapter);
        // PagingHelper takes over loading for this adapter and list view, calling back into this
        // fragment's buildUrl and parseList.
        pagingHelper = new PagingHelper<>(adapter, rvCase, this, 14, 1, 10, true, -1, null, null);
        // Only these three child views report child clicks to the listener below.
        adapter.addChildClickViewIds(R.id.iv_more_action, R.id.tv_xq_add, R.id.iv_share);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Stored before the switch runs so that the menu handlers and later results act on
                // this row.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.iv_more_action:

                        // The more menu opens only when the real-name authentication check passes.
                        if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                            showMoreMenu();
                        }
                        break;
                    case R.id.tv_xq_add:
                        Intent intents = new Intent(getActivity(), FenraLiaCompDetailActivity.class);
                        // Opens the detail for the match the adapter's match indicator currently
                        // points at, whichever row was clicked.
                        intents.putExtra("matchId", HomeCaseListFragment.this.adapter.matchAdapter.getItem(HomeCaseListFragment.this.adapter.matchIndicator.getIndex()).getId());
                        startActivity(intents);
                        break;
                    case R.id.iv_share:
                        //分享
                        showShareMenu(position);
                        break;
                }

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                // Opens the case detail screen for the clicked row, identified by its news id.
                startActivity(new Intent(mActivity, MedicalShareDetailTwoActivity.class).putExtra("newsId", HomeCaseListFragment.this.adapter.getItem(position).getNewsId()));
            }
        });

    }

    /**
     * Blacklists the author of the selected row. On success the row stays in the list, and
     * DynamicEvent 6 is posted with the entity.
     */
    public final void addToBlacklist() {
        DynamicEntity entity = adapter.getItem(selectedPosition);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("touuid", entity.getUuid());

        loading();
        HttpClient.post(this, ApiUrls.blackAddUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String data, Map<String, Object> page) {
                hideLoading();
                EventBus.getDefault().post(new DynamicEvent(6, entity));

            }
        });
    }

    //标记不感兴趣
    public final void markLostInterest() {
        // Sends the selected row's news id and author id to the not-interested endpoint.
        DynamicEntity entity = adapter.getItem(selectedPosition);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        params.put("uuid", entity.getUuid());
        loading();
        HttpClient.post(this, ApiUrls.lostInterestNewsUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String data, Map<String, Object> page) {
                hideLoading();
                // The row is removed locally without a reload, needRefresh is set, and
                // DynamicEvent 5 is posted.
                adapter.removeAt(selectedPosition);
                needRefresh = true;
                EventBus.getDefault().post(new DynamicEvent(5, entity));

            }
        });
    }

    public final void sendTip(String tipType) {
        // The report sends the reason text together with the selected row's news id, author and
        // cycle id.
        DynamicEntity entity = adapter.getItem(selectedPosition);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("newsId", entity.getNewsId());
        params.put("content", tipType);
        params.put("touuid", entity.getUuid());
        params.put("cycleId", entity.getCycleId());
        loading();
        HttpClient.post(this, ApiUrls.addTipUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String data, Map<String, Object> page) {
                hideLoading();
                // A reported row is removed from the list in the same way as a row marked not
                // interesting.
                adapter.removeAt(selectedPosition);
                needRefresh = true;
                EventBus.getDefault().post(new DynamicEvent(5, entity));

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the friend picker's static selection along with ending the event registration.
        FriendSelectActivity.clearSelectedContacts();
    }

    /**
     * Passes the keyword to the adapter when the adapter exists, then reloads. buildUrl reads the
     * keyword on every load, so a keyword set before the view exists still applies once the list
     * loads.
     */
    public void setKeyword(String content) {
        keyword = content;
        if (adapter != null) {
            adapter.setKeyword(keyword);
        }
        refresh();
    }
}
