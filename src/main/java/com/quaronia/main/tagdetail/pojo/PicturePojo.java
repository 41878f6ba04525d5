/*
 * Two string values, click_action and pic_url, mapped one to one to JSON keys of the same names.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PicturePojo {
    @JsonField(name = "click_action")
    public String clickAction;
    @JsonField(name = "pic_url")
    public String picUrl;
}
