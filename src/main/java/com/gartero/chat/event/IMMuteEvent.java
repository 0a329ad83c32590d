/*
 * Holds two booleans, for all-muted and for nickname display, plus a message and a flag. With no
 * constructor, they start as false, false, null and zero until each setter runs.
 */
package com.gartero.chat.event;

public class IMMuteEvent {
    private boolean isAllMuted;
    private boolean isShowNickname;
    private String msg;
    private int flag;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isAllMuted() {
        return isAllMuted;
    }

    public boolean isShowNickname() {
        return isShowNickname;
    }

    public void setAllMuted(boolean allMuted) {
        isAllMuted = allMuted;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShowNickname(boolean showNickname) {
        isShowNickname = showNickname;
    }
}
