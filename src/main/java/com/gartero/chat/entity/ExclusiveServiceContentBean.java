/*
 * Serializable holder for five string values, phone, tw, servicePrice, appointmentPhone and
 * dayHelp, exposed through plain getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ExclusiveServiceContentBean implements Serializable {

    /**
     * phone : string
     * tw : string
     * servicePrice : string
     * appointmentPhone : string
     * dayHelp : string
     */

    private String phone;
    private String tw;
    private String servicePrice;
    private String appointmentPhone;
    private String dayHelp;

    public String getPhone() {
        return phone;
    }

    public String getTw() {
        return tw;
    }

    /**
     * Kept as text, so no numeric parsing, rounding or currency handling happens here; callers
     * convert it if they need arithmetic.
     */
    public String getServicePrice() {
        return servicePrice;
    }

    public String getAppointmentPhone() {
        return appointmentPhone;
    }

    public String getDayHelp() {
        return dayHelp;
    }

    /**
     * Setters store arguments as given, including null or empty strings, without validation.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setAppointmentPhone(String appointmentPhone) {
        this.appointmentPhone = appointmentPhone;
    }

    public void setDayHelp(String dayHelp) {
        this.dayHelp = dayHelp;
    }
}
