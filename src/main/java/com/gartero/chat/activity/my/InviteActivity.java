/*
 * Shows an invitation screen: a QR code holding the user's invite link, a rules text loaded from a
 * dictionary request, a title bar that fades from transparent to white as the page scrolls, and a
 * bottom sheet that shares the link to WeChat, WeChat Moments, QQ or SMS. initView2 builds the QR
 * code and starts the LOAD_INVITE request through handleMessage2. The response body is handed to
 * handleResponseString with its request type, and onSuccess2 reads the rules when that type is
 * LOAD_INVITE. The share sheet is built once and reused, and each of its actions dismisses it
 * after running.
 */
package com.gartero.chat.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;
import qrcode.QrCodeUtils;

public class InviteActivity extends BaseCommonActivity implements View.OnClickListener {

    /**
     * Request type for the dictionary lookup that holds the rules text; in handleMessage2 any type
     * other than 1 takes that branch.
     */
    public static final int LOAD_INVITE = 2;
    public LayoutInflater inflater;
    public LinearLayout titleLayout;
    public TextView titleText;
    public ImageView backIcon, qrImage;
    public TextView ruleText;
    public NestedScrollView scrollView;
    /**
     * Scroll distance over which the title bar goes from fully transparent to fully white; the
     * listener in initView2 compares scrollY against it.
     */
    public int scrollThreshold = 300;
    public BottomSheetDialog shareDialog;
    public List<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles = new String[]{"奖励排行榜", "人数排行榜"};

