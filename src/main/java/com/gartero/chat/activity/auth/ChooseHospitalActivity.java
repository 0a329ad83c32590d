/*
 * Lets the user pick a hospital from a paged, searchable, pull-to-refresh list and hands the
 * chosen hospital's JSON back to the caller under the "hospital" extra. initView2 fixes the
 * region, either from intent extras or from an IP-based location lookup with a saved-preference
 * fallback, and then requests the first page. Typing a search, picking a region on AreaActivity,
 * swiping to refresh and scrolling to the bottom all reset or advance page and then call
 * handleMessage2(1). Each request is tagged with requestSeq so that only the newest reply is
 * applied, and onSuccess2 clears hospitals on page 1, appends later pages and sets hasMore from
 * totalPage. The adapter draws rows straight from hospitals, and a list footer opens
 * AddHospitalActivity with the current search text.
 */
package com.gartero.chat.activity.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AreaEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import api.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

public class ChooseHospitalActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;// 标题

    @BindView(R.id.et_search)
    ClearEditText etSearch;//搜索

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.rv_hosp)
    ListView rvHosp;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Search term; while it is empty, requests filter by province and city names instead of by
     * hospital name.
     */
    public String keyword;
    /**
     * 1-based page that is being requested or was last loaded. Scrolling advances it; search,
     * refresh and a region change reset it to 1; a failed request or a non-200 code steps it back
     * by one, but never below 0.
     */
    public int page;
    public int pageSize;

    public String province;
    public String city;

    /**
     * Rows from every loaded page in order, kept as raw JSON. The adapter, the item click handler
     * and onSuccess2 all read this list.
     */
    public List<JSONObject> hospitals;

    /**
     * Set in initView2 before the adapter is attached; getView uses it to inflate new rows.
     */
    public LayoutInflater inflater = null;

    /**
     * Set just before a scroll-triggered request and cleared when a reply is handled. Repeated
     * onScroll callbacks while a page is in flight therefore do not request that page again.
     */
    public boolean isLoading;
    /**
     * True only while the last applied page was below the server's totalPage. It gates scroll
     * paging, and search and refresh clear it.
     */
    public boolean hasMore;

    public View footerView;

    /**
     * Ids that arrive with the region, either from intent extras or from the area screen; they
     * default to 0 when absent.
     */
    public int provinceId;
    public int cityId;

    /**
     * Updated only by a click that actually returns a hospital, so tapping a pending-review entry
     * does not start the 1000 ms lockout.
     */
    public long lastClickTime; //记录上次点击时间

    /**
     * Every handleMessage2 call increments this. Each callback compares the value it captured
     * against it and drops replies from superseded requests.
     */
    private int requestSeq;


    @Override
    public boolean isBackEnabled() {
        return false;
    }

    public AreaEntity area;

    public ChooseHospitalActivity() {
        super();
        keyword = "";// 搜索词
        page = 1;
        pageSize = 20;
        hospitals = new ArrayList<>();
        inflater = null;
        isLoading = false;
        hasMore = false;
        lastClickTime = 0;
        area = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_hospital;
    }

    /**
     * Builds and posts the request for which; which 1 is the hospital list query. The inherited
     * dataMap is replaced on every call so that parameters do not carry over. For example,
     * clearing a keyword sends provinceName and cityName and no hospName.
     */
    @Override
    public void handleMessage2(int which, String... others) {
        dataMap = new HashMap<>();
        // Captures this call's number. If the user types "a" and then "ab", the reply for "a"
        // carries a seq one lower than requestSeq, and both callbacks ignore it.
        final int seq = ++requestSeq;

        if (which == 1) {
            cachedString = ApiUrls.hospitalListUrl;

            dataMap.put("page", page);
            if (TextUtils.isEmpty(keyword)) {
                dataMap.put("provinceName", this.province);
                dataMap.put("cityName", this.city);
            } else {
                dataMap.put("hospName", keyword);
            }
            dataMap.put("pageSize", pageSize);
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (seq != requestSeq) {
                    return;
                }

                // Undoes the page advance made before this request so the next scroll asks for the
                // same page again; for example, a failed load of page 3 leaves page at 2.
                if (ChooseHospitalActivity.this.page != 0) {
                    ChooseHospitalActivity.this.page--;
                }

                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                isLoading = false;

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (seq != requestSeq) {
                    return;
                }
                // The flag and spinner are reset before parsing, so a parse failure below still
                // leaves the list able to page and refresh.
                isLoading = false;
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                try {
                    LogUtils.log(simpleName, "onSuccess:" + response.body());
                    // The raw body goes to the inherited handleResponseString along with which;
                    // anything it throws is only printed.
                    handleResponseString(which, response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The footer is added before setAdapter below, which older ListView versions require for
        // footers.
        footerView = LayoutInflater.from(activity).inflate(R.layout.view_footer_add_hosp, null);
        rvHosp.addFooterView(footerView);

        try {
            tvTitle.setText("选择医院");

            Intent intent = getIntent();
            // Optional AreaEntity passed as "city". Only its name is displayed; the query region
            // is set further down.
            area = (AreaEntity) intent.getSerializableExtra("city");
            if (area != null) {
                tvLocation.setText(area.getName());
            }

            inflater = getLayoutInflater();
            rvHosp.setAdapter(adapter);

            rvHosp.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Fires when the last row, which counts the footer in totalItemCount, is on
                    // screen; for example, 15 first + 6 visible = 21 total. isLoading is set
                    // before the call so later scroll events skip until a reply arrives.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0 && !isLoading && hasMore) {
                        isLoading = true;
                        page++;
                        handleMessage2(1);
                    }
                }
            });

            rvHosp.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onHospitalItemClick(parent, view, position, id));

            // Each text change restarts the query from page 1 with the new keyword.
            etSearch.setEditEvent(s -> search(s));

        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加医院
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current search text is prefilled as the title of the new hospital.
                bundle.putString("title", etSearch.getText().toString().trim());

                openActivity(AddHospitalActivity.class, bundle);
            }
        });


        // A provinceId extra means the caller fixed the region: it is used as given, the location
        // label stays inert and loading starts at once. Without it (-1), the label opens
        // AreaActivity with request code 0x1014, and requestLocation finds the region.
        int pId = getIntent().getIntExtra("provinceId", -1);
        if (pId == -1) {
            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("selectArea", true);
                    openActivityForResult(AreaActivity.class, bundle, 0x1014);
                }
            });

            requestLocation();
        } else {
            province = getIntent().getStringExtra("provinceName");
            city = getIntent().getStringExtra("cityName");
            provinceId = getIntent().getIntExtra("provinceId", 0);
            cityId = getIntent().getIntExtra("cityId", 0);

            tvLocation.setText(province + city);
            handleMessage2(1);
        }
    }

    /**
     * Returns the tapped hospital to the caller and ignores taps within 1000 ms of the last
     * accepted one. An entry with isDel 2, which the list marks with the delete tag, only shows a
     * notice dialog. If isDel is missing it stays 0 and the tap is accepted.
     */
    private void onHospitalItemClick(AdapterView<?> parent, View view, int position, long id) {

        long currentClickTime = new Date().getTime();
        if (currentClickTime - lastClickTime > 1000) {
            int isDel = 0;
            try {
                isDel = hospitals.get(position).getInt("isDel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (2 == isDel) {
                ChatUiUtils.showConfirmDialog(this, null, "组织正在加紧审核中，请稍后再尝试加入", "我知道了", null, true, new EmptyDialogCallback(this));
                return;
            } else {
                lastClickTime = currentClickTime;
            }
            Intent intent = new Intent();
            // The hospital is passed back as JSON text, so the caller must parse it.
            intent.putExtra("hospital", hospitals.get(position).toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Resets paging for the new keyword. Existing rows stay on screen until the page-1 reply
     * clears them in onSuccess2.
     */
    private void search(String keyword) {
        this.keyword = keyword;
        this.page = 1;
        hasMore = false;

        handleMessage2(1);
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess2(int which, JSONObject result, String param, String... others) throws JSONException {
        if (1 == which) {
            try {
                if (result.getInt("code") != 200) {
                    if (page != 0) {
                        page--;
                    }
                } else {
                    JSONArray hosps = result.getJSONObject("data").getJSONArray("hospList");

                    if (page == 1) {
                        hospitals.clear();
                    }

                    for (int i = 0; i < hosps.length(); i++) {
                        hospitals.add(hosps.getJSONObject(i));
                    }

                    if (page >= result.getJSONObject("data").getInt("totalPage")) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }

                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared for every which-1 reply, even when parsing threw, so scrolling can try
            // again.
            isLoading = false;
        }
    }

    @Override
    public void onSuccessObject(int which, Object jct, String result, String... others) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 0x1014 matches the request code the location label uses. A city of "不限" is
                // blanked before display. A province of "全国" is still displayed, but it is then
                // sent as empty province and city names.
                case 0x1014:
                    province = data.getStringExtra("provinceName");
                    city = data.getStringExtra("cityName");

                    provinceId = data.getIntExtra("provinceId", 0);
                    cityId = data.getIntExtra("cityId", 0);

                    if (city.equals("不限")) {
                        city = "";
                    }
                    tvLocation.setText(province + city);

                    if (TextUtils.equals("全国", province)) {
                        province = "";
                        city = "";
                    }

                    page = 1;

                    etSearch.setText("");
                    // The keyword is cleared so the reload filters by the new region rather than
                    // by hospital name.
                    keyword = "";

                    handleMessage2(1);

                    break;
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The existing rows remain until the page-1 reply replaces them.
        this.page = 1;
        this.hasMore = false;

        handleMessage2(1);
    }

    /**
     * Holds a row's text views in the convertView tag so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView name;
        public TextView deleteTag;//删除标记
        public TextView alias;
        public TextView address;

    }

    public String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Asks an external IP-location service for the province and city, and saves any non-empty
     * value to preferences as a fallback for later visits. loadWithCachedLocation runs in every
     * outcome: from onError, and from the finally block. The finally block also runs after the
     * early return when data is absent and after a JSONException.
     */
    public final void requestLocation() {
        HttpClient.getRaw(this, "https://api.live.bilibili.com/client/v1/Ip/getInfoNew", new HashMap<>(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    if (!jo.has("data") || jo.isNull("data")) {
                        return;
                    }
                    JSONObject data = jo.getJSONObject("data");
                    if (data.has("province")) {
                        ChooseHospitalActivity.this.province = data.getString("province");

                        if (!TextUtils.isEmpty(ChooseHospitalActivity.this.province)) {
                            PrefUtils.putString2("LOCATION_PROVINCE", ChooseHospitalActivity.this.province);
                        }
                    }

                    if (data.has("city")) {
                        ChooseHospitalActivity.this.city = data.getString("city");

                        if (!TextUtils.isEmpty(ChooseHospitalActivity.this.city)) {
                            PrefUtils.putString2("LOCATION_CITY", ChooseHospitalActivity.this.city);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    loadWithCachedLocation();
                }

            }

            @Override
            public void onError(Response<String> response) {
                loadWithCachedLocation();
            }
        });
    }

    /**
     * Fills any still-empty province or city from the saved preferences, updates the label and
     * always requests page 1. The label shows "重新定位" when both are empty and province+city when
     * the province is known. A city without a province leaves the label unchanged.
     */
    public final void loadWithCachedLocation() {
        if (TextUtils.isEmpty(province)) {
            province = PrefUtils.getString2("LOCATION_PROVINCE", "");
        }
        if (TextUtils.isEmpty(city)) {
            city = PrefUtils.getString2("LOCATION_CITY", "");
        }

        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            tvLocation.setText("重新定位");
        } else if (!TextUtils.isEmpty(province)) {
            tvLocation.setText(province);
            if (!TextUtils.isEmpty(city)) {
                tvLocation.append(city);
            }
        }

        handleMessage2(1);
    }

    /**
     * Renders hospitals by position, and getItemId is just the position. Rows depend on the JSON
     * keys hospName, isDel, hospAlias, address, provinceName and cityName.
     */
    public BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return hospitals.size();
        }

        @Override
        public Object getItem(int position) {
            return hospitals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            try {
                if (convertView == null) {
                    holder = new ViewHolder();

                    convertView = inflater.inflate(R.layout.item_choose_hospital, null);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.deleteTag = convertView.findViewById(R.id.tv_delete_tag);
                    holder.alias = (TextView) convertView.findViewById(R.id.tv_alias);
                    holder.address = (TextView) convertView.findViewById(R.id.tv_address);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // A missing hospName or isDel throws, and the catch below skips the remaining
                // updates for this row.
                holder.name.setText(hospitals.get(position).getString("hospName"));
                int isDel = hospitals.get(position).getInt("isDel");
                if (2 == isDel) {
                    holder.deleteTag.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteTag.setVisibility(View.GONE);
                }
                if (hospitals.get(position).has("hospAlias") && !hospitals.get(position).isNull("hospAlias")) {
                    holder.alias.setText("别名：" + hospitals.get(position).getString("hospAlias"));
                    holder.alias.setVisibility(View.VISIBLE);
                } else {
                    holder.alias.setVisibility(View.GONE);
                }

                // The address line appears only when address is present and non-null. It reads 地址：
                // followed by provinceName, cityName and address, leaving out any name that is
                // missing; for example, province P, city C and address A give 地址：PCA.
                if (hospitals.get(position).has("address") && !hospitals.get(position).isNull("address")) {
                    holder.address.setText("地址：");
                    if (hospitals.get(position).has("provinceName") && !hospitals.get(position).isNull("provinceName")) {
                        holder.address.append(hospitals.get(position).getString("provinceName"));
                    }

                    if (hospitals.get(position).has("cityName") && !hospitals.get(position).isNull("cityName")) {
                        holder.address.append(hospitals.get(position).getString("cityName"));
                    }

                    holder.address.append(hospitals.get(position).getString("address"));

                    holder.address.setVisibility(View.VISIBLE);
                } else {
                    holder.address.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }
    };
}
