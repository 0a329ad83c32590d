package com.gartero.chat.im;

import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.qcloud.tuicore.TUILogin;

/**
 * IM 登录后的应用级处理：记录当前 IM 账号，供自动登录与会话页使用
 */
public class TIMAppService {

    public static final TIMAppService instance = new TIMAppService();

    public static TIMAppService getInstance() {
        return instance;
    }

    public void onLoginSuccess() {
        String userId = TUILogin.getLoginUser();
        LogUtils.log("TIMAppService", "im login: " + userId);
        PrefUtils.putString2("IM_LOGIN_USER", userId);
    }
}
