/*
 * Shows a paged list of guides loaded from the server, filtered either by a subject or by a
 * disease name, and sorted by time or by popularity. Startup, pull-to-refresh and every filter or
 * sort change go through onRefresh. It resets to page 1, bumps refreshGeneration and calls
 * handleMessage2(1); scrolling to the bottom calls handleMessage2(2) for the next page. Replies
 * reach onSuccess2, which replaces or extends guideEntities and passes the list to showGuideList.
 * Choosing a subject clears the disease filter and the reverse, and each choice resets the other's
 * label.
 */
package com.gartero.chat.activity.guide;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.MedicalGuideAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DiseaseEntity;
import com.gartero.chat.entity.MajorEntity;
import com.gartero.chat.entity.MedicalGuideEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.widget.LoadingFooter;
import com.gartero.chat.widget.pop.BasePopWindow;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiUrls;

import app.subject.DiseaseFilterPopWindow;
import app.subject.SubjectFilterPopWindow;

import json.JsonUtils;

import network.HttpClient;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述: 指南大全列表界面，可按学科、疾病筛选及排序
 */
public class MedicalGuideActivity extends com.gartero.chat.app.BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_guide)
    RecyclerView rvGuide;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_major_guide_new)
    TextView tvMajor;

    @BindView(R.id.tv_disease)
     TextView tvDisease;

    @BindView(R.id.tv_sort)
    TextView tvSort;


    @BindView(R.id.v_title_bottom_divider)
    View titleBottomDivider;


    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.tv_default_desc)
    TextView tvDefaultDesc;


    /**
     * Created in showGuideList together with the adapter, so it stays null until the first
     * non-empty list has been shown. Its state decides whether the scroll listener may start
     * another load.
     */
    LoadingFooter footer;


    /**
     * 1-based page number sent to the server. nextPage raises it before a load-more request, and
     * onError lowers it again if that request fails.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Holds the size of the most recently received page, not the length of the whole list. The
     * scroll listener loads more only while it is at least pageSize: a page of 20 allows another
     * request, a page of 12 stops paging.
     */
    private int total = 0;

    //指南列表对象
    private List<MedicalGuideEntity> guideEntities;
    //指南列表适配器
    private MedicalGuideAdapter guideAdapter;

    //科室
    private final int majorRequestType = 6;
    /**
     * Subject filter sent as the "subj" value. Null or empty means no subject filter; when set,
     * handleMessage2 uses it in place of diseaseName.
     */
    private String majorName = null;

    //学科ID
    private int subjectId;

    //疾病名称
    private String diseaseName = null;

    //默认按时间排序
    private String sortOrder = "time";

    //每次刷新递增，用于识别旧查询的加载更多回复
    private int refreshGeneration = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_guide;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        tvTitle.setText("指南大全");
        tvRight.setText("我的");
        tvRight.setVisibility(View.VISIBLE);

        titleBottomDivider.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        rvGuide.setLayoutManager(new CustomLinearLayoutManager(this));
        rvGuide.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // onScrolled sets this from the latest vertical delta. A load therefore fires only
            // when the last movement before the list came to rest was downward, not when the user
            // drags back up at the bottom.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Asks for the next page only when all of these hold: scrolling has stopped, the
                // last page was full, no load is running, the last item (the footer) is fully
                // visible, and the last motion was downward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageSize <= total) {
                    if (footer.getState() != LoadingFooter.State.Loading && layoutManager.findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1 && scrolledDown) {
                        // The page is advanced before the request so that handleMessage2 sends the
                        // new number; onError undoes the step if the request fails.
                        nextPage();
                        footer.setState(LoadingFooter.State.Loading);
                        handleMessage2(2);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });

        // setRefreshing only shows the spinner and does not call the listener, so onRefresh is
        // called by hand to load page 1.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onSuccess2(int type, JSONObject json, String message, String... tag) throws JSONException {
        // Type 1 replaces the whole list with the first page. total is reset to that page's size
        // so the scroll listener knows whether another page may exist.
        if (type == 1) {
            //获取指南列表
            guideEntities = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(), MedicalGuideEntity.class);
            total = guideEntities.size();
            showGuideList();


        }else if (type == 2) {
            //加载更多指南信息
            List<MedicalGuideEntity> entities = JsonUtils.fromJsonList(json.getJSONObject("data").getJSONArray("list").toString(),
                    MedicalGuideEntity.class);
            // An empty page ends paging: the footer switches to its end state and the list stays
            // unchanged.
            total = entities.size();
            if (entities.size() > 0) {
                guideEntities.addAll(entities);
                showGuideList();

            } else {
                footer.setState(LoadingFooter.State.TheEnd);


            }
        }else if (type == majorRequestType) {
            //获取总科
            JSONArray majorArr = json.getJSONObject("data").getJSONArray("list");
            // Only the first returned entry becomes the subject filter; an empty list leaves the
            // filter as it was. The list is reloaded from page 1 in both cases.
            if (majorArr.length() > 0) {
                majorName = majorArr.getJSONObject(0).getString("name");
                tvMajor.setText(majorName);
                updateMajorStyle(false);
            }
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void handleMessage2(int type, String... tag) {
        dataMap = new HashMap<>();
        // Captures the generation at the moment the request is sent, so the callbacks can tell
        // whether a refresh has happened since. A load-more reply from an older generation is then
        // dropped instead of being appended to the new list.
        final int requestGeneration = refreshGeneration;
        if (type == 1 || type == 2) {

            // Types 1 and 2 use the same endpoint and differ only in page. The filter values come
            // from the current majorName, diseaseName and sortOrder.
            cachedString = ApiUrls.cgpfListUrl;

            dataMap.put("page", page);
            dataMap.put("pageSize", pageSize);
            dataMap.put("sort", sortOrder);
            // The subject filter takes precedence: diseaseName is sent only when majorName is
            // empty.
            if (!TextUtils.isEmpty(majorName)) {
                // 选中科室 subj 必传
                if (majorName.endsWith("（总）")) {
                    //如果是科（总）的时候，传参则去除（总）字
                    dataMap.put("name", "subj");
                    dataMap.put("value", majorName.replace("（总）",""));
                    if (subjectId != -1) {
                        dataMap.put("subject", subjectId);//某一科
                    }
                }else {
                    dataMap.put("name", "subj");
                    dataMap.put("value", majorName);
                    if (subjectId != -1) {
                        dataMap.put("subject", subjectId);
                    }
                }

            }else if (!TextUtils.isEmpty(diseaseName)){
                dataMap.put("name", "text");
                dataMap.put("value", diseaseName);
            }
        }else if (type == majorRequestType){
            // Type 6 asks for the user's subject with type "1". onSuccess2 then applies the first
            // entry and reloads the list.
            showLoading();
            cachedString = ApiUrls.findUserCompUrl;

            dataMap.put("type","1");
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName,"onError:" + response.body());
                // 网络请求错误
                showNetworkError();

                // Only a failed load-more from the current generation rolls page back by one, so
                // the next scroll asks for the same page again. Setting the footer to its end
                // state also clears Loading.
                if (type == 2 && requestGeneration == refreshGeneration) {
                    page--;
                    footer.setState(LoadingFooter.State.TheEnd);
                }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                //获取科室失败时，直接刷新列表
                if (type == majorRequestType) {
                    // If the subject lookup fails, the list is still loaded, just without a
                    // subject filter.
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // dismissLoading runs for every successful type, not only type 6, where
                // showLoading was called.
                dismissLoading();
                // A stale load-more reply is dropped before parsing, and the refresh spinner is
                // left as it is.
                if (type == 2 && requestGeneration != refreshGeneration) {
                    return;
                }
                handleResponseString(type, response.body());

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_major_guide_new, R.id.tv_disease, R.id.tv_sort,
             R.id.tv_search, R.id.ll_major, R.id.ll_sort, R.id.ll_disease})
    public void onClick(View v) {
        // Tapping a filter's text or the row around it opens the same popup.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_right:
                //我的指南
                openActivity(MyFavoriteGuideActivity.class,null);
                break;


            case R.id.tv_search:
                //搜索
                openActivity(SearchMedicalGuideActivity.class,null);
                break;

            case R.id.ll_major:
            case R.id.tv_major_guide_new:
                //按科室
                showMajorPopup(v);
                break;

            case R.id.ll_disease:
            case R.id.tv_disease:
                //按疾病
                showDiseasePopup(v);
                break;

            case R.id.ll_sort:
            case R.id.tv_sort:
                //排序
                showSortPopup(v);
                break;
            default:
                break;
        }
    }

    PopupWindow sortPopup = null;

    /**
     * Both sort entries in the sort popup share this listener, which picks the action by the
     * clicked view's id.
     */
    View.OnClickListener sortClickListener = this::onSortItemClick;

    /**
     * Picking a sort order updates the label and reloads from page 1; any other view only closes
     * the popup, and the popup closes in every case.
     */
    private void onSortItemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                sortOrder = "time";
                tvSort.setText("最新");
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_hot:
                sortOrder = "hot";
                tvSort.setText("最热");
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
                break;
            default:
                break;
        }

        sortPopup.dismiss();
    }

    private SubjectFilterPopWindow majorPopup;
    /**
     * Highlights the subject label before the popup opens; the dismiss listener set below restores
     * the style whenever the popup closes.
     */
    private void showMajorPopup(View parent) {
        updateMajorStyle(true);
        // The popup and its callback are built on first use and reused afterwards, so the callback
        // reads the fields' values at the time of the click.
        if (majorPopup == null) {
            majorPopup = new SubjectFilterPopWindow(this, new BasePopWindow.PopCallBack() {
                @Override
                public void onConfirm(int type, Object position, String... tag) {

                    try {
                        JSONObject jsonObject = (JSONObject) position;
                        tvMajor.setText(jsonObject.getString("name"));

                        majorName = jsonObject.getString("name");
                        subjectId = jsonObject.getInt("id");
                        // Type 1 is the no-limit choice: it clears the filter and saves "不限" with
                        // id -1 as the last choice, while subjectId still takes the chosen item's
                        // id. Any other type saves the chosen id and name.
                        if (type == 1){
                            majorName = null;
                            PrefUtils.putString2("SP_LAST_CHOOSE_SUBJECT","不限");
                            PrefUtils.putInt2("SP_LAST_CHOOSE_SUBJECT_ID",-1);
                        }else {
                            PrefUtils.putInt2("SP_LAST_CHOOSE_SUBJECT_ID", subjectId);
                            PrefUtils.putString2("SP_LAST_CHOOSE_SUBJECT",majorName);
                        }
                        // Choosing a subject clears the disease filter, so the two filters never
                        // apply together.
                        diseaseName = null;
                        tvDisease.setText("按疾病");


                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                        majorPopup.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            majorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateMajorStyle(false);
                }
            });

        }
        majorPopup.showAsDropDown(parent);
    }

    private DiseaseFilterPopWindow diseasePopup;
    private void showDiseasePopup(View parent) {
        updateDiseaseStyle(true);
        if (diseasePopup == null) {
            diseasePopup = new DiseaseFilterPopWindow(this, new BasePopWindow.PopCallBack() {
                @Override
                public void onConfirm(int type, Object diseaseEntity, String... tag) {

                    // Either entity type may arrive here; for any other object, diseaseName keeps
                    // its previous value.
                    if (diseaseEntity instanceof DiseaseEntity) {
                        diseaseName =  ((DiseaseEntity)diseaseEntity).getName();
                    }else if (diseaseEntity instanceof MajorEntity) {
                        diseaseName = ((MajorEntity)diseaseEntity).getName();
                    }
                    // The label is set before the type 1 check. Choosing the all-diseases entry
                    // therefore shows that entry's name while the filter itself is cleared.
                    tvDisease.setText(diseaseName);
                    //全部疾病
                    if (type == 1){
                        diseaseName = null;
                    }

                    // Clears the subject filter. Without this, the subject would win in
                    // handleMessage2 and the disease choice would have no effect.
                    majorName = null;
                    tvMajor.setText("按学科");
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();


                }
            });

            diseasePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateDiseaseStyle(false);
                }
            });

        }
        diseasePopup.showAsDropDown(parent);
    }

    private void showSortPopup(View parent) {
        updateSortStyle(true);
        if (sortPopup == null) {
            // The sort popup is inflated only once. Passing true makes it focusable, so a touch
            // outside closes it and triggers the dismiss listener that restores the label style.
            View contentView = getLayoutInflater().inflate(R.layout.menu_for_guide_sort, null, false);
            sortPopup = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);


            contentView.findViewById(R.id.tv_time).setOnClickListener(sortClickListener);
            contentView.findViewById(R.id.tv_hot).setOnClickListener(sortClickListener);

            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortStyle(false);
                }
            });
        }
        sortPopup.showAsDropDown(parent);
    }


    /**
     * Accent text and arrow while the popup is open, gray text and dark arrow once it closes.
     * updateMajorStyle and updateDiseaseStyle do the same for their own labels.
     */
    private void updateSortStyle(boolean showPopup) {
        if (showPopup) {
            tvSort.setTextColor(ContextCompat.getColor(this,R.color.colorAccent));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(this,R.drawable.ic_triangle_accent),null);
        } else {
            tvSort.setTextColor(ContextCompat.getColor(this,R.color.gray_8));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(this,R.drawable.ic_triangle_drak),null);
        }
    }

    private void updateMajorStyle(boolean showPopup) {
        if (showPopup) {
            tvMajor.setTextColor(ContextCompat.getColor(this,R.color.colorAccent));
            tvMajor.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(this,R.drawable.ic_triangle_accent),null);
        } else {
            tvMajor.setTextColor(ContextCompat.getColor(this,R.color.gray_8));
            tvMajor.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(this,R.drawable.ic_triangle_drak),null);
        }
    }

    private void updateDiseaseStyle(boolean showPopup) {
        if (showPopup) {
            tvDisease.setTextColor(ContextCompat.getColor(this,R.color.colorAccent));
            tvDisease.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(this,R.drawable.ic_triangle_accent),null);
        } else {
            tvDisease.setTextColor(ContextCompat.getColor(this,R.color.gray_8));
            tvDisease.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(this,R.drawable.ic_triangle_drak),null);
        }
    }

    //显示指南列表
    private void showGuideList() {
        //数据层数为0 显示没有数据
        if (guideEntities.size() < 1) {
            // An empty list hides the recycler and shows the default message. The adapter and
            // footer are not touched, so the footer can still be null at this point.
            tvDefaultDesc.setVisibility(View.VISIBLE);
            rvGuide.setVisibility(View.GONE);
            return;
        }

        tvDefaultDesc.setVisibility(View.GONE);
        rvGuide.setVisibility(View.VISIBLE);
        if (guideAdapter == null) {
            // The adapter is built once. Later calls hand it the current list through setList.
            guideAdapter = new MedicalGuideAdapter(guideEntities,"",this);
            //添加可加载的底部
            footer = new LoadingFooter(this);
            guideAdapter.addFooterView(footer.getView());

            //设置适配器
            rvGuide.setAdapter(guideAdapter);
            //设置item点击事件
            guideAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int _position) {
                    Bundle bundle = new Bundle();
                    // The clicked position indexes guideEntities directly. The whole entity is
                    // passed along with its id as a string under "cgpfId".
                    bundle.putSerializable("entity", guideEntities.get(_position));
                    bundle.putSerializable("cgpfId",String.valueOf(guideEntities.get(_position).getCgpfId()));
                    openActivity(GuideSummaryActivity.class,bundle);

                }

            });

        } else {
            guideAdapter.setList(guideEntities);

        }


        // Every shown list sets the footer to its end state, which also clears Loading so that the
        // scroll listener may ask for another page.
        footer.setState(LoadingFooter.State.TheEnd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 4197 carries a subject as a JSON string under "major", and 4198 carries a
        // serialized DiseaseEntity under "disease". Each result clears the other filter and
        // reloads from page 1.
        if (requestCode == 4197) {
            if (data == null) {
                return;
            }
            try {
                // Only the name is read here; subjectId is not updated, so the id set earlier is
                // sent along with this name.
                JSONObject jsonObject = new JSONObject(data.getStringExtra("major"));
                majorName = jsonObject.getString("name");
                tvMajor.setText(majorName);
                diseaseName = null;
                tvDisease.setText("按疾病");
                updateMajorStyle(false);
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4198) {
            if (data == null) {
                return;
            }
            DiseaseEntity disease = (DiseaseEntity) data.getSerializableExtra("disease");
            diseaseName = disease.getName();
            tvDisease.setText(diseaseName);
            majorName = null;
            tvMajor.setText("按学科");
            updateDiseaseStyle(false);
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }



    }


    /**
     * Advances to the next page ahead of a load-more request; onRefresh sets page back to 1
     * instead.
     */
    private void nextPage() {
        page++;
    }

    @Override
    public void onRefresh() {
        //下拉刷新第一页
        page = 1;
        // Bumping the generation marks any load-more still in flight as stale, so the callback in
        // handleMessage2 ignores its reply.
        refreshGeneration++;
        handleMessage2(1);
    }
}
