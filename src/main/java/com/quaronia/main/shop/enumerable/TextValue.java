/*
 * Holds one text value, set at construction and replaceable through setText.
 */
package com.quaronia.main.shop.enumerable;

public class TextValue {
    private String text;

    public TextValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
