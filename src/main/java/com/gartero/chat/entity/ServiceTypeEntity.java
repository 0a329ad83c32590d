/*
 * Holds five text values and one list of strings, each exposed through a plain getter and setter
 * with no checks and no defaults other than null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceTypeEntity implements Serializable {

    /**
     * huanYouBaoDao :
     * huanZheBaoDao :
     * msg :
     * price :
     * select : []
     * zhenShiBaoDao :
     */

    private String huanYouBaoDao;
    private String huanZheBaoDao;
    private String msg;
    private String price;
    /**
     * Kept by reference. getSelect returns the same list passed to setSelect, so edits on either
     * side are seen by both, and it is null until set.
     */
    private List<String> select;
    private String zhenShiBaoDao;

    public String getHuanYouBaoDao() {
        return huanYouBaoDao;
    }

    public String getHuanZheBaoDao() {
        return huanZheBaoDao;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getSelect() {
        return select;
    }

    public String getZhenShiBaoDao() {
        return zhenShiBaoDao;
    }

    public void setHuanYouBaoDao(String huanYouBaoDao) {
        this.huanYouBaoDao = huanYouBaoDao;
    }

    public void setHuanZheBaoDao(String huanZheBaoDao) {
        this.huanZheBaoDao = huanZheBaoDao;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(List<String> select) {
        this.select = select;
    }

    public void setZhenShiBaoDao(String zhenShiBaoDao) {
        this.zhenShiBaoDao = zhenShiBaoDao;
    }
}
