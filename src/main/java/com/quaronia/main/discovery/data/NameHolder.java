/*
 * Holds a single name string, set at construction and only read afterwards.
 */
package com.quaronia.main.discovery.data;

public class NameHolder {
    private String name;
    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
