/*
 * Holds three parallel option sets, each made of a list of strings and a separate "current"
 * string, plus a dayHelp string and a type string. Nothing here checks that a current value
 * appears in its list. Setters replace whole list references, and getters return the stored lists
 * themselves.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class CloudTimeEntity implements Serializable {
    /**
     * appointmentPhone and appointmentPhoneCurrent are set separately, so assigning a new list
     * does not reset the current value. Changes made to the returned list alter this object.
     */
    private List<String> appointmentPhone;
    private String appointmentPhoneCurrent;
    private String dayHelp;
    private List<String> phone;
    private String phoneCurrent;
    /**
     * tw and twCurrent follow the same pattern as the two phone pairs above: one list and one
     * string, with no link kept between them.
     */
    private List<String> tw;
    private String twCurrent;
    private String type;


    public List<String> getAppointmentPhone() {
        return appointmentPhone;
    }

    public String getAppointmentPhoneCurrent() {
        return appointmentPhoneCurrent;
    }

    public String getDayHelp() {
        return dayHelp;
    }

    public List<String> getPhone() {
        return phone;
    }

    public String getPhoneCurrent() {
        return phoneCurrent;
    }

    public List<String> getTw() {
        return tw;
    }

    public String getTwCurrent() {
        return twCurrent;
    }

    public String getType() {
        return type;
    }

    public void setAppointmentPhone(List<String> appointmentPhone) {
        this.appointmentPhone = appointmentPhone;
    }

    public void setAppointmentPhoneCurrent(String appointmentPhoneCurrent) {
        this.appointmentPhoneCurrent = appointmentPhoneCurrent;
    }

    public void setDayHelp(String dayHelp) {
        this.dayHelp = dayHelp;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public void setPhoneCurrent(String phoneCurrent) {
        this.phoneCurrent = phoneCurrent;
    }

    public void setTw(List<String> tw) {
        this.tw = tw;
    }

    public void setTwCurrent(String twCurrent) {
        this.twCurrent = twCurrent;
    }

    public void setType(String type) {
        this.type = type;
    }
}
