/*
 * Reports success with a string code and JSON body, or failure with code alone.
 */
package com.gartero.chat.callback;

import org.json.JSONObject;

public interface StaffCallback {
    void onSuccess(String responseCode, JSONObject jsonObject);

    void onFailure(String responseCode);
}
