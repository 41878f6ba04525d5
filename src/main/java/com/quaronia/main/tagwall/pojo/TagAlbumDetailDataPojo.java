/*
 * Holds the channel style, next key, list of shows and tag that LoganSquare maps from the JSON
 * names given in each annotation.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

@JsonObject
public class TagAlbumDetailDataPojo {
    @JsonField(name = "channel_style")
    public String channelStyle;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "shows")
    public List<Show.Pojo> shows;

    @JsonField(name = "tag")
    public TagV2Pojo tag;
}
