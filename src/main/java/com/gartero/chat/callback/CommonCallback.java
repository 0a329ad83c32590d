/*
 * Two no-argument hooks for the positive and negative outcome of a choice.
 */
package com.gartero.chat.callback;

public interface CommonCallback {
    /**
     * 正面响应
     */
    void onPositive();

    /**
     * 负面响应
     */
    void onNegative();
}
