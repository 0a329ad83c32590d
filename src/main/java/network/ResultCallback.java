/*
 * Turns OkGo string responses into typed results. onSuccess hands the body to parseResponse, which
 * requires code "200", shows msg as a toast otherwise, and decodes "data" with Gson into the
 * subclass's type argument. Transport errors reach onFailure with the response message.
 */
package network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultCallback<T> extends StringCallback {

    public abstract void onFailure(String msg);

    public abstract void onData(T data, String msg);

    public void parseResponse(String response){
        if(TextUtils.isEmpty(response)) {
            onFailure("");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            // code and msg are both required, and a missing one throws and becomes onFailure.
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            if(!code.equals("200")) {
                ToastUtils.show(BaseApplication.getInstance(), msg);
                onFailure(msg);
                return;
            }
            // T comes from the generic superclass, so instances must be direct subclasses with a
            // concrete type argument, such as new ResultCallback<List<Foo>>() {...}.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Gson gson = new Gson();
            T t = gson.fromJson(
                    jsonObject.getString("data"),
                    type
            );
            onData(t, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        parseResponse(response.body());
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onFailure(response.message());
    }

}
