/*
 * Image and link strings filled by SellCardTag$$JsonObjectMapper; each is null when its key is
 * absent.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SellCardTag {
    @JsonField(name = "img")
    public String img;

    @JsonField(name = "link_url")
    public String linkUrl;
}
