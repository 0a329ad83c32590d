/*
 * Applies the server's answer to a follow request started by DynamicAdapter2.onFollowClick. Both
 * outcomes dismiss the loading indicator when the adapter's context is a BaseCommonActivity. On
 * failure the message is shown as a toast. On success the tapped button is disabled and
 * relabelled, the circle is marked with in = 1, and a CircleEvent with code 2 is posted on
 * EventBus so other screens can react.
 */
package com.gartero.chat.adapter;

import android.view.View;
import android.widget.Button;

import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.event.CircleEvent;
import com.gartero.chat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import network.HttpClient;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class FollowCallback implements HttpClient.Listener {

    private final DynamicAdapter2 adapter;
    private final View view;
    private final CircleEntity entity;

    public FollowCallback(DynamicAdapter2 adapter, View view, CircleEntity entity) {
        this.adapter = adapter;
        this.view = view;
        this.entity = entity;
    }

    @Override
    public void onFailure(String msg) {
        if (adapter.context instanceof BaseCommonActivity) {
            ((BaseCommonActivity) adapter.context).dismissLoading();
        }
        ToastUtils.show(adapter.context, msg);
    }

    @Override
    public void onSuccess(@NotNull JSONObject rspJson, @NotNull String data, Map<String, Object> respHeaders) {
        if (adapter.context instanceof BaseCommonActivity) {
            ((BaseCommonActivity) adapter.context).dismissLoading();
        }
        view.setEnabled(false);
        ((Button) view).setText("已关注");
        entity.setIn(1);
        EventBus.getDefault().post(new CircleEvent(2, entity));
    }
}
