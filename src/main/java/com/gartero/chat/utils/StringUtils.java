/*
 * Static text helpers for the UI: number, time and phone formatting, masking, input checks,
 * auth-info strings, HTML cleanup and page-title fetching. The auth-info helpers form a chain.
 * Each parseAuthInfo overload normalizes its input through authParts into a three-slot array
 * [organization, department, title], and formatAuthParts, duty and setAuthInfoText render that
 * array. isBlankVal is the shared emptiness rule and treats the text "null" like an empty string.
 * parseSource and parseLinkTitle work on RxJava's io scheduler and deliver on the main thread.
 * They return a Disposable so the caller can cancel delivery.
 */
package com.gartero.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthTypeEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 文本格式化：数量、时间、脱敏、关键词高亮、版本号等
 */
public class StringUtils {

    /**
     * 数量显示：一万及以上显示为“x.x万”
     */
    public static String formatCount(long count) {
        // Below 10000 the number prints as is. Above that, 15000 gives "1.5万", 20000 gives "2.0"
        // trimmed to "2万", and 99999 rounds to "10.0" and shows "10万".
        if (count < 10000) {
            return String.valueOf(count);
        }
        String s = String.format(Locale.getDefault(), "%.1f", count / 10000.0);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s + "万";
    }

    public static String formatCount(int count) {
        return formatCount((long) count);
    }

