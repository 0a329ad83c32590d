/*
 * Delivers an input type code together with the entered text content.
 */
package com.gartero.chat.callback;

public interface BottomInputCallback {
    /**
     * 输入回调
     */

    void onInputAction(int inputType, String inputContent);
}
