/*
 * Static helpers used across the app: they classify file names into integer type codes by
 * extension and turn relative paths into full URLs against ApiUrls.baseUrl. They also format ages,
 * relation codes and byte sizes into display strings. Others do Android-side file work: copying
 * text to the clipboard, naming a file in the public Downloads folder and opening a file in
 * another app. The methods hold no shared state and can be called in any order.
 */
package json;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.math.BigDecimal;

import api.ApiUrls;

public class AppUtils {

    // 获取文件类型
    public static int getFileType(String name){
        // A null name falls into the same code 60 as an unknown extension.
        if(name == null){
            return 60;
        }
        String lowerFileName = name.toLowerCase();

        // A name ending in "!resizepic" is judged by what comes before that 10-character suffix,
        // so "a.JPG!resizepic" lowers to "a.jpg!resizepic", is cut to "a.jpg" and returns 67.
        if (lowerFileName.endsWith("!resizepic")) {
            lowerFileName = lowerFileName.substring(0, lowerFileName.length() - 10);
        }

        // Checks run in order and the first matching extension wins; matching is on the
        // lower-cased suffix only, so "report.tar.zip" gives 61 and a name with no dot gives 60.
        if (lowerFileName.endsWith(".zip") || lowerFileName.endsWith(".rar")) {
            return 61;
        }

        // 文档类文件
        if (lowerFileName.endsWith(".docx") || lowerFileName.endsWith(".doc")) {
            return 62;
        }

        if (lowerFileName.endsWith(".xlsx") || lowerFileName.endsWith(".xls")) {
            return 63;
        }

        if (lowerFileName.endsWith(".pptx") || lowerFileName.endsWith(".ppt")) {
            return 64;
        }

        if (lowerFileName.endsWith(".pdf")) {
            return 65;
        }

        if (lowerFileName.endsWith(".txt")) {
            return 66;
        }


        // 图片文件
        if (lowerFileName.endsWith(".bmp") || lowerFileName.endsWith(".jpg") ||
                lowerFileName.endsWith(".png") ||lowerFileName.endsWith(".jpeg") ||
                lowerFileName.endsWith(".gif") || lowerFileName.endsWith(".tiff") ||
                lowerFileName.endsWith(".pcx") || lowerFileName.endsWith(".svg") ||
                lowerFileName.endsWith(".webp")) {
            return 67;
        }

        // 视频
        if(lowerFileName.endsWith(".avi") || lowerFileName.endsWith(".navi") ||
                lowerFileName.endsWith(".asf") || lowerFileName.endsWith(".wmv") ||
                lowerFileName.endsWith(".mov") || lowerFileName.endsWith(".3gp") ||
                lowerFileName.endsWith(".rmvb")|| lowerFileName.endsWith(".mp4") ||
                lowerFileName.endsWith(".rm") || lowerFileName.endsWith(".mpeg") ||
                lowerFileName.endsWith(".flv")){
            // ".mov" is also in the audio list below, but this video check runs first, so a ".mov"
            // name returns 68.
            return 68;
        }

        // 音频
        if(lowerFileName.endsWith(".mp3") || lowerFileName.endsWith(".wav") ||
                lowerFileName.endsWith(".ogg") || lowerFileName.endsWith(".aac") ||
                lowerFileName.endsWith(".wma") || lowerFileName.endsWith(".m4a") ||
                lowerFileName.endsWith(".mov") || lowerFileName.endsWith(".midi") ||
                lowerFileName.endsWith(".flac")|| lowerFileName.endsWith(".cda")
        ){
            return 69;
        }

        return 60;
    }

