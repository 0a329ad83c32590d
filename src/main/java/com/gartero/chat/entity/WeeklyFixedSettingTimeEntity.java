package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A weekday of the fixed outpatient week: fixedInner holds morning, noon, afternoon and evening flags.
 */
public class WeeklyFixedSettingTimeEntity implements Serializable {
    private List<Integer> fixedInner = new ArrayList<>(Arrays.asList(0, 0, 0, 0));

    public List<Integer> getFixedInner() {
        return fixedInner;
    }
}
