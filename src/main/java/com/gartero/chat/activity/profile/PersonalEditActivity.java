/*
 * Lets the signed-in user edit their profile: avatar, name, gender, current location, hometown,
 * intro, achievements, specialties and a default identity card. Every server call goes through
 * handleMessage2, which picks an endpoint and parameters by an integer code and posts them. Each
 * reply comes back with the same code and args, and onSuccess2 branches on that code. Sub-screens
 * and popups return edits through onActivityResult, popup callbacks or an EventBus event, and the
 * edits are held in fields until save. Saving first runs the checks in isBackEnabled, then sends
 * code 5, whose parameters fillUpdateParams builds from those fields.
 */
package com.gartero.chat.activity.profile;

import json.AppUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.LocationSelectActivity;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.friend.FriendDetailActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthCallingCard;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthMyBasics;
import com.gartero.chat.entity.CheckedEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.UserInfoOther;
import com.gartero.chat.entity.event.DefaultAuthEvent;
import com.gartero.chat.entity.event.UserUpdEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.pop.PopAvatarSelector;
import com.gartero.chat.widget.pop.PopCallingCard;
import com.gartero.chat.widget.pop.PopNameHint;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import network.HttpClient;
import api.ApiUrls;
import json.JsonUtils;
import oss.OssService;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//编辑资料页面
public class PersonalEditActivity extends BaseCommonActivity {

    public PopAvatarSelector avatarSelectorPop;//头像选择弹窗
    public PopNameHint nameHintPop;//姓名提示弹窗
    public PopCallingCard callingCardPop;//选择名片弹窗
    /**
     * Set only when a new picture is chosen on this screen; when non-empty, save uploads it and
     * isBackEnabled accepts it in place of a stored avatar URL.
     */
    public String avatarPath;//头像路径（本地）
    public String sign;//个人简介
    /**
     * A province id of 0 means no new current location was picked here, so save leaves the
     * location out and does not record the yearly limit.
     */
    public int provinceId;
    public int cityId;
    public int areaId;
    public String provinceName;
    public String cityName;
    public String areaName;
    /**
     * Hometown counterpart of provinceId: 0 means no new hometown was picked, and save then skips
     * the hometown fields.
     */
    public int addrProvinceId;
    public int addrCityId;
    public int addrDistrictsId;
    public String addrProvinceName;
    public String addrCityName;
    public String addrDistrictsName;
    /**
     * The default identity held as type plus linked id; the card lists compare each row to this
     * pair to decide which row starts checked.
     */
    public String authType;
    public int linkedId;
    public String achievements;
    public String professional;
    /**
     * Filled by reply code 9 and passed to the profile detail screen; it is null until that reply
     * arrives.
     */
    public UserInfoOther otherUserInfo;
    /**
     * Read by the click handler: -1 asks the server first, 0 shows the yearly-limit toast, 1 opens
     * the picker directly.
     */
    public int addressLockState = -1;//所在地锁定状态      -1：未检查       0：已锁定       1：未锁定
    public int hometownLockState = -1;//家乡锁定状态      -1：未检查       0：已锁定       1：未锁定
    /**
     * A value of 0 blocks name editing; it is set from reply code 7 for type "4" and after a save
     * that changed the name.
     */
    public int achievementLockState = -1;//类型4的锁定状态    -1：未检查       0：已锁定       1：未锁定

