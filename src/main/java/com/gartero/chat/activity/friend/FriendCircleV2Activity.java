/*
 * Shows a user's profile page: the one named by the "uuid" extra, or the signed-in user when that
 * extra is missing. initView2 reads the extras, builds the header view and attaches it to a
 * DynamicFragment, then sends numbered requests through handleMessage2. onSuccess2 handles the
 * results using the same request ids. Some results send further requests: 0 leads to 3, 15, 16 and
 * a friend check, and 19 leads to 23, then 21. Tapping a service sets serviceType and opens a
 * confirm dialog whose request 11 launches a WeChat mini program with paths from request 20.
 * Menus, sharing, referral, calls and friend deletion start from the click handlers and from
 * onActivityResult.
 */
package com.gartero.chat.activity.friend;

import json.AppUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.patient.FriendCommentAdapter;
import app.patient.TeamMemberAdapter;
import app.patient.WorkServiceAdapter;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.find.OrgPhotosActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.patient.PatientCommentListActivity;
import com.gartero.chat.activity.profile.PersonalEditActivity;
import com.gartero.chat.activity.referral.SelectReferalPatientActivity;
import com.gartero.chat.activity.work.ExpertProfileActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.FriendCommentEntity;
import com.gartero.chat.entity.MiniParamEntity;
import com.gartero.chat.entity.OrgPhotoEntity;
import com.gartero.chat.entity.PatientEntity;
import com.gartero.chat.entity.PatientUserEntity;
import com.gartero.chat.entity.StarNewIndex;
import com.gartero.chat.entity.TeamMemberEntity;
import com.gartero.chat.entity.TeamZZEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.UserInfoOther;
import com.gartero.chat.entity.WorkServiceEntity;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.event.ApplyChangeEvent;
import com.gartero.chat.event.ConversationEvent;
import com.gartero.chat.fragment.DynamicFragment;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.widget.pop.PopDynamicAdd;
import com.gartero.chat.widget.pop.PopFileShare;
import com.gartero.chat.widget.pop.PopMoreSelect;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.HeaderHomePageV2Binding;

import app.main.ScanResultHandler;
import app.main.ShareMessageBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import app.clinic.ConsultServiceInfo;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page state lives in public fields. The request callbacks, click handlers and
 * DeleteFriendCallback read and write these fields, so any renamed or retyped field must be
 * updated in all of them.
 */
public class FriendCircleV2Activity extends BaseCommonActivity implements View.OnClickListener {

