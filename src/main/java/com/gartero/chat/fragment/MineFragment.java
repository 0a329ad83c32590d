/*
 * Renders the account tab: the profile header, counters, verification status, membership banner,
 * task dot, three grids of shortcuts and an auto-scrolling expert list. Lifecycle hooks (onResume,
 * onHiddenChanged) and a UserUpdEvent from the event bus call refreshData or onExtraData. These
 * post one HTTP request per requestType constant, and onResponseSuccess branches on the same
 * constants to write into the bound views. Shared fields such as authInfo, authType, workType and
 * jfAccount are filled by those responses and by checkAuth, and the click handlers read them
 * later. Grids and adapters are created once and reused, and screens opened for a result report
 * back through onActivityResult, which reloads user info or switches the home tab.
 */
package com.gartero.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiUrls;
import api.AppConstants;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.activity.activities.ActivityForMeActivity;
import com.gartero.chat.activity.auth.AuthRightsNewActivity;
import com.gartero.chat.activity.auth.AuthSelectIdentityActivity;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.QRCodeActivity;
import com.gartero.chat.activity.find.CircleMyActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.idea.MyNoteActivity;
import com.gartero.chat.activity.mcase.MyFenraLiaActivity;
import com.gartero.chat.activity.my.BananaPointActivity;
import com.gartero.chat.activity.my.FansActivity;
import com.gartero.chat.activity.my.MyCloudDriveActivity;
import com.gartero.chat.activity.my.MyFavoriteActivity;
import com.gartero.chat.activity.my.MyPostActivity;
import com.gartero.chat.activity.my.StarIndexV2Activity;
import com.gartero.chat.activity.my.follow.FollowActivity;
import com.gartero.chat.activity.profile.SettingUpActivity;
import com.gartero.chat.activity.profile.PersonalEditActivity;
import com.gartero.chat.activity.qa.MyQuestionActivity;
import com.gartero.chat.activity.vip.VipCenterActivity;
import com.gartero.chat.activity.wallet.MyWalletActivity;
import com.gartero.chat.activity.work.InviteExpertV2Activity;
import com.gartero.chat.activity.work.InvitePatientActivity;
import com.gartero.chat.activity.work.ilinkQrCodeActivity;
import com.gartero.chat.adapter.ExchangeAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.callback.AuthCallback;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthMyBasics;
import com.gartero.chat.entity.AuthTypeEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.MineMyFuncEntity;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.entity.StarNewIndex;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.UserUpdEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.AutoPollRecyclerView;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.main.AccountManager;
import app.main.AppJumpHelper;
import app.main.PermissionHelper2;
import app.main.ScanResultHandler;

import json.JsonUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.mine.MyFuncAdapter;
import app.mine.MyOrderAdapter;

import network.HttpClient;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的tab
 */
public class MineFragment extends BaseFragment2 {

    /**
     * Bundle keys: newInstance stores the two arguments under them and onCreate reads them back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment was created without
     * arguments.
     */
    public String param1;
    public String param2;

