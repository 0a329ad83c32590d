/*
 * Shows a hospital's departments as expandable groups in a pull-to-refresh list, loads each
 * group's members from the server one page at a time, and lets the user tick members or open one
 * member's page. initViews reads the org name and hospital id, builds the adapter and requests the
 * group list; onResponseSuccess then fills the groups or a group's children, depending on the
 * request id. The adapter's callbacks record the touched group in selectedEntity, groupPosition
 * and expandHolder. They then ask for the first or the next page, toggle a child, or open a
 * profile. The host should call setSelectedUsers before children load and setConfirmButton before
 * any child is toggled.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.lctest.entity.ExpansionEntity;
import com.gartero.chat.activity.lctest.entity.HospUserEntity;
import com.gartero.chat.activity.lctest.entity.RecomPersonEntity;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import androidx.annotation.Nullable;

import app.contact.adapter.DeptExpandAdapter;
import api.ApiUrls;
import app.contact.adapter.DeptViewHolder;
import json.JsonUtils;
import app.contact.adapter.BaseItem;
import network.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectMemberFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, DeptExpandAdapter.ExpandListener {
    /**
     * Bundle keys: newInstance stores the org name and hospital id under these, and initViews
     * reads them back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rvContact)
    RecyclerView rvContact;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_indicator)
    ImageView iv_indicator;
    @BindView(R.id.tv_org)
    TextView tv_org;
    public List<ExpansionEntity> expansionList;
    public DeptExpandAdapter adapter;
    public String orgName;
    public String hospId;
    public ExpansionEntity selectedEntity;
    public Button confirmButton;
    public List<HospUserEntity> selectedUsers;
    /**
     * Request ids: memberType loads the groups, childType the first page of a group's members, and
     * moreChildType a later page. Each is matched both in onExtraData and in onResponseSuccess.
     */
    public final int memberType = 6;
    public final  int childType = 8;
    public final int moreChildType = 9;
    /**
     * Sent as pageSize with every child request.
     */
    public int pageSize = 20;
    public DeptViewHolder expandHolder;
    /**
     * True while the list is shown; flipped by the indicator click.
     */
    public boolean expanded = true;
    /**
     * Stays -1 until a group callback runs. Group callbacks index expansionList with it; child
     * responses find their group by the id they were requested with.
     */
    public int groupPosition = -1;
    /**
     * Index of the child within its group's child list, set by the child callbacks.
     */
    public int childPosition = -1;

    public SelectMemberFragment() {
        // Required empty public constructor
    }

    public static SelectMemberFragment newInstance(String orgName, String hospId) {
        SelectMemberFragment fragment = new SelectMemberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orgName);
        args.putString(ARG_PARAM2, hospId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.fragment_select_member;
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onExtraData(int requestId, String... args) {
        // params is rebuilt on each call so keys from a previous request are not sent again. For
        // child requests args[0] is the group id and args[1] the page number as a string.
        params = new HashMap<>();
        if (requestId == memberType) {
            requestTag = ApiUrls.deptListAllUrl;
            params.put("hospId", hospId);
        }else if (requestId == childType || requestId == moreChildType) {
            requestTag = ApiUrls.openAiGUrl;
            params.put("arg", "af");
            params.put("id", args[0]);
            params.put("page", args[1]);
            params.put("pageSize", pageSize);
        }
        loading();
        // Both outcomes stop the pull-to-refresh spinner, so a refresh started by a swipe always
        // ends.
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // args are passed along, so a child response can find its group by id even if the
                // user has touched another group meanwhile.
                handleJsonResponse(requestId, response.body(), args);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Without arguments, orgName and hospId stay null and the group request is sent with a
        // null hospId.
        Bundle args = getArguments();
        if (args != null) {
            orgName = args.getString(ARG_PARAM1, "");
            hospId = args.getString(ARG_PARAM2, "");
            tv_org.setText(orgName);
        }
        swipeRefreshLayout.setColorSchemeResources(com.gartero.chat.R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        rvContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DeptExpandAdapter(getActivity(), this);
        rvContact.setAdapter(adapter);
        onExtraData(memberType);
    }

    @Override
    public void onResponseSuccess(int requestId, JSONObject json, String desc, String... expands) throws JSONException {
        if (requestId == memberType) {
            // Groups come from data.list and are all set to level 0, the top level.
            expansionList = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(), ExpansionEntity.class);
            // An empty list replaces expansionList and clears the adapter's rows as well.
            if (expansionList.size() > 0) {
                for (ExpansionEntity entity : expansionList) {
                    entity.setWLevel(0);
                }
            }
            adapter.setData(expansionList);
        }else if (requestId == childType) {
            List<RecomPersonEntity> childList = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(), RecomPersonEntity.class);
            // When pages remain, a placeholder row (view type 1) that carries the current page is
            // appended. For example, page 1 of 3 gives 20 members plus a placeholder with page 1,
            // and tapping it requests page 2.
            int totalPage = json.getJSONObject("data").getInt("totalPage");
            int page = json.getJSONObject("data").getInt("page");
            if (totalPage > page) {
                RecomPersonEntity more = new RecomPersonEntity();
                more.setViewType(1);
                more.setPage(page);
                more.setTotalPage(totalPage);
                childList.add(more);
            }
            markChecked(childList);
            // If a refresh has since replaced the groups and this id is gone, the response is
            // dropped.
            int position = findGroupPosition(expands[0]);
            if (position < 0) {
                return;
            }
            // Replaces any children loaded earlier for this group.
            expansionList.get(position).setChildList(childList);
            adapter.notifyItemChanged(position);
        }else if (requestId == moreChildType) {
            List<RecomPersonEntity> moreChild = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(), RecomPersonEntity.class);
            int totalPage = json.getJSONObject("data").getInt("totalPage");
            int page = json.getJSONObject("data").getInt("page");
            markChecked(moreChild);
            int position = findGroupPosition(expands[0]);
            if (position < 0) {
                return;
            }
            // While pages remain, the new members are inserted just before the placeholder, which
            // then records the new page. For example, 20 members plus a placeholder, then page 2
            // of 3, gives 40 members with the placeholder last at page 2. On the last page the
            // placeholder is removed and the members are appended.
            if (totalPage > page) {
                expansionList.get(position).getChildList().addAll(expansionList.get(position).getChildList().size() - 1, moreChild);
                expansionList.get(position).getChildList().get(expansionList.get(position).getChildList().size() - 1).setPage(page);
            }else {
                expansionList.get(position).getChildList().remove(expansionList.get(position).getChildList().size() - 1);
                expansionList.get(position).getChildList().addAll(moreChild);
            }
            // Refreshes the row of the group the page was requested for.
            adapter.notifyItemChanged(position);
        }
    }

    public void setConfirmButton(Button button) {
        this.confirmButton = button;
    }

    /**
     * Compares ids as strings and returns the first matching index, or -1 when nothing matches or
     * no groups are loaded.
     */
    private int findGroupPosition(String id) {
        if (expansionList != null) {
            for (int i = 0; i < expansionList.size(); i++) {
                if (TextUtils.equals(String.valueOf(expansionList.get(i).getId()), id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Sets onChecked on each entity whose uuid matches any selected user. It never clears a flag,
     * and with a null or empty selection it does nothing.
     */
    public void markChecked(List<RecomPersonEntity> entities) {
        if (selectedUsers != null && selectedUsers.size() > 0) {
            for (int i = 0; i < selectedUsers.size(); i++) {
                for (RecomPersonEntity entity : entities) {
                    if (TextUtils.equals(entity.getUuid(), selectedUsers.get(i).getUuid())) {
                        entity.setOnChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Only children loaded after this call are pre-marked; children already loaded keep their
     * flags.
     */
    public void setSelectedUsers(List<HospUserEntity> users) {
        this.selectedUsers = users;
    }

    @Override
    public void onGroupToggled(BaseItem item, DeptViewHolder holder, int position) {
        selectedEntity = (ExpansionEntity) item;
        groupPosition = expansionList.indexOf(selectedEntity);
        expandHolder = holder;
        if (selectedEntity.isExpand() && selectedEntity.getChildList() == null) {
            onExtraData(childType, String.valueOf(selectedEntity.getId()), "1");
        }else if (selectedEntity.isExpand() && selectedEntity.getChildList() != null && selectedEntity.getChildList().size() > 0) {
            holder.rvChild.setVisibility(View.VISIBLE);
        }else {
            holder.rvChild.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGroupClick(BaseItem item, DeptViewHolder holder, int position) {
        selectedEntity = (ExpansionEntity) item;
        groupPosition = expansionList.indexOf(selectedEntity);
        expandHolder = holder;
        int lastChildPosition = expansionList.get(groupPosition).getChildList().size() - 1;
        // The next page after the placeholder's is requested, for example 1 to 2; the placeholder
        // is advanced once that page arrives. This expects a non-empty child list with the
        // placeholder last.
        int page = expansionList.get(groupPosition).getChildList().get(lastChildPosition).getPage() + 1;
        onExtraData(moreChildType, String.valueOf(selectedEntity.getId()), String.valueOf(page));
    }

    @Override
    public void onChildAdd(BaseItem item, DeptViewHolder holder, int position) {
        selectedEntity = (ExpansionEntity) item;
        groupPosition = expansionList.indexOf(selectedEntity);
        childPosition = position;
        expandHolder = holder;
    }

    @Override
    public void onChildCheck(BaseItem item, DeptViewHolder holder, int position) {
        selectedEntity = (ExpansionEntity) item;
        groupPosition = expansionList.indexOf(selectedEntity);
        childPosition = position;
        expandHolder = holder;
        Intent intent = new Intent(mActivity, FriendCircleV2Activity.class);
        intent.putExtra("uuid", expansionList.get(groupPosition).getChildList().get(position).getUuid());
        startActivity(intent);
    }

    @Override
    public void onOther(BaseItem item, DeptViewHolder holder, int position) {
        selectedEntity = (ExpansionEntity) item;
        groupPosition = expansionList.indexOf(selectedEntity);
        childPosition = position;
        expandHolder = holder;
        expansionList.get(groupPosition).getChildList().get(position).setChecked(!expansionList.get(groupPosition).getChildList().get(position).isChecked());
        adapter.notifyItemChanged(groupPosition);
        if (expansionList != null && expansionList.size() > 0) {
            // the confirm button is enabled while at least one child of the group is checked
            boolean isCheckAll = false;
            if (expansionList.get(groupPosition).getChildList() != null && expansionList.get(groupPosition).getChildList().size() > 0) {
                for (RecomPersonEntity entity : expansionList.get(groupPosition).getChildList()) {
                    if (entity.isChecked()) {
                        isCheckAll = true;
                        break;
                    }
                }
            }
            // Reflects only this group's children. confirmButton must already have been set
            // through setConfirmButton.
            confirmButton.setEnabled(isCheckAll);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    @OnClick({R.id.iv_indicator})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_indicator:
                // Hides or shows the whole list and swaps the arrow icon to match.
                if (expanded) {
                    iv_indicator.setImageResource(com.gartero.chat.R.drawable.ic_exp_right);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    expanded = false;
                }else {
                    iv_indicator.setImageResource(com.gartero.chat.R.drawable.ic_exp_down);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    expanded = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        onExtraData(memberType);
    }
}
