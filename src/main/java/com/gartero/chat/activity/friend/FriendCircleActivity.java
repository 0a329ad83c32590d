/*
 * Shows a user's profile page: a header with avatar, rank tag, intro, specialty, gender, auth
 * details, counts and a photo banner, placed above a DynamicFragment feed of that user's posts.
 * initView2 reads the uuid, patNo and isLink extras, decides whether the page is the viewer's own,
 * builds the header and fires numbered requests through handleMessage2. onSuccess2 fills the
 * header from each response and, once the profile (what 0) arrives, chains the auth, evaluation
 * and follow-count requests plus the IM friend check. Scrolling the feed fades the title bar from
 * a white to a black variant. Follow, friend, share, call, chat and patient-referral actions start
 * other screens or requests, whose results come back through onActivityResult request codes.
 */
package com.gartero.chat.activity.friend;

import json.AppUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.find.OrgPhotosActivity;
import com.gartero.chat.activity.find.SimpleIntroActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.profile.PersonalEditActivity;
import com.gartero.chat.activity.referral.SelectReferalPatientActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.OrgPhotoEntity;
import com.gartero.chat.entity.PatientEntity;
import com.gartero.chat.entity.StarNewIndex;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.UserInfoOther;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.event.ApplyChangeEvent;
import com.gartero.chat.event.ConversationEvent;
import com.gartero.chat.fragment.DynamicFragment;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ScreenUtils;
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
import com.gartero.chat.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiUrls;

import com.bigkoo.convenientbanner.holder.Holder;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.request.RequestOptions;

import json.JsonUtils;

import com.permissionx.guolindev.PermissionX;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.ViewHeaderHomePageBinding;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.AppJumpHelper;
import app.main.ScanResultHandler;
import app.main.ShareMessageBuilder;

import network.HttpClient;

/**
 * Implements View.OnClickListener so the header views from the view binding, which ButterKnife
 * does not bind, can forward their clicks to onViewClicked through onClick.
 */
