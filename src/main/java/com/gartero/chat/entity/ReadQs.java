/*
 * Serializable pair of a name string and an int count. num reads 0 and readmt reads null until
 * their setters run.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ReadQs implements Serializable {
    private String readmt;//评论人的名字
    private int num;//人数

    public String getReadmt() {
        return readmt;
    }

    public int getNum() {
        return num;
    }

    public void setReadmt(String readmt) {
        this.readmt = readmt;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
