package com.gartero.chat.callback;

import com.gartero.chat.entity.DictionaryEntity;

import java.util.Map;

/**
 * 筛选回调
 */
public interface PopFilterCallback {
    // Each filter popup reports through one of these; a screen overrides only the ones its popups use.

    /**
     * Values of plans are String arrays, while every other map here has single String values.
     */
    default void onMultiMapAction(Map<String, String> deptAreaMap, Map<String, String> supplierMap,
                          Map<String, String> deptMap, Map<String, String> cateMap, Map<String, String[]> plans) {}

    default void onPopItemAction(int position, int itemPosition, DictionaryEntity treatetinfo) {}

    default void onMultiItemAction(String plantId, String deptId, String cateId, String... extra) {}
}
