/*
 * Bundles eight int counters and two lists, readQs and reportQs, on top of whatever BaseEntity
 * provides. Each accessor only copies a value in or out. No counter is derived from another or
 * from the lists, so keeping them consistent is up to whoever fills the object. Unset counters
 * read as 0 and unset lists as null.
 */
package com.gartero.chat.entity;

import java.util.List;

public class PatientEducationStatisticsEntity extends BaseEntity {

    private int      lastmonthReport;
    /**
     * The name is spelled with mounth, as are mounthRead and their accessors. Under JavaBeans
     * naming the property names follow that spelling, so any lookup by property name must use it
     * too.
     */
    private int      lastmounthRead;
    private int      lastweekRead;
    private int      lastweekReport;
    private int      monthReport;
    private int      mounthRead;
    private int      weekRead;
    private int      weekReport;
    private List<ReadQs>      readQs;
    private List<ReportQs>    reportQs;

    public int getLastmonthReport() {
        return lastmonthReport;
    }

    public int getLastmounthRead() {
        return lastmounthRead;
    }

    public int getLastweekRead() {
        return lastweekRead;
    }

    public int getLastweekReport() {
        return lastweekReport;
    }

    public int getMonthReport() {
        return monthReport;
    }

    public int getMounthRead() {
        return mounthRead;
    }

    /**
     * Returns the stored list reference, so changes made through it alter this object. It is null
     * until setReadQs is called.
     */
    public List<ReadQs> getReadQs() {
        return readQs;
    }

    public List<ReportQs> getReportQs() {
        return reportQs;
    }

    public int getWeekRead() {
        return weekRead;
    }

    public int getWeekReport() {
        return weekReport;
    }

    public void setLastmonthReport(int lastmonthReport) {
        this.lastmonthReport = lastmonthReport;
    }

    public void setLastmounthRead(int lastmounthRead) {
        this.lastmounthRead = lastmounthRead;
    }

    public void setLastweekRead(int lastweekRead) {
        this.lastweekRead = lastweekRead;
    }

    public void setLastweekReport(int lastweekReport) {
        this.lastweekReport = lastweekReport;
    }

    public void setMonthReport(int monthReport) {
        this.monthReport = monthReport;
    }

    public void setMounthRead(int mounthRead) {
        this.mounthRead = mounthRead;
    }

    public void setReadQs(List<ReadQs> readQs) {
        this.readQs = readQs;
    }

    public void setReportQs(List<ReportQs> reportQs) {
        this.reportQs = reportQs;
    }

    public void setWeekRead(int weekRead) {
        this.weekRead = weekRead;
    }

    public void setWeekReport(int weekReport) {
        this.weekReport = weekReport;
    }
}
