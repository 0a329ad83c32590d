/*
 * Builds a new '查看本院' AreaEntity with id -2 on each call.
 */
package com.gartero.chat.activity.lctest.fragment

import com.gartero.chat.entity.AreaEntity

/**
 * 提供“查看本院”选项对象。
 */
val hospitalAreaProvider: () -> AreaEntity = {
    AreaEntity().apply {
        name = "查看本院"
        id = -2
    }
}
