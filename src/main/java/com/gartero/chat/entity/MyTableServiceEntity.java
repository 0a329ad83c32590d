/*
 * Serializable pair of counts with a name and a background mode; every member only stores or
 * returns a value.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MyTableServiceEntity implements Serializable {
    /*功能：（如待处理，）*/
    public MyTableServiceEntity() {
    }

    /**
     * Sets the three data fields together and leaves bgMode at 0, while the no-arg constructor
     * leaves name null and every number at 0.
     */
    public MyTableServiceEntity(String name, int num, int numHandle) {
        this.name = name;
        this.num = num;
        this.numHandle = numHandle;
    }

    private String name;
    private int num;//数量
    private int numHandle;//未处理或者已处理数量
    private int bgMode;//背景模式

    public int getBgMode() {
        return bgMode;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getNumHandle() {
        return numHandle;
    }

    public void setBgMode(int bgMode) {
        this.bgMode = bgMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumHandle(int numHandle) {
        this.numHandle = numHandle;
    }
}
