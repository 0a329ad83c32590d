/*
 * Callback that receives a numeric result code with its JSON.
 */
package network;

import org.json.JSONObject;

public interface JsonResultListener {
    // 回调结果
    void onResult(int code, JSONObject json);
}
