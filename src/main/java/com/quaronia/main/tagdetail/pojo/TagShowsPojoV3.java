/*
 * Holds the "shows" list of Show.Pojo entries plus the "nextkey" and "channel_style" strings its
 * mapper binds; unlike TagShowsPojo, it uses "nextkey" without an underscore.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

@JsonObject
public class TagShowsPojoV3 {
    /**
     * 区别于TagShowsPojo，换了字段名，新建一个pojo类
     */
    @JsonField(name = "shows")
    public List<Show.Pojo> shows;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "channel_style")
    public String channelStyle;
}
