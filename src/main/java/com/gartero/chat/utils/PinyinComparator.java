/*
 * Sorts area entries by initial: the "↑" group first, then other initials, then "#" or null.
 * Entries in the same group fall back to comparing the initials' text.
 */
package com.gartero.chat.utils;

import com.gartero.chat.entity.AreaEntity;

import java.util.Comparator;

/**
 * 地区按首字母排序：“↑”（海外）在最前，“#”（非字母）在最后，其余按字母顺序
 */
public class PinyinComparator implements Comparator<AreaEntity> {

    @Override
    public int compare(AreaEntity o1, AreaEntity o2) {
        return Integer.compare(rank(o1.getInitial()), rank(o2.getInitial())) != 0
                ? Integer.compare(rank(o1.getInitial()), rank(o2.getInitial()))
                : String.valueOf(o1.getInitial()).compareTo(String.valueOf(o2.getInitial()));
    }

    private static int rank(String initial) {
        if ("↑".equals(initial)) {
            return 0;
        }
        // A null initial joins the "#" group and then compares as the text "null", which sorts
        // after "#".
        return "#".equals(initial) || initial == null ? 2 : 1;
    }
}
