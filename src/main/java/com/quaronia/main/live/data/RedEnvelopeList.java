/*
 * A titled group of red envelopes read from JSON, with the list key mapped to items; items may
 * contain null entries after parsing.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RedEnvelopeList {

    @JsonField(name = "title")
    public String title; //标题

    @JsonField(name = "sub_title")
    public String subTitle; //副标题

    @JsonField(name = "list")
    public List<RedEnvelopeInfo> items;
}
