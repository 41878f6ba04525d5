/*
 * JSON model with a title, a bid version string and one nested SHSkuDetail, mapped by LoganSquare
 * under snake_case keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SHSkuConfig {
    @JsonField(name = "detail_info")
    public SHSkuDetail detailInfo;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "bid_version")
    public String bidVersion;
}
