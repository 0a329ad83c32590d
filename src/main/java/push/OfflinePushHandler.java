/*
 * Builds a new TUILoginConfig on each call, with logging set to the INFO level.
 */
package push;

import com.tencent.qcloud.tuicore.TUILoginConfig;

/**
 * 离线推送：IM 登录时使用的登录配置
 */
public class OfflinePushHandler {

    public static TUILoginConfig createLoginConfig() {
        TUILoginConfig config = new TUILoginConfig();
        config.setLogLevel(TUILoginConfig.TUI_LOG_INFO);
        return config;
    }
}
