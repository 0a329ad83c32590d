/*
 * Shows the user's authentication record screen. initView2 sends three POST requests through
 * handleMessage2: the auth list, the school list and the timeline. Each result returns through
 * onSuccess2 under the same request code. The auth result is filtered and split into association
 * entries (type "4") and professional ones, which fill two LinearLayouts with inflated rows; the
 * school result fills a third, and the timeline feeds a RecyclerView adapter. Each section shows
 * either rows on a white card or a gray placeholder with an in-card add prompt, and the add
 * buttons open the matching authentication screens for a result.
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.AuthRecordTimelineAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthEducationEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthRecordTimelineEntity;
import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

// 认证记录
public class AuthRecordActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.tv_id_auth)
    TextView tvIdAuth;
    @BindView(R.id.tv_edit_auth)
    TextView tvEditAuth;
    @BindView(R.id.ll_auth_parent)
    LinearLayout llAuthParent;
    @BindView(R.id.tv_add_auth)
    TextView tvAddAuth;
    @BindView(R.id.ll_education_parent)
    LinearLayout llEducationParent;
    @BindView(R.id.tv_add_education)
    TextView tvAddEducation;
    @BindView(R.id.tv_add_ass)
    TextView tvAddAss;
    @BindView(R.id.tv_add_ass_desc)
    TextView tvAddAssDesc;
    @BindView(R.id.tv_add_ass_second)
    TextView tvAddAssSecond;
    @BindView(R.id.ll_ass_parent)
    LinearLayout llAssParent;
    @BindView(R.id.rv_timeline)
    RecyclerView rvTimeline;
    @BindView(R.id.ctrl_content)
    ConstraintLayout ctrlContent;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_add_auth_in)
    TextView tvAddAuthIn;
    @BindView(R.id.tv_add_auth_desc_in)
    TextView tvAddAuthDescIn;
    @BindView(R.id.tv_add_edu_in)
    TextView tvAddEduIn;
    @BindView(R.id.tv_add_edu_desc_in)
    TextView tvAddEduDescIn;

    /**
     * Read from the launching Intent's "workType" extra in initView2; it is null when the extra is
     * absent.
     */
    public String workType;
    /**
     * One params object shared by every row added to the auth, association and education
     * containers: full width, wrapped height and a 16dp bottom gap. Changing it after rows exist
     * changes all of them.
     */
    public LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Request codes understood by handleMessage2 and onSuccess2. They are separate from the 4105,
     * 4112 and 4113 codes that onClick passes to openActivityForResult.
     */
    public int REQ_TIMELINE = 6;
    public int REQ_AUTH = 7;
    public int REQ_EDUCATION = 8;

    /**
     * Returns false. Leaving the screen goes through the layout's iv_back, which onClick maps to
     * finish().
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_record;
    }

    /**
     * Starts one POST for the given code with an empty body map. Each call replaces the shared
     * dataMap and cachedString fields before posting, so the three back-to-back calls in initView2
     * each pass their own URL. A code other than these three keeps whatever URL cachedString last
     * held. Only the timeline request shows the loading indicator, but every success calls
     * dismissLoading.
     */
    @Override
    public void handleMessage2(int what, String... strings) {
        dataMap = new HashMap<>();
        if (what == REQ_TIMELINE) {
            showLoading();
            cachedString = ApiUrls.authVerifyTimeUrl;
        } else if (what == REQ_AUTH) {
            cachedString = ApiUrls.authVerifyListUrl;
        } else if (what == REQ_EDUCATION) {
            cachedString = ApiUrls.schoolListUrl;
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
                dismissLoading();
                // The request code travels with the body, and onSuccess2 branches on the same
                // three codes.
                handleResponseString(what, response.body());
            }
        });
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("认证记录");
        rvTimeline.setLayoutManager(new LinearLayoutManager(this));
        workType = getIntent().getStringExtra("workType");
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // dp2px turns 16dp into pixels for the current screen density, so the gap looks the same
        // at any density.
        itemLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 16.0F);

        // The three requests run asynchronously, so their responses can arrive in any order. Each
        // branch of onSuccess2 touches only its own views and lists, so that order does not change
        // the result.
        handleMessage2(REQ_AUTH);
        handleMessage2(REQ_EDUCATION);
        handleMessage2(REQ_TIMELINE);
    }

    /**
     * Created on the first non-empty timeline response or by refreshTimeline; it is null before
     * that.
     */
    public AuthRecordTimelineAdapter timelineAdapter;
    public List<AuthRecordTimelineEntity> timelineList;

    /**
     * Filled from the auth response: assList holds approved type "4" entries and professionalList
     * every other approved type. Both are cleared only when a non-empty authList arrives.
     */
    public List<AuthInfoEntity> assList = new ArrayList<>();
    public List<AuthInfoEntity> professionalList = new ArrayList<>();

    /**
     * Parses the data object of a successful response by request code. Each branch pulls its array
     * with getJSONObject and getJSONArray, which throw JSONException when a key is missing, and
     * converts it with JsonUtils.fromJsonList.
     */
    @Override
    public void onSuccess2(int what, JSONObject response, String msg, String... params) throws JSONException {
        if (what == REQ_TIMELINE) {
            timelineList = JsonUtils.fromJsonList(
                    response.getJSONObject("data").getJSONArray("timeList").toString(),
                    AuthRecordTimelineEntity.class);
            // An empty timeList attaches no new adapter, so whatever the RecyclerView showed
            // before stays.
            if (timelineList.size() > 0) {
                rvTimeline.setLayoutManager(new LinearLayoutManager(activity));
                timelineAdapter = new AuthRecordTimelineAdapter(this, timelineList);
                rvTimeline.setAdapter(timelineAdapter);
            }
        } else if (what == REQ_AUTH) {
            List<AuthInfoEntity> list = JsonUtils.fromJsonList(
                    response.getJSONObject("data").getJSONArray("authList").toString(),
                    AuthInfoEntity.class);

            // An empty authList skips this whole block. Both sections keep their current views and
            // both lists keep their previous contents.
            if (list.size() > 0) {
                assList.clear();
                professionalList.clear();
                for (int i = 0; i < list.size(); i++) {
                    AuthInfoEntity authInfoEntity = list.get(i);
                    // Entries with isDel "0" are skipped, then only authStatus "1" entries are
                    // kept. For example, given [type "4" status "1", type "3" status "1", type "2"
                    // status "0"], all with isDel "1", assList gets one entry and professionalList
                    // gets one entry.
                    if ("0".equals(authInfoEntity.getIsDel())) {
                        continue; // 将0的认证 删除掉
                    }

                    if (TextUtils.equals("1", authInfoEntity.getAuthStatus())) { // 认证成功的添加进去

                        if (TextUtils.equals("4", authInfoEntity.getAuthType())) { // 联谊会
                            assList.add(authInfoEntity);
                        } else {
                            professionalList.add(authInfoEntity);
                        }
                    }
                }

                // With approved professional entries, the in-card prompt is hidden, the card turns
                // white and the header add button appears. Old rows are removed before the list is
                // rebuilt.
                if (professionalList.size() > 0) {
                    tvAddAuthIn.setVisibility(View.GONE);
                    tvAddAuthDescIn.setVisibility(View.GONE);
                    llAuthParent.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                    tvAddAuth.setVisibility(View.VISIBLE);
                    llAuthParent.removeAllViews();

                    for (int i = 0; i < professionalList.size(); i++) {
                        AuthInfoEntity authInfo = professionalList.get(i);
                        // Inflating with a null parent drops the root layout params from the XML;
                        // itemLayoutParams supplies them on addView.
                        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_auth_record_professional, null);
                        TextView tvCompany = (TextView) inflate.findViewById(R.id.tv_company);
                        TextView tvDept = (TextView) inflate.findViewById(com.gartero.chat.R.id.tv_dept);
                        // This local tvTitle shadows the activity's title field, so the page title
                        // is not changed here.
                        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_pro_title);
                        TextView tvTime = (TextView) inflate.findViewById(R.id.tv_time);

                        tvCompany.setText(authInfo.getCompName());
                        // The department name is used before the post name, and either is padded
                        // with four trailing spaces. When both are empty the layout's own text
                        // stays.
                        if (!TextUtils.isEmpty(authInfo.getCompDeptName())) {
                            tvDept.setText(authInfo.getCompDeptName() + "    ");
                        } else if (!TextUtils.isEmpty(authInfo.getCompPostName())) {
                            tvDept.setText(authInfo.getCompPostName() + "    ");
                        }
                        tvTitle.setText(authInfo.getHostTitleName());
                        tvTime.setText(authInfo.getBeginTimeS());

                        // Type "3" rows show the auth type name in place of the company and hide
                        // the department and title.
                        if (TextUtils.equals("3", authInfo.getAuthType())) {
                            tvCompany.setText(authInfo.getAuthTypeName());
                            tvDept.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.GONE);
                        }
                        llAuthParent.addView(inflate, itemLayoutParams);
                    }
                } else {
                    tvAddAuthIn.setVisibility(View.VISIBLE);
                    tvAddAuthDescIn.setVisibility(View.VISIBLE);
                    llAuthParent.setBackgroundResource(R.drawable.shape_gray_f5_round_corner);
                    tvAddAuth.setVisibility(View.GONE);
                }

                // Association rows follow the same pattern. The first add prompt and its
                // description are swapped for the second add button.
                if (assList.size() > 0) {
                    tvAddAss.setVisibility(View.GONE);
                    tvAddAssDesc.setVisibility(View.GONE);
                    tvAddAssSecond.setVisibility(View.VISIBLE);

                    llAssParent.removeAllViews();
                    llAssParent.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

                    for (int i = 0; i < assList.size(); i++) {
                        AuthInfoEntity authInfoEntity = assList.get(i);
                        if (TextUtils.equals("1", authInfoEntity.getAuthStatus())) {
                            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_auth_record_ass, null);
                            TextView tvCompany = inflate.findViewById(R.id.tv_ass);
                            TextView tvPost = inflate.findViewById(R.id.tv_ass_title);
                            tvCompany.setText(authInfoEntity.getCompName());
                            tvPost.setText(authInfoEntity.getCompPostName());
                            llAssParent.addView(inflate, itemLayoutParams);
                        }
                    }
                } else {
                    // With no association entries, the first add prompt and its description return
                    // and the second add button is hidden.
                    tvAddAss.setVisibility(View.VISIBLE);
                    tvAddAssDesc.setVisibility(View.VISIBLE);
                    tvAddAssSecond.setVisibility(View.GONE);
                }
            }

        } else if (what == REQ_EDUCATION) {
            // Education rows come from data.schoolList; each entry becomes one inflated item.
            List<AuthEducationEntity> list = JsonUtils.fromJsonList(
                    response.getJSONObject("data").getJSONArray("schoolList").toString(),
                    AuthEducationEntity.class);

            // For a non-empty list, old rows are cleared, the in-card prompts are hidden, the card
            // turns white and the header add button is shown.
            if (list.size() > 0) {
                llEducationParent.removeAllViews();
                tvAddEduDescIn.setVisibility(View.GONE);
                tvAddEduIn.setVisibility(View.GONE);
                llEducationParent.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                tvAddEducation.setVisibility(View.VISIBLE);

                for (int i = 0; i < list.size(); i++) {
                    AuthEducationEntity entity = list.get(i);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.item_auth_record_education, null);

                    ImageView ivFormal = inflate.findViewById(R.id.iv_formal);
                    TextView tvSchool = inflate.findViewById(R.id.tv_school);
                    TextView tvMajor = inflate.findViewById(R.id.tv_major);
                    TextView tvXueliTag = inflate.findViewById(R.id.tv_xueli_tag);
                    TextView tvTimeStart = inflate.findViewById(R.id.tv_time_start);
                    TextView tvTimeEnd = inflate.findViewById(R.id.tv_time_end);
                    TextView tvAuthTime = inflate.findViewById(R.id.tv_auth_time);

                    tvSchool.setText(entity.getSchoolName());
                    tvMajor.setText(entity.getMajorName());
                    tvXueliTag.setText("学历：" + entity.getFormalName());
                    // Years show as a range; for example, indate 2015 and outdate 2019 render as
                    // "2015年-" and "2019年".
                    tvTimeStart.setText(entity.getIndate() + "年-");
                    tvTimeEnd.setText(entity.getOutdate() + "年");
                    tvAuthTime.setText(entity.getAddTimeS());

                    llEducationParent.addView(inflate, itemLayoutParams);
                }
            } else {
                // An empty list shows the gray placeholder card with its in-card prompts and hides
                // the header add button.
                tvAddEduDescIn.setVisibility(View.VISIBLE);
                tvAddEduIn.setVisibility(View.VISIBLE);
                llEducationParent.setBackgroundResource(R.drawable.shape_gray_f5_round_corner);
                tvAddEducation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessObject(int what, Object obj, String msg, String... params) {

    }

    @Override
    public void onActivityResult(int req, int resCode, @Nullable Intent data) {
        super.onActivityResult(req, resCode, data);

    }

    /**
     * tv_id_auth and ll_education_parent are bound to this handler but fall through to default, so
     * taps on them do nothing. The header and in-card add buttons of each section open the same
     * screen.
     */
    @OnClick({
            R.id.iv_back, R.id.tv_id_auth, R.id.tv_add_auth,
            R.id.tv_add_education, R.id.tv_add_ass, R.id.tv_add_ass_second,
            R.id.tv_add_auth_in, R.id.tv_add_edu_in,
            R.id.ll_education_parent,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_auth:
            case R.id.tv_add_auth_in: // 专业认证
                // 4105, 4112 and 4113 are the request codes these screens are started with;
                // onActivityResult here only forwards to super.
                openActivityForResult(AuthSelectIdentityActivity.class, null, 4105);
                break;
            case R.id.tv_add_education:
            case R.id.tv_add_edu_in: // 教育认证
                openActivityForResult(AuthEducationActivity.class, null, 4112);
                break;
            case R.id.tv_add_ass:
            case R.id.tv_add_ass_second:

                openActivityForResult(AuthAssociationUserActivity.class, null, 4113);
                break;
            default:
                break;
        }
    }


    /**
     * Shows timelineList in the RecyclerView. It builds and attaches an adapter if none exists
     * yet, for instance when the first timeline response was empty; otherwise it hands the list to
     * the existing adapter through setList. timelineList is null until a timeline response has
     * been parsed.
     */
    public final void refreshTimeline() {
        if (timelineAdapter == null) {
            timelineAdapter = new AuthRecordTimelineAdapter(this, timelineList);
            rvTimeline.setAdapter(timelineAdapter);
        } else {
            timelineAdapter.setList(timelineList);
        }
    }


}
