package com.gartero.chat.event;

/**
 * The result of a WeChat payment: errCode 0 paid, -1 failed, -2 cancelled.
 */
public class WeChatPayEvent {
    private final int errCode;

    public WeChatPayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
