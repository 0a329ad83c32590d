/*
 * Reports success with an int code, JSON body and message, or failure with string code and
 * message.
 */
package com.gartero.chat.callback;

import org.json.JSONObject;

public interface ArticlePointCallback {
    void onSuccess(int responseCode, JSONObject jsonObject, String msg);

    void onFailure(String responseCode, String msg);
}
