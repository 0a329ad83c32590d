/*
 * Static helpers for an Android chat app's UI. They launch screens through intents, build bottom
 * sheets and confirm dialogs, style text and views, and do small file, contact and map lookups.
 * The class has no fields, so nothing is shared between calls apart from the UserInfo singleton,
 * the ActivityStack and stored preferences that some methods read. Each dialog method inflates its
 * own layout, wires its listeners and shows it, and the user's choice goes back through the
 * caller's callback, most often right after the dialog is dismissed. Several publish entries are
 * gated on a non-empty card id and open AuthDialogActivity when it is missing.
 */
package com.gartero.chat.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.AuthDialogActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.PublishArticleActivity;
import com.gartero.chat.activity.common.ReprintArticleActivity;
import com.gartero.chat.activity.common.VideoPreviewActivity;
import com.gartero.chat.activity.find.ArticleIssueHintActivity;
import com.gartero.chat.activity.find.DynamicIssueActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.idea.WorkNoteListActivity;
import com.gartero.chat.activity.moments.MomentsActivity;
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity;
import com.gartero.chat.activity.patient.pacase.VirtualPhoneActivity;
import com.gartero.chat.activity.tuilive.LiveCenterActivity;
import com.gartero.chat.adapter.OutpatientTypeMenuAdapter;
import com.gartero.chat.app.ActivityStack;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.app.SplashActivity;
import com.gartero.chat.callback.ArticlePointCallback;
import com.gartero.chat.callback.BottomInputCallback;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.callback.PatientManageCallback;
import com.gartero.chat.callback.PayFailedCallback;
import com.gartero.chat.callback.PayStyleSelectCallback;
import com.gartero.chat.callback.SelectOutpatTimeCallback;
import com.gartero.chat.common.CommonDialog;
import com.gartero.chat.entity.CheckedEntity;
import com.gartero.chat.entity.ContactEntity;
import com.gartero.chat.entity.MdtTaskEntity;
import com.gartero.chat.entity.MeetingLiveEnity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.im.chat.C2CChatActivity;
import com.gartero.chat.im.chat.GroupChatActivity;
import com.gartero.chat.widget.VerticalImageSpan;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;
import api.ApiUrls;
import callback.FileSourceCallback;
import androidx.core.content.ContextCompat;
import com.gartero.chat.utils.MeetingLiveHelper;
import app.main.PermissionHelper2;
import json.JsonUtils;
import network.HttpClient;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUiUtils {

    /**
     * Returns true when at least one installed activity can handle a VIEW intent for this alipays:
     * URI. It asks the package manager to resolve the intent and does not look up a package by
     * name.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        return new Intent(Intent.ACTION_VIEW, uri).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens the feedback page in the in-app web view. The API token read from preferences is put
     * in the query string without encoding. When no token is stored, the null default is
     * concatenated and becomes the literal text "null".
     */
    public static void openFeedback(Context context) {
        Intent webIntent = new Intent(context, MyWebViewActivity.class);
        webIntent.putExtra("title", "问题反馈");
        webIntent.putExtra("hasMore", false);
        webIntent.putExtra("url", ApiUrls.getH5Host() + "/pages/feedBack/feedBack" + "?token=" + PrefUtils.getString2("API_TOKEN", null));
        context.startActivity(webIntent);
    }

    /**
     * Opens the mall home page in the in-app web view. The URL carries a fixed type=android flag
     * and the current user's phone from the UserInfo singleton. As in openFeedback, hasMore=false
     * is passed as an extra.
     */
    public static void openPointsMall(Context context) {
        Intent webIntent = new Intent(context, MyWebViewActivity.class);
        webIntent.putExtra("title", "积分商城");
        webIntent.putExtra("hasMore", false);
        webIntent.putExtra("url", ApiUrls.getMallHost() + "/pages/home/index" + "?type=android"+"&phone="+ UserInfo.getInstance().getPhone());
        context.startActivity(webIntent);
    }
    /**
     * Starts the enlist page for a result with request code 4217, so the calling activity's
     * onActivityResult must check that same code. The name and the user's uuid go into the query
     * string unencoded.
     */
    public static void openActivityEnlist(Activity activity, String name) {
        Intent webIntent = new Intent(activity, MyWebViewActivity.class);
        webIntent.putExtra("url", ApiUrls.getH5Host() + "/pages/activity/enlist/enlistDefault"+"?no="+name+"&uuid="+ UserInfo.getInstance().getUuid());
        activity.startActivityForResult(webIntent, 4217);
    }

    /**
     * An empty or null chatId does nothing. Group chats are tagged with chatType 2 (private chats
     * use 1). FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
     * application context.
     */
    public static void openGroupChat(String chatId, final Context context) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent groupTalkIntent = new Intent(context, GroupChatActivity.class);
        groupTalkIntent.putExtra("chatType", 2);
        groupTalkIntent.putExtra("chatId", chatId);
        groupTalkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(groupTalkIntent);
    }

    /**
     * The chat screen is C2CChatActivity with chatType 1. A draft message goes in as CHAT_MSG only
     * when it is non-empty, so openChat's "" argument adds no extra. An empty chatId returns
     * without starting anything.
     */
    public static void openPrivateChat(String chatId, Context context, String chatMsg) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(context, C2CChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("chatId", chatId);
        if (!TextUtils.isEmpty(chatMsg)) {
            intent.putExtra("CHAT_MSG", chatMsg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A bottom sheet with two ways to reach a patient. The virtual-phone option opens
     * VirtualPhoneActivity with the order number, uuid and phone. The ordinary option hands the
     * number to the dialer. Both options dismiss the sheet before acting.
     */
    public static void showFenraLiaPhoneMenu(String orderNo, String patPhone, String uuid, Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_medical_case_phone_menu, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTransparentBG);
        bottomSheetDialog.setContentView(contentView);
        LinearLayout ctrVirtual = contentView.findViewById(R.id.virtual_phone);
        ctrVirtual.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            context.startActivity(new Intent(context, VirtualPhoneActivity.class).putExtra("orderNo", orderNo).putExtra("uuid", uuid).putExtra("patPhone", patPhone));
        });
        LinearLayout ctrOrdinary = contentView.findViewById(R.id.ordinary_phone);
        ctrOrdinary.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            if (!android.text.TextUtils.isEmpty(patPhone)) {
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed. When the patient phone is empty, the sheet just closes.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + patPhone));
                context.startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }


    public static Class<?> getHomeActivityClass() {
        // 首页仍在栈中时返回首页，否则返回启动页
        if (ActivityStack.getInstance().hasActivity(HomeActivity.class)) {
            return HomeActivity.class;
        } else {
            return SplashActivity.class;
        }
    }


    /**
     * An empty phone shows no dialog. Otherwise a CommonDialog shows the number. Its positive
     * button dismisses the dialog and then dials through StringUtils.callPhone, and its negative
     * button only dismisses.
     */
    public static void callUnregisteredDoctor(final Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage("TA尚未开通医信，请拨打电话 " + phone)
                .setPositiveText("拨打")
                .setListener(new CommonDialog.ButtonClickListener() {

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                        StringUtils.callPhone(phone, context);
                    }
                }).show();
    }

    /**
     * CycleInterpolator(1) maps progress t to sin(2πt), so translationY goes 0 → +4 → 0 → −4 → 0
     * px over the 500 ms and the view ends where it started.
     */
    public static void shakeView(View targetView) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(targetView, "translationY", 0, 4);
        animation.setDuration(500); // 设置动画持续时间
        animation.setInterpolator(new CycleInterpolator(1));
        animation.start();
    }


    /**
     * Replaces the text with a single-icon span for the four known type keys. The type must be
     * non-null, because a switch on a null String throws. For an unknown key the view's previous
     * text is kept and the two trailing spaces are still appended.
     */
    public static void setTagText(Context context, TextView tag, String type) {
        if (tag == null) {
            return;
        }
        switch (type) {
            case "naxin":
                tag.setText(createIconSpan(context, R.drawable.ic_tag_naxin));
                break;
            case "meeting":
                tag.setText(createIconSpan(context, R.drawable.ic_tag_meeting));
                break;
            case "recruit":
                tag.setText(createIconSpan(context, R.drawable.ic_tag_recruit));
                break;
            case "activity":
                tag.setText(createIconSpan(context, R.drawable.ic_tag_activity));
                break;
            default:
                break;
        }
        // Two spaces go after the icon so that text a caller appends next does not touch it.
        // Calling this twice on the same view for an unknown type keeps adding spaces.
        tag.append("  ");
    }

    /**
     * Builds a one-character string whose only character, a space, is covered by a
     * VerticalImageSpan of the drawable. If the resource can't be loaded, the span is skipped and
     * a plain space is returned.
     */
    public static SpannableString createIconSpan(Context context, @DrawableRes int iconResId) {
        SpannableString spannableString = new SpannableString(" ");
        Drawable drawable = ContextCompat.getDrawable(context, iconResId);
        if (drawable != null) {
            // Drawables from resources start with empty bounds. Setting them to the intrinsic
            // width and height gives the span a real size to draw and measure.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Never returns null. Null or empty text gives an empty SpannableString, and any other text
     * gets one foreground-color span over its full length, e.g. "abc" is colored from index 0 to
     * 3.
     */
    public static SpannableString createColorSpan(String text, int color) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A null view is ignored, but the entity must be non-null because isChecked is called on it
     * without a check.
     */
    public static void setCheckIcon(ImageView checkView, CheckedEntity entity) {
        if (checkView == null) {
            return;
        }
        if (entity.isChecked()) {
            checkView.setImageResource(R.drawable.check_box_selected);
        } else {
            checkView.setImageResource(R.drawable.check_box_unselected);
        }
    }


    /**
     * Sets the placeholder view's height to the system status bar height, read from the platform
     * dimen resource. The view must already have LayoutParams, which it has once inflated into a
     * parent; the params are changed and then set back.
     */
    public static void setStatusBarPlaceholder(Context context, View barPlaceholder) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        ViewGroup.LayoutParams params = barPlaceholder.getLayoutParams();
        params.height = statusBarHeight;
        barPlaceholder.setLayoutParams(params);
    }

    /**
     * True only for ids that start with "h_", "w_" or "sch_", compared case-sensitively. For
     * example, "w_42" gives true, while "W_42", "x_h_1" and null give false.
     */
    public static boolean isSpecialChatId(String chatId) {
        if (chatId == null) {
            return false;
        } else if (chatId.startsWith("h_")) {
            return true;
        } else if (chatId.startsWith("w_")) {
            return true;
        } else if (chatId.startsWith("sch_")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the folder path as a string and tries to create it first. The result of mkdirs is
     * ignored, so a folder that could not be created still has its path returned.
     */
    public static String getDownloadDirectory(Context context) {
        String targetDirPath;
        // Below Android 10 this is the shared public Downloads folder. From Android 10 on it is
        // the root of the app-specific external files folder, so the two SDK ranges give different
        // locations.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            targetDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            targetDirPath = context.getExternalFilesDir(null).getAbsolutePath();
        }
        File target = new File(targetDirPath);
        if (!target.exists()) {
            target.mkdirs();
        }
        return targetDirPath;
    }

    /**
     * The folder, in the download directory, of a remote file's local copy: named from the file's
     * address, so two files that share a name keep apart copies.
     */
    public static String getDownloadDirectory(Context context, String address) {
        // Worked example: an address whose String.hashCode is 96354 ("abc") gives the folder name
        // "17862". A null address hashes to 0 and gives "0". A negative hash gives eight hex
        // digits, because toHexString treats the int as unsigned.
        return getDownloadDirectory(context) + File.separator + Integer.toHexString(Objects.hashCode(address));
    }

    /** A remote file's local copy in the public Downloads folder, in the folder named from its address. */
    public static File getDownloadFile(String address, String fileName) {
        // The folder name is built the same way as in getDownloadDirectory(context, address), but
        // it always sits under public Downloads. From Android 10 on, the two methods therefore
        // name different parent folders for the same address, e.g. Downloads/17862/report.pdf
        // here.
        return getDownloadFile(File.separator + Integer.toHexString(Objects.hashCode(address)) + File.separator + fileName);
    }

    /**
     * Only the Downloads folder itself is created here. Any subfolder inside fileName, such as the
     * hashed one added by the two-argument overload, is not created, so a caller that writes the
     * file must create its parent first.
     */
    public static File getDownloadFile(String fileName) {
        File targetDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        // File(File, String) joins a child that starts with a separator onto the parent instead of
        // treating it as an absolute path. That is why "/17862/report.pdf" resolves inside
        // Downloads.
        return new File(targetDir, fileName);
    }

    /**
     * The title is both shown as the label and dialed when the call item is tapped, so it is
     * expected to be a phone number. data is the other user's id. It is used for the private chat
     * and passed as uuid to the friend-circle screen.
     */
    public static void showContactActionSheet(String title, String data,Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.view_lc_test_detail_mem, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTransparentBG);
        mBottomSheetDialog.setContentView(mView);
        TextView linkName = mView.findViewById(R.id.link_name);
        linkName.setText(title);
        // When data is the signed-in user's own uuid, the message and home-page entries are
        // hidden, leaving only the call option and the dialog's other controls.
        if (TextUtils.equals(UserInfo.getInstance().getUuid(),data)) {
            mView.findViewById(R.id.tv_to_msg).setVisibility(View.GONE);
            mView.findViewById(R.id.group_main_page).setVisibility(View.GONE);
        }
        // Without a title there is nothing to dial, so the whole phone group is hidden.
        if (TextUtils.isEmpty(title)) {
            mView.findViewById(R.id.group_phone).setVisibility(View.GONE);
        }
        mView.findViewById(R.id.tv_to_call).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            StringUtils.callPhone(title, context);
        });
        mView.findViewById(R.id.tv_to_msg).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            openChat(context,data , false);
        });
        mView.findViewById(R.id.tv_to_main_page).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            context.startActivity(new Intent(context,FriendCircleV2Activity.class).putExtra("uuid",data));
        });
        mBottomSheetDialog.show();
    }

    /**
     * isGroup is a boxed Boolean and is unboxed in the if, so passing null throws. Private chats
     * are opened with an empty draft, which openPrivateChat leaves out of the intent.
     */
    public static void openChat(Context context, String chatId, Boolean isGroup) {
        if (isGroup) {
            openGroupChat(chatId, context);
        } else {
            openPrivateChat(chatId, context,"");
        }
    }

    /**
     * Same sheet layout as showContactActionSheet. contactType 1 shows the number and dials it
     * directly. Any other value hides the number and routes the call through VirtualPhoneActivity
     * with an empty order number and the member's id. isLink is passed through only to the
     * home-page screen.
     */
    public static void showMemberActionSheet(String phoneNumber, String memberId, int contactType,int isLink, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_lc_test_detail_mem, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTransparentBG);
        bottomSheetDialog.setContentView(view);
        TextView tvMobilePhone = view.findViewById(R.id.link_name);
        if (contactType == 1) {
            tvMobilePhone.setText(phoneNumber);
        }else {
            tvMobilePhone.setText("");
        }
        if (TextUtils.equals(UserInfo.getInstance().getUuid(), memberId)) {
            view.findViewById(R.id.tv_to_msg).setVisibility(View.GONE);
            view.findViewById(R.id.group_main_page).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            view.findViewById(R.id.group_phone).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_to_call).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            if (contactType == 1) {
                StringUtils.callPhone(phoneNumber, context);
            }else {
                context.startActivity(new Intent(context, VirtualPhoneActivity.class).putExtra("orderNo", "").putExtra("uuid", memberId).putExtra("patPhone", phoneNumber));
            }
        });
        view.findViewById(R.id.tv_to_msg).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            openChat(context,memberId , false);
        });
        view.findViewById(R.id.tv_to_main_page).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            context.startActivity(new Intent(context, FriendCircleV2Activity.class).putExtra("uuid", memberId).putExtra("isLink", isLink));
        });
        bottomSheetDialog.show();
    }

    /**
     * Builds a detached empty-state view from a numeric case code. Only the codes handled below
     * change the image, hint and button text. Any other code leaves the layout's defaults, and the
     * button is still shown when a listener is given.
     */
    public static View createEmptyStateView(@NonNull Context context, int type, View.OnClickListener retryListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_none, null);
        ImageView ivNone = contentView.findViewById(R.id.iv_none);
        TextView tvHint = contentView.findViewById(R.id.tv_none_hint);
        Button btnRefresh = contentView.findViewById(R.id.btn_refresh);
        TextView tvGuide = contentView.findViewById(R.id.tv_none_guide);
        // The refresh button is shown only when a listener exists. The switch below may change its
        // text but, except for case 15, never its visibility. In cases 5, 7, 9 and others that set
        // no button text, a visible button keeps the text from the layout.
        if (retryListener == null) {
            btnRefresh.setVisibility(View.GONE);
        } else {
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setOnClickListener(retryListener);
        }
        switch (type) {
            case 1:
                ivNone.setImageResource(R.drawable.img_none_network);
                tvHint.setText("系统开小差了~");
                btnRefresh.setText("重新加载");
                break;
            case 2:
                ivNone.setImageResource(R.drawable.img_none_dynamic);
                tvHint.setText("暂无动态哦~");
                btnRefresh.setText("去发布");
                break;
            case 3:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("暂无公告哦~");
                btnRefresh.setText("去发布");
                break;
            case 4:
                ivNone.setImageResource(R.drawable.img_none_collect);
                tvHint.setText("暂无收藏哦~");
                btnRefresh.setText("去浏览");
                break;
            case 5:
                ivNone.setImageResource(R.drawable.img_none_balance);
                tvHint.setText("暂无收支记录~");
                break;
            case 6:
                ivNone.setImageResource(R.drawable.img_none_friend);
                tvHint.setText("暂无关注哦~");
                btnRefresh.setText("去关注");
                break;
            case 7:
                ivNone.setImageResource(R.drawable.img_none_file);
                tvHint.setText("暂无文件哦~");
                break;
            case 8:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无文章哦~");
                btnRefresh.setText("去发布");
                break;
            case 9:
                ivNone.setImageResource(R.drawable.img_none_msg);
                tvHint.setText("暂无消息哦~");
                break;
            case 10:
                // INVISIBLE, not GONE, so the search-empty state keeps the image's space and the
                // hint stays where it sits in other states.
                ivNone.setVisibility(View.INVISIBLE);
                tvHint.setText("无搜索结果");
                break;
            case 11:
                ivNone.setImageResource(R.drawable.img_none_trans);
                tvHint.setText("无可转让成员");
                break;
            case 12:
                ivNone.setImageResource(R.drawable.img_none_team);
                tvHint.setText("暂无MDT团队哦~");
                btnRefresh.setText("去创建");
                break;
            case 13:
                ivNone.setImageResource(R.drawable.img_none_comment);
                tvHint.setText("暂无评论/回复~");
                break;
            case 14:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无数据~");
                break;
            // The search case hides the button even when a listener is given and moves that
            // listener to the accent-colored guide link instead, so the retry action becomes the
            // feedback entry.
            case 15:
                ivNone.setImageResource(R.drawable.img_none_search);
                tvHint.setText("搜索不到结果，换个词试试~");
                btnRefresh.setVisibility(View.GONE);
                tvGuide.setText("问题反馈>");
                tvGuide.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                tvGuide.setVisibility(View.VISIBLE);
                if (retryListener != null) {
                    tvGuide.setOnClickListener(retryListener);
                }
                break;
            case 16:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无使用过的医学公式~");
                break;
            case 17:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无参赛作品哦~");
                break;
            // The notes case keeps the button and also shows the guide link. When a listener is
            // given, both run the same listener, so the caller cannot tell a publish tap from a
            // how-to tap.
            case 18:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("Oops,还没有一条笔记~");
                btnRefresh.setText("去发布");
                tvGuide.setText("如何发布笔记?");
                tvGuide.setVisibility(View.VISIBLE);
                if (retryListener != null) {
                    tvGuide.setOnClickListener(retryListener);
                }
                break;
            case 19:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无病例哦，快去添加吧~");
                btnRefresh.setText("去添加");
                break;
            case 20:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("暂无相应的临床试验~");
                break;
            case 21:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("暂无会议直播~");
                break;
            case 22:
                ivNone.setImageResource(R.drawable.ic_comment_empty);
                tvHint.setText("暂无数据~");
                break;
            case 23:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无暖心礼物呦~");
                break;
            case 24:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无公益次数呦~");
                break;
            case 25:
                ivNone.setImageResource(R.drawable.img_none_article);
                tvHint.setText("暂无结算记录呦~");
                break;
            case 26:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("暂无申请记录哦~");
                break;
            case 27:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("暂无收货地址呦~");
                break;
            case 28:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("暂无转诊记录哦~");
                break;
            case 29:
                ivNone.setImageResource(R.drawable.img_none_notice);
                tvHint.setText("暂无数据~");
                break;
            // Unknown codes fall through with the inflated defaults; no error is raised.
            default:
                break;
        }
        return contentView;
    }

    /**
     * Puts the text on the primary clip as plain text with the label "path" and then always shows
     * a confirmation toast. The label is only metadata and does not affect what is pasted.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("path", text);
        clipboardManager.setPrimaryClip(data);
        ToastUtils.show(context, "已复制到剪切板");
    }

    /**
     * Opens a customer-service chat through the WeChat SDK. The request is sent only when the
     * installed app reports a support API level at or above the threshold. Otherwise the method
     * returns with no message to the user.
     */
    public static void openWechatCustomerService(Context context) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        int supportWXAPI = api.getWXAppSupportAPI();
        if (supportWXAPI >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_KF_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            api.sendReq(req);
        }
    }

    /**
     * Builds a launch request for the given mini-program id and path and sends it through a
     * freshly created API object. Whether the launch succeeds is reported only through the SDK,
     * not to the caller.
     */
    public static void openWechatMiniProgram(Context context,String path, String userName) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path;
        req.miniprogramType = 0;
        api.sendReq(req);
    }


    /**
     * 跳转地图APP进行导航
     *
     * @param destination 终点的名称
     */
    public static boolean openMapNavigation(Context context,String name, String destination) {
        // Tries two map apps in a fixed order, and the first installed one wins. The result is
        // true once a navigation intent was started, and false when neither app is installed or
        // starting either intent threw.
        try {
            // This app gets a direction URI with the destination in the query string and this
            // package name as the source.
            if (isBaiduMapInstalled(context)) {
                Uri uri = Uri.parse("baidumap://map/direction?destination="+destination+"&coord_type=bd09ll&src="+ "com.gartero.chat");
                Intent baiduMapNaviIntent = new Intent(Intent.ACTION_VIEW,uri);
                context.startActivity(baiduMapNaviIntent);
                return true;
            }
            // The fallback app gets a keyword-navigation URI that uses the destination as both the
            // keyword and the POI name, with the app's label as the source.
            if (isAmapInstalled(context)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("androidamap://keywordNavi?sourceApplication=")
                        .append(context.getString(R.string.app_name))
                        .append("&keyword=").append(destination)
                        .append("&poiname=").append(destination)
                        .append("&style=2");

                // Intent.getIntent parses the URI string into an intent. Its URISyntaxException is
                // handled by the catch below, like any failure to start an activity.
                Intent intent = Intent.getIntent(stringBuilder.toString());
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // Any failure is only logged, and the method falls through to return false, so callers
            // can show their own fallback.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAmapInstalled(Context context) {
        return isPackageInstalled(context,"com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isPackageInstalled(context,"com.baidu.BaiduMap");
    }

    /**
     * Null or empty names give false without asking the package manager. Otherwise the name counts
     * as installed when getApplicationInfo returns without NameNotFoundException. The
     * GET_UNINSTALLED_PACKAGES flag also matches apps removed while their data was kept.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Empty URLs are ignored. Other URLs are parsed and sent as a plain VIEW intent, so the system
     * picks the browser or app that handles the scheme.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }



    /**
     * Moves the point by fixed offsets, turns it into polar form (radius z, angle θ), nudges z by
     * a sine term and θ by a cosine term, and returns it to Cartesian form. Example: lng 0.0065,
     * lat 0.006 gives X = Y = 0, then z = 0 and θ = −0.000003, so the result is [0.0, 0.0].
     */
    public static double[] convertCoordinates(double lng, double lat) {
        // 计算 x 变换
        double X = lng - 0.0065;
        // 计算 y 变换
        double Y = lat - 0.006;
        // 计算 极径
        double z = Math.sqrt(X * X + Y * Y) - 0.00002 * Math.sin(Y * Math.PI);
        // 计算 极角
        double θ = Math.atan2(Y, X) - 0.000003 * Math.cos(X * Math.PI);
        // The return order is [longitude, latitude], matching the parameter order (lng, lat).
        double bdLng = z * Math.cos(θ);
        double bdLat = z * Math.sin(θ);
        // 第一个元素为经度，第二个元素为纬度
        double[] bdLon = new double[2];
        bdLon[0] = bdLng;
        bdLon[1] = bdLat;

        return bdLon;
    }


    /**
     * A missing file returns silently. The file: URI is built first because it is what the MIME
     * type is looked up from. getMimeTypeFromExtension gives null for an unknown extension, and
     * the intent then carries no type.
     */
    public static void openFile(Context mContext, File file) {
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        // From Android 7 on, file: URIs can't be handed to other apps, so the URI is replaced by a
        // FileProvider content URI with a read grant. The authority string must match the provider
        // declared for the app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            /*7.0以上要通过内容提供器访问*/
            uri = FileProvider.getUriForFile(mContext, "com.gartero.chat.fileprovider", file);

        }
        // The MIME type was worked out from the file: URI before any swap, so it stays valid for
        // the content URI too.
        intent.setDataAndType(uri, type);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toastShortMessage("打开失败");
        }
    }

    /**
     * Empty URLs are ignored. The preview always autoplays, and a thumbnail is passed only when
     * given. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static void openVideoPreview(Context context, String url, String thumbUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("autoPlay", true);
        if (!TextUtils.isEmpty(thumbUrl)) {
            intent.putExtra("thumbUrl", thumbUrl);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each call makes its own MediaPlayer, so overlapping calls play overlapping sounds. The
     * player is prepared asynchronously, starts in its prepared listener and releases itself when
     * playback completes.
     */
    public static void playPointSound(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(R.raw.get_point);
        try {
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // start may only be called once preparation finishes. prepareAsync returns at once, so
            // starting right after it would be too early.
            mediaPlayer.setOnPreparedListener(player -> mediaPlayer.start());
            // Releasing on completion is the only cleanup on the success path. A player whose
            // playback never completes is never released here.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On a setup failure the player is released before the exception is rethrown
            // unchecked, so callers see a RuntimeException instead of a checked IOException.
            mediaPlayer.release();
            throw new RuntimeException(e);
        } finally {
            try {
                // The raw-resource descriptor is closed right after setDataSource, whether or not
                // that call succeeded. The player no longer needs the caller's descriptor once
                // that call has returned.
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * 选择支付方式
     *
     * @param selectType 1微信，2支付宝
     */
    public static void showPayStyleSelectDialog(Context context, int selectType, PayStyleSelectCallback selectCallback) {
        // Neither back nor an outside tap closes this sheet, so confirming is the only way out.
        // The starting selection is pre-checked when it is 1 or 2, and cleared for any other
        // value.
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_pay_style_select_general, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        RadioGroup rg = v.findViewById(R.id.rg_pay_method);
        // An AtomicInteger serves as a mutable holder the lambdas can capture, since captured
        // locals must be effectively final. All access happens on the UI thread.
        AtomicInteger payMethod = new AtomicInteger(selectType);
        if (selectType == 1) {
            rg.check(R.id.rb_wechat);
        } else if (selectType == 2) {
            rg.check(R.id.rb_alipay);
        } else {
            rg.clearCheck();
        }
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_wechat) {
                payMethod.set(1);
            } else if (checkedId == R.id.rb_alipay) {
                payMethod.set(2);
            }
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener(v1 -> {
            // Example: a starting value of 0 with nothing tapped shows the toast and keeps the
            // sheet open. After the second radio is picked, confirming passes 2 to the callback
            // and then dismisses.
            if (payMethod.get() != 1 && payMethod.get() != 2) {
                ToastUtils.show(context, "请选择支付方式");
                return;
            }
            if (selectCallback != null) {
                selectCallback.onPaySelected(payMethod.get());
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * 选择就诊类型
     *
     * @param selectCallback 选择类型的回调
     */
    public static void showOutPatTypeDialog(Context context, BottomInputCallback selectCallback) {
        // The sheet is shown at once, and its list fills in later when the outpatient-type request
        // returns. Until then, or for good if the request fails, only the custom entry can be
        // picked.
        View v = LayoutInflater.from(context).inflate(R.layout.view_select_out_pat_type, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        TextView tvCustomType = v.findViewById(R.id.tv_custom);
        RecyclerView mRvOutPatType = v.findViewById(R.id.rv_menu);
        mRvOutPatType.setLayoutManager(new CustomLinearLayoutManager(context));
        Map<String, Object> req = new HashMap<>();
        // The request body is empty. On success the data field is parsed as a JSON array of
        // strings, which becomes both the adapter's items and the list that taps index into.
        HttpClient.post(context, ApiUrls.visitTypeListUrl, req, new HttpClient.Listener() {
            @Override
            public void onSuccess(@androidx.annotation.NonNull JSONObject result, @androidx.annotation.NonNull String msg, Map<String, Object> header) throws JSONException {
                List<String> typeList = JsonUtils.fromJsonList(result.getString("data"), String.class);
                BaseQuickAdapter adapter = new OutpatientTypeMenuAdapter(context, typeList);
                mRvOutPatType.setAdapter(adapter);
                // A tap passes its position and the matching string from the same list the adapter
                // shows, so index and text always agree, e.g. position 1 gives typeList.get(1).
                adapter.setOnItemClickListener((adapter12, view, position) -> {
                    if (selectCallback != null) {
                        selectCallback.onInputAction(position, typeList.get(position));
                    }
                    bottomSheetDialog.dismiss();
                });
            }

            // Failures are ignored: there is no message, and the list stays empty.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
        // The custom entry reports position −1, which callers can use to tell it apart from list
        // items, along with the entry's current label text.
        tvCustomType.setOnClickListener(v1 -> {
            if (selectCallback != null) {
                selectCallback.onInputAction(-1, tvCustomType.getText().toString());
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Pre-checks boxes by looking for the four period characters anywhere in times, so "上晚" checks
     * the first and last. Empty or null times leaves all four unchecked.
     */
    public static void showOutpatTimeDialog(Context context, String times, SelectOutpatTimeCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_select_out_pat_time, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        CheckBox cbMorning = v.findViewById(R.id.cb_morning);
        CheckBox cbNoon = v.findViewById(R.id.cb_noon);
        CheckBox cbAfternoon = v.findViewById(R.id.cb_afternoon);
        CheckBox cbEvening = v.findViewById(R.id.cb_evening);
        if (!TextUtils.isEmpty(times) && times.contains("上")) {
            cbMorning.setChecked(true);
        }
        if (!TextUtils.isEmpty(times) && times.contains("中")) {
            cbNoon.setChecked(true);
        }
        if (!TextUtils.isEmpty(times) && times.contains("下")) {
            cbAfternoon.setChecked(true);
        }
        if (!TextUtils.isEmpty(times) && times.contains("晚")) {
            cbEvening.setChecked(true);
        }
        // Builds two parallel results in a fixed order: the period characters and their 1-based
        // codes. Example: morning and afternoon checked gives "上下" and "1,3". Nothing checked
        // gives two empty strings.
        v.findViewById(R.id.btn_submit).setOnClickListener(v1 -> {
            StringBuilder selectTextSb = new StringBuilder();
            StringBuilder selectTimes = new StringBuilder();
            if (cbMorning.isChecked()) {
                selectTextSb.append("上");
                selectTimes.append("1");
                selectTimes.append(",");
            }
            if (cbNoon.isChecked()) {
                selectTextSb.append("中");
                selectTimes.append("2");
                selectTimes.append(",");
            }
            if (cbAfternoon.isChecked()) {
                selectTextSb.append("下");
                selectTimes.append("3");
                selectTimes.append(",");
            }
            if (cbEvening.isChecked()) {
                selectTextSb.append("晚");
                selectTimes.append("4");
                selectTimes.append(",");
            }
            // Each code was appended with a trailing comma, so the last character is removed once
            // at least one code exists.
            if (!TextUtils.isEmpty(selectTimes)) {
                selectTimes.deleteCharAt(selectTimes.length() - 1);
            }
            if (callback != null) {
                callback.onInputAction(selectTextSb.toString().trim(), selectTimes.toString());
            }
            bottomSheetDialog.dismiss();
        });
        // Unchecking the boxes before dismissing does not reach the caller, because cancel never
        // runs the callback.
        v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> {
            cbMorning.setChecked(false);
            cbNoon.setChecked(false);
            cbAfternoon.setChecked(false);
            cbEvening.setChecked(false);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * A centered, non-cancelable dialog for entering a fee. The input goes through
     * DecimalInputFilter. Confirm passes the trimmed text, which may be empty, with action 0.
     * Cancel clears the field and passes nothing back.
     */
    public static void showFillOutPatFeeDialog(Context context, BottomInputCallback selectCallback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_fill_out_pat_fee, null);
        ConstraintLayout ctrFee = v.findViewById(R.id.ctrl_fee);
        final Dialog inputDialog = new Dialog(context, R.style.CustomDialog);
        inputDialog.setCancelable(false);
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setContentView(ctrFee, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        EditText edFee = v.findViewById(R.id.ed_fee);
        edFee.setFilters(new InputFilter[]{new DecimalInputFilter()});
        v.findViewById(R.id.tv_confirm).setOnClickListener(v1 -> {
            if (selectCallback != null) {
                selectCallback.onInputAction(0, edFee.getText().toString().trim());
            }
            inputDialog.dismiss();
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
            edFee.setText("");
            inputDialog.dismiss();
        });
        inputDialog.show();
    }

    /**
     * The edit box is pre-filled with editTxt when one is given. Submit passes the trimmed text
     * with action 0. Cancel closes without running the callback.
     */
    public static void showCustomOutPatDialog(Context context, String editTxt, BottomInputCallback selectCallback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_select_custom_out_pat, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        EditText edType = v.findViewById(R.id.ed_custom);
        if (!TextUtils.isEmpty(editTxt)) {
            edType.setText(editTxt);
        }
        // Only a sheet opened without a starting text clears its field on cancel. The dialog is
        // dropped either way, so this has no effect the caller can see.
        v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> {
            if (TextUtils.isEmpty(editTxt)) {
                edType.setText("");
            }
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.btn_submit).setOnClickListener(v12 -> {
            if (selectCallback != null) {
                selectCallback.onInputAction(0, edType.getText().toString().trim());
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Same layout pattern as showCustomOutPatDialog, but here cancel also reports action 0 with an
     * empty string. A caller therefore gets the same ("", 0) for a cancel as for submitting an
     * empty field.
     */
    public static void showAddLocationDialog(Context context, String editTxt, BottomInputCallback selectCallback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_add_out_pat_location, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        EditText edLocation = v.findViewById(R.id.ed_custom);
        if (!TextUtils.isEmpty(editTxt)) {
            edLocation.setText(editTxt);
        }
        v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> {
            if (TextUtils.isEmpty(editTxt)) {
                edLocation.setText("");
            }
            if (selectCallback != null) {
                selectCallback.onInputAction(0, "");
            }
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.btn_submit).setOnClickListener(v12 -> {
            if (selectCallback != null) {
                selectCallback.onInputAction(0, edLocation.getText().toString().trim());
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Reads every phone row from the contacts provider, so it needs the contacts read permission.
     * A contact with several valid numbers yields one entry per number, and repeated numbers are
     * not merged.
     */
    public static List<ContactEntity> loadContacts(Context context) {
        List<ContactEntity> contactList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                // Normalizes the number by removing every space and every "+86" anywhere in it.
                // Example: "+86 138 0013 8000" becomes "13800138000", which passes the
                // 11-character check below.
                phoneNumber = phoneNumber.replace(" ", "");
                phoneNumber = phoneNumber.replace("+86", "");
                if (phoneNumber.length() != 11) {//以11位手机号为准
                    continue;
                }
                // Rows whose display name is null or starts with the fixed prefix are skipped,
                // even when the number is valid.
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (name != null && !name.startsWith("钉钉")) {
                    ContactEntity contact = new ContactEntity();
                    contact.setName(name);
                    contact.setPhone(phoneNumber);
                    contactList.add(contact);
                }
            }
            cursor.close();
        }
        return contactList;
    }

    /**
     * renameType 1 edits the full name. Any other value edits only the part before the last dot
     * and adds the extension back on confirm. Cancel reports (0, ""), and a confirmed rename
     * reports (1, newName).
     */
    public static void showFileRenameDialog(Context context, String fileName, int renameType, BottomInputCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.bottom_pop_file_rename, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        EditText edName = v.findViewById(R.id.ed_name);
        String extensionName = null;
        if (renameType == 1) {
            edName.setText(fileName);
        } else {
            // The split is at the last dot, e.g. "report.final.pdf" gives the editable
            // "report.final" and keeps ".pdf". For ".bashrc" the dot is at index 0, so the field
            // starts empty and the whole name is kept as the extension.
            int index = fileName.lastIndexOf(".");
            if (index != -1) {
                extensionName = fileName.substring(index);
                edName.setText(fileName.substring(0, index));
            } else {
                edName.setText(fileName);
            }
        }
        v.findViewById(R.id.tv_cancle).setOnClickListener(v1 -> {
            if (callback != null) {
                callback.onInputAction(0, "");
            }
            bottomSheetDialog.dismiss();
        });
        String finalExtensionName = extensionName;
        v.findViewById(R.id.tv_sure).setOnClickListener(v12 -> {
            // Every space is removed, not just leading and trailing ones. A name left empty is
            // rejected with a toast before the extension is added, and the sheet stays open.
            String fileNameStr = edName.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(fileNameStr)) {
                ToastUtil.toastShortMessage("请输入名称!");
                return;
            }
            if (!TextUtils.isEmpty(finalExtensionName)) {
                fileNameStr = fileNameStr + finalExtensionName;
            }
            if (callback != null) {
                callback.onInputAction(1, fileNameStr);
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * The content view must be set before this lookup, because its parent is the sheet container
     * that BottomSheetBehavior attaches to. Expanding it at once shows every entry without a drag.
     */
    public static void showPostContentSheet(Activity mActivity, int fromType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.view_post_content, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED); //默认展开
        }
        v.findViewById(R.id.v_cancel).setOnClickListener(v1 -> bottomSheetDialog.dismiss());
        v.findViewById(R.id.v_medical_msg).setOnClickListener(v12 -> {
            mActivity.startActivity(new Intent(mActivity, SelectCreationMethodForPostNoticeActivity.class));
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.v_post_notice).setOnClickListener(v13 -> {
            bottomSheetDialog.dismiss();
            // Publishing requires real-name status, meaning a non-empty card id on the UserInfo
            // singleton. Without it the auth prompt opens instead. The sheet is dismissed first in
            // both cases.
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                mActivity.startActivity(new Intent(mActivity, PublishArticleActivity.class).putExtra("fromType", fromType));
            }
        });
        v.findViewById(R.id.v_post_link).setOnClickListener(v14 -> {
            bottomSheetDialog.dismiss();
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                mActivity.startActivity(new Intent(mActivity, ReprintArticleActivity.class).putExtra("fromType", fromType));
            }
        });
        v.findViewById(R.id.v_topic).setOnClickListener(v15 -> {
            bottomSheetDialog.dismiss();
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                // The dynamic composer starts for a result with request code 4232, pubType −1 and
                // position 0. The hosting activity's onActivityResult must handle that code.
                mActivity.startActivityForResult(new Intent(mActivity, DynamicIssueActivity.class).putExtra("pubType", -1).putExtra("fromType", fromType).putExtra("position", 0), 4232);
            }
        });
        v.findViewById(R.id.v_moments).setOnClickListener(v16 -> {
            mActivity.startActivity(new Intent(mActivity, MomentsActivity.class).putExtra("type", 1));
            bottomSheetDialog.dismiss();
        });
        // This entry only closes the sheet.
        v.findViewById(R.id.v_activity).setOnClickListener(v17 -> bottomSheetDialog.dismiss());
        v.findViewById(R.id.v_pc).setOnClickListener(v18 -> {
            mActivity.startActivity(new Intent(mActivity, ArticleIssueHintActivity.class));
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.v_scan).setOnClickListener(v19 -> {
            // Scanning casts the activity to FragmentActivity for the permission request, so this
            // sheet must be shown from a FragmentActivity or the tap throws ClassCastException.
            PermissionHelper2.requestCameraAndStoragePermissions((FragmentActivity) mActivity);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Same pattern as showPostContentSheet but with the v2 layout. Article and dynamic keep the
     * real-name gate, and the link entry opens LiveCenterActivity behind the same card-id check.
     */
    public static void showPostContentSheetV2(Activity mActivity, int fromType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.view_post_content_v2, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED); //默认展开
        }
        v.findViewById(R.id.v_cancel).setOnClickListener(v1 -> bottomSheetDialog.dismiss());
        v.findViewById(R.id.ctrl_article).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                mActivity.startActivity(new Intent(mActivity, PublishArticleActivity.class).putExtra("fromType", fromType));
            }
        });
        v.findViewById(R.id.ctrl_link).setOnClickListener(v13 -> {
            bottomSheetDialog.dismiss();
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                mActivity.startActivity(new Intent(mActivity, LiveCenterActivity.class).putExtra("fromType", fromType));
            }
        });
        v.findViewById(R.id.ctrl_dynamic).setOnClickListener(v14 -> {
            bottomSheetDialog.dismiss();
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                mActivity.startActivityForResult(new Intent(mActivity, DynamicIssueActivity.class).putExtra("pubType", -1).putExtra("fromType", fromType).putExtra("position", 0), 4232);
            }
        });
        v.findViewById(R.id.ctrl_pc).setOnClickListener(v15 -> {
            mActivity.startActivity(new Intent(mActivity, ArticleIssueHintActivity.class));
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.ctrl_scan).setOnClickListener(v16 -> {
            PermissionHelper2.requestCameraAndStoragePermissions((FragmentActivity) mActivity);
            bottomSheetDialog.dismiss();
        });
        // ensureRealNameAuth already opens the auth prompt when the card id is empty, so the notes
        // list opens only for verified users. The sheet is dismissed after either outcome.
        v.findViewById(R.id.ctrl_note).setOnClickListener(v17 -> {
            if (ensureRealNameAuth(mActivity)) {
                mActivity.startActivity(new Intent(mActivity, WorkNoteListActivity.class));
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Each button dismisses the sheet and then runs its own callback method, so the callback may
     * open another dialog without stacking it on this one.
     */
    public static void showPayFailedDialog(Context context, PayFailedCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_pay_failed, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        v.findViewById(R.id.btn_find_password).setOnClickListener(v1 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onFindPassword();
            }
        });
        v.findViewById(R.id.btn_retry).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onRetry();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * An empty phone returns without asking. Confirming dismisses the prompt and hands off to
     * sendInviteSms, which posts the request.
     */
    public static void showInviteSmsDialog(final String phone, final String name, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage("联系人暂未开通医信，是否发送邀请短信？")
                .setPositiveText("发送")
                .setListener(new CommonDialog.ButtonClickListener() {

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                        sendInviteSms(context, phone, name);
                    }
                }).show();
    }

    /**
     * Posts the phone and name, the name sent as title, to the invite-SMS endpoint. Success shows
     * a toast, and failure is silent, so the caller gets no result either way.
     */
    public static void sendInviteSms(Context context, String phone, String name) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Map<String, Object> req = new HashMap<>();
        req.put("phone", phone);
        req.put("title", name);
        HttpClient.post(context, ApiUrls.ctraSendYqSmsUrl, req, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject result, @NonNull String msg, Map<String, Object> header) throws JSONException {
                ToastUtils.show(context, "已发送");
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Sends a clear request for either a group or a one-to-one chat. The id is not checked for
     * empty here.
     */
    public static void clearChatMessages(String chatId, boolean isGroup) {
        if (isGroup) {
            clearGroupMessages(chatId);
        } else {
            clearC2CMessages(chatId);
        }
    }

    public static void clearGroupMessages(String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // The clear is requested as a TUICore event keyed by group id. Whichever component handles
        // that event does the work, and nothing is returned or confirmed to the caller.
        TUICore.notifyEvent("eventGroup", "eventSubKeyGroupClearMessage", params);
    }

    /**
     * 清空单聊消息
     */
    public static void clearC2CMessages(String userId) {
        // Like clearGroupMessages but for a one-to-one chat, with the peer's id under the friendId
        // key.
        Map<String, Object> param = new HashMap<>();
        param.put("friendId", userId);
        TUICore.notifyEvent("eventUser", "eventSubKeyC2CClearMessage", param);
    }

    /**
     * Reports source 1 for the social option and 2 for the local option, after dismissing. Cancel
     * dismisses without running the callback.
     */
    public static void showSendFileDialog(Context context, FileSourceCallback selectCallback) {
        View v = LayoutInflater.from(context).inflate(R.layout.v_bottom_dialog_send_file, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTransparentBG);
        bottomSheetDialog.setContentView(v);
        v.findViewById(R.id.tv_social).setOnClickListener(v1 -> {
            bottomSheetDialog.dismiss();
            if (selectCallback != null) {
                selectCallback.onSelected(1);
            }
        });
        v.findViewById(R.id.tv_local).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (selectCallback != null) {
                selectCallback.onSelected(2);
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(v13 -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    /**
     * Real-name status here means only that the card id is non-empty. No other field is checked.
     */
    public static boolean hasRealName() {
        return !TextUtils.isEmpty(UserInfo.getInstance().getCardid());
    }

    /**
     * Returns true when verified. Otherwise it opens the auth prompt as a side effect and returns
     * false, so callers only need to check the result before going on.
     */
    public static boolean ensureRealNameAuth(Context context) {
        if (!TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            return true;
        }
        context.startActivity(new Intent(context, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
        return false;
    }

    /**
     * Passes only when both authType and role equal "1". Null values fail, because
     * TextUtils.equals compares null as unequal to "1". On failure it opens the auth prompt with
     * authType "1".
     */
    public static boolean ensureMedicalInstitutionAuth(Context context, String authType, String role) {
        if (!TextUtils.equals("1", authType) || !TextUtils.equals("1", role)) {
            context.startActivity(new Intent(context, AuthDialogActivity.class).putExtra("tip", "完成医疗机构工作者认证开通").putExtra("authType", "1"));
            return false;
        }
        return true;
    }

    /**
     * Same check as ensureMedicalInstitutionAuth, both values "1", and only the tip text differs.
     * Callers choose the method by the message they want shown.
     */
    public static boolean ensureDoctorAuth(Context context, String authType, String role) {
        if (!TextUtils.equals("1", authType) || !TextUtils.equals("1", role)) {
            context.startActivity(new Intent(context, AuthDialogActivity.class).putExtra("authType", "1").putExtra("tip", "完成执业医师认证开通"));
            return false;
        }
        return true;
    }

    /**
     * Checks authType alone, so a role that would fail the two methods above still passes here.
     */
    public static boolean ensureMedicalWorkerAuth(Context context, String authType) {
        if (!TextUtils.equals("1", authType)) {
            context.startActivity(new Intent(context, AuthDialogActivity.class).putExtra("authType", "1").putExtra("tip", "完成医疗机构工作者认证开通"));
            return false;
        }
        return true;
    }

    /**
     * Maps a name's extension to a category code from 60 to 69. Null and unknown names give 60.
     * The checks ignore case and run in order, so the first group that matches wins.
     */
    public static int getFileTypeCode(String fileName) {
        if (fileName == null) {
            return 60;
        }
        fileName = fileName.toLowerCase();
        // A trailing "!resizepic" marker is removed before matching. Example:
        // "Photo.JPG!resizepic" is lowercased, stripped to "photo.jpg" and returns 67.
        String resizeEndFlag = "!" + "resizepic";
        if (fileName.endsWith(resizeEndFlag)) {
            fileName = fileName.substring(0, fileName.length() - resizeEndFlag.length());
        }
        // Because the groups are checked in order, an extension listed in two groups gets the
        // earlier group's code. For example, ".mov" returns 68 from the video check before the
        // audio check is reached.
        if (fileName.endsWith(".zip")
                || fileName.endsWith(".rar")) {
            return 61;
        } else if (fileName.endsWith(".docx")
                || fileName.endsWith(".doc")) {
            return 62;
        } else if (fileName.endsWith(".xlsx")
                || fileName.endsWith(".xls")) {
            return 63;
        } else if (fileName.endsWith(".pptx")
                || fileName.endsWith(".ppt")) {
            return 64;
        } else if (fileName.endsWith(".pdf")) {
            return 65;
        } else if (fileName.endsWith(".txt")) {
            return 66;
        } else if (fileName.endsWith(".bmp") || fileName.endsWith(".jpg") || fileName.endsWith(".png")
                || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")
                || fileName.endsWith(".tiff") || fileName.endsWith(".pcx") || fileName.endsWith(".svg") || fileName.endsWith(".webp")) {
            return 67;
        } else if (fileName.endsWith(".avi") || fileName.endsWith(".navi")
                || fileName.endsWith(".asf")
                || fileName.endsWith(".wmv") || fileName.endsWith(".mov")
                || fileName.endsWith(".3gp") || fileName.endsWith(".rmvb")
                || fileName.endsWith(".mp4") || fileName.endsWith(".rm")
                || fileName.endsWith(".mpeg") || fileName.endsWith(".flv")) {
            return 68;
        } else if (fileName.endsWith(".mp3") || fileName.endsWith(".wav")
                || fileName.endsWith(".ogg") || fileName.endsWith(".aac")
                || fileName.endsWith(".wma") || fileName.endsWith(".m4a")
                || fileName.endsWith(".mov") || fileName.endsWith(".midi")
                || fileName.endsWith(".flac") || fileName.endsWith(".cda")
        ) {
            return 69;
        } else {
            return 60;
        }
    }

    /**
     * Writes a countdown label for a task and returns a flag. The result is true when the entity
     * is null or its status is 0, and false for every running status. The end time is in seconds,
     * like curTime below.
     */
    public static boolean updateMdtCountdown(MdtTaskEntity mdtTaskEntity, TextView countDown) {
        if (mdtTaskEntity == null) {
            return true;
        }
        Long endTime = mdtTaskEntity.getEndTime();
        // A status of 0 shows the formatted end time instead of a countdown. A null end time is
        // formatted as 0.
        if (mdtTaskEntity.getStatus() == 0) {
            if (countDown != null) {
                countDown.setText("结束时间：" + DateUtils2.formatShortDateTimeFromSeconds(endTime == null ? 0L : endTime));
            }
            return true;
        }
        // Seconds, to match the task's end time. Example: end 10000 and now 9000 leaves 1000 s,
        // above the 300-second margin, so the remaining time is shown. At now 9800 the label is
        // "即将结束". A null end time also gives that label.
        long curTime = System.currentTimeMillis() / 1000;
        // 距结束超过5分钟时显示剩余时间
        if (endTime != null && curTime <= endTime - 300) {
            if (countDown != null) {
                countDown.setText("距离结束" + DateUtils2.formatDurationClock((int) (endTime - curTime)));
            }
            return false;
        }
        if (countDown != null) {
            countDown.setText("即将结束");
        }
        return false;
    }

    /**
     * Reports 1, 2 or 3 for the three actions and 0 for cancel, always after the sheet is
     * dismissed.
     */
    public static void showPatientListManageDialog(Context context, PatientManageCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_patient_list_manage, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        v.findViewById(R.id.tv_post_msg).setOnClickListener(v1 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onOptAction(1);
            }
        });
        v.findViewById(R.id.tv_add_group).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onOptAction(2);
            }
        });
        v.findViewById(R.id.tv_shield).setOnClickListener(v13 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onOptAction(3);
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(v14 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onOptAction(0);
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Like showPatientListManageDialog with a different layout and actions 1, 2 and 3, except that
     * cancel here closes without running the callback.
     */
    public static void showPatientListMenuDialog(Context context, PatientManageCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_patient_list_manage_menu, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        v.findViewById(R.id.tv_post_msg).setOnClickListener(v1 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onOptAction(1);
            }
        });
        v.findViewById(R.id.tv_post_label).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onOptAction(2);
            }
        });
        v.findViewById(R.id.export).setOnClickListener(v13 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onOptAction(3);
            }
        });

        v.findViewById(R.id.tv_cancel).setOnClickListener(v14 -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    /**
     * A two-button confirm sheet. Each button dismisses and then runs its matching callback
     * method. The tip accepts a CharSequence, so styled spans are kept.
     */
    public static void showCommonDialog(Context context, CharSequence tipTxt, DialogOptCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_common_dialog, null);
        TextView tvTip = v.findViewById(R.id.tv_tip);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        tvTip.setText(tipTxt);
        v.findViewById(R.id.btn_submit).setOnClickListener(v1 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onPositiveAction();
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onNegtiveAction();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Null or empty button labels keep the layout's text, so callers override only the labels they
     * pass.
     */
    public static void showCommonDialogV2(Context context, String confirm, String cancel, CharSequence tipTxt, DialogOptCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_common_dialog_v2, null);
        TextView tvTip = v.findViewById(R.id.tv_tip);
        TextView btnConfirm = v.findViewById(R.id.btn_submit);
        TextView btnCancel = v.findViewById(R.id.btn_cancel);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        tvTip.setText(tipTxt);
        if (!TextUtils.isEmpty(confirm)) {
            btnConfirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        v.findViewById(R.id.btn_submit).setOnClickListener(v1 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onPositiveAction();
            }
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onNegtiveAction();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Only the cancel button is wired here. Any other button in this layout does nothing unless
     * the layout handles it, and the positive callback is never called.
     */
    public static void showCommonDialogV3(Context context, CharSequence tipTxt, DialogOptCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_common_dialog_v3, null);
        TextView tvTip = v.findViewById(R.id.tv_tip);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        tvTip.setText(tipTxt);
        v.findViewById(R.id.btn_cancel).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onNegtiveAction();
            }
        });
        bottomSheetDialog.show();
    }

    public static void showConfirmDialog(Context context, String title, String message, String positiveText,
            String negativeText, boolean singleButton, DialogOptCallback callback) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        // Null labels fall back to confirm and cancel defaults. An empty label is used as given.
        // singleButton goes straight to setHideButtons. The dialog can't be dismissed by back or
        // by an outside tap.
        commonDialog.setDialogTitle(title)
                .setMessage(message)
                .setPositiveText(positiveText == null ? "确定" : positiveText)
                .setNegativeText(negativeText == null ? "取消" : negativeText)
                .setHideButtons(singleButton)
                .setListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                        if (callback != null) {
                            callback.onNegtiveAction();
                        }
                    }

                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                        if (callback != null) {
                            callback.onPositiveAction();
                        }
                    }
                }).show();
    }

    /**
     * The delete item reports positive and cancel reports negative, each after the sheet is
     * dismissed.
     */
    public static void showDeleteCommentDialog(Context context, DialogOptCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_moments_del_comment, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        v.findViewById(R.id.tv_del).setOnClickListener(v1 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onPositiveAction();
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (callback != null) {
                callback.onNegtiveAction();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Collects a reply text. Cancel clears the field and closes without running the callback.
     */
    public static void showDirectCallReplyDialog(Context context, BottomInputCallback selectCallback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_direct_call_reply, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        EditText edReply = v.findViewById(R.id.ed_custom);
        v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> {
            edReply.setText("");
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.btn_submit).setOnClickListener(v12 -> {
            // Whitespace-only replies are rejected with a toast and the sheet stays open. An
            // accepted reply is passed trimmed with action 0 after the dismiss.
            if (TextUtils.isEmpty(edReply.getText().toString().trim())) {
                ToastUtils.show(context, "请输入回复内容");
                return;
            }
            bottomSheetDialog.dismiss();
            if (selectCallback != null) {
                selectCallback.onInputAction(0, edReply.getText().toString().trim());
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Picks one of three status values (1 to 3), starting from statusIndex. The callback runs only
     * when the confirmed value differs from the starting one.
     */
    public static void showEduStatusSelectDialog(Context context, int statusIndex, PatientManageCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_pat_edu_status_select, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        RadioGroup rg = v.findViewById(R.id.rg_pay_method);
        // An AtomicInteger is the lambdas' mutable holder. A statusIndex outside 1 to 3 leaves no
        // radio checked and keeps that value until one is picked.
        AtomicInteger payMethod = new AtomicInteger(statusIndex);
        if (statusIndex == 1) {
            rg.check(R.id.rb_before);
        } else if (statusIndex == 2) {
            rg.check(R.id.rb_ing);
        } else if (statusIndex == 3) {
            rg.check(R.id.rb_after);
        }
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_before) {
                payMethod.set(1);
            } else if (checkedId == R.id.rb_ing) {
                payMethod.set(2);
            } else if (checkedId == R.id.rb_after) {
                payMethod.set(3);
            }
        });
        v.findViewById(R.id.btn_submit).setOnClickListener(v1 -> {
            if (payMethod.get() != 1 && payMethod.get() != 2 && payMethod.get() != 3) {
                ToastUtils.show(context, "请选择一个状态");
                return;
            }
            // Example: statusIndex 2 with the third radio picked reports 3. Confirming with 2
            // still selected just closes. A start of 0 with nothing picked shows the toast
            // instead.
            if (statusIndex == payMethod.get()) {
                bottomSheetDialog.dismiss();
                return;
            }
            if (callback != null) {
                callback.onOptAction(payMethod.get());
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Same selection logic as showEduStatusSelectDialog, including the unchanged-value early
     * close, but built on a different layout.
     */
    public static void showPatientEduStatusDialog(Context context, int statusIndex, PatientManageCallback callback) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_pat_edu_status, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        RadioGroup rg = v.findViewById(R.id.rg_pay_method);
        AtomicInteger payMethod = new AtomicInteger(statusIndex);
        if (statusIndex == 1) {
            rg.check(R.id.rb_before);
        } else if (statusIndex == 2) {
            rg.check(R.id.rb_ing);
        } else if (statusIndex == 3) {
            rg.check(R.id.rb_after);
        }
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_before) {
                payMethod.set(1);
            } else if (checkedId == R.id.rb_ing) {
                payMethod.set(2);
            } else if (checkedId == R.id.rb_after) {
                payMethod.set(3);
            }
        });
        v.findViewById(R.id.btn_submit).setOnClickListener(v1 -> {
            if (payMethod.get() != 1 && payMethod.get() != 2 && payMethod.get() != 3) {
                ToastUtils.show(context, "请选择一个状态");
                return;
            }
            if (statusIndex == payMethod.get()) {
                bottomSheetDialog.dismiss();
                return;
            }
            if (callback != null) {
                callback.onOptAction(payMethod.get());
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * op 1 shows the success text, and every other value, including 0 and negative ones, shows the
     * cancelled text.
     */
    public static void showCollectToast(Context mContext, int op) {
        if (op == 1) {
            ToastUtils.show(mContext, "收藏成功");
        } else {
            ToastUtils.show(mContext, "已取消收藏");
        }
    }

    /**
     * Same rule as showCollectToast: only op 1 counts as followed.
     */
    public static void showFollowToast(Context mContext, int op) {
        if (op == 1) {
            ToastUtils.show(mContext, "已关注");
        } else {
            ToastUtils.show(mContext, "已取消关注");
        }
    }

    /**
     * 显示文章积分阅读点弹窗
     */
    public static void showArticlePointDialog(Context mContext,String amount, String articleId,ArticlePointCallback pointCallback) {
        // An empty amount shows nothing. The dialog can't be dismissed by back or an outside tap,
        // so the reader must confirm or cancel, and each choice reports with the article id.
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        commonDialog.setDialogTitle("温馨提示");
        commonDialog.setPositiveText("确认");
        commonDialog.setNegativeText("取消");
        //富文本
        String showTip = "该解读需要消耗" + amount + "积分，\n确认使用积分阅读吗？";
        SpannableString ss = new SpannableString(showTip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow4));
        // The color span starts at index 7, the length of the fixed Chinese prefix before the
        // amount, so it covers exactly the amount. Example: amount "20" colors characters 7 to 9.
        ss.setSpan(colorSpan, 7, 7 + amount.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        commonDialog.setSpannableMessage(ss, "1")
                .setListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                        if (pointCallback != null) {
                            pointCallback.onFailure("",articleId);
                        }
                    }

                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                        if (pointCallback != null) {
                            // Confirming parses the amount as a decimal int, so it must be a plain
                            // integer string. The success callback gets that number with an empty
                            // JSONObject, and cancel reports failure with an empty message.
                            pointCallback.onSuccess(Integer.parseInt(amount),new JSONObject(),articleId);
                        }
                    }
                }).show();
    }

    /**
     * Same v2 layout and entries as showPostContentSheetV2. The difference is the link entry,
     * which is gated on the medical-worker auth type passed in, not on the card id.
     */
    public static void showPostContentSheetWithLink(Activity mActivity, int fromType,String authType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.view_post_content_v2, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        bottomSheetDialog.setContentView(v);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED); //默认展开
        }
        v.findViewById(R.id.v_cancel).setOnClickListener(v1 -> bottomSheetDialog.dismiss());
        v.findViewById(R.id.ctrl_article).setOnClickListener(v12 -> {
            bottomSheetDialog.dismiss();
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                mActivity.startActivity(new Intent(mActivity, PublishArticleActivity.class).putExtra("fromType", fromType));
            }
        });
        v.findViewById(R.id.ctrl_link).setOnClickListener(v13 -> {
            bottomSheetDialog.dismiss();
            // On failure ensureMedicalWorkerAuth has already opened the auth prompt, so the entry
            // just returns.
            if (!ensureMedicalWorkerAuth(mActivity, authType)) {
                return;
            }
            mActivity.startActivity(new Intent(mActivity, LiveCenterActivity.class).putExtra("fromType", fromType));
        });
        v.findViewById(R.id.ctrl_dynamic).setOnClickListener(v14 -> {
            bottomSheetDialog.dismiss();
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                mActivity.startActivity(new Intent(mActivity, AuthDialogActivity.class).putExtra("tip", "完成实名认证开通"));
            } else {
                mActivity.startActivityForResult(new Intent(mActivity, DynamicIssueActivity.class).putExtra("pubType", -1).putExtra("fromType", fromType).putExtra("position", 0), 4232);
            }
        });
        v.findViewById(R.id.ctrl_pc).setOnClickListener(v15 -> {
            mActivity.startActivity(new Intent(mActivity, ArticleIssueHintActivity.class));
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.ctrl_scan).setOnClickListener(v16 -> {
            PermissionHelper2.requestCameraAndStoragePermissions((FragmentActivity) mActivity);
            bottomSheetDialog.dismiss();
        });
        v.findViewById(R.id.ctrl_note).setOnClickListener(v17 -> {
            if (ensureRealNameAuth(mActivity)) {
                mActivity.startActivity(new Intent(mActivity, WorkNoteListActivity.class));
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Loads the full-size bitmap and then sizes the ImageView from it, within bounds taken from
     * the screen width. The view must already have LayoutParams. The reserved flag is not read.
     */
    public static void loadAdaptiveImage(Context context, ImageView imageView, String url, boolean reserved) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Glide.with(context).asBitmap().load(ApiUrls.getFullUrl(url))
                .placeholder(R.drawable.ic_grid_placeholder_gray)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Example with a 1080 px screen: usable width 1040, so maxSize = 624 and
                        // minSize = 416. Images whose longer side falls between these are shown at
                        // their own size.
                        int maxSize = (int) ((screenWidth - 40) * 0.6F);
                        int minSize = (int) ((screenWidth - 40) * 0.4F);
                        int max = Math.max(width, height);
                        // Example: a 1248×624 image gives scale 0.5, width 624 and height 312 +
                        // 100 = 412, because the 100 px pad goes on the shorter side. When maxSize
                        // reaches 2000, this branch is skipped and large images use the next one.
                        if (maxSize < 2000 && max > maxSize) {
                            // 超出上限时按比例缩小
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            float scale = (float) maxSize / max;
                            if (width > height) {
                                width = (int) Math.ceil(width * scale);
                                height = (int) Math.ceil(height * scale) + 100;
                            } else {
                                width = (int) Math.ceil(width * scale) + 100;
                                height = (int) Math.ceil(height * scale);
                            }
                        } else if (max >= minSize) {
                            // This branch also keeps the bitmap's own size as the view size.
                            // FIT_CENTER then shows the whole image without cropping.
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            // 低于下限时按比例放大
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // Example: a 208×104 image on a 1080 px screen gives scale 416/208 =
                            // 2, so the view becomes 416×208.
                            float scale = (float) minSize / max;
                            width = (int) Math.ceil(width * scale);
                            height = (int) Math.ceil(height * scale);
                        }
                        layoutParams.width = width;
                        layoutParams.height = height;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Fills a name, an organization and a tag view from a positional array: [0] name, [1]
     * organization, [2] appended to the organization after a space, [3] tag code. If any of the
     * three views is null, nothing is changed.
     */
    public static void setAuthInfo(TextView nameView, TextView orgView, TextView tagView, String[] authInfo) {
        if (nameView == null) {
            return;
        }
        if (orgView == null) {
            return;
        }
        if (tagView == null) {
            return;
        }
        // A null array clears both texts and shows the grey unverified tag. This is the only path
        // that sets the tag's grey text color.
        if (authInfo == null) {
            nameView.setText("");
            orgView.setText("");
            tagView.setBackgroundResource(R.drawable.shape_f5f6f8_r3);
            tagView.setText("未认证");
            tagView.setTextColor(Color.parseColor("#798080"));
        } else {
            tagView.setTextColor(Color.WHITE);
            // Shorter arrays fill only the views they reach. Example: ["Name", "Org", "Dept", "4"]
            // gives "Name", "Org Dept" and the green tag.
            if (authInfo.length >= 1) {
                nameView.setText(authInfo[0]);
            }
            if (authInfo.length >= 2) {
                orgView.setText(authInfo[1]);
            }
            if (authInfo.length >= 3) {
                orgView.append(" " + authInfo[2]);
            }
            // With fewer than four entries the tag text becomes white but keeps its earlier
            // background and text.
            if (authInfo.length < 4) {
                return;
            }
            // Codes 1 to 3 share the violet tag, and 4, 5 and 6 each have their own. Any other
            // code leaves the tag's background and text as they were.
            switch (authInfo[3]) {
                case "1":
                case "2":
                case "3":
                    tagView.setBackgroundResource(R.drawable.shape_violet_746ff3_r3);
                    tagView.setText("职业");
                    break;
                case "4":
                    tagView.setBackgroundResource(R.drawable.shape_green_00b853_r3);
                    tagView.setText("协会");
                    break;
                case "5":
                    tagView.setBackgroundResource(R.drawable.shape_blue_09c0d0_r3);
                    tagView.setText("学校");
                    break;
                case "6":
                    tagView.setBackgroundResource(R.drawable.shape_yellow_ff9f00_r3);
                    tagView.setText("杂志");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Puts an icon after text. Text no longer than maxLength gets the icon inline after a space.
     * Longer text is tried with two extra characters to see whether an inline icon would be cut
     * off by ellipsis. A null view or text does nothing.
     */
    public static void setTextWithEndIcon(TextView textView, String text, Context context, @DrawableRes int iconResId, int maxLength) {
        if (textView != null && text != null) {
            SpannableString iconSpan = createIconSpan(context, iconResId);
            if (text.length() <= maxLength) {
                textView.setText(text);
                textView.append(" ");
                textView.append(iconSpan);
            } else {
                // 多占两个字符，判断末行是否会被省略
                textView.setText(text + "一一");
                // The check reads the view's current Layout; before the view has been laid out
                // there is none, and the icon then goes inline.
                Layout layout = textView.getLayout();
                if (layout == null || layout.getEllipsisCount(layout.getLineCount() - 1) <= 0) {
                    textView.setText(text);
                    textView.append(" ");
                    textView.append(iconSpan);
                } else {
                    // When the padded last line is ellipsized, the icon becomes an end compound
                    // drawable, so it stays visible outside the text that gets truncated.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, iconResId), null);
                    textView.setText(text);
                }
            }
        }
    }

    /**
     * Default labels for setFollowButtonStyle: the follow label with a plus sign and the followed
     * label.
     */
    public static void setFollowButton(Context context, Button button, boolean showFollow) {
        setFollowButtonStyle(context, button, showFollow, "+ 关注", "已关注");
    }

    /**
     * showFollow true gives the blue filled style with white text. false gives the grey style with
     * the grey text color.
     */
    public static void setFollowButtonStyle(Context context, Button button, boolean showFollow, String followText, String followedText) {
        if (showFollow) {
            button.setText(followText);
            button.setBackgroundResource(R.drawable.shape_2c74fe_r100);
            button.setTextColor(Color.WHITE);
        } else {
            button.setText(followedText);
            button.setBackgroundResource(R.drawable.shape_gray_dfe6ef);
            button.setTextColor(ContextCompat.getColor(context, R.color.gray_8));
        }
    }

    /**
     * 分享链接：选择微信好友或朋友圈后经 UmengShareHelper 分享，title 为空时用应用名
     */
    public static void share(Activity activity, String url, String title) {
        // The preview image is the app's launcher icon and the description is always empty. Dialog
        // item 0 shares to WeChat friends and any other item to Moments, through UmengShareHelper.
        String shareTitle = TextUtils.isEmpty(title)
                ? activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString() : title;
        com.umeng.socialize.media.UMImage image =
                new com.umeng.socialize.media.UMImage(activity, activity.getApplicationInfo().icon);
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setItems(new String[]{"微信好友", "朋友圈"}, (dialog, which) ->
                        UmengShareHelper.INSTANCE.shareLink(url, shareTitle, "", image,
                                which == 0 ? com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN
                                        : com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, activity))
                .show();
    }

    /**
     * The entity must be non-null. Its video URL and title go to the in-app web view with the more
     * menu on, and the watch is recorded right after the launch, without waiting for the page to
     * load.
     */
    public static void openMeetingLive(MeetingLiveEnity enity, Context context) {
        context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", enity.getVideoUrl())
                .putExtra("title", enity.getTitle()).putExtra("hasMore", true));
        MeetingLiveHelper.recordWatch(context, enity.getId());
    }

    public static void addInputFilter(EditText editText) {
        if (editText == null) {
            return;
        }
        // Keeps every existing filter in its original order and appends one EmojiInputFilter at the
        // end. Example: one existing filter yields a two-element array. Each call appends another,
        // so calling twice adds two.
        int count = editText.getFilters().length + 1;
        InputFilter[] filters = new InputFilter[count];
        // getFilters is read again on each iteration instead of being cached. The copy stays
        // correct because nothing changes the view's filters until setFilters runs after the loop.
        for (int index = 0; index < count; index++) {
            if (index >= editText.getFilters().length) {
                filters[index] = new EmojiInputFilter();
            } else {
                filters[index] = editText.getFilters()[index];
            }
        }
        editText.setFilters(filters);
    }
}
