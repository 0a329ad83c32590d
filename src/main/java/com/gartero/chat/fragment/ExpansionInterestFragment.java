/*
 * Shows interest circles (type 4) as groups, each of which expands into a paged nested list of
 * people held in the row's DeptViewHolder. On the first onResume, onRefresh fetches the groups.
 * onChildClick on an expanded group fetches page 1 of its people. onChildLongClick fetches the
 * next page using the page stored on the trailing "more" row. The row callbacks store groupIndex,
 * childIndex and the holder, and response handling and addFriend read them later, so the nested
 * adapter that gets refreshed belongs to the row touched last.
 */
package com.gartero.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.find.CircleActivity;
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

import app.contact.adapter.InterestExpandAdapter;

import app.contact.adapter.BaseItem;

import app.contact.adapter.DeptViewHolder;

/**
 * A fragment representing a list of Items.
 */
public class ExpansionInterestFragment extends BaseFragment2 implements InterestExpandAdapter.OnInterestActionListener, SwipeRefreshLayout.OnRefreshListener{
  /**
   * onCreate copies both arguments into argParam1 and argParam2.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  @BindView(R.id.rv_contact)
  RecyclerView rvContact;
  @BindView(R.id.tv_default_desc)
  TextView tvDefaultDesc;
  @BindView(R.id.tv_perfect_data)
  TextView tvPerfectData;
  @BindView(R.id.ll_default)
  LinearLayout ll_default;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  private String argParam1;
  private String argParam2;

  private InterestExpandAdapter adapter;
  /**
   * Groups from the last REQUEST_ORGS response; a group's position here is used as groupIndex.
   */
  private List<ExpansionColleagueOrgEntity> orgList;

  private ExpansionColleagueOrgEntity selectedOrg;

  //当前请求类型
  private final int REQUEST_ORGS = 6;
  /**
   * REQUEST_CHILDREN and REQUEST_MORE_CHILDREN share one URL and parameter set, and differ only in
   * how the response is merged.
   */
  private final int REQUEST_CHILDREN = 8;
  private final int REQUEST_MORE_CHILDREN = 9;

  private boolean firstLoad = true;

  private int pageSize = 20;

  //当前键值对索引
  private int groupIndex = -1;
  /**
   * Index into the current group's child list, set by onChildSelected and onChildAction. Index 0
   * of that list is the section header.
   */
  private int childIndex = -1;

  /**
   * The row whose nested RecyclerView is refreshed after paging or a friend event.
   */
  private DeptViewHolder holder;

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the
   * fragment (e.g. upon screen orientation changes).
   */
  public ExpansionInterestFragment() {
  }

  public static ExpansionInterestFragment newInstance(String param1, String param2) {
    ExpansionInterestFragment fragment = new ExpansionInterestFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_expansion_interest;
  }

