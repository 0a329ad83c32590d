/*
 * Shows a paged list of things the user follows (circles, friends, or items picked by a mark
 * value), loaded by POST requests and rendered by an inner adapter. The type argument, read in
 * onCreate, chooses the endpoint and mark in loadData, the row layout in convert, and the detail
 * screen in onItemClick. initView wires the list and calls onRefresh, which resets page to 1.
 * After that, scrolling to the end asks for the next page. The shared list, page, loading and
 * hasMore fields tie these paths together. Follow or unfollow clicks post a request, update the
 * row's gz flag and publish a DynamicEvent.
 */
package com.gartero.chat.activity.my.follow;

import json.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.gartero.chat.widget.RecycleViewDivider;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import api.ApiUrls;
import network.HttpClient;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 关注列表界面
 * type为4时按好友(uuid)处理，其余按圈子(cycleId)处理
 */
public class FollowListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate: the type goes under ARG_PARAM1
     * and the extra string under ARG_PARAM2.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    //列表类型，4为好友，其余为圈子
    public int type;
    public String extra;    //其它参数

    /**
     * Next page to request. It is reset to 1 by onRefresh and advanced only when the server
     * reports more pages than the current one.
     */
    public int page = 1;
    public int pageSize = 20;
    public LoadingFooter loadingFooter;
    public FollowAdapter adapter = null;
    public RequestOptions glideOptions;
    /**
     * The same list instance is handed to the adapter, so loadData and followOrUnfollow change it
     * in place and then call notifyDataSetChanged.
     */
    public List<JSONObject> list = new ArrayList<>();
    /**
     * Set before every list request and cleared in both callbacks. onRefresh and the scroll
     * listener check it so two page loads never overlap.
     */
    public boolean loading = false;
    /**
     * Whether the last response reported pages beyond the current one. The scroll listener only
     * loads more when this is true.
     */
    public boolean hasMore = false;

    public FollowListFragment() {
        // Required empty public constructor
    }

    /**
     * Passes type and extra through the arguments bundle rather than fields, so onCreate can
     * restore them when the system recreates the fragment.
     */
    public static FollowListFragment newInstance(int type, String extra) {
        FollowListFragment fragment = new FollowListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, extra);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_list;
    }

    /**
     * initView dereferences the bound views, so by this point they must already be set by the view
     * binding.
     */
    @Override
    public void initData() {
        initView();
    }

    /**
     * Order matters here: the footer must exist before the scroll listener and addFooterView use
     * it, and the adapter must be attached before onRefresh so the first page has somewhere to
     * appear.
     */
    public final void initView() {

        loadingFooter = new LoadingFooter(getActivity());
        glideOptions = new RequestOptions();
        RequestOptions.bitmapTransform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvDynamic.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        rvDynamic.addItemDecoration(new RecycleViewDivider(getActivity(), 0, 1, ContextCompat.getColor(getActivity(), R.color.gray_f5)));

        adapter = new FollowAdapter(list,getActivity());
        // Loads the next page only when scrolling stops with the last adapter position fully
        // visible. Because the footer was added to the adapter, that last position is the footer
        // row.
        rvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The footer state, the loading flag and hasMore each have to agree before a
                    // request goes out. This stops a repeated fling from queuing duplicate page
                    // loads.
                    if (loadingFooter.getState() != LoadingFooter.State.Loading
                            && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        //滑到底部且没有正在加载、还有下一页时加载更多
                        if (!loading && hasMore) {
                            loadingFooter.setState(LoadingFooter.State.Loading);
                            loadData();
                        }
                    }
                }
            }
        });
        adapter.addFooterView(loadingFooter.getView());
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        rvDynamic.setAdapter(adapter);
    // Kicks off the first load of page 1.
    onRefresh();
    }

    /**
     * The list has no header, so the clicked position indexes list directly. A JSONException from
     * a row missing its id is caught and logged, and no screen opens.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            JSONObject jo = list.get(position);
            Intent intent = new Intent();
            switch (type){
                case 0:
                    intent.setClass(getContext(), CircleDetailActivity.class);
                    intent.putExtra("cycleId",jo.getString("cycleId"));
                    break;
                case 1:
                case 2:
                case 3:
                case 5:
                    // These mark values match the ones loadData sends for the same type. For
                    // example, type 3 sends and opens with "6", and type 1 uses the default "3".
                    String mark = "3";
                    if(type == 2){
                        mark = "2";
                    }else if(type == 3){
                        mark = "6";
                    }else if(type == 5){
                        mark = "7";
                    }
                    intent.setClass(getContext(), ZzDetailV2Activity.class);
                    intent.putExtra("cycleId",jo.getString("cycleId"));
                    intent.putExtra("mark",mark);
                    break;
                case 4:
                    intent.setClass(getContext(), FriendHomeActivity.class);
                    intent.putExtra("uuid",jo.getString("uuid"));
                    break;
            }
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Builds the page request from page and pageSize, both sent as strings. Type 0 uses the
     * followed-circles URL and type 4 the followed-friends URL. The other types use the shared
     * mark URL plus a mark value; for example, type 2 on the first page sends page "1", pageSize
     * "20", mark "2".
     */
    public final void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("pageSize",String.valueOf(pageSize));
        String url = ApiUrls.followedByMarkUrl;
        switch (type){
            case 0:
                url = ApiUrls.followedCirclesUrl;
                break;
            case 1:
                params.put("mark","3");
                break;
            case 2:
                params.put("mark","2");
                break;
            case 3:
                params.put("mark","6");
                break;
            case 4:
                url = ApiUrls.followedFriendsUrl;
                break;
            case 5:
                params.put("mark","7");
                break;
        }

        // Raised just before posting, so a swipe refresh arriving while this request is in flight
        // is ignored by onRefresh.
        loading = true;
        HttpClient.Listener l = new HttpClient.Listener() {

            @Override
            public void onFailure(String desc) {
                // Stops the pull-to-refresh spinner whether this load came from a swipe or from
                // scrolling.
                if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                loading = false;
                // page is not advanced on failure, so a later retry asks for the same page again.
                loadingFooter.setState(LoadingFooter.State.TheEnd);
            }

            @Override
            public void onSuccess(@NonNull JSONObject data, @NonNull String desc, Map<String, Object> realParams) throws JSONException {
                if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                loading = false;
                // A non-200 code shows the server message and leaves the list, page and hasMore as
                // they were.
                if (data.getInt("code") != 200) {
                    ToastUtil.toastLongMessage(data.getString("msg"));
                    return;
                }

                // The list is cleared only after a successful first-page response, so a failed
                // refresh keeps the old rows on screen.
                if (page == 1) {
                    list.clear();
                }

                // With totalPage 3 and page 1, page becomes 2 and hasMore is true. Once page
                // reaches 3, 3 > 3 fails and the footer shows the end.
                if (data.getJSONObject("data").getInt("totalPage") > page) {
                    page++;
                    hasMore = true;
                    loadingFooter.setState(LoadingFooter.State.Idle);
                } else {
                    hasMore = false;
                    loadingFooter.setState(LoadingFooter.State.TheEnd);
                }
                // Rows are read from cycleList for every type, friends included. Each row is
                // tagged gz "1" because everything in this list is already followed, and convert
                // uses that tag to choose which button to show.
                JSONArray ja = data.getJSONObject("data").getJSONArray("cycleList");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject rec = ja.getJSONObject(i);
                    rec.put("gz","1");
                    list.add(rec);
                }
                adapter.notifyDataSetChanged();
            }
        };
        // Passes this fragment, the same object onDestroy later hands to
        // HttpClient.cancelRequests.
        HttpClient.post(this, url, params, l);
    }

    /**
     * Without arguments, type stays 0 and the fragment behaves as the circle list, while extra
     * stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
            extra = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the fragment is torn down.
        HttpClient.cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (loading)
            return;
        page = 1;
        loadData();
    }

    /**
     * Declared as an inner class so convert and the click handlers can read the fragment's type,
     * mActivity and list.
     */
    public class FollowAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public Context context;

        public FollowAdapter(@Nullable List<JSONObject> data, Context context) {
            super(R.layout.item_follow_list, data);
            this.context = context;
        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, JSONObject item) {
            try{
                // Captured at bind time and used later by the click handlers as the list index.
                // This works because no header shifts positions.
                int position = helper.getLayoutPosition();
                String logo="";
                if(item.has("logo")){
                    logo = item.getString("logo");
                }

                switch (type) {
                    case 0:
                    case 2:
                        Glide.with(mActivity).load(AppUtils.getFullUrl(logo)).apply(ImageOptions.defaultOptions())
                                .into((ImageView) helper.getView(R.id.logo));
                        helper.setText(R.id.title1, item.getString("title"));
                        int likeCount = 0, newsCount = 0, topicCount = 0;
                        if (item.has("likeCount") && !item.isNull("likeCount"))
                            likeCount = item.getInt("likeCount");
                        if (item.has("newsCount") && !item.isNull("newsCount"))
                            newsCount = item.getInt("newsCount");
                        if (item.has("topicCount") && !item.isNull("topicCount"))
                            topicCount = item.getInt("topicCount");
                        helper.setText(R.id.title1, item.getString("title"));
                        // With likeCount 12 and topicCount 3, this shows "12人   3日内3篇动态更新".
                        helper.setText(R.id.title2, likeCount + "人   3日内" + topicCount + "篇动态更新");
                        break;
                    case 1:
                        Glide.with(mActivity).load(AppUtils.getFullUrl(logo)).apply(new RequestOptions().placeholder(R.drawable.img_jkh_default)
                                .error(R.drawable.img_jkh_default)).into((ImageView) helper.getView(R.id.logo));
                        likeCount = 0;
                        if (item.has("likeCount") && !item.isNull("likeCount"))
                            likeCount = item.getInt("likeCount");
                        helper.setText(R.id.title1, item.getString("title"));
                        helper.setText(R.id.title2, likeCount + "人关注");
                        break;
                    case 3:
                        Glide.with(mActivity).load(AppUtils.getFullUrl(logo)).apply(ImageOptions.defaultOptions())
                                .into((ImageView) helper.getView(R.id.logo));
                        helper.setText(R.id.title1, item.getString("title"));
                        helper.setText(R.id.title2, item.getString("hospName"));
                        break;
                    case 4:
                        String imgUrl = "";
                        if (item.has("imgUrl")) imgUrl = item.getString("imgUrl");
                        Glide.with(mActivity).load(AppUtils.getFullUrl(imgUrl)).apply(ImageOptions.avatarOptions())
                                .into((ImageView) helper.getView(R.id.logo));
                        if (item.has("realName")) helper.setText(R.id.title1, item.getString("realName"));
                        TextView tv = helper.getView(R.id.title2);
                        // The second line is shown only when authType is exactly "1". It is hidden
                        // if authType is missing, empty or any other value.
                        if(item.has("authType") && !TextUtils.isEmpty(item.getString("authType")) && item.getString("authType").equals("1")){
                            tv.setVisibility(View.VISIBLE);
                        }else{
                            tv.setVisibility(View.GONE);
                        }
                        // Joins the non-empty parts, adding two spaces after the company and
                        // department names. With compName "A", an empty compDeptName and
                        // hospTitleName "B", the result is "A  B".
                        String str = item.has("compName")&&!TextUtils.isEmpty(item.getString("compName")) ? item.getString("compName") + "  " : "";
                        str +=  item.has("compDeptName")&&!TextUtils.isEmpty(item.getString("compDeptName")) ? item.getString("compDeptName") + "  " : "";
                        str +=  item.has("hospTitleName")&&!TextUtils.isEmpty(item.getString("hospTitleName")) ? item.getString("hospTitleName") : "";
                        tv.setText(str);
                        break;
                    case 5:
                        Glide.with(mActivity).load(AppUtils.getFullUrl(logo)).apply(ImageOptions.circleOptions())
                                .into((ImageView) helper.getView(R.id.logo));
                        likeCount = newsCount = topicCount = 0;
                        if (item.has("likeCount") && !item.isNull("likeCount"))
                            likeCount = item.getInt("likeCount");
                        if (item.has("newsCount") && !item.isNull("newsCount"))
                            newsCount = item.getInt("newsCount");
                        if (item.has("topicCount") && !item.isNull("topicCount"))
                            topicCount = item.getInt("topicCount");
                        helper.setText(R.id.title1, item.getString("title"));
                        helper.setText(R.id.title2, likeCount + "人   3日内" + topicCount + "篇动态更新");
                        break;
                }
                // Both buttons are hidden first because rows are recycled, and a reused view may
                // still show the other button.
                helper.getView(R.id.ygz).setVisibility(View.GONE);
                helper.getView(R.id.addgz).setVisibility(View.GONE);
                // Every row built by loadData carries gz, and followOrUnfollow rewrites it to "1"
                // or "-1", so only "1" shows the followed button.
                if(item.getString("gz").equals("1")){
                    helper.getView(R.id.ygz).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.addgz).setVisibility(View.VISIBLE);
                }
                // Unfollowing asks for confirmation and sends "-1", while following posts "1"
                // right away. Friend rows (type 4) are identified by uuid and all other types by
                // cycleId.
                helper.getView(R.id.ygz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            if(type == 4){
                                showUnfollowDialog(item.getString("uuid"),position,"-1");
                            }else{
                                showUnfollowDialog(item.getString("cycleId"),position,"-1");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                helper.getView(R.id.addgz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            if(type == 4){
                                followOrUnfollow(item.getString("uuid"),position,"1");
                            }else{
                                followOrUnfollow(item.getString("cycleId"),position,"1");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the positive button sends the request. The negative button just closes the dialog.
     */
    public final void showUnfollowDialog(String id, int position,String gz) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提醒");
        builder.setMessage("是否确认不再关注?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            followOrUnfollow(id, position,gz);
        });
        builder.setNegativeButton("再考虑考虑", (dialog, which) -> {
        });
        builder.show();
    }

    /**
     * Follow and unfollow hit the same URL with only the id as a parameter. gz is not sent; it
     * only drives the toast, the row's local state and the event.
     */
    public final void followOrUnfollow(String id, int position, String gz){
        Map<String, Object> params = new HashMap<>();
        String url;
        if(type == 4){
            url = ApiUrls.followFriendUrl;
            params.put("followUuid", id);
        }else{
            url = ApiUrls.followCircleUrl;
            params.put("cycleId", id);
        }
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String desc) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject data, @NonNull String desc, Map<String, Object> realParams) throws JSONException {
                if (data.getInt("code") != 200) {
                    ToastUtil.toastLongMessage(data.getString("msg"));
                    return;
                }
                // gz is "1" or "-1" from the callers, so this parses to 1 or -1.
                ChatUiUtils.showFollowToast(getActivity(), Integer.parseInt(gz));
                // Writing the new gz into the row makes convert switch the visible button on the
                // following redraw.
                list.get(position).put("gz",gz);
                adapter.notifyDataSetChanged();

                // Publishes event code 9 with the row's uuid and the new state. getInt reads the
                // string "-1" as -1.
                DynamicEntity dynamicEntity = new DynamicEntity();
                dynamicEntity.setUuid(list.get(position).getString("uuid"));
                dynamicEntity.setIsLike(list.get(position).getInt("gz"));
                EventBus.getDefault().post(new DynamicEvent(9,dynamicEntity));
            }
        });
    }
}
