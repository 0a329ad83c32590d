/*
 * Shows another user's profile screen and decides which controls that user may see. On start it
 * registers for update events, asks the Tencent IM friendship manager whether the intent's uuid is
 * a friend, and posts a detail request for the same uuid; both run independently. The detail
 * response fills name, avatar, sex, location and phone, then reads the IM profile items for a
 * remark and a star flag and shows at most three moment images. The friend check picks the friend,
 * stranger or own-profile layout. Remark, add-friend and settings screens report back through
 * onActivityResult, which either reloads the details or closes this screen with RESULT_OK.
 */
package com.gartero.chat.activity.friend;

import json.AppUtils;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import api.ApiUrls;
import app.clinic.ContentNode;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.ImageGalleryActivity;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.moments.MyMomentsActivity;
import com.gartero.chat.adapter.MomentsImageAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ImUserInfo;
import com.gartero.chat.entity.SnsProfileEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.UserInfoOther;
import com.gartero.chat.event.IMUpdateUserInfoEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import network.HttpClient;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 好友业务首页
 */
public class FriendHomeActivity extends BaseCommonActivity {

    /**
     * Opens the friend settings screen; hidden for strangers and on the user's own profile.
     */
    @BindView(R.id.ib_more)
    ImageButton ibMore;
    /**
     * Starts with the nickname from bindUserInfo and is overwritten by the remark when the IM
     * profile holds one.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Visible only when the star tag's value is exactly "1".
     */
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_yxh)
    TextView tvYxh;
    /**
     * Friend-only contact block, hidden both for strangers and on the user's own profile.
     */
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    /**
     * The only action offered to strangers; hidden whenever the friend layout is applied.
     */
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.v_divider)
    View vDivider;
    /**
     * Filled from province, city and district in bindUserInfo.
     */
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Opens the bottom sheet offering video and voice calls.
     */
    @BindView(R.id.btn_left)
    Button btnLeft;
    /**
     * Opens the chat with this user.
     */
    @BindView(R.id.tv_confirm)
    Button tvConfirm;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;

    /**
     * Horizontal strip that shows up to three moment images.
     */
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    /**
     * 朋友圈
     */
    @BindView(R.id.v_moments)
    View vMoments;

    @BindView(R.id.tv_one)
    TextView tvOne;

    @BindView(R.id.tv_two)
    TextView tvTwo;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_three)
    TextView tvThree;

    @BindView(R.id.tv_circle)
    TextView tvCircle;

    @BindView(R.id.tv_set_remark)
    TextView tvSetRemark;

    @BindView(R.id.tv_set_permission)
    TextView tvSetPermission;

    /**
     * 用户个人信息
     */
    public UserInfoOther userInfo;

    /**
     * Parsed from the response's imUserInfo array; only its first entry's profile items are read.
     */
    public List<ImUserInfo> imUserInfoList;

    /**
     * 是否是星标朋友 状态
     */
    public boolean isStar;

    /**
     * 用户图像地址
     */
    public String avatarUrl;
    /**
     * Created on the first image load and reused on later reloads.
     */
    public MomentsImageAdapter imageAdapter;
    /**
     * Cut to its first three items before it reaches the adapter.
     */
    public List<ContentNode> imageList;

    /**
     * Built lazily by showMoreDialog and reused for every later tap.
     */
    public BottomSheetDialog moreDialog;

    @OnClick({R.id.iv_back, R.id.iv_avatar, R.id.ib_more, R.id.tv_two, R.id.tv_phone, R.id.btn_add_friend,
            R.id.tv_three, R.id.tv_circle, R.id.btn_left, R.id.tv_confirm, R.id.tv_homepage,
            R.id.ll_phone, R.id.ll_sms, R.id.v_moments, R.id.tv_set_remark, R.id.tv_set_permission
    })
    public void onViewClicked(View view) {
        // Dispatches every click bound above; ids not matched here do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // These three ids all open the same moments list for this user.
            case R.id.tv_circle:
            case R.id.tv_three: // 朋友圈
            case R.id.v_moments:// 我的朋友圈
                Bundle bundle = new Bundle();
                bundle.putString("uuid", friendUuid);
                bundle.putString("nickName", userInfo.getNickName());
                bundle.putString("avatarUrl", userInfo.getImgUrl());
                openActivity(MyMomentsActivity.class, bundle);
                break;
            case R.id.tv_homepage:// 个人主页
                Intent homepageIntent = new Intent(this, FriendCircleV2Activity.class);
                homepageIntent.putExtra("uuid", friendUuid);
                startActivity(homepageIntent);
                break;
            case R.id.tv_set_remark: // 设置备注
                Intent remarkIntent = new Intent(this, FriendRemarkSetActivity.class);
                remarkIntent.putExtra("uuid", friendUuid);
                remarkIntent.putExtra("friendRemark", friendRemark); // 备注名
                // The result comes back to onActivityResult, which reloads details and sends the
                // new remark.
                startActivityForResult(remarkIntent, REQUEST_FOR_FRIEND_REMARK);
                break;
            case R.id.tv_set_permission:// 设置权限
                Intent permissionIntent = new Intent(this, FriendPermissionSetActivity.class);
                permissionIntent.putExtra("uuid", friendUuid);
                startActivity(permissionIntent);
                break;

            case R.id.tv_phone:
                StringUtils.callPhone(userInfo.getPhone(), this);
                break;
            case R.id.btn_add_friend:
                // The add-friend screen opens only when ensureRealNameAuth returns true.
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    Bundle addFriendBundle = new Bundle();
                    addFriendBundle.putString("uuid", friendUuid);
                    // A RESULT_OK from this screen closes the profile too (see onActivityResult).
                    openActivityForResult(AddFriendActivity.class, addFriendBundle, REQUEST_FOR_FRIEND_REMARK_ADD);
                }
                break;
            case R.id.btn_left: // 视频、语音通话
                showMoreDialog();
                break;
            case R.id.ib_more: // 点击更多
                Intent intent = new Intent(this, FriendSettingActivity.class);
                intent.putExtra("uuid", friendUuid);
                intent.putExtra("isStar", isStar);
                // Passes the current star state so the settings screen starts in step; a RESULT_OK
                // result closes this screen.
                startActivityForResult(intent, REQUEST_FOR_FRIEND_SETTING);
                break;
            case R.id.tv_confirm: // 聊天
                ChatUiUtils.openChat(this, friendUuid, Boolean.FALSE);
                break;
            case R.id.iv_avatar:
                // avatarUrl is set only once bindUserInfo has run, so taps before the details load
                // open nothing.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(avatarUrl);
                    Intent frIntent = new Intent(this, ImageGalleryActivity.class);
                    frIntent.putStringArrayListExtra("list", urls);
                    startActivity(frIntent);
                }
                break;
            case R.id.ll_phone:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getPhone())));
                break;
            case R.id.ll_sms:
                // The smsto scheme opens a messaging app addressed to this number.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + userInfo.getPhone())));
                break;

            default:
                break;
        }
    }

    /**
     * @param view:视频通话
     */
    private void onVideoCallClick(View view) {
        // Runs the call hook first, then closes the bottom sheet.
        onVideoCall();
        moreDialog.dismiss();
    }

    /**
     * @param view:语音通话
     */
    private void onVoiceCallClick(View view) {
        onVoiceCall();
        moreDialog.dismiss();
    }

    /**
     * @param view:取消
     */
    private void onMoreCancelClick(View view) {
        moreDialog.dismiss();
    }

    public void onVoiceCall() {
    }

    public void onVideoCall() {
    }

    /**
     * @param adapter:    适配器
     * @param view:       视图
     * @param position:位置
     */
    private void openMomentsFromImage(BaseQuickAdapter adapter, View view, int position) {
            // Every image tap opens the same moments list for this user, whatever item was tapped.
            Bundle bundle = new Bundle();
            bundle.putString("uuid", friendUuid);
            bundle.putString("nickName", userInfo.getNickName());
            bundle.putString("avatarUrl", userInfo.getImgUrl());
            openActivity(MyMomentsActivity.class, bundle);
    }

    /**
     * 是否显示返回按钮
     */
    @Override
    public boolean isBackEnabled() {
        // Returns false; the back arrow here is the layout's own iv_back, handled in
        // onViewClicked.
        return false;
    }

    /**
     * 获取布局视图ID
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_home;
    }


    /**
     * 好友uuid
     */
    public String friendUuid;

    /**
     * 请求接口：0 获取用户详情，typeSetRemark 修改备注
     */
    @Override
    public void handleMessage2(int what, String... args) {
        // A fresh map per call keeps one request's body from leaking into the next.
        dataMap = new HashMap<>();
        // what 0 is the profile detail request and the only one that shows the loading indicator.
        if (what == 0) {
            showLoading();
            cachedString = ApiUrls.getDetailByUuidUrl;
            dataMap.put("uuid", friendUuid);
        } else if (what == typeSetRemark) {//输入修改的备注
            cachedString = ApiUrls.modifyFriendMarkUrl;//修改
            // For typeSetRemark the body is the IM friend update: the current user's uuid, and the
            // friend's uuid with the new remark in args[0], under the tag that imUserInfo reads it
            // back by. Any other what value sends an empty map to whatever cachedString last held.
            dataMap.put("From_Account", UserInfo.getInstance().getUuid());
            Map<String, Object> remarkItem = new HashMap<>();
            remarkItem.put("Tag", "Tag_SNS_IM_Remark");
            remarkItem.put("Value", args[0]);
            Map<String, Object> updateItem = new HashMap<>();
            updateItem.put("To_Account", friendUuid);
            updateItem.put("SnsItem", Collections.singletonList(remarkItem));
            dataMap.put("UpdateItem", Collections.singletonList(updateItem));
        }
        // Both request types go through this one POST; the callback keeps what and args so the
        // response can be routed back by type.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // A failed detail request closes the screen after a toast, since there is nothing
                // to show; other failures only show the network error.
                if (what == 0) {
                    ToastUtils.show(getApplicationContext(), "系统开小差了，请稍候再试");
                    finish();
                } else {
                    showNetworkError();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Hands the body on with the same what and args as the request.
                handleResponseString(what, response.body(), args);

            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Registered before any request so a profile update event can trigger a reload;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);//注册EventBus
        friendUuid = getIntent().getStringExtra("uuid");
        // The friend check and the detail request are separate async calls, so either may finish
        // first; layout choice and data binding touch different state.
        checkFriendship(friendUuid);
        handleMessage2(0);
    }


    @Override
    public void onSuccess2(int what, JSONObject data, String code, String... args) throws JSONException {

        // Only the detail response is handled here; other request types fall through with no UI
        // change.
        if (what == 0) {
            userInfo = JsonUtils.fromJson(data.getJSONObject("data").getString("userInfo"), UserInfoOther.class);

            // Runs before the remark loop so a remark can replace the nickname that bindUserInfo
            // writes into tvName.
            bindUserInfo();
            // Remark, star and images are read only when imUserInfo is non-empty and its first
            // entry has SnsProfileItem; otherwise the strip and star keep their earlier state.
            if (data.getJSONObject("data").has("imUserInfo")
                    && data.getJSONObject("data").getJSONArray("imUserInfo").length() > 0) {
                if (data.getJSONObject("data").getJSONArray("imUserInfo").getJSONObject(0).has("SnsProfileItem")) {
                    imUserInfoList = JsonUtils.fromJsonList(data.getJSONObject("data")
                            .getJSONArray("imUserInfo").toString(), ImUserInfo.class);

                    imageList = JsonUtils.fromJsonList(data.getJSONObject("data")
                            .getJSONArray("imgList").toString(), ContentNode.class);
                    if (imUserInfoList != null && !imUserInfoList.isEmpty() && !imUserInfoList.get(0).getSnsProfileItem().isEmpty()) {
                        for (SnsProfileEntity snsProfileEntity : imUserInfoList.get(0).getSnsProfileItem()) {
                            // Each item is matched by tag; any tag other than the remark and star
                            // tags is ignored.
                            if (TextUtils.equals("Tag_SNS_IM_Remark", snsProfileEntity.getTag())) {
                                // 备注
                                friendRemark = snsProfileEntity.getValue();
                                tvName.setText(snsProfileEntity.getValue());
                            } else if (TextUtils.equals("Tag_SNS_Custom_LA", snsProfileEntity.getTag())) {
                                // 星标朋友
                                if (TextUtils.equals("1", snsProfileEntity.getValue())) {
                                    isStar = true;
                                    ivStar.setVisibility(View.VISIBLE);
                                } else {
                                    isStar = false;
                                    ivStar.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    // An empty or missing image list hides the strip.
                    if (imageList == null || imageList.size() < 1) {
                        rvImgs.setVisibility(View.GONE);
                    } else {
                        rvImgs.setVisibility(View.VISIBLE);
                        if (imageList.size() > 3) {
                            // For example five images become items 0, 1 and 2; subList gives a
                            // view over the parsed list.
                            imageList = imageList.subList(0, 3);
                        }
                        setupImageList();
                    }


                }
            }
        }
    }

    /**
     * 好友备注名
     */
    public String friendRemark;

    /**
     * Request codes that tell apart the three screens started for a result.
     */
    private static final int REQUEST_FOR_FRIEND_REMARK = 4165;//好友备注

    private static final int REQUEST_FOR_FRIEND_REMARK_ADD = 4161;
    private static final int REQUEST_FOR_FRIEND_SETTING = 4160;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any of the three screens are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FOR_FRIEND_REMARK_ADD || requestCode == REQUEST_FOR_FRIEND_SETTING) {//添加好友和更多事件
            // Passes RESULT_OK on to whoever opened this screen, then closes it.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_FOR_FRIEND_REMARK) {//设置好友备注
            // Reloads the details so the screen shows the remark state from the server.
            handleMessage2(0);//停留本activity
            // Relies on the remark screen returning a non-null intent along with RESULT_OK; the
            // remark travels in args into the request body. A remark saved unchanged comes back
            // without one, and then there is nothing to update.
            if (data.hasExtra("remark")) handleMessage2(typeSetRemark, data.getStringExtra("remark"));//设置好友备注
        }

    }

    public final int typeUserInfo = 7;

    /**
     * 设置备注
     */
    public final int typeSetRemark = 6;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView2.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * 当更新好友信息之后，会调用此方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetFriendInfo(IMUpdateUserInfoEvent event) {
        // Any non-null update event triggers a full detail reload.
        if (event == null) return;
        handleMessage2(0); // 重新获取用户信息，刷新界面
    }

    /**
     * 绑定用户信息到界面中
     */
    public final void bindUserInfo() {

        // Leaves the views as they are when the user info failed to parse.
        if (null == userInfo) return;
        // The full URL is kept so an avatar tap can open it in the gallery.
        avatarUrl = AppUtils.getFullUrl(userInfo.getImgUrl());
        Glide.with(this).load(AppUtils.getFullUrl(userInfo.getImgUrl()))
                .apply(ImageOptions.avatarOptions(userInfo.getSex()))
                .into(ivAvatar);

        // Sex "1" shows the male icon, "2" the female icon, and any other value or null hides the
        // icon.
        if (userInfo.getSex() != null && TextUtils.equals("1", userInfo.getSex())) {
            Glide.with(this).load(R.drawable.ic_male_on)
                    .into(ivSex);
            ivSex.setVisibility(View.VISIBLE);
        } else if (userInfo.getSex() != null && TextUtils.equals("2", userInfo.getSex())) {
            Glide.with(this).load(R.drawable.ic_female_on)
                    .into(ivSex);
            ivSex.setVisibility(View.VISIBLE);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        tvName.setText(userInfo.getNickName());
        tvNickname.setText("姓名: " + userInfo.getNickName());
        tvYxh.setText("医友号：" + userInfo.getUserId());
        // Cleared first so a reload does not append to the previous text.
        tvLocation.setText("");
        // Built only from a non-empty province; for example province "A", city "A" and district
        // "B" give "AB", because a city equal to the province is skipped.
        if (!TextUtils.isEmpty(userInfo.getProvince())) {
            tvLocation.append(userInfo.getProvince());
            if (!TextUtils.isEmpty(userInfo.getCity()) && !TextUtils.equals(userInfo.getProvince(), userInfo.getCity())) {
                tvLocation.append(userInfo.getCity());
            }
            if (!TextUtils.isEmpty(userInfo.getDistricts())) {
                tvLocation.append(userInfo.getDistricts());
            }
        }
        // An empty phone shows the unbound text instead of a formatted number.
        tvPhone.setText(TextUtils.isEmpty(userInfo.getPhone()) ? "未绑定" : StringUtils.formatPhone(userInfo.getPhone()));

    }

    /**
     * 图片照片
     */
    public final void setupImageList() {
        // The adapter and layout manager are set up once; later refreshes hand the new list to setList
        // instead.
        if (null == imageAdapter) {
            // First load: the adapter gets the list, a horizontal layout manager and the image
            // click handler.
            imageAdapter = new MomentsImageAdapter(this, imageList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            rvImgs.setLayoutManager(linearLayoutManager);
            rvImgs.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener((adapter, view, position) -> openMomentsFromImage(adapter, view, position));
        } else {
            // Later loads only swap the list in the existing adapter.
            imageAdapter.setList(imageList);
        }
    }

    /**
     * 校验是否好友
     *
     * @param userId
     */
    public final void checkFriendship(String userId) {
        // checkFriend takes a list, so the single uuid is wrapped in one.
        List<String> list = new ArrayList<>();
        list.add(userId);
        V2TIMManager.getFriendshipManager().checkFriend(list, 1, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                // Only the first result is read; a result type of 1 gives the friend layout and
                // anything else the stranger layout.
                if (v2TIMFriendCheckResults.get(0).getResultType() == 1) {
                    updateFriendState(true);
                } else {
                    updateFriendState(false);
                }
            }

            // On error no layout is applied, so the views keep their layout defaults.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * 处理信息
     *
     * @param isFriend
     */
    public final void updateFriendState(boolean isFriend) {
        if (isFriend) {
            showFriendViews();
        } else {
            showStrangerViews();
        }
        // Checked after the friend or stranger layout so the own-profile layout always wins for
        // the current user.
        if (TextUtils.equals(friendUuid, UserInfo.getInstance().getUuid())) {
            showSelfViews();
        }
    }

    /**
     * 显示与Self 的交互
     */
    public final void showSelfViews() {
        // Starts from the friend layout, then hides every control that only makes sense toward
        // another user.
        showFriendViews();
        llFriend.setVisibility(View.GONE);
        btnAddFriend.setVisibility(View.GONE);
        ibMore.setVisibility(View.GONE);
        tvSetRemark.setVisibility(View.GONE);
        tvSetPermission.setVisibility(View.GONE);
        tvHomepage.setVisibility(View.VISIBLE);
    }

    /**
     * 显示与好友的交互
     */
    public final void showFriendViews() {
        // Shows every friend control, the homepage link included, and hides the add button.
        btnAddFriend.setVisibility(View.GONE);
        tvSetRemark.setVisibility(View.VISIBLE);
        tvSetPermission.setVisibility(View.VISIBLE);
        tvTwo.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.VISIBLE);
        tvThree.setVisibility(View.VISIBLE);
        llFriend.setVisibility(View.VISIBLE);
        ibMore.setVisibility(View.VISIBLE);
        tvCircle.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
        vMoments.setVisibility(View.VISIBLE);
        tvHomepage.setVisibility(View.VISIBLE);
    }

    /**
     * 显示与陌生人的交互
     */
    public final void showStrangerViews() {
        // Hides every friend control and shows the add button; the homepage link is left as it
        // was.
        btnAddFriend.setVisibility(View.VISIBLE);
        tvSetRemark.setVisibility(View.GONE);
        tvSetPermission.setVisibility(View.GONE);
        tvTwo.setVisibility(View.GONE);
        tvPhone.setVisibility(View.GONE);
        tvThree.setVisibility(View.GONE);
        llFriend.setVisibility(View.GONE);
        ibMore.setVisibility(View.GONE);
        tvCircle.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        vMoments.setVisibility(View.GONE);
    }

    /**
     * 录音权限
     */
    public String[] recordAudioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * 相机和录音权限
     */
    public String[] cameraAudioPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public final void showMoreDialog() { //视频和语音通话的

        if (moreDialog == null) {
            // Built on the first call only; later calls reuse the same sheet and listeners.
            moreDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            // A shared media-picker sheet layout, relabelled below for the two call types.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_post_media_other, null);
            ((TextView) view.findViewById(R.id.tv_take)).setText("视频通话");
            ((TextView) view.findViewById(R.id.tv_select)).setText("语音通话");
            moreDialog.setContentView(view);
            view.findViewById(R.id.tv_take).setOnClickListener(v ->
                    onVideoCallClick(v));
            view.findViewById(R.id.tv_select).setOnClickListener(v ->
                    onVoiceCallClick(v));
            view.findViewById(R.id.tv_cancel).setOnClickListener(v ->
                    onMoreCancelClick(v));
        }
        // Shown on every call, whether the sheet was just built or reused.
        moreDialog.show();
    }


}
