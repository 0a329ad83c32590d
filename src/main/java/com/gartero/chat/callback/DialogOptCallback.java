/*
 * Two no-argument hooks for a dialog's confirm and cancel actions.
 */
package com.gartero.chat.callback;

public interface DialogOptCallback {
    /**
     * 确定回调
     */
    void onPositiveAction();

    /**
     * 取消回调
     */
    void onNegtiveAction();
}
