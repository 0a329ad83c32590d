/*
 * Holds an audio URL and a time value, the latter stored as text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 语音：地址与时长
 */
public class SoundEntity {
    public String url;
    public String time;
}
