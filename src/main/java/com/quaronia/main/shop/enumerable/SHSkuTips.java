/*
 * Holds the content, cover_url and is_show strings of a tip, which its mapper reads and writes
 * only through the accessors below.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SHSkuTips {
    @JsonField(name = "content")
    private String content;

    @JsonField(name = "cover_url")
    private String coverUrl;

    @JsonField(name = "is_show")
    private String isShow;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
