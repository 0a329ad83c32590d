/*
 * Holds an rt string together with an int num, which defaults to 0 until set, as a plain
 * serializable bean.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ReportQs implements Serializable {
    private String rt;
    private int num;

    public int getNum() {
        return num;
    }

    public String getRt() {
        return rt;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }
}
