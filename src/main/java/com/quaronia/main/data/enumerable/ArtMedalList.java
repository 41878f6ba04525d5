package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * One page of a user's art medals, with the user's name and avatar for the page header.
 */
@JsonObject
public class ArtMedalList extends BaseRespData {
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "name_attr")
    public String nameAttr;
    @JsonField(name = "total")
    public int total;
    @JsonField(name = "nextkey")
    public String nextKey;
    @JsonField(name = "list")
    public List<ArtMedalItem> list;
}