    /**
     * 将 text 中出现的 keyword 标为 color
     */
    public static SpannableString highlightKeyword(String text, String keyword, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtils.isEmpty(keyword)) {
            return span;
        }
        int from = 0;
        int index;
        // Matches do not overlap, because the search resumes after each match: "aa" in "aaa" marks
        // only the first two characters. Matching is case-sensitive.
        while ((index = text.indexOf(keyword, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        return span;
    }

    /**
     * 超过 max 个字符时截断并加“...”
     */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        // The "..." comes on top of max characters, so the result can be max + 3 long.
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    /**
     * 毫秒时间按 pattern 格式化，pattern 为空时用 yyyy-MM-dd HH:mm
     */
    public static String formatTime(long millis, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter is shared between threads;
        // the class is not thread-safe.
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 秒数显示为“分sep秒”，秒补足两位
     */
    public static String formatDuration(long seconds, String separator) {
        // E.g. 125 seconds with ":" gives "2:05". Minutes are not wrapped into hours, so 3700
        // gives "61:40".
        return (seconds / 60) + separator + String.format(Locale.getDefault(), "%02d", seconds % 60);
    }

    /**
     * 手机号按 3-4-4 分组
     */
    public static String formatPhone(String phone) {
        // Only exactly 11 characters are grouped, e.g. "13812345678" becomes "138 1234 5678".
        // Anything else comes back unchanged, and null becomes an empty string.
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * 保留前 start 位与后 end 位，其余以 * 代替
     */
    public static String mask(String text, int start, int end) {
        // Text no longer than start + end is returned whole, since there would be nothing left to
        // hide.
        if (TextUtils.isEmpty(text) || text.length() <= start + end) {
            return text == null ? "" : text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, start));
        for (int i = start; i < text.length() - end; i++) {
            sb.append('*');
        }
        // E.g. maskPhone("13812345678") keeps "138" and "5678" and gives "138****5678".
        return sb.append(text.substring(text.length() - end)).toString();
    }

    public static String maskPhone(String phone) {
        return mask(phone, 3, 4);
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 6~12位的字母、数字组合的密码
     */
    public static boolean isValidPassword(String password) {
        // The two lookaheads demand at least one letter and one digit. The main class then allows
        // only letters and digits, 6 to 12 in all.
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}$");
    }

    /**
     * 空值与“null”显示为空串，其余原样返回
     */
    public static String isNullVal(String value) {
        return isBlankVal(value) ? "" : value;
    }

    private static boolean isBlankVal(String value) {
        // The "null" check ignores case and surrounding spaces, so " NULL " counts as blank. A
        // string of spaces alone does not.
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim());
    }

    /**
     * 非空且不是“null”
     */
    public static boolean hasText(String value) {
        return !isBlankVal(value);
    }

    /**
     * 把 HTML 片段包成适配屏幕宽度的页面（字号 16px，图片不超过屏宽），供 WebView 加载
     */
    public static String getHtmlData(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{font-size:16px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    /**
     * 文章正文去掉脚本和 on* 事件属性，保留文字、链接、图片、视频、音频和样式
     */
    public static String cleanArticleHtml(String html) {
        // Tags and attributes outside the relaxed list and these additions are removed. Adding
        // style on ":all" keeps inline styles on every allowed tag.
        return org.jsoup.Jsoup.clean(html, org.jsoup.safety.Safelist.relaxed().addTags("video", "audio")
                .addAttributes("video", "src", "controls").addAttributes("audio", "src", "controls").addAttributes(":all", "style"));
    }

    /**
     * 打开短信界面，收件人为 phone，内容为 message
     */
    public static void sendSms(Context context, String phone, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", message);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. A null
        // phone opens the SMS screen with no recipient.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * base64 图片（可带 data:image/...;base64, 前缀）解码为 Bitmap，无法解码时为 null
     */
    public static Bitmap decodeBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf("base64,");
        // Everything after "base64," is kept, skipping those 7 characters, so
        // "data:image/png;base64,<payload>" leaves only the payload. Text without that marker is
        // decoded whole.
        String data = comma >= 0 ? base64.substring(comma + 7) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below. Bytes that are not an image make decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 18 位居民身份证号：前 17 位数字，末位数字或 x/X，出生日期有效，校验码符合 ISO 7064
     */
    public static boolean isValidIdCard(String id) {
        if (id == null || !id.matches("^\\d{17}[\\dxX]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a day 32 or a month 13 instead of rolling it over into the next
        // month or year.
        format.setLenient(false);
        try {
            // Characters 7 to 14 hold the birth date as yyyyMMdd. Birth years before 1900 and
            // future dates fail.
            Date birth = format.parse(id.substring(6, 14));
            if (birth == null || birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes the expected last character in
        // "10X98765432"; e.g. remainder 2 expects X. A lowercase x matches because the input
        // character is uppercased.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * 两个及以上汉字的姓名，可含间隔号“·”
     */
    public static boolean isChineseName(String name) {
        // Segments are runs of characters from U+4E00 to U+9FA5, joined by a single "·" or "•".
        // The length check rejects one-character names, which the pattern alone would accept.
        return name != null && name.length() >= 2 && name.matches("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    }

    /**
     * tv 显示“认证”加缓存的认证类型字典（SP_AUTH_TYPE_JSON）里 dictValue 对应的名称
     */
    public static void setAuthTypeText(TextView tv, String dictValue) {
        if (tv == null) {
            return;
        }
        String label = getAuthTypeName(dictValue);
        // label is null only when the matching entry has a null dictLabel; the text is then just
        // "认证".
        tv.setText("认证" + (label == null ? "" : label));
    }

    /**
     * 缓存的认证类型字典（SP_AUTH_TYPE_JSON）里 dictValue 对应的名称，没有时为 ""
     */
    public static String getAuthTypeName(String dictValue) {
        String label = "";
        // The dictionary is a JSON list fetched from preferences on every call. Entries are
        // matched by dictValue, and the first match wins.
        String cached = PrefUtils.getString2("SP_AUTH_TYPE_JSON", null);
        if (!TextUtils.isEmpty(cached)) {
            try {
                for (AuthTypeEntity type : json.JsonUtils.fromJsonList(cached, AuthTypeEntity.class)) {
                    if (TextUtils.equals(type.getDictValue(), dictValue)) {
                        label = type.getDictLabel();
                        break;
                    }
                }
            } catch (RuntimeException e) {
                // A malformed cache is only logged, so the result stays "" just as when nothing
                // matches.
                LogUtils.log("StringUtils", "auth type dictionary: " + e.getMessage());
            }
        }
        return label;
    }

    /**
     * 认证信息拆成 [机构, 科室, 职称]；没有认证信息或没有机构时为 null，缺的项为 null
     */
    public static String[] parseAuthInfo(AuthInfoEntity info) {
        if (info == null) {
            return null;
        }
        return authParts(info.getCompName(), info.getHospName(), info.getSchoolName(),
                info.getCompDeptName(), info.getCompPostName(), info.getHostTitle());
    }

    /**
     * Map form of the same normalization, e.g. for a parsed JSON object. Values become text
     * through text(), so a number 12 becomes "12".
     */
    public static String[] parseAuthInfo(java.util.Map<String, ?> info) {
        if (info == null) {
            return null;
        }
        return authParts(text(info.get("compName")), text(info.get("hospName")), text(info.get("schoolName")),
                text(info.get("compDeptName")), text(info.get("compPostName")), text(info.get("hostTitle")));
    }

    /**
     * authinfoJson 为认证信息的 JSON 文本；空串或无法解析时为 null
     */
    public static String[] parseAuthInfo(String authinfoJson) {
        if (isBlankVal(authinfoJson)) {
            return null;
        }
        try {
            // Any RuntimeException from parsing or mapping gives null instead of propagating.
            return parseAuthInfo(json.JsonUtils.<Object>fromJsonMap(authinfoJson));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static String[] authParts(String compName, String hospName, String schoolName,
                                      String deptName, String postName, String hostTitle) {
        // The organization is the first non-blank of company, hospital and school; the title
        // prefers post over hostTitle. E.g. compName "null", hospName "H", post null and hostTitle
        // "T" give ["H", null, "T"].
        String org = !isBlankVal(compName) ? compName : !isBlankVal(hospName) ? hospName : schoolName;
        if (isBlankVal(org)) {
            return null;
        }
        // Blank department or title slots become null, so duty() can test them with == null.
        return new String[]{org, isBlankVal(deptName) ? null : deptName,
                !isBlankVal(postName) ? postName : isBlankVal(hostTitle) ? null : hostTitle};
    }

    /**
     * 认证职务文字：机构 + lineSep + 科室 + fieldSep + 职称（缺项略去）；没有认证信息时为“暂无”
     */
    public static String formatAuthInfo(AuthInfoEntity auth, String lineSep, String fieldSep) {
        return formatAuthParts(parseAuthInfo(auth), lineSep, fieldSep);
    }

    public static String formatAuthInfo(AuthInfoEntity auth) {
        return formatAuthInfo(auth, " ", " ");
    }

    /**
     * 同上，认证信息为解析后的 Map
     */
    public static String formatAuthInfo(java.util.Map<String, ?> auth) {
        return formatAuthParts(parseAuthInfo(auth), " ", " ");
    }

    private static String formatAuthParts(String[] parts, String lineSep, String fieldSep) {
        if (parts == null) {
            return "暂无";
        }
        String duty = duty(parts, fieldSep);
        // E.g. ["H", "D", "T"] with lineSep "\n" and fieldSep " " gives "H\nD T". With neither D
        // nor T, only "H" is returned.
        return duty == null ? parts[0] : parts[0] + lineSep + duty;
    }

    /**
     * 科室与职称（parseAuthInfo 的后两项）以 sep 连接，缺项略去；都没有时为 null
     */
    private static String duty(String[] parts, String sep) {
        return parts[1] == null ? parts[2] : parts[2] == null ? parts[1] : parts[1] + sep + parts[2];
    }

    /**
     * 列表时间（参数为秒）：刚刚、x分钟前、今天时分、日期等
     */
    public static String formatTime(long seconds) {
        // Takes seconds, unlike formatTime(long, String), which takes milliseconds. The value is
        // passed on as decimal text.
        return DateUtils2.formatSmartTimestamp(String.valueOf(seconds));
    }

    /**
     * 数组中的最大值（图表纵轴上限），空数组为 0
     */
    public static float getMaxValue(float[] values) {
        float max = 0;
        for (int i = 0; i < values.length; i++) {
            // The first element seeds max, so an all-negative array returns its largest value, not
            // 0. A null array throws.
            if (i == 0 || values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    /**
     * 全为数字
     */
    public static boolean isNumeric(String text) {
        // Accepts ASCII digits only, at least one, so an empty string fails.
        return text != null && text.matches("^\\d+$");
    }

    /**
     * 文件内容的 base64（不换行）；读不到文件时抛出 IOException
     */
    public static String fileToBase64(String path) throws java.io.IOException {
        java.io.File file = new java.io.File(path);
        // The buffer is sized from the file length up front. The loop fills it across partial
        // reads and stops at end of stream.
        byte[] bytes = new byte[(int) file.length()];
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 可作文件名的文字：去掉 \\ / : * ? " < > | 等字符，空时为 "file"
     */
    public static String toFileName(String text) {
        // Each run of forbidden characters or whitespace collapses to one "_", e.g. "a b?c" gives
        // "a_b_c". Only null or empty text turns into "file".
        String name = text == null ? "" : text.replaceAll("[\\\\/:*?\"<>|\\s]+", "_").trim();
        return name.isEmpty() ? "file" : name;
    }

    /**
     * 富文本转纯文本
     */
    public static String toPlainText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Html.fromHtml drops tags and turns entities into characters; trim removes whitespace
        // left at the ends.
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * 数字用 DIN 字体（assets/DINCond-BoldAlternate.otf）
     */
    public static void setNumberFont(TextView textView, Context context, boolean bold) {
        // The typeface is loaded from assets again on each call.
        applyTypeface(textView, Typeface.createFromAsset(context.getAssets(), "DINCond-BoldAlternate.otf"), bold);
    }

    public static void applyTypeface(TextView textView, Typeface typeface, boolean bold) {
        if (textView != null) {
            textView.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * 文字里的表情码换成表情图
     */
    public static CharSequence formatText(Context context, String text) {
        TextView view = new TextView(context);
        // A throwaway TextView receives the converted emoji text from FaceManager. Its text is the
        // result, and the view is then discarded.
        com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager.handlerEmojiText(view, text, false);
        return view.getText();
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills in the dialer. NEW_TASK is added for every context, so
        // non-Activity contexts work too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // A package that cannot be found gives 0 here and "" from getVersionName.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 标签选中：文字加粗，指示条显示；tab 为 null 时只处理指示条
     */
    public static void setTabSelected(TextView tab, View indicator) {
        if (tab != null) {
            tab.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    public static void setTabUnselected(TextView tab, View indicator) {
        if (tab != null) {
            tab.setTypeface(Typeface.DEFAULT);
        }
        if (indicator != null) {
            // INVISIBLE keeps the indicator's space, so the tab row does not shift when the
            // selection changes.
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 解析网页源码：后台取标题和首图，主线程回调 [标题, 图片地址]；没有标题时回调空列表
     */
    public static Disposable parseSource(String html, Consumer<List<String>> callback) {
        return Observable.fromCallable(() -> {
            List<String> infos = new ArrayList<>();
            if (TextUtils.isEmpty(html)) {
                return infos;
            }
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html);
            org.jsoup.nodes.Element meta = doc.selectFirst("meta[property=og:title]");
            // og:title wins over <title>. An og:title tag with empty content yields an empty list
            // even when <title> has text.
            String title = meta != null ? meta.attr("content") : doc.title();
            if (TextUtils.isEmpty(title)) {
                return infos;
            }
            meta = doc.selectFirst("meta[property=og:image]");
            org.jsoup.nodes.Element img = doc.selectFirst("img[src]");
            // og:image wins over the first img with a src. With neither, the second entry is "",
            // so a non-empty result always has two entries.
            String imgUrl = meta != null ? meta.attr("content") : img != null ? img.attr("src") : "";
            infos.add(title.trim());
            infos.add(imgUrl);
            return infos;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 后台打开网页取标题，主线程回调；取不到时回调空串
     */
    public static Disposable parseLinkTitle(String url, Consumer<String> callback) {
        return Observable.fromCallable(() -> {
            try {
                // Fetches the page over the network on the io thread. Any failure, including an
                // invalid url, ends in "" rather than an error.
                return org.jsoup.Jsoup.connect(url).get().title().trim();
            } catch (Exception e) {
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 把对象所有字符串字段里的 target 换成 replacement（对象为 null 时不做）
     */
    public static void replaceInFields(Object obj, String target, String replacement) {
        if (obj == null) {
            return;
        }
        // Walks up the class chain so inherited fields are included, stopping before Object.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                // Only fields declared as String count. Static ones are skipped, so shared class
                // state is left alone.
                if (field.getType() != String.class || java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    String value = (String) field.get(obj);
                    if (value != null) {
                        field.set(obj, value.replace(target, replacement));
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    /**
     * 名片认证信息：orgView 显示机构（没有认证信息时为“暂无”），dutyView 显示科室和职称
     */
    public static void setAuthInfoText(AuthInfoEntity auth, TextView orgView, TextView dutyView) {
        // Both views must be non-null. The duty line joins department and title with a single
        // space.
        String[] parts = parseAuthInfo(auth);
        orgView.setText(parts == null ? "暂无" : parts[0]);
        String duty = parts == null ? null : duty(parts, " ");
        dutyView.setText(duty == null ? "" : duty);
    }
}
