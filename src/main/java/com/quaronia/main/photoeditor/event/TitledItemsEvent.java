/*
 * Bundles a title, a subtitle and a list of strings, stored exactly as passed to the constructor.
 */
package com.quaronia.main.photoeditor.event;

import java.util.List;

public class TitledItemsEvent {
    public String title;
    public String subtitle;
    public List<String> items;
    public TitledItemsEvent(String title, String subtitle, List<String> items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }
}
