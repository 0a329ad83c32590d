/*
 * Serializable holder for one rule of an activity form, with plain getters and setters and no
 * checks. Besides the remark it carries the rule's id, name, value and ruleType, and this class
 * does not restrict the values of ruleType.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * One rule of an activity form: ruleType says what it asks for (e.g. "vimg", "vfile").
 */
public class ActivityRule implements Serializable {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int id;
    private String name;
    private String value;
    private String ruleType;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
