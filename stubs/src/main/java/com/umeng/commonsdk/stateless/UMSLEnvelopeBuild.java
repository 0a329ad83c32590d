// Stands in for Umeng common UMSLEnvelopeBuild: its mContext is the application context.
package com.umeng.commonsdk.stateless;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMSLEnvelopeBuild {
    public static Context mContext = ContextUtil.getContext();
}
