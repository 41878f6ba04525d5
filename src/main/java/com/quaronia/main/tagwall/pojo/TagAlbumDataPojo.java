/*
 * Holds the next key, introduction flag, album list and hidden album count that LoganSquare maps
 * from the JSON names given in each annotation.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TagAlbumDataPojo {
    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "isIntroduction")
    public int introductionFlag;

    @JsonField(name = "albums")
    public List<TagAlbumV2Pojo> albums;

    @JsonField(name = "hide_album_cnt")
    public int hideAlbumCount;
}
