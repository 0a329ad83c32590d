/*
 * On the first onResume the fragment reads the phone contacts through ChatUiUtils, and if there
 * are any, onExtraData posts them as a phoneList to the IM users endpoint. The response reaches
 * onResponseSuccess through handleJsonResponse, which keeps only entries whose type is neither "2"
 * nor "3" and shows them, creating the adapter on the first result and replacing its list after
 * that. needLoad makes the load run once per instance, so later resumes do not query again unless
 * a caller sets it back to true.
 */
package com.gartero.chat.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.gartero.chat.R;
import com.gartero.chat.adapter.ContactAdapter2;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.ContactEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.RecycleViewDivider;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import json.JsonUtils;
import org.json.JSONException;
import org.json.JSONObject;
import api.ApiUrls;
import network.HttpClient;

/**
 * Phone contacts who are already friends: the entries of the same query as
 * ContactNotFriendFragment that are neither to add ("2") nor to invite ("3").
 */
public class ContactFriendFragment extends BaseFragment2 {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;

    public ContactAdapter2 friendAdapter;
    public List<ContactEntity> phoneContacts;
    public boolean needLoad = true;

    public static ContactFriendFragment newInstance(String param1, String param2) {
        ContactFriendFragment fragment = new ContactFriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle;
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    @Override
    public void onExtraData(int requestCode, String... extFlags) {
        params = new HashMap<>();
        requestTag = ApiUrls.imUsersUrl;
        // Each contact becomes its own one-entry map from name to phone; for example, two contacts
        // give [{name1: phone1}, {name2: phone2}], so contacts with the same name stay apart
        // because each sits in its own map.
        List list = new ArrayList();
        for (ContactEntity entity : phoneContacts) {
            Map map = new HashMap();
            map.put(entity.getName(), entity.getPhone());
            list.add(map);
        }
        params.put("phoneList", list);
        // On success the body goes to handleJsonResponse with the same requestCode before the
        // loading view is hidden; on error the body is logged and onSystemError takes over.
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                handleJsonResponse(requestCode, response.body());
                hideLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        rvRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        rvRecycle.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(),
                R.color.gray_f5)));
    }

    @Override
    public void onResponseSuccess(int requestCode, JSONObject jsonObject, String dataStr,
                                  String... extra) throws JSONException {
        List<ContactEntity> list = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                .getJSONArray("imUserList").toString(), ContactEntity.class);
        List<ContactEntity> friendList = new ArrayList<>();
        // A null result from the parse is treated as empty, so the screen then shows no rows
        // rather than failing.
        if (list != null) {
            for (ContactEntity entity : list) {
                // The null-safe "2".equals form also keeps entries whose type is null, since null
                // is neither "2" nor "3".
                if (!"2".equals(entity.getType()) && !"3".equals(entity.getType())) {
                    friendList.add(entity);
                }
            }
        }
        // The adapter is created only on the first response and reused afterwards, so repeated
        // loads replace the rows instead of stacking adapters.
        if (friendAdapter == null) {
            friendAdapter = new ContactAdapter2(friendList, mActivity);
            rvRecycle.setAdapter(friendAdapter);
        } else {
            friendAdapter.setList(friendList);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up the layout manager and divider here, which runs before onResume in the
        // lifecycle, so rvRecycle is ready before a result can arrive.
        initViews(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLoad) {
            // Cleared before the load starts, so a resume during the request does not start a
            // second one.
            needLoad = false;
            loading();
            phoneContacts = ChatUiUtils.loadContacts(mActivity);
            // With no contacts there is nothing to send, so the loading view is hidden and the
            // list stays empty.
            if (phoneContacts.size() > 0) {
                onExtraData(0);
            } else {
                hideLoading();
            }
        }
    }
}
