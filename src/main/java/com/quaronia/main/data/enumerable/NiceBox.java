package com.quaronia.main.data.enumerable;

/**
 * A "nice box" prompt shown as a toast over the feed: its picture and its text.
 */
public class NiceBox {

    public String picUrl;

    public String text;
}
