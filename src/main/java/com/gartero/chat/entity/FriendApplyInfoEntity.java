/*
 * Serializable holder for two strings, A and R, with plain accessors whose parameter names match
 * the capitalised fields.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class FriendApplyInfoEntity implements Serializable {

    /**
     * A : string
     * R : string
     */

    private String A;
    private String R;

    public String getA() {
        return A;
    }

    public String getR() {
        return R;
    }

    public void setA(String A) {
        this.A = A;
    }

    public void setR(String R) {
        this.R = R;
    }
}
