/*
 * Wraps a single matchNo String with a getter and setter; it stays null until set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MatchNoEntity implements Serializable {

    private String matchNo;

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }
}
