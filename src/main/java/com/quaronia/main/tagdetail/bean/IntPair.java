/*
 * Holds two public, mutable int values that the constructor sets together.
 */
package com.quaronia.main.tagdetail.bean;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
