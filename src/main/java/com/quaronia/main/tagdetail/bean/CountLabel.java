/*
 * Holds a numeric count paired with a text label, both public and mutable.
 */
package com.quaronia.main.tagdetail.bean;

public class CountLabel {
    public int count;
    public String label;

    public CountLabel(int count, String label) {
        this.count = count;
        this.label = label;
    }
}