public class FriendCircleActivity
        extends BaseCommonActivity
        implements View.OnClickListener {
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(com.gartero.chat.R.id.cl_black)
    ConstraintLayout clBlack;
    @BindView(R.id.cl_my_title)
    ConstraintLayout clMyTitle;

    @BindView(com.gartero.chat.R.id.cl_white)
    ConstraintLayout clWhite;
    /**
     * Created in initViews with this page's header view; onActivityResult refreshes it for request
     * code 4232.
     */
    public DynamicFragment dynamicFragment;
    /**
     * Set together with cycleId from the auth info response (what 3), but only when that response
     * carries a non-empty cycleId; the tv_hosp click needs both to choose a detail page.
     */
    public String authType;
    public PopDynamicAdd dynamicAddPop;
    public PopFileShare fileSharePop;
    public BottomSheetDialog bannerBgDialog;
    @BindView(com.gartero.chat.R.id.iv_more1)
    ImageButton ivMore1;

    @BindView(com.gartero.chat.R.id.iv_post)
    ImageView iv_post;
    public String cycleId;
    /**
     * Follow state from the what 2 and what 4 responses; refreshFollowButtons passes its inverse
     * to both follow buttons.
     */
    public boolean isLiked;
    /**
     * True when the uuid extra is missing or equals the logged-in user's uuid; it controls edit,
     * post and follow button visibility and who may change the banner.
     */
    public boolean isSelf;
    /**
     * Built on first open and then reused, so the menu items reflect isSelf and isFriend as they
     * were at that first open.
     */
    public PopMoreSelect moreSelectPop;
    public PopPublicCheck confirmDeletePop;
    @BindView(com.gartero.chat.R.id.ll_friend)
    LinearLayout llFriend;

    @BindView(com.gartero.chat.R.id.ll_patients)
    LinearLayout ll_patients;

    @BindView(com.gartero.chat.R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(com.gartero.chat.R.id.ll_referral)
    LinearLayout ll_referral;
    @BindView(com.gartero.chat.R.id.ll_yixin)
    LinearLayout ll_yixin;
    @BindView(com.gartero.chat.R.id.lin_confirm)
    LinearLayout lin_confirm;
    /**
     * Filled from the 4178 result and passed to ShareMessageBuilder.sendOrgShare.
     */
    public List<String> shareFriendNames;
    public List<String> shareFriendUuids;
    @BindView(com.gartero.chat.R.id.tv_attent_bar)
    Button tvAttentBar;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;
    @BindView(com.gartero.chat.R.id.tv_name_bar)
    TextView tvNameBar;
    @BindView(R.id.view_title_bg)
    View viewTitleBg;
    /**
     * Only written by the what 12 branch of onSuccess2.
     */
    public String consultUuid;
    public String note;
    /**
     * Patient number from the intent; when present, the referral click goes straight to
     * confirmation instead of opening patient selection.
     */
    public String patNo;
    /**
     * The profile owner being viewed; initView2 falls back to the logged-in user's uuid when the
     * extra is missing.
     */
    public String userUuid;
    /**
     * Lets the fully opaque title setup in updateTitleOnScroll run once per crossing of the 300
     * offset instead of on every scroll event past it.
     */
    public boolean titleBlack = false;
    /**
     * Written by checkFriendRelation, and by setFriend from the delete callback; showMoreMenu
     * reads it to add the remark and delete items.
     */
    public boolean isFriend = false;
    public ViewHeaderHomePageBinding binding;
    public BottomSheetDialog moreMediaDialog;
    /**
     * Friend uuids from the 4177 result; what 14 builds its batch share request from them.
     */
    public List<String> selectedUuids = new ArrayList<>();
    public UserInfoOther userInfo;
    /**
     * Read from the isLink extra; a value of 1 makes checkFriendRelation treat the user as a
     * friend whatever the IM check returns.
     */
    public int linkType = 0;

    /**
     * Static accessors let FriendCircleDeleteFriendCallback reach this activity's state and methods.
     */
    public static int getLinkType(FriendCircleActivity activity) {
        return activity.linkType;
    }

    /**
     * Returns the value it stored so a caller can use it in the same expression.
     */
    public static boolean setFriend(FriendCircleActivity activity, boolean friend) {
        activity.isFriend = friend;
        return friend;
    }

    public static UserInfoOther getUserInfo(FriendCircleActivity activity) {
        return activity.userInfo;
    }

    public static ViewHeaderHomePageBinding getBinding(FriendCircleActivity activity) {
        return activity.binding;
    }

    public static void invokeSubmitTransfer(FriendCircleActivity activity, String patNo) {
        activity.submitTransfer(patNo);
    }

    public static void invokeCheckTransferState(FriendCircleActivity activity, String patNo) {
        activity.checkTransferState(patNo);
    }

    public static String getUserUuid(FriendCircleActivity activity) {
        return activity.userUuid;
    }

    public static void invokeDeleteConversation(FriendCircleActivity activity, String conversationId) {
        activity.deleteConversation2(conversationId);
    }

    /**
     * Uses the RecyclerView's computed vertical offset rather than the listener's scroll
     * arguments. Example: offset 150 gives alpha 0.5; since 150 is at least 100, the black bar is
     * shown at alpha 0.5 and the white one made invisible, and for other users the header follow
     * button stays visible while the bar's follow button is hidden.
     */
    private void updateTitleOnScroll(RecyclerView recyclerView, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        // Below 300 the flag is reset, so the next scroll past 300 runs the opaque branch again.
        if (scrollOffset < 300) {
            float alpha = ((float) scrollOffset) / 300.0f;
            this.viewTitleBg.setAlpha(alpha);
            this.titleBlack = false;
            // Under 100 only the white bar is shown; the black bar fades in from 100 to 300 with
            // the same alpha as the background.
            if (scrollOffset < 100) {
                this.clWhite.setVisibility(View.VISIBLE);
                this.clBlack.setVisibility(View.GONE);
            } else {
                this.clWhite.setVisibility(View.INVISIBLE);
                this.clBlack.setVisibility(View.VISIBLE);
                this.clBlack.setAlpha(alpha);
            }
            if (!this.isSelf) {
                this.tvAttentBar.setVisibility(View.GONE);
                this.binding.extraButton.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Beyond 300 everything is set to full opacity once and the follow button moves from the
        // header into the title bar for other users' profiles.
        if (!this.titleBlack) {
            this.viewTitleBg.setAlpha(1.0f);
            this.clBlack.setAlpha(1.0f);
            this.titleBlack = true;
            this.clWhite.setVisibility(View.INVISIBLE);
            this.clBlack.setVisibility(View.VISIBLE);
            if (!this.isSelf) {
                this.tvAttentBar.setVisibility(View.VISIBLE);
                this.binding.extraButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder factory handed to the banner in setBanner; it builds ZzDetailV2Activity's
     * BannerImageHolder, not the nested class of the same name declared at the end of this class.
     */
    public static ZzDetailV2Activity.BannerImageHolder createBannerHolder() {
        return new ZzDetailV2Activity.BannerImageHolder();
    }

    /**
     * Only the owner of the profile gets the banner background sheet; taps by other users do
     * nothing.
     */
    private void onBannerItemClick(int position) {
        if (this.isSelf) {
            showBannerBgDialog();
        }
    }

    /**
     * Attached by onSuccess2 when the banner list is empty, so the owner can still open the
     * background sheet from the empty banner.
     */
    private void onEmptyBannerClick(View view) {
        if (this.isSelf) {
            showBannerBgDialog();
        }
    }

    /**
     * The video entry requests callPermissions (camera and microphone) and the voice entry
     * requests recordPermissions (microphone only); the sheet is dismissed right after the request
     * starts.
     */
    private void onVideoCallClick(View view) {
        requestCallPermission();
        this.moreMediaDialog.dismiss();
    }

    private void onVoiceCallClick(View view) {
        requestAudioPermission();
        this.moreMediaDialog.dismiss();
    }

    private void onMediaSheetCancel(View view) {
        this.moreMediaDialog.dismiss();
    }

    /**
     * Shows the share helper's message whether or not the share succeeded.
     */
    private void onShareFinished(boolean success, String msg) {
        ToastUtils.show(this, msg);
    }

    private void onBannerCancel(View view) {
        this.bannerBgDialog.dismiss();
    }

    /**
     * Opens photo selection for the logged-in user's uuid with mark 5 under request code 4224; on
     * RESULT_OK, onActivityResult reloads the banner photos with what 10.
     */
    private void onChangeBannerClick(View view) {
        startActivityForResult(new Intent(this.activity, OrgPhotosActivity.class)
                .putExtra("uuid", UserInfo.getInstance().getUuid())
                .putExtra("mark", "5"), 4224);
        this.bannerBgDialog.dismiss();
    }

    /**
     * The friend removal is handled by FriendCircleDeleteFriendCallback, which also deletes the conversation
     * and closes this screen.
     */
    private void onDeleteFriendConfirmed(int action, Object data, String[] others) {
        showLoading();
        // The IM API takes a list, so the single uuid is wrapped in one.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.userUuid);
        V2TIMManager.getFriendshipManager()
                .deleteFromFriendList(arrayList, 1, new FriendCircleDeleteFriendCallback(this));
    }

    /**
     * Dispatches on the label text in others[0] rather than on the index, because the menu's items
     * vary with isSelf and isFriend and the same index can mean different actions. Unknown labels
     * and a missing label do nothing.
     */
    private void onMoreMenuSelected(int action, Object data, String[] others) {
        if (others != null && others.length >= 1) {
            String label = others[0];
            if (TextUtils.equals("标签备注", label)) {
                Intent intent = new Intent(this, FriendRemarkSetActivity.class);
                intent.putExtra("uuid", this.userUuid);
                // Passes the current nickname as the starting remark value.
                intent.putExtra("friendRemark", this.userInfo.getNickName());
                startActivity(intent);
            } else if (TextUtils.equals("删除好友", label)) {
                showDeleteFriendDialog();
            } else if (TextUtils.equals("投诉", label)) {
                startActivity(new Intent(this, FriendReportActivity.class)
                        .putExtra("uuid", this.userUuid));
            } else if (TextUtils.equals("分享", label)) {
                showShareDialog();
            }
        }
    }

    /**
     * Maps PopFileShare action codes: 0 sends to selected friends, 1 to business groups, and 10,
     * 11 and 12 share the web link to WeChat, WeChat Moments and QQ. Any other code is ignored.
     */
    private void onShareMenuSelected(int action, Object data, String[] others) {
        if (action == 0) {
            startShareSelectFriends();
        } else if (action == 1) {
            startShareToBusinessGroups();
        } else if (action == 10) {
            shareToPlatform(SHARE_MEDIA.WEIXIN);
        } else if (action == 11) {
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (action == 12) {
            shareToPlatform(SHARE_MEDIA.QQ);
        }
    }

    /**
     * Called by PermissionX before the system request, since both request builders call
     * explainReasonBeforeRequest.
     */
    public static void explainAudioPermission(ExplainScope scope, List list) {
        scope.showRequestReasonDialog(list, "需要您同意以下权限才能正常使用", "允许", "取消");
    }

    /**
     * Called for permissions the system will no longer ask for, offering to open the app settings.
     */
    public static void forwardAudioPermission(ForwardScope scope, List list) {
        scope.showForwardToSettingsDialog(list, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    public static void onAudioPermissionResult(boolean allGranted, List grantedList, List deniedList) {
    }

    public static void explainCallPermission(ExplainScope scope, List list) {
        scope.showRequestReasonDialog(list, "需要您同意以下权限才能正常使用", "允许", "取消");
    }

    public static void forwardCallPermission(ForwardScope scope, List list) {
        scope.showForwardToSettingsDialog(list, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    public static void onCallPermissionResult(boolean allGranted, List grantedList, List deniedList) {
    }

    /**
     * Requested for voice calls; callPermissions below adds the camera for video calls.
     */
    public String[] recordPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    public final void startShareToBusinessGroups() {
        startActivityForResult(new Intent(this, ShareToMyBusinessGroupsActivity.class), 4178);
    }

    /**
     * Unlike the other sheets this one is rebuilt on every call; the field is overwritten so
     * onBannerCancel and onChangeBannerClick dismiss the instance currently shown.
     */
    public final void showBannerBgDialog() {
        this.bannerBgDialog = new BottomSheetDialog(this,
                com.gartero.chat.R.style.BottomSheetDialogTransparentBG);
        View contentView = LayoutInflater.from(this).inflate(com.gartero.chat.R.layout.view_profile_banner_bg, null);
        this.bannerBgDialog.setContentView(contentView);
        TextView tvChangeBg = contentView.findViewById(com.gartero.chat.R.id.tv_change_bg);
        ((TextView) contentView.findViewById(com.gartero.chat.R.id.tv_cancel)).setOnClickListener(view -> onBannerCancel(view));
        tvChangeBg.setOnClickListener(view -> onChangeBannerClick(view));
        this.bannerBgDialog.show();
    }

    /**
     * Created and titled once, then reused; the confirm callback starts the IM deletion in
     * onDeleteFriendConfirmed.
     */
    public final void showDeleteFriendDialog() {
        if (this.confirmDeletePop == null) {
            PopPublicCheck popPublicCheck = new PopPublicCheck(this, (action, data, others) -> onDeleteFriendConfirmed(action, data, others));
            this.confirmDeletePop = popPublicCheck;
            popPublicCheck.setTitle("是否要删除此好友");
        }
        this.confirmDeletePop.show();
    }

    public final void showMoreMenu() {
        if (this.moreSelectPop == null) {
            // Remark and delete only appear for a friend's profile, report for any other user's
            // profile, and share always. Example: a non-friend's profile shows report and share.
            ArrayList arrayList = new ArrayList();
            if (!this.isSelf && this.isFriend) {
                arrayList.add("标签备注");
            }
            if (!this.isSelf && this.isFriend) {
                arrayList.add("删除好友");
            }
            if (!this.isSelf) {
                arrayList.add("投诉");
            }
            arrayList.add("分享");
            PopMoreSelect popMoreSelect = new PopMoreSelect(this, (action, data, others) -> onMoreMenuSelected(action, data, others));
            this.moreSelectPop = popMoreSelect;
            popMoreSelect.setData(arrayList);
        }
        // Anchored to ivMore1 even when the second more button, iv_more2, was the one tapped.
        this.moreSelectPop.showAsDropDown(this.ivMore1, 0, 0);
    }

    /**
     * Created once and reused for later shares.
     */
    public final void showShareDialog() {
        if (this.fileSharePop == null) {
            PopFileShare popFileShare = new PopFileShare(this, (action, data, others) -> onShareMenuSelected(action, data, others));
            this.fileSharePop = popFileShare;
            popFileShare.hideYyq();
        }
        this.fileSharePop.show();
    }

    public void requestAudioPermission() {
        PermissionX.init(this)
                .permissions(this.recordPermissions)
                .setDialogTintColor(
                        ContextCompat.getColor(this, com.gartero.chat.R.color.colorAccent),
                        ContextCompat.getColor(this, com.gartero.chat.R.color.colorAccent))
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, list) -> explainAudioPermission(scope, list))
                .onForwardToSettings((scope, list) -> forwardAudioPermission(scope, list))
                .request((allGranted, grantedList, deniedList) -> onAudioPermissionResult(allGranted, grantedList, deniedList));
    }

    /**
     * An empty patient number returns silently; confirming runs checkTransferState, which only
     * submits when no referral is already in progress.
     */
    public final void showTransferConfirm(final String patNo) {
        if (TextUtils.isEmpty(patNo)) {
            return;
        }
        ChatUiUtils.showConfirmDialog(this, "提示", "确定将患者转诊至该专家吗？\n确定后会创建转诊群聊", "确定", "取消", false, new DialogOptCallback() {
            @Override
            public void onNegtiveAction() {
            }

            @Override
            public void onPositiveAction() {
                FriendCircleActivity.this.checkTransferState(patNo);
            }
        });
    }

    public String[] callPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public void requestCallPermission() {
        PermissionX.init(this)
                .permissions(this.callPermissions)
                .setDialogTintColor(
                        ContextCompat.getColor(this, com.gartero.chat.R.color.colorAccent),
                        ContextCompat.getColor(this, com.gartero.chat.R.color.colorAccent))
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, list) -> explainCallPermission(scope, list))
                .onForwardToSettings((scope, list) -> forwardCallPermission(scope, list))
                .request((allGranted, grantedList, deniedList) -> onCallPermissionResult(allGranted, grantedList, deniedList));
    }

    /**
     * Checks the one uuid and reads only the first result. A result type of 1 or a linkType of 1
     * counts as a friend and shows the friend, phone, chat and confirm sections; otherwise phone
     * and chat are hidden. On error only isFriend is cleared and the visibility is left unchanged.
     */
    public final void checkFriendRelation() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.userUuid);
        V2TIMManager.getFriendshipManager()
                .checkFriend(arrayList, 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendCheckResult> list) {
                        if (list.get(0).getResultType() == 1 || FriendCircleActivity.this.linkType == 1) {
                            FriendCircleActivity.this.isFriend = true;
                            FriendCircleActivity.this.llFriend.setVisibility(View.VISIBLE);
                            FriendCircleActivity.this.ll_phone.setVisibility(View.VISIBLE);
                            FriendCircleActivity.this.ll_yixin.setVisibility(View.VISIBLE);
                            FriendCircleActivity.this.lin_confirm.setVisibility(View.VISIBLE);
                            return;
                        }
                        FriendCircleActivity.this.isFriend = false;
                        FriendCircleActivity.this.llFriend.setVisibility(View.VISIBLE);
                        FriendCircleActivity.this.ll_phone.setVisibility(View.GONE);
                        FriendCircleActivity.this.ll_yixin.setVisibility(View.GONE);
                        FriendCircleActivity.this.lin_confirm.setVisibility(View.VISIBLE);
                        FriendCircleActivity.this.userInfo.isFriend();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        FriendCircleActivity.this.isFriend = false;
                    }
                });
    }

    /**
     * Asks the server whether a referral between the current user, this user and the patient is
     * already in progress. "1" shows a notice and stops. "0" submits the referral. Any other
     * result does nothing; a failure shows its message.
     */
    public final void checkTransferState(final String patNo) {
        Map map = new HashMap();
        map.put("initiatorUuid", UserInfo.getInstance().getUuid());
        map.put("receiverUuid", this.userUuid);
        map.put("patNo", patNo);
        HttpClient.post(this, ApiUrls.selectInProgressByCurrentDoctorUuidUrl, map, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(FriendCircleActivity.this, message);
            }

            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String response, Map<String, Object> params) throws JSONException {
                // Only the string values 1 and 0 lead anywhere; an error from the HTTP layer is
                // shown by onFailure.
                String string = jsonObject.getJSONObject("data").getString("result");
                if (TextUtils.equals("1", string)) {
                    ChatUiUtils.showConfirmDialog(FriendCircleActivity.this, "提示", "三方正在转诊群聊中请勿重复转诊", "确定", "", true, null);
                } else if (TextUtils.equals("0", string)) {
                    FriendCircleActivity.this.submitTransfer(patNo);
                }
            }
        });
    }

    /**
     * Refuses a referral to oneself and an empty patient number without any message. On success
     * the data string is passed to ChatUiUtils.openGroupChat, RESULT_OK is set and the page
     * closes; the loading indicator is cleared on both outcomes.
     */
    public final void submitTransfer(String patNo) {
        if (TextUtils.equals(UserInfo.getInstance()
                .getUuid(), this.userUuid) || TextUtils.isEmpty(patNo)) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("initiatorUuid", UserInfo.getInstance()
                .getUuid());
        hashMap.put("receiverUuid", this.userUuid);
        hashMap.put("patNo", patNo);
        showLoading();
        HttpClient.post(this, ApiUrls.doctorReferralUrl, hashMap, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                FriendCircleActivity.this.dismissLoading();
                ToastUtils.show(FriendCircleActivity.this, message);
            }

            @Override
            public void onSuccess(@androidx.annotation.NonNull JSONObject jsonObject, @androidx.annotation.NonNull String response, Map<String, Object> params) throws JSONException {
                FriendCircleActivity.this.dismissLoading();
                ChatUiUtils.openGroupChat(jsonObject.getString("data"), FriendCircleActivity.this);
                FriendCircleActivity.this.setResult(RESULT_OK);
                FriendCircleActivity.this.finish();
            }
        });
    }

    /**
     * Deletion errors are ignored. On success a ConversationEvent with flag 4 is posted on the
     * default EventBus so its subscribers can update.
     */
    public final void deleteConversation2(String conversationId) {
        V2TIMManager.getConversationManager()
                .deleteConversation(conversationId, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                        ConversationEvent conversationEvent = new ConversationEvent();
                        conversationEvent.setFlag(4);
                        EventBus.getDefault()
                                .post(conversationEvent);
                    }
                });
    }

    /**
     * Needs userInfo set (onSuccess2 calls it only when parsing gave a non-null value). The rank
     * tag shows only for pm from 1 to 10, and the label text gets the 星医榜 suffix unless it already
     * ends with it; for example a label of Top is shown as Top星医榜.
     */
    public final void bindUserInfo() {
        com.bumptech.glide.Glide.with(this)
                .load(ApiUrls.getFullUrl(this.userInfo.getImgUrl()))
                .apply(ImageOptions.avatarOptions(this.userInfo.getSex()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(this.binding.avatar);
        if (this.userInfo.getPm() < 1 || this.userInfo.getPm() > 10) {
            this.binding.tagIcon.setVisibility(View.GONE);
            this.binding.rankText.setVisibility(View.GONE);
        } else {
            this.binding.tagIcon.setVisibility(View.VISIBLE);
            if (this.userInfo.getLabelName() != null) {
                this.binding.rankText.setVisibility(View.VISIBLE);
                if (this.userInfo.getLabelName()
                        .endsWith("星医榜")) {
                    this.binding.rankText
                            .setText(this.userInfo.getLabelName());
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.userInfo.getLabelName());
                    sb.append("星医榜");
                    this.binding.rankText.setText(sb.toString());
                }
            } else {
                this.binding.rankText.setVisibility(View.GONE);
            }
        }
        this.binding.nameText.setText(this.userInfo.getNickName());
        this.tvNameBar.setText(this.userInfo.getNickName());
        // Newlines are removed so the intro is measured as one block of text.
        if (this.userInfo.getSign() != null) {
            String replace = this.userInfo.getSign()
                    .replace("\n", "");
            this.binding.labelC.setText(replace);
            Layout layout = this.binding.labelC
                    .getLayout();
            // The layout can be null before the first layout pass; then the count is 0 and the
            // full text stays without a link.
            int ellipsisCount = layout == null ? 0 : layout.getEllipsisCount(layout.getLineCount() - 1);
            // Shorten the text and append a link to the full intro when it does not fit
            if (ellipsisCount > 0) {
                // Drops the ellipsized characters plus 5 more to make room for the appended dots
                // and link. Example: a 120-character intro with 20 ellipsized characters keeps its
                // first 95 characters.
                this.binding.labelC.setText(replace.substring(0, (replace.length() - ellipsisCount) - 5));
                this.binding.labelC.append("... ");
                SpannableString spannableString = new SpannableString("全部 >");
                spannableString.setSpan(new ClickableSpan() {
                    // Opens the full intro text, not the shortened copy, in SimpleIntroActivity.
                    @Override
                    public void onClick(@NonNull View view) {
                        FriendCircleActivity.this.startActivity(new Intent(FriendCircleActivity.this.getApplicationContext(), SimpleIntroActivity.class)
                                .putExtra("intro", FriendCircleActivity.this.userInfo.getSign())
                                .putExtra("title", "简介"));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setUnderlineText(false);

                        textPaint.setColor(ContextCompat.getColor(FriendCircleActivity.this.getApplicationContext(), com.gartero.chat.R.color.colorAccent));
                    }
                }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.binding.labelC.append(spannableString);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                this.binding.labelC
                        .setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            this.binding.labelC.setText("暂无简介...");
        }
        // Uses the same truncation and link as the intro, opening the full specialty text.
        if (this.userInfo.getProfessional() != null) {
            String replace = this.userInfo.getProfessional()
                    .replace("\n", "");
            this.binding.goodAtText.setText(replace);
            Layout layout = this.binding.goodAtText.getLayout();
            int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);

            if (ellipsisCount > 0) {
                this.binding.goodAtText.setText(replace.substring(0, (replace.length() - ellipsisCount) - 5));
                this.binding.goodAtText.append("... ");
                SpannableString spannableString = new SpannableString("全部 >");
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        FriendCircleActivity.this.startActivity(new Intent(FriendCircleActivity.this.getApplicationContext(), SimpleIntroActivity.class)
                                .putExtra("intro", FriendCircleActivity.this.userInfo.getProfessional())
                                .putExtra("title", "专业"));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setUnderlineText(false);

                        textPaint.setColor(ContextCompat.getColor(FriendCircleActivity.this.getApplicationContext(), com.gartero.chat.R.color.colorAccent));
                    }
                }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.binding.goodAtText
                        .append(spannableString);
                this.binding.goodAtText
                        .setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            this.binding.goodAtText.setText("暂无专业擅长...");
        }
        // Sex 1 shows the male icon in blue, 2 the female icon in red, and any other value or null
        // hides the whole section.
        if (this.userInfo.getSex() != null && TextUtils.equals("1", this.userInfo.getSex())) {
            this.binding.sexIcon.setImageResource(com.gartero.chat.R.drawable.ic_male_on);
            this.binding.labelE.setText("男");
            this.binding.labelE.setTextColor(Color.parseColor("#036DE4"));
            this.binding.sectionLayout.setVisibility(View.VISIBLE);
        } else if (this.userInfo.getSex() != null && TextUtils.equals("2", this.userInfo.getSex())) {
            this.binding.sexIcon.setImageResource(com.gartero.chat.R.drawable.ic_female_on);
            this.binding.labelE.setText("女");
            this.binding.labelE.setTextColor(Color.parseColor("#FF6E6E"));
            this.binding.sectionLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.sectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after userUuid and isSelf are set, because it picks the button visibility and
     * passes userUuid to the feed. The binding's root becomes the fragment's header view, so the
     * header scrolls with the feed.
     */
    public final void initViews() {
        this.binding = ViewHeaderHomePageBinding.inflate(getLayoutInflater());
        this.binding.extraButton
                .setVisibility(this.isSelf ? View.GONE : View.VISIBLE);
        this.binding.editProfileButton
                .setVisibility(this.isSelf ? View.VISIBLE : View.GONE);
        this.binding.extraButton.setOnClickListener(this);
        this.binding.editProfileButton.setOnClickListener(this);
        this.binding.txlIcon.setOnClickListener(this);
        this.binding.labelA.setOnClickListener(this);
        this.binding.avatar.setOnClickListener(this);

        this.dynamicFragment = DynamicFragment.newInstance(5, this.userUuid, false, true);

        this.dynamicFragment.setHeaderView(this.binding.getRoot());

        // The fragment reports its RecyclerView through this callback, and the title fading is
        // attached to it then.
        this.dynamicFragment.setRecycleListener(recyclerView -> FriendCircleActivity.this.setScrollListener(recyclerView));
        replaceFragment(R.id.fl_body, this.dynamicFragment);
    }

    public final void setScrollListener(RecyclerView recyclerView) {
        recyclerView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> FriendCircleActivity.this.updateTitleOnScroll(recyclerView, view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Adds the status bar height to the title bar's current height; each call adds it again, so it
     * is called once from initView2.
     */
    public final void adjustTitlePadding() {
        ConstraintLayout.LayoutParams myTileClLayoutParams = (ConstraintLayout.LayoutParams)
                this.clMyTitle.getLayoutParams();
        myTileClLayoutParams.height = myTileClLayoutParams.height
                + ScreenUtils.getStatusBarHeight(this);
        this.clMyTitle.setLayoutParams(myTileClLayoutParams);
    }

    /**
     * Returns false; the page is left through the iv_back1 and iv_back2 buttons, which call
     * finish.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_home_page;
    }

    /**
     * Each what code picks a URL into cachedString and fills the inherited dataMap: 0 profile, 2
     * follow status, 3 account and auth info, 4 follow toggle, 10 banner photos, 11 and 12 consult
     * status of the viewed and the logged-in user, 14 batch share, 15 evaluation, 16 follow count.
     * onSuccess2 below has branches for the same codes.
     */
    @Override
    public void handleMessage2(int what, String... args) {
        // map and dataMap are the same object, so later puts into either go into the request
        // parameters; only what 14 replaces dataMap.
        Map map = new HashMap();
        this.dataMap = map;
        if (what == 0) {
            showLoading();
            this.cachedString = ApiUrls.getDetailByUuidUrl;
            this.dataMap.put("uuid", this.userUuid);
        } else if (what == 2) {
            this.cachedString = ApiUrls.followUserStatusUrl;
            map.put("followUuid", this.userUuid);
        } else if (what == 3) {
            this.cachedString = ApiUrls.myPageUrl;
            map.put("uuid", this.userUuid);
        } else if (what == 4) {
            this.cachedString = ApiUrls.followUsersUrl;
            map.put("followUuid", this.userUuid);
        } else if (what == 14) {
            this.cachedString = ApiUrls.batchSendMsgUrl;
            try {
                // Replaces the parameters with a share payload built from selectedUuids; on
                // JSONException the empty map created above is sent instead.
                this.dataMap = ShareMessageBuilder.buildOrgShare(
                        this.selectedUuids,
                        this.userInfo.getNickName(),
                        "医友号：" + this.userInfo.getUserId(),
                        "5",
                        this.userInfo.getUuid(),
                        this.userInfo.getImgUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (what == 10) {
            this.cachedString = ApiUrls.cycleImgListUrl;
            map.put("uuid", this.userUuid);
            this.dataMap.put("mark", "5");
        } else if (what == 11) {
            this.cachedString = ApiUrls.getUserAuthStatusByUuidUrl;
            map.put("uuid", this.userUuid);
        } else if (what == 12) {
            this.cachedString = ApiUrls.getUserAuthStatusByUuidUrl;
            map.put("uuid", UserInfo.getInstance()
                    .getUuid());
        } else if (what == 15) {
            this.cachedString = ApiUrls.doctorEvaluationUserUrl;
            map.put("uuid", this.userUuid);
        } else if (what == 16) {
            this.cachedString = ApiUrls.doctorBothFollowListCountUrl;
            map.put("uuid", this.userUuid);
        }
        HttpClient.postRaw(this, this.cachedString, this.dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(FriendCircleActivity.this.simpleName, "onError:" + response.body());
                // A failed profile load (what 0) closes the page because nothing can be shown;
                // other failures only show the network error view.
                if (what == 0) {
                    ToastUtils.show(FriendCircleActivity.this.getApplicationContext(), "系统开小差了，请稍候再试");
                    FriendCircleActivity.this.finish();
                    return;
                }
                FriendCircleActivity.this.showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(FriendCircleActivity.this.simpleName, "onSuccess:" + response.body());
                // Only what 0 showed the loading indicator, so only it is dismissed here.
                if (what == 0) {
                    FriendCircleActivity.this.dismissLoading();
                }
                FriendCircleActivity.this.handleResponseString(what, response.body(), args);
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(darkFont)
                .navigationBarColor(com.gartero.chat.R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Order matters: the target and isSelf are decided before initViews and before any request.
     * Another user's profile also asks for the follow status (what 2); then the profile (what 0)
     * and banner photos (what 10) are requested and the title height is adjusted.
     */
    @Override
    public void initView2(Bundle bundle) {
        this.userUuid = getIntent()
                .getStringExtra("uuid");
        this.patNo = getIntent()
                .getStringExtra("patNo");
        this.linkType = getIntent()
                .getIntExtra("isLink", 0);
        UserInfo instance = UserInfo.getInstance();
        if (this.userUuid == null) {
            this.userUuid = instance.getUuid();
            this.isSelf = true;
        } else if (TextUtils.equals(this.userUuid, instance.getUuid())) {
            this.isSelf = true;
        } else {
            this.isSelf = false;
            handleMessage2(2);
        }
        if (this.isSelf) {
            this.iv_post.setVisibility(View.VISIBLE);
        } else {
            this.iv_post.setVisibility(View.GONE);
        }
        initViews();
        handleMessage2(0);
        handleMessage2(10);
        adjustTitlePadding();
    }

    /**
     * Branches by request code. For what 0 a null parse result toasts and closes the page; a good
     * one binds the header and requests auth info, evaluation and follow count, plus the friend
     * check for other users.
     */
    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        boolean liked = false;
        if (what == 0) {
            UserInfoOther userInfoOther = JsonUtils.fromJson(jsonObject.getJSONObject("data").getString("userInfo"), UserInfoOther.class);
            this.userInfo = userInfoOther;
            if (userInfoOther != null) {
                bindUserInfo();
                handleMessage2(3);
                handleMessage2(15);
                handleMessage2(16);
                if (!this.isSelf) {
                    checkFriendRelation();
                    return;
                }
                return;
            }
            ToastUtils.show(getApplicationContext(), "系统开小差了，请稍候再试");
            finish();
        } else if (what == 2) {
            // A value of 1 means followed; anything else means not followed.
            this.isLiked = jsonObject.getJSONObject("data").getInt("isLike") == 1;
            refreshFollowButtons();
        } else if (what == 3) {
            // Reads data.accountInfo.authinfo; an empty auth type or work type, or a null
            // formatted text, shows the not-yet-chosen label and hides the verified block.
            AuthInfoEntity authInfoEntity = JsonUtils.fromJson(jsonObject.getJSONObject("data").getJSONObject("accountInfo").getString("authinfo"), AuthInfoEntity.class);
            String authDesc = StringUtils.formatAuthInfo(authInfoEntity, "\n", " ");
            if (TextUtils.isEmpty(authInfoEntity.getAuthType()) || TextUtils.isEmpty(authInfoEntity.getWorkType()) || authDesc == null) {
                this.binding.labelA.setText("暂未选择身份");
            } else {
                this.binding.labelA.setText(authDesc);
            }
            if (TextUtils.isEmpty(authInfoEntity.getAuthType()) || TextUtils.isEmpty(authInfoEntity.getWorkType()) || authDesc == null) {
                this.binding.actionLayout.setVisibility(View.GONE);
            } else {
                this.binding.authText.setText("已认证");
                this.binding.authText.setTextColor(ContextCompat.getColor(this, com.gartero.chat.R.color.colorAccent));
                this.binding.authIcon.setImageResource(com.gartero.chat.R.drawable.ic_v_big);
                this.binding.actionLayout.setVisibility(View.VISIBLE);
            }
            // An empty cycleId leaves the earlier cycleId and authType unchanged.
            if (!TextUtils.isEmpty(authInfoEntity.getCycleId())) {
                this.cycleId = authInfoEntity.getCycleId();
                this.authType = authInfoEntity.getAuthType();
            }
        } else if (what == 15) {
            if (jsonObject != null && jsonObject.has("data") && !jsonObject.isNull("data")) {
                StarNewIndex starNewIndex = JsonUtils.fromJson(jsonObject.getJSONObject("data")
                        .toString(), StarNewIndex.class);
                if (starNewIndex != null) {
                    // The composite number is only updated when it is non-empty, so the layout's
                    // default stays otherwise.
                    this.binding.attNumText.setText(starNewIndex.getFollowCount());
                    if (!TextUtils.isEmpty(starNewIndex.getSynthesizeNumber())) {
                        this.binding.starNumText.setText(starNewIndex.getSynthesizeNumber());
                    }
                }
            }
        } else if (what == 16) {
            if (jsonObject != null && jsonObject.has("data") && !jsonObject.isNull("data")) {
                String string = jsonObject.getJSONObject("data")
                        .getString("followCount");
                this.binding.fansNumText.setText(string);
            }
        } else if (what == 4) {
            // Applies the new follow state, shows a follow or unfollow toast, and posts
            // ApplyChangeEvent and a DynamicEvent of type 9 carrying this user's uuid and like
            // state so other screens can update.
            if (jsonObject.getJSONObject("data").getInt("isLike") == 1) {
                liked = true;
            }
            this.isLiked = liked;
            refreshFollowButtons();
            ChatUiUtils.showFollowToast(this, jsonObject.getJSONObject("data").getInt("isLike"));
            DynamicEntity dynamicEntity = new DynamicEntity();
            dynamicEntity.setUuid(this.userInfo.getUuid());
            dynamicEntity.setIsLike(jsonObject.getJSONObject("data").getInt("isLike"));
            EventBus.getDefault().post(new ApplyChangeEvent());
            EventBus.getDefault().post(new DynamicEvent(9, dynamicEntity));
        } else {
            if (what == 14) {
            } else if (what == 10) {
                List photos = JsonUtils.fromJsonList(jsonObject.getJSONObject("data")
                        .getString("list"), OrgPhotoEntity.class);
                // An empty list leaves the banner empty, and the click listener lets the owner
                // pick a background.
                if (photos.size() > 0) {
                    setBanner(photos);
                } else {
                    this.binding.banner
                            .setOnClickListener(view -> FriendCircleActivity.this.onEmptyBannerClick(view));
                }
            } else if (what == 11) {
                // A missing or null data object, or a data object without a non-empty uuid, means
                // the user offers no consult service; otherwise the mini program for this doctor
                // is opened.
                if (jsonObject == null || !jsonObject.has("data") || jsonObject.isNull("data")) {
                    ToastUtils.show(this, "该用户暂未开通咨询服务");
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                if (!data.has("uuid") || TextUtils.isEmpty(data.getString("uuid"))) {
                    ToastUtils.show(this, "该用户暂未开通咨询服务");
                } else {
                    AppJumpHelper.openMiniProgramByDoc(this, this.userUuid);
                }
            } else if (what == 12 && jsonObject != null && jsonObject.has("data") && !jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("uuid")) {
                    this.consultUuid = data.getString("uuid");
                }
            }
        }
    }

    /**
     * Any non-OK result is ignored. 4151 (profile edit) reloads the profile, 4177 sends the batch
     * share to the selected friends, 4178 sends the share to the chosen groups directly, 4224
     * reloads the banner, 4232 refreshes the feed, 4384 confirms the referral for the selected
     * patient, and 129 passes scanned content to ScanResultHandler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 4151) {
            handleMessage2(0);
        } else if (requestCode == 4177) {
            // The cleared list is then replaced by the list returned in the result's data extra.
            this.selectedUuids.clear();
            this.selectedUuids = intent.getStringArrayListExtra("data");
            handleMessage2(14);
        } else if (requestCode == 4178) {
            this.shareFriendUuids = intent.getStringArrayListExtra("data");
            this.shareFriendNames = intent.getStringArrayListExtra("names");
            ShareMessageBuilder.sendOrgShare(this.shareFriendUuids,
                    this.shareFriendNames,
                    this.userInfo.getNickName(),
                    "医友号：" + this.userInfo.getUserId(),
                    "5",
                    this.userInfo.getUuid(),
                    this.userInfo.getImgUrl());
        } else if (requestCode == 4224) {
            handleMessage2(10);
        } else if (requestCode == 4232) {
            if (this.dynamicFragment != null) {
                this.dynamicFragment.refresh();
            }
        } else if (requestCode == 4384) {
            showTransferConfirm(((PatientEntity) intent.getSerializableExtra("entity"))
                    .getPatNo());
        } else if (requestCode == 129 && intent != null) {
            new ScanResultHandler(this).handleScanResult(intent.getStringExtra("codedContent"));
        }
    }

    /**
     * Receives clicks from the binding's header views and sends them through the same dispatch as
     * the ButterKnife-bound views.
     */
    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    @OnClick({R.id.tv_attent_bar, R.id.iv_back1, R.id.iv_back2, R.id.iv_more1, R.id.iv_more2, R.id.btn_submit, R.id.tv_referral, R.id.btn_left,
            R.id.lin_confirm, R.id.ll_sms, R.id.ll_phone, R.id.ll_patients, R.id.iv_post, R.id.ll_yixin})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.gartero.chat.R.id.iv_more1 || id == com.gartero.chat.R.id.iv_more2) {
            showMoreMenu();
        } else if (id == com.gartero.chat.R.id.iv_back1 || id == com.gartero.chat.R.id.iv_back2) {
            finish();
        } else if (id == R.id.btn_submit) {
            // Opens the add-friend screen only when the real-name check passes.
            if (ChatUiUtils.ensureRealNameAuth(this)) {
                startActivity(new Intent(this, AddFriendActivity.class)
                        .putExtra("uuid", this.userUuid));
            }
        } else if (id == com.gartero.chat.R.id.lin_confirm) {
            // Asks for the viewed user's consult status (what 11); onSuccess2 then opens the mini
            // program or reports that no service is offered.
            handleMessage2(11);
        } else if (id == com.gartero.chat.R.id.iv_txl) {
            startActivity(new Intent(this, FriendDetailActivity.class)
                    .putExtra("entity", this.userInfo));
        } else if (id == com.gartero.chat.R.id.ll_patients || id == com.gartero.chat.R.id.tv_referral) {
            // A patient number from the intent skips patient selection; otherwise the selection
            // result returns under request code 4384.
            String patNo = this.patNo;
            if (TextUtils.isEmpty(patNo)) {
                startActivityForResult(new Intent(this, SelectReferalPatientActivity.class), 4384);
            } else {
                showTransferConfirm(patNo);
            }
        } else if (id == com.gartero.chat.R.id.ll_phone) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.userInfo.getPhone())));
        } else if (id == com.gartero.chat.R.id.ll_yixin) {
            // Chat is not opened until the profile has loaded.
            if (this.userInfo == null) {
                return;
            }
            ChatUiUtils.openChat(this, this.userUuid, false);
        } else if (id == com.gartero.chat.R.id.ll_sms) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + this.userInfo.getPhone())));
        } else if (id == com.gartero.chat.R.id.iv_post) {
            ChatUiUtils.showPostContentSheetV2(this, 3);
        } else if (id == com.gartero.chat.R.id.iv_avatar) {
            startActivity(PicturePreviewV2Activity.createIntent(this, this.userInfo.getImgUrl()));
        } else if (id == com.gartero.chat.R.id.tv_edit_profile) {
            startActivityForResult(new Intent(this, PersonalEditActivity.class), 4151);
        } else if (id == R.id.btn_left) {
            if (this.userInfo == null) {
                return;
            }
            showPostMediaSheet();
        } else if (id == com.gartero.chat.R.id.tv_attent_bar || id == R.id.action_button) {
            handleMessage2(4);
        } else if (id == R.id.tv_hosp) {
            char c;
            String authType = this.authType;
            // Needs both values from the auth info response; until it arrives the tap does
            // nothing.
            if (authType == null || this.cycleId == null) {
                return;
            }
            // Maps the auth type to the detail page to open
            switch (authType) {
                case "6":
                    c = 3;
                    break;
                case "5":
                    c = 0;
                    break;
                case "4":
                    c = 2;
                    break;
                case "1":
                    c = 1;
                    break;
                default:
                    c = 4;
                    break;
            }
            // Example: auth type 4 sets c to 2, so ZzDetailV2Activity opens with mark 2; type 5
            // opens CircleDetailActivity instead, and unlisted types open nothing.
            String mark = null;
            if (c == 0) {
                startActivity(new Intent(this, CircleDetailActivity.class)
                        .putExtra("cycleId", this.cycleId));
            } else if (c == 1) {
                mark = "6";
            } else if (c == 2) {
                mark = "2";
            } else if (c == 3) {
                mark = "3";
            }
            if (mark == null) {
                return;
            }
            Intent intent = new Intent(this, ZzDetailV2Activity.class);
            intent.putExtra("mark", mark);
            intent.putExtra("cycleId", this.cycleId);
            startActivity(intent);
        }
    }

    /**
     * Created once and reused.
     */
    public final void showDynamicAddPop() {
        if (this.dynamicAddPop == null) {
            this.dynamicAddPop = new PopDynamicAdd(this, null, 3);
        }
        this.dynamicAddPop.show();
    }

    /**
     * Reuses the post-media layout and relabels its two entries as video call and voice call; the
     * sheet is built once and reused after that.
     */
    public final void showPostMediaSheet() {
        if (this.moreMediaDialog == null) {
            this.moreMediaDialog = new BottomSheetDialog(this.activity, com.gartero.chat.R.style.BottomSheetDialog);
            View inflate = LayoutInflater.from(this.activity)
                    .inflate(com.gartero.chat.R.layout.view_post_media_other, null);
            ((TextView) inflate.findViewById(com.gartero.chat.R.id.tv_take)).setText("视频通话");
            ((TextView) inflate.findViewById(R.id.id_0f9d)).setText("语音通话");
            this.moreMediaDialog.setContentView(inflate);
            View findViewById = inflate.findViewById(com.gartero.chat.R.id.tv_take);
            findViewById.setOnClickListener(view -> onVideoCallClick(view));
            View findViewById2 = inflate.findViewById(R.id.id_0f9d);
            findViewById2.setOnClickListener(view -> onVoiceCallClick(view));
            View tvCancel = inflate.findViewById(com.gartero.chat.R.id.tv_cancel);
            tvCancel.setOnClickListener(view -> onMediaSheetCancel(view));
        }
        this.moreMediaDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning is stopped while the page is not visible and restarted every 4000 ms in
        // onResume.
        this.binding.banner.stopTurning();
    }

    public final void refreshFollowButtons() {
        // Both the header button and the title bar button get the same state so they stay in step
        // when the title switches.
        ChatUiUtils.setFollowButton(this, this.binding.extraButton, !this.isLiked);
        ChatUiUtils.setFollowButton(this, this.tvAttentBar, !this.isLiked);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.banner.startTurning(4000L);
    }

    /**
     * The shared link is the H5 host plus the character details path and this uuid. The title is
     * the real name, the text is the intro or a default line, and the image is the avatar URL or a
     * default bitmap when no avatar is set.
     */
    public final void shareToPlatform(SHARE_MEDIA platform) {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiUrls.getH5Host());
        sb.append("/pages/characterDetails/characterDetails?uuid=");
        sb.append(this.userUuid);
        String link = sb.toString();
        String nickName = this.userInfo.getRealname();
        String intro = TextUtils.isEmpty(this.userInfo.getSign())
                ? "与全世界医护和健康行业工作者一起工作、交流的社区"
                : this.userInfo.getSign();
        // The singleton helper's listener is replaced on every share so the result toast reaches
        // this activity.
        UmengShareHelper.INSTANCE.setListener((success, msg) -> onShareFinished(success, msg));
        UMImage uMImage;
        if (TextUtils.isEmpty(this.userInfo.getImgUrl())) {
            uMImage = new UMImage(this, UmengShareHelper.changeColor(BitmapFactory.decodeResource(getResources(), com.gartero.chat.R.drawable.headimg)));
        } else {
            uMImage = new UMImage(this, ApiUrls.getFullUrl(this.userInfo.getImgUrl()));
        }
        UmengShareHelper.INSTANCE.shareLink(link, nickName, intro, uMImage, platform, this);
    }

    public final void startShareSelectFriends() {
        startActivityForResult(new Intent(this, ShareSelectFriendsActivity.class), 4177);
    }

    public final void setBanner(final List<OrgPhotoEntity> list) {
        // Pages are built with createBannerHolder and start from the first photo.
        this.binding.banner.setPages(FriendCircleActivity::createBannerHolder, list);
        this.binding.banner.setcurrentitem(0);
        // More than one photo loops every 4000 ms and shows a counter starting at 1/N; a single
        // photo neither loops nor shows the counter.
        if (list.size() > 1) {
            this.binding.banner.startTurning(4000L);
            this.binding.banner.setCanLoop(true);
            this.binding.labelB.setVisibility(View.VISIBLE);
            this.binding.labelB.setText("1/" + list.size());
        } else {
            this.binding.banner.setCanLoop(false);
            this.binding.labelB.setVisibility(View.GONE);
        }
        this.binding.banner
                .setOnItemClickListener(position -> onBannerItemClick(position));
        this.binding.banner
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (FriendCircleActivity.this.binding.labelB != null) {
                            // Shows the 1-based page over the total; for example the third of 5
                            // photos shows 3/5.
                            FriendCircleActivity.this.binding.labelB.setText(((position + 1) + "/" + list.size()));
                        }
                    }
                });
    }

    /**
     * Each holder owns one ImageView, created in createView and filled by UpdateUI for its page.
     */
    public static class BannerImageHolder implements Holder<OrgPhotoEntity> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            ImageView imageView = new ImageView(context);
            this.imageView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return this.imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, OrgPhotoEntity orgPhotoEntity) {
            // The image URL is made absolute with AppUtils.getFullUrl before loading.
            com.bumptech.glide.Glide.with(context)
                    .load(AppUtils.getFullUrl(orgPhotoEntity.getImgUrl()))
                    .into(this.imageView);
        }
    }

}
