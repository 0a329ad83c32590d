/*
 * Runs one search term against three server lists at once (people, public groups, and a list read
 * from a cycleList field) and shows up to five hits of each in its own section, with an empty
 * message when none has any. Submitting from the keyboard calls handleMessage2 once per type
 * constant. Each call posts its own request and hands the reply body, tagged with the same type,
 * to handleResponseString, and onSuccess2 branches on that type to fill the matching list field,
 * build or refresh its adapter and set its section's visibility. The three list fields persist
 * between searches and are all read by the final empty check. The type labels and more links open
 * dedicated search screens.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.R;
import com.gartero.chat.activity.find.JkhDetailActivity;
import com.gartero.chat.activity.find.JkhSearchActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.CircleAdapter;
import com.gartero.chat.adapter.SearchPeopleAdapter;
import com.gartero.chat.adapter.SearchGroupAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.SearchGroupEntity;
import com.gartero.chat.entity.SearchPeopleResult;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

import api.ApiUrls;

import json.JsonUtils;

public class SearchCommonActivity extends BaseCommonActivity {

    /**
     * Request type codes. handleMessage2 picks the URL and parameters by them and onSuccess2 picks
     * the section by them, so each must stay distinct.
     */
    public final int TYPE_PEOPLE = 6;
    public final int TYPE_GROUP = 7;
    public final int TYPE_POA = 8;

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_text_tag)
    TextView tvTextTag;
    @BindView(R.id.tv_type_people)
    TextView tvTypePeople;
    @BindView(R.id.tv_type_group)
    TextView tvTypeGroup;
    @BindView(R.id.tv_type_record)
    TextView tvTypeRecord;
    @BindView(R.id.tv_type_poa)
    TextView tvTypePoa;
    @BindView(R.id.ctrl_empty)
    ConstraintLayout ctrlEmpty;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ctrl_people)
    ConstraintLayout ctrlPeople;
    @BindView(R.id.ctrl_group)
    ConstraintLayout ctrlGroup;
    @BindView(R.id.ctrl_jkh)
    ConstraintLayout ctrlJKH;
    @BindView(R.id.rv_groups)
    RecyclerView rvGroups;
    @BindView(R.id.rv_poa)
    RecyclerView rvPOA;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;

    /**
     * Each adapter stays null until its section first gets a non-empty result, and the setup
     * methods test for null so that they build it only once.
     */
    public SearchPeopleAdapter peopleAdapter;
    public SearchGroupAdapter searchGroupAdapter;
    public CircleAdapter circleAdapter;
    /**
     * Latest parsed results per section, replaced by each matching response. The people and group
     * lists are cut to at most five items, and the end of onSuccess2 reads all three to choose
     * between the results and the empty message.
     */
    public List<SearchPeopleResult> peopleResults;
    public List<SearchGroupEntity> searchGroupResults;
    public List<CircleEntity> circleResults;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_common;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores the passed color and font flag and always applies gray_10 with dark status bar
        // text.
        super.initStatusBar(R.color.gray_10, true);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // A search starts only from the keyboard action, never from typing alone.
        etSearch.setOnEditorActionListener(this::onSearchAction);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        // Accepts the Send action or an Enter key. A hardware Enter gives both a down and an up
        // event, so the inner check lets only the up event, or an action with no event, search.
        // Returning true for both consumes the key.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // IME actions may arrive without a key event
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                String trim = etSearch.getText().toString().trim();
                // A blank or all-space term returns false, which leaves the event unhandled and
                // sends no request.
                if (TextUtils.isEmpty(trim)) {
                    return false;
                }

                // Three independent requests whose replies can arrive in any order. That is why
                // each onSuccess2 branch touches only its own section and a shared check at the
                // end decides the overall state.
                handleMessage2(TYPE_PEOPLE);
                handleMessage2(TYPE_GROUP);
                handleMessage2(TYPE_POA);

                KeyboardUtils.hideKeyboard(activity, etSearch);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void handleMessage2(int type, String... args) {
        showLoading();
        // dataMap and cachedString are shared fields that every call overwrites before posting.
        // Because each call builds a fresh map, the next call does not alter the map already
        // passed to postRaw.
        dataMap = new HashMap<>();
        if (type == TYPE_PEOPLE) {
            cachedString = ApiUrls.findImUserByPhoneUrl;
            // The same trimmed term goes out as both phone and name.
            dataMap.put("phone", etSearch.getText().toString().trim());
            dataMap.put("name", etSearch.getText().toString().trim());
        } else if (type == TYPE_GROUP) {
            cachedString = ApiUrls.imGroupUrl;
            dataMap.put("name", etSearch.getText().toString().trim());
            dataMap.put("type", "Public");
            // Asks for the first page of 20 groups, yet onSuccess2 shows at most five: 20 returned
            // become subList(0, 5).
            dataMap.put("page", 1);
            dataMap.put("pageSize", 20);
            dataMap.put("label", "ea,eb,ec,en");
        } else if (type == TYPE_POA) {
            cachedString = ApiUrls.listHealthnoUrl;
            dataMap.put("title", etSearch.getText().toString().trim());
            dataMap.put("page", 1);
            // A page size of 5 already matches the five-item display, so onSuccess2 does not trim
            // this list.
            dataMap.put("pageSize", 5);
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Passes this request's type along with the body, so the reply is processed under
                // the same constant that built it.
                handleResponseString(type, response.body(), args);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On error only the loading indicator is dismissed, and the section keeps whatever
                // it showed before.
                dismissLoading();
            }
        });
    }

    @Override
    public void onSuccessObject(int type, Object data, String tag, String... args) {
    }

    @Override
    public void onSuccess2(int type, JSONObject result, String message, String... args) throws JSONException {
        if (type == TYPE_PEOPLE) {
            KeyboardUtils.hideKeyboard(activity, etSearch);

            // getJSONObject and getJSONArray throw JSONException when data or imUserList is
            // missing, and the method passes that exception on.
            JSONObject dataObj = result.getJSONObject("data");
            JSONArray jsonArray = dataObj.getJSONArray("imUserList");
            peopleResults = JsonUtils.fromJsonList(jsonArray.toString(), SearchPeopleResult.class);
            if (peopleResults == null || peopleResults.isEmpty()) {
                if (peopleResults != null) {
                    peopleResults.clear();
                }
                ctrlPeople.setVisibility(View.GONE);
            } else {
                // More than five hits become a view of the first five: 8 results show indexes 0 to
                // 4.
                if (peopleResults.size() > 5) {
                    peopleResults = peopleResults.subList(0, 5);
                }
                setupPeopleList();
                ctrlPeople.setVisibility(View.VISIBLE);
            }
        } else if (type == TYPE_GROUP) {
            KeyboardUtils.hideKeyboard(activity, etSearch);
            // 群聊
            JSONObject dataObj = result.getJSONObject("data");
            JSONArray jsonArray;
            // A missing or empty GroupList hides the group section here.
            if (dataObj.has("GroupList")) {
                jsonArray = dataObj.getJSONArray("GroupList");
                searchGroupResults = JsonUtils.fromJsonList(jsonArray.toString(), SearchGroupEntity.class);
                if (searchGroupResults != null && !searchGroupResults.isEmpty()) {
                    if (searchGroupResults.size() > 5) {
                        searchGroupResults = searchGroupResults.subList(0, 5);
                    }
                    setupGroupList();
                    ctrlGroup.setVisibility(View.VISIBLE);
                    ctrlEmpty.setVisibility(View.GONE);
                    // The final block below sets the scroll view and empty panel again from all
                    // three lists.
                    if (nestedScrollView.getVisibility() != View.VISIBLE) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ctrlGroup.setVisibility(View.GONE);
                }
            } else {
                // Without the key, the previous search's groups are cleared so that they stop
                // counting as results below.
                if (searchGroupResults != null) {
                    searchGroupResults.clear();
                }
                ctrlGroup.setVisibility(View.GONE);
            }
        } else if (type == TYPE_POA) {
            KeyboardUtils.hideKeyboard(activity, etSearch);

            JSONObject dataObj = result.getJSONObject("data");
            JSONArray jsonArray = dataObj.getJSONArray("cycleList");
            circleResults = JsonUtils.fromJsonList(jsonArray.toString(), CircleEntity.class);
            if (circleResults == null || circleResults.size() <= 0) {
                if (circleResults != null) {
                    circleResults.clear();
                }
                ctrlJKH.setVisibility(View.GONE);
            } else {
                setupCircleList();
                ctrlJKH.setVisibility(View.VISIBLE);
                ctrlEmpty.setVisibility(View.GONE);
                if (nestedScrollView.getVisibility() != View.VISIBLE) {
                    nestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        }

        // The empty state appears only when all three lists are null or empty. A list whose reply
        // for the current term has not arrived still holds the previous search's items and counts
        // here. For example, a people reply with no hits while the old group list has 3 entries
        // keeps the results visible.
        if ((peopleResults == null || peopleResults.size() < 1)
                && (searchGroupResults == null || searchGroupResults.size() < 1)
                && (circleResults == null || circleResults.size() < 1)) {
            nestedScrollView.setVisibility(View.GONE);
            ctrlEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            nestedScrollView.setVisibility(View.VISIBLE);
            ctrlEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the adapter, layout manager and click listener only on the first result. Later
     * searches hand the new list over through setList.
     */
    public final void setupPeopleList() {
        if (peopleAdapter == null) {
            peopleAdapter = new SearchPeopleAdapter(peopleResults, this);
            rvFriends.setLayoutManager(new CustomLinearLayoutManager(this));
            rvFriends.setAdapter(peopleAdapter);
            peopleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle bundle = new Bundle();
                    // Reads the field at click time rather than the adapter's data, so the
                    // position indexes the most recently parsed list, which holds at most five
                    // items.
                    bundle.putString("uuid", peopleResults.get(position).getUuid());
                    openActivity(FriendCircleV2Activity.class, bundle);
                }
            });
        } else {
            peopleAdapter.setList(peopleResults);
        }
    }

    /**
     * Same pattern as the people list: build the adapter once, then pass new results through setList.
     */
    public final void setupGroupList() {
        if (searchGroupAdapter == null) {
            searchGroupAdapter = new SearchGroupAdapter(this, searchGroupResults, true);
            rvGroups.setLayoutManager(new CustomLinearLayoutManager(this));
            rvGroups.setAdapter(searchGroupAdapter);
        } else {
            searchGroupAdapter.setList(searchGroupResults);
        }
    }

    /**
     * Builds the adapter, layout manager and click listener on first use, then only passes each
     * new list through setList. A tap opens JkhDetailActivity with the tapped entry's cycleId,
     * read from the field at click time.
     */
    public final void setupCircleList() {
        if (circleAdapter == null) {
            circleAdapter = new CircleAdapter(this, circleResults);
            rvPOA.setLayoutManager(new CustomLinearLayoutManager(this));
            rvPOA.setAdapter(circleAdapter);

            circleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Intent intent = new Intent(SearchCommonActivity.this, JkhDetailActivity.class);
                    intent.putExtra("cycleId", circleResults.get(position).getCycleId());
                    startActivity(intent);
                }
            });
        } else {
            circleAdapter.setList(circleResults);
        }
    }

    /**
     * tv_type_record is bound to this method but has no case below; its layout starts it hidden.
     */
    @OnClick({R.id.tv_submit, R.id.tv_more_people, R.id.tv_more_group, R.id.tv_type_record, R.id.tv_more_poa,
            R.id.tv_type_people, R.id.tv_type_group, R.id.tv_type_poa})
    public void onClick(View view) {
        // A section's type label and its more link lead to the same screen. People pass the term
        // as keyword, while groups and tv_more_poa pass it as text.
        switch (view.getId()) {
            case R.id.tv_submit:
                // tv_submit closes the screen rather than searching.
                finish();
                break;
            case R.id.tv_type_people:
            case R.id.tv_more_people:
                Bundle bundle = new Bundle();
                bundle.putString("keyword", etSearch.getText().toString().trim());
                openActivity(SearchFriendsActivity.class, bundle);
                break;
            case R.id.tv_type_group:
            case R.id.tv_more_group:
                bundle = new Bundle();
                bundle.putString("text", etSearch.getText().toString().trim());
                openActivity(SearchGroupActivity.class, bundle);
                break;
            case R.id.tv_type_poa:
                // Opens the search screen with no bundle, so, unlike tv_more_poa, no term is
                // carried over.
                openActivity(JkhSearchActivity.class, null);
                break;
            case R.id.tv_more_poa:
                bundle = new Bundle();
                bundle.putString("text", etSearch.getText().toString().trim());
                openActivity(JkhSearchActivity.class, bundle);
                break;
        }
    }
}
