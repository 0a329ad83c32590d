/*
 * Builds Glide RequestOptions for the app's common image kinds; each call creates a new object, so
 * callers can chain more options without affecting other callers. Avatars and group avatars are
 * circle-cropped, with one drawable serving as both placeholder and error image. Plain images use
 * a gray placeholder. circleOptions, tagLinkOptions and topicOptions start from defaultOptions, so
 * changing defaultOptions changes them too.
 */
package com.gartero.chat.utils;

import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gartero.chat.R;

/**
 * Glide 加载选项：头像、默认图、圆形、带边框圆角
 */
public class ImageOptions {

    /**
     * 头像：圆形，默认图为通用头像
     */
    public static RequestOptions avatarOptions() {
        return new RequestOptions().placeholder(R.drawable.headimg).error(R.drawable.headimg).circleCrop();
    }

    /**
     * 按性别的默认头像（"1" 为男，其余为女）
     */
    public static RequestOptions avatarOptions(String sex) {
        // Only the exact string "1" selects the male image; null, "0", "2" or any other value
        // selects the female one.
        int res = TextUtils.equals("1", sex) ? R.drawable.avatar_man_on : R.drawable.avatar_woman_on;
        return new RequestOptions().placeholder(res).error(res).circleCrop();
    }

    /**
     * 普通图片：灰色占位图
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(R.drawable.ic_grid_placeholder_gray).error(R.drawable.ic_grid_placeholder_gray);
    }

    /**
     * 指定占位图与出错图
     */
    public static RequestOptions placeholderOptions(int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }

    /**
     * 群头像
     */
    public static RequestOptions groupAvatarOptions() {
        return new RequestOptions().placeholder(R.drawable.ic_team_default).error(R.drawable.ic_team_default).circleCrop();
    }

    public static RequestOptions circleOptions() {
        return defaultOptions().circleCrop();
    }

    /**
     * 带边框圆角：radius、borderWidth 为 dp，placeholder 为占位图
     */
    public static RequestOptions roundedBorder(int radius, float borderWidth, int borderColor, int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedTransformation(radius, borderWidth, borderColor, 15));
    }

    /**
     * 带边框圆形
     */
    public static RequestOptions border(float borderWidth, int borderColor, int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new BorderCircleTransformation(borderWidth, borderColor));
    }

    /**
     * 分享链接的标签小图
     */
    public static RequestOptions tagLinkOptions() {
        // Returns exactly the defaultOptions settings.
        return defaultOptions();
    }

    /**
     * 话题圈封面图
     */
    public static RequestOptions topicOptions() {
        return defaultOptions().centerCrop();
    }
}
