/*
 * Holds seven values read from one JSON object, with show_guide converted from its yes/no form by
 * YesNoConverter.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagwall.pojo.TagV2Pojo;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class PersonalTagDetailPojo {
    @JsonField(name = "channel_style")
    public String channelStyle;
    @JsonField(name = "show_guide", typeConverter = YesNoConverter.class)
    public boolean showGuide;
    @JsonField(name = "nextkey")
    public String nextKey;
    @JsonField(name = "show_num")
    public int showNum;
    @JsonField(name = "shows")
    public List<Show.Pojo> shows;
    @JsonField(name = "tag")
    public TagV2Pojo tag;
    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    /**
     * Starting with an empty list means input without a shows key yields an empty list rather than
     * null; a shows key with a non-array value still replaces it with null.
     */
    public PersonalTagDetailPojo() {
        shows = new ArrayList<>();
    }
}
