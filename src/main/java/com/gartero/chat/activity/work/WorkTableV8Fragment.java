/*
 * Shows a workbench screen with the signed-in user's profile and certification labels, a grid of
 * feature entries and a list of common tools with live counters, and opens other screens when
 * these entries are tapped. Every fetch goes through onExtraData, which picks an endpoint and
 * parameters from a request code and sends a GET (the two menu codes) or a POST (all other codes);
 * the reply body goes to handleJsonResponse with the same code, and onResponseSuccess reacts to
 * each code. Loading the tool list starts four follow-up count requests, whose handlers find their
 * rows by mark, so the list has to be filled first. Profile data reloads on resume, when the
 * fragment is shown again, on a user-update event and on some activity results. Menus reload on
 * pull-to-refresh and when a customize screen returns. Both menu lists are shared with their
 * adapters, so handlers change them in place and then notify the adapter.
 */
package com.gartero.chat.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.AuthSelectIdentityActivity;
import com.gartero.chat.activity.calculate.MedicalCalculateActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.QRCodeActivity;
import com.gartero.chat.activity.comp.CompListActivity;
import com.gartero.chat.activity.drug.DrugActivity;
import com.gartero.chat.activity.find.AllSearchActivity;
import com.gartero.chat.activity.find.KsNewActivity;
import com.gartero.chat.activity.find.MedicalInterviewActivity;
import com.gartero.chat.activity.find.TopicsActivity;
import com.gartero.chat.activity.find.XhNewActivity;
import com.gartero.chat.activity.find.ZzNewActivity;
import com.gartero.chat.activity.friend.ConsultExpertActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.guide.ClinicalGuideActivity;
import com.gartero.chat.activity.guide.MedicalGuideActivity;
import com.gartero.chat.activity.idea.WorkNoteListActivity;
import com.gartero.chat.activity.ilink.ilinkCombinationActivity;
import com.gartero.chat.activity.lctest.LcTestListActivity;
import com.gartero.chat.activity.live.LiveMeetingActivity;
import com.gartero.chat.activity.mcase.CaseChannelActivity;
import com.gartero.chat.activity.mdt.DiscussListActivity;
import com.gartero.chat.activity.moments.MomentsActivity;
import com.gartero.chat.activity.my.CustomerActivity;
import com.gartero.chat.activity.my.StarIndexV2Activity;
import com.gartero.chat.activity.patient.ClinicNumberActivity;
import com.gartero.chat.activity.patient.FreeClinicSet2Activity;
import com.gartero.chat.activity.patient.MyOrderActivity;
import com.gartero.chat.activity.patient.PatientListNewV2Activity;
import com.gartero.chat.activity.patient.PatientManageV2Activity;
import com.gartero.chat.activity.patient.PatientManageV3Activity;
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity;
import com.gartero.chat.activity.profile.PersonalEditActivity;
import com.gartero.chat.activity.rw.RwChannelActivity;
import com.gartero.chat.activity.team.MyTeamActivity;
import com.gartero.chat.activity.work.workbenches_customize_menu.WorkbenchesCustomizeMenuActivity;
import com.gartero.chat.activity.work.workbenches_customize_menu.WorkbenchesCustomizeMngTools;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.callback.AuthCallback;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AppSetHeaderLink;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthMyBasics;
import com.gartero.chat.entity.AuthTypeEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.UserUpdEvent;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ViewUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;

import app.mine.ServerCenterAdapter;
import app.mine.WorkbenchMenuAdapter;

import app.main.AppJumpHelper;
import app.main.AccountManager;
import app.main.PermissionHelper2;
import app.main.ScanResultHandler;

import json.JsonUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称: V8首页工作
 */
