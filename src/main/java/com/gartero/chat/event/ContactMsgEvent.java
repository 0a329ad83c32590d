/*
 * Mutable holder of a flag, a data string and a number. With no declared constructor, all three
 * start at zero or null until set.
 */
package com.gartero.chat.event;

public class ContactMsgEvent {
    private int flag;
    private String data;
    private int number;

    public String getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public int getNumber() {
        return number;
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
}
