/*
 * Carries count and unCount as Strings, plus a fiveMonth list of FiveMonthBean entries that each
 * pair a month String with a price String.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class IncomeMonthEntity implements Serializable {

    private String count;
    private String unCount;
    /**
     * Nothing enforces the list's length or order; it may hold any number of entries, or be null
     * if never set.
     */
    private List<FiveMonthBean> fiveMonth;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnCount() {
        return unCount;
    }

    public void setUnCount(String unCount) {
        this.unCount = unCount;
    }

    public List<FiveMonthBean> getFiveMonth() {
        return fiveMonth;
    }

    public void setFiveMonth(List<FiveMonthBean> fiveMonth) {
        this.fiveMonth = fiveMonth;
    }

    public static class FiveMonthBean implements Serializable {

        private String month;
        /**
         * price is a String, so any arithmetic on it requires parsing by the caller.
         */
        private String price;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
