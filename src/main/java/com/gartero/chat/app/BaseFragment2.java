/*
 * Abstract fragment base that inflates getLayoutId() once, binds ButterKnife to it and reuses the
 * cached rootView on later onCreateView calls. JSON replies go through handleJsonResponse to
 * handleResponse. A code of 200 is passed to the onResponseSuccess hook, and any other code shows
 * its msg as a toast. A lazily made loading dialog is shown by loading and dismissed by
 * hideLoading or onSystemError. onDestroy dismisses it, cancels OkGo requests tagged with this
 * fragment and then unbinds views.
 */
package com.gartero.chat.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.picture.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment2 extends Fragment {

    public String requestTag;
    public LoadingDialog loadingDialog;

    public Unbinder unbinder;
    public View rootView;
    //Activity
    public FragmentActivity mActivity;
    public Map<String, Object> params;


    /**
     * Set when the object is built, so it holds the runtime subclass's simple name.
     */
    public String className = getClass().getSimpleName();

    //初始化布局文件
    public abstract int getLayoutId();

    //初始化view
    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public void onExtraData(int fromPage, String... extra) {
    }

    /**
     * 布局中 id 对应的 View，宿主页面借此访问子页面的控件
     */
    public View findView(int id) {
        // rootView is null until onCreateView has run, so calling this earlier throws
        // NullPointerException.
        return rootView.findViewById(id);
    }

    public void onSystemError() {
        hideLoading();
        ToastUtils.show(getActivity(), "系统开小差了，请稍候再试");
    }

    /**
     * 处理响应结果
     *
     * @param jsonObject
     * @param extra
     */
    public void handleResponse(int requestCode, JSONObject jsonObject,
                                  String... extra) {
        try {
            String msg;
            // A missing or non-integer code throws JSONException, caught below, so neither path
            // runs; the same catch absorbs a JSONException thrown by onResponseSuccess.
            if (200 == jsonObject.getInt("code")) {
                msg = jsonObject.has("msg") ? jsonObject.getString("msg") : null;
                onResponseSuccess(requestCode, jsonObject, msg, extra);
            } else {
                // A failing reply without msg shows nothing, and the loading dialog is not hidden
                // here.
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                    ToastUtils.show(getActivity(), msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理json字符串的响应结果
     *
     * @param requestCode 请求码
     * @param json        json字符串
     * @param extra       额外的参数
     */
    public void handleJsonResponse(int requestCode, String json, String... extra) {
        // Null or empty text and text that is not a JSON object both end in onSystemError; errors
        // raised inside handleResponse are caught there, not here.
        if (TextUtils.isEmpty(json)) {
            onSystemError();
        } else {
            try {
                handleResponse(requestCode,new JSONObject(json), extra);
            } catch (JSONException e) {
                e.printStackTrace();
                onSystemError();
            }
        }
    }
    /**
     * 子类请求响应结果的处理
     *
     * @param requestCode
     * @param msg
     * @param extra
     */
    public void onResponseSuccess(
            int requestCode, JSONObject body, String msg,
            String... extra) throws JSONException {
    }

    public void openActivity(Activity from, Class to,
                                      Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    /**
     * 跳转到新页面
     */
    public void openActivityForResult(Activity from, Class to,
                                         Bundle bundle, int resultCode) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The value named resultCode is used as the request code, which comes back in
        // onActivityResult.
        from.startActivityForResult(intent, resultCode);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissWithDelay();
        }
    }

    public void loading() {
        // Shows the dialog with an empty message.
        loading("");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is null until the fragment is attached.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The first inflated view is kept and returned again when the view is recreated, so
        // ButterKnife binds only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismissWithDelay();
        }
        // Cancels only requests whose tag is this fragment object.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 返回键：返回 true 表示页面已处理
     */
    public boolean onBackPress() {
        return false;
    }

    /**
     * 第一次每次加载数据的时候是否都调用
     */
    public boolean needLoadData() {
        return true;
    }

    /**
     * Works only when the runtime class's direct superclass is parameterized: for Foo extends
     * Bar<User> it returns User, while a direct subclass of this non-generic class throws
     * ClassCastException.
     */
    public final Class getGenericClass() {
        Type type = getClass().getGenericSuperclass();
        ParameterizedType ptype = (ParameterizedType) type;
        Type clazzType = ptype.getActualTypeArguments()[0];
        return (Class) clazzType;
    }


    public void loading(String message) {
        // Built once from getActivity(), which must be non-null, and made non-cancelable, so only
        // hideLoading or onDestroy close it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.showMessage(message);
    }
}
