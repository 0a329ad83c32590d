/*
 * Shows a pull-to-refresh list of organisations loaded from the server. Each organisation expands
 * into a year header row, the recommended people for that year, and an optional trailing row that
 * loads the next page. onExtraData sends every request, tagged with a request code, and
 * onResponseSuccess handles the reply for that same code. Each adapter callback first records
 * selectedOrg, groupPosition, childPosition and viewHolder. The replies, the year picker and the
 * AddFriendEvent handler rely on those fields to change the right group and child.
 */
package com.gartero.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.contact.adapter.ColleagueOrgAdapter;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.AuthEducationActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.ExpansionColleagueOrgEntity;
import com.gartero.chat.entity.RecommendPersonEntity;
import com.gartero.chat.event.AddFriendEvent;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.contact.adapter.ClassmateYearListener;

import network.HttpClient;

import app.contact.adapter.BaseItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExpandClassmateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExpandClassmateFragment extends BaseFragment2 implements ColleagueOrgAdapter.ActionListener, SwipeRefreshLayout.OnRefreshListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_expand_classmate;
    }

    /**
     * Returning false leaves the first load to onResume, which starts it once, and to onRefresh.
     */
    @Override
    public boolean needLoadData() {
        return false;
    }

    /**
     * These request codes are passed as `what` to onExtraData and checked again in
     * onResponseSuccess. Both person codes call the same endpoint but merge the reply in different
     * ways.
     */
    public final int REQUEST_ORG_LIST = 6;
    public final int REQUEST_YEAR_PERSONS = 8;
    public final int REQUEST_MORE_PERSONS = 9;
    /**
     * Each group's child list keeps the shape [year header, persons..., optional load-more
     * trailer], and the row handlers index into it on that basis.
     */
    public List<ExpansionColleagueOrgEntity> orgList;
    public List<RecommendPersonEntity> recommendList;
    public ColleagueOrgAdapter adapter;

    @Override
    public void onExtraData(int what, String... extras) {
        // A new map is built for each call, so keys from an earlier request are not sent again.
        params = new HashMap<>();
        loading();
        if (what == REQUEST_ORG_LIST) {
            requestTag = ApiUrls.findUserCompUrl;
            params.put("type", "2");
        } else if (what == REQUEST_YEAR_PERSONS || what == REQUEST_MORE_PERSONS) {
            //查询指定类型、年份、页数的推荐用户
            requestTag = ApiUrls.findFindUserUrl;
            // For person requests, extras must hold the organisation id, the year and the page, in
            // that order; fewer than three throws ArrayIndexOutOfBoundsException.
            params.put("id", extras[0]);
            params.put("year", extras[1]);
            params.put("type", "2");
            params.put("authType", "1");
            params.put("page", extras[2]);
            params.put("pageSize", String.valueOf(pageSize));
        }
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                // This stops the pull-to-refresh spinner whether a swipe started it or code turned
                // it on before calling onRefresh.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                handleJsonResponse(what, response.body(), extras);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                // When a load-more request fails, the page that onRemove stored on the trailer is
                // rolled back, so the next tap retries the same page: with extras[2] = "3" the
                // trailer goes back to page 2.
                if (what == REQUEST_MORE_PERSONS) {
                    List<RecommendPersonEntity> childs = orgList.get(groupPosition).getChildList();
                    childs.get(childs.size() - 1).setPage(Integer.parseInt(extras[2]) - 1);
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        tv_default_desc.setText("添加教育经历，找到更多同学校友");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reports row taps back to this fragment through the ActionListener methods
        // below.
        adapter = new ColleagueOrgAdapter(getActivity(), this);
        rvContact.setAdapter(adapter);
    }

    /**
     * These four fields are written by every adapter callback and read later by the asynchronous
     * replies and events; -1 means no group or child has been chosen yet.
     */
    public ExpansionColleagueOrgEntity selectedOrg;//选中的同事校友组织项
    public ClassmateYearListener viewHolder;
    public int groupPosition = -1, childPosition = -1;
    /**
     * This value is sent as pageSize with every persons request.
     */
    public int pageSize = 20;

    @Override
    public void onResponseSuccess(int what, JSONObject responseData, String requestUrl, String... extras) throws JSONException {
        if (what == REQUEST_ORG_LIST) {
            // The org list reply replaces orgList. Each group gets a single header child (viewType
            // 0) that carries the group's year, so a child list of size 1 means no persons have
            // been loaded yet, which onToggle checks.
            orgList = JsonUtils.fromJsonList(responseData.getJSONObject("data").getJSONArray("list").toString(), ExpansionColleagueOrgEntity.class);
            if (orgList.size() > 0) {
                showEmptyState(false);
                for (ExpansionColleagueOrgEntity item : orgList) {
                    item.setWLevel(0);
                    List<RecommendPersonEntity> childs = new ArrayList<>();
                    RecommendPersonEntity data = new RecommendPersonEntity();
                    data.setYear(item.getYear());
                    data.setViewType(0);
                    childs.add(data);
                    item.setChildList(childs);
                }
                adapter.setData(orgList);
            } else {
                showEmptyState(true);
            }
        } else if (what == REQUEST_YEAR_PERSONS) {
            List<RecommendPersonEntity> recommendPersonEntities = JsonUtils.fromJsonList(responseData.getJSONObject("data").getJSONArray("list").toString(), RecommendPersonEntity.class);
            // The header row is kept at index 0, the earlier persons and trailer are dropped, and
            // the first page goes in right after the header.
            RecommendPersonEntity data = orgList.get(groupPosition).getChildList().get(0);
            orgList.get(groupPosition).getChildList().clear();
            orgList.get(groupPosition).getChildList().add(data);
            if (recommendPersonEntities.size() > 0) {
                orgList.get(groupPosition).getChildList().addAll(1, recommendPersonEntities);
            }
            int totalPage = responseData.getJSONObject("data").getInt("totalPage");
            int page = responseData.getJSONObject("data").getInt("page");
            // A trailer (viewType 2) is added only when more pages remain; for page 1 of 3 it
            // stores page 1, and onRemove then asks for page 2.
            if (totalPage > page) {
                RecommendPersonEntity empty = new RecommendPersonEntity();
                empty.setViewType(2);
                empty.setPage(page);
                empty.setTotalPage(totalPage);
                orgList.get(groupPosition).getChildList().add(empty);
            }
            // Redrawing the group row rebinds its nested list with the new children.
            adapter.notifyItemChanged(groupPosition);
        } else if (what == REQUEST_MORE_PERSONS) {
            List<RecommendPersonEntity> recommendPersonEntities = JsonUtils.fromJsonList(responseData.getJSONObject("data").getJSONArray("list").toString(), RecommendPersonEntity.class);
            // While pages remain, new persons go in just before the trailer so it stays last; for
            // [header, 20 persons, trailer] (size 22) they are inserted at index 21. On the last
            // page the trailer is removed and the persons are appended.
            if (responseData.getJSONObject("data").getInt("totalPage") > responseData.getJSONObject("data").getInt("page")) {
                orgList.get(groupPosition).getChildList().addAll(orgList.get(groupPosition).getChildList().size() - 1, recommendPersonEntities);
            } else {
                orgList.get(groupPosition).getChildList().remove(orgList.get(groupPosition).getChildList().size() - 1);
                orgList.get(groupPosition).getChildList().addAll(recommendPersonEntities);
            }
            // This refreshes the nested list of the holder that onRemove captured.
            viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Switches between the placeholder and the list. The add-education controls are shown only
     * together with the list.
     */
    public final void showEmptyState(boolean empty) {
        if (empty) {
            ll_default.setVisibility(View.VISIBLE);
            rvContact.setVisibility(View.GONE);
            tv_add_edu.setVisibility(View.GONE);
            v_add.setVisibility(View.GONE);
        } else {
            ll_default.setVisibility(View.GONE);
            rvContact.setVisibility(View.VISIBLE);
            tv_add_edu.setVisibility(View.VISIBLE);
            v_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers the years from 1970 through the current year as strings. The wheel starts on
     * currentYear when it is in that range, otherwise on 1970 at index 0.
     */
    public final void showYearPicker(final int currentYear) {
        final List<String> years = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        for (int i = 1970; i <= thisYear; i++) {
            years.add(String.valueOf(i));
        }
        int index = 0;
        if (years.contains(String.valueOf(currentYear))) {
            index = years.indexOf(String.valueOf(currentYear));
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The chosen year is written into the group's header row, and page 1 for that year
                // is reloaded. This relies on groupPosition and selectedOrg having been set by
                // onMove.
                orgList.get(groupPosition).getChildList().get(0).setYear(Integer.valueOf(years.get(options1)));
                onExtraData(REQUEST_YEAR_PERSONS, String.valueOf(selectedOrg.getId()), years.get(options1), "1");
            }
        })
                .setTitleText("选择年份")
                .setTitleBgColor(ContextCompat.getColor(mActivity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(mActivity, R.color.gray_9))
                .setSelectOptions(index)
                .isDialog(true)
                .setLabels("级", null, null);
        OptionsPickerView picker = builder.build();
        picker.setPicker(years, null, null);
        picker.show();
    }

    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_default_desc)
    TextView tv_default_desc;
    @BindView(R.id.tv_perfect_data)
    TextView tv_perfect_data;
    @BindView(R.id.v_add)
    View v_add;
    @BindView(R.id.tv_add_edu)
    TextView tv_add_edu;

    /**
     * All three views open the education screen; onActivityResult handles its result under request
     * code 4112.
     */
    @OnClick({R.id.tv_perfect_data, R.id.v_add, R.id.tv_add_edu})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_edu || id == R.id.tv_perfect_data || id == R.id.v_add) {
            Intent intent = new Intent(mActivity, AuthEducationActivity.class);
            startActivityForResult(intent, 4112);
        }
    }

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String mParam1;
    public String mParam2;

    public ExpandClassmateFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExpandClassmateFragment.
     */
    public static ExpandClassmateFragment newInstance(String param1, String param2) {
        // The factory stores its arguments in a Bundle so they survive when the fragment is
        // recreated; onCreate reads them back.
        ExpandClassmateFragment fragment = new ExpandClassmateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregister in onDestroy, so addFriend receives
        // events only for the fragment's lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean firstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume shows the spinner and loads the list; later resumes keep the data
        // already shown.
        if (firstLoad) {
            firstLoad = false;
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        onExtraData(REQUEST_ORG_LIST);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here, so the bound view fields must be set before onActivityCreated.
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled education screen changes nothing; a successful one reloads the organisation
        // list with the spinner showing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 4112) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFriend(AddFriendEvent event) {
        if (event == null) {
            return;
        }
        // The stored positions may be unset or stale after a reload, so the event is dropped
        // unless they still point at an existing child.
        if (orgList == null || groupPosition < 0 || groupPosition >= orgList.size()
                || orgList.get(groupPosition).getChildList() == null || childPosition < 0
                || childPosition >= orgList.get(groupPosition).getChildList().size()) {
            return;
        }
        // Only the remembered child is updated, and only when its uuid matches the event's, so an
        // event about another person does not mark the wrong row.
        if (TextUtils.equals(event.getUuid(), orgList.get(groupPosition).getChildList().get(childPosition).getUuid())) {
            orgList.get(groupPosition).getChildList().get(childPosition).setApply(true);
            viewHolder.recyclerView.getAdapter().notifyItemChanged(childPosition);
        }
    }

    @Override
    public void onToggle(BaseItem item, ClassmateYearListener holder, int position) {
        // When the group is expanded and holds only its header row, page 1 for the group's year is
        // requested; in every other case the group row is simply redrawn.
        selectedOrg = (ExpansionColleagueOrgEntity) item;
        groupPosition = orgList.indexOf(selectedOrg);
        viewHolder = holder;
        if (selectedOrg.isExpand()) {
            if (selectedOrg.getChildList() != null && selectedOrg.getChildList().size() <= 1) {
                onExtraData(REQUEST_YEAR_PERSONS, String.valueOf(selectedOrg.getId()), String.valueOf(selectedOrg.getYear()), "1");
            } else {
                adapter.notifyItemChanged(groupPosition);
            }
        } else {
            adapter.notifyItemChanged(groupPosition);
        }
    }

    @Override
    public void onRemove(BaseItem item, ClassmateYearListener holder, int position) {
        // A tap on the trailer row loads more people. The group and the holder are recorded so the
        // reply can be merged into this group and its nested list refreshed.
        selectedOrg = (ExpansionColleagueOrgEntity) item;
        groupPosition = orgList.indexOf(selectedOrg);
        childPosition = position;
        viewHolder = holder;
        // Expects the last child to be the trailer row. Its page is bumped and stored back before
        // sending, so page 2 becomes 3 and the trailer holds the last page requested; a failed request sets it back.
        int year = selectedOrg.getChildList().get(0).getYear();//年份在头部
        int nextPage = selectedOrg.getChildList().size() - 1;
        nextPage = selectedOrg.getChildList().get(nextPage).getPage() + 1;//加载更多在末尾，页数是下一页
        selectedOrg.getChildList().get(selectedOrg.getChildList().size() - 1).setPage(nextPage);
        onExtraData(REQUEST_MORE_PERSONS, String.valueOf(selectedOrg.getId()), String.valueOf(year), String.valueOf(nextPage));
    }

    @Override
    public void onAdd(BaseItem item, ClassmateYearListener holder, int position) {
        // Only records the tapped child, so a later AddFriendEvent can be matched against it.
        selectedOrg = (ExpansionColleagueOrgEntity) item;
        groupPosition = orgList.indexOf(selectedOrg);
        childPosition = position;
        viewHolder = holder;
    }

    @Override
    public void onEdit(BaseItem item, ClassmateYearListener holder, int position) {
        selectedOrg = (ExpansionColleagueOrgEntity) item;
        groupPosition = orgList.indexOf(selectedOrg);
        childPosition = position;
        viewHolder = holder;
        // position indexes the full child list, header included, and the tapped person's profile
        // is opened by uuid.
        Intent intent = new Intent(mActivity, FriendCircleV2Activity.class);
        intent.putExtra("uuid", orgList.get(groupPosition).getChildList().get(position).getUuid());
        startActivity(intent);
    }

    @Override
    public void onMove(BaseItem item, ClassmateYearListener holder, int position, int year) {
        selectedOrg = (ExpansionColleagueOrgEntity) item;
        groupPosition = orgList.indexOf(selectedOrg);
        childPosition = position;
        viewHolder = holder;
        // The picker opens on the year the row passed in; its selection handler reloads the group
        // for the chosen year.
        showYearPicker(year);
    }
}
