/*
 * Holds a flag, a data string, a top marker and a position. No constructor sets them, so they
 * default to zero, null, false and zero.
 */
package com.gartero.chat.event;

public class ConversationEvent {
    private int flag;
    private String data;
    private boolean isTop;
    private int position;

    public String getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public int getPosition() {
        return position;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The setter drops the is prefix so it pairs with the isTop getter as one boolean property.
     */
    public void setTop(boolean top) {
        isTop = top;
    }
}
