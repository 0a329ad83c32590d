/*
 * Lets the user pick a province and then a city from region lists posted to regionListUrl.
 * initView2 reads the caller's flags and requests the provinces. The response body and its request
 * code go to handleResponseString, and onSuccess2 builds the matching list. A province click marks
 * it selected and requests its cities with the clicked id as parentId. A city click either returns
 * province and city to the caller, or opens the hospital picker and forwards that screen's OK
 * result unchanged as this activity's own.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.AreaAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AreaEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import network.HttpClient;

/**
 * 选择省市地区
 */
public class AreaActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;

    /**
     * The two request codes handleMessage2 and onSuccess2 switch on; any other code builds no
     * parameters.
     */
    public int provinceRequest = 6;
    public int cityRequest = 7;
    /**
     * Set by a province click and sent as parentId, so a city request is only meaningful after a
     * province has been clicked.
     */
    public int provinceId;
    public String provinceName;
    /**
     * Caller-supplied flags. selectArea makes a city click return the choice. isFlag leaves out
     * the 全国 and 不限 entries. isRecommendExpert lets 全国 finish at once.
     */
    public boolean selectArea = false;
    public boolean isFlag = false;
    public boolean isRecommendExpert = false;
    /**
     * Declared final so it can serve as a case label in onActivityResult.
     */
    public final int areaRequestCode = 1; //跳转选择医院activity的请求码

    public List<AreaEntity> provinces;
    public AreaAdapter provinceAdapter;

    public List<AreaEntity> cities;
    public AreaAdapter cityAdapter;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void handleMessage2(int requestCode, String... param) {
        // A fresh map per call keeps parameters from the previous request out of this one.
        dataMap = new HashMap<String, Object>();
        if (requestCode == provinceRequest) {
            showLoading();
            cachedString = api.ApiUrls.regionListUrl;
            // Provinces are the regions with parent "0"; cities reuse the same URL with the chosen
            // province's id.
            dataMap.put("parentId", "0");
        } else if (requestCode == cityRequest) {
            showLoading();
            cachedString = api.ApiUrls.regionListUrl;
            dataMap.put("parentId", provinceId);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // The spinner is closed before parsing, so it also closes if parsing fails.
                dismissLoading();
                handleResponseString(requestCode, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("选择区域");
        // Each flag is false when the caller did not supply it.
        selectArea = getIntent().getBooleanExtra("selectArea", false);
        isFlag = getIntent().getBooleanExtra("isFlag", false);
        isRecommendExpert = getIntent().getBooleanExtra("isRecommendExpert", false);
        // Only provinces load at start; the city list stays empty until a province is clicked.
        handleMessage2(provinceRequest);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject resultObj, String msg, String... param) throws JSONException {
        if (requestCode == provinceRequest) {
            // Each province load replaces the list that the click handler indexes into.
            provinces = json.JsonUtils.fromJsonList(resultObj.getJSONArray("data").toString(), AreaEntity.class);
            if (!isFlag) {
                AreaEntity entity = new AreaEntity();
                entity.setName("全国");
                // Inserting at index 0 shifts every server entry down by one; clicks read the same
                // list, so positions still line up.
                provinces.add(0, entity);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvProvince.setLayoutManager(layoutManager);
            // The listener is attached only after the adapter exists.
            provinceAdapter = new AreaAdapter(provinces, activity, 1);
            rvProvince.setAdapter(provinceAdapter);
            provinceAdapter.setOnItemClickListener((adapter, view, position) ->
                    onProvinceClick(adapter, view, position));
        } else if (requestCode == cityRequest) {
            cities = json.JsonUtils.fromJsonList(resultObj.getJSONArray("data").toString(), AreaEntity.class);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvCity.setLayoutManager(layoutManager);
            // The city adapter is created once and given each later province's list itself, so
            // the 不限 entry added below is in it too. The layout manager is replaced on every load.
            if (cityAdapter == null) {
                cityAdapter = new AreaAdapter(cities, activity, 2);
                rvCity.setAdapter(cityAdapter);
            } else {
                cityAdapter.setNewInstance(cities);
            }
            if (!isFlag) {
                AreaEntity entity = new AreaEntity();
                entity.setName("不限");
                entity.setSelected(false);
                cities.add(0, entity);
            }
            // The listener is set again on every city load; it reads the cities field, so it
            // always uses the newest list.
            cityAdapter.setOnItemClickListener((adapter, view, position) ->
                    onCityClick(adapter, view, position));
        }
    }

    @Override
    public void onSuccessObject(int requestCode, Object obj, String msg, String... param) {

    }

    /**
     * 点击省事件
     */
    private void onProvinceClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes provinces directly, including the inserted 全国 entry at 0.
        provinceId = provinces.get(position).getCityId();
        provinceName = provinces.get(position).getName();
        // In recommend-expert mode 全国 returns provinceId -1 and closes, instead of loading cities.
        if (isRecommendExpert && TextUtils.equals("全国", provinceName)) {
            Intent intent = new Intent();
            intent.putExtra("provinceId", -1);
            intent.putExtra("provinceName", provinceName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Keeps a single selection: the clicked row is selected and every other selected row
            // is cleared before the list redraws.
            for (int i = 0; i < provinces.size(); i++) {
                if (i == position) {
                    provinces.get(i).setSelected(true);
                } else {
                    if (provinces.get(i).isSelected()) {
                        provinces.get(i).setSelected(false);
                    }
                }
            }
            provinceAdapter.notifyDataSetChanged();
            // Uses the provinceId just stored above as parentId.
            handleMessage2(cityRequest);
        }
    }

    /**
     * 点击市事件
     */
    private void onCityClick(BaseQuickAdapter adapter, View view, int position) {
        // When isFlag is false, position 0 is the inserted 不限 entry rather than a server city.
        AreaEntity entity = cities.get(position);
        // In select mode the caller receives both the province and the city picked.
        if (selectArea) {
            Intent intent = new Intent();
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("provinceName", provinceName);
            intent.putExtra("cityId", entity.getCityId());
            intent.putExtra("cityName", entity.getName());
            intent.putExtra("areaCode", entity.getAreaCode()); //获取区域值
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // 根据传过来的tag区分跳转
            String tag = getIntent().getStringExtra("tag");
            switch (tag) {
                case "hospital":
                    Intent intent = new Intent(this, ChooseHospitalActivity.class);
                    intent.putExtra("city", entity);
                    // The request code lets onActivityResult recognise this screen's result and
                    // pass it on.
                    startActivityForResult(intent, areaRequestCode);
                    break;
            }
        }
    }


    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the hospital picker is passed back and closes this screen; a
        // cancel leaves the user on the area picker.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case areaRequestCode:
                        setResult(RESULT_OK, data);
                        finish();
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }
}
