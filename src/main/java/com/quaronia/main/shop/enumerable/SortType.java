/*
 * Two sort orders, each holding a fixed string in its public key field.
 */
package com.quaronia.main.shop.enumerable;

public enum SortType {

    ADD_TIME("add_time"),

    RELEASE_TIME("release_time");

    public final String key;

    SortType(String key) {
        this.key = key;
    }
}
