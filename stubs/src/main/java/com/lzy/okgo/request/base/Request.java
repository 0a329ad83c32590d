// Stands in for OkGo 3.x Request: url, tag, headers, params; execute() sends it through OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null) urlParams.put(key, values = new ArrayList<>());
            values.add(value);
        }
        return (R) this;
    }

    public R params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) params(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** Builds the OkHttp request; the callback gets upload progress where there is a body. */
    protected abstract okhttp3.Request generateRequest(Callback<T> callback) throws Exception;

    protected okhttp3.Request.Builder newBuilder(String requestUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /**
     * Sends the request on OkHttp's threads. onStart, then onSuccess or onError, then onFinish run
     * on the main thread; none of them runs once the request is cancelled by its tag. A 404 or 5xx
     * reply is an error; other replies go through the callback's convertResponse.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> callback.onStart(this));
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(callback));
        } catch (Exception e) {
            main.post(() -> finish(callback, Response.error(e, null)));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A network failure goes straight to onError in this stub, with no retry and no
                // cache fallback, unlike OkGo, which first retries the call up to its configured
                // retry count.
                if (!c.isCanceled()) deliver(main, c, callback, Response.error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        result = Response.error(new IOException("HTTP " + code + " " + raw.message()), raw);
                    } else {
                        result = Response.success(callback.convertResponse(raw), raw);
                    }
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                if (!c.isCanceled()) deliver(main, c, callback, result);
            }
        });
    }

    private void deliver(Handler main, Call call, Callback<T> callback, Response<T> response) {
        main.post(() -> {
            if (!call.isCanceled()) finish(callback, response);
        });
    }

    private static <T> void finish(Callback<T> callback, Response<T> response) {
        try {
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
        } finally {
            callback.onFinish();
        }
    }
}
