/*
 * Plain data holder for the admin information of a live room. Its generated mapper fills it from
 * JSON and writes it back under the annotated keys, converting admin_anchor through
 * YesNoConverter.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * 进入直播时的管理员信息
 */
@JsonObject
public class LiveOpenManager {

    @JsonField(name = "lid")
    public long lid;

    @JsonField(name = "anchor_uid")
    public long anchorUid;

    @JsonField(name = "admin_anchor", typeConverter = YesNoConverter.class)
    public boolean adminAnchor;

    @JsonField(name = "admin_uid")
    public long adminUid;

}
