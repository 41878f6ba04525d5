/*
 * Holds a title and a styled content value. ScanBox$$JsonObjectMapper reads and writes them only
 * through the getters and setters below, under the keys "content" and "title".
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ScanBox {

    @JsonField(name = "content")
    private StringWithStyle content;

    @JsonField(name = "title")
    private String title;

    public StringWithStyle getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(StringWithStyle content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
