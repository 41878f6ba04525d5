/*
 * Holds one card's values: a banner and a show_info object, the recommend_reason string with
 * recommend_txt_color and recommend_txt_size, a stat_id and a type.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TagCardPojo {
    @JsonField(name = "banner")
    public BannerPojo banner;
    @JsonField(name = "show_info")
    public ShowInfoPojo showInfo;
    @JsonField(name = "recommend_reason")
    public String recommendReason;
    @JsonField(name = "recommend_txt_color")
    public String recommendTxtColor;
    /**
     * A primitive, so it is 0 when the key is absent.
     */
    @JsonField(name = "recommend_txt_size")
    public int recommendTxtSize;
    @JsonField(name = "stat_id")
    public String statId;
    @JsonField(name = "type")
    public String type;
}