    @BindView(R.id.sp_0)
    Space sp_0;
    @BindView(R.id.tv_do_auth)
    TextView tv_do_auth;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.tv_auth_tip)
    TextView tvAuthTip;
    @BindView(R.id.iv_auth_tip)
    ImageView iv_auth_tip;
    @BindView(R.id.tv_free_clinic)
    TextView tv_free_clinic;
    @BindView(R.id.tv_vip_enddate)
    TextView tv_vip_enddate;
    @BindView(R.id.tv_vip_open)
    TextView tv_vip_open;
    @BindView(R.id.tv_vip_desc)
    TextView tv_vip_desc;
    @BindView(R.id.v_home)
    View v_home;
    @BindView(R.id.tv_receive_num)
    TextView tv_receive_num;
    @BindView(R.id.group_1)
    Group group_1;
    @BindView(R.id.view_bar)
    View viewBar;

    /**
     * Backing list for the personal shortcut grid; the same instance is handed to myFuncAdapter
     * and initMyFuncList edits it in place.
     */
    public MyFuncAdapter myFuncAdapter;
    public List<MineMyFuncEntity> myFuncList;
    public String nickName;
    /**
     * Verification and work type codes held as strings. Both the requestTypeAuthDefault response
     * and checkAuth write them, so whichever finishes last wins; the ll_index click reads them.
     */
    public String authType;
    public String workType;
    /**
     * Verification details parsed from the user-info response; showAuthInfo, the auth-type name
     * lookup and the iv_auth_tip click all read them.
     */
    public AuthInfoEntity authInfo;
    public List<AuthTypeEntity> authTypeList;
    /**
     * Request type codes: onExtraData picks an endpoint by them and onResponseSuccess branches on
     * the same values, so no two may share a value.
     */
    public int requestTypeUserInfo = 7;
    public int requestTypeActivityCount = 8;
    public int requestTypeAuthTypes = 9;
    public int requestTypeUnused = 11;
    public int requestTypeVipStatus = 12;
    public int requestTypeFollowIndex = 13;
    public int requestTypeFansCount = 14;
    public int requestTypeBananaTask = 15;
    public int requestTypeDiagnosis = 17;
    public int requestTypeAuthDefault = 18;
    public int requestTypeTaskCenter = 19;
    @BindView(R.id.iv_scanning)
    ImageView ivScanning;
    @BindView(com.gartero.chat.R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_v)
    ImageView ivV;
    @BindView(R.id.iv_avatar_tip)
    ImageView ivAvatarTip;
    @BindView(R.id.tv_to_personal_home_page)
    TextView tvToPersonalHomePage;
    @BindView(com.gartero.chat.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identity_tag)
    TextView tv_identity_tag;
    @BindView(com.gartero.chat.R.id.tv_org)
    TextView tvOrg;
    @BindView(com.gartero.chat.R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_point_value)
    TextView tvPointValue;
    @BindView(R.id.tv_fans_value)
    TextView tvFansValue;
    @BindView(R.id.tv_business)
    TextView tv_business;
    @BindView(R.id.tv_fellow_value)
    TextView tvFellowValue;
    @BindView(R.id.tv_index_value)
    TextView tvIndexValue;
    @BindView(R.id.tv_my_activity_desc)
    TextView tvMyActivityDesc;
    @BindView(R.id.tv_invite_desc)
    TextView tvInviteDesc;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_my_fav)
    TextView tvMyFav;
    @BindView(R.id.tv_my_post)
    TextView tvMyPost;
    @BindView(R.id.tv_task_center_desc)
    TextView tvTaskCenterDesc;

    @BindView(R.id.rv_my_fun)
    RecyclerView rv_my_fun;
    @BindView(R.id.red_banana_task)
    View red_banana_task;
    @BindView(R.id.red_dot_task)
    View red_dot_task;
    @BindView(R.id.redDotMyCircle)
    View redDotMyCircle;

    public boolean pendingRefresh = true;
    /**
     * Holds the last value passed to onHiddenChanged.
     */
    public boolean hidden = false;

    /**
     * Point balance as the server sent it. It starts at "0" so the points screen gets a numeric
     * string even before user info arrives.
     */
    public String jfAccount = "0";
    @BindView(R.id.rv_experts)
    AutoPollRecyclerView rv_experts;
    @BindView(R.id.group_jf)
    Group group_jf;
    public ExchangeAdapter expertAdapter;
    /**
     * Relative path compared with the avatar URL in updateAvatarTip; an avatar equal to it counts
     * as not yet set.
     */
    public String defaultAvatarUrl = "/app_res/static/headimg.png";
    /**
     * Names filled by requestExpertList and shown by initExpertList.
     */
    public List<String> expertNames;
    @BindView(R.id.group_vip)
    Group group_vip;
    @BindView(R.id.tv_my_drive)
    TextView tvMyDrive;
    @BindView(R.id.rv_order_fun)
    RecyclerView rv_order_fun;

    /**
     * Order and common grids are built once; their click handlers read the type of the tapped
     * entity.
     */
    public MyOrderAdapter orderFuncAdapter;
    public List<MineMyFuncEntity> orderFuncList;
    public MyFuncAdapter commonFuncAdapter;
    public List<MineMyFuncEntity> commonFuncList;
    @BindView(R.id.rv_patient_common)
    RecyclerView rv_patient_common;

    public TRTCCloudDef.TRTCParams trtcParams;
    /**
     * Recomputed in onCreate and onResume by comparing the account phone with a fixed string; it
     * decides which shortcut set initMyFuncList builds.
     */
    public Boolean isTestUser = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle rather than through a constructor, so the framework can
        // restore them when it recreates the fragment with the empty constructor.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base class; every @BindView id in this class has to exist in it
        // for the bindings to resolve.
        return R.layout.fragment_mine_new;
    }

    /**
     * Maps a requestType to an endpoint and request body, then posts it. Requests run
     * asynchronously, so several calls in a row, as in refreshData, can get their responses back
     * in any order.
     */
    @Override
    public void onExtraData(int requestType, String... tag) {
        Map<String, Object> params = new HashMap<>();
        // The base fragment keeps the latest params and requestTag in fields, so each call
        // overwrites what the previous one stored.
        this.params = params;

        if (requestType == requestTypeUserInfo) {
            requestTag = ApiUrls.myPageUrl;
        } else if (requestType == requestTypeActivityCount) {
            requestTag = ApiUrls.myDemaIngCountUrl;
            // The activity-count, follow-index and fans endpoints are scoped to the current user
            // by uuid; most other types send an empty map.
            params.put("uuid", UserInfo.getInstance().getUuid());
        } else if (requestType == requestTypeAuthTypes) {
            // Only this request shows the loading view, while every success callback hides it.
            loading();
            requestTag = ApiUrls.dictListUrl;
            // Asks the dictionary service for the auth_type list; the reply is read from
            // data.auth_type.
            params.put("dictType", "auth_type");
        } else if (requestType == requestTypeUnused) {
            requestTag = ApiUrls.setPromoterUrl;
        } else if (requestType == requestTypeVipStatus) {
            requestTag = ApiUrls.userViperInfoUrl;
        } else if (requestType == requestTypeFollowIndex) {
            requestTag = ApiUrls.doctorEvaluationUserUrl;
            params.put("uuid", UserInfo.getInstance().getUuid());
        } else if (requestType == requestTypeFansCount) {
            requestTag = ApiUrls.doctorBothFollowListCountUrl;
            params.put("uuid", UserInfo.getInstance().getUuid());
        } else if (requestType == requestTypeBananaTask) {
            requestTag = ApiUrls.jfTaskListUrl;
        } else if (requestType == requestTypeDiagnosis) {
            requestTag = ApiUrls.getDocUrl;
        } else if (requestType == requestTypeAuthDefault) {
            requestTag = ApiUrls.userLabelUrl;
        } else if (requestType == requestTypeTaskCenter) {
            requestTag = ApiUrls.doctorStarForMeUrl;
        }

        // 发起http请求
        HttpClient.postRaw(this, requestTag, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On success the raw body is logged, the loading view is hidden, and the body goes
                // to the base parser together with the original requestType, which keeps each
                // response tied to the request that made it.
                LogUtils.log(className, "onSuccess:" + requestTag + "?" + response.body());

                // 隐藏请求等待View
                hideLoading();

                // 解析响应体
                handleJsonResponse(requestType, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());

                // Errors go to the base handler. No view is reset here, so the counters keep the
                // values of the last successful refresh.
                onSystemError();

                if (requestType == requestTypeUnused) {

                }
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The status-bar placeholder is sized before the grids are built. onResume calls the same
        // grid builders again, so each builder checks for an existing list and adapter.
        ChatUiUtils.setStatusBarPlaceholder(mActivity, viewBar);

        initMyFuncList();
        initOrderFuncList();
        initCommonFuncList();
    }

    /**
     * Updates the views for one response, chosen by requestType. Most branches read below
     * response.data; a missing key throws JSONException out of this method, and the rest of that
     * branch is skipped.
     */
    @Override
    public void onResponseSuccess(int requestType, JSONObject response, String msg, String... subType) throws JSONException {
        if (requestType == requestTypeUserInfo) {
            // The nickname is kept locally and also stored on the UserInfo singleton as both the
            // real name and the nick name, so other screens see the same value.
            nickName = getAccountInfoString(response, "nickName");
            UserInfo.getInstance().setRealname(getAccountInfoString(response, "nickName"));
            UserInfo.getInstance().setNickName(getAccountInfoString(response, "nickName"));
            String imgUrl = getAccountInfoString(response, "imgUrl");
            // The avatar loads from the full URL built from the relative imgUrl; the placeholder
            // options depend on the user's sex.
            Glide.with(MineFragment.this)
                    .load(ApiUrls.getFullUrl(imgUrl))
                    .apply(ImageOptions.avatarOptions(UserInfo.getInstance().getSex())).into(ivAvatar);
            // Decides whether the upload-avatar hint shows, using the URL just received.
            updateAvatarTip(imgUrl);
            jfAccount = getAccountInfoString(response, "jfAccount");
            // The balance may be a decimal string: longValue drops the fraction, so "12.9" shows
            // as 12, and a non-numeric string throws NumberFormatException.
            BigDecimal reward = new BigDecimal(jfAccount);
            tvPointValue.setText(StringUtils.formatCount(reward.longValue()));
            int notgetAmount = response.getJSONObject("data")
                    .getJSONObject("accountInfo").getInt("notgetAmount");
            // This can only hide the task dot; a positive amount leaves its current visibility as
            // it is.
            if (notgetAmount <= 0) {
                red_dot_task.setVisibility(View.GONE);
            }

            // authinfo sits under data.accountInfo; it is mapped to AuthInfoEntity and kept in
            // authInfo for the click handlers.
            JSONObject authinfo = response.getJSONObject("data")
                    .getJSONObject("accountInfo")
                    .getJSONObject("authinfo");
            AuthInfoEntity authInfoEntity = JsonUtils.fromJson(authinfo.toString(), AuthInfoEntity.class);
            authInfo = authInfoEntity;
            if (authInfoEntity != null) {
                String authType = authInfo.getAuthType();
                showAuthInfo();
            }

            // The auth-type dictionary is requested only after authInfo is set, because its
            // response looks up the display name for authInfo's type.
            onExtraData(requestTypeAuthTypes);
        } else if (requestType == requestTypeAuthDefault) {
            // userLabelList is read as a string and parsed as a single AuthDefaultEntity.
            JSONObject data = response.getJSONObject("data");
            String authinfos = data.getString("userLabelList");
            AuthDefaultEntity authDefaultEntity = JsonUtils.fromJson(authinfos, AuthDefaultEntity.class);
            if (authDefaultEntity != null) {
                authType = authDefaultEntity.getAuthType();
                workType = authDefaultEntity.getWorkType();
                // The V badge needs both codes to parse as positive integers. workType "2" with
                // authType "1" shows it, while "0" or an empty code hides it. A non-numeric code
                // throws NumberFormatException.
                if (!TextUtils.isEmpty(workType) && Integer.parseInt(workType) > 0 &&
                        !TextUtils.isEmpty(authType) && Integer.parseInt(authType) > 0) {
                    ivV.setVisibility(View.VISIBLE);
                } else {
                    ivV.setVisibility(View.GONE);
                }
                String authinfo = authDefaultEntity.getAuthinfo();
                // authinfo is itself a JSON string here and is parsed a second time into
                // AuthMyBasics.
                AuthMyBasics authInfo = JsonUtils.fromJson(authinfo, AuthMyBasics.class);
                if (authInfo != null) {
                    nickName = authInfo.getNickName();
                    if (TextUtils.isEmpty(authInfo.getLabel())) {
                        tv_identity_tag.setVisibility(View.GONE);
                    } else {
                        List<DictionaryEntity> labels = JsonUtils.fromJsonList(authInfo.getLabel(), DictionaryEntity.class);
                        if (labels != null && labels.size() != 0) {
                            // The tag starts hidden and is shown with the first label whose
                            // dictValue is "1". For labels with values "0", "1", "1", only the
                            // second label's text appears.
                            tv_identity_tag.setVisibility(View.GONE);
                            for (DictionaryEntity labelDict : labels) {
                                if (labelDict.getDictValue().equals("1")) {
                                    String dictLabel = labelDict.getDictLabel();
                                    tv_identity_tag.setText(dictLabel);
                                    tv_identity_tag.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        } else {
                            tv_identity_tag.setVisibility(View.GONE);
                        }
                    }
                    // Types 1 to 3 show the nickname and hide the verify prompt. Any other value,
                    // null included, shows the not-verified text and hides the identity tag set
                    // just above.
                    if (TextUtils.equals("1", authType) ||
                            TextUtils.equals("2", authType) ||
                            TextUtils.equals("3", authType)) {
                        tv_do_auth.setVisibility(View.GONE);
                        tvName.setText(nickName);
                    } else {
                        tvName.setText("您尚未认证");
                        tv_identity_tag.setVisibility(View.GONE);
                        tv_do_auth.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (requestType == requestTypeDiagnosis) {
            JSONObject data = response.getJSONObject("data");
            if (data == null) {
                tv_receive_num.setText("0");
                tv_free_clinic.setText("0");
                return;
            }
            // Both counts fall back to "0" when the key is absent or JSON null, so BigDecimal gets
            // a string either way; a non-numeric value still throws.
            String diagnosisNum = "0";
            if (data.has("diagnosisOrderNum") && !data.isNull("diagnosisOrderNum")) {
                diagnosisNum = data.getString("diagnosisOrderNum");
            }
            tv_receive_num.setText(StringUtils.formatCount(new BigDecimal(diagnosisNum).longValue()));
            String topFree = "0";
            if (data.has("topFree") && !data.isNull("topFree")) {
                topFree = data.getString("topFree");
            }
            tv_free_clinic.setText(StringUtils.formatCount(new BigDecimal(topFree).longValue()));
        } else if (requestType == requestTypeBananaTask) {
            JSONObject data = response.getJSONObject("data");
            // Each task entry is parsed as a DictionaryEntity: dictType names the task and status
            // drives the dot and the spacer.
            List<DictionaryEntity> taskList = JsonUtils.fromJsonList(data.getJSONArray("list").toString(), DictionaryEntity.class);
            if (taskList != null && taskList.size() > 0) {
                for (DictionaryEntity dictionaryEntity : taskList) {
                    // Tasks jf16, jf100 and jf101 are ignored for both the dot and the spacer.
                    if (dictionaryEntity.getDictType().equals("jf16") || dictionaryEntity.getDictType().equals("jf100") ||
                            dictionaryEntity.getDictType().equals("jf101")) {
                        continue;
                    }
                    // Any other task whose status is not "2" turns the dot on. Nothing turns it
                    // off in this loop, because refreshData hid it before sending the request.
                    if (!dictionaryEntity.getStatus().equals("2")) {
                        //红点可见
                        red_banana_task.setVisibility(View.VISIBLE);
                    }
                    // Example: tasks (jf16, "1") and (another type, "1"). The first is skipped;
                    // the second shows the dot and hides the spacer.
                    if (dictionaryEntity.getStatus().equals("1")) {
                        sp_0.setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty list, or null from the parser, restores the defaults: dot and points
                // group hidden, spacer shown.
                red_banana_task.setVisibility(View.GONE);
                group_jf.setVisibility(View.GONE);
                sp_0.setVisibility(View.VISIBLE);
            }
        } else if (requestType == requestTypeActivityCount) {
            // data is a bare integer here: 3 shows "3个进行中" and 0 hides the label.
            int totalCount = response.getInt("data");
            if (totalCount == 0) {
                tvMyActivityDesc.setVisibility(View.GONE);
            } else {
                tvMyActivityDesc.setText(totalCount + "个进行中");
                tvMyActivityDesc.setVisibility(View.VISIBLE);
            }
        } else if (requestType == requestTypeAuthTypes) {
            JSONObject data = response.getJSONObject("data");
            authTypeList = JsonUtils.fromJsonList(data.getJSONArray("auth_type").toString(), AuthTypeEntity.class);
            // Linear search: the first entry whose dictValue equals authInfo's type supplies
            // authTypeName. Nothing happens while authInfo is still unset.
            if (authTypeList.size() > 0 && authInfo != null) {
                for (AuthTypeEntity authTypeEntity : authTypeList) {
                    if (TextUtils.equals(authInfo.getAuthType(), authTypeEntity.getDictValue())) {
                        authInfo.setAuthTypeName(authTypeEntity.getDictLabel());
                        break;
                    }
                }
            }
        } else if (requestType == requestTypeUnused) {

        } else if (requestType == requestTypeVipStatus) {
            // The device clock in seconds is only a fallback; the server's nowTime replaces it
            // when present.
            long nowTime = System.currentTimeMillis() / 1000;
            // expireTime stays 0 when data or the key is missing, so the member check fails for
            // any positive nowTime.
            long expireTime = 0;
            JSONObject data = null;
            if (response.has("data") && !response.isNull("data")) {
                data = response.getJSONObject("data");
                if (data.has("nowTime")) {
                    nowTime = data.getLong("nowTime");
                }
                if (data.has("expireTime")) {
                    expireTime = data.getLong("expireTime");
                }
            }
            // The user counts as a member only while expiry is strictly later: expireTime 1000
            // with nowTime 999 is a member, while equal values are not.
            if (expireTime > nowTime) {//vip会员，有过期时间
                tv_vip_desc.setText("您已开通星医会员");
                // Seconds are multiplied by 1000 for the millisecond formatter. data is non-null
                // here because expireTime can only exceed nowTime after being read from it.
                tv_vip_enddate.setText("到期时间：" + DateUtils2.formatSlashDate(data.getLong("expireTime") * 1000));
                tv_vip_open.setText("查看权益");
                tv_vip_enddate.setVisibility(View.VISIBLE);
                // The button target switches with the status: members open the centre directly,
                // others open it for a result with request code 4233.
                tv_vip_open.setOnClickListener(this::openVipCenter);
            } else {//非vip会员
                tv_vip_enddate.setVisibility(View.GONE);
                tv_vip_desc.setText("星医会员 · 更多权益");
                tv_vip_open.setText("立即开通");
                tv_vip_open.setOnClickListener(this::openVipCenterForResult);
            }
        } else if (requestType == requestTypeFollowIndex) {
            if (response != null && response.has("data") && !response.isNull("data")) {
                JSONObject data = response.getJSONObject("data");
                StarNewIndex starNewIndex = JsonUtils.fromJson(data.toString(), StarNewIndex.class);
                if (starNewIndex != null) {
                    // The follow count prints as-is; the composite index keeps its previous text
                    // when the server sends an empty value.
                    tvFellowValue.setText("" + starNewIndex.getFollowCount());
                    if (!TextUtils.isEmpty(starNewIndex.getSynthesizeNumber())) {
                        tvIndexValue.setText(starNewIndex.getSynthesizeNumber());
                    }
                }
            }
        } else if (requestType == requestTypeTaskCenter) {

        } else if (requestType == requestTypeFansCount) {
            // Unlike the other branches, failures here are caught and logged, leaving the previous
            // fans count on screen.
            try {
                if (response != null && response.has("data") && !response.isNull("data")) {
                    JSONObject data = response.getJSONObject("data");
                    int followCount = data.getInt("followCount");
                    tvFansValue.setText("" + followCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click target for members; starts the centre without waiting for a result.
     */
    private void openVipCenter(View view) {
        //会员中心
        startActivity(new Intent(mActivity, VipCenterActivity.class));
    }

    /**
     * Click target for non-members; request code 4233 has no case of its own in onActivityResult
     * and falls to its default branch.
     */
    private void openVipCenterForResult(View view) {
        //会员中心
        startActivityForResult(new Intent(mActivity, VipCenterActivity.class), 4233);
    }

    /**
     * Writes the organisation (tvOrg) and a composed detail line (tvDept) according to authInfo's
     * type code. Codes other than 1 to 6 leave both views untouched, but onAuthTypeChanged is
     * still called whenever authInfo is non-null.
     */
    public final void showAuthInfo() {
        if (authInfo != null) {
            String authType = authInfo.getAuthType();
            if (TextUtils.equals("1", authType)) {
                tvOrg.setText(authInfo.getCompName());
                // Type 1: the department name plus a space, then the title unless it is empty or
                // "未定级". Department "A" with title "B" gives "A B".
                tvDept.setText(authInfo.getCompDeptName() + " ");
                if (!TextUtils.isEmpty(authInfo.getHostTitleName()) && !TextUtils.equals("未定级", authInfo.getHostTitleName())) {
                    tvDept.append(authInfo.getHostTitleName());
                }
                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", authType)) {
                tvOrg.setText(authInfo.getCompName());
                tvDept.setText("");
                // Type 2 prefers getCompDept over getCompDeptName and getCompPostName over
                // getCompPost, and skips the "无" placeholder. With no department, the line holds
                // the post alone.
                if (!TextUtils.isEmpty(authInfo.getCompDept())) {
                    tvDept.setText(authInfo.getCompDept() + " ");
                } else if (!TextUtils.isEmpty(authInfo.getCompDeptName())) {
                    tvDept.setText(authInfo.getCompDeptName() + " ");
                }
                if (!TextUtils.isEmpty(authInfo.getCompPostName()) && !TextUtils.equals("无", authInfo.getCompPostName())) {
                    tvDept.append(authInfo.getCompPostName());
                } else if (!TextUtils.isEmpty(authInfo.getCompPost()) && !TextUtils.equals("无", authInfo.getCompPost())) {
                    tvDept.append(authInfo.getCompPost());
                }

                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", authType)) {
                tvOrg.setText(authInfo.getCompName());
                // Type 3 works like type 2 but has no fallback to the department name.
                tvDept.setText("");
                if (!TextUtils.isEmpty(authInfo.getCompDept())) {
                    tvDept.setText(authInfo.getCompDept() + " ");
                }
                if (!TextUtils.isEmpty(authInfo.getCompPostName()) && !TextUtils.equals("无", authInfo.getCompPostName())) {
                    tvDept.append(authInfo.getCompPostName());
                } else if (!TextUtils.isEmpty(authInfo.getCompPost()) && !TextUtils.equals("无", authInfo.getCompPost())) {
                    tvDept.append(authInfo.getCompPost());
                }

                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("4", authType) || TextUtils.equals("6", authType)) {
                tvOrg.setText(authInfo.getCompName());
                // Types 4 and 6 show only the post name, or blank when it is empty or "无".
                if (!TextUtils.isEmpty(authInfo.getCompPostName()) && !TextUtils.equals("无", authInfo.getCompPostName())) {
                    tvDept.setText(authInfo.getCompPostName());
                } else {
                    tvDept.setText("");
                }

                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("5", authType)) {
                tvOrg.setText(authInfo.getSchoolName());
                // Type 5 uses the school fields; the formal name and the major are joined by two
                // spaces.
                tvDept.setText(authInfo.getFormalName());
                tvDept.append("  " + authInfo.getMajorName());

                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            }

            onAuthTypeChanged(authType);
        }
    }

    public final void onAuthTypeChanged(String authType) {

    }

    /**
     * 查询认证状态，记录认证类型与工作类型
     */
    public final void checkAuth() {
        // Both callbacks store the codes the same way, so an error result also overwrites authType
        // and workType, possibly with null. The call is asynchronous, so until it returns the
        // ll_index check sees older values.
        AppJumpHelper.fetchAuthStatus(mActivity, new AuthCallback() {
            @Override
            public void onAuthError(int code, @Nullable String authType, @Nullable String workType) {
                MineFragment.this.authType = authType;
                MineFragment.this.workType = workType;
            }

            @Override
            public void onAuthInfo(int code, @Nullable String authType, @Nullable String workType) {
                MineFragment.this.authType = authType;
                MineFragment.this.workType = workType;
            }
        });
    }

    public final void updateAvatarTip(String urlAvatar) {
        // The flag is set once the user taps the avatar, the home page entry or the tip itself.
        boolean isReading = PrefUtils.getBoolean2("SP_UP_AVATAR_TIP", false);
        // The tip is hidden when a real avatar exists or the flag is set. It shows only for an
        // empty or default avatar before any such tap.
        if ((!TextUtils.isEmpty(urlAvatar) &&
                !TextUtils.equals(defaultAvatarUrl, urlAvatar)) ||
                isReading) {
            ivAvatarTip.setVisibility(View.GONE);
        } else {
            ivAvatarTip.setVisibility(View.VISIBLE);
        }
    }

    public final void reserved() {
    }

    public void requestExpertList() {
        // Posts an empty body through the JSON listener variant, whose onSuccess receives the
        // parsed object.
        Map<String, Object> params = new HashMap<>();
        String newUrl = ApiUrls.expertListUrl;
        HttpClient.post(this, newUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject json, @NonNull String msg, Map<String, Object> response) throws JSONException {
                hideLoading();
                // data.list is read as a JSON string and parsed into plain strings.
                expertNames = JsonUtils.fromJsonList(json.getJSONObject("data").getString("list"), String.class);
                if (expertNames != null && expertNames.size() > 0) {
                    initExpertList();
                } else {
                    // With no names, the whole expert group is hidden.
                    group_1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * This runs from initViews and again on every onResume, because isTestUser is recomputed
     * there. Later runs only add or remove the cloud-drive entry at index 1, so the circle entry
     * (type 4) is present only if the list was first built for the test user. The size checks (6
     * and 5) and the type at index 1 keep repeated calls from adding or removing it twice.
     */
    public final void initMyFuncList() {
        // The first call picks a shortcut set by isTestUser: the test set has the circle entry
        // (type 4) where the normal set has the cloud drive (type 2), and both sets hold five
        // entries.
        if (myFuncList == null) {
            myFuncList = new ArrayList<>();
            if (isTestUser) {
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdfb, "我的发布", false, 1));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdsc, "我的收藏", false, 3));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdqz, "我的圈子", false, 4));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdhd, "我的活动", false, 5));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdrj, "我的笔记", false, 6));
            } else {
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdfb, "我的发布", false, 1));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdyp, "我的云盘", false, 2));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdsc, "我的收藏", false, 3));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdhd, "我的活动", false, 5));
                myFuncList.add(new MineMyFuncEntity(R.drawable.icon_wdrj, "我的笔记", false, 6));
            }
        } else {
            if (isTestUser) {
                if (myFuncList.size() == 6) {
                    myFuncList.remove(1);
                }
            } else {
                // Trace: a list first built for the test user has types [1,3,4,5,6]. A later
                // normal-user resume sees type 3 at index 1 and inserts type 2, giving
                // [1,2,3,4,5,6]. A later test-user resume sees size 6 and removes index 1 again.
                if (myFuncList.size() == 5 && myFuncList.get(1).getType() != 2) {
                    myFuncList.add(1, new MineMyFuncEntity(R.drawable.icon_wdyp, "我的云盘", false, 2));
                }
            }
        }
        // Adapter, grid and listener are created once; later calls only push the edited list.
        if (myFuncAdapter == null) {
            myFuncAdapter = new MyFuncAdapter(mActivity, myFuncList);
            rv_my_fun.setLayoutManager(new GridLayoutManager(mActivity, 4));
            rv_my_fun.setAdapter(myFuncAdapter);
            myFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Navigation is chosen by the item's type, not its position, so inserting or
                    // removing the cloud drive entry does not shift the targets.
                    MineMyFuncEntity item = myFuncAdapter.getItem(position);
                    int type = item.getType();
                    if (1 == type) {
                        Intent intent = new Intent(getActivity(), MyPostActivity.class);
                        startActivity(intent);
                    } else if (2 == type) {
                        startActivity(new Intent(getActivity(), MyCloudDriveActivity.class));
                    } else if (3 == type) {
                        Intent intent = new Intent(getActivity(), MyFavoriteActivity.class);
                        startActivity(intent);
                    } else if (4 == type) {
                        // Type 4 opens the question screen with the position extra set to 1.
                        startActivity(new Intent(mActivity, MyQuestionActivity.class)
                                .putExtra("position", 1));
                    } else if (5 == type) {
                        startActivity(new Intent(mActivity, ActivityForMeActivity.class));
                    } else if (6 == type) {
                        startActivity(new Intent(mActivity, MyNoteActivity.class));
                    } else if (7 == type) {
                        // Types 7 and 8 both ask for consent before jumping to the WeChat mini
                        // program.
                        showWechatJumpDialog();
                    } else if (8 == type) {
                        showWechatJumpDialog();
                    }
                }
            });
        } else {
            myFuncAdapter.setList(myFuncList);
        }
    }

    public final void initOrderFuncList() {
        // The order entries are fixed and built on the first call only; later calls hand the same
        // list back to the adapter.
        if (orderFuncList == null) {
            orderFuncList = new ArrayList<>();
            orderFuncList.add(new MineMyFuncEntity(R.drawable.ic_zxzx, "在线咨询", false, 1));
            orderFuncList.add(new MineMyFuncEntity(R.drawable.ic_ypsp, "药品商品", false, 3));
            orderFuncList.add(new MineMyFuncEntity(R.drawable.ic_srys, "私人医生", false, 4));
            orderFuncList.add(new MineMyFuncEntity(R.drawable.ic_ltmz, "绿通门诊", false, 5));
        }
        if (orderFuncAdapter == null) {
            orderFuncAdapter = new MyOrderAdapter(mActivity, orderFuncList);
            rv_order_fun.setLayoutManager(new GridLayoutManager(mActivity, 4));
            rv_order_fun.setAdapter(orderFuncAdapter);
            orderFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    MineMyFuncEntity item = orderFuncAdapter.getItem(position);
                    int type = item.getType();
                }
            });
        } else {
            orderFuncAdapter.setNewInstance(orderFuncList);
        }
    }

    public final void initCommonFuncList() {
        // Eleven fixed shortcuts in a four-column grid, built on the first call only.
        if (commonFuncList == null) {
            commonFuncList = new ArrayList<>();
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_wdzj, "我的专家", false, 1));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_jzrgl, "就诊人管理", false, 2));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_pa_jkda, "健康档案", false, 3));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_my_wd, "我的问答", false, 4));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_my_zh, "我的账户", false, 5));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_pa_my_collect, "我的收藏", false, 7));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_my_nuanxin, "我的暖心", false, 8));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_yqhy, "邀请好友", false, 9));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_lxkf, "联系客服", false, 10));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_yhfk, "用户反馈", false, 11));
            commonFuncList.add(new MineMyFuncEntity(R.drawable.ic_pa_setting, "设置", false, 12));
        }
        if (commonFuncAdapter == null) {
            commonFuncAdapter = new MyFuncAdapter(mActivity, commonFuncList);
            rv_patient_common.setLayoutManager(new GridLayoutManager(mActivity, 4));
            rv_patient_common.setAdapter(commonFuncAdapter);
            commonFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    MineMyFuncEntity item = commonFuncAdapter.getItem(position);
                    int type = item.getType();
                }
            });
        } else {
            commonFuncAdapter.setNewInstance(commonFuncList);
        }
    }

    public final String getAccountInfoString(JSONObject response, String key) throws JSONException {
        // Every user-info field is read under data.accountInfo; getString throws JSONException for
        // a missing key, which aborts the caller's branch.
        return response.getJSONObject("data").getJSONObject("accountInfo").getString(key);
    }

    public void initExpertList() {
        // The first call wires a linear layout manager, an animator and a click listener, then
        // starts auto-scrolling. Later calls restart the scrolling that onPause stopped and
        // replace the names.
        if (expertAdapter == null) {
            expertAdapter = new ExchangeAdapter(getActivity(), expertNames);
            ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(getActivity());
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rv_experts.setLayoutManager(layoutManager);
            rv_experts.setHasFixedSize(true);
            rv_experts.setItemAnimator(new DefaultItemAnimator());
            rv_experts.setAdapter(expertAdapter);
            rv_experts.start();

            expertAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Any tapped name opens the points mall; the position is ignored.
                    ChatUiUtils.openPointsMall(getActivity());
                }
            });
        } else {
            rv_experts.start();
            expertAdapter.setNewInstance(expertNames);
        }
    }

    public final void showWechatJumpDialog() {
        // A new dialog is built on each call. The positive button closes it and opens the mini
        // program keyed by the current user's uuid; the negative button only closes it.
        CustomDialog mineDialog = new CustomDialog(getContext());
        mineDialog.setTitle("提示");
        mineDialog.setMessage("即将跳转微信，以打开小程序，是否同意跳转？");
        mineDialog.setNegtive("取消");
        mineDialog.setPositive("同意");
        mineDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                mineDialog.dismiss();
                AppJumpHelper.openMiniProgramByDocId(mActivity,
                        UserInfo.getInstance().getUuid());
            }

            @Override
            public void onNegtiveClick() {
                mineDialog.dismiss();
            }
        });
        mineDialog.show();
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; newInstance
     * is the way to pass arguments.
     */
    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so UserUpdEvent reaches
        // upUserData between those two calls.
        EventBus.getDefault().register(this);
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 129: {
                if (null != data) {
                    String scanResult = data.getStringExtra("codedContent");
                    // Request 129 carries the decoded text in codedContent, which
                    // ScanResultHandler then acts on.
                    new ScanResultHandler(getActivity()).handleScanResult(scanResult);
                }
                break;
            }
            case 4151:
            case 4162: {
                // Returns from profile edit (4151) and fans (4162) reload user info, so the name,
                // avatar and points reflect any changes.
                onExtraData(requestTypeUserInfo);
                break;
            }
            case 4153: {//跳转到首页对应的item
                // Result of the points screen (4153): act "toindex" switches the host to tab 0,
                // which needs the host to be HomeActivity.
                if (data == null) return;
                String act = data.getStringExtra("act");
                switch (act) {
                    case "toindex":
                        ((HomeActivity) getActivity()).selectRadioTab(0);
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account phone is compared with a fixed string; onResume repeats this so a changed
        // account is picked up.
        isTestUser = TextUtils.equals("13000000000", UserInfo.getInstance().getPhone());
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.log(className, "onHiddenChanged(), hidden=" + hidden);
        super.onHiddenChanged(hidden);
        // Show/hide transactions do not trigger onResume, so becoming visible here reloads the
        // data instead.
        this.hidden = hidden;
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the expert auto-scroll while the fragment is paused; initExpertList restarts it
        // after the next refresh returns names.
        rv_experts.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isTestUser has to be updated before the grid builders run, because they read it.
        isTestUser = TextUtils.equals("13000000000", UserInfo.getInstance().getPhone());
        initMyFuncList();
        initOrderFuncList();
        initCommonFuncList();
        // The reload runs after the grids exist.
        refreshData();
    }

    public final void refreshData() {
        // The task dot, points group and spacer go back to their defaults first; the banana-task
        // response can then only switch the dot on and the spacer off.
        red_banana_task.setVisibility(View.GONE);
        group_jf.setVisibility(View.GONE);
        sp_0.setVisibility(View.VISIBLE);
        // The account refresh and all requests start without waiting on each other; each response
        // updates its own views. The auth-type dictionary is not requested here because it follows
        // the user-info response.
        AccountManager.refreshCurrentUser(mActivity, null);
        onExtraData(requestTypeUserInfo);
        onExtraData(requestTypeFollowIndex);
        onExtraData(requestTypeFansCount);
        onExtraData(requestTypeBananaTask);
        // checkAuth and the auth-default request both write authType and workType.
        checkAuth();
        onExtraData(requestTypeDiagnosis);
        onExtraData(requestTypeAuthDefault);

        // Expert names are fetched separately through the JSON listener API.
        requestExpertList();
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @OnClick({R.id.iv_scanning, R.id.iv_avatar, R.id.iv_v, R.id.tv_do_auth, R.id.tv_ilink_qr, R.id.tv_serve_data, R.id.v_point, R.id.tv_home_page,
            R.id.tv_to_personal_home_page, R.id.ll_index, R.id.ll_point, R.id.ll_fans, R.id.tv_my_notes, R.id.ll_fellow, R.id.tv_my_account, R.id.tv_my_drive, R.id.tv_my_fav,
            R.id.tv_my_post, R.id.tv_invite, R.id.tv_my_auth, R.id.tv_user_feedback, R.id.tv_banana_mall, R.id.tv_moments, R.id.tv_task_center, R.id.tv_feedback, R.id.tv_setting,
            R.id.iv_qrcode, R.id.tv_my_activity, R.id.tv_medical_case, R.id.iv_avatar_tip, R.id.tv_business, R.id.iv_auth_tip, R.id.tv_vip_open, R.id.tv_ilink_pat})
    public void onClick(View v) {
        // A single handler serves every id listed in @OnClick; an id left out of that list never
        // reaches this switch.
        switch (v.getId()) {
            case R.id.iv_scanning://扫一扫
                // Only the camera and storage permission request starts here.
                PermissionHelper2.requestCameraAndStoragePermissions(getActivity());
                break;
            case R.id.tv_my_activity://我的活动
                startActivity(new Intent(mActivity, ActivityForMeActivity.class));
                break;
            case R.id.tv_user_feedback:
                ChatUiUtils.openFeedback(getActivity());
                break;
            case R.id.tv_do_auth://去认证
                startActivity(new Intent(getActivity(), AuthSelectIdentityActivity.class));
                break;
            case R.id.iv_auth_tip://查看已认证信息
                Intent intent;
                // Verified types 1 to 3 open the rights screen with authInfo attached. A missing
                // authInfo or any other type opens identity selection instead.
                if (authInfo != null && TextUtils.equals("1", authInfo.getAuthType())) {
                    intent = new Intent(getActivity(), AuthRightsNewActivity.class);
                    intent.putExtra("entity", authInfo);
                } else if (authInfo != null && TextUtils.equals("2", authInfo.getAuthType())) {
                    intent = new Intent(getActivity(), AuthRightsNewActivity.class);
                    intent.putExtra("entity", authInfo);
                } else if (authInfo != null && TextUtils.equals("3", authInfo.getAuthType())) {
                    intent = new Intent(getActivity(), AuthRightsNewActivity.class);
                    intent.putExtra("entity", authInfo);
                } else {
                    intent = new Intent(getActivity(), AuthSelectIdentityActivity.class);
                }
                startActivityForResult(intent, 4136);
                break;
            case R.id.tv_feedback:
                ChatUiUtils.openFeedback(getContext());
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingUpActivity.class));//配置
                break;
            case R.id.tv_invite:
                startActivity(new Intent(getActivity(), InviteExpertV2Activity.class));
                break;
            case com.gartero.chat.R.id.iv_avatar:
            case R.id.tv_home_page: {
                // Setting the flag keeps the avatar tip hidden from then on (see updateAvatarTip);
                // request code 4151 makes an OK result reload user info.
                PrefUtils.putBoolean2("SP_UP_AVATAR_TIP", true);
                ivAvatarTip.setVisibility(View.GONE);
                startActivityForResult(new Intent(getActivity(), PersonalEditActivity.class), 4151);
                break;
            }
            case R.id.iv_avatar_tip:
                PrefUtils.putBoolean2("SP_UP_AVATAR_TIP", true);
                ivAvatarTip.setVisibility(View.GONE);
                break;
            case R.id.iv_qrcode: {
                UserInfo userInfo = UserInfo.getInstance();
                QRContentEntity qrContentEntity = new QRContentEntity();
                // The QR payload has type "user" with the uuid as its link id; the avatar is sent
                // alongside it for display.
                qrContentEntity.setType("user");
                //需要传递到二维码的内容
                qrContentEntity.setLinkId(userInfo.getUuid());
                Intent qrIntent = new Intent(mActivity, QRCodeActivity.class)
                        .putExtra("avatar", userInfo.getAvatar())
                        .putExtra("qrcontent", qrContentEntity);
                startActivity(qrIntent);
                break;
            }
            case R.id.tv_my_auth: {
                startActivityForResult(new Intent(getActivity(), MyAuthActivity.class), 4136);
                break;
            }
            case R.id.ll_point:
            case R.id.v_point: {
                Intent pointIntent = new Intent(getActivity(), BananaPointActivity.class);
                // The balance string from the last user-info response is passed on; an OK result
                // with code 4153 may switch the home tab.
                pointIntent.putExtra("point", jfAccount);
                startActivityForResult(pointIntent, 4153);
                break;
            }
            case R.id.tv_ilink_pat:
                startActivity(new Intent(getActivity(), InvitePatientActivity.class));
                break;
            case R.id.tv_ilink_qr:
                startActivity(new Intent(mActivity, ilinkQrCodeActivity.class));
                break;
            case R.id.tv_business:
                Intent webIntent = new Intent(mActivity, MyWebViewActivity.class);
                webIntent.putExtra("title", "星医大使");
                // Opens the web screen with a fixed title, the URL from AppConstants and hasMore
                // set to false.
                webIntent.putExtra("url",AppConstants.authenticationUrl);
                webIntent.putExtra("hasMore", false);
                startActivity(webIntent);
                break;
            case R.id.tv_my_post:
                startActivity(new Intent(getActivity(), MyPostActivity.class));
                break;
            case R.id.tv_task_center:
                startActivityForResult(new Intent(mActivity, VipCenterActivity.class), 4233);
                break;
            case R.id.ll_fans: {
                // Opened for result 4162, so an OK return reloads user info.
                startActivityForResult(new Intent(getActivity(), FansActivity.class), 4162);
                break;
            }
            case R.id.ll_fellow: {
                startActivity(new Intent(getActivity(), FollowActivity.class));
                break;
            }
            case R.id.tv_medical_case: {
                startActivity(new Intent(getActivity(), MyFenraLiaActivity.class));
                break;
            }
            case R.id.tv_my_drive: {
                startActivity(new Intent(getActivity(), MyCloudDriveActivity.class));
                break;
            }
            // This is the id bound to tvMyFav above.
            case R.id.tv_my_fav:
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                break;
            case R.id.tv_my_account: {
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            }
            case R.id.tv_banana_mall: {
                ChatUiUtils.openPointsMall(mActivity);
                break;
            }
            case R.id.tv_serve_data:
                startActivity(new Intent(getActivity(), FriendCircleV2Activity.class));
                break;
            case R.id.tv_to_personal_home_page:
                // Opens the same screen as tv_serve_data.
                startActivity(new Intent(getActivity(), FriendCircleV2Activity.class));
                break;
            case R.id.tv_moments:
                // The circle screen is opened with the mark extra set to "1".
                startActivity(new Intent(mActivity, CircleMyActivity.class).putExtra("mark", "1"));
                break;
            case R.id.tv_my_notes:
                startActivity(new Intent(mActivity, MyNoteActivity.class));
                break;
            case R.id.ll_index: {
                // The index screen opens only if ensureMedicalInstitutionAuth accepts the stored
                // workType and authType; return instead of break skips it otherwise.
                if (!ChatUiUtils.ensureMedicalInstitutionAuth(mActivity, workType, authType)) {
                    return;
                }
                startActivity(new Intent(getActivity(), StarIndexV2Activity.class));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. A non-null event reloads user info, and the null check guards
     * direct calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upUserData(UserUpdEvent userUpdEvent) {
        if (userUpdEvent == null) {
            return;
        }
        onExtraData(requestTypeUserInfo);
    }
}
