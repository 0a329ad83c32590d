// Stand-in for TUICore: the logged-in user's own profile as the kit shows it.
package com.tencent.qcloud.tuicore;

public class TUIConfig {
    private static String selfFaceUrl;
    private static String selfNickName;

    public static String getSelfFaceUrl() { return selfFaceUrl; }

    public static void setSelfFaceUrl(String url) { selfFaceUrl = url; }

    public static String getSelfNickName() { return selfNickName; }

    public static void setSelfNickName(String name) { selfNickName = name; }
}
