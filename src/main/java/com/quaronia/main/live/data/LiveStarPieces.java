/*
 * Holds one star piece's picture, title, type and progress fraction, all kept as text, so numeric
 * numerator and denominator values arrive as strings.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 明星碎片
 */
@JsonObject
public class LiveStarPieces {

    @JsonField(name = "pic_url")
    public String picUrl; // 碎片对应图片

    @JsonField(name = "title")
    public String title; // 碎片标题

    @JsonField(name = "numerator")
    public String numerator; // 分子

    @JsonField(name = "type")
    public String type; // 碎片类型

    @JsonField(name = "denominator")
    public String denominator; // 分母
}
