package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.SearchAllHeaderData;

/**
 * The title and show count of a UGC tab (key), for the page title; skuItem is the goods shown in
 * the header when there is one.
 */
public class ImageCountEvent {
    public String title;
    public String text;
    public String count;
    public String key;
    public SearchAllHeaderData.SkuItem skuItem;

    public ImageCountEvent(String title, String count, String key) {
        this.title = title;
        this.text = title;
        this.count = count;
        this.key = key;
    }
}