    public static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The "http" prefix also matches "https". Anything else is treated as a path, so
        // "/img/a.png" becomes ApiUrls.baseUrl + "/img/a.png".
        if (url.startsWith("http")) {
            return url;
        } else {
            return ApiUrls.baseUrl + url;
        }
    }

    /**
     * Glide 的页面生命周期调用只在主线程进行
     */
    public static boolean isSafeForGlide() {
        // Returns true only when called on the main thread, so callers can skip lifecycle-bound
        // Glide calls from background threads.
        return com.bumptech.glide.util.Util.isOnMainThread();
    }

    public static void copyToClipboard(Context context,String text){
        // The clip is plain text labelled "path", and a Toast confirms the copy, so the Context
        // must be one that can show a Toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("path",text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context,"已复制到剪切板",Toast.LENGTH_SHORT).show();
    }

    public static File getDownloadFile(String filename) {
        // Uses the shared public Downloads directory; mkdirs is only attempted and its result
        // ignored, and the returned File is only named inside that directory, not created.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs();
        }
        return new File(downloadsDir, filename);
    }


    public static String getAgeText(String ageStr,String monthStr){
        // When both values are missing, empty or the literal string "null", an empty string is
        // returned at once.
        if((TextUtils.isEmpty(ageStr) || TextUtils.equals("null",ageStr)) &&
                (TextUtils.isEmpty(monthStr) || TextUtils.equals("null",monthStr))){
            return "";
        }
        try {
            // A usable age decides the format: 3 and over shows only years, e.g. "5.8" truncates
            // to 5 and gives "5岁", while under 3 appends a positive month count, e.g. age "2" and
            // month "6" give "2岁6月".
            if (!TextUtils.isEmpty(ageStr) && !TextUtils.equals("null", ageStr)) {
                BigDecimal bd = new BigDecimal(ageStr);
                int age = bd.intValue();
                if (age >= 3) {
                    return age + "岁";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(age).append("岁");
                    if (!TextUtils.isEmpty(monthStr) && !TextUtils.equals("null", monthStr)) {
                        BigDecimal bd2 = new BigDecimal(monthStr);
                        if (bd2.compareTo(BigDecimal.ZERO) > 0) {
                            sb.append(bd2.intValue()).append("月");
                        }
                    }
                    return sb.toString();
                }
            } else if (!TextUtils.isEmpty(monthStr) && !TextUtils.equals("null", monthStr)) {
                // Reached only with no usable age: a positive month count gives e.g. "0岁3月", while
                // "0" or a negative month falls through to an empty string.
                BigDecimal bdMon = new BigDecimal(monthStr);
                if (bdMon.compareTo(BigDecimal.ZERO) > 0) {
                    return "0岁" + bdMon.intValue() + "月";
                }
            }
        }catch (Exception e){
            // A value BigDecimal cannot parse, such as "abc", lands here, and the method returns
            // an empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static String getRelationName(String relation) {
        // Null and empty both map to the same label as code "4"; codes not listed below are
        // returned unchanged.
        if ("".equals(relation) || relation == null) return "其他";
        switch (relation) {
            case "7": return "夫妻";
            case "5": return "亲戚";
            case "6": return "朋友";
            case "4": return "其他";
            case "3": return "父母";
            case "2": return "子女";
            case "0": return "本人";
            default: return relation;
        }
    }

    public static SpannableString getColoredText(String text, int color) {
        // Empty or null text yields an empty SpannableString rather than null.
        if (TextUtils.isEmpty(text)) return new SpannableString("");
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading over
        // characters later inserted at either end.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String formatFileSize(long fileSize) {
        // Each unit step divides by 1024 and rounds up with Math.ceil, which returns a double, so
        // 1500 bytes gives 1.46 rounded to "2.0KB", while sizes under 1024 print as whole bytes
        // like "512B".
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024 * 1024) {
            double kbSize = (double) fileSize / 1024;
            return Math.ceil(kbSize) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            double mbSize = (double) fileSize / (1024 * 1024);
            return Math.ceil(mbSize) + "MB";
        } else {
            double gbSize = (double) fileSize / (1024 * 1024 * 1024);
            return Math.ceil(gbSize) + "GB";
        }
    }


    public static String encodeUrlHash(String originUrl){
        // Only '#' is escaped, so it is not read as the start of a URL fragment; a null url throws
        // NullPointerException.
        return originUrl.replace("#","%23");
    }


    public static void openFile(Context ctx, File file) {
        // A missing file returns silently without any message.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer activity start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = Uri.fromFile(file);
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(ctx, "com.gartero.chat.fileprovider", file);
        }

        intent.setDataAndType(uri, mime);
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            // Covers the case where no installed app can handle the file, which would otherwise
            // throw ActivityNotFoundException.
            Toast.makeText(ctx, "打开失败", Toast.LENGTH_SHORT).show();
        }
    }
}
