/*
 * Wraps a byte array in a Binder; the constructor keeps the given array and getBytes returns that
 * same array, with no copy.
 */
package com.gartero.chat.entity;

import android.os.Binder;

public class BigBinder extends Binder {

    private byte[] bytes;

    public BigBinder(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