    @BindView(R.id.title_bottom_divider)
    View title_bottom_divider;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_calling_card)
    TextView tvCallingCard;
    @BindView(R.id.tv_self_cg)
    TextView tvSelfCg;
    @BindView(R.id.tv_adept)
    TextView tvAdept;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_edit;
    }

    @Override
    public void handleMessage2(int what, String... args) {
        dataMap = new HashMap<>();
        if (what == 1) {
            cachedString = ApiUrls.userLabelUrl;
        } else if (what == 2) {
            cachedString = ApiUrls.authVerifyListUrl;
            dataMap.put("authStatus", "1");
        } else if (what == 3) {
            cachedString = ApiUrls.schoolListUrl;
            dataMap.put("authStatus", "1");
        }  else if (what == 5) {
            cachedString = ApiUrls.updateUserInfoUrl;
            fillUpdateParams(dataMap);
        } else if (what == 6) {
            cachedString = ApiUrls.updUserLabelUrl;
            // For code 6, args holds type, linked id and display text; only the first two go to
            // the server, and the reply handler uses the third.
            dataMap.put("authType", args[0]);
            dataMap.put("linkedId", args[1]);
        } else if (what == 7) {
            cachedString = ApiUrls.userLimitInfoUrl;
            dataMap.put("type", args[0]);
        } else if (what == 8) {
            cachedString = ApiUrls.userLimitAddUrl;
            dataMap.put("type", args[0]);
        } else if (what == 9) {
            cachedString = ApiUrls.getDetailByUuidUrl;
            dataMap.put("uuid", UserInfo.getInstance().getUuid());
        }
        // The spinner is hidden on success; the error path calls showNetworkError instead.
        showLoading();//发起请求前显示加载动画
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The request code and the original args are passed on with the body, so the
                // handler still knows which request this was and which limit type was asked.
                handleResponseString(what, response.body(), args);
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
    public void initView2(Bundle savedInstanceState) {
        // The profile is shown from the local UserInfo first, and then the default identity (1)
        // and the detail record (9) are requested; initData also sends the type "4" limit query
        // (7).
        tvTitle.setText("编辑资料");
        title_bottom_divider.setVisibility(View.GONE);
        initData();
        handleMessage2(1);
        handleMessage2(9);
        // Registered here and unregistered in onDestroy, so DefaultAuthEvent only reaches the
        // screen while it is alive.
        EventBus.getDefault().register(this);
    }

    public final void initData() {
        UserInfo userInfo = UserInfo.getInstance();
        // Shows the stored avatar, or the headimg placeholder until it loads, cropped to a circle.
        Glide.with(this).load(AppUtils.getFullUrl(userInfo.getImgUrl())).placeholder(R.drawable.headimg)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);
        tvNickname.setText(userInfo.getNickName());
        String sex = userInfo.getSex();
        // Sex "1" checks man and "2" checks woman; any other value, null included, leaves both
        // unchecked, and isBackEnabled will then refuse to save until one is picked.
        if (!TextUtils.isEmpty(sex) && (TextUtils.equals("1", sex))) {
            rgGender.check(R.id.rb_man);
        } else if (!TextUtils.isEmpty(sex) && (TextUtils.equals("2", sex))) {
            rgGender.check(R.id.rb_woman);
        } else {
            rgGender.clearCheck();
        }
        sign = userInfo.getSign();
        tvIntro.setText(userInfo.getSign());
        // Both rows go through setAddressText, so an empty stored province leaves the row empty,
        // and the matching check in isBackEnabled then blocks saving.
        setAddressText(tvAddress, userInfo.getProvince(), userInfo.getCity(), userInfo.getDistricts());
        setAddressText(tvHometown, userInfo.getAddrProvinceName(), userInfo.getAddrCityName(), userInfo.getAddrDistrictsName());
        tvSelfCg.setText(userInfo.getAchievements());
        tvAdept.setText(userInfo.getProfessional());
        handleMessage2(7, "4");//查询类型4的修改限制
    }

    @Override
    public void onSuccess2(int responseCode, JSONObject object, String desc, String... args) throws JSONException {
        if (responseCode == 1) {
            // userLabelList is read as a string and parsed again, and its authinfo field is a
            // further nested JSON string parsed into AuthMyBasics.
            String authJson = object.getJSONObject("data").getString("userLabelList");//当前身份对象
            AuthDefaultEntity defaultEntity = JsonUtils.fromJson(authJson, AuthDefaultEntity.class);//默认身份
            if (defaultEntity != null) {
                authType = defaultEntity.getAuthType();
                linkedId = defaultEntity.getLinkedId();
                AuthMyBasics authMy = JsonUtils.fromJson(defaultEntity.getAuthinfo(), AuthMyBasics.class);
                if (authMy != null && !TextUtils.isEmpty(authType)) {
                    String text = null;
                    // The label comes from the nested type: 5 uses the school name, 0 gives none,
                    // and 6 and all other types use the company name; e.g. type 6 with a
                    // 14-character company name is shown cut to 10 by StringUtils.truncate.
                    if (authMy.getAuthType() == 5) {
                        text = authMy.getSchoolName();
                    } else if (authMy.getAuthType() == 6) {
                        text = authMy.getCompName();
                    } else if (authMy.getAuthType() == 0) {
                        text = null;
                    } else {
                        text = authMy.getCompName();
                    }
                    if (!TextUtils.isEmpty(text)) {
                        tvCallingCard.setText(StringUtils.truncate(text, 10));//设置当前身份信息
                    }
                }
            }
        } else if (responseCode == 2) {
            // Company and work identities fill the upper part of the popup; the schools follow in
            // the code 3 reply.
            String authJsonArray = object.getJSONObject("data").getJSONArray("authList").toString();
            List<AuthInfoEntity> data = JsonUtils.fromJsonList(authJsonArray, AuthInfoEntity.class);
            setCallingCardTopData(data);
            // The schools go below the rows that setTopData rebuilds, so they are asked after it.
            handleMessage2(3);//查询学校列表
        } else if (responseCode == 3) {
            String schoolList = object.getJSONObject("data").getJSONArray("schoolList").toString();
            List<AuthInfoEntity> list = JsonUtils.fromJsonList(schoolList, AuthInfoEntity.class);
            setCallingCardBottomData(list);
        } else if (responseCode == 5) {
            String userInfoJson = object.getJSONObject("data").getString("userInfo");
            UserInfo newUserInfo = JsonUtils.fromJson(userInfoJson, UserInfo.class);
            // The new name is compared with the cached profile before setUserInfo overwrites that
            // cache; done the other way round, the two would always be equal and the type "4"
            // change would never be recorded.
            if (!TextUtils.equals(newUserInfo.getNickName(), UserInfo.getInstance().getNickName())) {
                achievementLockState = 0;//昵称已修改，锁定类型4
                handleMessage2(8, "4");//记录类型4的修改
            }
            // The same id tests used in fillUpdateParams tell whether a new location or hometown
            // was sent, and only then is the yearly change recorded on the server with code 8.
            if (provinceId != 0) {//设置所在地保存状态
                handleMessage2(8, "1");//保存所在地设置
            }
            if (addrProvinceId != 0) {//设置家乡保存状态
                handleMessage2(8, "2");//保存家乡设置
            }
            UserInfo.getInstance().setUserInfo(newUserInfo);
            // Event value 0 signals a full profile update, while the identity change below posts
            // 1.
            EventBus.getDefault().post(new UserUpdEvent(0));
            ToastUtil.toastShortMessage("保存成功");
            setResult(RESULT_OK);
            finish();
        } else if (responseCode == 6) {
            // args[2] is the display text the popup passed as str[1], and the card row shows it as
            // given.
            tvCallingCard.setText(args[2]);//设置当前身份信息
            callingCardPop.setInitIndex();//重置身份索引
            EventBus.getDefault().post(new UserUpdEvent(1));
        } else if (responseCode == 7) {
            // A data field in the reply means the limit is in force; with no data field the change
            // is allowed.
            if (object.has("data")) {
                // Case "1" is the current location and case "4" is the name limit; default covers
                // every other type, "2" included, and because a switch matches its explicit cases
                // first, "4" still reaches its own case even though default is written before it.
                switch (args[0]) {
                    case "1"://所在地
                        addressLockState = 0;//已锁定
                        ToastUtils.show(this, "暂不可修改，一年只可修改一次");
                        break;
                    default://家乡
                        hometownLockState = 0;//已锁定
                        ToastUtils.show(this, "暂不可修改，一年只可修改一次");
                        break;
                    case "4":
                        achievementLockState = 0;//已锁定
                        break;
                }
            } else {//未锁定
                switch (args[0]) {
                    case "1"://所在地
                        addressLockState = 1;//未锁定
                        // When the check passes, the picker opens at once, so the tap that
                        // triggered the check leads straight to the edit; later taps skip the
                        // server because the state is now 1.
                        startActivityForResult(new Intent(this, LocationSelectActivity.class), 4116);
                        break;
                    default://家乡
                        hometownLockState = 1;//未锁定
                        startActivityForResult(new Intent(this, LocationSelectActivity.class), 9);
                        break;
                    case "4":
                        achievementLockState = 1;//未锁定
                        break;
                }
            }
        } else if (responseCode == 9) {
            String userInfoJson = object.getJSONObject("data").getString("userInfo");
            otherUserInfo = JsonUtils.fromJson(userInfoJson, UserInfoOther.class);
        }
    }

    @Override
    public void onSuccessObject(int responseCode, Object object, String desc, String... args) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave every field as it was; each request code below matches the one
        // its screen was started with.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择
                    List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
                    // Only the first chosen picture is used; its local path is stored for upload
                    // at save time and shown right away.
                    if (localMedias.size() > 0) {
                        avatarPath = PictureUtils.getPath(this, localMedias.get(0));
                        Glide.with(this).load(avatarPath)
                                .apply(RequestOptions.circleCropTransform())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(ivAvatar);
                    }
                    break;
                case 4130://姓名
                    if (data != null) {
                        String nickname = data.getStringExtra("nickname");
                        tvNickname.setText(nickname);
                    }
                    break;
                case 4131://个人简介
                    if (data != null) {
                        sign = data.getStringExtra("intro");
                        tvIntro.setText(sign);
                    }
                    break;
                case 4116://所在地
                    if (data != null) {
                        // A missing extra reads as 0, which keeps provinceId at 0, so save would
                        // then skip the location.
                        provinceId = data.getIntExtra("provinceId", 0);
                        provinceName = data.getStringExtra("provinceName");
                        cityId = data.getIntExtra("cityId", 0);
                        cityName = data.getStringExtra("cityName");
                        areaId = data.getIntExtra("areaId", 0);
                        areaName = data.getStringExtra("areaName");
                        setAddressText(tvAddress, provinceName, cityName, areaName);
                    }
                    break;
                case 9://家乡
                    if (data != null) {
                        // The picker returns the same keys for both rows; request code 9 sends
                        // them into the hometown fields instead.
                        addrProvinceId = data.getIntExtra("provinceId", 0);
                        addrProvinceName = data.getStringExtra("provinceName");
                        addrCityId = data.getIntExtra("cityId", 0);
                        addrCityName = data.getStringExtra("cityName");
                        addrDistrictsId = data.getIntExtra("areaId", 0);
                        addrDistrictsName = data.getStringExtra("areaName");
                        setAddressText(tvHometown, addrProvinceName, addrCityName, addrDistrictsName);
                    }
                    break;
                case 4176://成果
                    if (data != null) {
                        // The text editor returns its text under "intro" whichever field it
                        // edited, so the request code decides where it goes.
                        achievements = data.getStringExtra("intro");
                        tvSelfCg.setText(achievements);
                    }
                    break;
                case 10://专业擅长
                    if (data != null) {
                        professional = data.getStringExtra("intro");
                        tvAdept.setText(professional);
                    }
                    break;
            }
        }
    }

    //用户选择默认验证信息后通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultAuthSet(DefaultAuthEvent event) {
        // The card text comes from the event, and the popup list is fetched again only if the
        // popup was created; otherwise it is loaded on first opening.
        if (event == null) {
            return;
        }
        authType = event.getAuthType();
        linkedId = event.getAuthId();
        tvCallingCard.setText(StringUtils.truncate(event.getText(), 10));
        if (callingCardPop != null) {
            handleMessage2(2);//更新验证信息列表
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Checks run in this order, and the first failure shows its toast and returns false; e.g. a
     * missing gender is reported even if the intro is also empty. Achievements are not checked.
     */
    @Override
    public boolean isBackEnabled() {
        // An avatar counts if one is already stored or a new one was picked here.
        if (TextUtils.isEmpty(UserInfo.getInstance().getImgUrl())
                && TextUtils.isEmpty(avatarPath)) {
            ToastUtils.show(this, "请上传头像");
            return false;
        }
        if (TextUtils.isEmpty(tvNickname.getText().toString().trim())) {
            ToastUtils.show(this, "请填写真实姓名");
            return false;
        }
        if (rgGender.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(this, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastUtils.show(this, "请选择所在地");
            return false;
        }
        if (TextUtils.isEmpty(tvHometown.getText().toString())) {
            ToastUtils.show(this, "请选择家乡");
            return false;
        }
        if (TextUtils.isEmpty(tvIntro.getText().toString())) {
            ToastUtils.show(this, "请填写个人简介");
            return false;
        }
        if (TextUtils.isEmpty(tvAdept.getText().toString())) {
            ToastUtils.show(this, "请填写专业擅长");
            return false;
        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.v_avatar, com.gartero.chat.R.id.iv_avatar, R.id.tv_calling_card
            , R.id.tv_profile_more, R.id.tv_intro, R.id.tv_address, R.id.tv_hometown
            , R.id.iv_name_hint, R.id.tv_nickname, R.id.btn_save, R.id.v_check_auth
            , R.id.tv_self_cg, R.id.tv_adept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.v_avatar://头像
            case com.gartero.chat.R.id.iv_avatar://头像
                // The avatar popup is built once; its callback does the same path-and-preview
                // steps as the CHOOSE_REQUEST branch in onActivityResult.
                if (avatarSelectorPop == null) {
                    avatarSelectorPop = new PopAvatarSelector(this, null, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result.size() > 0) {
                                avatarPath = PictureUtils.getPath(PersonalEditActivity.this, result.get(0));
                                Glide.with(PersonalEditActivity.this).load(avatarPath)
                                        .apply(RequestOptions.circleCropTransform())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(ivAvatar);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                avatarSelectorPop.show();
                break;
            case R.id.v_check_auth://验证身份
                Intent intent = new Intent(this, MyAuthActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_calling_card://名片
                showCallingCardPop();
                break;
            case R.id.tv_profile_more:
                // otherUserInfo is null here if the code 9 reply has not arrived yet.
                startActivity(new Intent(this, FriendDetailActivity.class).putExtra("entity", otherUserInfo));
                break;
            case R.id.tv_intro://个人简介
                Bundle bundle = new Bundle();
                // The intro editor starts from the edited sign field and is capped at 1000
                // characters, as are achievements and specialties.
                bundle.putString("intro", sign);
                bundle.putInt("max", 1000);
                openActivityForResult(PersonalIntroActivity.class, bundle, 4131);
                break;
            case R.id.tv_address://所在地
                // The server is asked only while the state is unknown; the code 7 reply then sets
                // the state and, if allowed, opens the picker.
                if (addressLockState == -1) {//未检查
                    handleMessage2(7, "1");
                } else if (addressLockState == 0) {//已锁定
                    ToastUtils.show(this, "暂不可修改，一年只可修改一次");
                } else if (addressLockState == 1) {//未锁定
                    startActivityForResult(new Intent(this, LocationSelectActivity.class), 4116);
                }
                break;
            case R.id.tv_hometown://家乡
                if (hometownLockState == -1) {//未检查
                    handleMessage2(7, "2");
                } else if (hometownLockState == 0) {//已锁定
                    ToastUtils.show(this, "暂不可修改，一年只可修改一次");
                } else if (hometownLockState == 1) {//未锁定
                    startActivityForResult(new Intent(this, LocationSelectActivity.class), 9);
                }
                break;
            case R.id.iv_name_hint:
                showNameHint();
                break;
            case R.id.tv_nickname:
                // The name can be edited only while the type 4 limit is not locked and no card id
                // is set; with a card id the hint popup explains why not.
                if (achievementLockState == 0) {//已锁定
                    ToastUtils.show(this, "暂不可修改");
                } else if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                    startActivityForResult(PersonalNickNameActivity.newIntent(this,
                            tvNickname.getText().toString(), "姓名",
                            "请输入姓名(最多10个字符)", null, 10), 4130);
                }else {
                    showNameHint();
                }
                break;
            case R.id.tv_self_cg://成果
                Bundle bundle3 = new Bundle();
                // The editor is seeded from the stored profile, not from the achievements field.
                bundle3.putString("intro", UserInfo.getInstance().getAchievements());
                bundle3.putString("navTitle", "成果");
                bundle3.putInt("max", 1000);
                bundle3.putString("etHint", "添加您的个人成果信息");
                openActivityForResult(PersonalIntroActivity.class, bundle3, 4176);
                break;
            case R.id.tv_adept://专业擅长
                Bundle bundle4 = new Bundle();
                bundle4.putString("intro", UserInfo.getInstance().getProfessional());
                bundle4.putString("navTitle", "专业擅长");
                bundle4.putInt("max", 1000);
                bundle4.putString("etHint", "添加您的专业擅长信息");
                openActivityForResult(PersonalIntroActivity.class, bundle4, 10);
                break;
            case R.id.btn_save://保存
                // Saving goes ahead only when every required field passes.
                if (!isBackEnabled()) {
                    return;
                }
                saveProfile();
                break;
        }
    }

    public final void setCallingCardTopData(List<AuthInfoEntity> data) {
        List<AuthCallingCard> realListCorp = new ArrayList<>();//已认证公司
        List<AuthCallingCard> realListEdu = new ArrayList<>();//已认证学校
        List<AuthCallingCard> validList = new ArrayList<>();//有效验证
        //根据现有数据创建数据源
        if (data.size() > 0) {
            for (AuthInfoEntity entity : data) {
                if ("0".equals(entity.getIsDel())) continue;//不展示已删除的
                if (!"1".equals(entity.getAuthStatus())) continue;//不展示审核不通过的
                // A missing type is replaced by "" so the switch on a String below does not fail
                // on null.
                if (TextUtils.isEmpty(entity.getAuthType())) {//此处还没赋值类型，所以得先设置一下
                    entity.setAuthType("");
                }
                AuthCallingCard authCallingCard = null;
                // Types "1", "2" and "3" each give a company card; any other type gives none and
                // is skipped.
                switch (entity.getAuthType()) {
                    case "1"://名片
                        authCallingCard = new AuthCallingCard(entity, 1);
                        realListCorp.add(authCallingCard);
                        break;
                    case "2"://工作证
                        authCallingCard = new AuthCallingCard(entity, 1);
                        realListCorp.add(authCallingCard);
                        break;
                    case "3"://员工编号
                        authCallingCard = new AuthCallingCard(entity, 1);
                        realListCorp.add(authCallingCard);
                        break;
                }
                // A row starts checked when its type and authId match the current default; e.g.
                // authType "2" with linkedId 15 checks only the type 2 record whose authId is 15.
                if (authCallingCard != null && TextUtils.equals(authType, entity.getAuthType()) && linkedId == entity.getAuthId()) {
                    authCallingCard.setChecked(true);
                }
            }
        }
        if (callingCardPop != null) {
            // The popup may have been closed and cleared, so the list is only handed over when it
            // exists.
            callingCardPop.setTopData(realListCorp, realListEdu, validList);
        }
    }

    public final void setCallingCardBottomData(List<AuthInfoEntity> list) {
        List<AuthCallingCard> result = new ArrayList<>();
        if (list.size() > 0) {
            for (AuthInfoEntity entity : list) {
                // Every school row is given type "5" so that a later selection reports it with
                // that type.
                entity.setAuthType("5");
                AuthCallingCard authCallingCard = new AuthCallingCard(entity, 5);
                // Schools match the default by userExtId rather than authId; e.g. authType "5" and
                // linkedId 7 checks the school whose userExtId is 7.
                if ("5".equals(authType) && linkedId == entity.getUserExtId()) {
                    authCallingCard.setChecked(true);
                }
                result.add(authCallingCard);
            }
        }
        if (callingCardPop != null) {
            callingCardPop.setBottomData(result);
        }
    }

    public final void saveProfile() {
        // The map is filled by fillUpdateParams from inside handleMessage2 for code 5.
        handleMessage2(5);
    }

    public final void fillUpdateParams(Map map) {
        if (map == null) {
            return;
        }
        // Gender, name, intro, achievements, specialties and avatar are sent only when non-empty,
        // so blank fields are left out rather than cleared.
        String sex = null;
        if (rgGender.getCheckedRadioButtonId() == R.id.rb_man) {
            sex = "1";
        } else if (rgGender.getCheckedRadioButtonId() == R.id.rb_woman) {
            sex = "2";
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        String nickname = tvNickname.getText().toString();
        if (!TextUtils.isEmpty(nickname)) {
            // The one name field is sent both as nickName and as realName.
            map.put("nickName", nickname);//昵称
            map.put("realName", nickname);//真实姓名
        }
        if (!TextUtils.isEmpty(sign)) {
            map.put("sign", sign);//个人简介
        }
        if (provinceId != 0) {
            map.put("provinceId", provinceId);
            map.put("province", provinceName);
            map.put("cityId", cityId);
            map.put("city", cityName);
            map.put("districtsId", areaId);
            map.put("districts", areaName);
            // The lock is set when the request is built, before the reply arrives, so a failed
            // save still leaves the location locked for the rest of this screen.
            addressLockState = 0;//已锁定
        }
        if (addrProvinceId != 0) {
            map.put("addrProvince", addrProvinceId);
            map.put("addrProvinceName", addrProvinceName);
            map.put("addrCity", addrCityId);
            map.put("addrCityName", addrCityName);
            map.put("addrDistricts", addrDistrictsId);
            map.put("addrDistrictsName", addrDistrictsName);
            hometownLockState = 0;//已锁定
        }
        if (!TextUtils.isEmpty(avatarPath)) {
            // The avatar goes out as a JSON string holding type "png" and the upload path that
            // OssService gives for the local file.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", "png");
            jsonObject.addProperty("imgUrl", OssService.INSTANCE.pathToUpload(avatarPath));
            map.put("imgUrl", jsonObject.toString());//头像
        }
        if (!TextUtils.isEmpty(achievements)) {
            map.put("achievements", achievements);//成果
        }
        if (!TextUtils.isEmpty(professional)) {
            map.put("professional", professional);//专业擅长
        }
    }

    public final void setAddressText(TextView tv, String province, String city, String areas) {
        // With an empty province nothing is written and the old text stays. A city equal to the
        // province is dropped; e.g. "P", "P", "D" gives "P D", and the whole text is cut to 16
        // characters.
        if (!TextUtils.isEmpty(province)) {
            StringBuilder sb = new StringBuilder(province);//辽宁省
            if (!TextUtils.isEmpty(city) && !TextUtils.equals(province, city)) {
                sb.append(" ").append(city);//辽宁省 盘锦市
            }
            if (!TextUtils.isEmpty(areas)) {
                sb.append(" ").append(areas);//辽宁省 盘锦市 大洼县
            }
            tv.setText(StringUtils.truncate(sb.toString(), 16));
        }
    }

    public final void showCallingCardPop() {
        // The first opening creates the popup and requests its list (code 2), whose reply asks
        // for the schools (code 3); later openings reuse them.
        if (callingCardPop == null) {
            callingCardPop = new PopCallingCard(this, (linkedId, obj, str) -> onCallingCardSelected(linkedId, obj, str));
            handleMessage2(2);//查询认证信息顶部数据
        }
        callingCardPop.show();
    }

    private void onCallingCardSelected(int linkedId, Object obj, String[] str) {
        // str[0] is the identity type and str[1] the display text; they become args 0 and 2, with
        // the linked id as arg 1.
        handleMessage2(6, str[0], linkedId + "", str[1]);//设置默认验证信息
    }

    public final void showNameHint() {
        // The hint popup is built once and reused on later taps.
        if (nameHintPop == null) {
            nameHintPop = new PopNameHint(this, null);
        }
        nameHintPop.show();
    }
}
