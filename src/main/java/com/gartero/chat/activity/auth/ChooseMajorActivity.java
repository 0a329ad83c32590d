/*
 * Lets the user pick a subject from a two-level list served by ApiUrls.hospitalSubjectUrl, or hand
 * the choice off to SearchMajorActivity or DiseaseActivity. initView2 reads the "isDisease" and
 * "limit" extras and requests the top level with pid 0. handleMessage2 posts each request and
 * hands the body to handleResponseString with the same request code, and onSuccess2 fills
 * provinceList or cityList to match that code. Tapping a first-level row stores its id in
 * selectedMajorId, highlights it and requests its children. Tapping a child returns it as a JSON
 * string under "major", or in disease mode opens DiseaseActivity. An OK result from either
 * handed-off screen is passed back unchanged.
 */
package com.gartero.chat.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.guide.DiseaseActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.annotation.Nullable;
import api.ApiUrls;
import androidx.core.content.ContextCompat;
import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:选择专业页面
 */
public class ChooseMajorActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    /**
     * Used as a tap target: its click opens a search screen, and only its hint is changed here.
     */
    @BindView(R.id.et_search)
    TextView etSearch;

    /**
     * 获取一级学科请求码
     */
    public int provinceRequestType = 6;
    /**
     * 获取二级学科请求码
     */
    public int cityRequestType = 7;

    /**
     * Both adapters are created in onSuccess2 once data arrives; type 1 gives the first-level list
     * gray rows for items that are not selected.
     */
    public SubjectAdapter provinceAdapter;
    public SubjectAdapter cityAdapter;
    /**
     * Rows are the raw JSON objects from the response's subjectList, read by "id" and "name";
     * onProvinceItemClick adds a boolean "sel" key to each first-level row.
     */
    public List<JSONObject> provinceList = new ArrayList<>();
    public List<JSONObject> cityList = new ArrayList<>();
    /**
     * Id of the last tapped first-level row, sent as pid when cityRequestType is requested; -1
     * when the "不限" row was tapped.
     */
    public int selectedMajorId;

    /**
     * 是否在列表首位显示“不限”选项
     */
    public boolean limitSelection = false;
    /**
     * 疾病选择模式
     */
    public boolean diseaseMode = false;

    /**
     * Reads the flag through the activity instance so the anonymous click listener in initView2
     * can query it.
     */
    public static boolean isDiseaseMode(ChooseMajorActivity activity) {

        return activity.diseaseMode;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_major;
    }

    @Override
    public void handleMessage2(int requestCode, String... key) {
        // dataMap is replaced on every call, so a pid from an earlier request is not carried into
        // this one.
        dataMap = new HashMap<String, Object>();
        showLoading();

        // The two codes differ only in pid: "0" (a string) asks for top-level subjects, while the
        // child request sends selectedMajorId as an Integer; tapping a row with id 12 posts pid
        // 12.
        if (requestCode == provinceRequestType) {
            cachedString = ApiUrls.hospitalSubjectUrl;
            dataMap.put("pid", "0");
        } else if (requestCode == cityRequestType) {
            dataMap.put("pid", Integer.valueOf(selectedMajorId));
            cachedString = ApiUrls.hospitalSubjectUrl;
        }
        HttpClient.postRaw(this, cachedString, dataMap,
                new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.log(simpleName, "onError:" + response.body());
                        // A failure logs the body and shows the network error view; neither list
                        // is touched.
                        showNetworkError();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.log(simpleName, "onSuccess:" + response.body());
                        // Loading is dismissed before the body is handed on, so it is hidden
                        // whatever the handling does.
                        dismissLoading();
                        handleResponseString(requestCode, response.body());
                    }
                });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Both extras default to false, giving plain subject selection with no "不限" row.
        diseaseMode = getIntent().getBooleanExtra("isDisease", false);
        limitSelection = getIntent().getBooleanExtra("limit", false);
        tvTitle.setText("选择学科专业");
        if (diseaseMode)
            etSearch.setHint("搜索疾病");
        // The first-level request starts at once; the second level waits for a row tap.
        handleMessage2(provinceRequestType);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0x1066 and 0x1064 are the request codes onActivityResult checks before passing a
                // result back.
                if (isDiseaseMode(ChooseMajorActivity.this))
                    openActivityForResult(DiseaseActivity.class, null, 0x1066);
                else
                    openActivityForResult(SearchMajorActivity.class, null, 0x1064);
            }
        });
    }

    @Override
    public void onSuccessObject(int requestCode, Object obj, String responseMsg, String... extra) {

    }

    @Override
    public void onSuccess2(int requestCode, JSONObject response, String responseMsg, String... extra) throws JSONException {
        // Any exception, such as a missing "data" or "subjectList" key, is printed and swallowed,
        // so the method returns normally and the list keeps whatever rows were added before the
        // failure.
        try {
            if (requestCode == provinceRequestType) {
                JSONObject jb = response.getJSONObject("data");
                JSONArray array = jb.getJSONArray("subjectList");
                for (int i = 0; i < array.length(); i++) {
                    provinceList.add(array.getJSONObject(i));
                }
                // The "不限" row is inserted at index 0 after the server rows, so server row n shows
                // at position n+1; its id -1 makes onProvinceItemClick return it directly instead
                // of loading children.
                if (limitSelection) {
                    JSONObject emptySubject = new JSONObject();
                    emptySubject.put("id", -1);
                    emptySubject.put("name", "不限");
                    provinceList.add(0, emptySubject);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvProvince.setLayoutManager(layoutManager);
                provinceAdapter = new SubjectAdapter(provinceList, activity, 1);
                rvProvince.setAdapter(provinceAdapter);
                provinceAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onProvinceItemClick(baseQuickAdapter, view, position));
            } else if (requestCode == cityRequestType) {
                // Clearing first makes each parent's children replace the previous parent's
                // instead of being appended to them.
                cityList.clear();
                JSONObject jb = response.getJSONObject("data");
                JSONArray array = jb.getJSONArray("subjectList");
                for (int i = 0; i < array.length(); i++) {
                    cityList.add(array.getJSONObject(i));
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvCity.setLayoutManager(layoutManager);
                // The adapter is built on the first child response and given the refilled list on
                // later ones, so rvCity keeps one adapter instance.
                if (cityAdapter == null) {
                    cityAdapter = new SubjectAdapter(cityList, activity, 2);
                    rvCity.setAdapter(cityAdapter);
                } else
                    cityAdapter.setList(cityList);
                cityAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onCityItemClick(baseQuickAdapter, view, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onProvinceItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            // The tapped row's id decides the branch; -1 only comes from the inserted "不限" row.
            selectedMajorId = provinceList.get(position).getInt("id");
            if (selectedMajorId == -1) {
                // The row is returned whole as a JSON string, e.g. {"id":-1,"name":"不限"}, and the
                // screen closes without a child request.
                Intent intent = new Intent();
                intent.putExtra("major", provinceList.get(position).toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Exactly one row ends with "sel" true, so after the full redraw convert paints
                // only the tapped row white and the rest gray.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (i == position)
                        provinceList.get(i).put("sel", true);
                    else
                        provinceList.get(i).put("sel", false);
                }
                provinceAdapter.notifyDataSetChanged();
                // Must follow the selectedMajorId assignment above, since handleMessage2 reads it
                // as the pid.
                handleMessage2(cityRequestType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCityItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // In disease mode the child's id, read as a string, goes to DiseaseActivity as
        // "subjectCode"; its OK result is forwarded by onActivityResult under 0x1066.
        if (diseaseMode) {
            try {
                String subjectCode = cityList.get(position).getString("id");
                Intent intent = new Intent(activity, DiseaseActivity.class);
                intent.putExtra("subjectCode", subjectCode);
                startActivityForResult(intent, 0x1066);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the child row is returned as a JSON string under "major", the same key the
            // "不限" path uses.
            Intent intent = new Intent();
            intent.putExtra("major", cityList.get(position).toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Tips:学科列表适配器
     */
    public class SubjectAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        /**
         * context resolves the row background colors; type 1 marks the first-level list, whose
         * rows turn gray when not selected.
         */
        public Context context;
        public int type;

        /**
         * Every row uses R.layout.item_area, and the given list is the adapter's data, so later
         * changes to it show after a notify or setList.
         */
        public SubjectAdapter(List<JSONObject> areaBeans, Context context, int type) {
            super(R.layout.item_area, areaBeans);
            this.context = context;
            this.type = type;
        }

        @Override
        public void convert(BaseViewHolder helper, JSONObject item) {
            try {
                helper.setText(com.gartero.chat.R.id.tv_name, item.getString("name"));
                // A row with "sel" true turns white; an unselected type 1 row turns item_gray, and
                // a type 2 row, which never gets "sel", keeps its layout background.
                if (item.has("sel") && item.getBoolean("sel"))
                    helper.getView(com.gartero.chat.R.id.tv_name).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                else if (type == 1)
                    helper.getView(com.gartero.chat.R.id.tv_name).setBackgroundColor(ContextCompat.getColor(context, R.color.item_gray));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes forward the child screen's intent unchanged and close this screen, so
        // the caller receives that screen's result; a result other than OK leaves this screen
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x1064) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 0x1066) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
