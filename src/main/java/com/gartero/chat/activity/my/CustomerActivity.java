/*
 * Shows the help center. It has a category strip with a matching list of help articles, a tabbed
 * pager with one list fragment per category, the assigned customer-service contact with its
 * working hours, and links to chat, search and feedback. Setup requests the help_type dictionary
 * (type 0), and its success builds the tabs and then requests the contact (type 1). Picking a
 * category resets the page to 1 and loads its articles (type 3), and tapping an article opens its
 * detail page. All requests share handleMessage2 and come back through onSuccess2 under the same
 * type code, while a scroll listener fades in the title bar.
 */
package com.gartero.chat.activity.my;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.my.entity.CustomerEntity;
import com.gartero.chat.activity.my.entity.HelpCustEntity;
import com.gartero.chat.activity.my.entity.HelpEntity;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.widget.HomeSlidingTabLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gartero.chat.adapter.CustomerAdapter;
import com.gartero.chat.activity.lctest.adapter.DictionaryAdapter;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class CustomerActivity extends BaseCommonActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.recycler2)
    RecyclerView recycler2;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.view_title_bg)
    View view_title_bg;

    @BindView(R.id.nsv_scroll)
    NestedScrollView nsv_scroll;
    @BindView(R.id.tx_name)
    TextView tx_name;
    @BindView(com.gartero.chat.R.id.tx_nick_name)
    TextView tx_nick_name;
    @BindView(com.gartero.chat.R.id.tx_data_time)
    TextView tx_data_time;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.tab_layout)
    HomeSlidingTabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Built in initTabs with one entry per dictList item in the same order, so a tab index picks
     * both the fragment and its category value.
     */
    public List<Fragment> fragments;
    public List<DictionaryEntity> dictList;
    public List<CustomerEntity> helpList;
    public DictionaryAdapter dictAdapter;
    public CustomerAdapter helpAdapter;
    /**
     * titleOpaque records that the title bar was already made opaque past 300 pixels of scroll,
     * and statusBarDark records that dark status bar text is in effect. Together they make each
     * ImmersionBar call run once per crossing rather than on every scroll event.
     */
    public Boolean titleOpaque = false;
    public Boolean statusBarDark = false;

    /**
     * Page sent with the type 3 request; a category click resets it to 1, which makes loadedCount
     * restart rather than accumulate.
     */
    public int pageNum = 1;
    public String dictValue = "";

    /**
     * Paging figures from the last type 3 response.
     */
    public int totalNum = 0;
    public int loadedCount = 0;
    public int totalPage=0;

    public HelpEntity helpEntity;
    public HelpCustEntity helpCustEntity;
    /**
     * Taken from the type 1 response and sent with the type 2 request.
     */
    public String custId;
    public String custIdentifier;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_customer;
    }

    /**
     * Types 0 to 3 select the endpoint and body. Type 3 needs the category value in params[0], and
     * calling it without one throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void handleMessage2(int type, String... params) {
        dataMap = new HashMap<>();
        if (type == 0) {
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", "help_type");
        } else if (type == 1) {
            cachedString = ApiUrls.helpListCustOneUrl;
            // The requesting user's uuid identifies whose assigned contact is returned.
            dataMap.put("askUuid", UserInfo.getInstance().getUuid());
        } else if (type == 2) {
            cachedString = ApiUrls.askToCustUrl;
            dataMap.put("askUuid", UserInfo.getInstance().getUuid());
            dataMap.put("custUuid", custIdentifier);
            dataMap.put("custId", custId);
        }else if(type==3){
            cachedString = ApiUrls.helpListUrl;
            dataMap.put("type", params[0]);
            dataMap.put("pageNum", String.valueOf(pageNum));
            dataMap.put("totalPage",6);
        }
        showLoading();
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(type, response.body(), params);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(true) //改变状态栏文字颜色
                .navigationBarColor(com.gartero.chat.R.color.white)//设置导航栏颜色
                .navigationBarDarkIcon(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        initAdapters();
        // Only the dictionary is requested here; the contact request follows from its success in
        // onSuccess2.
        handleMessage2(0);
        nsv_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v,
                                       int scrollX,
                                       int scrollY,
                                       int oldScrollX,
                                       int oldScrollY) {
                // Below 300 pixels the title background fades with scroll. For example, scrollY
                // 150 gives alpha 150 / 300f = 0.5, and the float divisor keeps this from
                // truncating to 0.
                if (scrollY < 300) {
                    view_title_bg.setAlpha(scrollY / 300f);
                    titleOpaque = false;
                    if (scrollY < 200) {
                        iv_back.getDrawable().mutate().setTint(Color.BLACK);
                        tv_title.setTextColor(Color.BLACK);
                    } else {
                        iv_back.getDrawable().mutate().setTint(Color.BLACK);
                        tv_title.setTextColor(Color.BLACK);
                    }
                    // Switches back to light status bar text only on the first event after
                    // scrolling back under 300.
                    if (statusBarDark) {
                        statusBarDark = false;
                        ImmersionBar.with(activity)
                                .statusBarDarkFont(false).   // 状态栏文字颜色是否为深色
                                        init();  //必须调用方可应用以上所配置的参数
                    }
                } else if (!titleOpaque) {   //解决频繁调用问题
                    titleOpaque = true;
                    statusBarDark = true;
                    view_title_bg.setAlpha(1f);
                    iv_back.getDrawable().mutate().setTint(Color.BLACK);
                    tv_title.setTextColor(Color.BLACK);
                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true).   // 状态栏文字颜色是否为深色
                                    init();  //必须调用方可应用以上所配置的参数
                }
            }
        });
    }

    @Override
    public void onSuccess2(int type, JSONObject jsonData, String resultMsg, String... params) throws JSONException {
        if (type == 0) {
            // The help_type value is read as text and parsed into DictionaryEntity objects.
            String dictLabel = jsonData.getJSONObject("data").getString("help_type");
            dictList = JsonUtils.fromJsonList(dictLabel, DictionaryEntity.class);
            if (dictList != null && dictList.size() > 0) {
                initTabs();
            }
            // The contact request is sent whether or not any categories came back.
            handleMessage2(1);
        } else if (type == 1) {
            helpEntity = JsonUtils.fromJson(jsonData.getJSONObject("data").toString(), HelpEntity.class);
            // A null parse hides the name row and leaves custId and custIdentifier unset.
            if (helpEntity != null) {
                custId=String.valueOf(helpEntity.getCustId());
                custIdentifier=helpEntity.getIdentifier();
                // Shows the service hours as start~end.
                tx_data_time.setText(helpEntity.getCustStartTime() +"~"+ helpEntity.getCustEndTime());
            } else {
                tx_name.setVisibility(View.GONE);
            }
        } else if (type == 2){
            helpCustEntity = JsonUtils.fromJson(jsonData.getJSONObject("data").toString(), HelpCustEntity.class);
            String custUuid = helpCustEntity.getCustUuid();
            // The chat opens only when the response names a customer-service uuid.
            if (!TextUtils.isEmpty(custUuid)) {
                ChatUiUtils.openPrivateChat(custUuid, BaseApplication.getInstance(), "");
            }
        }else if (type == 3) {
            totalNum=jsonData.getJSONObject("data").getInt("totalNum");
            totalPage=jsonData.getJSONObject("data").getInt("totalPage");
            helpList=JsonUtils.fromJsonList(jsonData.getJSONObject("data").getString("helpList"),CustomerEntity.class);

            // helpAdapter.setList replaces the shown list with this page rather than appending.
            // loadedCount takes the page size on page 1 and adds to it otherwise, so pages of 10
            // and 8 give 18. An empty or missing list clears the adapter and leaves loadedCount as
            // it was.
            if (helpList != null && helpList.size() > 0) {
                helpAdapter.setList(helpList);
                if(pageNum == 1){
                    loadedCount =helpList.size();
                }else{
                    loadedCount += helpList.size();
                }
            }else{
                helpAdapter.setList(null);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.lin2, R.id.constraint, R.id.lin, R.id.tx_batch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.lin2:
                ChatUiUtils.openPrivateChat("example_support", BaseApplication.getInstance(), "");
                break;
            case com.gartero.chat.R.id.constraint:
                startActivity(new Intent(this, CustomerSearchActivity.class));
                break;
            case R.id.lin:
                Intent intent4 = new Intent(CustomerActivity.this, MyWebViewActivity.class);
                intent4.putExtra("title","问题反馈");
                intent4.putExtra("hasMore",false);
                // The feedback page gets the stored API_TOKEN as its token query parameter.
                intent4.putExtra("url", ApiUrls.getH5Host() + "/pages/feedBack/feedBack?token=" + PrefUtils.getString2("API_TOKEN",null));
                startActivity(intent4);
                break;
            case com.gartero.chat.R.id.tx_batch:
                // Does nothing until the categories have loaded and initTabs has built the
                // fragments.
                if (dictList == null || dictList.isEmpty() || fragments == null) {
                    break;
                }
                // The current tab index selects both the category value and its fragment, relying
                // on initTabs adding them in dictList order. The cast holds because initTabs adds
                // only CustomerListFragment instances.
                dictValue = dictList.get(tabLayout.getCurrentTab()).getDictValue();
                CustomerListFragment fragment = (CustomerListFragment) fragments.get(tabLayout.getCurrentTab());
                Log.e("aa", "dictValue------------" + dictValue);
                // 执行定义的方法.
                fragment.updateDictValue(dictValue);
                break;
        }
    }

    public void initAdapters() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // The category strip scrolls sideways, while recycler2 below keeps the default vertical
        // list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dictAdapter = new DictionaryAdapter(null);
        recycler.setAdapter(dictAdapter);
        dictAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
                // Single selection: every category is unchecked, then only the tapped one is
                // checked and the strip is redrawn.
                for (DictionaryEntity dictionaryEntity : dictList) {
                    dictionaryEntity.setIscheck(false);
                }
                dictList.get(position).setIscheck(true);
                dictAdapter.notifyDataSetChanged();
                // Resetting to page 1 before the request makes the type 3 response start
                // loadedCount afresh.
                pageNum = 1;
                handleMessage2(3, dictList.get(position).getDictValue());
            }
        });

        recycler2.setLayoutManager(new LinearLayoutManager(this));
        helpAdapter = new CustomerAdapter(null, CustomerActivity.this);
        recycler2.setAdapter(helpAdapter);
        helpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @org.jetbrains.annotations.NotNull View view, int position) {
                // Builds the detail URL from the H5 host with "/#" removed and the item id inside
                // a JSON data parameter, so id 42 ends in /help/particulars.html?data={"id":"42"}.
                // position indexes helpList, which holds the list most recently set into the
                // adapter.
                String path = ApiUrls.getH5Host().replace("/#", "") + "/help/particulars.html?data={\"id\":\"" + helpList.get(position).getId() + "\"}";
                Log.e("aa", "path------------" + path);
                Intent tent = new Intent(CustomerActivity.this, MyWebViewActivity.class);
                tent.putExtra("title", "详情");
                tent.putExtra("hasMore", true);
                tent.putExtra("url", path);
                startActivity(tent);
            }
        });
    }


    /**
     * Builds titles from each entry's label and one CustomerListFragment from each entry's value,
     * index for index, then attaches the pager to the tab layout.
     */
    public void initTabs() {
        CharSequence[] mTitles = new CharSequence[dictList.size()];
        fragments = new ArrayList<>();
        for (int a = 0; a < dictList.size(); a++) {
            mTitles[a] = dictList.get(a).getDictLabel();
            CustomerListFragment fragment = CustomerListFragment.Companion.newInstance("", dictList.get(a).getDictValue());
            fragments.add(fragment);
        }
        ContactPagerAdapter mContactPagerAdapter = new ContactPagerAdapter(
                getSupportFragmentManager(), mTitles, fragments);
        // Keeping as many offscreen pages as there are fragments holds every page in memory once
        // created, so switching tabs does not rebuild them.
        vp_pager.setOffscreenPageLimit(fragments.size());
        vp_pager.setAdapter(mContactPagerAdapter);
        tabLayout.setViewPager(vp_pager);
    }
}
