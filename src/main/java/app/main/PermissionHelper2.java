/*
 * Requests Android runtime permissions through PermissionX and sends users to system settings
 * pages. Most public request methods choose a permission array by SDK level, checked from TIRAMISU
 * down to R and Q, with an older-device default. They then build a PermissionX request tinted with
 * colorAccent, attach a dialog explaining denied permissions and a dialog pointing to settings for
 * permanently denied ones, and pass the final result to a private handler. That handler either
 * calls the PermissionCallback or starts the QR capture screen. The notification methods read
 * NotificationManagerCompat and show a CustomDialog whose positive button starts a chain of
 * settings intents, each falling back to a broader page. No fields exist, and the only persisted
 * state is the preference flag read and written by checkNotificationPermission.
 */
package app.main;

import androidx.core.app.NotificationManagerCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.CustomCaptureActivity;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.widget.CustomDialog;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.umeng.socialize.utils.ContextUtil;

import androidx.core.content.ContextCompat;
import callback.PermissionCallback;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

/**
 * Holds only static methods and no fields, so any activity can call them without setup.
 */
public class PermissionHelper2 {

    /**
     * 权限申请工具类
     *   一次性申请多个权限
     *
     * @param context     Activity 上下文
     * @param permissions 需要申请的权限组
     * @param callback    权限申请的结果回调
     */
    public static void requestPermissions(FragmentActivity context, String[] permissions, PermissionCallback callback) {
        // The caller's array is requested unchanged. onExplainRequestReason runs when permissions
        // were denied but can still be asked again. onForwardToSettings runs for permissions
        // denied with "don't ask again". The request lambda receives the final outcome. Both tint
        // arguments get colorAccent, so the dialog tint does not vary.
        PermissionX.init(context).permissions(permissions)
                .setDialogTintColor(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorAccent))
                .onExplainRequestReason((explainScope, deniedList) -> {
                    //权限拒绝后，解释为什么需要此权限，方便用户了解授权原因，deniedList拒绝的权限
                    explainScope.showRequestReasonDialog(deniedList,
                            "需要您同意以下权限才能正常使用，以选择媒体文件用于发表或存储", "允许", "取消");
                }).onForwardToSettings((forwardScope, deniedList) -> {
                    //用户拒绝权限并点击了“不再提醒”，想要授权，转发到设置页面手动授权，deniedList拒绝的权限
                    forwardScope.showForwardToSettingsDialog(deniedList, "您需要去设置手动开启权限", "我已明白", "取消");
                }).request((allGranted, grantedList, deniedList) -> {
                    // allGranted is true only when every requested permission was granted.
                    if (allGranted) {//全部通过
                        if (callback != null) callback.onAllGranted();//申请的权限已全部授予
                    } else {//未全部通过
                        // Any single denial lands here. For example, if CAMERA and a storage
                        // permission are requested and only CAMERA is granted, onAllRefused is
                        // called. A null callback is skipped on both paths.
                        if (callback != null) callback.onAllRefused();//申请的权限部分已拒绝
                    }
                });
    }

    /**
     * 带自定义说明的权限申请工具类 -- 相机
     *
     * @param context       Activity 上下文
     * @param rationaleText 权限说明文案
     * @param callback      权限申请的结果回调
     */
    public static void requestCameraPermission(FragmentActivity context,String rationaleText, PermissionCallback callback) {
        // Every branch below assigns the same single CAMERA entry, so the array is identical on
        // every SDK level.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };
        // 针对 API 级别设置权限范围
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.CAMERA
            };
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.CAMERA
            };
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.CAMERA
            };
        }
        // TextUtils.isEmpty is true for both null and "", so either input gets the default text.
        if (TextUtils.isEmpty(rationaleText)) {
            rationaleText = "需要您同意以下权限才能正常使用，以选择媒体文件用于发表或存储";
        }
        // The lambdas need an effectively final variable, and rationaleText is reassigned above,
        // so this copy is what they capture.
        final String message = rationaleText;

        PermissionX.init(context).permissions(permissions).setDialogTintColor(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorAccent))
                .onExplainRequestReason((explainScope, deniedList) -> {//权限拒绝解释（某个权限有一次或以上被用户拒绝）
                    showCustomRationale(message, explainScope, deniedList);
                }).onForwardToSettings((forwardScope, deniedList) -> {//跳转到应用开启权限界面（某个权限被用户拒绝且选择了“不再询问”）
                    showCameraSettingsHint(forwardScope, deniedList);
                }).request((allGranted, grantedList, deniedList) -> {//权限结果（申请的所有权限的最终结果）
                    // Only a full grant reaches the callback; a denial ends with no callback call.
                    handleCameraPermissionResult(callback, allGranted, grantedList, deniedList);
                });
    }

    /**
     * Takes no callback. A full grant starts the QR capture activity for a result, so the activity
     * passed in receives that result. The else-if chain checks the highest level first; an API 33
     * device also passes the R and Q tests, so the order decides which array wins.
     */
    public static void requestCameraAndStoragePermissions(FragmentActivity context) {
        // This default applies below Q. Example: on API 31, the TIRAMISU test fails and the R test
        // passes, so CAMERA, MANAGE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are requested.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // 针对 API 级别设置权限范围
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        PermissionX.init(context).permissions(permissions).setDialogTintColor(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorAccent))
                .onExplainRequestReason((scope, deniedList) -> {//权限拒绝解释（某个权限有一次或以上被用户拒绝）
                    showQrCodeRationale(scope, deniedList);
                }).onForwardToSettings((scope, deniedList) -> {//跳转到应用开启权限界面（某个权限被用户拒绝且选择了“不再询问”）
                    showQrCodeSettingsHint(scope, deniedList);
                }).request((allGranted, grantedList, deniedList) -> {//权限结果（申请的所有权限的最终结果）
                    // The scanner opens only when every listed permission was granted. On API 33,
                    // denying READ_MEDIA_IMAGES alone keeps it closed.
                    openQrCodeScanner(context, allGranted, grantedList, deniedList);
                });
    }

    /**
     * 权限申请工具类 --  读写和媒体相关权限
     *
     * @param context  Activity 上下文
     * @param callback 权限申请的结果回调
     */
    public static void requestMediaPermissions(FragmentActivity context, PermissionCallback callback) {
        // Below Q only WRITE_EXTERNAL_STORAGE is requested. On API 33 and up, four permissions are
        // requested, and the result handler needs all four.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // 针对 API 级别设置权限范围
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        // handleMediaResult calls the callback without a null check, so callers must pass a
        // non-null callback.
        PermissionX.init(context)
                .permissions(permissions)
                .setDialogTintColor(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorAccent))
                .onExplainRequestReason((explainScope, deniedList) -> {
                    // 权限拒绝解释（某个权限有一次或以上被用户拒绝）
                    showMediaRationale(explainScope, deniedList);
                })
                .onForwardToSettings((forwardScope, deniedList) -> {
                    // 跳转到应用开启权限界面（某个权限被用户拒绝且选择了“不再询问”）
                    showMediaSettingsHint(forwardScope, deniedList);
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // 权限结果（申请的所有权限的最终结果）
                    handleMediaResult(callback, allGranted, grantedList, deniedList);
                });
    }

    /**
     * 带自定义说明的权限申请工具类 --  读写和媒体相关权限
     *
     * @param context       Activity 上下文
     * @param rationaleText 权限说明文案
     * @param callback      权限申请的结果回调
     */
    public static void requestMediaPermissionsWithRationale(
            FragmentActivity context,
            String rationaleText,
            PermissionCallback callback) {

        // 动态设置权限列表
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // 针对 API 级别设置权限范围
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Same API-level arrays as requestMediaPermissions; this method differs only in the
            // rationale text shown to the user.
            permissions = new String[]{
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        // 如果没有传递自定义文案，则使用默认文案
        if (TextUtils.isEmpty(rationaleText)) {
            // A null or empty rationale falls back to the default media text.
            rationaleText = "需要您同意以下权限才能正常使用，以选择媒体文件用于发表或存储";
        }
        // An effectively final copy for the explain lambda, because rationaleText is reassigned
        // above.
        final String message = rationaleText;

        // 构建权限请求
        PermissionX.init(context)
                .permissions(permissions)
                .setDialogTintColor(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorAccent))
                .onExplainRequestReason((explainScope, deniedList) -> {
                    // 权限拒绝解释（某个权限有一次或以上被用户拒绝）
                    showStorageRationaleText(message, explainScope, deniedList);
                })
                .onForwardToSettings((forwardScope, deniedList) -> {
                    // 跳转到应用开启权限界面（某个权限被用户拒绝且选择了“不再询问”）
                    showStorageSettingsHint(forwardScope, deniedList);
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // 权限结果（申请的所有权限的最终结果）
                    handleMediaPermissionResult(callback, allGranted, grantedList, deniedList);
                });
    }

    /**
     * 权限申请工具类 -- 读图片相关权限
     *   已授予则直接回调结果，否则申请权限
     *
     * @param context  Activity 上下文
     * @param callback 权限申请的结果回调
     */
    public static void requestReadImagesPermission(
            FragmentActivity context,
            PermissionCallback callback) {

        // 动态权限请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 检查权限是否已经授予
            if (PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                // Already granted: the callback runs synchronously, no dialog appears, and no
                // request is built. The callback must be non-null on every path of this method.
                callback.onAllGranted();
                // Return ends the method before the request branch. No rationale step is
                // registered on either request below, only the settings dialog.
                return;
            } else {
                //request permission
                PermissionX.init(context)
                        .permissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .onForwardToSettings((forwardScope, deniedList) -> {
                            // 用户拒绝权限并点击了“不再提醒”，需要手动授权
                            showImageRationaleHint(forwardScope, deniedList);
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            // 权限结果回调
                            handleImageResult(callback, allGranted, grantedList, deniedList);
                        });
            }
        }

        // 检查读取存储权限是否已经授予
        else {
            // Every device below API 33 checks READ_EXTERNAL_STORAGE, including those below Q.
            if (PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Granted already, so the callback fires at once without a request.
                callback.onAllGranted();
                return;
            }
            else {
                //request permission
                PermissionX.init(context)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onForwardToSettings((forwardScope, deniedList) -> {
                            // 用户拒绝权限并点击了“不再提醒”，需要手动授权
                            showReadStorageHint(forwardScope, deniedList);
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            // 权限结果回调
                            handleReadStorageResult(callback, allGranted, grantedList, deniedList);
                        });
            }
        }
    }

    /**
     * 带自定义说明的权限申请工具类 --  读写权限
     *
     * @param context       Activity 上下文
     * @param rationaleText 权限说明文案
     * @param callback      权限申请的结果回调
     */
    public static void requestStoragePermissionWithRationale(
            FragmentActivity context,
            String rationaleText,
            PermissionCallback callback) {

        // 针对 API 级别设置权限范围
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On API 33 and up only READ_MEDIA_IMAGES is requested, unlike the four-permission set in
        // the media methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        // 默认权限说明文案
        if (TextUtils.isEmpty(rationaleText)) {
            // A null or empty rationale is replaced with the default text.
            rationaleText = "需要您同意以下权限才能正常使用，以选择媒体文件用于发表或存储";
        }
        // Captured by the explain lambda, which cannot capture the reassigned parameter.
        final String message = rationaleText;

        // 构建权限请求
        PermissionX.init(context)
                .permissions(permissions)
                .setDialogTintColor(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.colorAccent))
                .onExplainRequestReason((explainScope, deniedList) -> {
                    // 权限拒绝解释（某个权限有一次或以上被用户拒绝）
                    showCustomRationale(message, explainScope, deniedList);
                })
                .onForwardToSettings((forwardScope, deniedList) -> {
                    // 用户拒绝权限并点击了“不再提醒”，需要手动授权
                    showStorageSettingsHint(forwardScope, deniedList);
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // 权限结果回调
                    handleRationaleGranted(callback, allGranted, grantedList, deniedList);
                });
    }

    /**
     * Shared by the camera and storage-with-rationale requests. The dialog lists deniedList. "允许"
     * asks for those permissions again, and "取消" ends the request with them denied.
     */
    private static void showCustomRationale(String rationaleText, ExplainScope explainScope, List<String> deniedList) {//权限拒绝解释（某个权限有一次或以上被用户拒绝）
        explainScope.showRequestReasonDialog(deniedList, rationaleText, "允许", "取消");
    }

    /**
     * The positive button takes the user to the app's settings page. On return, PermissionX
     * rechecks the permissions and delivers the final result.
     */
    private static void showCameraSettingsHint(ForwardScope forwardScope, List<String> deniedList) {//跳转到应用开启权限界面（某个权限被用户拒绝且选择了“不再询问”）
        forwardScope.showForwardToSettingsDialog(deniedList, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    /**
     * Null-safe. Only the granted branch exists, so a denial produces no callback.
     */
    private static void handleCameraPermissionResult(PermissionCallback callback, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            if (callback != null) callback.onAllGranted();
        }
    }

    /**
     * QR-specific wording, used only by requestCameraAndStoragePermissions.
     */
    private static void showQrCodeRationale(ExplainScope explainScope, List<String> deniedList) {
        //权限拒绝后，解释为什么需要此权限，方便用户了解授权原因，deniedList拒绝的权限
        explainScope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能扫描二维或识别相册二维码，以添加好友", "允许", "取消");
    }

    /**
     * Same settings text as the other settings hints; only the QR request uses it.
     */
    private static void showQrCodeSettingsHint(ForwardScope forwardScope, List<String> deniedList) {
        //用户拒绝权限并点击了“不再提醒”，想要授权，转发到设置页面手动授权，deniedList拒绝的权限
        forwardScope.showForwardToSettingsDialog(deniedList, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    /**
     * Acts only on allGranted; the two lists are passed through but not read.
     */
    private static void openQrCodeScanner(FragmentActivity context, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            //全部同意后，跳转二维码扫描Activity
            Intent intent = new Intent(context, CustomCaptureActivity.class);
            // The capture activity's result comes back to this activity's onActivityResult with
            // request code 129, so the receiving code must match that value.
            context.startActivityForResult(intent, 129);
        }
    }

    /**
     * Null-safe, and only a full grant reaches the callback; a denial is silent.
     */
    private static void handleRationaleGranted(PermissionCallback callback, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            if (callback != null) callback.onAllGranted();
        }
    }

    /**
     * Default media text without a caller override; used by requestMediaPermissions.
     */
    private static void showMediaRationale(ExplainScope explainScope, List<String> deniedList) {
        explainScope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用，以选择媒体文件用于发表或存储", "允许", "取消");
    }

    /**
     * Settings hint for requestMediaPermissions.
     */
    private static void showMediaSettingsHint(ForwardScope forwardScope, List<String> deniedList) {
        forwardScope.showForwardToSettingsDialog(deniedList, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    /**
     * Both branches call the callback, so a null callback throws here.
     */
    private static void handleMediaResult(PermissionCallback callback, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {//全部通过
            callback.onAllGranted();
        } else {//未全部通过
            callback.onAllRefused();
        }
    }

    /**
     * Uses the media rationale text for the settings dialog, instead of the settings prompt used
     * elsewhere.
     */
    private static void showImageRationaleHint(ForwardScope forwardScope, List<String> deniedList) {
        forwardScope.showForwardToSettingsDialog(deniedList, "需要您同意以下权限才能正常使用，以选择媒体文件用于发表或存储", "我已明白", "取消");
    }

    /**
     * Reached only when READ_MEDIA_IMAGES was not already granted. Both outcomes call the
     * callback, so it must be non-null.
     */
    private static void handleImageResult(PermissionCallback callback, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            callback.onAllGranted();
        } else {
            callback.onAllRefused();
        }
    }

    /**
     * Settings dialog for the READ_EXTERNAL_STORAGE path below API 33.
     */
    private static void showReadStorageHint(ForwardScope forwardScope, List<String> deniedList) {
        forwardScope.showForwardToSettingsDialog(deniedList, "需要您同意以下权限才能正常使用，以选择媒体文件用于发表或存储", "我已明白", "取消");
    }

    /**
     * Reports both outcomes, so a null callback throws.
     */
    private static void handleReadStorageResult(PermissionCallback callback, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            callback.onAllGranted();
        } else {
            callback.onAllRefused();
        }
    }

    /**
     * Shows the caller's text, or the default substituted earlier.
     */
    private static void showStorageRationaleText(String rationaleText, ExplainScope explainScope, List<String> deniedList) {
        explainScope.showRequestReasonDialog(deniedList, rationaleText, "允许", "取消");
    }

    /**
     * Shared by both "WithRationale" storage requests.
     */
    private static void showStorageSettingsHint(ForwardScope forwardScope, List<String> deniedList) {
        forwardScope.showForwardToSettingsDialog(deniedList, "您需要去设置手动开启权限", "我已明白", "取消");
    }

    /**
     * Reports both outcomes; no null check, so the callback is required.
     */
    private static void handleMediaPermissionResult(PermissionCallback callback, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            callback.onAllGranted();
        } else {
            callback.onAllRefused();
        }
    }

    /**
     * 检查通知权限
     *
     * @param context         上下文
     * @param rationaleText   权限说明文案
     */
    public static boolean checkNotificationPermission(Activity context,
                                                      String rationaleText) {
        // 检查系统通知权限
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
        // Reflects the app-wide notification switch, not any single channel.
        boolean hasPermission = notificationHelper.areNotificationsEnabled();
        
        //用户取消提示后记录的标记，之后不再提示
        boolean isEnable = PrefUtils.getBoolean2("app_use_notification", false);

        // The flag is true once the user has pressed cancel here before. Notifications off with
        // the flag false shows the dialog and returns false. Notifications off with the flag true
        // returns true without a dialog. Notifications on returns true. So true means "no prompt
        // shown", not "enabled".
        if (!hasPermission && !isEnable) {
            CustomDialog dialog = new CustomDialog(context);
            // Back and outside taps are turned off so the user must pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // A null or empty rationale selects the default message.
            dialog.setMessage(TextUtils.isEmpty(rationaleText) ? "检测到通知权限未开启，要允许“示例应用”使用通知吗？" : rationaleText)
                    .setTitle("通知权限")
                    .setPositive("去开启").setNegtive("取消")
                    .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Dismissed before leaving for settings, so the dialog is not left
                            // behind in this activity.
                            dialog.dismiss();
                            // Goes through openNotificationSettings and its fallback to app
                            // details.
                            openNotificationSettingsFromApp(context);
                        }

                        @Override
                        public void onNegtiveClick() {
                            // Stores the opt-out so later calls of this method skip the dialog.
                            // ensureNotificationPermission does not read this flag.
                            PrefUtils.putBoolean2("app_use_notification", true);
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            // Returns while the dialog is still open. The button choice happens later and never
            // changes this return value.
            return false;
        }
        return true;
    }

    /**
     * 确保系统通知权限已开启，未开启时弹窗引导
     * @param activity Activity上下文
     * @param rationale 权限引导文案
     * @return 权限是否已开启
     */
    public static boolean ensureNotificationPermission(Activity activity, String rationale) {
        // 检查系统通知权限
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            // Unlike checkNotificationPermission, no preference is read, so the dialog appears on
            // every call while notifications are disabled.
            CustomDialog dialog = new CustomDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(TextUtils.isEmpty(rationale) ? "检测到通知权限未开启，要允许“示例应用”使用通知吗？" : rationale)
                    .setTitle("通知权限")
                    .setPositive("去开启").setNegtive("取消")
                    .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            openNotificationSettingsFromApp(activity);
                        }

                        @Override
                        public void onNegtiveClick() {
                            // Cancel only closes the dialog; nothing is stored, so the next call
                            // prompts again.
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            // False means the dialog was shown; the user's later choice is not reported back.
            return false;
        }
        
        return true;
    }

    /**
     * Open notification settings for this application
     * @param activity Activity context
     */
    public static void openNotificationSettings(Activity activity) {
        // startActivity throws ActivityNotFoundException when no screen handles the action, and
        // the catch then opens the app details page.
        try {
            // App specific notification settings
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package name comes from ContextUtil rather than the activity; the fallback uses
            // the same source.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, ContextUtil.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
            intent.putExtra("app_package", ContextUtil.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            // The stack trace is printed, and the failure does not reach the caller unless the
            // fallback below also fails.
            e.printStackTrace();
            // If opening app-specific notification settings fails, open the app details settings
            Intent intent = new Intent();
            // The fallback sits outside any try, so an exception here propagates to the caller.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    /**
     * Open notification settings for this application
     * @param activity Activity context
     */
    public static void openNotificationSettingsFromApp(Activity activity) {
        // Plain delegation; both notification dialogs call this entry point.
        openNotificationSettings(activity);
    }
    
    /**
     * Android 8.0 及以上打开应用通知设置，低于8.0回退到应用详情设置
     * @param activity Activity context
     */
    public static void openChannelNotificationSettings(Activity activity) {
        // O is API 26. Older devices use openAppDetailsFallback, which tries app details and then
        // general settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            
            int uid = activity.getApplicationInfo().uid;
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
            
            // No try here, so a missing settings screen on API 26+ throws to the caller instead of
            // falling back.
            activity.startActivity(intent);
        } else {
            // 低于8.0的版本，直接打开应用详情设置
            openAppDetailsFallback(activity);
        }
    }
    
    /**
     * 打开应用详情设置（回退方法）
     * @param activity Activity context
     */
    public static void openAppDetailsFallback(Activity activity) {
        // First step of the fallback chain. Any exception from the app details intent moves on to
        // general settings.
        try {
            openAppDetailsSettings(activity);
        } catch (Exception e) {
            // The exception is printed and replaced by the general settings attempt.
            e.printStackTrace();
            // 如果应用详情设置也失败了，尝试打开系统设置
            openGeneralSettings(activity);
        }
    }
    
    /**
     * 打开应用详情设置页面
     * @param activity Activity context
     */
    public static void openAppDetailsSettings(Activity activity) {
        Intent intent = new Intent();
        // The new-task flag lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI of the form "package:" followed by the app's package name, which the app
        // details screen needs to pick the app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
    
    /**
     * 打开系统设置（最终回退方法）
     * @param activity Activity context
     */
    public static void openGeneralSettings(Activity activity) {
        // Last step of the chain. Failures are printed and swallowed, so the caller gets no signal
        // when no settings page opens.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 无法打开任何设置页面
        }
    }

}
