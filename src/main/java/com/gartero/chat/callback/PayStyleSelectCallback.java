/*
 * Reports the selected payment option as a single int position index.
 */
package com.gartero.chat.callback;

public interface PayStyleSelectCallback {
    void onPaySelected(int positon);
}
