/*
 * Holds a uuid plus data, number and flag values. Those three start at null, zero and zero, and
 * are filled in only through setters.
 */
package com.gartero.chat.event;

public class AddFriendEvent {

    private String uuid;
    private String data;
    private int number;
    private int flag;

    /**
     * Only uuid is required here, so callers must set the other fields afterwards or readers see
     * the defaults.
     */
    public AddFriendEvent(String uuid) {
        this.uuid = uuid;
    }

    public String getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public int getNumber() {
        return number;
    }

    public String getUuid() {
        return uuid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
