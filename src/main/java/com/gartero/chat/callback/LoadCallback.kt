package com.gartero.chat.callback

/**
 * data may be null, so implementers must check it before use.
 */
interface LoadCallback<A> {
    /**
     * @param data 返回的数据
     */
    fun onLoadCallback(data: List<A>?)
}