    @BindView(R.id.cl_white)
    ConstraintLayout clWhite;
    @BindView(R.id.cl_black)
    ConstraintLayout clBlack;
    @BindView(R.id.iv_post)
    ImageView iv_post;
    /**
     * Shown together with ll_phone and ll_yixin only when checkFriendStatus reports a friend or
     * the page was opened with isLink 1.
     */
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_yixin)
    LinearLayout ll_yixin;
    /**
     * Anchor for the drop-down in showMorePopup, also used when the second more button is tapped.
     */
    @BindView(R.id.iv_more1)
    ImageButton ivMore1;

    @BindView(R.id.lin_confirm)
    LinearLayout lin_confirm;

    @BindView(R.id.cl_my_title)
    ConstraintLayout clMyTitle;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set by request 19 from the first doctor entry's real name, or to a plain title when that
     * name is empty.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_attent_bar)
    Button tvAttentBar;
    @BindView(R.id.tv_name_bar)
    TextView tvNameBar;
    @BindView(R.id.ll_patients)
    LinearLayout ll_patients;
    @BindView(R.id.ll_referral)
    LinearLayout ll_referral;
    @BindView(R.id.view_title_bg)
    View viewTitleBg;

    @BindView(R.id.btn_confirm)
    Button tvConfirm;


    /**
     * Header created in initView and handed to dynamicFragment. Most response branches write into
     * it, so initView has to run before any response arrives.
     */
    public HeaderHomePageV2Binding binding;
    public DynamicFragment dynamicFragment;


    public WorkServiceAdapter workServiceAdapter;
    public TeamMemberAdapter teamMemberAdapter;
    public FriendCommentAdapter commentAdapter;

    /**
     * Follow state of friendUuid, taken from the isLike field of request 2 or 4, where 1 means
     * followed. updateAttentButton draws it.
     */
    public boolean isLiked;
    /**
     * True when no uuid extra was given or it equals the signed-in uuid. It hides the follow
     * button and the friend-only menu items, and skips the follow and friend checks.
     */
    public boolean isSelf;
    public boolean isReady = false;
    /**
     * Written by checkFriendStatus and read by showMorePopup. That popup builds its items only on
     * first open, so a later change does not alter an already built menu.
     */
    public boolean isFriend = false;
    /**
     * From the "patNo" extra. When it is present, the referral click goes straight to the confirm
     * dialog and skips the patient picker.
     */
    public String patientNo;

    /**
     * Loaded by request 0 and null until that response arrives. Chat, phone, SMS, the more menu,
     * the business-group share and shareToPlatform all dereference it.
     */
    public UserInfoOther userInfo;
    /**
     * Uuid of the profile shown. After initView2 it is never null, because a missing extra falls
     * back to the signed-in uuid.
     */
    public String friendUuid;
    /**
     * Ids and display names returned by the business-group picker (result 4178), passed to
     * ShareMessageBuilder.sendOrgShare.
     */
    public List<String> shareFriendIds;
    public List<String> shareFriendNames;
    /**
     * Full list from request 18. The comment adapter receives at most its first three entries.
     */
    public List<FriendCommentEntity> comments;
    /**
     * Rebuilt by request 21. Each entry's flag string decides serviceType when the entry is
     * tapped.
     */
    public List<WorkServiceEntity> workServices;
    /**
     * Team list from request 23. A non-empty list adds the multi-disciplinary entry when request
     * 21 builds the services.
     */
    public List<TeamZZEntity> teamZZs;
    /**
     * Handed to TeamMemberAdapter at construction. Request 22 later gives the adapter its own new
     * list through setNewInstance, not through this field.
     */
    public List<TeamMemberEntity> teamMembers;

    /**
     * Popups and dialogs are created on first use and reused afterwards, except bannerDialog,
     * which showBannerDialog rebuilds on every call.
     */
    public PopDynamicAdd dynamicAddPop;
    public PopFileShare fileSharePop;
    public PopMoreSelect morePopup;
    public PopPublicCheck deleteFriendPopup;
    public BottomSheetDialog mediaPickerDialog;
    public BottomSheetDialog bannerDialog;

    /**
     * Set by request 12 from the "uuid" in its data, when present.
     */
    public String uploadUuid;
    public String extraInfo;

    /**
     * Replaced by the list returned under result 4177 and read by request 14 to build the share
     * message.
     */
    public List<String> selectedFriends = new ArrayList<>();
    public List<PatientUserEntity> patientUsers;
    /**
     * authType and workType come from the first entry of request 19. They feed the
     * ensureMedicalInstitutionAuth gates, the tv_hosp switch and request 21, which lists services
     * only when both are "1".
     */
    public String authType;
    public String workType;
    /**
     * Mini program paths from request 20. In request 11, serviceType 1 uses warmHeartPath, 2
     * publicWelfarePath, 3 pictureConsultPath, 4 directCallPath, 5 greenChannelPath and 6
     * privateDoctorPath.
     */
    public String privateDoctorPath, warmHeartPath, greenChannelPath, directCallPath, pictureConsultPath;
    public String publicWelfarePath;
    public String miniProgramUserName;
    /**
     * Chosen before showWechatJumpDialog. It is 1 from tv_heartwarming, and 2 to 6 from a service
     * flag. For example, flag "3" gives 4, and flags "5" and "6" both give 6. It keeps its last
     * value between taps.
     */
    public int serviceType;
    /**
     * Passed unchanged as miniprogramType of the WeChat launch request.
     */
    public int releaseType;
    /**
     * From the "isLink" extra, default 0. A value of 1 makes checkFriendStatus show the friend
     * controls whatever the friendship check returns.
     */
    public int linkType = 0;


    /**
     * Voice calls ask only for the microphone, while video calls ask for camera and microphone.
     */
    public String[] recordPermissions = {Manifest.permission.RECORD_AUDIO};
    public String[] callPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};


    /**
     * Taken from request 3's authinfo only when it is non-empty. tv_hosp does nothing until both
     * this field and authType are set.
     */
    public String cycleId;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_v2;
    }

    /**
     * Grows the title bar by the status bar height so its content sits below the status bar. Each
     * call adds the height again, so it runs once, at the end of initView2.
     */
    public final void adjustTitleHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clMyTitle.getLayoutParams();
        layoutParams.height += ScreenUtils.getStatusBarHeight(this);
        clMyTitle.setLayoutParams(layoutParams);
    }

    /**
     * Forwards each scroll of a RecyclerView reported by dynamicFragment to onScrollChange.
     */
    public final void setScrollListener(RecyclerView recyclerView) {
        recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    /**
     * Builds the header and its three lists, then puts the feed fragment into frame_layout. It
     * reads friendUuid and isSelf, so initView2 must set both first.
     */
    public final void initView() {
        binding = HeaderHomePageV2Binding.inflate(getLayoutInflater());

        binding.recyclerTwo.setLayoutManager(new LinearLayoutManager(this));
        workServiceAdapter = new WorkServiceAdapter(this, workServices);
        workServiceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Flags "1" to "4" map to serviceType 2 to 5, and "5" or "6" map to 6. For
                // example, the entry with flag "2" gives 3, which request 11 turns into
                // pictureConsultPath. When the auth check fails, serviceType is already changed
                // but no dialog opens.
                if (workServices.get(position).getFlag().equals("1")) {
                    serviceType = 2;
                    if (!ChatUiUtils.ensureMedicalInstitutionAuth(FriendCircleV2Activity.this, workType, authType))
                        return;
                    showWechatJumpDialog();
                } else if (workServices.get(position).getFlag().equals("2")) {
                    serviceType = 3;
                    if (!ChatUiUtils.ensureMedicalInstitutionAuth(FriendCircleV2Activity.this, workType, authType))
                        return;
                    showWechatJumpDialog();
                } else if (workServices.get(position).getFlag().equals("3")) {
                    serviceType = 4;
                    if (!ChatUiUtils.ensureMedicalInstitutionAuth(FriendCircleV2Activity.this, workType, authType))
                        return;
                    showWechatJumpDialog();
                } else if (workServices.get(position).getFlag().equals("4")) {
                    serviceType = 5;
                    if (!ChatUiUtils.ensureMedicalInstitutionAuth(FriendCircleV2Activity.this, workType, authType))
                        return;
                    showWechatJumpDialog();
                } else if (workServices.get(position).getFlag().equals("5") || workServices.get(position).getFlag().equals("6")) {
                    serviceType = 6;
                    if (!ChatUiUtils.ensureMedicalInstitutionAuth(FriendCircleV2Activity.this, workType, authType))
                        return;
                    showWechatJumpDialog();
                }

            }
        });
        binding.recyclerTwo.setAdapter(workServiceAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerThree.setLayoutManager(linearLayoutManager);
        // The team member row scrolls horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamMemberAdapter = new TeamMemberAdapter(this, teamMembers);
        binding.recyclerThree.setAdapter(teamMemberAdapter);
        teamMemberAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The current user's own card opens nothing
                if (friendUuid.equals(teamMemberAdapter.getItem(position).getUuid())) {
                    return;
                }
                // Any other member opens a new instance of this page with that member's uuid. A
                // card whose uuid equals friendUuid, the profile already shown, returned above.
                startActivity(new Intent(FriendCircleV2Activity.this, FriendCircleV2Activity.class)
                        .putExtra("uuid", teamMemberAdapter.getItem(position).getUuid()));

            }
        });

        // Comments use the timcommon CustomLinearLayoutManager, while the other two lists use the
        // standard manager.
        binding.recyclerOne.setLayoutManager(new CustomLinearLayoutManager(this));
        commentAdapter = new FriendCommentAdapter(this, comments);
        binding.recyclerOne.setAdapter(commentAdapter);

        // textLabelN is shown on the own profile. textLabelE is the follow button that
        // updateAttentButton draws, and it is shown only for other users.
        binding.textLabelN.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        binding.textLabelE.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        binding.textLabelM.setVisibility(View.GONE);

        // These header views send clicks to onClick, which passes them on to onViewClicked with
        // the butterknife-bound views.
        binding.textLabelN.setOnClickListener(this);
        binding.textLabelE.setOnClickListener(this);
        binding.layoutStats.setOnClickListener(this);
        binding.imageAvatar.setOnClickListener(this);
        binding.textLabelM.setOnClickListener(this);

        // The fragment gets friendUuid, and the header binding becomes its header view, so the
        // profile scrolls together with the feed.
        dynamicFragment = DynamicFragment.newInstance(5, friendUuid, false, true);
        dynamicFragment.setHeaderView(binding.getRoot());
        dynamicFragment.setRecycleListener((RecyclerView view) -> setScrollListener(view));

        replaceFragment(R.id.frame_layout, dynamicFragment);
    }

    /**
     * Dismisses the loading indicator on both failure and success after posting to userLabelUrl
     * with an empty map.
     */
    public final void loadAuthDefault() {
        HttpClient.post(this, ApiUrls.userLabelUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                dismissLoading();

            }

            @Override
            public void onSuccess(@NonNull JSONObject obj, @NonNull String message, Map<String, Object> map) throws JSONException {
                dismissLoading();
                AuthDefaultEntity et = JsonUtils.fromJson(obj.getJSONObject("data").getString("userLabelList"), AuthDefaultEntity.class);
                if (et != null) {
                    et.getWorkType();
                    et.getAuthType();
                }
            }
        });
    }

    public final void checkPm() {
        if (userInfo.getPm() >= 1) {
            userInfo.getPm();
        }
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(darkFont)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Start of the page: reads the extras, settles self versus other, builds the views and sends
     * the first requests.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        friendUuid = getIntent().getStringExtra("uuid");
        patientNo = getIntent().getStringExtra("patNo");
        linkType = getIntent().getIntExtra("isLink", 0);
        UserInfo info = UserInfo.getInstance();
        // No uuid extra means the own profile. friendUuid then takes the signed-in uuid so that
        // every request below carries a uuid.
        if (friendUuid == null) {
            friendUuid = info.getUuid();
            isSelf = true;
        } else if (TextUtils.equals(friendUuid, info.getUuid())) {
            isSelf = true;
        } else {
            isSelf = false;
            // Follow status (request 2) is only fetched for other users, because one's own profile
            // has no follow button.
            handleMessage2(2);
        }

        if (isSelf) {
            iv_post.setVisibility(View.GONE);
        } else {
            iv_post.setVisibility(View.GONE);
        }

        // initView must come before the requests below, because their responses write into binding
        // and into the adapters it creates.
        initView();
        // Request 0 shows the loading indicator, and its success sends 3, 15, 16 and the friend
        // check. Requests 10, 19, 22, 18 and 20 go out at once and do not wait for it.
        handleMessage2(0);
        handleMessage2(10);
        handleMessage2(19);

        handleMessage2(22);
        handleMessage2(18);
        handleMessage2(20);
        adjustTitleHeight();
    }


    /**
     * Each call puts its URL and a new map into the shared cachedString and dataMap fields. The
     * callback keeps only its own requestId and requestParams, so overlapping calls do not mix up
     * their responses.
     */
    @Override
    public void handleMessage2(int requestId, String... requestParams) {
        // The map is local, so the callback below keeps its own parameters. The field copy is for
        // the base class.
        Map<String, Object> dataMap = new HashMap<>();
        this.dataMap = dataMap;

        // Each id picks the endpoint and its parameters. An id not listed here leaves cachedString
        // at the previous request's URL and sends an empty map.
        if (requestId == 0) {
            cachedString = ApiUrls.getDetailByUuidUrl;
            dataMap.put("uuid", friendUuid);
            // Only request 0 shows the loading indicator. Its success dismisses it, and its
            // failure closes the page.
            showLoading();
        } else if (requestId == 2) {
            cachedString = ApiUrls.followUserStatusUrl;
            dataMap.put("followUuid", friendUuid);
        } else if (requestId == 3) {
            cachedString = ApiUrls.myPageUrl;
            dataMap.put("uuid", friendUuid);
        } else if (requestId == 4) {
            cachedString = ApiUrls.followUsersUrl;
            dataMap.put("followUuid", friendUuid);
        } else if (requestId == 14) {
            cachedString = ApiUrls.batchSendMsgUrl;

            try {
                // Request 14 needs userInfo, which request 0 loads. If building the parameters
                // throws, the dataMap field stays the empty dataMap and the request still goes out.
                String userId = "医友号：" + userInfo.getUserId();
                // The recipients are selectedFriends from result 4177. The sender's nickname, user
                // id text, uuid and avatar come from userInfo.
                dataMap = ShareMessageBuilder.buildOrgShare(selectedFriends, userInfo.getNickName(), userId, "5", userInfo.getUuid(), userInfo.getImgUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId == 10) {
            // Request 10 asks for the image list of friendUuid with mark "5". Result 4224 sends it
            // again after the photos change.
            cachedString = ApiUrls.cycleImgListUrl;
            dataMap.put("uuid", friendUuid);
            dataMap.put("mark", "5");
        } else if (requestId == 11) {
            cachedString = ApiUrls.getUserAuthStatusByUuidUrl;
            dataMap.put("uuid", friendUuid);
        } else if (requestId == 12) {
            cachedString = ApiUrls.getUserAuthStatusByUuidUrl;
            // Unlike request 11, which checks the profile's uuid, request 12 checks the signed-in
            // user's uuid.
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
        } else if (requestId == 15) {
            cachedString = ApiUrls.doctorEvaluationUserUrl;
            dataMap.put("uuid", friendUuid);
        } else if (requestId == 16) {
            cachedString = ApiUrls.doctorBothFollowListCountUrl;
            dataMap.put("uuid", friendUuid);
        } else if (requestId == 18) {
            cachedString = ApiUrls.doctorEvaluateUrl;
            dataMap.put("doctorUuid", friendUuid);

        } else if (requestId == 19) {
            cachedString = ApiUrls.queryDoctorUrl;
            dataMap.put("docUuid", friendUuid);
        } else if (requestId == 20) {
            cachedString = ApiUrls.miniParamUrl;
            dataMap.put("uuid", friendUuid);
        } else if (requestId == 21) {
            cachedString = ApiUrls.doctorSettingListUrl;
            dataMap.put("uuid", friendUuid);
        } else if (requestId == 22) {
            // Requests 22 and 23 share one endpoint and differ only in arg and teamType. 22 fills
            // the team member row, and 23 fills teamZZs.
            cachedString = ApiUrls.openAiGUrl;
            dataMap.put("teamUuid", friendUuid);
            dataMap.put("arg", "v");
            dataMap.put("teamType", "1");
        } else if (requestId == 23) {
            cachedString = ApiUrls.openAiGUrl;
            dataMap.put("teamUuid", friendUuid);
            dataMap.put("arg", "p");
            dataMap.put("teamType", "2");
        }


        // The anonymous callback captures requestId and requestParams, so each response is handled
        // under the id that sent it.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // Without request 0 the page has no userInfo, so its failure shows a toast and
                // closes the page. Any other failure only shows the network error.
                if (requestId == 0) {
                    ToastUtils.show(getApplicationContext(), "系统开小差了，请稍候再试");
                    finish();
                } else {
                    showNetworkError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                if (requestId == 0) {
                    dismissLoading();
                }
                // The raw body goes to handleResponseString with the original id and parameters.
                // onSuccess2 branches on that same id.
                handleResponseString(requestId, response.body(), requestParams);
            }
        });
    }


    /**
     * Builds a WeChat mini program launch request from the mini program's user name, its page path
     * and the release type, then hands it to the WeChat API with sendReq.
     */
    public final void launchMiniProgram(Context context, String originalId, String path, int miniprogramType) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.path = path;
        req.miniprogramType = miniprogramType;
        api.sendReq(req);
    }

    @Override
    public void onSuccess2(int requestId, JSONObject obj, String errorMessage, String... otherParams) throws JSONException {
        // Request 0: a null userInfo closes the page with a toast. Otherwise the follow-up
        // requests go out, and other users also get the friend check.
        if (requestId == 0) {
            userInfo = JsonUtils.fromJson(obj.getJSONObject("data").getString("userInfo"), UserInfoOther.class);
            if (userInfo != null) {
                checkPm();
                handleMessage2(3);
                handleMessage2(15);
                handleMessage2(16);
                if (!isSelf) {
                    checkFriendStatus();
                }
            } else {
                ToastUtils.show(getApplicationContext(), "系统开小差了，请稍候再试");
                finish();
            }

        } else if (requestId == 20) {
            // Request 20: stores the mini program name, release type and one page path per service
            // for later launches.
            MiniParamEntity miniParamEntity = JsonUtils.fromJson(obj.getJSONObject("data").toString(), MiniParamEntity.class);
            privateDoctorPath = miniParamEntity.getSirenyisheng();
            publicWelfarePath = miniParamEntity.getGongyi();
            miniProgramUserName = miniParamEntity.getUserNae();
            warmHeartPath = miniParamEntity.getNuanxin();
            releaseType = miniParamEntity.getReleaseType();
            greenChannelPath = miniParamEntity.getLvtongfuwu();
            directCallPath = miniParamEntity.getZhitongdianhua();
            pictureConsultPath = miniParamEntity.getTuwenzixun();
        } else if (requestId == 19) {
            // Request 19: only the first list entry is used. An empty or missing list leaves the
            // header untouched.
            patientUsers = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), PatientUserEntity.class);
            if (patientUsers != null && patientUsers.size() > 0) {
                PatientUserEntity s = patientUsers.get(0);
                authType = s.getAuthType();
                workType = s.getWorkType();
                // Request 23 is sent only here, after authType and workType are known. Its
                // response sends request 21, which needs both values.
                handleMessage2(23);
                Glide.with(this)
                        .load(ApiUrls.getFullUrl(s.getImgUrl()))
                        .apply(ImageOptions.avatarOptions(""))
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .into(binding.imageAvatar);
                // workType "1" to "3" shows imageSecond. For example, "2" shows it, while "0", "4"
                // or an empty value hides it.
                if (!TextUtils.isEmpty(workType)) {
                    if (Integer.parseInt(workType) > 0 && Integer.parseInt(workType) < 4) {
                        binding.imageSecond.setVisibility(View.VISIBLE);
                    } else
                        binding.imageSecond.setVisibility(View.GONE);
                } else {
                    binding.imageSecond.setVisibility(View.GONE);
                }
                binding.textLabelQ.setText(s.getRealName());
                if (!TextUtils.isEmpty(s.getRealName())) {
                    tv_title.setText(s.getRealName() + "的主页");
                } else {
                    tv_title.setText("主页");
                }
                // Builds one line from the hospital title and then the department, separated by a
                // space. For example, with no title and a department it reads " Dept".
                if (TextUtils.isEmpty(s.getHospTitleName()))
                    binding.textLabelP.setText("");
                else
                    binding.textLabelP.setText(s.getHospTitleName());
                if (!TextUtils.isEmpty(s.getDeptName())) {
                    binding.textLabelP.append(" ");
                    binding.textLabelP.append(s.getDeptName());
                }
                binding.textLabelT.setText(s.getHospGradeName());
                if (TextUtils.isEmpty(s.getCompName()))
                    binding.textLabelS.setText("");
                else
                    binding.textLabelS.setText(s.getCompName());
                // The four full-width spaces indent the first line. The ellipsis count is read
                // from the last laid-out line right after setText. Before layout, getLayout is
                // null, the count is 0 and the text stays unchanged.
                if (!TextUtils.isEmpty(s.getProfessional())) {
                    String region = "　　　　" + s.getProfessional();
                    binding.textLabelL.setText(region);
                    Layout layout = binding.textLabelL.getLayout();
                    int count = layout == null ? 0 : layout.getEllipsisCount(layout.getLineCount() - 1);
                    // Text is truncated: cut it and append a "more" link
                    if (count > 0) {
                        // Trims the ellipsized characters plus three more to leave room for the
                        // link. For example, a 40-character text with 10 characters ellipsized
                        // keeps its first 27 characters, then adds "... " and the link.
                        binding.textLabelL.setText(region.substring(0, region.length() - count - 3));
                        binding.textLabelL.append("... ");
                        String more = "更多 >";
                        SpannableString spannableString = new SpannableString(more);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                startActivity(new Intent(FriendCircleV2Activity.this, ExpertProfileActivity.class).putExtra("uuid", friendUuid));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(androidx.core.content.ContextCompat.getColor(FriendCircleV2Activity.this, R.color.gray_a));
                            }
                        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.textLabelL.append(spannableString);
                        // Without LinkMovementMethod the ClickableSpan would not receive taps.
                        binding.textLabelL.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else {
                    binding.textLabelL.setText("　　　　暂无");
                }

                // The sign text goes through the same truncation and link steps as the
                // professional text above, in textLabelH.
                if (!TextUtils.isEmpty(s.getSign())) {
                    String region = "　　　　" + s.getSign();
                    binding.textLabelH.setText(region);
                    Layout layout = binding.textLabelH.getLayout();
                    int count = layout == null ? 0 : layout.getEllipsisCount(layout.getLineCount() - 1);
                    if (count > 0) {
                        binding.textLabelH.setText(region.substring(0, region.length() - count - 3));
                        binding.textLabelH.append("... ");
                        String more = "更多 >";
                        SpannableString spannableString = new SpannableString(more);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                startActivity(new Intent(FriendCircleV2Activity.this, ExpertProfileActivity.class).putExtra("uuid", friendUuid));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(androidx.core.content.ContextCompat.getColor(FriendCircleV2Activity.this, R.color.gray_a));
                            }
                        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.textLabelH.append(spannableString);
                        binding.textLabelH.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else {
                    binding.textLabelH.setText("　　　　暂无");
                }
                // Empty counts leave the view's previous text in place. Only the rate falls back
                // to a placeholder, and a value such as "98" shows as "98%".
                if (!TextUtils.isEmpty(s.getServiceTimes2())) {
                    binding.textLabelU.setText(s.getServiceTimes2());
                }

                if (!TextUtils.isEmpty(s.getHpl())) {
                    binding.textLabelJ.setText(s.getHpl() + "%");

                } else {
                    binding.textLabelJ.setText("暂无");
                }
                if (!TextUtils.isEmpty(s.getHpnum())) {
                    binding.textLabelI.setText(s.getHpnum());
                }
                if (!TextUtils.isEmpty(s.getFreeserviceTimes())) {
                    binding.textLabelF.setText(s.getFreeserviceTimes());
                }

            }
        } else if (requestId == 23) {
            // Request 23: stores the team list, then asks for the service settings. Because of
            // this order, teamZZs is always ready when request 21 is handled.
            teamZZs = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), TeamZZEntity.class);

            handleMessage2(21);
        } else if (requestId == 21) {
            // Request 21: only the first settings entry is read. An empty or missing list hides
            // the outpatient section and leaves the service list as it was.
            List<ConsultServiceInfo> lists = JsonUtils.fromJsonList(obj.getJSONObject("data").getString("list"), ConsultServiceInfo.class);
            if (lists != null && lists.size() > 0) {
                workServices = new ArrayList<>();
                // The service rows exist only when workType and authType are both "1". Each row
                // needs status "0" and its matching ShenQing value 2. For example, twStatus "0"
                // with twShenQing 2 adds the flag "2" row, but twShenQing 1 leaves it out.
                if (TextUtils.equals("1", workType) && TextUtils.equals("1", authType)) {

                    String freeClinicStatus = lists.get(0).getFreeClinicStatus();
                    int gyShenQing = lists.get(0).getGyShenQing();
                    if (!TextUtils.isEmpty(freeClinicStatus)) {
                        if (freeClinicStatus.equals("0") && gyShenQing == 2)
                            workServices.add(new WorkServiceEntity(R.drawable.ic_serve_free, "公益咨询", "专家公益咨询服务 (限免)", "1"));
                    }

                    String twStatus = lists.get(0).getTwStatus();
                    int twShenQing = lists.get(0).getTwShenQing();
                    if (!TextUtils.isEmpty(twStatus)) {
                        if (twStatus.equals("0") && twShenQing == 2)
                            workServices.add(new WorkServiceEntity(R.drawable.ic_serve_tw, "图文咨询", "使用文字、图片咨询服务", "2"));
                    }

                    String quickTelStatus = lists.get(0).getQuickTelStatus();
                    int ztShenQing = lists.get(0).getZtShenQing();
                    if (!TextUtils.isEmpty(quickTelStatus)) {
                        if (quickTelStatus.equals("0") && ztShenQing == 2)
                            workServices.add(new WorkServiceEntity(R.drawable.ic_serve_call_direct, "直通电话", "使用虚拟电话咨询服务", "3"));
                    }

                    String greenServiceStatus = lists.get(0).getGreenServiceStatus();
                    int ltShenQing = lists.get(0).getLtShenQing();
                    if (!TextUtils.isEmpty(greenServiceStatus)) {
                        if (greenServiceStatus.equals("0") && ltShenQing == 2)
                            workServices.add(new WorkServiceEntity(R.drawable.ic_serve_green_pass, "绿通门诊", "线下加号面诊、赠送线上咨询", "4"));
                    }

                    String exclusiveServiceStatus = lists.get(0).getExclusiveServiceStatus();
                    int shenQing = lists.get(0).getShenQing();
                    if (!TextUtils.isEmpty(exclusiveServiceStatus)) {
                        if (exclusiveServiceStatus.equals("0") && shenQing == 2)
                            workServices.add(new WorkServiceEntity(R.drawable.ic_serve_family, "私人医生", "全年无限制专家线上咨询", "5"));
                    }

                    if (teamZZs != null && teamZZs.size() > 0) {
                        workServices.add(new WorkServiceEntity(R.drawable.ic_consultation, "多学科会诊", "多学科专家团队会诊咨询", "6"));
                    }
                }
                // The adapter is updated only for a non-empty list, so zero qualifying services
                // leave whatever it already showed.
                if (workServices != null && workServices.size() > 0) {
                    workServiceAdapter.setNewInstance(workServices);
                }

                // The outpatient section does not depend on the type check above. It needs status
                // "0", xxShenQing 2 and a non-empty description, and a tap opens the expert
                // profile.
                int xxShenQing = lists.get(0).getXxShenQing();
                String outpatientAppointmentStatus = lists.get(0).getOutpatientAppointmentStatus();
                if (!TextUtils.isEmpty(outpatientAppointmentStatus) && outpatientAppointmentStatus.equals("0")
                        && xxShenQing == 2
                        && !TextUtils.isEmpty(lists.get(0).getOutpatientAppointmentDescription())) {
                    binding.layoutPatient.setVisibility(View.VISIBLE);
                    String region = "　　　　" + lists.get(0).getOutpatientAppointmentDescription();
                    binding.textLabelO.setText(region);
                    binding.textLabelO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(FriendCircleV2Activity.this, ExpertProfileActivity.class).putExtra("uuid", friendUuid));
                        }
                    });
                } else {
                    binding.layoutPatient.setVisibility(View.GONE);
                }


            } else {

                binding.layoutPatient.setVisibility(View.GONE);
            }
        } else if (requestId == 2) {
            // Request 2: isLike 1 means the signed-in user follows friendUuid.
            isLiked = obj.getJSONObject("data").getInt("isLike") == 1;
            updateAttentButton();

        } else if (requestId == 3) {

            // Request 3: only the cycleId of the parsed authinfo is kept, and only when it is
            // non-empty, so an earlier value survives an empty one.
            AuthInfoEntity et = JsonUtils.fromJson(obj.getJSONObject("data").getJSONObject("accountInfo")
                    .getString("authinfo"), AuthInfoEntity.class);
            StringUtils.replaceInFields(et, "\n", " ");
            if (et != null && !TextUtils.isEmpty(et.getCycleId())) {
                cycleId = et.getCycleId();
            }

        } else if (requestId == 15) {

            if (obj != null && obj.has("data") && !obj.isNull("data")) {
                StarNewIndex index = JsonUtils.fromJson(obj.getJSONObject("data").toString(), StarNewIndex.class);
            }

        } else if (requestId == 16) {

            if (obj != null && obj.has("data") && !obj.isNull("data")) {
                obj.getJSONObject("data").getString("followCount");
            }

        } else if (requestId == 4) {
            // Request 4 toggles the follow of friendUuid. The server returns the new isLike state.
            isLiked = obj.getJSONObject("data").getInt("isLike") == 1;
            updateAttentButton();
            // The toast uses the new isLike value. EventBus then broadcasts ApplyChangeEvent and a
            // DynamicEvent with code 9 that carries friendUuid and the new isLike.
            ChatUiUtils.showFollowToast(this, obj.getJSONObject("data").getInt("isLike"));
            DynamicEntity dynamicEntity = new DynamicEntity();
            dynamicEntity.setUuid(friendUuid);
            dynamicEntity.setIsLike(obj.getJSONObject("data").getInt("isLike"));
            org.greenrobot.eventbus.EventBus.getDefault().post(new ApplyChangeEvent());
            org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicEvent(9, dynamicEntity));
        } else if (requestId == 10) {


            // Request 10: the photo list goes to showOrgPhotos only when it has at least one
            // entry.
            List<OrgPhotoEntity> photos = JsonUtils.fromJsonList(obj.getJSONObject("data").getString("list"), OrgPhotoEntity.class);
            if (photos.size() > 0) {
                showOrgPhotos(photos);
            }

        } else if (requestId == 11) {
            // Request 11: missing data, or data without a non-empty uuid, ends in a toast.
            // Otherwise serviceType picks the path. For example, serviceType 5 launches
            // greenChannelPath, and a serviceType outside 1 to 6 launches nothing.
            if (obj != null && obj.has("data") && !obj.isNull("data")) {
                JSONObject dataObj = obj.getJSONObject("data");
                if (!dataObj.has("uuid") || TextUtils.isEmpty(dataObj.getString("uuid"))) {
                    ToastUtils.show(this, "该用户暂未开通咨询服务");
                } else {

                    if (serviceType == 1) {
                        launchMiniProgram(this,
                                miniProgramUserName,
                                warmHeartPath,
                                releaseType
                        );
                    } else if (serviceType == 2) {
                        launchMiniProgram(this,
                                miniProgramUserName,
                                publicWelfarePath,
                                releaseType
                        );
                    } else if (serviceType == 3) {
                        launchMiniProgram(this,
                                miniProgramUserName,
                                pictureConsultPath,
                                releaseType
                        );
                    } else if (serviceType == 4) {
                        launchMiniProgram(this,
                                miniProgramUserName,
                                directCallPath,
                                releaseType
                        );
                    } else if (serviceType == 5) {
                        launchMiniProgram(this,
                                miniProgramUserName,
                                greenChannelPath,
                                releaseType
                        );
                    } else if (serviceType == 6) {
                        launchMiniProgram(this,
                                miniProgramUserName,
                                privateDoctorPath,
                                releaseType
                        );
                    }
                }
            } else {
                ToastUtils.show(this, "该用户暂未开通咨询服务");
            }

        } else if (requestId == 12) {
            // Request 12: uploadUuid changes only when the data carries a "uuid" key.
            if (obj != null && obj.has("data") && !obj.isNull("data")) {
                JSONObject dataObj = obj.getJSONObject("data");
                if (dataObj.has("uuid")) {
                    uploadUuid = dataObj.getString("uuid");
                }

            }
        } else if (requestId == 18) {

            // Request 18: a positive total shows the stats row, for example 12 gives "查看全部(12) >".
            // Zero hides the row.
            int totalNum = obj.getJSONObject("data").getInt("totalNum");
            if (totalNum > 0) {
                binding.layoutStats.setVisibility(View.VISIBLE);
                binding.textLabelG.setText("查看全部(" + totalNum + ") >");
            } else {

                binding.layoutStats.setVisibility(View.GONE);
            }
            comments = JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list").toString(), FriendCommentEntity.class);

            // Only the first three comments are shown. With five, subList(0, 3) passes entries 0,
            // 1 and 2 as a view backed by comments.
            if (comments != null && comments.size() > 3) {
                List<FriendCommentEntity> list = comments.subList(0, 3);

                commentAdapter.setList(list);
            } else {
                commentAdapter.setList(comments);
            }
        } else if (requestId == 22) {
            if (obj.has("data")) {
                // Request 22. Only the first team is read. An empty list hides the team section.
                List<TeamMemberEntity> teamMems = obj.getJSONObject("data").getJSONArray("list").length() == 0 ? null
                        : JsonUtils.fromJsonList(obj.getJSONObject("data").getJSONArray("list")
                        .getJSONObject(0).getJSONArray("peopleNameListResponse").toString(), TeamMemberEntity.class);
                // A list whose first team has no members also hides the section.
                if (teamMems != null && teamMems.size() > 0) {
                    binding.layoutService.setVisibility(View.VISIBLE);
                    teamMemberAdapter.setNewInstance(teamMems);
                } else {

                    binding.layoutService.setVisibility(View.GONE);
                }
            } else {

                binding.layoutService.setVisibility(View.GONE);
            }

        }
    }

    public final void showOrgPhotos(List<OrgPhotoEntity> photos) {

    }

    /**
     * Single click handler for the annotated ids and for header views sent here through onClick. A
     * branch whose id is outside the annotation list runs only when a view with that id reaches it
     * through onClick.
     */
    @OnClick({R.id.tv_attent_bar, R.id.iv_back1, R.id.iv_back2, R.id.iv_more1, R.id.iv_more2, R.id.btn_submit, R.id.tv_referral, R.id.btn_left,
            R.id.lin_confirm, R.id.ll_sms, R.id.ll_phone, R.id.ll_patients, R.id.iv_post, R.id.ll_yixin})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_avatar) {
            startActivity(PicturePreviewV2Activity.createIntent(this, userInfo.getImgUrl()));
        } else if (i == R.id.iv_back1 || i == R.id.iv_back2) {
            finish();
        } else if (i == R.id.iv_more1) {
            showMorePopup();
        } else if (i == R.id.iv_more2) {
            showMorePopup();
        } else if (i == R.id.tv_edit_profile || i == R.id.tv_home_page) {
            // The edit page reports back as 4151, and a RESULT_OK there reloads the profile and
            // the doctor details.
            startActivityForResult(new Intent(this, PersonalEditActivity.class), 4151);
        } else if (i == R.id.ll_patients || i == R.id.tv_referral) {
            // Without a patNo extra the user picks a patient first (result 4384). With one, the
            // confirm dialog opens directly.
            if (TextUtils.isEmpty(patientNo)) {
                startActivityForResult(new Intent(this, SelectReferalPatientActivity.class), 4384);
            } else {
                showReferralConfirm(patientNo);
            }
        } else if (i == R.id.ll_yixin) {
            // The chat opens only after request 0 has loaded userInfo.
            if (userInfo == null) return;
            ChatUiUtils.openChat(this, friendUuid, false);
        } else if (i == R.id.ll_phone) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getPhone())));
        } else if (i == R.id.ll_sms) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + userInfo.getPhone())));
        } else if (i == R.id.action_button || i == R.id.tv_attent_bar) {
            // Request 4 toggles the follow. The server answer, not a local flip, decides the new
            // state.
            handleMessage2(4);
        } else if (i == R.id.iv_txl) {
            startActivity(new Intent(this, FriendDetailActivity.class).putExtra("entity", userInfo));
        } else if (i == R.id.iv_post) {
            ChatUiUtils.showPostContentSheetWithLink(this, 3, UserInfo.getInstance().getAuthType());
        } else if (i == R.id.constraint4) {
            if (!ChatUiUtils.ensureMedicalInstitutionAuth(this, workType, authType))
                return;
            startActivity(new Intent(this, PatientCommentListActivity.class).putExtra("doctorUuid", friendUuid));
        } else if (i == R.id.btn_left) {
            if (userInfo == null) return;
            showPostMediaDialog();
        } else if (i == R.id.lin_confirm) {
            showWechatJumpDialog();
        } else if (i == R.id.tv_heartwarming) {
            // Service 1 has no list entry and is started from this view. It goes through the same
            // auth gate and jump dialog as the listed services.
            serviceType = 1;
            if (!ChatUiUtils.ensureMedicalInstitutionAuth(this, workType, authType))
                return;
            showWechatJumpDialog();
        } else if (i == R.id.tv_hosp) {
            if (authType != null && cycleId != null) {
                // Auth type decides which detail page (and mark) to open
                String mark = null;
                // authType "1" opens the detail page with mark "6", "4" with mark "2" and "6" with
                // mark "3". "5" opens CircleDetailActivity and then returns because mark stays
                // null. "2", "3" and any other value open nothing.
                switch (authType) {
                    case "1":
                        mark = "6";
                        break;
                    case "2":
                    case "3":
                        break;
                    case "4":
                        mark = "2";
                        break;
                    case "5":
                        startActivity(new Intent(this, CircleDetailActivity.class).putExtra("cycleId", cycleId));
                        break;
                    case "6":
                        mark = "3";
                        break;
                }
                if (mark == null) return;
                Intent intent = new Intent(this, ZzDetailV2Activity.class);
                intent.putExtra("mark", mark);
                intent.putExtra("cycleId", cycleId);
                startActivity(intent);
            }

        } else if (i == R.id.btn_submit) {
            // The add-friend page opens only when the real-name check passes.
            boolean result = ChatUiUtils.ensureRealNameAuth(this);
            if (result)
                startActivity(new Intent(this, AddFriendActivity.class).putExtra("uuid", friendUuid));
        }
    }

    /**
     * Created once. Confirming calls deleteFriend, and DeleteFriendCallback finishes the page
     * after a successful deletion.
     */
    public final void showDeleteFriendPopup() {
        if (deleteFriendPopup == null) {
            deleteFriendPopup = new PopPublicCheck(this, (code1, view1, titles) -> deleteFriend(code1, view1, titles));
            deleteFriendPopup.setTitle("是否要删除此好友");
        }
        deleteFriendPopup.show();
    }

    /**
     * Banner holder: createView makes one center-cropped ImageView, and UpdateUI loads the
     * entity's full image URL into it. createView therefore has to run before UpdateUI on the same
     * holder.
     */
    public static class OrgPhotoHolder implements com.bigkoo.convenientbanner.holder.Holder<OrgPhotoEntity> {

        public ImageView imageView;


        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, OrgPhotoEntity entity) {
            Glide.with(context).load(AppUtils.getFullUrl(entity.getImgUrl())).into(imageView);
        }
    }

    /**
     * Only RESULT_OK results are handled. Each request code matches one launch in this class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) return;
        if (requestCode == 4151) {
            handleMessage2(0);
            handleMessage2(19);
        } else if (requestCode == 4177) {
            // The friend picker returns ids under "data", which become selectedFriends before
            // request 14 builds and sends the share.
            selectedFriends.clear();
            selectedFriends = data.getStringArrayListExtra("data");
            handleMessage2(14);
        } else if (requestCode == 4178) {
            // The business-group share is sent directly from the returned ids and names. It needs
            // userInfo from request 0.
            shareFriendIds = data.getStringArrayListExtra("data");
            shareFriendNames = data.getStringArrayListExtra("names");
            String userId = "医友号：" + userInfo.getUserId();
            ShareMessageBuilder.sendOrgShare(shareFriendIds, shareFriendNames, userInfo.getNickName(), userId, "5", userInfo.getUuid(), userInfo.getImgUrl());
        } else if (requestCode == 4224) {
            handleMessage2(10);
        } else if (requestCode == 4232) {
            if (dynamicFragment != null)
                dynamicFragment.refresh();
        } else if (requestCode == 4384) {
            // The patient picked under 4384 goes to the same confirm dialog as a patNo passed in
            // the extras.
            PatientEntity entity = (PatientEntity) data.getSerializableExtra("entity");
            showReferralConfirm(entity.getPatNo());
        } else if (requestCode == 129) {
            // A scan result without data is ignored. Otherwise its content goes to
            // ScanResultHandler.
            if (data == null) return;
            new ScanResultHandler(this).handleScanResult(data.getStringExtra("codedContent"));
        }
    }

    /**
     * Created once with type 3 and reused on later calls.
     */
    public final void showPostContentSheet() {
        if (dynamicAddPop == null)
            dynamicAddPop = new PopDynamicAdd(this, null, 3);
        dynamicAddPop.show();
    }

    public static void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void shareToFriends() {
        startActivityForResult(new Intent(this, ShareSelectFriendsActivity.class), 4177);
    }

    public final void shareToBusinessGroups() {
        startActivityForResult(new Intent(this, ShareToMyBusinessGroupsActivity.class), 4178);
    }

    /**
     * A new dialog is built on every call. Changing the background opens the photo page, and its
     * result 4224 reloads request 10.
     */
    public final void showBannerDialog() {
        bannerDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG);
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_profile_banner_bg, null);
        bannerDialog.setContentView(contentView);
        TextView changeBgView = contentView.findViewById(R.id.tv_change_bg);
        ((TextView) contentView.findViewById(R.id.tv_cancel)).setOnClickListener(v -> onBannerCancelClick(v));
        changeBgView.setOnClickListener(v -> onChangeBannerClick(v));
        bannerDialog.show();
    }

    private void onBannerCancelClick(View v) {
        bannerDialog.dismiss();
    }

    /**
     * Opens the photo page for the signed-in user with mark "5", matching the parameters of
     * request 10.
     */
    private void onChangeBannerClick(View v) {
        startActivityForResult(new Intent(activity, OrgPhotosActivity.class)
                .putExtra("uuid", UserInfo.getInstance().getUuid()).putExtra("mark", "5"), 4224);
        bannerDialog.dismiss();
    }

    /**
     * Items depend on isSelf and isFriend at first open only. For example, a friend sees four
     * items, another non-friend user sees two, and the own profile shows only the share item.
     */
    public final void showMorePopup() {
        if (morePopup == null) {
            List<String> titles = new ArrayList<>();
            if (!isSelf && isFriend)
                titles.add("标签备注");
            if (!isSelf && isFriend)
                titles.add("删除好友");
            if (!isSelf)
                titles.add("投诉");
            titles.add("分享");
            morePopup = new PopMoreSelect(this, (code1, view1, titles1) -> onMoreItemSelected(code1, view1, titles1));
            morePopup.setData(titles);
        }
        // The drop-down always hangs from ivMore1, whichever more button was tapped.
        morePopup.showAsDropDown(ivMore1, 0, 0);
    }

    /**
     * Created once. hideYyq is applied at creation, so every later show keeps it.
     */
    public final void showShareSheet() {
        if (fileSharePop == null) {
            fileSharePop = new PopFileShare(this, (code1, view1, titles1) -> onShareItemSelected(code1, view1, titles1));
            fileSharePop.hideYyq();
        }
        fileSharePop.show();
    }

    /**
     * Actions are matched by title text, so these strings must equal the ones added in
     * showMorePopup. An empty selection does nothing.
     */
    private void onMoreItemSelected(int code1, Object view1, String[] titles1) {
        if (titles1 == null || titles1.length < 1) return;
        String title = titles1[0];
        if (TextUtils.equals("标签备注", title)) {
            Intent intent = new Intent(this, FriendRemarkSetActivity.class);
            intent.putExtra("uuid", friendUuid);
            intent.putExtra("friendRemark", userInfo.getNickName());
            startActivity(intent);
        } else if (TextUtils.equals("删除好友", title)) {
            showDeleteFriendPopup();
        } else if (TextUtils.equals("投诉", title)) {
            startActivity(new Intent(this, FriendReportActivity.class).putExtra("uuid", friendUuid));
        } else if (TextUtils.equals("分享", title)) {
            showShareSheet();
        }
    }

    /**
     * Codes 0 and 1 open the friend and business-group pickers, and 10, 11 and 12 share the page
     * link to WeChat, WeChat Moments and QQ. Other codes are ignored.
     */
    private void onShareItemSelected(int code1, Object view1, String[] titles) {
        switch (code1) {
            case 0:
                shareToFriends();
                break;
            case 1:
                shareToBusinessGroups();
                break;
            case 10:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 11:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 12:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * Asks for the microphone with an explanation dialog first, and a settings hint after a
     * permanent denial. The grant callback does nothing.
     */
    public void requestAudioPermission() {
        com.permissionx.guolindev.PermissionX.init(this).permissions(recordPermissions).setDialogTintColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent),
                androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent))
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> explainAudioPermission(scope, deniedList))
                .onForwardToSettings((scope, permissions) -> explainSettingsPermission(scope, permissions))
                .request((allGranted, grantedList, deniedList2) -> onAudioPermissionResult(allGranted, grantedList, deniedList2));
    }

    public static void explainAudioPermission(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "允许", "取消");
    }

    public static void onAudioPermissionResult(boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
    }

    public static void explainSettingsPermission(ForwardScope scope, List<String> permissions) {
        scope.showForwardToSettingsDialog(permissions, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    /**
     * Same flow as requestAudioPermission, but asking for camera and microphone together.
     */
    public void requestCameraPermission() {
        com.permissionx.guolindev.PermissionX.init(this).permissions(callPermissions).setDialogTintColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent),
                androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent))
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> explainCameraAudioPermission(scope, deniedList))
                .onForwardToSettings((scope, permissions) -> explainSettingsPermissionForCamera(scope, permissions))
                .request((allGranted, grantedList, deniedList2) -> onCameraAudioPermissionResult(allGranted, grantedList, deniedList2));
    }

    public static void explainCameraAudioPermission(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "允许", "取消");
    }

    public static void onCameraAudioPermissionResult(boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
    }

    public static void explainSettingsPermissionForCamera(ForwardScope scope, List<String> permissions) {
        scope.showForwardToSettingsDialog(permissions, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    /**
     * Reuses the media picker layout and relabels its two options. Video asks for camera and
     * microphone, voice asks for the microphone, and each closes the sheet right after asking.
     */
    public final void showPostMediaDialog() {
        if (mediaPickerDialog == null) {
            mediaPickerDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.view_post_media_other, null);
            ((TextView) contentView.findViewById(R.id.tv_take)).setText("视频通话");
            ((TextView) contentView.findViewById(R.id.tv_choose)).setText("语音通话");
            mediaPickerDialog.setContentView(contentView);
            contentView.findViewById(R.id.tv_take).setOnClickListener(v -> onVideoCallClick(v));
            contentView.findViewById(R.id.tv_choose).setOnClickListener(v -> onVoiceCallClick(v));
            contentView.findViewById(R.id.tv_cancel)
                    .setOnClickListener(v -> onPickCancelClick(v));
        }
        mediaPickerDialog.show();
    }

    private void onPickCancelClick(View v) {
        mediaPickerDialog.dismiss();
    }

    private void onVoiceCallClick(View v) {
        requestAudioPermission();
        mediaPickerDialog.dismiss();
    }

    private void onVideoCallClick(View v) {
        requestCameraPermission();
        mediaPickerDialog.dismiss();
    }

    /**
     * Shows the message whatever the success flag is.
     */
    private void showShareMessage(boolean success, String message) {
        ToastUtils.show(this, message);
    }

    /**
     * An empty patNo does nothing. Confirming runs requestReferral, and cancelling closes the
     * dialog.
     */
    public final void showReferralConfirm(String patNo) {
        if (TextUtils.isEmpty(patNo)) return;
        ChatUiUtils.showConfirmDialog(this, "提示", "确定将患者转诊至该专家吗？\n确定后会创建转诊群聊", "确定", "取消", false, new DialogOptCallback() {
            @Override
            public void onPositiveAction() {
                requestReferral(patNo);
            }

            @Override
            public void onNegtiveAction() {
            }
        });
    }

    /**
     * Not followed: blue outline, add icon and accent text. Followed: gray fill, followed icon and
     * gray text.
     */
    public final void updateAttentButton() {
        if (!isLiked) {
            binding.textLabelE.setText(" 关注");
            binding.textLabelE.setBackgroundResource(R.drawable.shape_2c74fe_border_r100);
            binding.textLabelE.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_attent_add), null, null, null);
            binding.textLabelE.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent));

        } else {
            binding.textLabelE.setText("已关注");
            binding.textLabelE.setBackgroundResource(R.drawable.shape_f5f6f8_r100);
            binding.textLabelE.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_yi_attent), null, null, null);
            binding.textLabelE.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_9));

        }
    }


    /**
     * Checks the single uuid with check type 1 and switches the friend-only views from the first
     * result.
     */
    public final void checkFriendStatus() {
        List<String> userList = new ArrayList();
        userList.add(friendUuid);
        V2TIMManager.getFriendshipManager().checkFriend(userList, 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {

                // Result type 1, or linkType 1 from the extras, counts as a friend and shows the
                // friend, phone and chat entries. Any other result hides them.
                if (v2TIMFriendCheckResults.get(0).getResultType() == 1 || linkType == 1) {
                    isFriend = true;
                    llFriend.setVisibility(View.VISIBLE);
                    ll_phone.setVisibility(View.VISIBLE);
                    ll_yixin.setVisibility(View.VISIBLE);
                } else {
                    isFriend = false;
                    llFriend.setVisibility(View.GONE);
                    ll_phone.setVisibility(View.GONE);
                    ll_yixin.setVisibility(View.GONE);
                    userInfo.isFriend();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On an error isFriend becomes false but the views keep their current visibility.
                isFriend = false;
            }
        });
    }

    /**
     * Shares a web link built from the H5 host and friendUuid. When there is no avatar URL, the
     * bundled head image is recolored by changeColor and used instead. An empty sign falls back to
     * a fixed description. It needs userInfo.
     */
    public final void shareToPlatform(SHARE_MEDIA platform) {
        String shareUrl = ApiUrls.getH5Host() + "/pages/characterDetails/characterDetails?uuid=" + friendUuid;
        UmengShareHelper.INSTANCE.setListener((success, errorMessage) -> showShareMessage(success, errorMessage));
        UMImage image;
        if (TextUtils.isEmpty(userInfo.getImgUrl())) {
            Bitmap socialIcon = BitmapFactory.decodeResource(getResources(), R.drawable.headimg);
            image = new UMImage(this, UmengShareHelper.changeColor(socialIcon));
        } else {
            image = new UMImage(this, ApiUrls.getFullUrl(userInfo.getImgUrl()));
        }
        String title = userInfo.getRealname();
        String description = TextUtils.isEmpty(userInfo.getSign()) ?
                "与全世界医护和健康行业工作者一起工作、交流的社区" : userInfo.getSign();
        UmengShareHelper.INSTANCE.shareLink(shareUrl, title, description, image, platform, this);
    }

    /**
     * Shows loading, then deletes the single uuid with delete type 1. DeleteFriendCallback
     * dismisses the loading indicator and, on success, removes the "c2c_" conversation and closes
     * the page with RESULT_OK.
     */
    private void deleteFriend(int code1, Object view1, String[] titles1) {
        showLoading();
        List<String> userList = new ArrayList();
        userList.add(friendUuid);
        V2TIMManager.getFriendshipManager().deleteFromFriendList(userList, 1, new DeleteFriendCallback(this));
    }

    /**
     * First checks for a referral already in progress. A result of "1" shows a notice, "0" goes on
     * to bindPatient, and any other value does nothing.
     */
    public final void requestReferral(String patNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("initiatorUuid", UserInfo.getInstance().getUuid());
        map.put("receiverUuid", friendUuid);
        map.put("patNo", patNo);
        HttpClient.post(this, ApiUrls.selectInProgressByCurrentDoctorUuidUrl, map, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(FriendCircleV2Activity.this, message);
            }

            @Override
            public void onSuccess(@NonNull JSONObject obj, @NonNull String message, Map<String, Object> data) throws JSONException {
                String res = obj.getJSONObject("data").getString("result");
                if (TextUtils.equals("1", res)) {
                    ChatUiUtils.showConfirmDialog(FriendCircleV2Activity.this, "提示", "三方正在转诊群聊中请勿重复转诊", "确定", "", true, null);
                } else if (TextUtils.equals("0", res)) {
                    bindPatient(patNo);
                }
            }
        });
    }

    /**
     * Does nothing on one's own profile or without a patNo. On success the data string is opened
     * as a group conversation id, and the page closes with RESULT_OK.
     */
    public final void bindPatient(String patNo) {
        if (TextUtils.equals(UserInfo.getInstance().getUuid(), friendUuid)) return;
        if (TextUtils.isEmpty(patNo)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("initiatorUuid", UserInfo.getInstance().getUuid());
        map.put("receiverUuid", friendUuid);
        map.put("patNo", patNo);
        showLoading();
        HttpClient.post(this, ApiUrls.doctorReferralUrl, map, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                dismissLoading();
                ToastUtils.show(FriendCircleV2Activity.this, message);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject obj, @org.jetbrains.annotations.NotNull String message, Map<String, Object> data) throws JSONException {
                dismissLoading();
                String conversationId = obj.getString("data");
                ChatUiUtils.openGroupChat(conversationId, FriendCircleV2Activity.this);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * A successful deletion posts a ConversationEvent with flag 4, and errors are ignored.
     * DeleteFriendCallback calls this just before finishing, so the result may arrive after the
     * page has closed.
     */
    public final void deleteConversation3(String conversationId) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ConversationEvent event = new ConversationEvent();
                event.setFlag(4);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Agreeing sends request 11, which checks the profile's consult status before any launch.
     * serviceType must already hold the chosen service; the lin_confirm path does not set it and
     * uses whatever value is left.
     */
    public final void showWechatJumpDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("即将跳转微信，以打开小程序，是否同意跳转？");
        dialog.setNegtive("取消");
        dialog.setPositive("同意");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                handleMessage2(11);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
