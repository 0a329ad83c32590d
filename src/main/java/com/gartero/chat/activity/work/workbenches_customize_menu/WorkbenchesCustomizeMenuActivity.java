/*
 * Lets the user edit the workbench menu. The current menu is shown in the left grid and candidate
 * apps from the server in the right grid. Items move between the grids through remove callbacks or
 * drag and drop, and saving posts the left list back. initView2 reads the menu from the intent,
 * builds both adapters and asks for candidates. requestMenu tags each call with an id (1 loads
 * candidates, 2 saves) and passes that id with the response body to handleResponseString.
 * onSuccess2 switches on the same ids.
 */
package com.gartero.chat.activity.work.workbenches_customize_menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AppSetHeaderLink;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkbenchesCustomizeMenuActivity extends BaseCommonActivity implements View.OnDragListener, CustomizeMenuAdapter.RemoveListener {

    /**
     * Filled in by WorkbenchesCustomizeMenuActivity_ViewBinding, whose unbind sets both fields
     * back to null.
     */
    @BindView(R.id.tv_right_sub)
    TextView rightSub;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tv_title;

    /**
     * Found with findViewById in initView2 rather than bound. The left grid shows the current menu
     * and the right grid shows the candidates.
     */
    public RecyclerView rightRecyclerView;
    public RecyclerView leftRecyclerView;

    public CustomizeMenuAdapter rightAdapter;
    public CustomizeMenuAdapter leftAdapter;
    /**
     * Null until initView2 runs. addLoadedApps and requestMenu(2) both read it, so they depend on
     * initView2 having run first.
     */
    public List<AppSetHeaderLink> menuList = null;
    /**
     * Starts empty. addLoadedApps later appends the server apps whose names are not already in
     * menuList.
     */
    public List<AppSetHeaderLink> candidateList = new ArrayList<>();

    /**
     * Moves the item at position from the grid that raised the callback to the end of the other
     * grid. The grids are told apart by view id, so any grid other than the left one counts as the
     * right one. For example, removing position 2 from a left list [A,B,C,D] leaves [A,B,D] and
     * appends C to the right list. Both adapters are refreshed because both lists changed.
     */
    @Override
    public void onRemove(RecyclerView instance, int position) {
        if (instance.getId() == leftRecyclerView.getId()) {
            AppSetHeaderLink app = leftAdapter.getItems().remove(position);
            rightAdapter.getItems().add(app);
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        } else {
            AppSetHeaderLink app = rightAdapter.getItems().remove(position);
            leftAdapter.getItems().add(app);
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbenches_customize_menu;
    }


    /**
     * The order matters here. The intent list is read and trimmed before the adapters are built,
     * and the candidate request goes out last, after both adapters exist, because its response
     * notifies them.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        leftRecyclerView = findViewById(R.id.recyclerView1);
        rightRecyclerView = findViewById(R.id.recyclerView2);
        rightSub.setVisibility(View.VISIBLE);
        rightSub.setText("保存");
        tv_title.setText("我的应用编辑");
        leftRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        rightRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Precondition: the "list" extra must be a non-empty list of AppSetHeaderLink. A missing
        // extra leaves null and the next line throws NullPointerException; an empty list makes
        // remove(-1) throw.
        menuList = (List<AppSetHeaderLink>) getIntent().getSerializableExtra("list");
        // Drops the last entry of the passed list, so that entry is neither shown nor saved. For
        // example, a passed list [A,B,C] is displayed as [A,B].
        menuList.remove(menuList.size() - 1);

        // Both adapters receive this activity as their remove listener, so onRemove learns which
        // grid the removal came from.
        leftAdapter = new CustomizeMenuAdapter(this, menuList, leftRecyclerView, this);
        rightAdapter = new CustomizeMenuAdapter(this, candidateList, rightRecyclerView, this);
        leftRecyclerView.setAdapter(leftAdapter);
        rightRecyclerView.setAdapter(rightAdapter);
        // The same drag listener is set on both grids, so drops in either grid go through onDrag.
        leftRecyclerView.setOnDragListener(this);
        rightRecyclerView.setOnDragListener(this);
        requestMenu(1);
    }

    @Override
    public void onSuccess2(int requestId, JSONObject response, String my, String... value2) throws JSONException {
        switch (requestId) {
            case 1:
                addLoadedApps(response);
                break;
            case 2:
                Intent intent = new Intent();
                intent.putExtra("result_key", "cumsomMenu");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @OnClick({R.id.tv_right_sub, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_sub://保存
                requestMenu(2);
                break;
        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                highlightDropTarget(v, event);
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:
                handleDrop(v, event);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                return true;
            default:
                return false;
        }
    }

    public final void handleDrop(View v, DragEvent event) {
        // The local state must be the DragData attached when the drag began; any other type throws
        // ClassCastException here.
        CustomizeMenuAdapter.DragData dragData = (CustomizeMenuAdapter.DragData) event.getLocalState();
        RecyclerView.ViewHolder viewHolder = dragData.viewHolder;
        CustomizeMenuAdapter sourceAdapter = dragData.adapter;
        // The cast holds because this listener is only set on the two grids.
        RecyclerView targetRecyclerView = (RecyclerView) v;
        CustomizeMenuAdapter targetAdapter = (CustomizeMenuAdapter) targetRecyclerView.getAdapter();
        // Drop coordinates are relative to the view receiving the event, so they can be passed
        // straight to findChildViewUnder.
        View targetView = targetRecyclerView.findChildViewUnder(event.getX(), event.getY());
        // A drop on empty space, with no child under the pointer, moves nothing, but the
        // backgrounds below are still reset.
        if (targetView != null) {
            // Both positions are read before the removal. When source and target are the same
            // adapter, the insert uses the list after removal. For example, moving index 1 onto
            // the child at index 3 removes index 1 first and then inserts at 3 in the shortened
            // list.
            int targetPosition = targetRecyclerView.getChildViewHolder(targetView).getAdapterPosition();
            int sourcePosition = viewHolder.getAdapterPosition();
            AppSetHeaderLink initialItem = sourceAdapter.getItems().get(sourcePosition);
            sourceAdapter.removeItem(sourcePosition);
            targetAdapter.insertItem(targetPosition, initialItem);
        }

        // Clears the highlight that highlightDropTarget left in the target grid. The other grid
        // was already reset during the last location event.
        for (int i = 0; i < targetRecyclerView.getChildCount(); i++) {
            View otherChildView = targetRecyclerView.getChildAt(i);
            otherChildView.setBackgroundResource(R.drawable.item_background); // 背景样式
        }
    }

    /**
     * Highlights the child under the pointer and resets every other child in both grids, so at
     * most one item looks highlighted across the two grids. Over empty space nothing changes, so
     * the last highlight stays.
     */
    public final void highlightDropTarget(View v, DragEvent event) {
        float x = event.getX();
        float y = event.getY();
        RecyclerView targetRecyclerView = (RecyclerView) v;
        View targetView = targetRecyclerView.findChildViewUnder(x, y);
        if (targetView != null) {
            int targetPosition = targetRecyclerView.getChildViewHolder(targetView).getAdapterPosition();
            targetView.setBackgroundResource(R.drawable.item_highlight); // 高亮背景样式
            for (int i = 0; i < targetRecyclerView.getChildCount(); i++) {
                View otherChildView = targetRecyclerView.getChildAt(i);
                if (otherChildView != targetView) {
                    otherChildView.setBackgroundResource(R.drawable.item_background); // 默认背景样式
                }
            }
            RecyclerView otherRecyclerView;
            // The grids are told apart by id, the same way onRemove does it.
            if (v.getId() == leftRecyclerView.getId()) {
                otherRecyclerView = rightRecyclerView;
            } else {
                otherRecyclerView = leftRecyclerView;
            }
            for (int whichViewRemoveBg = 0; whichViewRemoveBg < otherRecyclerView.getChildCount(); whichViewRemoveBg++) {
                View otherChildView = otherRecyclerView.getChildAt(whichViewRemoveBg);
                otherChildView.setBackgroundResource(R.drawable.item_background); // 背景样式
            }
        }
    }


    /**
     * Reads data.list from the response and parses it into AppSetHeaderLink items. A JSONException
     * propagates if either key is missing. Items are matched to menuList by name with equals, not
     * by id.
     */
    public final void addLoadedApps(JSONObject response) throws JSONException {
        String data = response.getJSONObject("data").getJSONArray("list").toString();
        List<AppSetHeaderLink> list = JsonUtils.fromJsonList(data, AppSetHeaderLink.class);
        Log.e("lista", list.toString());

        // Drop apps already in the menu, rescanning from the start after each removal
        int j = 0;
        // Trace with menuList [A] and list [A,B,A]: A is removed, giving [B,A] with i=0 and n=2; B
        // is kept and i becomes 1; A is removed, giving [B] with i=0 and n=1; B is kept and the
        // loop ends with [B].
        for (int i = 0, n = list.size(); i < n; ) {
            boolean found = false;
            for (j = 0; j < menuList.size(); j++) {
                if (menuList.get(j).getName().equals(list.get(i).getName())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                list.remove(i);
                i = 0;
                n--;
            } else {
                i++;
            }
        }

        // Appends to candidateList without clearing it first, then refreshes both grids.
        candidateList.addAll(list);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the parameters for the given request id. Both ids send type "3"; id 1 fetches the
     * candidates and id 2 saves menuList.
     */
    public final void requestMenu(int requestId) {
        Map<String, Object> params = new HashMap<>();
        String url = null;
        switch (requestId) {
            case 1:
                params.put("type", "3");
                url = ApiUrls.navBarListUrl;
                break;
            case 2:
                params.put("type", "3");
                // Before saving, each item's sort becomes its position in the left grid and headId
                // copies its id. For example, [X,Y] gives X sort 0 and Y sort 1, so the saved
                // order matches the grid.
                for (int i = 0; i < menuList.size(); i++) {
                    menuList.get(i).setSort(Long.parseLong(i + ""));
                    menuList.get(i).setHeadId(menuList.get(i).getId());
                }
                Gson gson = new Gson();
                // The whole list is sent as one JSON string under the "list" parameter.
                String listString = gson.toJson(menuList);
                params.put("list", listString);
                url = ApiUrls.navBarLinkAddUrl;
                break;
        }
        HttpClient.postRaw(this, url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The callback captures requestId, so each response is handled with the id its
                // request was made with.
                handleResponseString(requestId, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // A failure is logged and reported to the user without a retry. For a save, the
                // screen stays open.
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }
}
