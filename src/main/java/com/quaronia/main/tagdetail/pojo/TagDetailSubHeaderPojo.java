/*
 * Holds five JSON strings for a tag sub-page header; LoganSquare binds each field to the key named
 * in its annotation, and any field may stay null.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * @category tag二级页面头部数据
 */
@JsonObject
public class TagDetailSubHeaderPojo {

    @JsonField(name = "bgurl")
    public String bgUrl;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "sub_title")
    public String subTitle;

    @JsonField(name = "click_url")
    public String clickUrl;

    @JsonField(name = "log_id")
    public String logId;
}
