// Stand-in for TUICore: login options.
package com.tencent.qcloud.tuicore;

public class TUILoginConfig {
    public static final int TUI_LOG_NONE = 0;
    public static final int TUI_LOG_DEBUG = 3;
    public static final int TUI_LOG_INFO = 4;

    /**
     * No code in this stub reads this level; TUICore uses it when it sets up the IM SDK.
     */
    private int logLevel = TUI_LOG_INFO;

    public int getLogLevel() { return logLevel; }

    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
}
