/*
 * Orders stoppage entities by title, largest first, when sorting the list loaded from the server.
 */
package com.gartero.chat.activity.plus

import com.gartero.chat.entity.StoppageTimeEntity

//按标题降序排列
class StoppageTitleComparator:Comparator<StoppageTimeEntity> {
    override fun compare(o1: StoppageTimeEntity, o2: StoppageTimeEntity):Int {
        return compareValues(o2.title, o1.title)
    }

}
