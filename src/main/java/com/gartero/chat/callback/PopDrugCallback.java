/*
 * Reports an operation type together with the position of the drug it targets.
 */
package com.gartero.chat.callback;

/**
 * 用药回调
 */

public interface PopDrugCallback {
    void onOptAction(int type, int drugPosition);
}
