/*
 * Three optional strings under the keys "bottom_redirect_h5_url", "bottom_tips" and
 * "search_style"; each stays null when its key is absent.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchConfigData {

    @JsonField(name = "bottom_redirect_h5_url")
    public String bottomRedirectH5Url;

    @JsonField(name = "bottom_tips")
    public String bottomTips;

    @JsonField(name = "search_style")
    public String searchStyle;
}
