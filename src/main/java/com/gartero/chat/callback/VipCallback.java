/*
 * Reports success with a needTrain flag and JSON body, or failure with a code.
 */
package com.gartero.chat.callback;

import org.json.JSONObject;

public interface VipCallback {
    void onSuccess(boolean needTrain, JSONObject jsonObject);

    void onFailure(String responseCode);
}
