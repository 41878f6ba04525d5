/*
 * Holds user_info, nextkey and a list of shows read from one JSON object; each field stays null
 * when its key is absent.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

@JsonObject
public class HotUserAlbumPojo {
    @JsonField(name = "user_info")
    public TagHotUserPojo userInfo;
    @JsonField(name = "nextkey")
    public String nextKey;
    @JsonField(name = "shows")
    public List<Show.Pojo> shows;
}
