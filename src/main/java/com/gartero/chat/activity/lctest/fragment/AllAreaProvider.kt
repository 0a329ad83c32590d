/*
 * Builds a new '全部地区' AreaEntity with id -1 on each call.
 */
package com.gartero.chat.activity.lctest.fragment

import com.gartero.chat.entity.AreaEntity

/**
 * 提供“全部地区”选项对象。
 */
val allAreaProvider: () -> AreaEntity = {
    AreaEntity().apply {
        name = "全部地区"
        id = -1
    }
}
