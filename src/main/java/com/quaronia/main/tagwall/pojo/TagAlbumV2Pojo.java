/*
 * Holds one tag album: its ids, name, types, show list and count, personal flag and extra point
 * info, filled by LoganSquare from the JSON names given in each annotation.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

@JsonObject
public class TagAlbumV2Pojo {
    @JsonField(name = "bid")
    public long bid;

    @JsonField(name = "name")
    public String name;

    /**
     * Mapped from the singular JSON key "show".
     */
    @JsonField(name = "show")
    public List<Show.Pojo> shows;

    @JsonField(name = "show_num")
    public int showNum;

    @JsonField(name = "tag_id")
    public String tagId;

    @JsonField(name = "album_type")
    public String albumType;

    @JsonField(name = "tag_type")
    public String tagType;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "sense")
    public String sense;

    @JsonField(name = "normalize_id")
    public long normalizeId;

    /**
     * Read and written through YesNoConverter rather than as a plain JSON boolean, so the server's
     * yes/no form becomes a boolean.
     */
    @JsonField(name = "is_personal", typeConverter = YesNoConverter.class)
    public boolean isPersonal;

    @JsonField(name = "ext_point_info")
    public String extPointInfo;
}
