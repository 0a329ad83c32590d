/*
 * Thin wrappers around OkGo for downloading, uploading and posting forms, plus a helper that picks
 * a download folder. Every request is tagged with the caller-supplied object, so passing that same
 * object to cancelRequests cancels all of them at once. Responses go straight to the caller's
 * callback; only downloadFile wraps it in order to forward events.
 */
package json;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;

public class HttpUtils {

    //取消网络请求
    public static void cancelRequests(Object object) {
        // Cancels every pending OkGo request tagged with this object; requests with other tags are
        // untouched.
        OkGo.getInstance().cancelTag(object);
    }



    /**
     * callback must be non-null. Progress, start and finish reach it after the base class handles
     * them, and success and error are passed straight on. The file is saved as fileName inside
     * fileDir.
     */
    public static void downloadFile(Object object,String url,String fileDir,String fileName,FileCallback callback) {
        OkGo.<File>get(url)
                .tag(object)
                .execute(new FileCallback(fileDir,fileName) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        callback.downloadProgress(progress);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        callback.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<File> fileResponse) {
                        callback.onSuccess(fileResponse);
                    }

                    @Override
                    public void onError(Response<File> fileResponse) {
                        callback.onError(fileResponse);
                    }
                });
    }

    public static String getDownloadDir(Context context) {
        String downloadPath;
        // API 29 is Android 10; from there the app-specific external files directory is used
        // instead of the public Downloads folder.
        if (Build.VERSION.SDK_INT < 29) {
            // Android 10 以下
            downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            // Android 10 以上
            downloadPath = context.getExternalFilesDir(null).getAbsolutePath();
        }

        File dir = new File(downloadPath);
        // The directory is created if absent, but the result of mkdirs is not checked, so the
        // returned path may still not exist.
        if (!dir.exists()) dir.mkdirs();

        return downloadPath;
    }

    public interface JsonCallback {
        /**
         * Success receives the parsed response object, a message and an extra map, and may throw
         * JSONException while the handler reads fields; onFailure receives a plain string.
         */
        void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String,Object> ab) throws JSONException;
        void onFailure(String joson);
    }

    //upload 文件
    public static void uploadFiles(Object object,String url, List<File> files, StringCallback callback) {
        // All files go under the same multipart field "file", so the server receives them as
        // repeated parts with that name.
        PostRequest<String> postRequest = OkGo.<String>post(url)
                .tag(object)
                .isMultipart(true)
                .addFileParams("file", files);
        postRequest.execute(callback);

    }

    public static void uploadFile(Object object,String url, File file, StringCallback callback) {
        // Same as uploadFiles but for a single file; both hand the server's reply to callback as a
        // String.
        PostRequest<String> postRequest = OkGo.<String>post(url)
                .tag(object) // 请求唯一标识
                .isMultipart(true) // 多部分上传
                .params("file", file);

        postRequest.execute(callback);
    }

    // 表单 post, tagged with the caller so it can be cancelled
    public static void post(Object object, String url, Map<String, ?> params, StringCallback callback) {
        // The map entries are sent as form fields under their keys.
        OkGo.<String>post(url)
                .tag(object)
                .params(params)
                .execute(callback);
    }

}
