/*
 * Holds a single icon link read from the icon_url field; the mapper uses the setter when parsing.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DiscoverIconUrl {

    @JsonField(name = "icon_url")
    public String iconUrl;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
