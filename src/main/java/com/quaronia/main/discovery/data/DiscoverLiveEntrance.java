/*
 * Holds the live entrance decoded from the page JSON: picture, title and color strings, a click
 * URL and an icon list, as public fields the mapper fills and leaves null when a key is absent.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 发现页直播入口
 */
@JsonObject
public class DiscoverLiveEntrance {

    @JsonField(name = "pic_url")
    public String picUrl;

    @JsonField(name = "pic_100_url")
    public String pic100Url;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "title_color")
    public String titleColor;

    @JsonField(name = "click_url")
    public String clickUrl;

    @JsonField(name = "icons")
    public List<DiscoverIconUrl> icons;

    @JsonField(name = "sub_icon_url")
    public String subIconUrl;
}
