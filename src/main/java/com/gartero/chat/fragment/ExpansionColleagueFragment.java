/*
 * Shows a tree of organizations that is loaded level by level from the server: top-level
 * organizations (wLevel 0), their child organizations (wLevel 1), and the people in each child
 * organization (wLevel 2), with a paged "more" row at the end of each people list. On the first
 * onResume, onRefresh fetches the top level. Each tap reaches onItemExpandToggle, which records
 * position, groupIndex and childIndex and then calls onExtraData. The response comes back through
 * handleJsonResponse and onResponseSuccess, which read those same fields to decide where the
 * parsed items go in orgList. Because the indices are shared fields, a second tap made before the
 * first response arrives moves them. AddFriendEvent posts on EventBus mark the selected person as
 * applied.
 */
package com.gartero.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;
import com.gartero.chat.entity.RecommendPersonEntity;
import com.gartero.chat.event.AddFriendEvent;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.contact.adapter.ExpandableOrgAdapter;

import app.contact.adapter.BaseItem;

/**
 * Acts as the adapter's row listener (choose and expand) and as the pull-to-refresh listener, so
 * every user action reaches the network through onExtraData.
 */
public class ExpansionColleagueFragment extends BaseFragment2 implements ExpandableOrgAdapter.OnItemActionListener,
        SwipeRefreshLayout.OnRefreshListener{
    /**
     * Argument keys used by newInstance; onCreate reads only ARG_PARAM1, into clazz.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * When not empty, clazz is sent as the "type" parameter on organization and people requests;
     * otherwise that parameter is left out.
     */
    private String clazz;

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Holds the root of the tree shown by the adapter. It is null until the first REQUEST_ORGS
     * success, and each refresh replaces it, so child organizations and people loaded earlier are
     * dropped.
     */
    private List<ExpansionColleagueOrgEntity> orgList;

    private ExpandableOrgAdapter adapter;

    //当前请求类型
    private final int REQUEST_ORGS = 6;
    /**
     * Each request code picks both the URL and parameters in onExtraData and the parsing branch in
     * onResponseSuccess, so the two methods must agree on these values.
     */
    private final int REQUEST_CHILDREN = 7;
    private final int REQUEST_PERSONS = 8;
    private final int REQUEST_MORE_PERSONS = 9;

    //当前键值对索引
    private int groupIndex = -1;
    private int childIndex = -1;

    /**
     * The person whose friend request is tracked by addFriend; it is set by onItemChosen or by
     * tapping a wLevel-2 row.
     */
    private RecommendPersonEntity selectedPerson;

    public ExpansionColleagueFragment() {
        // Required empty public constructor
    }

    /**
     * Ensures that only the first onResume starts a load; later resumes keep the current tree.
     */
    private boolean firstLoad = true;

    /**
     * The adapter position of the row last toggled; response handling inserts after it and redraws
     * it.
     */
    private int position = 0;
    private int pageSize = 20;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExpansionColleagueFragment.
     */
    public static ExpansionColleagueFragment newInstance(String param1, String param2) {
        ExpansionColleagueFragment fragment = new ExpansionColleagueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false; loading is started from onResume instead.
     */
    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expansion_colleague;
    }

    @Override
    public void onExtraData(final int requestType,String ... extra) {
        // params and requestTag are rebuilt on every call, so nothing from the previous request
        // carries over.
        params = new HashMap<>();
        loading();
        if(requestType == REQUEST_ORGS){
            requestTag = ApiUrls.findUserCompUrl;
            if(!TextUtils.isEmpty(clazz))
            params.put("type",clazz);
        }else if(requestType == REQUEST_CHILDREN){
            requestTag = ApiUrls.findUserCompUrl;
            if(extra!=null&&extra.length>0)
             params.put("id",extra[0]);
        }else if(requestType == REQUEST_PERSONS||requestType == REQUEST_MORE_PERSONS){
            requestTag = ApiUrls.findSeamUserUrl;
            // People requests expect three extras in this order: id, authType and page number as a
            // string.
            params.put("id",extra[0]);
            params.put("authType",extra[1]);
            params.put("page",extra[2]);
            params.put("pageSize",pageSize);
            if(!TextUtils.isEmpty(clazz))
                params.put("type",clazz);
        }
        // Both callbacks stop a running refresh spinner. Only the success path hides the loading
        // indicator and passes the request type and extras on for parsing.
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className,"onSuccess:"+response.body());
                hideLoading();
                if(swipeRefreshLayout!=null&& swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                handleJsonResponse(requestType,response.body(),extra);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className,"onError:"+response.body());
                onSystemError();
                if(swipeRefreshLayout!=null&& swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Runs from onActivityCreated; the adapter must exist before any response calls setData or
        // a notify method on it.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExpandableOrgAdapter(getActivity(),this);
        rvContact.setAdapter(adapter);
    }

    @Override
    public void onResponseSuccess(int code, JSONObject response, String message,String ... extra) throws JSONException {
        // Replaces the whole top level and tags each entry as wLevel 0. An empty list swaps the
        // RecyclerView for the default view that links to the auth screen.
        if(code==REQUEST_ORGS){
            orgList = JsonUtils.fromJsonList(
                    response.getJSONObject("data").getJSONArray("list").toString(),ExpansionColleagueOrgEntity.class);
            if(orgList.size()>0){
                showEmptyView(false);
                for(ExpansionColleagueOrgEntity entity : orgList){
                    entity.setWLevel(0);
                }
                adapter.setData(orgList);
            }else{
                showEmptyView(true);
            }
        }else if(code==REQUEST_CHILDREN){
            List<ExpansionColleagueOrgEntity> childOrgs = JsonUtils.fromJsonList(
                    response.getJSONObject("data").getJSONArray("list").toString(),ExpansionColleagueOrgEntity.class);

            // Child organizations are tagged wLevel 1 and stored under orgList[groupIndex], where
            // groupIndex was found by id in onItemExpandToggle.
            for(ExpansionColleagueOrgEntity childEntity : childOrgs){
                childEntity.setWLevel(1);
            }
            if(childOrgs.size()>0){
                //储存
                orgList.get(groupIndex).setChilds((List) childOrgs);
                adapter.notifyItemInserted(position+1);
                adapter.notifyItemRangeChanged(position+1,adapter.getItemCount());
            }
            // The toggled row is redrawn even when no children came back, so its expanded state
            // still updates.
            adapter.notifyItemChanged(position);
        }else if(code==REQUEST_PERSONS){
            List<RecommendPersonEntity> persons = JsonUtils.fromJsonList(
                    response.getJSONObject("data").getJSONArray("list").toString(),RecommendPersonEntity.class);
            //添加分页标示
            int totalPage = response.getJSONObject("data").getInt("totalPage");
            int page = response.getJSONObject("data").getInt("page");
            if(totalPage>page){
                RecommendPersonEntity entity = new RecommendPersonEntity();
                entity.setId(-999);
                entity.setWLevel(2);
                entity.setViewType(3);//more view
                entity.setPage(page);
                entity.setTotalPage(totalPage);
                persons.add(entity);
            }
            // This count includes the marker row, so a group with no people but more pages is
            // still treated as not empty.
            if(persons.size()>0){
                //储存
                ((ExpansionColleagueOrgEntity) orgList.get(groupIndex).getChilds().get(childIndex)).setEmpty(false);
                ((ExpansionColleagueOrgEntity) orgList.get(groupIndex).getChilds().get(childIndex)).setChilds((List) persons);
                adapter.notifyItemInserted(position+1);
                adapter.notifyItemRangeChanged(position+1,adapter.getItemCount());
            }else {//通讯录对应小组无人 设置为空
                ((ExpansionColleagueOrgEntity) orgList.get(groupIndex).getChilds().get(childIndex)).setEmpty(true);
            }
            adapter.notifyItemChanged(position);
        }else if(code==REQUEST_MORE_PERSONS){
            //加载更多组织联系人
            List<RecommendPersonEntity> persons = JsonUtils.fromJsonList(
                    response.getJSONObject("data").getJSONArray("list").toString(),RecommendPersonEntity.class);
            //添加分页标示
            int totalPage = response.getJSONObject("data").getInt("totalPage");
            int page = response.getJSONObject("data").getInt("page");
            // The last element of the existing list is the marker row added in the REQUEST_PERSONS
            // branch.
            List<BaseItem> endPersons = ((ExpansionColleagueOrgEntity) orgList.get(groupIndex).getChilds().get(childIndex)).getChilds();
            int size = endPersons.size();
            ExpansionColleagueOrgEntity orgEntity = (ExpansionColleagueOrgEntity) orgList.get(groupIndex).getChilds().get(childIndex);
            // If pages remain, the marker's page is advanced and the new people are inserted just
            // before it. For example, 20 people plus the marker gives size 21, so the insert
            // happens at index 20. On the last page, the marker is removed and the people are
            // appended.
            if(totalPage>page){
                // insert before the trailing "more" item
                ((RecommendPersonEntity) endPersons.get(size-1)).setPage(page);
                orgEntity.getChilds().addAll(size-1,persons);
            }else{
                orgEntity.getChilds().remove(size-1);
                if(persons.size()>0)
                    orgEntity.getChilds().addAll(persons);
            }
            // The list length changed by an unknown amount inside the tree, so the whole adapter
            // is refreshed.
            adapter.notifyDataSetChanged();
        }
    }

    private void showEmptyView(boolean show){
        if(show){
            ll_default.setVisibility(View.VISIBLE);
            rvContact.setVisibility(View.GONE);
        }else{
            ll_default.setVisibility(View.GONE);
            rvContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread. It only flags selectedPerson when the event's uuid matches,
     * and then redraws everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFriend(AddFriendEvent event) {
        if(event == null)
            return;
        if(selectedPerson == null)
            return;
        if(TextUtils.equals(event.getUuid(),selectedPerson.getUuid())){
            selectedPerson.setApply(true);
            if(adapter!=null)
             adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the list setup once the activity exists, before onResume starts the first request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers for AddFriendEvent; onDestroy unregisters, so the two calls stay paired over the
     * fragment's life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            clazz = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Assumes the chosen item is a RecommendPersonEntity.
     */
    @Override
    public void onItemChosen(BaseItem item) {
        selectedPerson = (RecommendPersonEntity) item;
    }

    /**
     * The empty view's button opens MyAuthActivity.
     */
    @OnClick({R.id.tv_perfect_data})
    public void onClick(View view) {
        if(view.getId()==R.id.tv_perfect_data)
            openActivity(mActivity, MyAuthActivity.class,null);
    }

    /**
     * Reloads only the top level; REQUEST_ORGS replaces orgList.
     */
    @Override
    public void onRefresh() {
        onExtraData(REQUEST_ORGS);
    }

    /**
     * The spinner is shown by hand here because the first load is not started by a swipe gesture.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(firstLoad){
            firstLoad = false;
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Dispatches on wLevel: level 0 loads child organizations, level 1 loads people, and level 2
     * pages or opens a profile.
     */
    @Override
    public void onItemExpandToggle(BaseItem item, int position) {
        this.position = position;
        int wLevel = item.getWLevel();
        if(wLevel == 0){
            ExpansionColleagueOrgEntity child = (ExpansionColleagueOrgEntity) item;
            // A request is sent only for level-1 organizations with no cached children; in every
            // other case the adapter is just redrawn.
            if(child.getLevel()==1&& child.getChilds() == null){
                // groupIndex is found by id match; if no entry matches, it keeps its previous
                // value.
                for (int i = 0; i < orgList.size(); i++) {
                    if(child.getId() == orgList.get(i).getId()){
                        groupIndex = i;
                        break;
                    }
                }
                onExtraData(REQUEST_CHILDREN,String.valueOf(child.getId()));
            }else{
                adapter.notifyDataSetChanged();
            }
        }else if(1 == wLevel){
            //查询组织人员
            ExpansionColleagueOrgEntity persons = (ExpansionColleagueOrgEntity) item;
            // groupIndex is set on every outer pass, so the loop stops with it pointing at the
            // group that holds the tapped child organization.
            labelFor:
            for (int i = 0; i < orgList.size(); i++) {
                groupIndex = i;
                List<BaseItem> tempChilds = orgList.get(i).getChilds();
                if(tempChilds!=null&&tempChilds.size()>0){
                    for (int j = 0; j < tempChilds.size(); j++) {
                        if (tempChilds.get(j) instanceof ExpansionColleagueOrgEntity){
                            ExpansionColleagueOrgEntity temp = (ExpansionColleagueOrgEntity) tempChilds.get(j);
                            if (persons.getId() == temp.getId()) {
                                childIndex = j;
                                break labelFor;
                            }
                        }
                    }
                }
            }
            // People already cached are only redrawn; otherwise page "1" is requested with the
            // organization's id and authType.
            if(persons.getChilds() != null){
                adapter.notifyDataSetChanged();
            }else {
                onExtraData(REQUEST_PERSONS,String.valueOf(persons.getId()),persons.getAuthType(),"1");
            }
        }else if(2 == wLevel){
            //查看更多
            selectedPerson = (RecommendPersonEntity) item;
            // -999 marks the "more" row. Its page holds the last page loaded, so the next one is
            // requested, e.g. 1 sends "2". The response updates it.
            if(selectedPerson.getId()==-999){
                int page = selectedPerson.getPage();
                // The owning child organization is found by identity: the one whose last item is
                // this exact marker object.
                moreFor:
                for (int i = 0; i < orgList.size(); i++) {
                    List<BaseItem> tempChilds = orgList.get(i).getChilds();
                    if(tempChilds==null)
                        continue;
                    for (int j = 0; j < tempChilds.size(); j++) {
                        if (tempChilds.get(j) instanceof ExpansionColleagueOrgEntity){
                            List<BaseItem> items = ((ExpansionColleagueOrgEntity) tempChilds.get(j)).getChilds();
                            if(items!=null&&items.size()>0&&items.get(items.size()-1)==selectedPerson){
                                groupIndex = i;
                                childIndex = j;
                                break moreFor;
                            }
                        }
                    }
                }
                ExpansionColleagueOrgEntity entity = (ExpansionColleagueOrgEntity) orgList.get(groupIndex).getChilds().get(childIndex);
                onExtraData(REQUEST_MORE_PERSONS,String.valueOf(entity.getId()),entity.getAuthType(),String.valueOf(page+1));
            }else{
                //查看好友详情
                Intent intent = new Intent(getActivity(), FriendCircleV2Activity.class);
                intent.putExtra("uuid", selectedPerson.getUuid());
                startActivity(intent);
            }
        }
    }
}
