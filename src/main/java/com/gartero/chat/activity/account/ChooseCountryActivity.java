/*
 * Shows an index-bar list of country entries loaded from the server and hands back the one the
 * user taps. initView2 connects the list and the IndexBar and starts the request. A successful
 * reply reaches onSuccess2, which puts starred copies of entries whose sort value is 0 at the
 * front, then calls refreshList to build or update the adapter. A tap stores the entry's value in
 * preferences, posts a CountryCodeEvent and returns the entry as the RESULT_OK extra "entity", so
 * callers can listen either way.
 */
package com.gartero.chat.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.ChooseCountryAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CountryEntity;
import com.gartero.chat.event.CountryCodeEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;
import json.JsonUtils;

public class ChooseCountryActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tv_sideBarHint)
    TextView tvSideBarHint;

    /**
     * Both stay null until the first successful reply; refreshList creates the adapter only on
     * that first call.
     */
    public ChooseCountryAdapter countryAdapter;
    public List<CountryEntity> countries;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_country;
    }

    /**
     * Fills the inherited dataMap and cachedString fields and passes requestCode on to
     * handleResponseString with the body. Loading is dismissed only in onSuccess.
     */
    @Override
    public void handleMessage2(int requestCode, String... args) {
        showLoading();
        dataMap = new HashMap<>();
        cachedString = ApiUrls.dictListUrl;
        dataMap.put("dictType", "global_roaming");
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(ChooseCountryActivity.this.simpleName, "onError:" + response.body());
                ChooseCountryActivity.this.showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(ChooseCountryActivity.this.simpleName, "onSuccess:" + response.body());
                ChooseCountryActivity.this.dismissLoading();
                ChooseCountryActivity.this.handleResponseString(requestCode, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        rvCountry.setLayoutManager(manager);
        // The IndexBar shares the list's layout manager, so picking a letter scrolls rvCountry.
        indexBar.setPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setLayoutManager(manager);//设置RecyclerView的LayoutManager
        handleMessage2(0);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String msg, String... results) throws JSONException {
        JSONObject data = jsonObject.getJSONObject("data");
        String result = data.getJSONArray("global_roaming").toString();
        countries = JsonUtils.fromJsonList(result, CountryEntity.class);
        // entries with sort 0 are duplicated at the top under the star index
        List<CountryEntity> topList = new ArrayList<>();
        for (CountryEntity country : countries) {
            if (country.getDictSort() == 0) {
                topList.add(createTopEntity(country));
            }
        }
        countries.addAll(0, topList);
        refreshList();
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }


    /**
     * Copies field by field into a new entity, so setting the star tag leaves the original row
     * unchanged; a field added to CountryEntity is not carried over unless a line is added here.
     */
    public final CountryEntity createTopEntity(CountryEntity countryEntity) {
        CountryEntity entity = new CountryEntity();
        entity.setCssClass(countryEntity.getCssClass());
        entity.setDictCode(countryEntity.getDictCode());
        entity.setDictLabel(countryEntity.getDictLabel());
        entity.setDictSort(countryEntity.getDictSort());
        entity.setDictValue(countryEntity.getDictValue());
        entity.setListClass(countryEntity.getListClass());
        entity.setStatus(countryEntity.getStatus());
        entity.setIsDefault(countryEntity.getIsDefault());
        entity.setBaseIndexTag("★");
        return entity;
    }

    public final void refreshList() {
        // The decoration and the click listener are added only on this first pass, so later
        // refreshes don't stack extra section headers.
        if (countryAdapter == null) {
            countryAdapter = new ChooseCountryAdapter(countries);
            rvCountry.setAdapter(countryAdapter);
            rvCountry.addItemDecoration(new SuspensionDecoration(this, countries)
                    .setTitleFontSize((int) ScreenUtils.sp2px(this, 12.0F))
                    .setColorTitleFont(getColor(R.color.gray_bd))
                    .setColorTitleBg(getColor(R.color.white)));

            countryAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Reads the countries field at click time, so position indexes the list the
                // adapter shows; a starred copy returns the same values as its original row.
                PrefUtils.putString2("SP_COUNTRY_AREA_CODE", countries.get(position).getDictValue());
                EventBus.getDefault().post(new CountryCodeEvent(countries.get(position)));
                Intent intent = new Intent();
                intent.putExtra("entity", countries.get(position));
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            countryAdapter.setList(countries);
        }
        // Runs on both paths so the index letters follow the current list.
        indexBar.setSourceDatas(countries)//设置数据源
                .invalidate();
    }

}
