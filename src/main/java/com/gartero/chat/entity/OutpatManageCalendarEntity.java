/*
 * Groups a week's data as one long timestamp plus five lists of PatientVisitEntity: weekList and
 * the morning, noon, afternoon and evening lists. Setters keep the list passed in and getters hand
 * back that same object, so changes made through either side show up in the other. A list never
 * set stays null rather than empty, so readers must check for null before iterating.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A week of the outpatient calendar: its days and the four periods' visits, Monday to Sunday.
 */
public class OutpatManageCalendarEntity implements Serializable {
    private long milliseconds;
    /**
     * Java serialization of this object succeeds only if each stored List and every
     * PatientVisitEntity in it are serializable.
     */
    private List<PatientVisitEntity> weekList;
    private List<PatientVisitEntity> morningList;
    private List<PatientVisitEntity> noonList;
    private List<PatientVisitEntity> afternoonList;
    private List<PatientVisitEntity> eveningList;

    public long getMilliseconds() {
        return milliseconds;
    }

    public void setMilliseconds(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public List<PatientVisitEntity> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<PatientVisitEntity> weekList) {
        this.weekList = weekList;
    }

    public List<PatientVisitEntity> getMorningList() {
        return morningList;
    }

    public void setMorningList(List<PatientVisitEntity> morningList) {
        this.morningList = morningList;
    }

    public List<PatientVisitEntity> getNoonList() {
        return noonList;
    }

    public void setNoonList(List<PatientVisitEntity> noonList) {
        this.noonList = noonList;
    }

    public List<PatientVisitEntity> getAfternoonList() {
        return afternoonList;
    }

    public void setAfternoonList(List<PatientVisitEntity> afternoonList) {
        this.afternoonList = afternoonList;
    }

    public List<PatientVisitEntity> getEveningList() {
        return eveningList;
    }

    public void setEveningList(List<PatientVisitEntity> eveningList) {
        this.eveningList = eveningList;
    }
}
