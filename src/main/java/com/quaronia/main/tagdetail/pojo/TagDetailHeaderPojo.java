package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * @category tag详情页头部数据: the tag itself, whether the viewer follows it, and who owns it
 */
@JsonObject
public class TagDetailHeaderPojo {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "subtitle")
    public String subtitle;

    @JsonField(name = "picture")
    public String picture;

    @JsonField(name = "logo")
    public String logo;

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "user_num")
    public int userCount;

    @JsonField(name = "show_num")
    public int showCount;

    @JsonField(name = "is_official", typeConverter = YesNoConverter.class)
    public boolean official;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "status")
    public int status;

    @JsonField(name = "tip")
    public String tip;

    @JsonField(name = "is_follow", typeConverter = YesNoConverter.class)
    public boolean followed;

    /**
     * "owned" when the tag belongs to the viewer; null when the key is absent.
     */
    @JsonField(name = "ownership")
    public String ownership;
}
