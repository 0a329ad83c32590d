/*
 * Shows a paged, pull-to-refresh list of NewsEntity articles, opens the matching detail screen on
 * tap, and supports removing items. param2Value chooses the list endpoint ("2" or "1"), and only
 * "2" enables long-press removal. onExtraData is the one request path, keyed by type: 1 reloads
 * page 1, 2 fetches the next page, 6 cancels a favorite and 7 deletes. Every reply is routed by
 * that same type into onResponseSuccess, which updates articleList and the adapter. Paging uses
 * the same page, totalPages and footer-state rules as a scroll listener. Selection mode, set
 * through setEditMode, turns taps into check toggles that removeCheckedItems later acts on.
 */
package com.gartero.chat.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity;
import com.gartero.chat.adapter.FavoriteArticleAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import json.JsonUtils;

import api.ApiUrls;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyFavoriteArticleFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener{

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public int category;
    /**
     * Request type codes for onExtraData and onResponseSuccess, kept apart from 1 (reload) and 2
     * (next page).
     */
    public final int cancelFavoriteType = 6;
    public final int deleteType = 7;
    public String param2Value;
    public List<NewsEntity> articleList;
    public boolean  firstLoad = true;
    public int page = 1; //页码
    public int pageSize = 20; //每页条数
    /**
     * Set from every type 1 reply; until then, page < totalPages is false and scrolling requests
     * nothing.
     */
    public int totalPages;        //总页码
    public FavoriteArticleAdapter articleAdapter;
    public LoadingFooter loadingFooter;

    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.tv_none_data)
    TextView tv_none_data;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public BottomSheetDialog bottomSheet;
    /**
     * The single entry shown by showDeleteDialog. Tapping it runs onDeleteConfirmed, which ignores
     * which entry was chosen.
     */
    public final String[] options = {"取消收藏"};

    /**
     * 是否为批量删除模式--弹出全选框
     */
    public boolean editMode = false;

    public MyFavoriteArticleFragment() {
        // Required empty public constructor
    }



    /**
     * Stores category and param2 in the arguments, which onCreate reads back into category and
     * param2Value.
     */
    public static MyFavoriteArticleFragment newInstance(int category,String param2) {
        MyFavoriteArticleFragment fragment = new MyFavoriteArticleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, category);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_favorite_article;
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onExtraData(int type,String... args) {
        params=new HashMap<>();
        if (type==1||type==2){
           // For types 1 and 2, a param2Value other than "1" or "2" leaves requestTag at whatever
           // it held before.
           if ("2".equals(param2Value)){
                requestTag= ApiUrls.cookiesNewsListUrl;
            }else if ("1".equals(param2Value)){
               requestTag= ApiUrls.selectMyNewsByClassesUrl;
           }
            params.put("page",page);
            params.put("pageSize",pageSize);
        }
        else if (type==deleteType){
            loading();
            requestTag= ApiUrls.deleteMyNewsUrl;
            // The delete request sends newsId as a one-element JSON array, while the
            // cancel-favorite request below sends it as a plain string.
            JSONArray newsIdArray = new JSONArray();
            newsIdArray.put(args[0]);
            params.put("newsId", newsIdArray);
        }
        else if (type==cancelFavoriteType){
            loading();
            requestTag= ApiUrls.healthnoCookieNewsUrl;
            // args[0] is the news id; args[1], the list position, is not sent but travels with
            // args to the reply handling.
            params.put("newsId",args[0]);
        }

        // Both callbacks hide the loading indicator and stop the refresh spinner. On success, type
        // and args are forwarded so the removal branches can find the row position.
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                hideLoading();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed next-page request undoes the scroll listener's page++, so the same page
                // is asked for again later.
                if (type==2) {
                    page--;
                    loadingFooter.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                hideLoading();
                handleJsonResponse(type, response.body(),args);
            }
        });
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The next page is requested only when scrolling is idle, more pages remain, the footer is
        // not already Loading, the last item is fully visible and the last scroll step went
        // downward.
        rvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager llManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //SCROLL_STATE_IDLE      ：SCROLL|FLING释放手指后，滚动结束进入IDLE。
                //SCROLL_STATE_DRAGGING  ：进入SCROLL,Touch中SCROLL状态
                //SCROLL_STATE_SETTLING  ：进入FLING,Scroll|将要停止但还没进入IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page < totalPages) {
                    if (loadingFooter.getState()!= LoadingFooter.State.Loading &&
                            llManager.findLastCompletelyVisibleItemPosition() == llManager.getItemCount() - 1 && scrolledDown) {
                        // For example, page 2 of totalPages 4 becomes 3. Setting the footer to
                        // Loading blocks further requests until refreshList or an error resets it.
                        page++;
                        loadingFooter.setState(LoadingFooter.State.Loading);
                        onExtraData(2);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
            }
        });
    }

    @Override
    public void onResponseSuccess(int type, JSONObject jsonObject, String status, String... msg) throws JSONException {
        if (type == 1) {
            articleList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("newsList").toString(), NewsEntity.class);
            // Unlike the optional field in MyCloudDriveFragment, totalPage is read unconditionally
            // here, so a reply without it throws JSONException.
            totalPages = jsonObject.getJSONObject("data").getInt("totalPage");
            refreshList();
        } else if (type == 2) {
            List<NewsEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("newsList").toString(), NewsEntity.class);
            if (!list.isEmpty()) {
                articleList.addAll(list);
                refreshList();
            } else {
                // An empty page steps page back and shows the end state without touching
                // articleList.
                page--;
                loadingFooter.setState(LoadingFooter.State.TheEnd);
            }
        } else if (type == cancelFavoriteType) {
            // msg[1] is the row position that onDeleteConfirmed passed as the second string
            // argument to onExtraData.
            int pos = Integer.parseInt(msg[1]);
            articleList.remove(pos);
            articleAdapter.notifyItemRemoved(pos);
            // After removing row 1 of 5, this rebinds rows 1 through 3 of the remaining 4, so
            // their views reflect their new positions.
            articleAdapter.notifyItemRangeChanged(pos,articleList.size() - pos);
        }else if (type == deleteType) {
            ToastUtils.show(mActivity,"删除成功");
            int pos = Integer.parseInt(msg[1]);
            articleList.remove(pos);
           articleAdapter.notifyItemRemoved(pos);
           articleAdapter.notifyItemRangeChanged(pos,articleList.size() - pos);
        }
    }

    private void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        // The news id and the row position travel as args into the cancel-favorite request; the
        // dialog closes immediately, before the reply arrives.
        onExtraData(cancelFavoriteType, articleList.get(position).getNewsId(),String.valueOf(position));
        dialog.dismiss();
    }

    private void onArticleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        NewsEntity news = articleList.get(pos);
        // In selection mode a tap only flips the checked flag and redraws that row's check icon,
        // without reloading or navigating.
        if(articleAdapter.getSelectMode()) {
            news.setChecked(!news.isChecked());
            ImageView cb = view.findViewById(R.id.cb_check_item);
            articleAdapter.updateCheckIcon(cb, news);
        } else {
            // Setting firstLoad again makes onResume reload page 1 when the user returns from the
            // opened screen.
            firstLoad = true;
            Intent intent;
            // A share article goes to MedicalShareDetailTwoActivity, articleType "1" opens a web
            // view with getNewsInfo as the url, and anything else opens NewsDetailActivity; every
            // target receives newsId.
            if (news.isShareArticle()) {
                intent = new Intent(getActivity(), MedicalShareDetailTwoActivity.class);
            } else if (TextUtils.equals("1",news.getArticleType()) ){
                intent=new Intent(getActivity(), MyWebViewActivity.class);
                intent.putExtra("url",news.getNewsInfo());
            }else {
                intent = new Intent(getActivity(), NewsDetailActivity.class);
            }
            intent.putExtra("newsId", news.getNewsId());
            startActivity(intent);
        }
    }

    private boolean onArticleItemLongClick(BaseQuickAdapter adapter, View view, int pos) {
        showDeleteDialog(pos);
        // Returning true reports the long click as consumed.
        return true;
    }

    public final void showDeleteDialog(int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialog, which) -> onDeleteConfirmed(position,dialog,which));
        builder.create().show();
    }

    public List<NewsEntity> getArticles() {
        return articleList;
    }

    //从后往前删除列表项，否则删除前的角标并不是对应删除的角标
    public void removeCheckedItems() {
        // For example, with rows 0–3 and rows 1 and 2 checked, the loop removes index 2 and then
        // index 1, so index 1 still points to the intended item when it is removed.
        List<NewsEntity> articles = articleAdapter.getData();
        for (int idx = articles.size() - 1; idx >= 0; idx--) {
           NewsEntity article = articles.get(idx);
            if(article.isChecked())
                articleAdapter.removeAt(idx);
        }
    }

    /**
     * 改变模式
     * @param isEdit
     */
    public void setEditMode(boolean isEdit) {
        // Before the adapter exists, the flag is stored and applied when refreshList creates the
        // adapter. Afterwards it goes straight to the adapter, and editMode is left unchanged.
        if(articleAdapter==null)
            editMode = isEdit;
        else
            articleAdapter.setSelectMode(isEdit);
    }


    public final void refreshList() {
        // An empty or missing list shows the empty-state text and returns early, without creating
        // or updating the adapter or footer.
        if (articleList == null||articleList.isEmpty()) {
            tv_none_data.setVisibility(View.VISIBLE);
            rvDynamic.setVisibility(View.INVISIBLE);
            return;
        } else {
            tv_none_data.setVisibility(View.GONE);
            rvDynamic.setVisibility(View.VISIBLE);
        }

        if (articleAdapter == null) {
            articleAdapter = new FavoriteArticleAdapter(getActivity(), articleList, editMode);
            loadingFooter = new LoadingFooter(getActivity());
            articleAdapter.addFooterView(loadingFooter.getView());
            rvDynamic.setLayoutManager( new CustomLinearLayoutManager(mActivity));
            rvDynamic.setAdapter(articleAdapter);
            articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleItemClick(adapter,view, position));
            // Long-press removal is attached only when param2Value is "2", and only once, when the
            // adapter is first built.
            if (!TextUtils.equals("1",param2Value)&&TextUtils.equals("2",param2Value))
            articleAdapter.setOnItemLongClickListener((adapter, view, position) -> onArticleItemLongClick(adapter, view,position));
        } else {
            articleAdapter.setList(articleList);
            // articleList is taken back from the adapter so it refers to the list the adapter
            // holds, which keeps the list positions used in later remove(pos) calls aligned with
            // the displayed rows.
            articleList = articleAdapter.getData();
        }
        // Resetting to TheEnd after each update clears the Loading guard, which allows the scroll
        // listener to request the next page.
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is paired with unregister in onDestroy. NewsEntity events posted to the
        // default bus are delivered to onDynamicChange on the main thread.
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getInt(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicChange(NewsEntity entity) {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts from page 1, and its type 1 reply replaces articleList and
        // totalPages.
        page = 1;
        onExtraData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad triggers a reload with a visible spinner on the first resume, and again after
        // an article was opened, because the item click sets it back to true.
        if (firstLoad == true) {
            firstLoad = false;
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
