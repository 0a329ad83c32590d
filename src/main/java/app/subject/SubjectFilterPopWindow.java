/*
 * A full-width popup for choosing a disease subject in two levels. initUI loads the top level from
 * the subject endpoint with pid 0 and prepends an "unlimited" entry; picking that entry reports at
 * once, while picking any other top-level subject loads its children with that subject's id as
 * pid. Selection is stored as a "sel" flag inside each JSONObject, which AreaAdapter reads when
 * binding. mCallBack.onConfirm receives 1 for the unlimited entry and 0 for a second-level pick.
 */
package app.subject;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.widget.pop.BasePopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import network.HttpClient;
import api.ApiUrls;

/**
 * 疾病专科选择弹窗
 */
public class SubjectFilterPopWindow extends BasePopWindow {
    /**
     * The id of the top-level subject whose children were last requested; loadSecondLevel compares
     * against it to drop stale replies.
     */
    public int parentId;//大类的id
    public RecyclerView firstRecyclerView;//一级菜单(大类)
    public RecyclerView secondRecyclerView;//二级菜单(小类)
    public AreaAdapter firstAdapter;//大类adapter
    public AreaAdapter secondAdapter;//小类adapter

    /**
     * Backing lists for the two adapters; each element carries a name, an id and, once clicked,
     * sel.
     */
    public List<JSONObject> firstItems = new ArrayList<>();
    public List<JSONObject> secondItems = new ArrayList<>();

    public SubjectFilterPopWindow(FragmentActivity context, PopCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_filter_by_subject;
    }

    @Override
    public int getMyAnimationStyle() {
        return R.style.pop_scale_alpha_anim;
    }

    @Override
    public void initUI(View root) {

        firstRecyclerView = root.findViewById(R.id.rv_first);
        secondRecyclerView = root.findViewById(R.id.rv_second);
        View blankView = root.findViewById(R.id.v_blank);
        // Tapping the blank area outside the lists closes the popup.
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置尺寸
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // The width is the screen width in pixels as reported by the default display.
        setWidth(point.x);


        loadFirstLevel();
    }


    public final void loadFirstLevel() {
        String url = ApiUrls.hospitalSubjectUrl;
        Map<String, Object> urlParams = new HashMap<>();
        // pid 0 requests the top level.
        urlParams.put("pid", "0");
        HttpClient.post(mActivity, url, urlParams, new HttpClient.Listener() {
            @Override
            public void onFailure(String failureCallback) {
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject result, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> jumpParams) throws JSONException {
                JSONObject data = result.getJSONObject("data");
                JSONArray array = data.getJSONArray("subjectList");
                // Entries are appended to firstItems, so the list grows with each successful
                // reply.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    firstItems.add(o);
                }

                // The unlimited entry goes first with id -999, so position 0 always means no
                // subject filter.
                JSONObject o = new JSONObject();
                o.put("name", "不限");
                o.put("id", "-999");
                firstItems.add(0, o);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                firstRecyclerView.setLayoutManager(layoutManager);
                firstAdapter = new AreaAdapter(firstItems, mActivity,1);
                firstRecyclerView.setAdapter(firstAdapter);
                // The listener is attached only after the adapter exists, so no clicks are handled
                // before the list arrives.
                firstAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
            }

            private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    for (int i = 0; i < firstItems.size(); i++) {
                        if(i==position){
                            firstItems.get(i).put("sel", true);
                        }else{
                            firstItems.get(i).put("sel", false);
                        }
                    }
                    firstAdapter.notifyDataSetChanged();
                    if (position == 0) { //点击的是 不限
                        // secondAdapter is null until a second level has loaded once; clearing it
                        // removes the children of the previously chosen subject.
                        if(secondAdapter != null) {
                            secondAdapter.setList(null);
                        }
                        // Code 1 hands the unlimited entry, with id -999, to the callback.
                        mCallBack.onConfirm(1, firstItems.get(position));
                    } else {
                        // Set before the request so that the reply handler can tell whether the
                        // reply is still current.
                        parentId = firstItems.get(position).getInt("id");
                        loadSecondLevel(position);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    public final void loadSecondLevel(int position) {
        String url = ApiUrls.hospitalSubjectUrl;
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("pid", parentId);
        // Captured for each request: if the user picks another subject before this reply arrives,
        // parentId differs and the reply is ignored.
        final int requestedId = parentId;
        HttpClient.post(mActivity, url, urlParams, new HttpClient.Listener() {
            @Override
            public void onFailure(String failureCallback) {
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject result, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> jumpParams) throws JSONException {
                // The reply is also ignored when the originating top-level row is no longer
                // selected, for example after the unlimited entry was picked.
                if (requestedId != parentId || !firstItems.get(position).optBoolean("sel")) {
                    return;
                }
                secondItems.clear();
                JSONObject data = result.getJSONObject("data");
                JSONArray array = data.getJSONArray("subjectList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    secondItems.add(o);
                }

                // Prepends an entry named after the parent with （总） appended and carrying the
                // parent's id, so choosing it selects the whole top-level subject.
                JSONObject o = new JSONObject();
                o.put("name", firstItems.get(position).getString("name") + "（总）");
                o.put("id", firstItems.get(position).getInt("id"));
                secondItems.add(0, o);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                secondRecyclerView.setLayoutManager(layoutManager);
                // The adapter is created once, and later replies replace its data with setList.
                if (secondAdapter == null) {
                    secondAdapter = new AreaAdapter(secondItems, mActivity,2);
                    secondRecyclerView.setAdapter(secondAdapter);
                } else {
                    secondAdapter.setList(secondItems);
                }
                // Re-registered on every reply; each listener refers to secondItems, which is
                // reused across loads.
                secondAdapter.setOnItemClickListener((adapter, view, index) -> handleItemClick(adapter, view, index));
            }

            private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    for (int i = 0; i < secondItems.size(); i++) {
                        if(i==position){
                            secondItems.get(i).put("sel", true);
                        }else{
                            secondItems.get(i).put("sel", false);
                        }
                    }
                    secondAdapter.notifyDataSetChanged();
                    // Code 0 reports a second-level choice, which may be the parent's 总 entry.
                    mCallBack.onConfirm(0, secondItems.get(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static class AreaAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        public Context context;
        /**
         * Only affects the unselected text colour: text_dark for level 1, gray_8 for level 2.
         */
        public int mode;//1:第一级，2:第二级

        public AreaAdapter(List<JSONObject> data, Context context,int mode) {
            super(R.layout.item_area, data);
            this.context = context;
            this.mode = mode;
        }


        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {

            try {
                helper.setText(com.gartero.chat.R.id.tv_name, item.getString("name"));
                // An item without sel counts as unselected.
                if (item.has("sel") && item.getBoolean("sel")) {//选中
                    helper.setTextColor(com.gartero.chat.R.id.tv_name, androidx.core.content.ContextCompat.getColor(context,R.color.colorAccent));
                    helper.setVisible(R.id.v_tag, true);
                } else {//未选中
                    if(mode == 1) {
                        helper.setTextColor(com.gartero.chat.R.id.tv_name, androidx.core.content.ContextCompat.getColor(context,R.color.text_dark));
                    }else{
                        helper.setTextColor(com.gartero.chat.R.id.tv_name, androidx.core.content.ContextCompat.getColor(context,R.color.gray_8));
                    }
                    helper.setGone(R.id.v_tag, true);
                }
            } catch (Exception e) {
                // A missing name or a non-boolean sel leaves the row partly bound, and the
                // exception is only printed.
                e.printStackTrace();
            }
        }
    }
}