  @Override
  public void onExtraData(int requestType, String... extras) {
    params = new HashMap<>();
    loading();
    if(requestType == REQUEST_ORGS){
      requestTag = ApiUrls.findUserCompUrl;
      // Both request kinds always send type 4, and people requests always send authType "1".
      params.put("type",4);
    }else if(requestType == REQUEST_CHILDREN||requestType == REQUEST_MORE_CHILDREN){
      requestTag = ApiUrls.findFindUserUrl;
      // People requests expect two extras: the group id, then the page number as a string.
      params.put("id",extras[0]);
      params.put("type",4);
      params.put("page",extras[1]);
      params.put("pageSize",pageSize);
      params.put("authType","1");
    }
    HttpClient.postRaw(this, requestTag, params, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        LogUtils.log(className,"onSuccess:"+response.body());
        hideLoading();
        if(swipeRefreshLayout.isRefreshing())
          swipeRefreshLayout.setRefreshing(false);
        handleJsonResponse(requestType,response.body(),extras);
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.log(className,"onError:"+response.body());
        onSystemError();
        // Undoes the increment made in onChildLongClick. For example, a failed request for "3"
        // sets the marker's page back to 2, so the next long click asks for 3 again.
        if(requestType == REQUEST_MORE_CHILDREN){
          List<RecommendPersonEntity> children = orgList.get(groupIndex).getChildList();
          children.get(children.size()-1).setPage(Integer.parseInt(extras[1])-1);
        }
        if(swipeRefreshLayout.isRefreshing())
          swipeRefreshLayout.setRefreshing(false);
      }
    });
  }


  @Override
  public void initViews(@Nullable Bundle savedInstanceState) {
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    swipeRefreshLayout.setOnRefreshListener(this);
    // The empty state is reused from the shared layout, with interest-specific text; its button
    // opens CircleActivity.
    tvDefaultDesc.setText("添加话题圈 找到同趣人~");
    tvPerfectData.setText("去添加");
    rvContact.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new InterestExpandAdapter(getActivity(),this);
    rvContact.setAdapter(adapter);
  }

  @Override
  public void onResponseSuccess(int code, JSONObject Response, String message,
      String... extras) throws JSONException {
    if(code==REQUEST_ORGS){
      orgList = JsonUtils.fromJsonList(
              Response.getJSONObject("data").getJSONArray("list").toString(),ExpansionColleagueOrgEntity.class);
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
      //储存
      List<RecommendPersonEntity> persons = JsonUtils.fromJsonList(
              Response.getJSONObject("data").getJSONArray("list").toString(),RecommendPersonEntity.class);
      // A header row built from the group's own id, name, mani and logo is placed at index 0.
      // People therefore start at index 1 of the child list.
      RecommendPersonEntity section = new RecommendPersonEntity();
      section.setId(orgList.get(groupIndex).getId());
      section.setRealname(orgList.get(groupIndex).getName());
      section.setMani(orgList.get(groupIndex).getMani());
      section.setImgUrl(orgList.get(groupIndex).getLogo());
      section.setViewType(0);
      persons.add(0,section);
      //添加分页标示
      int totalPage = Response.getJSONObject("data").getInt("totalPage");
      int page = Response.getJSONObject("data").getInt("page");
      // When pages remain, a viewType 2 marker holding the loaded page is appended. Unlike the
      // colleague list, this marker has no special id, so it is recognized only by being last.
      if(totalPage>page){
        RecommendPersonEntity entity = new RecommendPersonEntity();
        entity.setViewType(2);//more view
        entity.setPage(page);
        entity.setTotalPage(totalPage);
        persons.add(entity);
      }
      orgList.get(groupIndex).setChildList(persons);
      // Redraws the group row at groupIndex so it can show the new child list.
      adapter.notifyItemChanged(groupIndex);
    }else if(code==REQUEST_MORE_CHILDREN){
      List<RecommendPersonEntity> persons = JsonUtils.fromJsonList(
              Response.getJSONObject("data").getJSONArray("list").toString(),RecommendPersonEntity.class);
      //添加分页标示
      int totalPage = Response.getJSONObject("data").getInt("totalPage");
      int page = Response.getJSONObject("data").getInt("page");
      // With more pages left, the new people go in before the marker. On the last page, the marker
      // is removed and the people are appended at the end.
      if(totalPage>page){
        orgList.get(groupIndex).getChildList().addAll(orgList.get(groupIndex).getChildList().size()-1,persons);
      }else{
        orgList.get(groupIndex).getChildList().remove(orgList.get(groupIndex).getChildList().size()-1);
        orgList.get(groupIndex).getChildList().addAll(persons);
      }
      // Only the nested list inside the stored holder is refreshed, not the outer adapter.
      holder.rvChild.getAdapter().notifyDataSetChanged();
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
   * groupIndex comes from indexOf, so it depends on equals. An expanded group with no child list
   * triggers a request for page 1; a non-empty cached list is just shown; in every other case the
   * nested list is hidden.
   */
  @Override
  public void onChildClick(BaseItem item, DeptViewHolder holder, int position) {
    selectedOrg = (ExpansionColleagueOrgEntity) item;
    groupIndex = orgList.indexOf(selectedOrg);
    this.holder = holder;
    if(selectedOrg.isExpand() && selectedOrg.getChildList() == null){
      onExtraData(REQUEST_CHILDREN,String.valueOf(selectedOrg.getId()),"1");
    }else if(selectedOrg.isExpand() && selectedOrg.getChildList() != null&&selectedOrg.getChildList().size()>0){
      holder.rvChild.setVisibility(View.VISIBLE);
    }else{
      holder.rvChild.setVisibility(View.GONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void addFriend(AddFriendEvent event) {
    // Skips the event until a group and a person have been picked, and until the group list has
    // loaded.
    if(event == null || orgList == null || groupIndex < 0 || childIndex < 0)
      return;
    if(TextUtils.equals(event.getUuid(),orgList.get(groupIndex).getChildList().get(childIndex).getUuid())){
      orgList.get(groupIndex).getChildList().get(childIndex).setApply(true);
      holder.rvChild.getAdapter().notifyItemChanged(childIndex);
    }
  }

  /**
   * Treats a long click as a request for the group's next page, and stores the row's holder so the
   * response can refresh its nested list.
   */
  @Override
  public void onChildLongClick(BaseItem item, DeptViewHolder holder, int position) {
    selectedOrg = (ExpansionColleagueOrgEntity) item;
    groupIndex = orgList.indexOf(selectedOrg);
    this.holder = holder;
    int size = orgList.get(groupIndex).getChildList().size();
    // The last child is taken to be the more row. Its page is incremented before the request, e.g.
    // 1 becomes 2 and "2" is sent. If the request fails, the page is set back.
    int page = orgList.get(groupIndex).getChildList().get(size - 1).getPage()+1;
    orgList.get(groupIndex).getChildList().get(size-1).setPage(page);
    onExtraData(REQUEST_MORE_CHILDREN,String.valueOf(selectedOrg.getId()),String.valueOf(page));
  }

  /**
   * Only records which person was picked, so that a later AddFriendEvent can be matched against
   * it.
   */
  @Override
  public void onChildSelected(BaseItem item, DeptViewHolder holder, int index) {
    selectedOrg = (ExpansionColleagueOrgEntity) item;
    groupIndex = orgList.indexOf(selectedOrg);
    childIndex = index;
    this.holder = holder;
  }

  /**
   * Opens the friend page for the person at index in this group's child list.
   */
  @Override
  public void onChildAction(BaseItem item, DeptViewHolder holder, int index) {
    selectedOrg = (ExpansionColleagueOrgEntity) item;
    groupIndex = orgList.indexOf(selectedOrg);
    childIndex = index;
    this.holder = holder;
    Intent intent = new Intent(mActivity, FriendCircleV2Activity.class);
    intent.putExtra("uuid", orgList.get(groupIndex).getChildList().get(childIndex).getUuid());
    startActivity(intent);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews(savedInstanceState);
  }

  @OnClick({R.id.tv_perfect_data})
  public void onClick(View view) {
    if(view.getId()==R.id.tv_perfect_data)
      openActivity(mActivity, CircleActivity.class,null);
  }

  /**
   * Registers for AddFriendEvent; onDestroy unregisters.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    if (getArguments() != null) {
      argParam1 = getArguments().getString(ARG_PARAM1);
      argParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onRefresh() {
    onExtraData(REQUEST_ORGS);
  }

  @Override
  public void onResume() {
    super.onResume();
    if(firstLoad){
      firstLoad = false;
      swipeRefreshLayout.setRefreshing(true);
      onRefresh();
    }
  }

  @Override
  public boolean needLoadData() {
    return false;
  }
}
