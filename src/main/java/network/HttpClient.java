/*
 * Static wrappers over OkGo for REST calls, file download and upload. getRaw and postRaw attach
 * the tag and a token header taken from preferences. get and post wrap them with a parser for a
 * JSON envelope of code and msg: code 200 reaches Listener.onSuccess, -7 or 401 log out through
 * AccountManager, and anything else goes to onFailure. The tag is the only link between requests,
 * and cancelRequests uses it to drop them together.
 */
package network;

import android.app.Activity;
import android.text.TextUtils;

import app.main.AccountManager;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;

public class HttpClient {
    /**
     * tag must be non-null because its class name becomes the log tag. Params are sent as query
     * parameters, and the header value is "Bearer " plus the stored API_TOKEN.
     */
    public static void getRaw(Object tag, String url, Map<String, ?> params, StringCallback callback) {
        LogUtils.log(tag.getClass().getSimpleName(), url + "?" + new JSONObject(params));
        OkGo.<String>get(url).tag(tag).headers("token", "Bearer " + PrefUtils.getString2("API_TOKEN", "")).params(params).execute(callback);
    }

    public static void postRaw(Object tag, String url, Map<String, Object> params, StringCallback callback) {
        LogUtils.log(tag.getClass().getSimpleName(), url + "?" + new JSONObject(params));
        // Unlike getRaw, this sends the params as a JSON request body.
        OkGo.<String>post(url).tag(tag).headers("token", "Bearer " + PrefUtils.getString2("API_TOKEN", "")).upJson(new JSONObject(params)).execute(callback);
    }

    public static void cancelRequests(Object tag) {
        // Cancels every pending request created with this same tag object.
        OkGo.getInstance().cancelTag(tag);
    }

    public static void downloadFile(Object tag, String url, String fileDir, String fileName, FileCallback callback) {
        // An internal FileCallback saves to fileDir/fileName and relays each event to the caller's
        // callback. No token header is sent.
        OkGo.<File>get(url).tag(tag).execute(new FileCallback(fileDir, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                callback.onSuccess(response);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Start, progress and finish run the base handler first, while success and error
                // go straight to the caller.
                super.downloadProgress(progress);
                callback.downloadProgress(progress);
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                callback.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(response);
            }
        });
    }

    public interface Listener {
        /**
         * A JSONException thrown here is caught by get and post and reported through onFailure
         * with its message.
         */
        void onSuccess(@NonNull JSONObject res, @NonNull String msg, Map<String,Object> params) throws JSONException;

        void onFailure(String msg);
    }

    public static void get(Object tag, String url, Map<String, ?> params, @NonNull Listener listener) {
        getRaw(tag, url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log("", "onSuccess:" + response.body());
                if (listener == null) {
                    return;
                }
                // An empty body counts as failure with an empty message.
                if(TextUtils.isEmpty(response.body())) {
                    listener.onFailure("");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String msg = null;
                    if(jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    // A missing code throws and ends in onFailure. With code 401 and an Activity
                    // tag, that Activity finishes, logoutIm(1) runs, and the listener gets no
                    // callback.
                    if(200 != jsonObject.getInt("code")) {
                        if (-7 == jsonObject.getInt("code") || 401 == jsonObject.getInt("code")) {
                            if (tag != null && tag instanceof Activity) {
                                ((Activity) tag).finish();
                            }
                            AccountManager.logoutIm(1);
                        } else {
                            listener.onFailure(msg == null ? "" : msg);
                        }
                    } else {
                        // get passes a new empty map, not the request params.
                        listener.onSuccess(jsonObject, msg == null ? "" : msg, new HashMap<>());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log("", "onError:" + response.body());
                // Transport errors always report a fixed user-facing message.
                listener.onFailure("系统开小差了，请稍候再试");
            }
        });
    }

    public static void post(Object tag, String url, Map<String, Object> params, @NonNull Listener listener) {
        postRaw(tag, url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(tag.getClass().getSimpleName(), url + "?" + new JSONObject(params) + ""  + response.body());
                if (listener == null) {
                    return;
                }
                if(TextUtils.isEmpty(response.body())) {
                    listener.onFailure("");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Session codes are caught before msg is read. post logs out and returns
                    // without finishing the tag Activity or calling the listener.
                    if (-7 == code || 401 == code) {
                        AccountManager.logoutIm(1);
                        return;
                    }
                    String msg = null;
                    if(jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if(200 != jsonObject.getInt("code")) {
                        if (-7 == jsonObject.getInt("code") || 401 == jsonObject.getInt("code")) {
                            if (tag != null && tag instanceof Activity) {
                                ((Activity) tag).finish();
                            }
                            AccountManager.logoutIm(1);
                        } else {
                            listener.onFailure(msg == null ? "" : msg);
                        }
                    } else {
                        // Unlike get, post hands the original params to onSuccess.
                        listener.onSuccess(jsonObject, msg == null ? "" : msg, params);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log("", url + "?" + new JSONObject(params) + ""  + response.body());
                // This null check lets the three-argument post overload reach this path.
                if(listener != null) {
                    listener.onFailure("系统开小差了，请稍候再试~");
                }
            }
        });
    }

    /** Fire-and-forget post: the answer is only logged. */
    public static void post(Object tag, String url, Map<String, Object> params) {
        post(tag, url, params, null);
    }

    public static void uploadFiles(Object tag, String url, List<File> files, StringCallback callback) {
        // Sends a multipart upload with every file under the form field "file". The raw callback
        // gets the body, and no token header is added.
        OkGo.<String>post(url).tag(tag).isMultipart(true).addFileParams("file", files).execute(callback);
    }

    public static void uploadFile(Object tag, String url, File file, StringCallback callback) {
        OkGo.<String>post(url).tag(tag).isMultipart(true).params("file", file).execute(callback);
    }

}
