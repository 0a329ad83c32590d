/*
 * Holds an amount and a month as text, plus a list of ListBean entries, each with a source name,
 * amount and colour as Strings. Nothing here totals the entries, so amount need not equal the sum
 * of the revenueAmount values.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class IncomeEntity implements Serializable {

    private String amount;
    private String month;
    private List<ListBean> list;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String sourceName;//收益来源
        private String revenueAmount;//金额
        private String sourceColor;//收益来源颜色


        /**
         * The parameters run sourceColor, revenueAmount, sourceName, the reverse of the field
         * declarations. For example, new ListBean("#33AA55", "120.00", "x") sets sourceColor to
         * "#33AA55" and sourceName to "x". This is the only constructor, so every entry needs all
         * three values up front.
         */
        public ListBean(String sourceColor, String revenueAmount, String sourceName) {
            this.sourceColor = sourceColor;
            this.revenueAmount = revenueAmount;
            this.sourceName = sourceName;
        }

        public String getSourceColor() {
            return sourceColor;
        }

        public void setSourceColor(String sourceColor) {
            this.sourceColor = sourceColor;
        }

        public String getRevenueAmount() {
            return revenueAmount;
        }

        public void setRevenueAmount(String revenueAmount) {
            this.revenueAmount = revenueAmount;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }


    }
}
