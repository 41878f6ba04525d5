/*
 * Holds a count and a text that setters can change; the no-argument constructor leaves count at 0
 * and text null.
 */
package com.quaronia.main.shop.enumerable;

public class QuantityLabel {
    private String text;
    private int count = 0;
    public QuantityLabel(){

    }
    public QuantityLabel(int count, String text) {
        this.count = count;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
