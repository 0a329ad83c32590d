/*
 * Reports a chosen operation as a single int type code.
 */
package com.gartero.chat.callback;

public interface PatientManageCallback {
    void onOptAction(int optType);
}
