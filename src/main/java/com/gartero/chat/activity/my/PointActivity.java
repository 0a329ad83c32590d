/*
 * Shows the points center: the point balance, an optional description line, and a task list split
 * into a new-task section and a general section, with a status button on each row. onResume
 * fetches the user labels (workType and authType) and the task list through
 * handleMessage2(refreshCode), and onSuccess2 rebuilds both sections from the response. A row's
 * button either opens the page for that task type through dispatchTaskClick or, when a reward is
 * ready, claims it through claimTask. A claim posts with claimCode and then opens
 * PointsPopActivity, whose RESULT_OK reply triggers another refresh. The rule popup is created on
 * first use and filled by a separate dictionary request.
 */
package com.gartero.chat.activity.my;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.consult.AllConsultActivity;
import com.gartero.chat.activity.find.ArticleIssueHintActivity;
import com.gartero.chat.activity.find.CircleActivity;
import com.gartero.chat.activity.find.DynamicIssueActivity;
import com.gartero.chat.activity.find.JkhActivity;
import com.gartero.chat.activity.moments.MomentsActivity;
import com.gartero.chat.activity.patient.CounselSettingActivity;
import com.gartero.chat.activity.profile.PersonalEditActivity;
import com.gartero.chat.activity.work.InviteExpertV2Activity;
import com.gartero.chat.activity.work.InvitePatientActivity;
import com.gartero.chat.activity.work.ilinkQrCodeActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.event.UserUpdEvent;
import com.gartero.chat.event.HomeTabSwitchEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.pop.PopRankExplain;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

/**
 * ====desc   : 积分中心
 */
