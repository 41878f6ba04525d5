package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A tag notice of a live room (add_tag, update_tag, free_style_board), parsed from the notice's URL-encoded JSON content.
 */
@JsonObject
public class LiveTagPoJo {

    @JsonField(name = "text")
    public String text;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "link")
    public String link;
    @JsonField(name = "extra_title")
    public String extraTitle;
    @JsonField(name = "extra_subtitle")
    public String extraSubtitle;
}
