/*
 * Mutable pair of two strings, first and second, each read and set through its own accessor; both
 * start as null.
 */
package com.quaronia.main.coin.data;

/**
 * 简单文本对
 */
public class TextPair {
    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    private String first;
    private String second;
}