    /**
     * Returns false; the layout's own back icon finishes the activity through onClick.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    /**
     * Posts one of two requests, chosen by type, through the inherited dataMap and cachedString
     * fields. Type 1 asks for the share list with no parameters and shows a loading indicator; any
     * other type asks for dictionary entries of type "infomation" with status "0". dataMap is
     * replaced on every call, so parameters from an earlier request never carry over.
     */
    @Override
    public void handleMessage2(int type, String... args) {
        dataMap = new HashMap<>();

        if (type == 1) {
            showLoading();
            cachedString = ApiUrls.shareListUrl;
        } else {
            dataMap.put("dictType", "infomation");
            dataMap.put("status", "0");
            cachedString = ApiUrls.dictListUrl;
        }

        // On failure the raw body is logged and the network-error state is shown, and nothing is
        // handed on for handling.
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
                // A successful type 1 request hides its loading indicator and then starts the
                // LOAD_INVITE request; the type 1 body is still handed on below.
                if (type == 1) {
                    dismissLoading();
                    handleMessage2(LOAD_INVITE);
                }

                handleResponseString(type, response.body());

            }
        });
    }

    /**
     * Ignores both parameters and always sets light status-bar text, which matches the transparent
     * title bar at scroll position 0.
     */
    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        titleText = (TextView) findViewById(R.id.title);
        backIcon = (ImageView) findViewById(R.id.back);

        // 设置 NestedScrollView 的滚动监听器
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) { // 在顶部时，全透明
                    titleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    titleText.setTextColor(Color.WHITE);
                    backIcon.setColorFilter(Color.WHITE);
                    // ImmersionBar is set up again on each scroll callback, not only when the
                    // state changes; all three branches pass the same keyboard settings and differ
                    // only in the dark-font flag.
                    ImmersionBar.with(InviteActivity.this)
                            .statusBarDarkFont(false)
                            .keyboardEnable(true)
                            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                            .init();
                } else if (scrollY > 0 && scrollY <= scrollThreshold) { // 在阈值以内时，逐渐变为不透明
                    // 计算透明度，scrollY 从 0 到 scrollThreshold，透明度从 0 到 255
                    float ratio = (float) scrollY / scrollThreshold;
                    // Example: with scrollThreshold 300, scrollY 150 gives ratio 0.5 and alpha
                    // (int)127.5 = 127, a half-opaque white bar; scrollY 300 gives 255.
                    int alpha = (int) (ratio * 255);
                    titleLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    titleText.setTextColor(Color.WHITE);
                    backIcon.setColorFilter(Color.WHITE);
                    ImmersionBar.with(InviteActivity.this)
                            .statusBarDarkFont(false)
                            .keyboardEnable(true)
                            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                            .init();
                } else { // 超过阈值时，完全不透明
                    // Past the threshold the bar is opaque white, so the title and back icon
                    // switch to gray_3 and the status bar to dark text.
                    titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    titleText.setTextColor(ContextCompat.getColor(activity, R.color.gray_3));
                    backIcon.setColorFilter(ContextCompat.getColor(activity, R.color.gray_3));
                    ImmersionBar.with(InviteActivity.this)
                            .statusBarDarkFont(true)
                            .keyboardEnable(true)
                            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                            .init();
                }
            }
        });

        qrImage = findViewById(R.id.ewm);

        inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.page_yaoqing, null);
        View view2 = inflater.inflate(R.layout.page_yaoqing, null);

        ruleText = findViewById(R.id.yqgz);

        //生成二维码图片
        //1.获取logo图片
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        //2.获取二维码信息
        UserInfo userInfo = UserInfo.getInstance();
        // The QR code carries the H5 host with the current user's uuid and type=user; the links
        // sent by SMS and through the share sheet carry only uuid.
        String url = ApiUrls.getH5Host() + "/?uuid=" + userInfo.getUuid()+ "&type=user";
        // Renders a 400x400 code with the launcher icon as its logo.
        Bitmap qrBitmap = QrCodeUtils.createQrCode(url, 400, 400, logo);
        qrImage.setImageBitmap(qrBitmap);

        // Only the rules request is started here; no code in this class starts the type 1 request
        // on its own.
        handleMessage2(LOAD_INVITE);
    }

    /**
     * Reads data.infomation as an array and sets the rules text from the remark of the entry whose
     * dictValue is "infomation_invitation". If several entries match, the last one wins; if none
     * match, the text is left unchanged. Each literal backslash-n pair in the remark becomes a
     * real line break. A missing data or infomation key throws JSONException.
     */
    @Override
    public void onSuccess2(int type, JSONObject object, String msg, String... args) throws JSONException {
        if (type == LOAD_INVITE) {
            JSONObject data = object.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("infomation");
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("dictValue").equals("infomation_invitation")) {
                    ruleText.setText(jsonArray.getJSONObject(i).getString("remark").replace("\\n", "\n"));
                }
            }
        }
    }

    /**
     * Called by InviteActivity_ViewBinding for the back and fxbtn views: back closes the activity
     * and fxbtn opens the share sheet.
     */
    @OnClick({R.id.back, R.id.fxbtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fxbtn:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bottom sheet on first use and shows the same instance afterwards, so its
     * listeners are attached once. The handlers below dismiss it through this field, which is only
     * set here.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.view_invite_share, null);
            shareDialog.setContentView(contentView);

            contentView.findViewById(R.id.ll_wx).setOnClickListener(this::shareToWeixin);
            contentView.findViewById(R.id.ll_circle).setOnClickListener(this::shareToWeixinCircle);
            contentView.findViewById(R.id.ll_qq).setOnClickListener(this::shareToQq);
            contentView.findViewById(R.id.ll_sms).setOnClickListener(this::sendSmsFromDialog);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(this::cancelShareDialog);
        }
        shareDialog.show();
    }

    private void shareToWeixin(View view) {
        shareLink(SHARE_MEDIA.WEIXIN);
        shareDialog.dismiss();
    }

    private void shareToWeixinCircle(View view) {
        shareLink(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareDialog.dismiss();
    }

    private void shareToQq(View view) {
        shareLink(SHARE_MEDIA.QQ);
        shareDialog.dismiss();
    }

    private void sendSmsFromDialog(View view) {
        sendInviteSms();
        shareDialog.dismiss();
    }

    private void cancelShareDialog(View view) {
        shareDialog.dismiss();
    }

    /**
     * Fires an ACTION_VIEW intent of type vnd.android-dir/mms-sms, prefilled with a fixed invite
     * text and a link in which only the uuid varies.
     */
    public final void sendInviteSms() {
        Intent sms = new Intent(Intent.ACTION_VIEW);
        sms.putExtra("address", "");
        sms.putExtra("sms_body", "我正在使用青禾健康，你也赶紧点击下载体验吧！点击即可下载：" + ApiUrls.getH5Host() + "/?uuid=" + UserInfo.getInstance().getUuid());
        sms.setType("vnd.android-dir/mms-sms");
        startActivity(sms);
    }

    /**
     * Installs showShareResult as the shared helper's listener before every share, replacing any
     * earlier one. It then sends the invite link with a fixed title and description and a
     * thumbnail made from the launcher icon passed through changeColor.
     */
    public final void shareLink(SHARE_MEDIA media) {
        UmengShareHelper.INSTANCE.setListener(this::showShareResult);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        UMImage umImage = new UMImage(this, UmengShareHelper.changeColor(logo));
        String shareUrl = ApiUrls.getH5Host() + "/?uuid=" + UserInfo.getInstance().getUuid();
        UmengShareHelper.INSTANCE.shareLink(shareUrl, "欢迎加入青禾健康", "拓展医护人脉，助力青禾成长！", umImage, media, this);
    }

    /**
     * Shows the helper's message as a toast whether or not the share succeeded; the success flag
     * is not read.
     */
    private void showShareResult(boolean success, String message) {
        ToastUtils.show(this, message);
    }

}