public class PointActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;
    @BindView(R.id.btn_point_detail)
    Button btnPointDetail;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_general)
    LinearLayout llGeneral;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * Set by loadUserLabels and passed to ChatUiUtils.ensureMedicalInstitutionAuth. Both stay null
     * until the first label response arrives, so a tap made before then runs the check with nulls.
     */
    public String workType;
    public String authType;
    /**
     * Balance from the "point" extra, defaulting to "0". It stays on screen until a refresh
     * returns a non-null account object.
     */
    public String pointValue;

    /**
     * Request codes that both handleMessage2 and onSuccess2 branch on: 6 fetches the task list and
     * 7 claims a reward.
     */
    public final int refreshCode = 6;
    public final int claimCode = 7;     //任务领取

    /**
     * Null until a rule fetch succeeds. onClick treats null as the signal to fetch, so a failed
     * fetch is retried on the next tap, while an empty but successful result is not fetched again.
     */
    public List<DictionaryEntity> ruleList;
    /**
     * Created on first use by showPointRuleDialog and reused after that.
     */
    public PopRankExplain ranksPopup;

    @Override
    public boolean isBackEnabled() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_point;
    }

    /**
     * 请求数据
     *
     * @param requestCode 请求码
     * @param args        参数列表
     */
    @Override
    public void handleMessage2(int requestCode, String... args) {
        // Each call gets a fresh map, so a claim's key is never carried into a later refresh. A
        // refresh posts an empty body.
        dataMap = new HashMap<>();
        if (requestCode == refreshCode) {
            showLoading();
            cachedString = ApiUrls.pointTaskUrl;
        } else if (requestCode == claimCode) {
            showLoading();
            cachedString = ApiUrls.getJfUrl;
            // args is (key, value, reward), and only the first two go in the body: ("id","42","5")
            // posts id=42. args[2] is left for the success handler to read.
            dataMap.put(args[0], args[1]);
        }
        // The same args array goes on to handleResponseString, so the claim result can still read
        // the reward amount after the request completes.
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
                handleResponseString(requestCode, response.body(), args);
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Both parameters are ignored. The bar always gets dark status-bar icons, dark navigation
        // icons and the gray_10 navigation color.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_10)
                .navigationBarDarkIcon(true).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("积分中心");
        tvTitle.setTextColor(getColor(R.color.text_dark));
        titleBottomDivider.setVisibility(View.GONE);

        pointValue = getIntent().getStringExtra("point");
        // Covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(pointValue)) {
            pointValue = "0";
        }
        tvPoints.setText(pointValue);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject response, String msg, String... args) throws JSONException {

        // Refresh response: data.list holds the tasks, and data.account and data.expire are
        // optional.
        if (requestCode == refreshCode) {
            List<DictionaryEntity> dictionaryList = JsonUtils.fromJsonList
                    (response.getJSONObject("data").getJSONArray("list").toString(), DictionaryEntity.class);
            //用户积分
            if (!response.getJSONObject("data").isNull("account")) {
                String jfAccount = response.getJSONObject("data").getJSONObject("account").getString("jfAccount");
                tvPoints.setText(jfAccount);
            }
            // If the key is absent, tvDesc keeps its current text. If it is present but empty, the
            // placeholder is shown instead.
            if (response.getJSONObject("data").has("expire")) {
                String expire = response.getJSONObject("data").getString("expire");
                if (TextUtils.isEmpty(expire)) {
                    tvDesc.setText("积分用途后续更新");
                } else {
                    tvDesc.setText(expire);
                }
            }
            //任务列表
            if (!dictionaryList.isEmpty()) {
                setEmptyState(false);
                // Both containers are cleared before rebuilding, because a refresh runs on every
                // resume and after every claim. Without this, rows would pile up.
                llNew.removeAllViews();
                llGeneral.removeAllViews();

                // Each container gets a bold 18dp heading as its first child, added before any
                // task rows.
                TextView newTitleTextView = new TextView(this);
                newTitleTextView.setTextColor(getColor(R.color.text_dark));
                newTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                newTitleTextView.setText("新手任务");
                newTitleTextView.setTypeface(null, Typeface.BOLD);
                llNew.addView(newTitleTextView);

                TextView dayTitleTextView = new TextView(this);
                dayTitleTextView.setTextColor(getColor(R.color.text_dark));
                dayTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                dayTitleTextView.setText("日常任务");
                dayTitleTextView.setTypeface(null, Typeface.BOLD);
                llGeneral.addView(dayTitleTextView);

                for (DictionaryEntity item : dictionaryList) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_point_task, null);
                    TextView mTvName = view.findViewById(R.id.tv_perfect_data);
                    TextView mTvPoints = view.findViewById(R.id.tv_perfect_data_points);
                    TextView mBtStatus = view.findViewById(R.id.tv_perfect_data_status);
                    TextView mCount = view.findViewById(R.id.tv_perfect_data_count);
                    TextView mDesc = view.findViewById(R.id.tv_perfect_data_describe);
                    mDesc.setText(item.getIntroduce());
                    mTvName.setText(item.getDictLabel());

                    mTvPoints.setText("+" + item.getDictValue());
                    // Progress shows num/makes only for counted tasks other than jf16 and jf100.
                    // For example, num 1 and makes 3 give "1/3". makes 0 leaves the field blank.
                    if (item.getMakes() > 0 && !item.getDictType().equals("jf16") && !item.getDictType().equals("jf100")) {
                        mCount.setText(item.getNum() + "/" + item.getMakes());
                    } else {
                        mCount.setText("");
                    }

                    View.OnClickListener listener = createTaskClickListener(item);
                    // jf16 and jf100 are checked before status, so their button always navigates
                    // whatever status the server sends.
                    if (item.getDictType().equals("jf16")) {
                        mBtStatus.setText("去邀请");
                        mBtStatus.setBackgroundResource(R.drawable.shape_accent_round_corner_8);
                        mBtStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                        mBtStatus.setOnClickListener(listener);
                    } else if (item.getDictType().equals("jf100")) { //邀请患者
                        mBtStatus.setText("去智连");
                        mBtStatus.setBackgroundResource(R.drawable.shape_accent_round_corner_8);
                        mBtStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                        mBtStatus.setOnClickListener(listener);
                    } else if (TextUtils.equals("0", item.getStatus())) {  //0-未完成,1-可领取,2-已领取
                        if (item.getDictType().equals("jf3") || item.getDictType().equals("jf6")) {
                            mBtStatus.setText("未完成");
                        } else if (item.getDictType().equals("jf16")) {
                            mBtStatus.setText("去邀请");
                        } else {
                            mBtStatus.setText("去完成");
                        }
                        mBtStatus.setBackgroundResource(R.drawable.shape_accent_round_corner_8);
                        mBtStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                        mBtStatus.setOnClickListener(listener);
                    } else if (TextUtils.equals("1", item.getStatus())) {
                        mBtStatus.setBackgroundResource(R.drawable.shape_gradient_orange);
                        mBtStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                        mBtStatus.setText("待领取");
                        mBtStatus.setOnClickListener(v -> claimTask(item, v));
                    } else if (TextUtils.equals("2", item.getStatus())) {
                        if (item.getDictType().equals("jf16")) {
                            mBtStatus.setText("去邀请");
                            mBtStatus.setBackgroundResource(R.drawable.shape_accent_round_corner_8);
                            mBtStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                            mBtStatus.setOnClickListener(listener);
                        } else if (item.getNum() < item.getMakes()) {
                            mBtStatus.setText("未完成");
                            mBtStatus.setBackgroundResource(R.drawable.shape_accent_round_corner_8);
                            mBtStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                            mBtStatus.setOnClickListener(listener);
                        } else {
                            mBtStatus.setBackgroundResource(R.drawable.shape_f1_round_corner_8);
                            mBtStatus.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_8));
                            mBtStatus.setText("已领取");
                            mBtStatus.setOnClickListener(PointActivity::onAlreadyClaimedClick);
                        }
                    }
                    // Rows with period "1" go to llNew. Any other value, including null, goes to
                    // llGeneral.
                    if (TextUtils.equals("1", item.getPeriod())) {
                        llNew.addView(view);
                    } else {
                        llGeneral.addView(view);
                    }
                }
                // Counting period-1 items hides llNew when it would hold only its heading.
                // llGeneral is never hidden here, so it keeps its heading even with no rows.
                int newTask = 0;
                for (DictionaryEntity d : dictionaryList) {
                    if (TextUtils.equals("1", d.getPeriod())) {
                        newTask++;
                    }
                }
                if (newTask < 1) {
                    llNew.setVisibility(View.GONE);
                } else {
                    llNew.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty task list hides the scroll content and shows the no-data text. The
                // containers keep their previous rows.
                setEmptyState(true);
            }
        } else if (requestCode == claimCode) {
            // 积分弹窗
            Bundle bundle = new Bundle();
            // args[2] is the reward amount computed in claimTask. The popup is opened with 4167,
            // the request code that onActivityResult matches to refresh.
            bundle.putString("point", args[2]);
            openActivityForResult(PointsPopActivity.class, bundle, 4167);
        }
    }

    /**
     * 点击跳转页面
     */
    public final View.OnClickListener createTaskClickListener(DictionaryEntity item) {
        // Each row gets its own listener, which captures that row's item for dispatchTaskClick.
        return v -> {
            dispatchTaskClick(item, v);
        };
    }

    private void dispatchTaskClick(DictionaryEntity item, View v) {
        // Maps dictType to a destination page. Types guarded by an ensure...Auth check return
        // without navigating when the check fails. jf6 finishes this page and posts
        // HomeTabSwitchEvent(2), and any type without a case just finishes.
        switch (item.getDictType()) {
            case "jf1":
            case "jf3":
            case "发布帖子":      //动态
                if (!ChatUiUtils.ensureRealNameAuth(this)) {
                    return;
                }
                Intent intent = new Intent(this, DynamicIssueActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case "jf12":
            case "jf11":          //个人信息完善
                startActivity(new Intent(this, PersonalEditActivity.class));
                break;
            case "jf13":          //实名认证
                startActivity(new Intent(this, MyAuthActivity.class));
                break;
            case "jf14":
                startActivity(new Intent(this, CircleActivity.class));
                break;
            case "jf15":
                startActivity(new Intent(this, JkhActivity.class));
                break;
            case "jf16":
                startActivity(new Intent(this, InviteExpertV2Activity.class));
                break;
            case "jf100":          //邀请患者
                if (!ChatUiUtils.ensureMedicalInstitutionAuth(this, workType, authType)) {
                    return;
                }
                startActivity(new Intent(this, InvitePatientActivity.class));
                break;
            case "jf2":
                startActivity(new Intent(this, ArticleIssueHintActivity.class));
                break;
            case "jf4":
                if (!ChatUiUtils.ensureMedicalInstitutionAuth(this, workType, authType)) {
                    return;
                }
                startActivity(new Intent(this, ilinkQrCodeActivity.class));
                break;
            case "jf5":
                if (!ChatUiUtils.ensureMedicalInstitutionAuth(this, workType, authType)) {
                    return;
                }
                startActivity(new Intent(this, AllConsultActivity.class));
                break;
            case "jf101":
                if (!ChatUiUtils.ensureMedicalInstitutionAuth(this, workType, authType)) {
                    return;
                }
                startActivity(new Intent(this, InviteExpertV2Activity.class));
                break;
            case "jf7":
                if (!ChatUiUtils.ensureMedicalInstitutionAuth(this, workType, authType)) {
                    return;
                }
                startActivity(new Intent(this, CounselSettingActivity.class).putExtra("isType","1"));
                break;
            case "jf6":
                finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new HomeTabSwitchEvent(2));
                break;
            default:
                finish();
                break;
        }
        // jf17 has no case, so the default finish() has already run by the time this starts
        // MomentsActivity.
        if (TextUtils.equals("jf17", item.getDictType())) {
            startActivity(new Intent(this, MomentsActivity.class));
            finish();
        }
    }

    //领取奖励
    private void claimTask(DictionaryEntity item, View v) {
        String key, value;
        // jf16 claims by type and reports num times dictValue: num 3 with value "10" gives "30".
        // dictValue must parse as an int here, or parseInt throws before any request is sent.
        if (TextUtils.equals("jf16",item.getDictType())) {
            key = "type";
            value = item.getDictType();
            String s = String.valueOf(item.getNum() * Integer.parseInt(item.getDictValue()));
            handleMessage2(claimCode, key, value,s);
        } else {
            // Every other type claims by its numeric id and reports dictValue unchanged as the
            // reward, e.g. ("id","42","5").
            key = "id";
            value = String.valueOf(item.getId());
            String aodId = item.getDictValue();
            handleMessage2(claimCode, key, value,aodId);
        }
    }
    //已领取
    public static void onAlreadyClaimedClick(View v) {
    }

    //无数据
    public final void setEmptyState(boolean isEmpty) {
        // Switches between the scrolled task content and the no-data text, so exactly one of them
        // is visible.
        if (isEmpty) {
            nestedScrollView.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);
        } else {
            nestedScrollView.setVisibility(View.VISIBLE);
            tvNoneData.setVisibility(View.GONE);
        }
    }

    //积分规则
    public final void loadRuleList() {
        // Fetches the "infomation" dictionary and keeps only the entries whose dictValue is
        // infomation_star_amount.
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("dictType","infomation");
        HttpClient.post(this, ApiUrls.dictListUrl, dataMap, new HttpClient.Listener() {
            @Override
            public void onFailure(String error) {
                // On failure ruleList stays null, so the next rule tap fetches again.
                ToastUtils.show(getApplicationContext(), error);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject response, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> dataMap) throws JSONException {
                String data = response.getJSONObject("data").getString("infomation");
                List<DictionaryEntity> dictionaryList = JsonUtils.fromJsonList(data, DictionaryEntity.class);
                ruleList = new ArrayList<>();
                if (!dictionaryList.isEmpty()) {
                    for (DictionaryEntity d : dictionaryList) {
                        if ("infomation_star_amount".equals(d.getDictValue())) {
                            ruleList.add(d);
                        }
                    }
                    // Only reached for a non-empty response. On the onClick path, ranksPopup is
                    // already set, because showPointRuleDialog creates it synchronously right
                    // after this request starts.
                    ranksPopup.fillText(ruleList);
                }
            }
        });
    }

    /**
     * Back returns RESULT_OK to the caller before finishing. ib_share starts a rule fetch when
     * none is stored and shows the popup at once; the popup is filled when the response arrives.
     */
    @OnClick({R.id.iv_back, R.id.btn_point_detail, R.id.ib_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_point_detail:
                openActivity(PointDetailActivity.class, null);
                break;
            case R.id.ib_share:
                if (ruleList == null) {
                    loadRuleList();
                }
                showPointRuleDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to 4167, the points popup opened after a claim, refreshes the
        // list and posts UserUpdEvent(1).
        if (resultCode == RESULT_OK) {
            if (requestCode == 4167) {
                handleMessage2(refreshCode);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserUpdEvent(1));
            }
        }
    }

    /**
     * 积分规则
     */
    public final void showPointRuleDialog() {
        // The popup is built once with a null second argument and a fixed title, then shown again
        // on later taps.
        if (ranksPopup == null) {
            ranksPopup = new PopRankExplain(this, null);
            ranksPopup.setTitle("积分");
        }
        ranksPopup.show();
    }

    @Override
    public void onResume() {
        // Runs on every return to the page, so task statuses pick up work done on the pages that
        // dispatchTaskClick opened.
        super.onResume();
        loadUserLabels();
        handleMessage2(refreshCode);
    }

    /**
     * 用户权限
     */
    public final void loadUserLabels() {
        Map<String, Object> params = new HashMap<>();
        // Failures are ignored and workType and authType keep their values. A null parse result
        // also leaves them unchanged.
        HttpClient.post(this, ApiUrls.userLabelUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> dataMap) throws JSONException {
                String data = response.getJSONObject("data").getString("userLabelList");
                AuthDefaultEntity defaultEntity = JsonUtils.fromJson(data, AuthDefaultEntity.class);
                if (defaultEntity != null) {
                    workType = defaultEntity.getWorkType();
                    authType = defaultEntity.getAuthType();
                }
            }
        });
    }
}
