/*
 * Fixed-capacity LIFO stack of weak references: release pushes onto the top and acquire pops from
 * it. topIndex is the highest filled slot and is -1 when the stack is empty. Because only weak
 * references are kept, acquire can return null even when a slot was filled, if the object was
 * garbage collected.
 */
package com.gartero.chat.utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class WeakObjectPool<T> {

    public int capacity;

    @SuppressWarnings("unchecked")
    public WeakReference<T>[] pool;

    public int topIndex = -1;

    public WeakObjectPool() {

        this(5);

    }

    public WeakObjectPool(int capacity) {

        this.capacity = capacity;

        pool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, capacity);

    }

    public void clear2() {

        for (int i = 0; i < pool.length; i++) {

            if (pool[i] != null) {

                pool[i].clear();

            }

            pool[i] = null;

        }

        topIndex = -1;

    }

    @SuppressWarnings("unchecked")
    public synchronized T acquire() {

        // -1 means empty. A collected referent below still uses up its slot and yields null.
        if (topIndex == -1 || topIndex > pool.length) {

            return null;

        }

        T result = pool[topIndex].get();

        pool[topIndex] = null;

        topIndex--;

        return result;

    }

    public synchronized boolean release(T obj) {

        // Full once topIndex reaches length - 1: the default capacity of 5 accepts five releases,
        // and the sixth returns false.
        if (topIndex != -1 && topIndex >= pool.length - 1) {

            return false;

        }

        topIndex++;

        pool[topIndex] = new WeakReference<>(obj);

        return true;
    }

    public int getSize() {

        // Returns the capacity, not the number of entries currently held.
        return pool == null ? 0 : pool.length;

    }
}
