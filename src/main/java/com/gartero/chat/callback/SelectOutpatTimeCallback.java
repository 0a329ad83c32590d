/*
 * Delivers the selected outpatient day and time, both passed as strings.
 */
package com.gartero.chat.callback;

public interface SelectOutpatTimeCallback {
    void onInputAction(String selectedDay, String selectedTime);
}
