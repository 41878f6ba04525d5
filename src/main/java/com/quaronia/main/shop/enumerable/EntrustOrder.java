/*
 * Plain JSON-mapped holder for an image string, its integer width and height, and a link_url
 * string, with no behavior of its own.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class EntrustOrder {

    @JsonField(name = "height")
    public int height;

    @JsonField(name = "image")
    public String image;

    @JsonField(name = "link_url")
    public String linkUrl;

    @JsonField(name = "width")
    public int width;
}
