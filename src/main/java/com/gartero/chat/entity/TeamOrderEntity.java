/*
 * Holds one order's id, teamType, teamName, patName, a String price and a long addTime, each
 * stored and returned unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An order of a team consultation; teamType "1" is the attending team, else multidisciplinary.
 */
public class TeamOrderEntity implements Serializable {
    private String id;
    /**
     * Text, so "1".equals(getTeamType()) picks the first case above, and any other value, null
     * included, falls to the second.
     */
    private String teamType;
    private String teamName;
    private String patName;
    /**
     * Text, so it must be parsed before any arithmetic, and null or non-numeric values need
     * handling there.
     */
    private String price;
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
