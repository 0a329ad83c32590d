/*
 * Serializable holder for one calendar day: the Date itself plus ready-made display strings, with
 * plain getters and setters that neither validate fields nor derive one from another.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A day of the unfixed outpatient calendar; dateDesc is the periods set for it as text and
 * valueDateDesc as the codes sent to the backend.
 */
public class UnfixedSettingCalendarDateEntity implements Serializable {
    /**
     * This is the only real date; the string fields beside it are set separately, so nothing keeps
     * them in step with it when it changes.
     */
    private Date calendarDate;
    private String formatDate;
    private String dayStr;
    private String weekDay;
    /**
     * The two descriptions are independent strings, and setting one leaves the other unchanged, so
     * callers must set both together.
     */
    private String dateDesc;
    private String valueDateDesc;

    public Date getCalendarDate() {
        return calendarDate;
    }

    public void setCalendarDate(Date calendarDate) {
        this.calendarDate = calendarDate;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public String getValueDateDesc() {
        return valueDateDesc;
    }

    public void setValueDateDesc(String valueDateDesc) {
        this.valueDateDesc = valueDateDesc;
    }
}
