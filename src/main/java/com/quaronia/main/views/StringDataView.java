package com.quaronia.main.views;

/**
 * A list row that shows one string (an index letter, a country, a name).
 */
public interface StringDataView {

    void setData(String data);
}
