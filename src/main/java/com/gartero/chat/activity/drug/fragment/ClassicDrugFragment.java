/*
 * Shows a paged, searchable list of drugs from the server, with pull-to-refresh and load-more on
 * scroll. onRefresh and the scroll listener both go through onExtraData, which posts the request;
 * onResponseSuccess then replaces or extends drugList, and showDrugList updates the adapter and
 * the empty state. The fields page and lastResultSize and the footer state are shared by the
 * scroll listener and the response handlers, and together they decide whether another page is
 * requested. The first refresh starts from onResume. Later ones come from the swipe gesture, from
 * searchByName, or from a GuideMarkEvent on the EventBus.
 */
package com.gartero.chat.activity.drug.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.R;
import com.gartero.chat.activity.drug.DrugDetailV2Activity;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.DrugEntity;
import com.gartero.chat.event.GuideMarkEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import com.gartero.chat.adapter.DrugListAdapter;

import api.ApiUrls;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ClassicDrugFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ClassicDrugFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys read back in onCreate: ARG_PARAM1 into drugCode and ARG_PARAM2 into drugName.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_none_data)
    TextView tvNoneData;

    @BindView(R.id.tv_none_guide)
    TextView tv_none_guide;

    public DrugListAdapter drugAdapter;
    /**
     * The list held by the adapter and indexed by the item click handler; a refresh replaces it
     * with a new list, and load-more appends to it.
     */
    public List<DrugEntity> drugList;

    /**
     * Optional filters, sent only when non-empty; searchByName overwrites drugName.
     */
    public String drugCode;
    public String drugName;

    /**
     * Page number of the last load-more. The scroll listener raises it before a request, and
     * showEndOfList lowers it again when that page is empty or fails.
     */
    public int page = 1;
    public int pageSize = 20;
    public int pendingCount = 0;
    /**
     * Size of the most recent page; more pages are requested only while it equals pageSize.
     */
    public int lastResultSize = 0;
    /**
     * The value 2 selects drugCookiesListUrl; any other value uses drugListUrl.
     */
    public int businessType;

    /**
     * Created together with the adapter in showDrugList, so it is null until the first non-empty
     * list is shown.
     */
    public LoadingFooter footer;
    /**
     * Lets only the first onResume trigger an automatic refresh.
     */
    public boolean firstLoad = true;

    public DrugSelectListener itemClickListener;

    public ClassicDrugFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ClassicDrugFragment.
     */
    public static ClassicDrugFragment newInstance(String param1, String param2, int businessType) {
        ClassicDrugFragment fragment = new ClassicDrugFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // businessType has its own key, read in onCreate next to the two string arguments.
        args.putInt("businessType", businessType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classic_drug;
    }

    @Override
    public void onExtraData(int type, String... extra) {
        // A fresh map on each call, so filters or page numbers from an earlier request do not
        // linger.
        params = new HashMap<>();
        // Only these two types fill params and choose requestTag; any other type posts an empty
        // map to whatever requestTag already holds.
        if (type == TYPE_REFRESH || type == TYPE_LOAD_MORE) {
            if (businessType == 2) {
                requestTag = ApiUrls.drugCookiesListUrl;
            } else {
                requestTag = ApiUrls.drugListUrl;
            }
            if (!TextUtils.isEmpty(drugCode)) {
                params.put("code", drugCode);
            }
            if (!TextUtils.isEmpty(drugName)) {
                params.put("drugName", drugName);
            }
            // A refresh sends 1 whatever the field holds. A load-more sends the page already
            // raised by the scroll listener, for example 2 after the first page.
            params.put("page", type == TYPE_REFRESH ? 1 : page);
            params.put("pageSize", pageSize);
        }

        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                // A failed load-more rolls page back and stops the footer spinner; a failed
                // refresh leaves page unchanged.
                if (type == TYPE_LOAD_MORE) {
                    showEndOfList();
                }
                // Ends the pull-to-refresh spinner on both error and success.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                handleJsonResponse(type, response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        // The scroll listener casts the layout manager to LinearLayoutManager, so any replacement
        // must extend it.
        rvDrug.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        rvDrug.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // True only when the most recent scroll moved the content downward, so reaching the
            // end by scrolling up does not fetch.
            public boolean canLoadMore = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Checked only once scrolling has settled. With pageSize 20, a last page of 20 may
                // be followed by more, while 13 means the end. The Loading check stops a second
                // request while one is in flight. The last completely visible position must be the
                // final item, which includes the footer view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A full last page means more data may follow
                    if (pageSize == lastResultSize
                            && footer.getState() != LoadingFooter.State.Loading
                            && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1
                            && canLoadMore) {

                        // Raised before the request, so onExtraData sends the new page number.
                        page++;
                        footer.setState(LoadingFooter.State.Loading);
                        onExtraData(TYPE_LOAD_MORE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positive dy is downward movement; zero or upward clears the flag.
                if (dy > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(int type, JSONObject result, String tag, String... extra) throws JSONException {
        if (type == TYPE_REFRESH) {
            page = 1;
            // Reads data.list from the result; a missing key throws JSONException out of this
            // method.
            drugList = JsonUtils.fromJsonList(result.getJSONObject("data")
                            .getJSONArray("list").toString(),
                    DrugEntity.class);

            lastResultSize = drugList.size();

            showDrugList();
        } else if (type == TYPE_LOAD_MORE) {
            List<DrugEntity> list = JsonUtils.fromJsonList(result.getJSONObject("data")
                            .getJSONArray("list").toString(),
                    DrugEntity.class);
            lastResultSize = list.size();
            // An empty page means no more data, so the increment is undone and the footer shows
            // the end.
            if (list.size() > 0) {
                drugList.addAll(list);
                showDrugList();
            } else {
                showEndOfList();

            }

        }

    }

    /**
     * Stores the keyword as the name filter and reloads from page 1.
     */
    public void searchByName(String keyword) {
        drugName = keyword;
        onRefresh();
    }

    /**
     * Request types passed to onExtraData and back into onResponseSuccess.
     */
    private static final int TYPE_REFRESH = 1;
    private static final int TYPE_LOAD_MORE = 2;


    public final void showEndOfList() {
        // Undoes the scroll listener's increment. For example, page 3 with an empty reply goes
        // back to 2, so the next attempt asks for 3 again.
        --page;
        footer.setState(LoadingFooter.State.TheEnd);
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setItemClickListener(DrugSelectListener listener) {
        this.itemClickListener = listener;
    }

    public final void showDrugList() {
        // Returns before touching the footer, so an empty result shows the empty-state texts and
        // leaves the footer as it was.
        if (drugList == null || drugList.size() < 1) {
            tvNoneData.setVisibility(View.VISIBLE);
            tv_none_guide.setVisibility(View.VISIBLE);
            rvDrug.setVisibility(View.GONE);

            return;
        }

        tvNoneData.setVisibility(View.GONE);
        tv_none_guide.setVisibility(View.GONE);
        rvDrug.setVisibility(View.VISIBLE);

        // The adapter, footer and click handler are created on the first non-empty display. Later
        // calls only pass the new keyword and list.
        if (drugAdapter == null) {
            drugAdapter = new DrugListAdapter(drugList, businessType, mActivity);
            drugAdapter.setKeyword(drugName);
            footer = new LoadingFooter(mActivity);
            drugAdapter.addFooterView(footer.getView());
            rvDrug.setAdapter(drugAdapter);

            drugAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                    if (itemClickListener != null) {
                        // The listener is told before the detail screen opens; the screen opens
                        // whether or not a listener is set.
                        itemClickListener.onDrugSelected(drugList.get(position));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("code", drugList.get(position)
                            .getCode());
                    bundle.putString("title", drugList.get(position)
                            .getDrugName());
                    // The id is turned into a string so the detail screen reads all three extras
                    // as strings.
                    bundle.putString("drugId", "" + drugList.get(position).getDrugId());
                    openActivity(mActivity, DrugDetailV2Activity.class, bundle);
                }

            });
        } else {
            drugAdapter.setKeyword(drugName);
            drugAdapter.setList(drugList);
        }

        // Each display leaves the footer in TheEnd. It shows Loading only while a load-more
        // request is pending, which is the state the scroll listener checks.
        footer.setState(LoadingFooter.State.TheEnd);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are configured here, after the view is created and bound, rather than by the base
        // class.
        initViews(savedInstanceState);
    }

    @OnClick(R.id.tv_none_guide)
    public void onClick() {
        ChatUiUtils.openFeedback(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the fragment's whole lifetime and unregistered in onDestroy; both must
        // stay paired.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            drugCode = getArguments().getString(ARG_PARAM1);
            drugName = getArguments().getString(ARG_PARAM2);
            businessType = getArguments().getInt("businessType");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkEvent(GuideMarkEvent markEventMsg) {
        // Any non-null GuideMarkEvent reloads the list on the main thread.
        if (markEventMsg == null) {
            return;
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Every refresh requests the first page; page itself is reset only once the refresh succeeds.
        onExtraData(TYPE_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // Shows the spinner by hand, because the swipe gesture that normally shows it is not
            // used here.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Callback for the host; called with the tapped DrugEntity before its detail screen opens.
     */
    public interface DrugSelectListener {
        void onDrugSelected(DrugEntity drug);
    }
}