public class WorkTableV8Fragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys under which newInstance stores its two strings in the argument bundle.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    @BindView(R.id.v_home)
    View v_home;
    @BindView(R.id.iv_scanning)
    ImageView ivScanning;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_patient_common)
    RecyclerView rv_patient_common;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_v)
    ImageView ivV;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar_tip)
    ImageView ivAvatarTip;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.iv_get_point)
    ImageView ivGetPoint;
    /**
     * Shows the post name from the label response, but only for auth type 1 when that name is not
     * "无"; otherwise it is made INVISIBLE, so its space is kept.
     */
    @BindView(R.id.tv_receive_num)
    TextView tv_receive_num;
    /**
     * Shows the host title from the label response, or becomes INVISIBLE when that title is null.
     */
    @BindView(R.id.tv_receive_num_tag)
    TextView tvReceiveNumTag;
    /**
     * Identity tag: shows the label of the first dictionary entry whose value is "1", and is
     * hidden when there is no such entry or the user is not certified.
     */
    @BindView(R.id.tv_identity_tag)
    TextView tv_identity_tag;
    @BindView(R.id.rv_my_fun)
    RecyclerView rv_my_fun;
    /**
     * Certification prompt, shown only when authType is not "1", "2" or "3".
     */
    @BindView(R.id.tv_do_auth)
    TextView tv_do_auth;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv_to_personal_home_page)
    TextView tvToPersonalHomePage;
    /**
     * Auth-type dictionary from the auth_type response; it is searched to give authInfo a readable
     * type name.
     */
    public List<AuthTypeEntity> authTypes;
    /**
     * Backing list of the feature grid adapter. It is created once in initFunMenu and then cleared
     * and refilled in place, so the adapter keeps the same reference; after each load it ends with
     * the "set" entry.
     */
    public List<AppSetHeaderLink> funMenuItems;
    /**
     * Backing list of the tool list adapter. The four count handlers write desc and showPoint into
     * the rows whose mark they match, so these rows must be present before the counts arrive.
     */
    public List<AppSetHeaderLink> commonMenuItems;

    /**
     * Adapter over funMenuItems; it must be notified after each change to that list.
     */
    public WorkbenchMenuAdapter funMenuAdapter;
    /**
     * Adapter over commonMenuItems; each count handler notifies it after writing a row.
     */
    public ServerCenterAdapter patientMenuAdapter;

    /**
     * These five codes are not final, so they are not constant expressions and cannot be case
     * labels; that is why onExtraData and onResponseSuccess test them with if chains, while the
     * final codes 21 to 24 appear in switch statements.
     */
    public int requestUserInfoCode = 7; //获取用户信息
    public int requestAuthTypeCode = 9; //获取认证类型
    public int requestUserLabelCode = 18;//获取用户类型
    public int requestFunMenuCode = 19; //获取功能菜单
    public int requestCommonMenuCode = 20; //获取快捷菜单
    /**
     * Final request codes for the four counter requests started after the tool list loads.
     */
    public final int patientCountRequestCode = 21;//用于接收病患总数
    public final int requestUnreadPatientCode = 22; //患者未查看
    public final int requestNewReportCode = 23; //未读诊断报告
    public final int requestEpidemicStatusCode = 24;//疫情状态
    /**
     * Server path that updateAvatarTip treats as the default avatar; an avatar equal to it counts
     * as no custom picture.
     */
    public String defaultAvatarPath = "/app_res/static/headimg.png";

    /**
     * Registered once in onCreate and shared by both customize screens; their results arrive in
     * onWorkbenchesResult.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * authType and workType are written both by the label response and by the
     * fetchAuthInfoAndApply callbacks, so whichever arrives last wins; they stay null until one of
     * them arrives.
     */
    public String nickName, authType, workType;
    /**
     * Parsed from data.accountInfo.authinfo in the user-info response; refreshAuthDeptInfo reads
     * it, and the auth-type handler fills in its type name.
     */
    public AuthInfoEntity authInfo;
    /**
     * Recomputed in onCreate and onResume from the stored phone number.
     */
    public Boolean isTestAccount = false;

    /**
     * A public no-argument constructor lets the framework recreate the fragment from saved state;
     * parameters go through newInstance instead.
     */
    public WorkTableV8Fragment() {

    }

    /**
     * 使用此工厂方法创建此片段的新实例，
     * 使用提供的参数。
     *
     * @param param1 参数1。
     * @param param2 参数2。
     * @return 新的 WorkTableV8Fragment 实例。
     */
    public static WorkTableV8Fragment newInstance(String param1, String param2) {
        WorkTableV8Fragment fragment = new WorkTableV8Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Values are attached with setArguments, not with constructor fields, so the framework
        // keeps them when it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_table_v8;
    }

    /**
     * Maps a request code to requestTag and params and sends the request. Codes 19 and 20 go as
     * GET with their own string map and return early; codes 7, 9, 18 and 21 to 24 fall through to
     * the shared POST. Only code 9 shows a loading indicator.
     */
    @Override
    public void onExtraData(int requestCode, String... extraData) {
        // A fresh map on each call keeps one request's entries, such as dictType or type, from
        // leaking into the next POST.
        params = new HashMap<>();
        switch (requestCode) {
            case patientCountRequestCode:
                requestTag = ApiUrls.patientDiseaseStatisticsUrl;
                // The patient statistics endpoint is called with type 0 to get the total count
                // that the mark "1" row shows.
                params.put("type", 0);
                break;
            case requestUnreadPatientCode:
                requestTag = ApiUrls.patientUnReadUrl;
                break;
            case requestNewReportCode:
                requestTag = ApiUrls.patientReportUnReadUrl;
                break;
            case requestEpidemicStatusCode:
                requestTag = ApiUrls.yqNoReadV2Url;
                break;
        }
        if (requestCode == requestUserInfoCode) {
            requestTag = ApiUrls.myPageUrl;
        } else if (requestCode == requestAuthTypeCode) {//获取认证类别
            // The loading indicator appears only for the dictionary request; hideLoading runs in
            // every success callback, including those that never showed it.
            loading();
            requestTag = ApiUrls.dictListUrl;
            params.put("dictType", "auth_type");
        } else if (requestCode == requestUserLabelCode) {//获取用户类型
            requestTag = ApiUrls.userLabelUrl;
        } else if (requestCode == requestFunMenuCode) {//功能菜单
            requestTag = ApiUrls.navBarLinkListUrl;
            // The same nav-bar link endpoint serves both menus; the type value picks the list, "3"
            // here for the feature grid and "5" below for the tools.
            Map<String, String> params2 = new HashMap<>();
            params2.put("type", "3");
            // The anonymous callback captures requestCode, so the reply is handled under the code
            // that sent it even if later calls change requestTag.
            HttpClient.getRaw(this, requestTag, params2, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.log(className, "onSuccess:" + requestTag + "?" + response.body());
                    hideLoading();
                    handleJsonResponse(requestCode, response.body());
                }
            });
            // Returning here keeps the GET menu requests from reaching the POST below. This
            // callback overrides only onSuccess, so onSystemError is not called for these two
            // requests.
            return;
        } else if (requestCode == requestCommonMenuCode) {//常用工具
            requestTag = ApiUrls.navBarLinkListUrl;
            Map<String, String> params3 = new HashMap<>();
            //5是快捷菜单
            params3.put("type", "5");
            HttpClient.getRaw(this, requestTag, params3, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.log(className, "onSuccess:" + requestTag + "?" + response.body());
                    hideLoading();
                    handleJsonResponse(requestCode, response.body());
                }
            });
            return;
        }
        // Shared POST for all non-menu codes. On an error it logs and calls onSystemError; on
        // success it hides loading and forwards the body with the original code.
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                onSystemError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + requestTag + "?" + response.body());
                hideLoading();
                handleJsonResponse(requestCode, response.body());
            }
        });
    }

    @Override
    public boolean needLoadData() {
        // Returns false. Loading here is started by initViews and the lifecycle methods below.
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Sizes viewBar to the status bar so the header content starts below it.
        ChatUiUtils.setStatusBarPlaceholder(mActivity, viewBar);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Both lists and adapters must exist before onRefresh, because the menu handlers clear,
        // fill and notify them.
        initCommonMenu();
        initFunMenu();

        // Starts the first menu loads. Profile data is loaded separately through refreshData in
        // onResume.
        onRefresh();
    }

    /**
     * Handles a parsed reply by request code. The if chain covers codes 7, 9, 18, 19 and 20; the
     * switch that follows covers 21 to 24. Each branch reads fixed JSON paths, and a missing key
     * throws JSONException to the caller.
     */
    @Override
    public void onResponseSuccess(int requestCode, JSONObject jRoot, String extraData, String... extra) throws JSONException {

        if (requestCode == requestUserInfoCode) {
            //获取我的信息
            nickName = getAccountString(jRoot, "nickName");
            UserInfo.getInstance().setRealname(getAccountString(jRoot, "nickName"));
            UserInfo.getInstance().setNickName(getAccountString(jRoot, "nickName"));
            String imgUrl = getAccountString(jRoot, "imgUrl");
            // The avatar path is made absolute with ApiUrls.getFullUrl, and ImageOptions picks
            // placeholder settings from the user's sex.
            Glide.with(this).load(ApiUrls.getFullUrl(imgUrl)).apply(ImageOptions.avatarOptions(UserInfo.getInstance().getSex())).into(ivAvatar);
            //刷新头像提示信息
            updateAvatarTip(imgUrl);
            //认证信息
            JSONObject authinfo = jRoot.getJSONObject("data").getJSONObject("accountInfo").getJSONObject("authinfo");
            authInfo = JsonUtils.fromJson(authinfo.toString(), AuthInfoEntity.class);
            // After authInfo is set, the auth-type dictionary is requested, so its handler can
            // fill in authInfo's type name; if authInfo is null the dictionary still loads but no
            // name is set.
            if (authInfo != null) {
                authInfo.getAuthType();
            }
            //获取认证类型的名称
            onExtraData(requestAuthTypeCode);
        } else if (requestCode == requestUserLabelCode) {
            // userLabelList holds a JSON string that is parsed again into AuthDefaultEntity, not a
            // nested object.
            JSONObject result = jRoot.getJSONObject("data");
            // This local authType shadows the field, which is why the field is written as
            // this.authType below.
            String authType = result.getString("userLabelList");
            AuthDefaultEntity infoEntity = JsonUtils.fromJson(authType, AuthDefaultEntity.class);
            if (infoEntity != null) {
                this.authType = infoEntity.getAuthType();
                workType = infoEntity.getWorkType();

                // The badge shows only when both values parse as integers above zero, e.g.
                // workType "2" with authType "1" shows it, while workType "0" hides it.
                // Integer.parseInt throws NumberFormatException on non-numeric text.
                if (!TextUtils.isEmpty(workType) && Integer.parseInt(workType) > 0
                        && !TextUtils.isEmpty(this.authType) && Integer.parseInt(this.authType) > 0) {
                    ivV.setVisibility(View.VISIBLE);
                } else {
                    ivV.setVisibility(View.GONE);
                }

                // The authinfo in the label entity is itself a JSON string, parsed into
                // AuthMyBasics; a null result skips all the view updates below.
                AuthMyBasics basics = JsonUtils.fromJson(infoEntity.getAuthinfo(), AuthMyBasics.class);
                if (basics != null) {
                    nickName = basics.getNickName();
                    if (basics.getHostTitleName() != null) {
                        tvReceiveNumTag.setText(basics.getHostTitleName());
                    } else {
                        tvReceiveNumTag.setVisibility(View.INVISIBLE);
                    }

                    String compPostName = basics.getCompPostName();

                    Integer authType1 = basics.getAuthType();
                    // The null check comes before the comparison because authType1 is a boxed
                    // Integer and the comparison unboxes it.
                    if (authType1 != null && authType1 == 1 && !TextUtils.equals("无", compPostName)) {
                        tv_receive_num.setText(compPostName);
                    } else {
                        tv_receive_num.setVisibility(View.INVISIBLE);
                    }

                    if (!TextUtils.isEmpty(basics.getLabel())) {
                        List<DictionaryEntity> arrayList = JsonUtils.fromJsonList(basics.getLabel(), DictionaryEntity.class);
                        if (arrayList == null || arrayList.size() == 0) {
                            tv_identity_tag.setVisibility(View.GONE);
                        } else {
                            // Hidden first, so the tag stays hidden when no entry has the value
                            // "1"; the loop shows the first match and stops.
                            tv_identity_tag.setVisibility(View.GONE);
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (arrayList.get(i).getDictValue().equals("1")) {
                                    tv_identity_tag.setText(arrayList.get(i).getDictLabel());
                                    tv_identity_tag.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    } else {
                        tv_identity_tag.setVisibility(View.GONE);
                    }

                    // Any value outside "1" to "3", including null, shows the uncertified text and
                    // the prompt and hides the identity tag, whatever was set above; e.g. authType
                    // "4" leads to the prompt.
                    if (!TextUtils.equals("1", this.authType) && !TextUtils.equals("2", this.authType) && !TextUtils.equals("3", this.authType)) {
                        tvName.setText("您尚未认证");
                        tv_identity_tag.setVisibility(View.GONE);
                        tv_do_auth.setVisibility(View.VISIBLE);
                    } else {
                        tv_do_auth.setVisibility(View.GONE);
                        tvName.setText(nickName);
                    }
                }
            }


        } else if (requestCode == requestAuthTypeCode) {
            // The dictionary entries sit under data.auth_type and are parsed as a list.
            JSONObject data = jRoot.getJSONObject("data");
            JSONArray keyList = data.getJSONArray("auth_type");
            String jsonString = keyList.toString();
            authTypes = JsonUtils.fromJsonList(jsonString, AuthTypeEntity.class);
            // The name is set only when authInfo was already parsed from the user-info reply; the
            // first entry whose dictValue equals authInfo's type supplies the label.
            if (authTypes.size() > 0 && authInfo != null) {
                for (AuthTypeEntity type : authTypes) {
                    if (TextUtils.equals(authInfo.getAuthType(), type.getDictValue())) {
                        authInfo.setAuthTypeName(type.getDictLabel());
                        break;
                    }
                }
            }
        } else if (requestCode == requestFunMenuCode) {
            //功能菜单
            funMenuItems.clear();
            // The list is cleared first, so a reload replaces the old entries rather than adding
            // to them; a null or empty result leaves only the appended entry.
            List<AppSetHeaderLink> list = JsonUtils.fromJsonList(jRoot.getJSONObject("data").getJSONArray("list").toString(), AppSetHeaderLink.class);
            if (list != null && list.size() > 0) {
                funMenuItems.addAll(list);
            }
            // A "set" entry is added after the server entries, so the grid always ends with it;
            // tapping it in initFunMenu opens the menu customize screen.
            AppSetHeaderLink namecardItem = new AppSetHeaderLink();
            namecardItem.setName("更多");
            namecardItem.setMark("set");
            namecardItem.setImgUrl("https://static.example/app_res/jiuGongIcon/menu_manage.png");
            funMenuItems.add(namecardItem);
            // Notified once after clearing, filling and appending, so the grid shows the complete
            // new list.
            funMenuAdapter.notifyDataSetChanged();
        } else if (requestCode == requestCommonMenuCode) {
            //常用工具
            commonMenuItems.clear();
            // Same parsing as the feature menu, but with no extra entry added at the end.
            List<AppSetHeaderLink> list1 = JsonUtils.fromJsonList(jRoot.getJSONObject("data").getJSONArray("list").toString(), AppSetHeaderLink.class);
            if (list1 != null && list1.size() > 0) {
                commonMenuItems.addAll(list1);
            }
            // The four count requests start only after the rows are in place, because their
            // handlers look rows up by mark. Their replies may arrive in any order, since each
            // updates different rows.
            patientMenuAdapter.notifyDataSetChanged();
            onExtraData(patientCountRequestCode);
            onExtraData(requestUnreadPatientCode);
            onExtraData(requestNewReportCode);
            onExtraData(requestEpidemicStatusCode);
        }
        // Runs for every code after the if chain above, but only codes 21 to 24 match.
        switch (requestCode) {
            case patientCountRequestCode:
                //病患总数
                int countNumber = jRoot.getJSONObject("data").getInt("countNumber");
                // Updates the first row with mark "1": e.g. 12 becomes "共12名患者" with no dot, and 0
                // clears the description. If no row has that mark, nothing changes and the adapter
                // is not notified.
                for (int i = 0; i < commonMenuItems.size(); i++) {
                    if (commonMenuItems.get(i).getMark().equals("1")) {
                        if (countNumber != 0) {
                            commonMenuItems.get(i).setDesc("共" + countNumber + "名患者");
                            commonMenuItems.get(i).setShowPoint(false);
                        } else {
                            commonMenuItems.get(i).setDesc(null);
                            commonMenuItems.get(i).setShowPoint(false);
                        }
                        patientMenuAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case requestUnreadPatientCode:
                Log.e("count", jRoot.toString());
                //病患未读总数
                int countNumber1 = jRoot.getJSONObject("data").getJSONObject("patientUnRead").getInt("countNumber");
                for (int i = 0; i < commonMenuItems.size(); i++) {
                    if (commonMenuItems.get(i).getMark().equals("2")) {
                        if (countNumber1 != 0) {
                            commonMenuItems.get(i).setDesc(countNumber1 + "个新病情上报");
                            commonMenuItems.get(i).setShowPoint(true);
                        } else {
                            commonMenuItems.get(i).setDesc(null);
                            commonMenuItems.get(i).setShowPoint(false);
                        }
                        patientMenuAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case requestNewReportCode:
                //最新报告
                Log.e("count", jRoot.toString());
                // Same pattern for mark "3": e.g. 5 gives "5个新报到" with a dot, and 0 clears both.
                int countNumber2 = jRoot.getJSONObject("data").getInt("countNumber");
                for (int i = 0; i < commonMenuItems.size(); i++) {
                    if (commonMenuItems.get(i).getMark().equals("3")) {

                        if (countNumber2 != 0) {
                            commonMenuItems.get(i).setDesc(countNumber2 + "个新报到");
                            commonMenuItems.get(i).setShowPoint(true);
                        } else {
                            commonMenuItems.get(i).setDesc(null);
                            commonMenuItems.get(i).setShowPoint(false);
                        }
                        patientMenuAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case requestEpidemicStatusCode:
                //疫情
                Log.e("count", jRoot.toString());
                // The three counters default to 0 and are replaced only when the key exists, so a
                // missing key clears the matching row's text and dot instead of throwing.
                // yqStatus01, 02 and 03 feed the rows with marks "4", "5" and "6".
                int countNumber305 = 0, countNumber306 = 0, countNumber226 = 0;
                if (jRoot.getJSONObject("data").has("yqStatus01")) {
                    countNumber305 = jRoot.getJSONObject("data").getInt("yqStatus01");
                }

                if (jRoot.getJSONObject("data").has("yqStatus02")) {
                    countNumber306 = jRoot.getJSONObject("data").getInt("yqStatus02");
                }

                if (jRoot.getJSONObject("data").has("yqStatus03")) {
                    countNumber226 = jRoot.getJSONObject("data").getInt("yqStatus03");
                }

                // Every row is checked with no break, because up to four marks are updated from
                // one reply; rows with other marks are left as they are.
                for (int i = 0; i < commonMenuItems.size(); i++) {
                    String mark = commonMenuItems.get(i).getMark();
                    switch (mark) {
                        case "4":
                            if (countNumber305 > 0) {
                                commonMenuItems.get(i).setDesc(countNumber305 + "个新报到");
                                commonMenuItems.get(i).setShowPoint(true);
                            } else {
                                commonMenuItems.get(i).setDesc(null);
                                commonMenuItems.get(i).setShowPoint(false);
                            }


                            break;
                        case "5":
                                if (countNumber306 > 0) {
                                    commonMenuItems.get(i).setDesc(countNumber306 + "个新报到");
                                    commonMenuItems.get(i).setShowPoint(true);
                                } else {
                                    commonMenuItems.get(i).setDesc(null);
                                    commonMenuItems.get(i).setShowPoint(false);
                                }


                            break;
                        case "6":
                                if (countNumber226 > 0) {
                                    commonMenuItems.get(i).setDesc(countNumber226 + "个新报到");
                                    commonMenuItems.get(i).setShowPoint(true);
                                } else {
                                    commonMenuItems.get(i).setDesc(null);
                                    commonMenuItems.get(i).setShowPoint(false);
                                }

                            break;
                        // Mark "7" always gets a fixed description; this reply only serves as the
                        // moment to set it.
                        case "7":
                            commonMenuItems.get(i).setDesc("图文宣教、随访问卷");
                            break;
                    }
                }
                // A single notify after the loop covers every row changed in it.
                patientMenuAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * 显示认证的单位部门信息
     */
    public final void refreshAuthDeptInfo() {
        if (authInfo != null) {
            String authType = authInfo.getAuthType();
            if (TextUtils.equals("1", authType)) {
                tvOrg.setText(authInfo.getCompName());
                // The trailing space separates the department from a title added next, e.g.
                // department A with title B gives "A B". A title that is empty or "未定级" is left
                // out, leaving just "A ".
                tvDept.setText(authInfo.getCompDeptName() + " ");
                if (!TextUtils.isEmpty(authInfo.getHostTitleName())
                        && !TextUtils.equals("未定级", authInfo.getHostTitleName())) {
                    tvDept.append(authInfo.getHostTitleName());
                }
                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", authType)) {
                tvOrg.setText(authInfo.getCompName());
                // Cleared first so a user without department fields shows no stale text. compDept
                // wins over compDeptName, and compPostName wins over compPost; each is skipped
                // when empty or "无".
                tvDept.setText("");
                if (!TextUtils.isEmpty(authInfo.getCompDept())) {
                    tvDept.setText(authInfo.getCompDept() + " ");
                } else if (!TextUtils.isEmpty(authInfo.getCompDeptName())) {
                    tvDept.setText(authInfo.getCompDeptName() + " ");
                }
                if (!TextUtils.isEmpty(authInfo.getCompPostName())
                        && !TextUtils.equals("无", authInfo.getCompPostName())) {
                    tvDept.append(authInfo.getCompPostName());
                } else if (!TextUtils.isEmpty(authInfo.getCompPost()) && !TextUtils.equals("无", authInfo.getCompPost())) {
                    tvDept.append(authInfo.getCompPost());
                }
                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", authType)) {
                tvOrg.setText(authInfo.getCompName());
                // Like type "2", but there is no fallback to compDeptName when compDept is empty.
                tvDept.setText("");
                if (!TextUtils.isEmpty(authInfo.getCompDept())) {
                    tvDept.setText(authInfo.getCompDept() + " ");
                }
                if (!TextUtils.isEmpty(authInfo.getCompPostName())
                        && !TextUtils.equals("无", authInfo.getCompPostName())) {
                    tvDept.append(authInfo.getCompPostName());
                } else if (!TextUtils.isEmpty(authInfo.getCompPost()) && !TextUtils.equals("无", authInfo.getCompPost())) {
                    tvDept.append(authInfo.getCompPost());
                }
                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("4", authType) || TextUtils.equals("6", authType)) {
                // For types "4" and "6" the second line shows only the post name, or nothing when
                // it is empty or "无".
                tvOrg.setText(authInfo.getCompName());
                if (!TextUtils.isEmpty(authInfo.getCompPostName())
                        && !TextUtils.equals("无", authInfo.getCompPostName())) {
                    tvDept.setText(authInfo.getCompPostName());
                } else {
                    tvDept.setText("");
                }
                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("5", authType)) {
                // Type "5" shows school on the first line and formal name plus major on the
                // second, separated by two spaces.
                tvOrg.setText(authInfo.getSchoolName());
                tvDept.setText(authInfo.getFormalName());
                tvDept.append("  " + authInfo.getMajorName());
                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Registering here pairs with unregistering in onDestroy. initViews runs here, after the
        // view exists, so the bound views are available.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 4151 is the code PersonalEditActivity is started with in onClick, so returning from
            // it reloads the user info.
            if (requestCode == 4151) {
                onExtraData(requestUserInfoCode);
            } else if (requestCode == 4153) {
                // A null Intent is ignored. An "act" of "toindex" switches the host to tab 0,
                // which assumes the host activity is a HomeActivity.
                if (data == null) return;
                String act = data.getStringExtra("act");
                switch (act) {
                    case "toindex":
                        ((HomeActivity) getActivity()).selectRadioTab(0);
                        break;
                }
            } else if (requestCode == 129) {
                if (data == null) {
                    return;
                }
                // The scanned text from the codedContent extra is handed to ScanResultHandler,
                // which acts on it with this activity.
                String resultText = data.getStringExtra("codedContent");
                ScanResultHandler handler = new ScanResultHandler(getActivity());
                handler.handleScanResult(resultText);
            } else if (requestCode == 4162) {
                // This code also reloads the user info, like 4151.
                onExtraData(requestUserInfoCode);
            }
        }
    }

    @OnClick({R.id.tv_home_page, R.id.iv_scanning, R.id.iv_qrcode, R.id.iv_v,
            R.id.tv_to_personal_home_page,
            R.id.tv_task_center,
            R.id.tv_ilink_qr, R.id.iv_get_point,
            R.id.tv_custom_menu,
            R.id.tv_serve_data,
            R.id.tv_do_auth, R.id.iv_avatar, R.id.iv_avatar_tip})
    public void onClick(View view) {
        // Each bound view id opens its own screen or action. The avatar and tip both set the
        // persisted tip flag, and the custom-menu entry goes through activityLauncher so that its
        // result is routed.
        switch (view.getId()) {
            case R.id.tv_home_page:
                startActivity(new Intent(getActivity(), InviteExpertV2Activity.class));
                break;
            case R.id.iv_scanning:
                // Only permissions are requested here; this method does not start a scan itself.
                PermissionHelper2.requestCameraAndStoragePermissions(getActivity());
                break;
            case R.id.tv_to_personal_home_page:
                startActivity(new Intent(getActivity(), FriendCircleV2Activity.class));
                break;
            case R.id.tv_task_center:
                // Passes the fragment's authType field, which is still null until the label reply
                // or the auth-status callback has set it.
                ChatUiUtils.showPostContentSheetWithLink(mActivity, 1, authType);
                break;
            case R.id.tv_do_auth://实名认证
                startActivity(new Intent(getActivity(), AuthSelectIdentityActivity.class));
                break;
            case R.id.iv_get_point:
                startActivity(new Intent(mActivity, CustomerActivity.class));
                break;

            case R.id.iv_avatar_tip:
                // Persisting the flag makes updateAvatarTip keep the tip hidden on later loads,
                // whatever the avatar path is.
                PrefUtils.putBoolean2("SP_UP_AVATAR_TIP", true);
                ivAvatarTip.setVisibility(View.GONE);
                break;
            case R.id.iv_avatar://编辑个人信息
                PrefUtils.putBoolean2("SP_UP_AVATAR_TIP", true);
                ivAvatarTip.setVisibility(View.GONE);
                // Started with 4151 so that onActivityResult reloads the profile after editing.
                startActivityForResult(new Intent(getActivity(), PersonalEditActivity.class), 4151);
                break;
            case R.id.iv_qrcode:
                UserInfo userBean = UserInfo.getInstance();
                // The QR payload has type "user" and the user's uuid as link id; the avatar is
                // passed alongside for display.
                QRContentEntity contentBean = new QRContentEntity();
                contentBean.setType("user");
                contentBean.setLinkId(userBean.getUuid());
                startActivity(new Intent(mActivity, QRCodeActivity.class).
                        putExtra("avatar", userBean.getAvatar()).
                        putExtra("qrcontent", contentBean));
                break;
            case R.id.tv_ilink_qr://星级指数
                startActivity(new Intent(mActivity, StarIndexV2Activity.class));
                break;
            case R.id.tv_serve_data:
                startActivity(new Intent(mActivity, ilinkQrCodeActivity.class));
                break;
            case R.id.tv_custom_menu:
                Intent intent = new Intent(mActivity, WorkbenchesCustomizeMngTools.class);
                // The live tool list is cast to Serializable to fit the Intent extra; the result
                // comes back to onWorkbenchesResult and may trigger a tool-list reload.
                intent.putExtra("list", (Serializable) commonMenuItems);
                activityLauncher.launch(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Compares the stored phone with a fixed number string; it is done again in onResume,
        // since the user may change.
        isTestAccount = TextUtils.equals("13000000000", UserInfo.getInstance().getPhone());
        getArguments();
        // registerForActivityResult has to be called while the fragment is being created, before
        // it starts, so it happens here; the null check avoids registering twice.
        if (activityLauncher == null) {
            activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onWorkbenchesResult(result));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that onActivityCreated registered, so no events are delivered
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.log(className, "onHiddenChanged(), hidden=" + hidden);
        super.onHiddenChanged(hidden);
        // Reloads the profile only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRefresh() {
        // Sends both menu requests and then hides the swipe indicator at once, without waiting for
        // the replies.
        onExtraData(requestFunMenuCode);
        onExtraData(requestCommonMenuCode);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isTestAccount = TextUtils.equals("13000000000", UserInfo.getInstance().getPhone());
        // The profile reloads on every resume, so changes made on other screens show when the user
        // comes back.
        refreshData();
    }

    /**
     * 刷新文本数据
     */
    public final void refreshData() {
        // Refreshes four sources one after another: the shared current-user data, the user-info
        // request (which chains the auth-type dictionary), the auth-status callback and the label
        // request. Their replies may arrive in any order.
        AccountManager.refreshCurrentUser(mActivity, null);
        onExtraData(requestUserInfoCode);
        fetchAuthInfoAndApply();
        onExtraData(requestUserLabelCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upUserData(UserUpdEvent event) {
        // A null event is ignored; any other UserUpdEvent reloads the user info.
        if (event == null) {
            return;
        }
        onExtraData(requestUserInfoCode);
    }

    /**
     * Builds the feature grid with five columns, bound to funMenuItems, which must exist before
     * any menu reply arrives.
     */
    public final void initFunMenu() {
        funMenuItems = new ArrayList<>();
        funMenuAdapter = new WorkbenchMenuAdapter(mActivity, funMenuItems);
        rv_my_fun.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rv_my_fun.setAdapter(funMenuAdapter);

        funMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are routed by the entry's mark, not by its position, so a server-side reorder
            // keeps each entry's target; marks not listed do nothing.
            String mark = funMenuItems.get(position).getMark();
            switch (mark) {
                case "1":
                    startActivity(new Intent(mActivity, TopicsActivity.class));
                    break;
                case "2":
                    Intent intent_xh = new Intent(mActivity, XhNewActivity.class);
                    intent_xh.putExtra("mark", "2");
                    startActivity(intent_xh);
                    break;
                case "3":
                    startActivity(new Intent(mActivity, ZzNewActivity.class));
                    break;
                case "4":
                    startActivity(new Intent(mActivity, PatientManageV2Activity.class));
                    break;
                case "5":
                    startActivity(new Intent(mActivity, RwChannelActivity.class));
                    break;
                case "6":
                    startActivity(new Intent(mActivity, KsNewActivity.class));
                    break;
                case "7":
                    Intent intent_huiyi = new Intent(mActivity, XhNewActivity.class);
                    intent_huiyi.putExtra("mark", "7");
                    startActivity(intent_huiyi);
                    break;
                case "8": //全网搜索
                    Intent searchIntent = new Intent(mActivity, AllSearchActivity.class);
                    searchIntent.putExtra("mark", "8");
                    startActivity(searchIntent);
                    break;
                case "9": //病例
                    startActivity(new Intent(mActivity, CaseChannelActivity.class));
                    break;
                case "10":
                    startActivity(new Intent(mActivity, CompListActivity.class));
                    break;
                case "11":
                    startActivity(new Intent(mActivity, WorkNoteListActivity.class));
                    break;
                case "13": //临床指南
                    startActivity(new Intent(mActivity, ClinicalGuideActivity.class));
                    break;
                case "15":
                    startActivity(new Intent(mActivity, DrugActivity.class));
                    break;
                case "17": //MDT
                    startActivity(new Intent(mActivity, DiscussListActivity.class));
                    break;
                case "18":
                    startActivity(new Intent(mActivity, MomentsActivity.class));
                    break;
                case "21": //问诊机器人
                    startActivity(new Intent(mActivity, MedicalInterviewActivity.class));
                    break;
                case "25": //药物剂量计算
                    startActivity(new Intent(mActivity, MedicalCalculateActivity.class));
                    break;
                case "27":
                    startActivity(new Intent(mActivity, LcTestListActivity.class));
                    break;
                case "28":
                    startActivity(new Intent(mActivity, ilinkCombinationActivity.class));
                    break;
                case "29": //免费门诊
                    // For these entries the page opens only when ensureRealNameAuth returns true.
                    // A false result means no page is started from here.
                    if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                        startActivity(new Intent(mActivity, FreeClinicSet2Activity.class));
                    }
                    break;
                case "30":
                    if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                        startActivity(new Intent(mActivity, MyOrderActivity.class));
                    }
                    break;
                case "31":
                    if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                        startActivity(new Intent(mActivity, PatientManageV3Activity.class));
                    }
                    break;
                case "32":
                    if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                        startActivity(new Intent(mActivity, PatientListNewV2Activity.class));
                    }
                    break;
                case "33": //面诊发送通知
                    if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                        startActivity(new Intent(mActivity, SelectCreationMethodForPostNoticeActivity.class));
                    }
                    break;
                case "35": //发布任务
                    // Unlike the task-center header button, this uses the auth type stored in
                    // UserInfo, not the fragment's field.
                    ChatUiUtils.showPostContentSheetWithLink(mActivity, 1, UserInfo.getInstance().getAuthType());
                    break;
                case "36":
                    if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                        Intent intent = new Intent(mActivity, ClinicNumberActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                    break;
                case "37": //联系我们
                    ViewUtils.openCustomerService(mActivity);
                    break;
                case "38":
                    startActivity(new Intent(mActivity, MedicalGuideActivity.class));
                    break;
                case "50":
                    startActivity(new Intent(mActivity, LiveMeetingActivity.class));
                    break;
                case "97":
                    startActivity(new Intent(mActivity, ConsultExpertActivity.class));
                    break;
                case "98": //积分中心
                    ChatUiUtils.openPointsMall(mActivity);
                    break;
                case "99":  //动态添加的链接
                    Intent intent_h5 = new Intent(mActivity, MyWebViewActivity.class);
                    // Server-defined entries open their redirect URL in the in-app web view.
                    intent_h5.putExtra("url", funMenuItems.get(position).getRedirect());
                    startActivity(intent_h5);
                    break;
                case "set"://更多
                    // The current grid list is passed to the customize screen; a "cumsomMenu"
                    // result reloads this menu.
                    Intent intentFunSet = new Intent(mActivity, WorkbenchesCustomizeMenuActivity.class);
                    intentFunSet.putExtra("list", (Serializable) funMenuItems);
                    activityLauncher.launch(intentFunSet);
                    break;
            }
        });
    }

    /**
     * Builds the tool list as a one-column grid with vertical dividers; taps go to openCommonPage.
     */
    public final void initCommonMenu() {
        commonMenuItems = new ArrayList<>();
        patientMenuAdapter = new ServerCenterAdapter(mActivity, commonMenuItems);
        rv_patient_common.setLayoutManager(new GridLayoutManager(mActivity, 1));
        rv_patient_common.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        rv_patient_common.setAdapter(patientMenuAdapter);
        patientMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                openCommonPage(position);
            }
        });
    }

    /**
     * 打开常用工具对应的页面
     *
     * @param position 点击的位置
     */
    public final void openCommonPage(int position) {
        // Marks "3" to "6" open the same patient list with different position extras, e.g. mark
        // "5" passes position 6 and mark "6" passes 7; marks not listed do nothing.
        switch (commonMenuItems.get(position).getMark()) {
            case "1":
                startActivity(new Intent(mActivity, PatientManageV3Activity.class));
                break;
            case "2":
                startActivity(new Intent(mActivity, PatientListNewV2Activity.class));
                break;
            case "3":
                Intent rzIntent = new Intent(mActivity, PatientListNewV2Activity.class);
                rzIntent.putExtra("position", 3);
                startActivity(rzIntent);
                break;
            case "4":
                Intent cjIntent = new Intent(mActivity, PatientListNewV2Activity.class);
                cjIntent.putExtra("position", 4);
                startActivity(cjIntent);
                break;
            case "5":
                Intent zyIntent = new Intent(mActivity, PatientListNewV2Activity.class);
                zyIntent.putExtra("position", 6);
                startActivity(zyIntent);
                break;
            case "6":
                Intent swIntent = new Intent(mActivity, PatientListNewV2Activity.class);
                swIntent.putExtra("position", 7);
                startActivity(swIntent);
                break;
            case "7"://通知公告
                startActivity(new Intent(mActivity, SelectCreationMethodForPostNoticeActivity.class));
                break;
            case "8"://我的团队
                startActivity(new Intent(mActivity, MyTeamActivity.class));
                break;
        }
    }

    /**
     * Reads a string from data.accountInfo; it throws JSONException when data, accountInfo or the
     * key is missing.
     */
    public final String getAccountString(JSONObject json, String key) throws JSONException {
        return json.getJSONObject("data").getJSONObject("accountInfo").getString(key);
    }

    /**
     * 更新头像提示
     */
    public final void updateAvatarTip(String avatarStr) {
        // && binds tighter than ||, so the tip is hidden when a custom avatar is set or the flag
        // is stored; e.g. an empty path with the flag false shows it, and a path equal to
        // defaultAvatarPath shows it unless the flag is set.
        boolean tipAvatarBol = PrefUtils.getBoolean2("SP_UP_AVATAR_TIP", false);
        if (!TextUtils.isEmpty(avatarStr) && !TextUtils.equals(defaultAvatarPath, avatarStr) || tipAvatarBol) {
            ivAvatarTip.setVisibility(View.GONE);
        } else {
            ivAvatarTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles results from both customize screens: "cumsomMenu" reloads the feature grid,
     * "cumsomTool" reloads the tool list and so its counters, and other keys are ignored. Any
     * result code other than RESULT_OK only prints a message.
     */
    private void onWorkbenchesResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK){
            // 获取返回的 Intent
            Intent data = result.getData();
            // 处理返回的数据
            if (data != null) {
                String resultKey = data.getStringExtra("result_key");
                switch (resultKey){
                    case "cumsomMenu":
                        onExtraData(requestFunMenuCode);
                        break;
                    case "cumsomTool":
                        onExtraData(requestCommonMenuCode);
                        break;
                }
            }
        }else {
            System.out.println("用户取消了操作");
        }
    }
    /**
     * Both callbacks write the same two fields, so even the error path replaces authType and
     * workType with whatever values it receives; index is not used.
     */
    public final void fetchAuthInfoAndApply() {
        AppJumpHelper.fetchAuthStatus(mActivity,new AuthCallback() {
            @Override
            public void onAuthInfo(int index,String type,String workType) {
                WorkTableV8Fragment.this.authType = type;
                WorkTableV8Fragment.this.workType = workType;
            }

            @Override
            public void onAuthError(int index,String type,String workType) {
                WorkTableV8Fragment.this.authType = type;
                WorkTableV8Fragment.this.workType = workType;
            }
        });
    }

}
