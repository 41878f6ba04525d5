/*
 * Banner data bound from JSON by LoganSquare: a picture url, a click url and a float proportion,
 * each under its snake_case JSON name.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TagDetailBanner {
    @JsonField(name = "pic_url")
    public String picUrl;
    @JsonField(name = "proportion")
    public float proportion;
    @JsonField(name = "click_url")
    public String clickUrl;

}
