/*
 * Holds the five string fields of a first-charge award, each bound by @JsonField to its JSON name.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FirstChargeAward {
    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "img")
    public String img;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "click_url")
    public String clickUrl;
}
