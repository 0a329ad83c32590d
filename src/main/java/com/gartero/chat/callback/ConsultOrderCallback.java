package com.gartero.chat.callback;

import com.gartero.chat.entity.ConsultEntity;

/**
 * 问诊订单回调
 */
public interface ConsultOrderCallback {
    /**
     * 请求成功
     */
    void onSuccess(ConsultEntity consultEntity);

    /**
     * 请求失败
     * @param errorMsg
     */
    void onError(String errorMsg);
}
